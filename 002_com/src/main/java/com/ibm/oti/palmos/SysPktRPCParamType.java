package com.ibm.oti.palmos;

/**
 * 4 bytes: the byRef and size bytes, then one 16-bit data slot at offset 2.
 */
public class SysPktRPCParamType extends MemPtr {
	final public static int sizeof = 4;

	public static final int byRef = 0;
	public static final int size = 1;
	public static final int data = 2;
	/**
	 * This is a count of 16-bit elements, not an offset: 2 + 1 * 2 = 4 = sizeof.
	 */
	public static final int dataLength = 1;

	public static final SysPktRPCParamType NULL = new SysPktRPCParamType(0);

	public SysPktRPCParamType() {
		alloc(sizeof);
	}

	public static SysPktRPCParamType newArray(int length) {
		SysPktRPCParamType array = new SysPktRPCParamType(0);
		array.alloc(sizeof * length);
		return array;
	}

	public SysPktRPCParamType(int pointer) {
		super(pointer);
	}

	public SysPktRPCParamType(MemPtr base) {
		super(base);
	}

	public SysPktRPCParamType(MemPtr base, int offset) {
		super(base, offset);
	}

	public SysPktRPCParamType getElementAt(int index) {
		SysPktRPCParamType elementPtr = new SysPktRPCParamType(0);
		elementPtr.baseOn(this, index * sizeof);
		return elementPtr;
	}

	public void setByRef(int value) {
		OSBase.setUChar(pointer + byRef, value);
	}

	public int getByRef() {
		return OSBase.getUChar(pointer + byRef);
	}

	public void setSize(int value) {
		OSBase.setUChar(pointer + size, value);
	}

	public int getSize() {
		return OSBase.getUChar(pointer + size);
	}

	/**
	 * Data longer than one 16-bit slot runs past this 4-byte struct, and nothing here bounds it.
	 */
	public Int16Ptr getData() {
		return new Int16Ptr(this, data);
	}
}
