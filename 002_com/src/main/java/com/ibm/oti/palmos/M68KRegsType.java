/*
 * Maps a 74-byte native register-save record: 8 four-byte d entries, 7 four-byte a entries, three
 * 4-byte values and a 2-byte sr, each read at pointer plus a constant offset. Allocation, newArray
 * and getElementAt all use the same 74-byte stride.
 */
package com.ibm.oti.palmos;

public class M68KRegsType extends MemPtr {

	public static final int sizeof = 74;
	public static final int d = 0;
	/**
	 * Entry count, not bytes: 0 + 8 * 4 = 32, where a starts.
	 */
	public static final int dLength = 8;
	public static final int a = 32;
	/**
	 * 32 + 7 * 4 = 60, where usp starts.
	 */
	public static final int aLength = 7;
	public static final int usp = 60;
	public static final int ssp = 64;
	public static final int pc = 68;
	public static final int sr = 72;
	public static final M68KRegsType NULL = new M68KRegsType(0);
	
	public M68KRegsType() {
		alloc(74);
	}
	public static M68KRegsType newArray(int length) {
		M68KRegsType m68kregstype = new M68KRegsType(0);
		m68kregstype.alloc(74 * length);
		return m68kregstype;
	}
	public M68KRegsType(MemPtr memPtr, int i) {
		super(memPtr, i);
	}
	public M68KRegsType(int i) {
		super(i);
	}
	public M68KRegsType(MemPtr memPtr) {
		super(memPtr);
	}
	public M68KRegsType getElementAt(int i) {
		M68KRegsType m68kregstype = new M68KRegsType(0);
		m68kregstype.baseOn(this, i * 74);
		return m68kregstype;
	}
	public Int32Ptr getD() {
		return new Int32Ptr(this, d);
	}
	public Int32Ptr getA() {
		return new Int32Ptr(this, a);
	}
	public void setUsp(int i) {
		setULong(pointer + usp, i);
	}
	public int getUsp() {
		return getULong(pointer + usp);
	}
	public void setSsp(int i) {
		setULong(pointer + ssp, i);
	}
	public int getSsp() {
		return getULong(pointer + ssp);
	}
	public void setPc(int i) {
		setULong(pointer + pc, i);
	}
	public int getPc() {
		return getULong(pointer + pc);
	}
	/**
	 * Only 2 bytes at offset 72, so 72 + 2 = 74 gives sizeof.
	 */
	public void setSr(int i) {
		setUShort(pointer + sr, i);
	}
	public int getSr() {
		return getUShort(pointer + sr);
	}
}
