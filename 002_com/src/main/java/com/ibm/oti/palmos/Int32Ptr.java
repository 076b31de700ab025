/*
 * Treats native memory as an array of 32-bit values, with signed and unsigned access by index and
 * bulk copies to and from Java int arrays. Element i always lies at pointer + 4 * i.
 */
package com.ibm.oti.palmos;

public class Int32Ptr extends MemPtr {

  public static final int sizeof = 4;

  public static final Int32Ptr NULL = new Int32Ptr(0);

  public Int32Ptr() {
    super();
    alloc(sizeof);
  }

  public static Int32Ptr newArray(int n) {
    Int32Ptr ptr = new Int32Ptr(0);
    ptr.alloc(sizeof * n);
    return ptr;
  }

  /**
   * Allocates 4 bytes per element and then copies the whole array; an empty array requests zero
   * bytes.
   */
  public Int32Ptr(int[] longRegion) {
    super();
    alloc(sizeof * longRegion.length);
    setLongRegion(0, longRegion.length, longRegion);
  }

  public Int32Ptr(int s) {
    super(s);
  }

  public Int32Ptr(MemPtr t, int o) {
    super(t, o);
  }

  public Int32Ptr(MemPtr t) {
    super(t);
  }

  /**
   * Allocates one 4-byte slot and stores value there, giving an address that holds a single
   * number.
   */
  public static Int32Ptr fromValue(int value) {
    Int32Ptr tmp = new Int32Ptr();
    tmp.setLongAt(0, value);
    return tmp;
  }

  public int getLongAt(int idx) {
    return OSBase.getLong(pointer + (sizeof * idx));
  }

  public void setLongAt(int idx, int value) {
    OSBase.setLong(pointer + (sizeof * idx), value);
  }

  public int getULongAt(int idx) {
    return OSBase.getULong(pointer + (sizeof * idx));
  }

  public void setULongAt(int idx, int value) {
    OSBase.setULong(pointer + (sizeof * idx), value);
  }

  /**
   * start is an element index, so start 1, length 3 reads offsets 4, 8 and 12; a negative length
   * throws NegativeArraySizeException.
   */
  public int[] getLongRegion(int start, int length) {
    int[] tmp = new int[length];
    int offset;
    offset = sizeof * start;
    for (int i = 0; length-- > 0; i++) {
      tmp[i] = OSBase.getLong(pointer + offset);
      offset += sizeof;
    }
    return tmp;
  }

  /**
   * value needs at least length entries; if it is shorter, the exception comes after the earlier
   * slots are already written.
   */
  public void setLongRegion(int start, int length, int[] value) {
    int offset;
    offset = sizeof * start;
    for (int i = 0; length-- > 0; i++) {
      OSBase.setLong(pointer + offset, value[i]);
      offset += sizeof;
    }
  }

}
