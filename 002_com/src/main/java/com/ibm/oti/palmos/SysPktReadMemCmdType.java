package com.ibm.oti.palmos;

/**
 * 8 bytes: a pointer-sized address at offset 2 and a 16-bit byte count at 6.
 */
public class SysPktReadMemCmdType extends MemPtr {
	final public static int sizeof = 8;

	public static final int command = 0;
	public static final int _filler = 1;
	public static final int address = 2;
	public static final int numBytes = 6;

	public static final SysPktReadMemCmdType NULL = new SysPktReadMemCmdType(0);

	public SysPktReadMemCmdType() {
		alloc(sizeof);
	}

	public static SysPktReadMemCmdType newArray(int length) {
		SysPktReadMemCmdType array = new SysPktReadMemCmdType(0);
		array.alloc(sizeof * length);
		return array;
	}

	public SysPktReadMemCmdType(int pointer) {
		super(pointer);
	}

	public SysPktReadMemCmdType(MemPtr base) {
		super(base);
	}

	public SysPktReadMemCmdType(MemPtr base, int offset) {
		super(base, offset);
	}

	public SysPktReadMemCmdType getElementAt(int index) {
		SysPktReadMemCmdType elementPtr = new SysPktReadMemCmdType(0);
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

	/**
	 * value must not be null, because value.pointer is read. To store a zero address, wrap 0 in a
	 * MemPtr.
	 */
	public void setAddress(MemPtr value) {
		OSBase.setPointer(pointer + address, value.pointer);
	}

	/**
	 * Returns an untyped MemPtr over the stored address, as a new wrapper on each call.
	 */
	public MemPtr getAddress() {
		return new MemPtr(OSBase.getPointer(pointer + address));
	}

	/**
	 * Unsigned 16-bit, so at most 65535 bytes per request.
	 */
	public void setNumBytes(int value) {
		OSBase.setUShort(pointer + numBytes, value);
	}

	public int getNumBytes() {
		return OSBase.getUShort(pointer + numBytes);
	}
}
