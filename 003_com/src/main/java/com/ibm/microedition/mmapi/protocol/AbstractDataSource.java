/*
 * Base for the media data sources that act as their own single SourceStream and as a resource that
 * can be freed by force. connect, disconnect, start and stop keep the connected and started flags
 * and hand the transport work to the abstract Impl hooks, so subclasses only open or drop their
 * stream. Subclasses put the opened stream into inputStream, either directly or through
 * setInputStream, which also decides whether seek can rewind it. Reads, seek and close all work on
 * that shared field.
 */
package com.ibm.microedition.mmapi.protocol;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.MsgJSR135Common;
import com.ibm.microedition.mmapi.typechecker.AbstractTypeChecker;
import com.ibm.oti.multimidlet.Resource;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Control;
import javax.microedition.media.protocol.ContentDescriptor;
import javax.microedition.media.protocol.DataSource;
import javax.microedition.media.protocol.SourceStream;

public abstract class AbstractDataSource extends DataSource implements
		SourceStream, Resource {
	private static final ILogger logger = ILogger.defaultLogger;
	/**
	 * Set only by connect after connectImpl returns normally, and cleared by disconnect;
	 * getContentType, getControl, getControls and start refuse to work while it is false.
	 */
	boolean connected;
	boolean started;
	String contentType;
	/**
	 * Shared stream that read, seek and close use; it is null before a subclass opens it and again
	 * after close succeeds.
	 */
	InputStream inputStream;
	private byte[] headerData = null;
	public boolean fDisconnect = true;

	/**
	 * Stays NOT_SEEKABLE unless setInputStream finds a stream that has bytes available and
	 * supports mark; subclasses that assign inputStream directly leave it unchanged.
	 */
	private int seekType = NOT_SEEKABLE;

	public AbstractDataSource() {
		super(null);
	}

	public AbstractDataSource(String locator) {
		super(locator);
	}

	/**
	 * Gets the content sub type of the media represented by this object.
	 */
	public String getContentType() {
		// The type checker chain is handed this source, so the type is only looked up once
		// connected.
		if (!connected) {
			logger.log(486539407, 33554432,
					"AbstractDataSource.NoConnection");
			throw new IllegalStateException(
					"AbstractDataSource.NoConnection");
		}

		// The result is cached; a failed check returns null without caching, so the next call runs
		// the chain again.
		if (contentType == null) {
			// here we do casecade
			try {
				contentType = AbstractTypeChecker.createContentTypeCheckerChain()
						.checkMimeType(this);
			} catch (IOException e) {
				e.printStackTrace();
				logger.log(486539407, 33554432,
						"IOException return NULL");
				return null;
			}
		}
		logger.log(486539407, 67108864, " contenType: "+contentType);
		return contentType;
	}

	/**
	 * Get content extention from full file path.(file path contain extension)
	 *
	 * @return extention
	 */
	public String getContentsExtention(String fullFileName)
			throws IOException {
		// Takes the text after the last dot anywhere in the string, e.g. "/mnt/mmc/song.mp3" gives
		// "mp3"; a name with no dot raises IOException.
		int i = fullFileName.lastIndexOf('.');
		if (i == -1)
			throw new IOException("Wrong contents path - " + fullFileName);

		return fullFileName.substring(i + 1, fullFileName.length());
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;

	}

	public void setInputStream(InputStream is) {
		logger.log(486539407, 67108864, "<<<");
		inputStream = is;	
		try {
			// The stream is marked with its current available count as the limit, so seek(0) can
			// later reset to this point; a stream that reports 0 available or has no mark support
			// is treated as not seekable.
			final int available = inputStream.available();
			if (available != 0 && inputStream.markSupported()) {
				inputStream.mark(available);
				seekType = SEEKABLE_TO_START;
			} else {
				seekType = NOT_SEEKABLE;
			}
		} catch (IOException e) {
			logger.log(486539407, 67108864,
					"InputStream.available() is not support");
			seekType = NOT_SEEKABLE;
		}
		logger.log(486539407, 67108864, ">>");
	}

	/**
	 * get Control.
	 */
	public Control getControl(String controlType) {
		// The null type is tested first, so it raises IllegalArgumentException even when not
		// connected; no controls are offered, so a valid call returns null.
		if (controlType == null) {
			throw new IllegalArgumentException(
					MsgJSR135Common.getString("AbstractDataSource.NullControlType"));
		}
		if (!connected) {
			throw new IllegalStateException(
					MsgJSR135Common.getString("AbstractDataSource.NoConnection"));
		}
		return null;
	}

	public Control[] getControls() {
		if (!connected) {
			throw new IllegalStateException(
					MsgJSR135Common.getString("AbstractDataSource.NoConnection"));
		}
		return null;
	}

	public void connect() throws IOException {
		// A repeated connect does nothing, so connectImpl runs once per connection.
		if (connected) {
			logger.log(486539407, 67108864, this
					+ " is aleady connected.");
			return;

		}
		connectImpl();
		// The flag is set only after connectImpl returns; if it throws, the source stays
		// disconnected.
		connected = true;
		logger.log(486539407, 67108864, ">>>");

	}

	abstract void connectImpl() throws IOException;

	public void disconnect() {
		if (!connected) {
			return;
		}
		// A started source is stopped first; an IOException from stop is printed and disconnecting
		// goes on.
		if (started) {
			try {
				stop();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		disconnectImpl();
		connected = false;
	}

	abstract void disconnectImpl();

	public void start() throws IOException {
		if (!connected) {
			throw new IllegalStateException(MsgJSR135Common
					.getString("AbstractDataSource.NoConnection"));
		}
		// started becomes true only when startImpl does not throw.
		startImpl();
		started = true;
	}

	abstract void startImpl() throws IOException;

	public void stop() throws IOException {
		if (connected & started) {
			stopImpl();
			started = false;
		}
	}

	public synchronized void close() {
		logger.log(486539407, 67108864, "<<<");
		// inputStream is set to null only when close succeeds; on IOException the reference is
		// kept and the message is logged.
		if (inputStream != null) {
			try {
				inputStream.close();
				inputStream = null;
			} catch (IOException e) {
				logger.log(486539407, 67108864, e.getMessage());
			}
		}

	}

	abstract void stopImpl() throws IOException;

	public ContentDescriptor getContentDescriptor() {
		return null;
	}

	public int getTransferSize() {
		return -1;
	}

	public long seek(long where) throws IOException {
		// Only a rewind to 0 on a stream marked by setInputStream is supported: it resets to the
		// mark and returns 0. Any other position returns -1, and a source that is not seekable
		// throws.
		if (getSeekType() == SEEKABLE_TO_START) {
			if (where == 0) {
				inputStream.reset();
				return 0;
			}
			logger.log(486539407, 33554432, "only SEEKABLE_TO_START support");
			return -1;
		}
		logger.log(486539407, 33554432, "seek() is not support");
		throw new IOException("seek() is not support");
	}

	public long tell() {
		return -1;
	}

	public long getContentLength() {
		return -1;
	}

	public int getSeekType() {
		return seekType;
	}

	public byte[] getHeader() {
		return headerData;
	}

	public void setHeader(byte[] header) {
		headerData = header;
	}

	public int read(byte[] b, int offset, int length) throws IOException {
		if (inputStream == null) {
			return -1;
		}
		int len = length;
		int off = offset;
		int readBytes;

		// Keeps reading until length bytes are in b, because one InputStream.read may return
		// fewer. At end of stream it returns the count read so far, or -1 if none: asking for 100
		// with 60 left gives 60, and the next call gives -1.
		do {
			readBytes = inputStream.read(b, off, len);

			if (readBytes == -1) {
				int total = length - len;
				return total > 0 ? total : -1;
			}
			len -= readBytes;
			off += readBytes;
		} while (len != 0);

		return length;
	}

	public int read(byte[] buffer) throws IOException {
		// Unlike the three-argument read, this passes a single InputStream.read straight through,
		// so it may return fewer bytes than the buffer holds.
		if (inputStream == null) {
			return -1;
		}
		int readBytes = inputStream.read(buffer);
		return readBytes;
	}

	/**
	 * Called when the resource is reclaimed; it only closes the stream and leaves the connected
	 * and started flags as they are.
	 */
	public void forceFree() {
		close();
	}
}
