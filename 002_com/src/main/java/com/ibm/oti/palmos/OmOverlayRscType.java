/*
 * Views a 16-byte overlay resource entry and exposes its five fields as getter and setter pairs at
 * pointer plus a fixed offset. Arrays of entries are allocated with newArray and stepped through
 * with getElementAt.
 */
package com.ibm.oti.palmos;

public class OmOverlayRscType extends MemPtr {
  public final static OmOverlayRscType NULL = new OmOverlayRscType(0);
  public final static int sizeof = 16;

  public OmOverlayRscType() { alloc(sizeof); }
  public static OmOverlayRscType newArray(int size) {
	OmOverlayRscType ptr = new OmOverlayRscType(0);
	ptr.alloc(sizeof * size);
	return ptr;
  }

  // Definition offsets
  public final static int overlayType = 0;
  /**
   * The offsets leave no padding: overlayType fills bytes 0-1, rscType 2-5, rscID 6-7, rscLength
   * 8-11 and rscChecksum 12-15, which adds up to sizeof.
   */
  public final static int rscType = 2;
  public final static int rscID = 6;
  public final static int rscLength = 8;
  public final static int rscChecksum = 12;

  public OmOverlayRscType(MemPtr base, int offset) { super(base,offset); }
  public OmOverlayRscType(int pointer) { super(pointer); }
  public OmOverlayRscType(MemPtr base) { super(base); }

  public OmOverlayRscType getElementAt(int index) {
	OmOverlayRscType ptr = new OmOverlayRscType(0);
	// Element 3 begins 3 * 16 = 48 bytes past this object's start.
	ptr.baseOn(this,index * sizeof);
	return ptr;
  }

  // Accessors
  public void setOverlayType(int value) { setUShort(pointer + overlayType,value); }
  public int getOverlayType() { return getUShort(pointer + overlayType); }
  /**
   * rscType sits at the unaligned offset 2 and uses the unsigned-long accessors, so it spans four
   * bytes up to rscID.
   */
  public void setRscType(int value) { setULong(pointer + rscType,value); }
  public int getRscType() { return getULong(pointer + rscType); }
  public void setRscID(int value) { setUShort(pointer + rscID,value); }
  public int getRscID() { return getUShort(pointer + rscID); }
  public void setRscLength(int value) { setULong(pointer + rscLength,value); }
  public int getRscLength() { return getULong(pointer + rscLength); }
  public void setRscChecksum(int value) { setULong(pointer + rscChecksum,value); }
  public int getRscChecksum() { return getULong(pointer + rscChecksum); }

}
