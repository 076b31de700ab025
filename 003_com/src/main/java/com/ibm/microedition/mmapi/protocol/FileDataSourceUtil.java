package com.ibm.microedition.mmapi.protocol;

/**
 * Maps MIDlet file locators onto platform storage roots.
 */
public class FileDataSourceUtil {
	// define Locator type. this file style must be divided from divide by
	// platform file output
	private static final String FILE_SDCARD = "file:///SDCard/";// divided by
																// contents
																// developer
	private static final String FILE_PROTOCOL_PREFIX = "file:///";// locator
																	// must
																	// starts by
																	// this
																	// string.
	private static final String FILE_OPT = "file:////";

	private static final String PLATFORM_SDCARD_ROOT = "file:///mnt/mmc/";// Value
																			// differ
																			// by
																			// the
																			// platform.
	private static final String PLATFORM_OPT_ROOT = "file:///mnt/ums/";// Value
																		// differ
																		// by
																		// the
																		// platform.

	/**
	 * convert to native platform locator
	 *
	 * must be string start with "file:///SDCard/" or "file:////"
	 *
	 * @param url the locator to convert
	 * @return the platform locator
	 */
	public static String convertToPlatformLocator(String url)
	throws IllegalArgumentException {

		if (!url.startsWith(FILE_PROTOCOL_PREFIX)) {
			throw new IllegalArgumentException("InputString:" + url
					+ " dose not start with " + FILE_PROTOCOL_PREFIX);
		}

		String retString = null;
		if (url.startsWith(FILE_SDCARD)) {
			String contentsPath = url.substring(FILE_SDCARD.length());
			retString = PLATFORM_SDCARD_ROOT + contentsPath;

		} else if (url.startsWith(FILE_OPT)) {
			String contentsPath = url.substring(FILE_OPT.length());
			retString = PLATFORM_OPT_ROOT + contentsPath;

		} else {
			throw new IllegalArgumentException("InputString:" + url
					+ " dose not start with " + FILE_OPT + " or "
					+ FILE_SDCARD);
		}
		return retString;
	}

	/**
	 * Extract the absolute file path from the platform locator.
	 *
	 */
	public static String getFilePath(String platformLocator) {
		if (!platformLocator.startsWith(FILE_PROTOCOL_PREFIX)) {
			throw new IllegalArgumentException("InputString:" + platformLocator
					+ " dose not start with " + FILE_PROTOCOL_PREFIX);
		}
		return platformLocator.substring(FILE_PROTOCOL_PREFIX.length() - 1);
	}
}
