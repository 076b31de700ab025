/*
 * Behaves the same as MTKLoggerImpl but tags messages with "[TIME]" followed by the severity, such
 * as "[TIME][WARN]". Each severity's String method checks its level constant against this
 * instance's own threshold, and the other overloads convert with String.valueOf and delegate to
 * it. The starting threshold is the value MTKLoggerImpl read from native code, but setLevel on one
 * logger does not change the other. The bit-coded log(component, level, message) is split between
 * error and debug in the same way. Output goes through this class's own native log method.
 */
package com.ibm.ive.logging.impl;

import com.ibm.ive.logging.ILogger;

public class MTKTimeLoggerImpl implements ILogger {
	private int level;
	/**
	 * Reading this constant initializes MTKLoggerImpl, so the native default-level query runs once
	 * and both loggers start from the same value.
	 */
	private static final int DEFAULT_LEVEL = MTKLoggerImpl.DEFAULT_LEVEL;

	public MTKTimeLoggerImpl() {
		this(DEFAULT_LEVEL);
	}

	public MTKTimeLoggerImpl(int level) {
		this.level = level;
	}

	public void debug(String message) {
		// Example: with the threshold at 3 (WARN), 1 >= 3 fails, so debug text is dropped without
		// reaching native code.
		if (LEVEL_DEBUG >= level) {
			log("[TIME][DEBUG]" + message, LEVEL_DEBUG);
		}
	}

	public void debug(boolean v) {
		debug(String.valueOf(v));
	}

	public void debug(char v) {
		debug(String.valueOf(v));
	}

	/**
	 * A null char array throws NullPointerException inside String.valueOf.
	 */
	public void debug(char[] v) {
		debug(String.valueOf(v));
	}

	public void debug(double v) {
		debug(String.valueOf(v));
	}

	public void debug(float v) {
		debug(String.valueOf(v));
	}

	public void debug(int v) {
		debug(String.valueOf(v));
	}

	public void debug(long v) {
		debug(String.valueOf(v));
	}

	public void debug(Object v) {
		debug(String.valueOf(v));
	}

	public void info(String message) {
		if (LEVEL_INFO >= level) {
			log("[TIME][INFO]" + message, LEVEL_INFO);
		}
	}

	public void info(boolean v) {
		info(String.valueOf(v));
	}

	public void info(char v) {
		info(String.valueOf(v));
	}

	public void info(char[] v) {
		info(String.valueOf(v));
	}

	public void info(double v) {
		info(String.valueOf(v));
	}

	public void info(float v) {
		info(String.valueOf(v));
	}

	public void info(int v) {
		info(String.valueOf(v));
	}

	public void info(long v) {
		info(String.valueOf(v));
	}

	public void info(Object v) {
		info(String.valueOf(v));
	}

	public void warn(String message) {
		if (LEVEL_WARN >= level) {
			log("[TIME][WARN]" + message, LEVEL_WARN);
		}
	}

	public void warn(boolean v) {
		warn(String.valueOf(v));
	}

	public void warn(char v) {
		warn(String.valueOf(v));
	}

	public void warn(char[] v) {
		warn(String.valueOf(v));
	}

	public void warn(double v) {
		warn(String.valueOf(v));
	}

	public void warn(float v) {
		warn(String.valueOf(v));
	}

	public void warn(int v) {
		warn(String.valueOf(v));
	}

	public void warn(long v) {
		warn(String.valueOf(v));
	}

	public void warn(Object v) {
		warn(String.valueOf(v));
	}

	public void error(String message) {
		if (LEVEL_ERROR >= level) {
			// Error is the highest message level, so only a threshold above 4, such as LEVEL_NONE,
			// suppresses it.
			log("[TIME][ERR]" + message, LEVEL_ERROR);
		}
	}

	public void error(boolean v) {
		error(String.valueOf(v));
	}

	public void error(char v) {
		error(String.valueOf(v));
	}

	public void error(char[] v) {
		error(String.valueOf(v));
	}

	public void error(double v) {
		error(String.valueOf(v));
	}

	public void error(float v) {
		error(String.valueOf(v));
	}

	public void error(int v) {
		error(String.valueOf(v));
	}

	public void error(long v) {
		error(String.valueOf(v));
	}

	public void error(Object v) {
		error(String.valueOf(v));
	}

	/**
	 * The component is unused. Values below 1 << 26, which include fatal and error, route to
	 * error(); all other values route to debug().
	 */
	public void log(int component, int level, String message) {
		if (level < 1 << 26) {
			error(message);
		} else {
			debug(message);
		}
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Changes only this instance; defaultLogger keeps its own threshold.
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Receives the "[TIME]"-tagged text and the level constant of the severity that passed the
	 * filter.
	 */
	private static native void log(String message, int level);
}
