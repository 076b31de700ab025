/*
 * Static front end that forwards every call to ILogger.defaultLogger. The class-name methods
 * prefix the message with the class name, and the shared INSTANCE holds no state of its own.
 */
package com.ibm.ive.logging;

public class Logger {
	static Logger INSTANCE = new Logger();

	public static Logger getInstance() {
		return INSTANCE;
	}

	public static void log(int component, int level, String message) {
		ILogger.defaultLogger.log(component, level, message);
	}

	public static void debug(String message) {
		ILogger.defaultLogger.debug(message);
	}

	// The level argument is ignored; everything goes to the debug output.
	public static void log(String message, int LEVEL) {
		ILogger.defaultLogger.debug(message);
	}

	/**
	 * Produces "fully.qualified.Name: message"; a null cls throws NullPointerException before
	 * anything is logged.
	 */
	public void debugFor(Class cls, String message) {
		ILogger.defaultLogger.debug(cls.getName() + ": " + message);
	}

	public void debugForLevel(Class cls, String message, int level) {
		ILogger.defaultLogger.debug(cls.getName() + ": " + message);
	}
}
