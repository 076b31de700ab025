/*
 * Maps a 62-byte record describing a handler: a callback pointer, a four-byte version, an enabled
 * byte, two fixed character buffers embedded in the record, and a reserved byte and a reserved
 * four-byte field. Scalars go through OSBase at pointer plus offset. The buffers are returned as
 * character pointers built on this record at their offsets and have no setters.
 */
package com.ibm.oti.palmos;

public class DbgCtlHandlerInfoType extends MemPtr {
	public static final int sizeof = 62;
	
	public static final int handlerFuncP = 0;
	
	public static final int version = 4;
	
	public static final int enabled = 8;
	
	/**
	 * name is 32 bytes, from 9 to 41, and ver is 16 bytes, from 41 to 57. Neither Length constant
	 * is used by the accessors, so callers writing through getName or getVer must stay within
	 * these sizes.
	 */
	public static final int name = 9;
	
	public static final int nameLength = 32;
	
	public static final int ver = 41;
	
	public static final int verLength = 16;
	
	public static final int reserved1 = 57;
	
	/**
	 * dwReserved takes the four bytes 58 to 61 after reserved1 at 57, which gives sizeof 62.
	 */
	public static final int dwReserved = 58;
	
	public DbgCtlHandlerInfoType() {
		super();
		alloc(sizeof);
	}

	static public DbgCtlHandlerInfoType newArray(int n) {
		DbgCtlHandlerInfoType v = new DbgCtlHandlerInfoType(0);
		v.alloc(sizeof * n);
		return v;
	}

	public DbgCtlHandlerInfoType(MemPtr base, int offset) {
		super(base, offset);
	}

	public DbgCtlHandlerInfoType getElementAt(int i) {
		DbgCtlHandlerInfoType p = new DbgCtlHandlerInfoType(0);
		p.baseOn(this, i*sizeof);
		return p;
	}

	public DbgCtlHandlerInfoType(int address) {
		super(address);
	}

	public DbgCtlHandlerInfoType(MemPtr base) {
		super(base);
	}

	public void setHandlerFuncP(Callback handlerFuncP) {
		OSBase.setPointer(pointer + DbgCtlHandlerInfoType.handlerFuncP, handlerFuncP.pointer);
	}

	public Callback getHandlerFuncP() {
		return new Callback(OSBase.getPointer(pointer + DbgCtlHandlerInfoType.handlerFuncP));
	}

	public void setVersion(int version) {
		OSBase.setULong(pointer + DbgCtlHandlerInfoType.version, version);
	}

	public int getVersion() {
		return OSBase.getULong(pointer + DbgCtlHandlerInfoType.version);
	}

	public void setEnabled(int enabled) {
		OSBase.setUChar(pointer + DbgCtlHandlerInfoType.enabled, enabled);
	}

	public int getEnabled() {
		return OSBase.getUChar(pointer + DbgCtlHandlerInfoType.enabled);
	}

	public CharPtr getName() {
		return new CharPtr(this, DbgCtlHandlerInfoType.name);
	}

	public CharPtr getVer() {
		return new CharPtr(this, DbgCtlHandlerInfoType.ver);
	}

	public void setReserved1(int reserved1) {
		OSBase.setUChar(pointer + DbgCtlHandlerInfoType.reserved1, reserved1);
	}

	public int getReserved1() {
		return OSBase.getUChar(pointer + DbgCtlHandlerInfoType.reserved1);
	}

	public void setDwReserved(int dwReserved) {
		OSBase.setULong(pointer + DbgCtlHandlerInfoType.dwReserved, dwReserved);
	}

	public int getDwReserved() {
		return OSBase.getULong(pointer + DbgCtlHandlerInfoType.dwReserved);
	}

	public static final DbgCtlHandlerInfoType NULL = new DbgCtlHandlerInfoType(0);
}
