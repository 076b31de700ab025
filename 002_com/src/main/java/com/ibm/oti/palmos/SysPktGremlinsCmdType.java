package com.ibm.oti.palmos;

/**
 * 36 bytes: header, a 16-bit action at 2, then an inline data buffer from offset 4 to 36.
 */
public class SysPktGremlinsCmdType extends MemPtr {
	final public static int sizeof = 36;

	public static final int command = 0;
	public static final int _filler = 1;
	public static final int action = 2;
	public static final int data = 4;
	/**
	 * This is the buffer's byte count, not an offset: 4 + 32 = 36 = sizeof.
	 */
	public static final int dataLength = 32;

	public static final SysPktGremlinsCmdType NULL = new SysPktGremlinsCmdType(0);

	public SysPktGremlinsCmdType() {
		alloc(sizeof);
	}

	public static SysPktGremlinsCmdType newArray(int length) {
		SysPktGremlinsCmdType array = new SysPktGremlinsCmdType(0);
		array.alloc(sizeof * length);
		return array;
	}

	public SysPktGremlinsCmdType(int pointer) {
		super(pointer);
	}

	public SysPktGremlinsCmdType(MemPtr base) {
		super(base);
	}

	public SysPktGremlinsCmdType(MemPtr base, int offset) {
		super(base, offset);
	}

	public SysPktGremlinsCmdType getElementAt(int index) {
		SysPktGremlinsCmdType elementPtr = new SysPktGremlinsCmdType(0);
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

	public void setAction(int value) {
		OSBase.setUShort(pointer + action, value);
	}

	public int getAction() {
		return OSBase.getUShort(pointer + action);
	}

	/**
	 * Returns a new pointer into this struct at offset 4 on each call. Indexes past 31 leave the
	 * struct, and nothing here checks that.
	 */
	public Int8Ptr getData() {
		return new Int8Ptr(this, data);
	}
}
