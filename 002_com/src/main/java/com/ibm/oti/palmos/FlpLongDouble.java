/*
 * Wraps an 8-byte native block as two int-valued fields, high at offset 0 and low at offset 4,
 * which OSBase reads and writes at the wrapped pointer. An instance either allocates its own block
 * or views memory held elsewhere.
 */
package com.ibm.oti.palmos;

public class FlpLongDouble extends MemPtr
{
  /**
   * This stride is used both for allocation and by getElementAt, so element i of an array starts
   * at i * 8; for example, index 2 starts at byte 16.
   */
  public static final int sizeof = 8;
  public static final int high = 0;
  public static final int low = 4;
  public static final FlpLongDouble NULL = new FlpLongDouble(0);

  /**
    This constructor allocates a struct.
  */
  public FlpLongDouble()
  {
      super();
      alloc(sizeof);
  }

  /**
    This constructor allocates a contiguous array of <code>max</code> structs.
    Individual structs in the array can be accessed using
    <code>getElementAt</code>.
  */
  static public FlpLongDouble newArray(int max)
  {
      FlpLongDouble FlpLongDouble = new FlpLongDouble(0);
      FlpLongDouble.alloc(sizeof * max);
      return FlpLongDouble;
  }

  public FlpLongDouble(MemPtr base, int offset)
  {
      super(base, offset);
  }

  public FlpLongDouble(int pointer)
  {
      super(pointer);
  }

  public FlpLongDouble(MemPtr p)
  {
      super(p);
  }

  public FlpLongDouble getElementAt(int index)
  {
      FlpLongDouble current = new FlpLongDouble(0);
      current.baseOn(this, index * sizeof);
      return current;
  }

  /**
   * The accessors use the literal offsets 0 and 4, so editing high or low alone does not move
   * them.
   */
  public void setHigh(int v)
  {
      OSBase.setLong(pointer + 0, v);
  }

  public int getHigh()
  {
      return OSBase.getLong(pointer + 0);
  }

  public void setLow(int v)
  {
      OSBase.setLong(pointer + 4, v);
  }

  public int getLow()
  {
      return OSBase.getLong(pointer + 4);
  }
}
