/*
 * Packs a frame description into bitfields of a 16-bit word: corner diameter in bits 8 to 15, a
 * reserved field in bits 5 to 7, a 3-D flag in bit 4, shadow width in bits 2 and 3, and width in
 * bits 0 and 1. All fields share offset 0. Each setter reads the int there, clears its own mask,
 * ORs in the shifted value and writes the int back. getWord reads the same storage as one unsigned
 * short.
 */
package com.ibm.oti.palmos;

public class FrameBitsType extends MemPtr {
	public static final int sizeof = 2;

	public static final int bitsCornerDiam = 0;	/* 8 bit enumeration*/
	public static final int bitsReserved_3 = 0;	/* 3 bits reserved   */
	public static final int bitsThreeD = 0;	/* 1 bit             */
	public static final int bitsShadowWidth = 0;	/* 2 bits            */
	public static final int bitsWidth = 0;	/* 2 bits            */
	public static final int word = 0;	/* UInt16            */

	public static final FrameBitsType NULL = new FrameBitsType(0);

public FrameBitsType() {
	alloc(sizeof);
}

public static FrameBitsType newArray(int elements) {
	FrameBitsType t = new FrameBitsType(0);
	t.alloc(sizeof*elements);
	return t;
}

public FrameBitsType(MemPtr p, int offset) {
	super(p, offset);
}

public FrameBitsType(int i) {
	super(i);
}

public FrameBitsType(MemPtr p) {
	super(p);
}

public FrameBitsType getElementAt(int index) {
	FrameBitsType element = new FrameBitsType(0);
	element.baseOn(this, index*sizeof);
	return element;
}

public void setBitsCornerDiam(int value) {
	// The value must fit in 8 bits. The shift is not masked, so wider values would set bits
	// outside this field.
	int aux = OSBase.getInt(pointer+bitsCornerDiam) & 0xffff00ff;
         aux |= (value << 8);
	OSBase.setInt(pointer+bitsCornerDiam, aux);
}

public int getBitsCornerDiam() {
	int aux = OSBase.getInt(pointer+bitsCornerDiam) & 0xff00;
         aux = aux >>> 8;
	return aux;
}

public void setBitsReserved_3(int value) {
	int aux = OSBase.getInt(pointer+bitsReserved_3) & 0xffffff1f;
         aux |= (value << 5);
	OSBase.setInt(pointer+bitsReserved_3, aux);
}

public int getBitsReserved_3() {
	int aux = OSBase.getInt(pointer+bitsReserved_3) & 0xe0;
         aux = aux >>> 5;
	return aux;
}

public void setBitsThreeD(int value) {
	int aux = OSBase.getInt(pointer+bitsThreeD) & 0xffffffef;
         aux |= (value << 4);
	OSBase.setInt(pointer+bitsThreeD, aux);
}

public int getBitsThreeD() {
	int aux = OSBase.getInt(pointer+bitsThreeD) & 0x10;
         aux = aux >>> 4;
	return aux;
}

/**
 * Example: setBitsShadowWidth(2) clears bits 2 and 3 with 0xfffffff3 and ORs in 2<<2 = 8.
 * getBitsShadowWidth then masks with 0xc and shifts right by 2 to return 2.
 */
public void setBitsShadowWidth(int value) {
	int aux = OSBase.getInt(pointer+bitsShadowWidth) & 0xfffffff3;
         aux |= (value << 2);
	OSBase.setInt(pointer+bitsShadowWidth, aux);
}

public int getBitsShadowWidth() {
	int aux = OSBase.getInt(pointer+bitsShadowWidth) & 0xc;
         aux = aux >>> 2;
	return aux;
}

public void setBitsWidth(int value) {
	int aux = OSBase.getInt(pointer+bitsWidth) & 0xfffffffc;
         aux |= (value << 0);
	OSBase.setInt(pointer+bitsWidth, aux);
}

public int getBitsWidth() {
	int aux = OSBase.getInt(pointer+bitsWidth) & 0x3;
         aux = aux >>> 0;
	return aux;
}

public void setWord(int value) {
	OSBase.setUShort(pointer+word, value);
}

public int getWord() {
	return OSBase.getUShort(pointer+word);
}
}
