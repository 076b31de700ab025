/*
 * Maps a 170-byte device list: a count byte, a reserved byte, and room for devLength entries of
 * IrDeviceInfo stored inline. 170 is 2 + 6 * 28.
 */
package com.ibm.oti.palmos;

public class IrDeviceList extends MemPtr {

  public static final int sizeof = 170;

  public static final int nItems = 0;
  public static final int reserved = 1;
  public static final int dev = 2;

  public static final int devLength = 6;

  public static final IrDeviceList NULL = new IrDeviceList(0);

  public IrDeviceList() {
    super();
    alloc(sizeof);
  }

  public static IrDeviceList newArray(int n) {
    IrDeviceList ptr = new IrDeviceList(0);
    ptr.alloc(sizeof * n);
    return ptr;
  }

  public IrDeviceList(MemPtr t, int o) {
    super(t, o);
  }

  public IrDeviceList(int s) {
    super(s);
  }

  public IrDeviceList(MemPtr t) {
    super(t);
  }

  public IrDeviceList getElementAt(int idx) {
    IrDeviceList ref = new IrDeviceList(0);
    ref.baseOn(this, sizeof * idx);
    return ref;
  }

  /**
   * The count is a single byte set through setUChar; nothing here ties it to devLength.
   */
  public void setNItems(int value) {
    OSBase.setUChar(pointer + nItems, value);
  }

  public int getNItems() {
    return OSBase.getUChar(pointer + nItems);
  }

  public void setReserved(int value) {
    OSBase.setUChar(pointer + reserved, value);
  }

  public int getReserved() {
    return OSBase.getUChar(pointer + reserved);
  }

  /**
   * Returns a view of the first inline entry at offset 2; further entries follow every 28 bytes,
   * IrDeviceInfo's stride used by getElementAt, up to index 5.
   */
  public IrDeviceInfo getDev() {
    return new IrDeviceInfo(this, dev);
  }

}
