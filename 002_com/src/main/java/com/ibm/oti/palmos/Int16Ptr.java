/*
 * Treats native memory as an array of 16-bit values, with signed and unsigned access by index and
 * bulk copies to and from Java short arrays. Element i always lies at pointer + 2 * i.
 */
package com.ibm.oti.palmos;

public class Int16Ptr extends MemPtr {

  public static final int sizeof = 2;

  public static final Int16Ptr NULL = new Int16Ptr(0);

  public Int16Ptr() {
    super();
    alloc(sizeof);
  }

  public static Int16Ptr newArray(int n) {
    Int16Ptr ptr = new Int16Ptr(0);
    ptr.alloc(sizeof * n);
    return ptr;
  }

  /**
   * Allocates 2 bytes per element and then copies every short; an empty array requests zero bytes.
   */
  public Int16Ptr(short[] shortRegion) {
    super();
    alloc(sizeof * shortRegion.length);
    setShortRegion(0, shortRegion.length, shortRegion);
  }

  public Int16Ptr(int s) {
    super(s);
  }

  public Int16Ptr(MemPtr t, int o) {
    super(t, o);
  }

  public Int16Ptr(MemPtr t) {
    super(t);
  }

  /**
   * Allocates a single element and stores value there, giving a one-slot block for calls that
   * expect an address.
   */
  public static Int16Ptr fromValue(int value) {
    Int16Ptr tmp = new Int16Ptr();
    tmp.setShortAt(0, value);
    return tmp;
  }

  public int getShortAt(int idx) {
    return OSBase.getShort(pointer + (sizeof * idx));
  }

  public void setShortAt(int idx, int value) {
    OSBase.setShort(pointer + (sizeof * idx), value);
  }

  public int getUShortAt(int idx) {
    return OSBase.getUShort(pointer + (sizeof * idx));
  }

  public void setUShortAt(int idx, int value) {
    OSBase.setUShort(pointer + (sizeof * idx), value);
  }

  /**
   * start counts elements, not bytes: start 3, length 2 reads offsets 6 and 8 into tmp[0] and
   * tmp[1]; a negative length throws NegativeArraySizeException.
   */
  public short[] getShortRegion(int start, int length) {
    short[] tmp = new short[length];
    int offset;
    offset = sizeof * start;
    for (int i = 0; length-- > 0; i++) {
      tmp[i] = (short) OSBase.getShort(pointer + offset);
      offset += sizeof;
    }
    return tmp;
  }

  /**
   * value must hold at least length entries, or ArrayIndexOutOfBoundsException is thrown after the
   * earlier slots have already been written.
   */
  public void setShortRegion(int start, int length, short[] value) {
    int offset;
    offset = sizeof * start;
    for (int i = 0; length-- > 0; i++) {
      OSBase.setShort(pointer + offset, value[i]);
      offset += sizeof;
    }
  }

}
