/*
 * Defines a leveled logging contract: each of four severities takes strings, objects, every
 * primitive type and char arrays, and the numeric level constants are compared against a
 * per-logger threshold set with setLevel. Three shared instances come with the interface:
 * defaultLogger and timeLogger, which write through native code with different message tags, and
 * NULL_LOGGER, which discards every call. A separate log(component, level, message) entry takes
 * bit-coded levels and leaves the mapping onto the four severities to each implementation.
 */
package com.ibm.ive.logging;

import com.ibm.ive.logging.impl.MTKLoggerImpl;
import com.ibm.ive.logging.impl.MTKTimeLoggerImpl;

public interface ILogger {
	/**
	 * Levels rise with severity; in the shown implementations a message at level L is written only
	 * when L >= the logger's threshold.
	 */
	public static final int LEVEL_TRACE = 0;
	public static final int LEVEL_DEBUG = 1;
	public static final int LEVEL_INFO = 2;
	public static final int LEVEL_WARN = 3;
	public static final int LEVEL_ERROR = 4;
	/**
	 * Set as a threshold, 16 is above every message level, so debug, info, warn and error all
	 * write nothing.
	 */
	public static final int LEVEL_NONE = 16;

	/**
	 * Built when the interface is first initialized; MTKLoggerImpl reads its starting threshold
	 * from native code at that point.
	 */
	public static final ILogger defaultLogger = new MTKLoggerImpl();
	public static final ILogger timeLogger = new MTKTimeLoggerImpl();
	/**
	 * Every method ignores its arguments, and setLevel stores nothing, so this logger cannot be
	 * turned on.
	 */
	public static final ILogger NULL_LOGGER = new ILogger() {
		public void debug(boolean v) {
		}

		public void debug(char v) {
		}

		public void debug(char[] v) {
		}

		public void debug(double v) {
		}

		public void debug(float v) {
		}

		public void debug(int v) {
		}

		public void debug(long v) {
		}

		public void debug(Object v) {
		}

		public void error(boolean v) {
		}

		public void error(char v) {
		}

		public void error(char[] v) {
		}

		public void error(double v) {
		}

		public void error(float v) {
		}

		public void error(int v) {
		}

		public void error(long v) {
		}

		public void error(Object v) {
		}

		public void info(boolean v) {
		}

		public void info(char v) {
		}

		public void info(char[] v) {
		}

		public void info(double v) {
		}

		public void info(float v) {
		}

		public void info(int v) {
		}

		public void info(long v) {
		}

		public void info(Object v) {
		}

		public void warn(boolean v) {
		}

		public void warn(char v) {
		}

		public void warn(char[] v) {
		}

		public void warn(double v) {
		}

		public void warn(float v) {
		}

		public void warn(int v) {
		}

		public void warn(long v) {
		}

		public void warn(Object v) {
		}

		public void setLevel(int level) {
		}

		// Reports the most verbose level even though nothing is written, so a caller that checks
		// getLevel before building a message will still build it.
		public int getLevel() {
			return ILogger.LEVEL_TRACE;
		}

		public void debug(String message) {
		}

		public void error(String message) {
		}

		public void info(String message) {
		}

		public void warn(String message) {
		}

		public void log(int component, int level, String message) {
		}
	};

	void debug(boolean v);

	void debug(char v);

	void debug(char[] v);

	void debug(double v);

	void debug(float v);

	void debug(int v);

	void debug(long v);

	void debug(String message);

	void debug(Object v);

	void info(boolean v);

	void info(char v);

	void info(char[] v);

	void info(double v);

	void info(float v);

	void info(int v);

	void info(long v);

	void info(String message);

	void info(Object v);

	void warn(boolean v);

	void warn(char v);

	void warn(char[] v);

	void warn(double v);

	void warn(float v);

	void warn(int v);

	void warn(long v);

	void warn(String message);

	void warn(Object v);

	void error(boolean v);

	void error(char v);

	void error(char[] v);

	void error(double v);

	void error(float v);

	void error(int v);

	void error(long v);

	void error(String message);

	void error(Object v);

	/**
	 * Any int is accepted; 0 or below lets every severity through in the shown implementations.
	 */
	void setLevel(int level);

	int getLevel();

	/**
	 * The component number names the caller; the level is one bit: 1 << 24 fatal, 1 << 25 error,
	 * 1 << 26 debug.
	 */
	void log(int component, int level, String message);
}
