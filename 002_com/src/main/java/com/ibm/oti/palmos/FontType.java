/*
 * Maps a 26-byte native font header as thirteen 16-bit fields at even offsets 0 through 24, each
 * read and written with OSBase getShort and setShort at the wrapped pointer. The no-argument
 * constructor and newArray allocate memory, while the pointer and base-plus-offset constructors
 * view memory that already exists. An array is one block of sizeof * max bytes, and getElementAt
 * bases a fresh wrapper on the chosen element.
 */
package com.ibm.oti.palmos;

public class FontType extends MemPtr
{
  /**
   * This equals the offset of the last field (24) plus its 2 bytes, so changing the field list
   * means changing this stride as well.
   */
  public static final int sizeof = 26;
  public static final int fontType = 0;
  public static final int firstChar = 2;
  public static final int lastChar = 4;
  public static final int maxWidth = 6;
  public static final int kernMax = 8;
  public static final int nDescent = 10;
  public static final int fRectWidth = 12;
  public static final int fRectHeight = 14;
  public static final int owTLoc = 16;
  public static final int ascent = 18;
  public static final int descent = 20;
  public static final int leading = 22;
  public static final int rowWords = 24;
  /**
   * This shared instance wraps address 0, and unlike the no-argument constructor it allocates
   * nothing.
   */
  public static final FontType NULL = new FontType(0);

  /**
    This constructor allocates a struct.
  */
  public FontType()
  {
      super();
      alloc(sizeof);
  }

  /**
    This constructor allocates a contiguous array of <code>max</code> structs.
    Individual structs in the array can be accessed using
    <code>getElementAt</code>.
  */
  static public FontType newArray(int max)
  {
      // The wrapper is built on address 0 first so that the allocating constructor is bypassed and
      // alloc runs once with the whole array size; for example, max 4 gives 104 bytes.
      FontType FontType = new FontType(0);
      FontType.alloc(sizeof * max);
      return FontType;
  }

  public FontType(MemPtr base, int offset)
  {
      super(base, offset);
  }

  public FontType(int pointer)
  {
      super(pointer);
  }

  public FontType(MemPtr p)
  {
      super(p);
  }

  public FontType getElementAt(int index)
  {
      // Each call creates a new wrapper, so holding the result does not change this object's
      // pointer.
      FontType current = new FontType(0);
      current.baseOn(this, index * sizeof);
      return current;
  }

  /**
   * The getters and setters use literal offsets rather than the constants above, so both must be
   * edited together if the layout changes.
   */
  public void setFontType(int v)
  {
      OSBase.setShort(pointer + 0, v);
  }

  public int getFontType()
  {
      return OSBase.getShort(pointer + 0);
  }

  public void setFirstChar(int v)
  {
      OSBase.setShort(pointer + 2, v);
  }

  public int getFirstChar()
  {
      return OSBase.getShort(pointer + 2);
  }

  public void setLastChar(int v)
  {
      OSBase.setShort(pointer + 4, v);
  }

  public int getLastChar()
  {
      return OSBase.getShort(pointer + 4);
  }

  public void setMaxWidth(int v)
  {
      OSBase.setShort(pointer + 6, v);
  }

  public int getMaxWidth()
  {
      return OSBase.getShort(pointer + 6);
  }

  public void setKernMax(int v)
  {
      OSBase.setShort(pointer + 8, v);
  }

  public int getKernMax()
  {
      return OSBase.getShort(pointer + 8);
  }

  public void setNDescent(int v)
  {
      OSBase.setShort(pointer + 10, v);
  }

  public int getNDescent()
  {
      return OSBase.getShort(pointer + 10);
  }

  public void setFRectWidth(int v)
  {
      OSBase.setShort(pointer + 12, v);
  }

  public int getFRectWidth()
  {
      return OSBase.getShort(pointer + 12);
  }

  public void setFRectHeight(int v)
  {
      OSBase.setShort(pointer + 14, v);
  }

  public int getFRectHeight()
  {
      return OSBase.getShort(pointer + 14);
  }

  public void setOwTLoc(int v)
  {
      OSBase.setShort(pointer + 16, v);
  }

  public int getOwTLoc()
  {
      return OSBase.getShort(pointer + 16);
  }

  public void setAscent(int v)
  {
      OSBase.setShort(pointer + 18, v);
  }

  public int getAscent()
  {
      return OSBase.getShort(pointer + 18);
  }

  public void setDescent(int v)
  {
      OSBase.setShort(pointer + 20, v);
  }

  public int getDescent()
  {
      return OSBase.getShort(pointer + 20);
  }

  public void setLeading(int v)
  {
      OSBase.setShort(pointer + 22, v);
  }

  public int getLeading()
  {
      return OSBase.getShort(pointer + 22);
  }

  public void setRowWords(int v)
  {
      OSBase.setShort(pointer + 24, v);
  }

  public int getRowWords()
  {
      return OSBase.getShort(pointer + 24);
  }
}
