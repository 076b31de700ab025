/*
 * Maps a 28-byte device entry: a 4-byte device address, a 1-byte length, and a 23-byte xid area.
 * The address and xid come back as views into this record, not copies.
 */
package com.ibm.oti.palmos;

public class IrDeviceInfo extends MemPtr {

  public static final int sizeof = 28;

  public static final int hDevice = 0;
  public static final int len = 4;
  /**
   * xid runs from 5 for xidLength 23 bytes, ending at 28, which is sizeof.
   */
  public static final int xid = 5;

  public static final int xidLength = 23;

  public static final IrDeviceInfo NULL = new IrDeviceInfo(0);

  public IrDeviceInfo() {
    super();
    alloc(sizeof);
  }

  public static IrDeviceInfo newArray(int n) {
    IrDeviceInfo ptr = new IrDeviceInfo(0);
    ptr.alloc(sizeof * n);
    return ptr;
  }

  public IrDeviceInfo(MemPtr t, int o) {
    super(t, o);
  }

  public IrDeviceInfo(int s) {
    super(s);
  }

  public IrDeviceInfo(MemPtr t) {
    super(t);
  }

  public IrDeviceInfo getElementAt(int idx) {
    IrDeviceInfo ref = new IrDeviceInfo(0);
    ref.baseOn(this, sizeof * idx);
    return ref;
  }

  /**
   * A view at offset 0 inside this entry, so setU32 on it rewrites this entry's address.
   */
  public IrDeviceAddr getHDevice() {
    return new IrDeviceAddr(this, hDevice);
  }

  public void setLen(int value) {
    OSBase.setUChar(pointer + len, value);
  }

  public int getLen() {
    return OSBase.getUChar(pointer + len);
  }

  /**
   * Returns a byte view at offset 5; only len is stored beside it, and nothing here limits it to
   * xidLength.
   */
  public Int8Ptr getXid() {
    return new Int8Ptr(this, xid);
  }

}
