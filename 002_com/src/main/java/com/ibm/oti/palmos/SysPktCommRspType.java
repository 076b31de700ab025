package com.ibm.oti.palmos;

/**
 * Fixed 10-byte layout: command and filler bytes, then two 32-bit fields at offsets 2 and 6,
 * ending exactly at 10.
 */
public class SysPktCommRspType extends MemPtr {
	final public static int sizeof = 10;

	public static final int command = 0;
	public static final int _filler = 1;
	public static final int baudRate = 2;
	public static final int flags = 6;

	public static final SysPktCommRspType NULL = new SysPktCommRspType(0);

	public SysPktCommRspType() {
		alloc(sizeof);
	}

	/**
	 * Elements sit back to back, so element i starts i * 10 bytes from the start.
	 */
	public static SysPktCommRspType newArray(int length) {
		SysPktCommRspType array = new SysPktCommRspType(0);
		array.alloc(sizeof * length);
		return array;
	}

	public SysPktCommRspType(int pointer) {
		super(pointer);
	}

	public SysPktCommRspType(MemPtr base) {
		super(base);
	}

	public SysPktCommRspType(MemPtr base, int offset) {
		super(base, offset);
	}

	public SysPktCommRspType getElementAt(int index) {
		SysPktCommRspType elementPtr = new SysPktCommRspType(0);
		elementPtr.baseOn(this, index * sizeof);
		return elementPtr;
	}

	public void setCommand(int value) {
		OSBase.setUChar(pointer + command, value);
	}

	public int getCommand() {
		return OSBase.getUChar(pointer + command);
	}

	public void set_filler(int value) {
		OSBase.setUChar(pointer + _filler, value);
	}

	public int get_filler() {
		return OSBase.getUChar(pointer + _filler);
	}

	public void setBaudRate(int value) {
		OSBase.setULong(pointer + baudRate, value);
	}

	/**
	 * Read into a Java int, so values of 2^31 or more cannot come back positive.
	 */
	public int getBaudRate() {
		return OSBase.getULong(pointer + baudRate);
	}

	public void setFlags(int value) {
		OSBase.setULong(pointer + flags, value);
	}

	public int getFlags() {
		return OSBase.getULong(pointer + flags);
	}
}
