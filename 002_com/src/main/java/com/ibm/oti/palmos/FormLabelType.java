/*
 * Views a 14-byte native label record: id at 0, x and y at 2 and 4 through getShort, an inline
 * attribute word at 6, single bytes for fontID at 8 and reserved at 9, and a string pointer at 10.
 * The accessors use the named constants, so those alone define the layout.
 */
package com.ibm.oti.palmos;

public class FormLabelType extends MemPtr
{
  public static final int sizeof = 14;
  public static final int id = 0;
  public static final int posX = 2;
  public static final int posY = 4;
  public static final int attr = 6;
  public static final int fontID = 8;
  public static final int reserved = 9;
  public static final int text = 10;
  public static final FormLabelType NULL = new FormLabelType(0);

  /**
    This constructor allocates a struct.
  */
  public FormLabelType()
  {
      super();
      alloc(sizeof);
  }

  /**
    This constructor allocates a contiguous array of <code>max</code> structs.
    Individual structs in the array can be accessed using
    <code>getElementAt</code>.
  */
  static public FormLabelType newArray(int max)
  {
      FormLabelType FormLabelType = new FormLabelType(0);
      FormLabelType.alloc(sizeof * max);
      return FormLabelType;
  }

  public FormLabelType(MemPtr base, int offset)
  {
      super(base, offset);
  }

  public FormLabelType(int pointer)
  {
      super(pointer);
  }

  public FormLabelType(MemPtr p)
  {
      super(p);
  }

  public FormLabelType getElementAt(int index)
  {
      FormLabelType current = new FormLabelType(0);
      current.baseOn(this, index * sizeof);
      return current;
  }

  public void setId(int v)
  {
      OSBase.setUShort(pointer + id, v);
  }

  public int getId()
  {
      return OSBase.getUShort(pointer + id);
  }

  public void setPosX(int v)
  {
      OSBase.setShort(pointer + posX, v);
  }

  public int getPosX()
  {
      return OSBase.getShort(pointer + posX);
  }

  public void setPosY(int v)
  {
      OSBase.setShort(pointer + posY, v);
  }

  public int getPosY()
  {
      return OSBase.getShort(pointer + posY);
  }
  /**
   * The attribute occupies offsets 6 and 7 inside the record, so it is built from this object and
   * offset 6 instead of by following a pointer.
   */
  public FormObjAttrType getAttr() { return new FormObjAttrType(this, attr); }
  public void setFontID(int v)
  {
      OSBase.setUChar(pointer + fontID, v);
  }

  public int getFontID()
  {
      return OSBase.getUChar(pointer + fontID);
  }

  public void setReserved(int v)
  {
      OSBase.setUChar(pointer + reserved, v);
  }

  public int getReserved()
  {
      return OSBase.getUChar(pointer + reserved);
  }

  /**
   * Only the address is written, so v must not be null and its characters must stay allocated
   * while the label refers to them.
   */
  public void setText(CharPtr v)
  {
      OSBase.setPointer(pointer + text, v.pointer);
  }

  /**
   * Each call returns a new CharPtr on the stored address, so two calls give two separate wrappers
   * for the same text.
   */
  public CharPtr getText()
  {
      return new CharPtr(OSBase.getPointer(pointer + text));
  }
}
