/*
 * Maps a 4-byte record of two 2-byte coordinates onto getters and setters that call OSBase
 * getShort and setShort at the inherited pointer.
 */
package com.ibm.oti.palmos;

public class PointType extends MemPtr {

	public static final int sizeof              = 4;

	public static final int x                   = 0;
	public static final int y                   = 2;

	public static final PointType NULL = new PointType(0);

	public PointType() {
		alloc(sizeof);
	}
	
	/**
	 * Allocates one contiguous block of sizeof*n bytes, so 3 points take 12 bytes; reach each
	 * point with getElementAt.
	 */
	public static PointType newArray(int numOfElements) {
		PointType res = new PointType(0);
		res.alloc(sizeof*numOfElements);
		return res;
	}
	
	public PointType(MemPtr base, int byteOffset) {
		super(base, byteOffset);
	}
	
	public PointType(int address) {
		super(address);
	}
	
	public PointType(MemPtr base) {
		super(base);
	}

	public PointType getElementAt(int i) {
		PointType res = new PointType(0);
		res.baseOn(this, sizeof*i);
		return res;
	}

	public void setX(int val) {
		OSBase.setShort(pointer + x, val);
	}
	
	public int getX() {
		return OSBase.getShort(pointer + x);
	}
	
	public void setY(int val) {
		OSBase.setShort(pointer + y, val);
	}
	
	public int getY() {
		return OSBase.getShort(pointer + y);
	}

}
