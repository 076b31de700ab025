/*
 * Views an 8-byte native bitmap record with an inline object-attribute word at offset 0. The x and
 * y positions sit at 2 and 4 and go through getShort and setShort. The resource ID at 6 goes
 * through getUShort and setUShort. The accessors use the named offset constants, so the constants
 * alone define the layout.
 */
package com.ibm.oti.palmos;

public class FormBitmapType extends MemPtr
{
  public static final int sizeof = 8;
  public static final int attr = 0;
  public static final int posX = 2;
  public static final int posY = 4;
  public static final int rscID = 6;
  public static final FormBitmapType NULL = new FormBitmapType(0);

  /**
    This constructor allocates a struct.
  */
  public FormBitmapType()
  {
      super();
      alloc(sizeof);
  }

  /**
    This constructor allocates a contiguous array of <code>max</code> structs.
    Individual structs in the array can be accessed using
    <code>getElementAt</code>.
  */
  static public FormBitmapType newArray(int max)
  {
      FormBitmapType FormBitmapType = new FormBitmapType(0);
      FormBitmapType.alloc(sizeof * max);
      return FormBitmapType;
  }

  public FormBitmapType(MemPtr base, int offset)
  {
      super(base, offset);
  }

  public FormBitmapType(int pointer)
  {
      super(pointer);
  }

  public FormBitmapType(MemPtr p)
  {
      super(p);
  }

  public FormBitmapType getElementAt(int index)
  {
      FormBitmapType current = new FormBitmapType(0);
      current.baseOn(this, index * sizeof);
      return current;
  }
  /**
   * The attribute word sits inside this record, so it is built from this object and the attr
   * offset rather than by following a stored pointer.
   */
  public FormObjAttrType getAttr() { return new FormObjAttrType(this, attr); }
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

  public void setRscID(int v)
  {
      OSBase.setUShort(pointer + rscID, v);
  }

  public int getRscID()
  {
      return OSBase.getUShort(pointer + rscID);
  }
}
