/*
 * Wraps a stream that must be placed with setInputStream before connect, since connectImpl only
 * checks that one is present; the content type is whatever setContentType stored.
 */
package com.ibm.microedition.mmapi.protocol;

import com.ibm.microedition.mmapi.MsgJSR135Common;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Control;
import javax.microedition.media.protocol.SourceStream;

public class InputStreamDataSource extends AbstractDataSource {

	public InputStreamDataSource(String locator) {
		super(locator);
	}

	public Control getControl(String controlType) {
		return null;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public String getContentType() {
		return contentType;
	}

	public void connectImpl() throws IOException {
		InputStream is = getInputStream();

		if (is == null) {
			throw new IOException(
					MsgJSR135Common.getString("InputStreamDataSource.NullStream"));
		}

	}

	/**
	 * close sets the stream to null once it closes cleanly, so a later connect fails with
	 * NullStream until a new stream is set.
	 */
	public void disconnectImpl() {
		close();
	}

	public SourceStream[] getStreams() {
		if (!connected) {
			throw new IllegalStateException(
					MsgJSR135Common.getString("InputStreamDataSource.NoConnection"));
		}
		return new SourceStream[] { this };
	}

	public void startImpl() throws IOException {

	}

	public void stopImpl() throws IOException {

	}

}
