/*
 * Fetches media over HTTPS, checking the https Connector permission when a permission manager is
 * current. The content type comes from the connection's getType and is returned only while
 * connected. Unlike the HTTP source, it does not register with the resource manager. Because
 * seekType is never set here, the inherited seek throws IOException.
 */
package com.ibm.microedition.mmapi.protocol;

import com.ibm.microedition.mmapi.MsgJSR135Common;
import com.ibm.oti.security.midp.PermissionManager;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpsConnection;
import javax.microedition.media.Control;
import javax.microedition.media.protocol.SourceStream;

public class HTTPSDataSource extends AbstractDataSource {

	public HTTPSDataSource() {
		super(null);
	}

	public HTTPSDataSource(String locator) {
		super(locator);
	}

	public void connectImpl() throws IOException {
		if (PermissionManager.getCurrent() != null) {
			PermissionManager.getCurrent().checkPermission(
					"javax.microedition.io.Connector.https");
		}
		
		String locator = getLocator();

		// Open failures propagate to connect, which then leaves the source disconnected.
		HttpsConnection httpsConnection = (HttpsConnection) Connector
				.open(locator);
		try {
			contentType = httpsConnection.getType();

			// Responses of 400 and above fail the connect; the finally block closes the connection
			// either way.
			if (httpsConnection.getResponseCode() >= HttpsConnection.HTTP_BAD_REQUEST) {
				throw new IOException(
						MsgJSR135Common.getString("HTTPDataSource.InvalidURL"));
			}

			inputStream = httpsConnection.openInputStream();
		} finally {
			// The stream stays usable; the connection is released once the stream is closed too.
			httpsConnection.close();
		}
	}

	public String getContentType() {
		if (!connected) {
			throw new IllegalStateException(
			MsgJSR135Common.getString("HTTPDataSource.NoConnection"));
		}
	
		return contentType;
	}

	public void disconnectImpl() {
		close();
	}

	public SourceStream[] getStreams() {
		if (!connected) {
			throw new IllegalStateException(
					MsgJSR135Common.getString("FileDataSource.NoConnection"));
		}
		return new SourceStream[] { this };
	}

	public void startImpl() throws IOException {

	}

	public void stopImpl() throws IOException {

	}

	public Control getControl(String controlType) {
		return null;
	}

	public Control[] getControls() {
		return null;
	}

	public static void main(String[] args) {
	}

	public boolean hasInputStream() {
		return inputStream != null;
	}
}
