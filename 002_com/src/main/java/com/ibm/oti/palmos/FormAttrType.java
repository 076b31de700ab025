/*
 * Exposes the form attribute flags packed into the word at offset 0 of a 4-byte native record,
 * plus a 16-bit reserved2 at offset 2. Each flag setter reads the word, clears that field's mask,
 * ORs in the shifted value and writes the word back, so it touches only its own bits. Each getter
 * masks the word and shifts the result right.
 */
package com.ibm.oti.palmos;

public class FormAttrType extends MemPtr
{
  public static final int sizeof = 4;
  /**
   * The bit-field constants are all 0 because they give the byte offset of the shared word, not a
   * bit position; the bit positions live in the masks inside the accessors.
   */
  public static final int usable = 0;
  public static final int enabled = 0;
  public static final int visible = 0;
  public static final int dirty = 0;
  public static final int saveBehind = 0;
  public static final int graffitiShift = 0;
  public static final int globalsAvailable = 0;
  public static final int doingDialog = 0;
  public static final int exitDialog = 0;
  public static final int reserved = 0;
  public static final int reserved2 = 2;
  public static final FormAttrType NULL = new FormAttrType(0);

  /**
    This constructor allocates a struct.
  */
  public FormAttrType()
  {
      super();
      alloc(sizeof);
  }

  /**
    This constructor allocates a contiguous array of <code>max</code> structs.
    Individual structs in the array can be accessed using
    <code>getElementAt</code>.
  */
  static public FormAttrType newArray(int max)
  {
      FormAttrType FormAttrType = new FormAttrType(0);
      FormAttrType.alloc(sizeof * max);
      return FormAttrType;
  }

  public FormAttrType(MemPtr base, int offset)
  {
      super(base, offset);
  }

  public FormAttrType(int pointer)
  {
      super(pointer);
  }

  public FormAttrType(MemPtr p)
  {
      super(p);
  }

  public FormAttrType getElementAt(int index)
  {
      FormAttrType current = new FormAttrType(0);
      current.baseOn(this, index * sizeof);
      return current;
  }

  /**
   * v should be 0 or 1, because v << 15 is not masked and a value such as 2 would set bit 16
   * instead. For example, a word of 0x4000 becomes 0xC000 after setUsable(1).
   */
  public void setUsable(int v)
  {
	  OSBase.setInt(pointer + 0, ((v << 15) | OSBase.getInt(pointer + 0) & ~0x8000));
  }

  public int getUsable()
  {
	  return ((OSBase.getInt(pointer + 0) & 0x8000) >>> 15);
  }

  /**
   * For example, with a word of 0xC000, setEnabled(0) keeps 0xC000 & ~0x4000 = 0x8000, and
   * getUsable still returns 1.
   */
  public void setEnabled(int v)
  {
	  OSBase.setInt(pointer + 0, ((v << 14) | OSBase.getInt(pointer + 0) & ~0x4000));
  }

  public int getEnabled()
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

  public void setDirty(int v)
  {
	  OSBase.setInt(pointer + 0, ((v << 12) | OSBase.getInt(pointer + 0) & ~0x1000));
  }

  public int getDirty()
  {
	  return ((OSBase.getInt(pointer + 0) & 0x1000) >>> 12);
  }

  public void setSaveBehind(int v)
  {
	  OSBase.setInt(pointer + 0, ((v << 11) | OSBase.getInt(pointer + 0) & ~0x800));
  }

  public int getSaveBehind()
  {
	  return ((OSBase.getInt(pointer + 0) & 0x800) >>> 11);
  }

  public void setGraffitiShift(int v)
  {
	  OSBase.setInt(pointer + 0, ((v << 10) | OSBase.getInt(pointer + 0) & ~0x400));
  }

  public int getGraffitiShift()
  {
	  return ((OSBase.getInt(pointer + 0) & 0x400) >>> 10);
  }

  public void setGlobalsAvailable(int v)
  {
	  OSBase.setInt(pointer + 0, ((v << 9) | OSBase.getInt(pointer + 0) & ~0x200));
  }

  public int getGlobalsAvailable()
  {
	  return ((OSBase.getInt(pointer + 0) & 0x200) >>> 9);
  }

  public void setDoingDialog(int v)
  {
	  OSBase.setInt(pointer + 0, ((v << 8) | OSBase.getInt(pointer + 0) & ~0x100));
  }

  public int getDoingDialog()
  {
	  return ((OSBase.getInt(pointer + 0) & 0x100) >>> 8);
  }

  /**
   * Bit 7 is the lowest flag; bits 0 to 6 belong to reserved.
   */
  public void setExitDialog(int v)
  {
	  OSBase.setInt(pointer + 0, ((v << 7) | OSBase.getInt(pointer + 0) & ~0x80));
  }

  public int getExitDialog()
  {
	  return ((OSBase.getInt(pointer + 0) & 0x80) >>> 7);
  }

  /**
   * Takes a 7-bit value from 0 to 127 under mask 0x7f; larger values are not masked and would
   * spill into exitDialog and the flags above it.
   */
  public void setReserved(int v)
  {
	  OSBase.setInt(pointer + 0, ((v << 0) | OSBase.getInt(pointer + 0) & ~0x7f));
  }

  public int getReserved()
  {
	  return ((OSBase.getInt(pointer + 0) & 0x7f) >>> 0);
  }

  /**
   * reserved2 is a separate halfword, stored and read with setUShort and getUShort rather than the
   * bit masks.
   */
  public void setReserved2(int v)
  {
      OSBase.setUShort(pointer + 2, v);
  }

  public int getReserved2()
  {
      return OSBase.getUShort(pointer + 2);
  }
}
