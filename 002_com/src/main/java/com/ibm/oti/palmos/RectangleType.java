/*
 * Maps an 8-byte record of four 2-byte fields, a top-left corner followed by an extent, onto
 * getters and setters. Each accessor calls OSBase getShort or setShort at the inherited pointer
 * plus a fixed offset.
 */
package com.ibm.oti.palmos;

public class RectangleType extends MemPtr {

	public static final int sizeof              = 8;

	/**
	 * The corner occupies bytes 0 to 3 and the extent bytes 4 to 7; each value is 2 bytes wide.
	 */
	public static final int topLeftX            = 0;
	public static final int topLeftY            = 2;
	public static final int extentX             = 4;
	public static final int extentY             = 6;

	public static final RectangleType NULL = new RectangleType(0);

	public RectangleType() {
		alloc(sizeof);
	}
	
	public static RectangleType newArray(int numOfElements) {
		RectangleType res = new RectangleType(0);
		res.alloc(sizeof*numOfElements);
		return res;
	}
	
	public RectangleType(MemPtr base, int byteOffset) {
		super(base, byteOffset);
	}
	
	public RectangleType(int address) {
		super(address);
	}
	
	public RectangleType(MemPtr base) {
		super(base);
	}

	/**
	 * Element i starts 8*i bytes in, so getElementAt(3) views bytes 24 to 31 of the block; i must
	 * stay below the count given to newArray.
	 */
	public RectangleType getElementAt(int i) {
		RectangleType res = new RectangleType(0);
		res.baseOn(this, sizeof*i);
		return res;
	}

	public void setTopLeftX(int val) {
		OSBase.setShort(pointer + topLeftX, val);
	}

	public int getTopLeftX() {
		return OSBase.getShort(pointer + topLeftX);
	}

	public void setTopLeftY(int val) {
		OSBase.setShort(pointer + topLeftY, val);
	}

	public int getTopLeftY() {
		return OSBase.getShort(pointer + topLeftY);
	}

	public void setExtentX(int val) {
		OSBase.setShort(pointer + extentX, val);
	}

	public int getExtentX() {
		return OSBase.getShort(pointer + extentX);
	}

	public void setExtentY(int val) {
		OSBase.setShort(pointer + extentY, val);
	}

	public int getExtentY() {
		return OSBase.getShort(pointer + extentY);
	}

}
