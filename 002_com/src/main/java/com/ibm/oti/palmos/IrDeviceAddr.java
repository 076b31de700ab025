/*
 * Overlays one 4-byte device address three ways at offset 0: as 4 bytes, as two 16-bit values, or
 * as one 32-bit value. Every view shares the same bytes, so a write through one is seen by all.
 */
package com.ibm.oti.palmos;

public class IrDeviceAddr extends MemPtr {

  public static final int sizeof = 4;

  public static final int u8 = 0;
  public static final int u8Length = 4;
  public static final int u16 = 0;
  public static final int u16Length = 2;
  public static final int u32 = 0;

  /**
   * Reads the same 4 bytes as getU32, but through getLong instead of getULong.
   */
  public int getIrDeviceAddr() {
    return OSBase.getLong(pointer);
  }

  public static final IrDeviceAddr NULL = new IrDeviceAddr(0);

  public IrDeviceAddr() {
    super();
    alloc(sizeof);
  }

  public static IrDeviceAddr newArray(int n) {
    IrDeviceAddr ptr = new IrDeviceAddr(0);
    ptr.alloc(sizeof * n);
    return ptr;
  }

  public IrDeviceAddr(MemPtr t, int o) {
    super(t, o);
  }

  public IrDeviceAddr(int s) {
    super(s);
  }

  public IrDeviceAddr(MemPtr t) {
    super(t);
  }

  public IrDeviceAddr getElementAt(int idx) {
    IrDeviceAddr ref = new IrDeviceAddr(0);
    ref.baseOn(this, sizeof * idx);
    return ref;
  }

  /**
   * Returns a view sharing this memory, so writing a byte through it changes the value getU32
   * returns.
   */
  public Int8Ptr getU8() {
    return new Int8Ptr(this, u8);
  }

  public Int16Ptr getU16() {
    return new Int16Ptr(this, u16);
  }

  public void setU32(int value) {
    OSBase.setULong(pointer + u32, value);
  }

  public int getU32() {
    return OSBase.getULong(pointer + u32);
  }

}
