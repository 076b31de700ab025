package com.ibm.oti;

import com.ibm.ive.logging.ILogger;

/**
 * Log of the messaging connections, written to the default logger.
 */
public class WMALog {

	public static void debug(String message) {
		ILogger.defaultLogger.debug(message);
	}

	public static void println(String message) {
		ILogger.defaultLogger.info(message);
	}

	public static void warn(String message) {
		ILogger.defaultLogger.warn(message);
	}

	public static void err(String message) {
		ILogger.defaultLogger.error(message);
	}
}
