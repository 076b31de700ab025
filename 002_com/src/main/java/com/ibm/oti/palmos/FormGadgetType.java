/*
 * Views a 20-byte native gadget record: id at 0, an inline attribute word at 2, an inline
 * rectangle at offsets 4 to 11, then two stored 4-byte addresses, data at 12 and handler at 16.
 */
package com.ibm.oti.palmos;

public class FormGadgetType extends MemPtr
{
  public static final int sizeof = 20;
  public static final int id = 0;
  public static final int attr = 2;
  public static final int rect = 4;
  public static final int data = 12;
  public static final int handler = 16;
  public static final FormGadgetType NULL = new FormGadgetType(0);

  /**
    This constructor allocates a struct.
  */
  public FormGadgetType()
  {
      super();
      alloc(sizeof);
  }

  /**
    This constructor allocates a contiguous array of <code>max</code> structs.
    Individual structs in the array can be accessed using
    <code>getElementAt</code>.
  */
  static public FormGadgetType newArray(int max)
  {
      FormGadgetType FormGadgetType = new FormGadgetType(0);
      FormGadgetType.alloc(sizeof * max);
      return FormGadgetType;
  }

  public FormGadgetType(MemPtr base, int offset)
  {
      super(base, offset);
  }

  public FormGadgetType(int pointer)
  {
      super(pointer);
  }

  public FormGadgetType(MemPtr p)
  {
      super(p);
  }

  public FormGadgetType getElementAt(int index)
  {
      FormGadgetType current = new FormGadgetType(0);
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
   * Both are embedded in the record, so they are built from this object and their offsets instead
   * of following a stored pointer.
   */
  public FormGadgetAttrType getAttr() { return new FormGadgetAttrType(this, attr); }
  public RectangleType getRect() { return new RectangleType(this, rect); }
  /**
   * Only v's address is stored, so v must not be null and the memory it points to must stay
   * allocated while this gadget refers to it.
   */
  public void setData(MemPtr v)
  {
      OSBase.setPointer(pointer + data, v.pointer);
  }

  /**
   * Each call wraps the stored address in a new MemPtr.
   */
  public MemPtr getData()
  {
      return new MemPtr(OSBase.getPointer(pointer + data));
  }

  /**
   * Stores the callback's address; getHandler builds a new Callback from that address rather than
   * returning the same object.
   */
  public void setHandler(Callback v)
  {
	  OSBase.setPointer(pointer + handler, v.pointer);
  }

  public Callback getHandler()
  {
	  return new Callback(OSBase.getPointer(pointer + handler));
  }  
}
