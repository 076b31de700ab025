package com.ibm.oti.palmos;

/**
 * The whole struct is a block of 16-bit entries with no named fields besides data.
 */
public class FormActiveStateType extends MemPtr
{
  public static final int sizeof = 22;
  public static final int data = 0;
  /**
   * This is a count of 16-bit entries, not bytes: 11 * 2 = 22, which matches sizeof.
   */
  public static final int dataLength = 11;
  public static final FormActiveStateType NULL = new FormActiveStateType(0);

  /**
    This constructor allocates a struct.
  */
  public FormActiveStateType()
  {
      super();
      alloc(sizeof);
  }

  /**
    This constructor allocates a contiguous array of <code>max</code> structs.
    Individual structs in the array can be accessed using
    <code>getElementAt</code>.
  */
  static public FormActiveStateType newArray(int max)
  {
      FormActiveStateType FormActiveStateType = new FormActiveStateType(0);
      FormActiveStateType.alloc(sizeof * max);
      return FormActiveStateType;
  }

  public FormActiveStateType(MemPtr base, int offset)
  {
      super(base, offset);
  }

  public FormActiveStateType(int pointer)
  {
      super(pointer);
  }

  public FormActiveStateType(MemPtr p)
  {
      super(p);
  }

  public FormActiveStateType getElementAt(int index)
  {
      FormActiveStateType current = new FormActiveStateType(0);
      current.baseOn(this, index * sizeof);
      return current;
  }
  /**
   * Returns an Int16Ptr based on this struct at offset 0, covering all dataLength entries.
   */
  public Int16Ptr getData() { return new Int16Ptr(this, data); }
}
