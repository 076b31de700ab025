/*
 * Treats native memory as an array of single bytes, with signed and unsigned access by index and
 * bulk copies to and from Java byte arrays. Because sizeof is 1, index and byte offset are the
 * same.
 */
package com.ibm.oti.palmos;

public class Int8Ptr extends MemPtr {

  public static final int sizeof = 1;

  public static final Int8Ptr NULL = new Int8Ptr(0);

  public Int8Ptr() {
    super();
    alloc(sizeof);
  }

  public static Int8Ptr newArray(int n) {
    Int8Ptr ptr = new Int8Ptr(0);
    ptr.alloc(sizeof * n);
    return ptr;
  }

  /**
   * Allocates one byte per array entry and then copies them all; nothing adds a terminating zero.
   */
  public Int8Ptr(byte[] charRegion) {
    super();
    alloc(sizeof * charRegion.length);
    setCharRegion(0, charRegion.length, charRegion);
  }

  public Int8Ptr(int s) {
    super(s);
  }

  public Int8Ptr(MemPtr t, int o) {
    super(t, o);
  }

  public Int8Ptr(MemPtr t) {
    super(t);
  }

  /**
   * Allocates one byte and stores value there through setCharAt.
   */
  public static Int8Ptr fromValue(int value) {
    Int8Ptr tmp = new Int8Ptr();
    tmp.setCharAt(0, value);
    return tmp;
  }

  public int getCharAt(int idx) {
    return OSBase.getChar(pointer + (sizeof * idx));
  }

  public void setCharAt(int idx, int value) {
    OSBase.setChar(pointer + (sizeof * idx), value);
  }

  public int getUCharAt(int idx) {
    return OSBase.getUChar(pointer + (sizeof * idx));
  }

  public void setUCharAt(int idx, int value) {
    OSBase.setUChar(pointer + (sizeof * idx), value);
  }

  /**
   * Each value read is cast to byte, keeping its low 8 bits; a negative length throws
   * NegativeArraySizeException.
   */
  public byte[] getCharRegion(int start, int length) {
    byte[] tmp = new byte[length];
    int offset;
    offset = sizeof * start;
    for (int i = 0; length-- > 0; i++) {
      tmp[i] = (byte) OSBase.getChar(pointer + offset);
      offset += sizeof;
    }
    return tmp;
  }

  /**
   * value must hold at least length entries, or the copy throws after the earlier bytes are
   * already written.
   */
  public void setCharRegion(int start, int length, byte[] value) {
    int offset;
    offset = sizeof * start;
    for (int i = 0; length-- > 0; i++) {
      OSBase.setChar(pointer + offset, value[i]);
      offset += sizeof;
    }
  }

}
