/*
 * Packs a gadget's flags into the 2-byte word at offset 0: usable in bit 15, extended in bit 14,
 * visible in bit 13, and a 13-bit reserved value in bits 0 to 12. Each setter reads the word,
 * clears its own mask, ORs in the shifted value and writes the word back. Each getter masks the
 * word and shifts the result right.
 */
package com.ibm.oti.palmos;

public class FormGadgetAttrType extends MemPtr
{
  public static final int sizeof = 2;
  /**
   * All four constants are 0 because every field shares the word at byte 0.
   */
  public static final int usable = 0;
  public static final int extended = 0;
  public static final int visible = 0;
  public static final int reserved = 0;
  public static final FormGadgetAttrType NULL = new FormGadgetAttrType(0);

  /**
    This constructor allocates a struct.
  */
  public FormGadgetAttrType()
  {
      super();
      alloc(sizeof);
  }

  /**
    This constructor allocates a contiguous array of <code>max</code> structs.
    Individual structs in the array can be accessed using
    <code>getElementAt</code>.
  */
  static public FormGadgetAttrType newArray(int max)
  {
      FormGadgetAttrType FormGadgetAttrType = new FormGadgetAttrType(0);
      FormGadgetAttrType.alloc(sizeof * max);
      return FormGadgetAttrType;
  }

  public FormGadgetAttrType(MemPtr base, int offset)
  {
      super(base, offset);
  }

  public FormGadgetAttrType(int pointer)
  {
      super(pointer);
  }

  public FormGadgetAttrType(MemPtr p)
  {
      super(p);
  }

  public FormGadgetAttrType getElementAt(int index)
  {
      FormGadgetAttrType current = new FormGadgetAttrType(0);
      current.baseOn(this, index * sizeof);
      return current;
  }

  /**
   * v should be 0 or 1, because the shifted value is not masked; setUsable(3), for example, would
   * also set bit 16.
   */
  public void setUsable(int v)
  {
	  OSBase.setInt(pointer + 0, ((v << 15) | OSBase.getInt(pointer + 0) & ~0x8000));
  }

  public int getUsable()
  {
	  return ((OSBase.getInt(pointer + 0) & 0x8000) >>> 15);
  }

  public void setExtended(int v)
  {
	  OSBase.setInt(pointer + 0, ((v << 14) | OSBase.getInt(pointer + 0) & ~0x4000));
  }

  public int getExtended()
  {
	  return ((OSBase.getInt(pointer + 0) & 0x4000) >>> 14);
  }

  public void setVisible(int v)
  {
	  OSBase.setInt(pointer + 0, ((v << 13) | OSBase.getInt(pointer + 0) & ~0x2000));
  }

  public int getVisible()
  {
	  return ((OSBase.getInt(pointer + 0) & 0x2000) >>> 13);
  }

  /**
   * Accepts values from 0 to 0x1fff. setReserved(0x2001) would clear bits 0 to 12, set bit 0 and
   * also turn on visible at bit 13.
   */
  public void setReserved(int v)
  {
	  OSBase.setInt(pointer + 0, ((v << 0) | OSBase.getInt(pointer + 0) & ~0x1fff));
  }

  public int getReserved()
  {
	  return ((OSBase.getInt(pointer + 0) & 0x1fff) >>> 0);
  }
}
