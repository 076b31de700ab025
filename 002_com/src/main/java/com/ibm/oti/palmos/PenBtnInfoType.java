/*
 * Views a 14-byte button record made of a rectangle at its start, followed by three two-byte
 * fields at offsets 8, 10 and 12.
 */
package com.ibm.oti.palmos;

public class PenBtnInfoType extends MemPtr {
  public final static PenBtnInfoType NULL = new PenBtnInfoType(0);
  public final static int sizeof = 14;

  public PenBtnInfoType() { alloc(sizeof); }
  public static PenBtnInfoType newArray(int size) {
	PenBtnInfoType ptr = new PenBtnInfoType(0);
	ptr.alloc(sizeof * size);
	return ptr;
  }

  // Definition offsets
  public final static int boundsR = 0;
  /**
   * boundsR gets bytes 0-7 because asciiCode starts at 8, and modifiers at 12 ends the record at
   * sizeof 14.
   */
  public final static int asciiCode = 8;
  public final static int keyCode = 10;
  public final static int modifiers = 12;

  public PenBtnInfoType(MemPtr base, int offset) { super(base,offset); }
  public PenBtnInfoType(int pointer) { super(pointer); }
  public PenBtnInfoType(MemPtr base) { super(base); }

  public PenBtnInfoType getElementAt(int index) {
	PenBtnInfoType ptr = new PenBtnInfoType(0);
	// Element i starts i * 14 bytes in, so element 2 begins at byte 28.
	ptr.baseOn(this,index * sizeof);
	return ptr;
  }

  // Accessors
  public RectangleType getBoundsR() { return new RectangleType(this,boundsR); }
  public void setAsciiCode(int value) { setUShort(pointer + asciiCode,value); }
  public int getAsciiCode() { return getUShort(pointer + asciiCode); }
  public void setKeyCode(int value) { setUShort(pointer + keyCode,value); }
  public int getKeyCode() { return getUShort(pointer + keyCode); }
  public void setModifiers(int value) { setUShort(pointer + modifiers,value); }
  public int getModifiers() { return getUShort(pointer + modifiers); }

}
