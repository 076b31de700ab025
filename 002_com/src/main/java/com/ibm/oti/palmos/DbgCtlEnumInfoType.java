/*
 * Maps an eight-byte record of two four-byte pointers, an enumeration callback at 0 and its data
 * pointer at 4. Setters store the address held by the given object, and getters read the stored
 * address and wrap it in a new Callback or MemPtr.
 */
package com.ibm.oti.palmos;

public class DbgCtlEnumInfoType extends MemPtr {
	public static final int sizeof = 8;
	
	public static final int enumFuncP = 0;
	
	public static final int callbackDataP = 4;
	
	public DbgCtlEnumInfoType() {
		super();
		alloc(sizeof);
	}

	static public DbgCtlEnumInfoType newArray(int n) {
		DbgCtlEnumInfoType v = new DbgCtlEnumInfoType(0);
		v.alloc(sizeof * n);
		return v;
	}

	public DbgCtlEnumInfoType(MemPtr base, int offset) {
		super(base, offset);
	}

	public DbgCtlEnumInfoType getElementAt(int i) {
		DbgCtlEnumInfoType p = new DbgCtlEnumInfoType(0);
		p.baseOn(this, i*sizeof);
		return p;
	}

	public DbgCtlEnumInfoType(int address) {
		super(address);
	}

	public DbgCtlEnumInfoType(MemPtr base) {
		super(base);
	}

	/**
	 * Only enumFuncP.pointer is written, so a null argument throws NullPointerException, and the
	 * Callback object itself is not retained.
	 */
	public void setEnumFuncP(Callback enumFuncP) {
		OSBase.setPointer(pointer + DbgCtlEnumInfoType.enumFuncP, enumFuncP.pointer);
	}

	public Callback getEnumFuncP() {
		return new Callback(OSBase.getPointer(pointer + DbgCtlEnumInfoType.enumFuncP));
	}

	public void setCallbackDataP(MemPtr callbackDataP) {
		OSBase.setPointer(pointer + DbgCtlEnumInfoType.callbackDataP, callbackDataP.pointer);
	}

	public MemPtr getCallbackDataP() {
		return new MemPtr(OSBase.getPointer(pointer + DbgCtlEnumInfoType.callbackDataP));
	}

	public static final DbgCtlEnumInfoType NULL = new DbgCtlEnumInfoType(0);
}
