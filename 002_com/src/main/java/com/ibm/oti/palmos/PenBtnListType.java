/*
 * Views a button list made of a count at offset 0, followed by PenBtnInfoType entries starting at
 * offset 2.
 */
package com.ibm.oti.palmos;

public class PenBtnListType extends MemPtr {
  public final static PenBtnListType NULL = new PenBtnListType(0);
  /**
   * 16 equals 2 bytes for numButtons plus one 14-byte PenBtnInfoType, which matches buttonsLength
   * of 1.
   */
  public final static int sizeof = 16;

  public PenBtnListType() { alloc(sizeof); }
  public static PenBtnListType newArray(int size) {
	PenBtnListType ptr = new PenBtnListType(0);
	ptr.alloc(sizeof * size);
	return ptr;
  }

  // Definition offsets
  public final static int numButtons = 0;
  public final static int buttons = 2;
  public final static int buttonsLength = 1;

  public PenBtnListType(MemPtr base, int offset) { super(base,offset); }
  public PenBtnListType(int pointer) { super(pointer); }
  public PenBtnListType(MemPtr base) { super(base); }

  public PenBtnListType getElementAt(int index) {
	PenBtnListType ptr = new PenBtnListType(0);
	ptr.baseOn(this,index * sizeof);
	return ptr;
  }

  // Accessors
  public void setNumButtons(int value) { setUShort(pointer + numButtons,value); }
  public int getNumButtons() { return getUShort(pointer + numButtons); }
  /**
   * Returns a view over the first entry at byte 2. Further entries reached through its
   * getElementAt fall past the 16 bytes the no-argument constructor allocates; entry 1, for
   * example, starts at byte 16.
   */
  public PenBtnInfoType getButtons() { return new PenBtnInfoType(this,buttons); }

}
