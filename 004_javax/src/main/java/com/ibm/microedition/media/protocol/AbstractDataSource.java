package com.ibm.microedition.media.protocol;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Control;
import javax.microedition.media.protocol.ContentDescriptor;
import javax.microedition.media.protocol.DataSource;
import javax.microedition.media.protocol.SourceStream;

/**
 * Base data source that also serves as its own source stream.
 * 
 */
public abstract class AbstractDataSource extends DataSource implements
		SourceStream {
	/**
	 * Set by connect only after openConnection returns, so it stays false if opening throws.
	 */
	boolean connected;

	boolean started;

	String contentType;

	InputStream inputStream;

	/**
	 * Running total across all read calls. It is never reset.
	 */
	long bytesRead = 0;

	String locator = null;

	private static final String notConnectedMessage = "Not Connected";

	public AbstractDataSource() {
		// The locator is kept in this class's own field and set through setLocator, not passed to
		// the superclass.
		super(null);
	}

	public String getContentType() {
		if (!connected) {
			throw new IllegalStateException(notConnectedMessage);
		}
		return contentType;
	}

	/****************************************************************
	 * implementation methods
	 ****************************************************************/

	/**
	 * Set data source locator.
	 */
	public void setLocator(String locator) {
		this.locator = locator;
	}

	/**
	 * Get the locator of the data source.
	 */
	public String getLocator() {
		return locator;
	}

	/**
	 * Set content type for the stream.
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * Set input stream.
	 */
	public void setInputStream(InputStream is) {
		this.inputStream = is;
	}

	/**
	 * @see javax.microedition.media.protocol.DataSource#getControl(String)
	 */
	public Control getControl(String controlType) {
		if (controlType == null) {
			throw new IllegalArgumentException("control = null");
		}
		// The argument is checked before the connection state, so a null type fails even when the
		// source is not connected.
		if (!connected) {
			throw new IllegalStateException(notConnectedMessage);
		}
		return (Control) null;
	}

	/**
	 * @see javax.microedition.media.protocol.DataSource#getControls()
	 */
	public Control[] getControls() {
		if (!connected) {
			throw new IllegalStateException(notConnectedMessage);
		}
		return (Control[]) null;
	}

	/**
	 * @see javax.microedition.media.protocol.DataSource#connect()
	 */
	public void connect() throws IOException {
		// Connecting twice is a no-op, so openConnection runs once per connect/disconnect cycle.
		if (connected) {
			return;
		}

		openConnection();

		connected = true;
		return;
	}

	abstract void openConnection() throws IOException;

	/**
	 * @see javax.microedition.media.protocol.DataSource#disconnect()
	 */
	public void disconnect() {
		if (!connected) {
			return;
		}

		// Stops first so that stopImpl runs while the connection is still open. An IOException
		// from stop is printed, and disconnecting still goes ahead.
		if (started) {
			try {
				stop();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		closeConnection();

		connected = false;
		return;
	}

	abstract void closeConnection();

	/**
	 * @see javax.microedition.media.protocol.DataSource#start()
	 */
	public void start() throws IOException {
		if (!connected) {
			throw new IllegalStateException(notConnectedMessage);
		}
		// started becomes true only if startImpl returns normally.
		startImpl();
		started = true;
	}

	void startImpl() throws IOException {
	}

	/**
	 * @see javax.microedition.media.protocol.DataSource#stop()
	 */
	public void stop() throws IOException {
		if (connected & started) {
			stopImpl();
			started = false;
		}
	}

	/**
	 * Closes the input stream, if one is set.
	 */
	public synchronized void close() {
		// Does not change connected. The field is cleared only after a successful close, so a
		// failed close can be retried.
		if (inputStream != null) {
			try {
				inputStream.close();
				inputStream = null;
			} catch (IOException e) {
			}
		}
	}

	void stopImpl() throws IOException {
	}

	/****************************************************************
	 * methods for SourceStream
	 ****************************************************************/

	/**
	 * @see javax.microedition.media.protocol.SourceStream#getContentDescriptor()
	 */
	public ContentDescriptor getContentDescriptor() {
		return null;
	}

	/**
	 * @see javax.microedition.media.protocol.SourceStream#getTransferSize()
	 */
	public int getTransferSize() {
		return -1;
	}

	/**
	 * @see javax.microedition.media.protocol.SourceStream#seek()
	 */
	public long seek(long where) throws IOException {
		throw new IOException("Cannot seek");
	}

	/**
	 * @see javax.microedition.media.protocol.SourceStream#tell() The position
	 *      is not tracked; always returns -1.
	 */
	public long tell() {
		return -1;
	}

	/**
	 * @see javax.microedition.media.protocol.SourceStream#getContentLength()
	 */
	public long getContentLength() {
		return -1L;
	}

	/**
	 * @see javax.microedition.media.protocol.SourceStream#getSeekType()
	 */
	public int getSeekType() {
		return SourceStream.NOT_SEEKABLE;
	}

	/**
	 * @see InputStream#read(byte[], int, int) Reads until len bytes have been
	 *      read or the stream ends. Returns the number of bytes read, or -1 if
	 *      the stream ended before any byte was read.
	 */
	public int read(byte[] b, int off, int len) throws IOException {
		// inputStream must be set. This blocks until len bytes arrive or the stream ends. For
		// example, with len = 100, reading 60 bytes and then end of stream returns 60, and the
		// next call returns -1.
		int bytesLeft = len;
		while (true) {
			int read = inputStream.read(b, off, bytesLeft);
			if (read == -1) {
				// This local shadows the running-total field.
				int bytesRead = (len - bytesLeft);
				if (bytesRead > 0) {
					return bytesRead;
				}
				return -1;
			}

			bytesRead += read;

			bytesLeft -= read;
			off += read;
			if (bytesLeft == 0) {
				return len;
			} else
				Thread.yield();

		}
	}
}
