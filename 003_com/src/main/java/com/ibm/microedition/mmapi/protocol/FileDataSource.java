/*
 * Reads media from a local file whose locator is first rewritten to a platform path by
 * FileDataSourceUtil. Connecting opens a FileInputStream on that path and passes it to
 * setInputStream. Because connect here reopens the file on every call and closes the replaced
 * stream, seek(0) rewinds by reopening. The content type comes from
 * AbstractTypeChecker.getMimeTypeFromFileExtension rather than from the checker chain.
 */
package com.ibm.microedition.mmapi.protocol;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.MsgJSR135Common;
import com.ibm.microedition.mmapi.typechecker.AbstractTypeChecker;
import com.ibm.oti.connection.file.FileInputStream;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.media.protocol.SourceStream;

public class FileDataSource extends AbstractDataSource implements SourceStream {

	public FileDataSource(String locator) {
		super(locator);
	}

	public FileDataSource() {
		super(null);
	}

	public String getFileExtension() throws IOException {
		String fullFileName = getFullFileName();
		return getContentsExtention(fullFileName);
	}

	protected String getFullFileName() throws IOException {
		String locator = getPlatformLocator();

		try {

			// skip the "://" following the scheme
			Logger.log(486539407, 67108864, "file path == "
					+ locator.substring(locator.indexOf(":") + 3,
							locator.length()));

			return locator.substring(locator.indexOf(":") + 3, locator.length());

		} catch (IndexOutOfBoundsException e) {

			throw new IOException();
		}

	}

	void connectImpl() throws IOException {
		Logger.log(486539407, 67108864, "<<<");


		try {
			Logger.log(486539407, 67108864, "connectImpl >> Create new input stream");
			String fullFileName = getFullFileName();
			Logger.log(486539407, 67108864, "connectImpl >> fullFileName : " + fullFileName);
			// A missing file arrives as ConnectionNotFoundException and is rethrown as IOException
			// with a localized message; other IOExceptions pass through unchanged.
			InputStream inputStream = new FileInputStream(fullFileName);

			Logger.log(486539407, 67108864,
					"connectImpl >> inputStream : " + inputStream.toString());

			setInputStream(inputStream);
		} catch (ConnectionNotFoundException e) {		
			throw new IOException(
					MsgJSR135Common.getString("FileDataSource.FileDoesNotExist"));
		}
		Logger.log(486539407, 67108864, ">>>");
	}

	void disconnectImpl() {
		close();
	}

	void startImpl() throws IOException {

	}

	void stopImpl() throws IOException {

	}

	public SourceStream[] getStreams() {
		if (!connected) {
			throw new IllegalStateException(
					MsgJSR135Common.getString("FileDataSource.NoConnection"));
		}
		return new SourceStream[] { this };
	}

	public boolean hasInputStream() {
		return inputStream != null;
	}

	/**
	 * Overrides the base connect without its already-connected check, so each call opens a fresh
	 * stream; the previous stream is closed afterwards only if a different one replaced it.
	 */
	public void connect() throws IOException {
		InputStream previous = inputStream;
		connectImpl();
		if (previous != null && previous != inputStream) {
			try {
				previous.close();
			} catch (IOException e) {
				Logger.log(486539407, 33554432, "IOException");
			}
		}
		connected = true;
	}

	/**
	 * Only position 0 is accepted; rewinding reopens the file through connect, so it does not
	 * depend on the mark of the old stream.
	 */
	public long seek(long where) throws IOException {
		if (where != 0) {
			throw new IOException("FileDataSource keek to start(0) only");
		}
		connect();
		return 0;
	}

	/**
	 * Unlike the base version, this needs no connection; an IOException is logged and null is
	 * returned.
	 */
	public String getContentType() {
		Logger.log(486539407, 67108864, "<<<");

		String mimeType = null;
		try {
			mimeType = AbstractTypeChecker.getMimeTypeFromFileExtension(this);
		} catch (IOException e) {
			Logger.log(486539407, 33554432, "IOException");
			e.printStackTrace();
		}
		Logger.log(486539407, 67108864, ">>> mimeType:"+mimeType );

		return mimeType;
	}
	
	/**
	 * FileDataSourceUtil throws IllegalArgumentException for locators that do not use one of its
	 * supported prefixes.
	 */
	public String getPlatformLocator() {
		String url = getLocator();
		return FileDataSourceUtil.convertToPlatformLocator(url);
	}
}
