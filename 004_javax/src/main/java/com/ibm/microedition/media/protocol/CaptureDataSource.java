/*
 * Serves capture locators: on connect it maps one of four exact locator strings to a content type
 * and throws IOException for any other. It acts as its own single stream, and every read reports 0
 * bytes.
 */
package com.ibm.microedition.media.protocol;

import com.ibm.ive.logging.ILogger;

import java.io.IOException;

import javax.microedition.media.protocol.ContentDescriptor;
import javax.microedition.media.protocol.SourceStream;

/**
 * Implements javax.microedition.media.protocol.DataSource that handles
 * "capture://.." URL.
 * 
 * Current capture://audio support:
 * capture://audio capture://audio?encoding=pcm capture://audio?encoding=audio/amr
 * capture://audio?encoding=audio/amr-wb 
 *
 */
public class CaptureDataSource extends AbstractDataSource implements
		SourceStream {

	private boolean resolveContentType() {
		String loc = getLocator();
		if (loc.equals("capture://audio")
				|| loc.equals("capture://audio?encoding=pcm")) {
			contentType = "audio/x-wav";
		} else if (loc.equals("capture://audio?encoding=audio/amr")) {
			contentType = "audio/amr";
		} else if (loc.equals("capture://audio?encoding=audio/amr-wb")) {
			contentType = "audio/amr-wb";
		} else {
			return false;
		}
		return true;
	}

	public void openConnection() throws IOException {
		// Logs contentType before it is resolved, so the log shows the value from an earlier
		// connect, or null.
		ILogger.defaultLogger.info("connect(): " + contentType);
		if (!resolveContentType()) {
			throw new IOException("Invalid locator");
		}
		connected = true;
		return;
	}

	public void closeConnection() {
		connected = false;
	}

	public SourceStream[] getStreams() {
		return new SourceStream[] { this };
	}

	// always reports that no bytes were read
	public int read(byte[] buffer, int length1, int length2) throws IOException {
		return 0;
	}

	public ContentDescriptor getContentDescriptor() {
		return new ContentDescriptor(contentType);
	}

	/**
	 * A fixed hint of 2000 bytes per transfer.
	 */
	public int getTransferSize() {
		return 2000;
	}

}
