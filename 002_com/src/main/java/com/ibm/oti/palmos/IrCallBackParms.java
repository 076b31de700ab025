/*
 * Maps an 18-byte native record of single-byte codes, a receive buffer address with its 16-bit
 * length, and addresses of a packet and a device list. The record stores addresses rather than
 * embedded copies, so each getter wraps the stored address in a new view. Setters write only the
 * address, leaving the memory it names with the caller.
 */
package com.ibm.oti.palmos;

public class IrCallBackParms extends MemPtr {

  /**
   * 18 is reserved2 at 17 plus its single byte.
   */
  public static final int sizeof = 18;

  public static final int event = 0;
  public static final int reserved1 = 1;
  /**
   * rxBuff is a 4-byte address (2 to 6), followed by the 2-byte rxLen, which ends at packet's
   * offset 8.
   */
  public static final int rxBuff = 2;
  public static final int rxLen = 6;
  public static final int packet = 8;
  public static final int deviceList = 12;
  public static final int status = 16;
  public static final int reserved2 = 17;

  public static final IrCallBackParms NULL = new IrCallBackParms(0);

  public IrCallBackParms() {
    super();
    alloc(sizeof);
  }

  public static IrCallBackParms newArray(int n) {
    IrCallBackParms ptr = new IrCallBackParms(0);
    ptr.alloc(sizeof * n);
    return ptr;
  }

  public IrCallBackParms(MemPtr t, int o) {
    super(t, o);
  }

  public IrCallBackParms(int s) {
    super(s);
  }

  public IrCallBackParms(MemPtr t) {
    super(t);
  }

  public IrCallBackParms getElementAt(int idx) {
    IrCallBackParms ref = new IrCallBackParms(0);
    ref.baseOn(this, sizeof * idx);
    return ref;
  }

  public void setEvent(int value) {
    OSBase.setUChar(pointer + event, value);
  }

  public int getEvent() {
    return OSBase.getUChar(pointer + event);
  }

  public void setReserved1(int value) {
    OSBase.setUChar(pointer + reserved1, value);
  }

  public int getReserved1() {
    return OSBase.getUChar(pointer + reserved1);
  }

  /**
   * Stores value.pointer only, so the buffer must outlive this record's use of it; a null value
   * throws NullPointerException, so use Int8Ptr.NULL instead.
   */
  public void setRxBuff(Int8Ptr value) {
    OSBase.setPointer(pointer + rxBuff, value.pointer);
  }

  public Int8Ptr getRxBuff() {
    return new Int8Ptr(OSBase.getPointer(pointer + rxBuff));
  }

  public void setRxLen(int value) {
    OSBase.setUShort(pointer + rxLen, value);
  }

  public int getRxLen() {
    return OSBase.getUShort(pointer + rxLen);
  }

  /**
   * Like setRxBuff, this writes just the packet's address into the 4-byte slot at offset 8.
   */
  public void setPacket(IrPacket value) {
    OSBase.setPointer(pointer + packet, value.pointer);
  }

  public IrPacket getPacket() {
    return new IrPacket(OSBase.getPointer(pointer + packet));
  }

  public void setDeviceList(IrDeviceList value) {
    OSBase.setPointer(pointer + deviceList, value.pointer);
  }

  /**
   * Wraps whatever address is stored, which may be zero, in a new IrDeviceList without checking
   * it.
   */
  public IrDeviceList getDeviceList() {
    return new IrDeviceList(OSBase.getPointer(pointer + deviceList));
  }

  public void setStatus(int value) {
    OSBase.setUChar(pointer + status, value);
  }

  public int getStatus() {
    return OSBase.getUChar(pointer + status);
  }

  public void setReserved2(int value) {
    OSBase.setUChar(pointer + reserved2, value);
  }

  public int getReserved2() {
    return OSBase.getUChar(pointer + reserved2);
  }

}
