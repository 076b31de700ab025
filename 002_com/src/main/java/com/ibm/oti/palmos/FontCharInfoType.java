/*
 * Views a 2-byte native record holding two single-byte values, offset at byte 0 and width at byte
 * 1, through the OSBase char calls at the wrapped pointer.
 */
package com.ibm.oti.palmos;

public class FontCharInfoType extends MemPtr
{
  public static final int sizeof = 2;
  public static final int offset = 0;
  public static final int width = 1;
  public static final FontCharInfoType NULL = new FontCharInfoType(0);

  /**
    This constructor allocates a struct.
  */
  public FontCharInfoType()
  {
      super();
      alloc(sizeof);
  }

  /**
    This constructor allocates a contiguous array of <code>max</code> structs.
    Individual structs in the array can be accessed using
    <code>getElementAt</code>.
  */
  static public FontCharInfoType newArray(int max)
  {
      FontCharInfoType FontCharInfoType = new FontCharInfoType(0);
      FontCharInfoType.alloc(sizeof * max);
      return FontCharInfoType;
  }

  /**
   * The parameter named offset shadows the static field of the same name, so super receives the
   * caller's offset, not 0.
   */
  public FontCharInfoType(MemPtr base, int offset)
  {
      super(base, offset);
  }

  public FontCharInfoType(int pointer)
  {
      super(pointer);
  }

  public FontCharInfoType(MemPtr p)
  {
      super(p);
  }

  /**
   * The index must stay below the count given to newArray, because nothing here checks it; element
   * 3, for example, starts at byte 6.
   */
  public FontCharInfoType getElementAt(int index)
  {
      FontCharInfoType current = new FontCharInfoType(0);
      current.baseOn(this, index * sizeof);
      return current;
  }

  public void setOffset(int v)
  {
      OSBase.setChar(pointer + 0, v);
  }

  public int getOffset()
  {
      return OSBase.getChar(pointer + 0);
  }

  public void setWidth(int v)
  {
      OSBase.setChar(pointer + 1, v);
  }

  public int getWidth()
  {
      return OSBase.getChar(pointer + 1);
  }
}
