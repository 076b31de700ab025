package com.ibm.microedition.media.protocol;

import com.ibm.microedition.media.SupportDatabase;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.media.protocol.SourceStream;

/**
 * Data source over an input stream: one handed in by Manager.createPlayer(InputStream, String),
 * or one opened from a file, http or https locator. The source is its only stream.
 */
public class CommonDataSource extends AbstractDataSource {

	private InputConnection connection;

	private long contentLength = -1;

	/**
	 * A stream handed in is already open, so the source counts as connected.
	 */
	public void setInputStream(java.io.InputStream is) {
		super.setInputStream(is);
		markStart();
		connected = true;
	}

	void openConnection() throws IOException {
		connection = (InputConnection) Connector.open(locator, Connector.READ);
		if (connection instanceof ContentConnection) {
			ContentConnection content = (ContentConnection) connection;
			contentType = content.getType();
			contentLength = content.getLength();
		}
		if (contentType == null) {
			int dot = locator.lastIndexOf('.');
			if (dot != -1)
				contentType = (String) SupportDatabase.getExtensionToContentType().get(locator.substring(dot + 1).toLowerCase());
		}
		inputStream = connection.openInputStream();
		markStart();
	}

	private void markStart() {
		if (inputStream != null && inputStream.markSupported())
			inputStream.mark(Integer.MAX_VALUE);
	}

	void closeConnection() {
		close();
		if (connection != null) {
			try {
				connection.close();
			} catch (IOException e) {
			}
			connection = null;
		}
	}

	/**
	 * Goes back to the start of the stream, where the stream can.
	 */
	public void resetStream() throws IOException {
		if (inputStream != null && inputStream.markSupported())
			inputStream.reset();
	}

	public long getContentLength() {
		return contentLength;
	}

	public SourceStream[] getStreams() {
		return new SourceStream[] { this };
	}
}
