/*
 * Fetches media over HTTP while counting each open source against the platform resource limit for
 * type 34. connectImpl checks that limit, opens the stream and registers this object; close frees
 * the registration, and disconnect and forceFree both reach close. The stream is taken from a
 * connection that is closed right away. The content type is looked up through
 * AbstractTypeChecker.getMimeTypeFromFileExtension, and seek(0) rewinds by sending a new request.
 */
package com.ibm.microedition.mmapi.protocol;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.MsgJSR135Common;
import com.ibm.microedition.mmapi.typechecker.AbstractTypeChecker;
import com.ibm.oti.multimidlet.ResourceDenied;
import com.ibm.oti.multimidlet.ResourceManager;
import com.ibm.oti.security.midp.PermissionManager;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.media.Control;
import javax.microedition.media.protocol.SourceStream;

public class HTTPDataSource extends AbstractDataSource {
	private static final ILogger logger = ILogger.defaultLogger;

	public HTTPDataSource() {
		super(null);
	}

	public HTTPDataSource(String locator) {
		super(locator);
	}

	public void connectImpl() throws IOException
	{
		logger.log(486539407, 67108864, "<<<");

		// The limit is checked before any request is made, and registration follows only if
		// createHttpInputStream does not throw.
		checkConnectionLimit();
		createHttpInputStream();
		// 34: HTTP connection resource type
		ResourceManager.getInstance().registerResource(this, 34);
		logger.log(486539407, 67108864, ">>>");
	}

	public synchronized void close() {

		// Frees type 34 after closing the stream on every call, whether or not a stream was open.
		super.close();
		ResourceManager.getInstance().freeResource(this, 34);
	}

	private void createHttpInputStream() throws IOException
	{
		logger.log(486539407, 67108864, "<<<");
		PermissionManager.getCurrent();

		String locator = getLocator();

		HttpConnection httpConnection;
		try {
			// Any failure to open is printed and the method returns without setting inputStream,
			// so the caller sees no exception.
			httpConnection = (HttpConnection) Connector.open(locator);
		} catch (Exception e1) {
			e1.printStackTrace();
			logger.log(486539407, 67108864, "Connector.open FAIL locator : " + locator);
			return;
		}

		// Fills the cached contentType, if still unset, before the response code is read.
		contentType = getContentType();
		logger.log(486539407, 67108864, " contentType : " + contentType);

		try {
			// Status codes of 400 and above become an IOException; the finally block still closes
			// the connection.
			if (httpConnection.getResponseCode() >= HttpConnection.HTTP_BAD_REQUEST) {
				throw new IOException(
						MsgJSR135Common.getString("HTTPDataSource.InvalidURL"));
			}

			inputStream = httpConnection.openInputStream();
		} finally {
			// The stream stays usable; the connection is released once the stream is closed too.
			httpConnection.close();
		}
		logger.log(486539407, 67108864, " inputStream : " + inputStream );

		logger.log(486539407, 67108864, ">>> ");
	}

	private void checkConnectionLimit() throws IOException
	{
		logger.log(486539407, 67108864, "<<<");

		try
		{
			// ResourceDenied is turned into an IOException, so connect fails before a request is
			// sent.
			ResourceManager.getInstance().checkCreation(34);
		}
		catch (ResourceDenied rd)
		{
			logger.log(486539407, 33554432, "HTTP Connection ResourceDenied : " + rd.getMessage());
			throw new IOException("HTTP Connection ResourceDenied");
		}

		logger.log(486539407, 67108864, ">>>");
	}

	public String getContentType()
	{
		Logger.log(486539407, 67108864, "<<<");

		String mimeType = null;

		// Unlike the base version, no connection is required; a null lookup result is stored as
		// null, so a later call tries again.
		if(contentType == null)
		{
			try
			{
				mimeType = AbstractTypeChecker.getMimeTypeFromFileExtension(this);
			} catch (IOException e)
			{
				Logger.log(486539407, 33554432, "IOException");
				e.printStackTrace();
			}
			contentType = mimeType;
		}
		Logger.log(486539407, 67108864, ">>> contentType:"+contentType );

		return contentType;
	}

	public void disconnectImpl() {
		logger.log(486539407, 67108864, "<<<");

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
		logger.log(486539407, 67108864, "<<<");
		logger.log(486539407, 67108864, ">>>");

	}

	/**
	 * These return null without the null and connection checks of the base class.
	 */
	public Control getControl(String controlType) {
		return null;
	}

	public Control[] getControls() {
		return null;
	}

	public boolean hasInputStream() {
		return inputStream != null;
	}

	/**
	 * Reports rewind support in every case, because seek below sends a new request instead of
	 * relying on a mark, and the inherited seekType field is never set here.
	 */
	public int getSeekType() {
		return SEEKABLE_TO_START;
	}

	/**
	 * Only 0 is accepted; the old stream is closed with errors ignored, and a new request is made
	 * without a new limit check or registration.
	 */
	public long seek(long where) throws IOException {
		if (where != 0) {
			throw new IOException("seek(" + where + ")" + "is NOT support");
		}
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				// ignored; a new stream is opened below
			}
			inputStream = null;
		}
		createHttpInputStream();
		return 0;
	}
}
