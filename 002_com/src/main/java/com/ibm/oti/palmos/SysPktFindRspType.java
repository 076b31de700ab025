package com.ibm.oti.palmos;

/**
 * 8-byte layout: a 32-bit address at offset 2, then the found byte at 6 and a padding byte at 7.
 */
public class SysPktFindRspType extends MemPtr {
	final public static int sizeof = 8;

	public static final int command = 0;
	public static final int _filler = 1;
	public static final int addr = 2;
	public static final int found = 6;
	public static final int padding = 7;

	public static final SysPktFindRspType NULL = new SysPktFindRspType(0);

	public SysPktFindRspType() {
		alloc(sizeof);
	}

	public static SysPktFindRspType newArray(int length) {
		SysPktFindRspType array = new SysPktFindRspType(0);
		array.alloc(sizeof * length);
		return array;
	}

	public SysPktFindRspType(int pointer) {
		super(pointer);
	}

	public SysPktFindRspType(MemPtr base) {
		super(base);
	}

	public SysPktFindRspType(MemPtr base, int offset) {
		super(base, offset);
	}

	/**
	 * Offsets step by 8, and nothing here checks index against the length given to newArray.
	 */
	public SysPktFindRspType getElementAt(int index) {
		SysPktFindRspType elementPtr = new SysPktFindRspType(0);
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

	public void setAddr(int value) {
		OSBase.setULong(pointer + addr, value);
	}

	/**
	 * The address comes back as a plain int, unlike SysPktReadMemCmdType.getAddress, which returns
	 * a MemPtr.
	 */
	public int getAddr() {
		return OSBase.getULong(pointer + addr);
	}

	public void setFound(int value) {
		OSBase.setUChar(pointer + found, value);
	}

	public int getFound() {
		return OSBase.getUChar(pointer + found);
	}

	public void setPadding(int value) {
		OSBase.setUChar(pointer + padding, value);
	}

	public int getPadding() {
		return OSBase.getUChar(pointer + padding);
	}
}
