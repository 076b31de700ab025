/*
 * Maps a 4-byte record of four single bytes, index then r, g and b, onto getters and setters that
 * use OSBase getUChar and setUChar at the inherited pointer plus 0 to 3.
 */
package com.ibm.oti.palmos;

public class RGBColorType extends MemPtr {

	public static final int sizeof              = 4;

	public static final int index               = 0;
	public static final int r                   = 1;
	public static final int g                   = 2;
	public static final int b                   = 3;

	public static final RGBColorType NULL = new RGBColorType(0);

	public RGBColorType() {
		alloc(sizeof);
	}
	
	/**
	 * Allocates one contiguous block: newArray(16) takes 64 bytes, and getElementAt(5) on it
	 * starts at byte 20.
	 */
	public static RGBColorType newArray(int numOfElements) {
		RGBColorType res = new RGBColorType(0);
		res.alloc(sizeof*numOfElements);
		return res;
	}
	
	public RGBColorType(MemPtr base, int byteOffset) {
		super(base, byteOffset);
	}
	
	public RGBColorType(int address) {
		super(address);
	}
	
	public RGBColorType(MemPtr base) {
		super(base);
	}

	public RGBColorType getElementAt(int i) {
		RGBColorType res = new RGBColorType(0);
		res.baseOn(this, sizeof*i);
		return res;
	}

	public void setIndex(int val) {
		OSBase.setUChar(pointer + index, val);
	}

	public int getIndex() {
		return OSBase.getUChar(pointer + index);
	}

	/**
	 * Each component is one byte, so values belong in 0 to 255; what happens to larger values is
	 * decided inside OSBase.setUChar.
	 */
	public void setR(int val){
		OSBase.setUChar(pointer + r, val);
	}

	public int getR(){
		return OSBase.getUChar(pointer + r);
	}

	public void setG(int val){
		OSBase.setUChar(pointer + g, val);
	}

	public int getG(){
		return OSBase.getUChar(pointer + g);
	}

	public void setB(int val){
		OSBase.setUChar(pointer + b, val);
	}

	public int getB(){
		return OSBase.getUChar(pointer + b);
	}
}
