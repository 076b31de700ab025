package com.ibm.oti.palmos;

/**
 * 14-byte layout: 32-bit addresses at offsets 2 and 6, a 16-bit count at 10, then single bytes at
 * 12 and 13 that bring the size to 14.
 */
public class SysPktFindCmdType extends MemPtr {
	final public static int sizeof = 14;

	public static final int command = 0;
	public static final int _filler = 1;
	public static final int firstAddr = 2;
	public static final int lastAddr = 6;
	public static final int numBytes = 10;
	public static final int caseInsensitive = 12;
	public static final int padding = 13;

	/**
	 * Shared wrapper over pointer 0. Its getters and setters compute addresses from 0, so it marks
	 * an absent struct rather than storage.
	 */
	public static final SysPktFindCmdType NULL = new SysPktFindCmdType(0);

	public SysPktFindCmdType() {
		alloc(sizeof);
	}

	public static SysPktFindCmdType newArray(int length) {
		SysPktFindCmdType array = new SysPktFindCmdType(0);
		array.alloc(sizeof * length);
		return array;
	}

	public SysPktFindCmdType(int pointer) {
		super(pointer);
	}

	public SysPktFindCmdType(MemPtr base) {
		super(base);
	}

	public SysPktFindCmdType(MemPtr base, int offset) {
		super(base, offset);
	}

	/**
	 * Each call builds a new wrapper, and element 2 starts 28 bytes past this one.
	 */
	public SysPktFindCmdType getElementAt(int index) {
		SysPktFindCmdType elementPtr = new SysPktFindCmdType(0);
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

	public void setFirstAddr(int value) {
		OSBase.setULong(pointer + firstAddr, value);
	}

	public int getFirstAddr() {
		return OSBase.getULong(pointer + firstAddr);
	}

	public void setLastAddr(int value) {
		OSBase.setULong(pointer + lastAddr, value);
	}

	public int getLastAddr() {
		return OSBase.getULong(pointer + lastAddr);
	}

	/**
	 * Unsigned 16-bit field, so only 0 to 65535 fit.
	 */
	public void setNumBytes(int value) {
		OSBase.setUShort(pointer + numBytes, value);
	}

	public int getNumBytes() {
		return OSBase.getUShort(pointer + numBytes);
	}

	public void setCaseInsensitive(int value) {
		OSBase.setUChar(pointer + caseInsensitive, value);
	}

	public int getCaseInsensitive() {
		return OSBase.getUChar(pointer + caseInsensitive);
	}

	public void setPadding(int value) {
		OSBase.setUChar(pointer + padding, value);
	}

	public int getPadding() {
		return OSBase.getUChar(pointer + padding);
	}
}
