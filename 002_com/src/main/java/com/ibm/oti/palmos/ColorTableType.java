/*
 * Gives typed access to a two-byte record holding one unsigned 16-bit entry count at offset 0,
 * read and written through OSBase at the inherited pointer.
 */
package com.ibm.oti.palmos;

public class ColorTableType extends MemPtr {
	public static final int sizeof = 2;
	
	public static final int numEntries = 0;
	
	public ColorTableType() {
		super();
		alloc(sizeof);
	}

	/**
	 * newArray reserves n records back to back, n times sizeof bytes, and getElementAt(i) bases a
	 * new object i times sizeof bytes past this one.
	 */
	static public ColorTableType newArray(int n) {
		ColorTableType v = new ColorTableType(0);
		v.alloc(sizeof * n);
		return v;
	}

	public ColorTableType(MemPtr base, int offset) {
		super(base, offset);
	}

	public ColorTableType getElementAt(int i) {
		ColorTableType p = new ColorTableType(0);
		p.baseOn(this, i*sizeof);
		return p;
	}

	public ColorTableType(int address) {
		super(address);
	}

	public ColorTableType(MemPtr base) {
		super(base);
	}

	public void setNumEntries(int numEntries) {
		OSBase.setUShort(pointer + ColorTableType.numEntries, numEntries);
	}

	public int getNumEntries() {
		return OSBase.getUShort(pointer + ColorTableType.numEntries);
	}

	public static final ColorTableType NULL = new ColorTableType(0);
}
