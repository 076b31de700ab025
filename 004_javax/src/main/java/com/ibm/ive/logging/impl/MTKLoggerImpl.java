/*
 * Writes log lines through a native sink after filtering them against a per-instance threshold.
 * Each severity has a String method that compares its level constant to the threshold, adds a
 * short tag such as "[I]" and calls the native log. The other overloads of that severity convert
 * their argument with String.valueOf and delegate to it, so filtering happens in exactly one place
 * per severity. The bit-coded log(component, level, message) is mapped onto error or debug and
 * filtered again. The starting threshold comes from native code once per class and is shared with
 * MTKTimeLoggerImpl.
 */
package com.ibm.ive.logging.impl;

import com.ibm.ive.logging.ILogger;

public class MTKLoggerImpl implements ILogger {
	/**
	 * Threshold: a message passes when its level constant is >= this value. With 2 (INFO), debug
	 * is dropped while info, warn and error are written.
	 */
	private int level;

	/**
	 * Evaluated once during class initialization; it is protected so MTKTimeLoggerImpl starts from
	 * the same native value.
	 */
	protected static final int DEFAULT_LEVEL = getDefaultLevel();

	public MTKLoggerImpl() {
		this(DEFAULT_LEVEL);
	}

	public MTKLoggerImpl(int level) {
		this.level = level;
	}

	public void debug(String message) {
		// Example: the threshold is 1, so 1 >= 1 passes and "[D]" plus the message goes to the
		// native log with level 1.
		if (LEVEL_DEBUG >= level) {
			log("[D]" + message, LEVEL_DEBUG);
		}
	}

	public void debug(boolean v) {
		debug(String.valueOf(v));
	}

	public void debug(char v) {
		debug(String.valueOf(v));
	}

	/**
	 * String.valueOf(char[]) throws NullPointerException for a null array instead of writing
	 * "null".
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

	/**
	 * A null object becomes the text "null" and is still logged.
	 */
	public void debug(Object v) {
		debug(String.valueOf(v));
	}

	public void info(String message) {
		if (LEVEL_INFO >= level) {
			log("[I]" + message, LEVEL_INFO);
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
			log("[W]" + message, LEVEL_WARN);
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
			log("[E]" + message, LEVEL_ERROR);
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
	 * The component is ignored. Fatal (1 << 24), error (1 << 25) and any negative value are below
	 * 1 << 26 and go to error(). Debug (1 << 26) and larger values go to debug(), where the
	 * threshold still applies.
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
	 * No range check; the new threshold applies to the next call.
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	private static native int getDefaultLevel();

	/**
	 * Receives the already tagged text together with the level constant of the severity that
	 * passed the filter.
	 */
	private static native void log(String message, int level);
}
