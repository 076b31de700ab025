/*
 * Views a 14-byte native frame record: id at 0, an inline object-attribute word at 2, an inline
 * rectangle spanning offsets 4 to 11, and frameType at 12. Both id and frameType go through
 * getUShort and setUShort.
 */
package com.ibm.oti.palmos;

public class FormFrameType extends MemPtr
{
  public static final int sizeof = 14;
  public static final int id = 0;
  public static final int attr = 2;
  public static final int rect = 4;
  public static final int frameType = 12;
  public static final FormFrameType NULL = new FormFrameType(0);

  /**
    This constructor allocates a struct.
  */
  public FormFrameType()
  {
      super();
      alloc(sizeof);
  }

  /**
    This constructor allocates a contiguous array of <code>max</code> structs.
    Individual structs in the array can be accessed using
    <code>getElementAt</code>.
  */
  static public FormFrameType newArray(int max)
  {
      FormFrameType FormFrameType = new FormFrameType(0);
      FormFrameType.alloc(sizeof * max);
      return FormFrameType;
  }

  public FormFrameType(MemPtr base, int offset)
  {
      super(base, offset);
  }

  public FormFrameType(int pointer)
  {
      super(pointer);
  }

  public FormFrameType(MemPtr p)
  {
      super(p);
  }

  public FormFrameType getElementAt(int index)
  {
      FormFrameType current = new FormFrameType(0);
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
  /**
   * The attribute and the rectangle are embedded in the record, so these return wrappers built
   * from this object and their offsets; the 8 bytes between rect and frameType set the rectangle's
   * size.
   */
  public FormObjAttrType getAttr() { return new FormObjAttrType(this, attr); }
  public RectangleType getRect() { return new RectangleType(this, rect); }
  public void setFrameType(int v)
  {
      OSBase.setUShort(pointer + frameType, v);
  }

  public int getFrameType()
  {
      return OSBase.getUShort(pointer + frameType);
  }
}
