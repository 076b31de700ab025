package com.ibm.oti.palmos;

/**
 * Only the command byte and its filler are laid out, so sizeof is 2 and array elements are 2 bytes
 * apart.
 */
public class SysPktReadMemRspType extends MemPtr {
	final public static int sizeof = 2;

	public static final int command = 0;
	public static final int _filler = 1;

	public static final SysPktReadMemRspType NULL = new SysPktReadMemRspType(0);

	public SysPktReadMemRspType() {
		alloc(sizeof);
	}

	public static SysPktReadMemRspType newArray(int length) {
		SysPktReadMemRspType array = new SysPktReadMemRspType(0);
		array.alloc(sizeof * length);
		return array;
	}

	public SysPktReadMemRspType(int pointer) {
		super(pointer);
	}

	public SysPktReadMemRspType(MemPtr base) {
		super(base);
	}

	public SysPktReadMemRspType(MemPtr base, int offset) {
		super(base, offset);
	}

	/**
	 * Element 5, for example, begins 10 bytes in, and the index is not checked.
	 */
	public SysPktReadMemRspType getElementAt(int index) {
		SysPktReadMemRspType elementPtr = new SysPktReadMemRspType(0);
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
}
