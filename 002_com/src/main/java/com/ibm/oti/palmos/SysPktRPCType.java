package com.ibm.oti.palmos;

/**
 * 18 bytes: 16-bit trapWord at 2, 32-bit resultD0 and resultA0 at 4 and 8, 16-bit numParams at 12,
 * and one embedded parameter from 14.
 */
public class SysPktRPCType extends MemPtr {
	final public static int sizeof = 18;

	public static final int command = 0;
	public static final int _filler = 1;
	public static final int trapWord = 2;
	public static final int resultD0 = 4;
	public static final int resultA0 = 8;
	public static final int numParams = 12;
	public static final int param = 14;
	/**
	 * Room for one parameter only: 14 + 1 * SysPktRPCParamType.sizeof (4) = 18.
	 */
	public static final int paramLength = 1;

	public static final SysPktRPCType NULL = new SysPktRPCType(0);

	public SysPktRPCType() {
		alloc(sizeof);
	}

	public static SysPktRPCType newArray(int length) {
		SysPktRPCType array = new SysPktRPCType(0);
		array.alloc(sizeof * length);
		return array;
	}

	public SysPktRPCType(int pointer) {
		super(pointer);
	}

	public SysPktRPCType(MemPtr base) {
		super(base);
	}

	public SysPktRPCType(MemPtr base, int offset) {
		super(base, offset);
	}

	public SysPktRPCType getElementAt(int index) {
		SysPktRPCType elementPtr = new SysPktRPCType(0);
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

	public void setTrapWord(int value) {
		OSBase.setUShort(pointer + trapWord, value);
	}

	public int getTrapWord() {
		return OSBase.getUShort(pointer + trapWord);
	}

	public void setResultD0(int value) {
		OSBase.setULong(pointer + resultD0, value);
	}

	public int getResultD0() {
		return OSBase.getULong(pointer + resultD0);
	}

	public void setResultA0(int value) {
		OSBase.setULong(pointer + resultA0, value);
	}

	public int getResultA0() {
		return OSBase.getULong(pointer + resultA0);
	}

	/**
	 * This count is stored independently of the layout. Any value above paramLength describes
	 * parameters beyond sizeof.
	 */
	public void setNumParams(int value) {
		OSBase.setUShort(pointer + numParams, value);
	}

	public int getNumParams() {
		return OSBase.getUShort(pointer + numParams);
	}

	/**
	 * Returns the first parameter inside this struct. Parameter i would sit at 14 + i * 4, which
	 * is past sizeof for i of 1 or more.
	 */
	public SysPktRPCParamType getParam() {
		return new SysPktRPCParamType(this, param);
	}
}
