/*
 * Phone-dial handler: prepare strips a four-character prefix from the trimmed URL, and launch
 * passes the rest to the native dialer.
 */
package com.ibm.ive.midp;

import com.ibm.ive.logging.ILogger;

import javax.microedition.midlet.MIDlet;

class DialRequest extends PlatformRequestHandler {
	String url;

	/**
	 * @see com.ibm.ive.midp.PlatformRequestHandler#launch()
	 */
	public boolean launch() {
		ILogger.defaultLogger.debug("DialRequest: fUrl=" + url);
		return Device.dialPhone(url);
	}

	/**
	 * @see com.ibm.ive.midp.PlatformRequestHandler#isHandled()
	 */
	public boolean isHandled() {
		return false;
	}

	/**
	 * @see com.ibm.ive.midp.PlatformRequestHandler#prepare(java.lang.String, javax.microedition.midlet.MIDlet)
	 */
	public void prepare(String url, MIDlet midlet) {
		String trimmed = url.trim();
		// Example: " tel:12345 " trims to "tel:12345" and keeps "12345"; a trimmed URL under four
		// characters makes substring throw.
		this.url = trimmed.substring(4, trimmed.length());
	}

}
