/*
 * Models an 18-byte native notification record: a 32-bit notify type at 0, a 32-bit broadcaster at
 * 4, two pointers at 8 and 12, and two single bytes at 16 and 17. The pointer fields hold bare
 * addresses, so the details and user data live in separate memory that this record only refers to.
 * Every accessor reads or writes through OSBase at pointer plus a constant offset.
 */
package com.ibm.oti.palmos;

public class SysNotifyParamType extends MemPtr {

  public static final int sizeof = 18;
  public static final SysNotifyParamType NULL = new SysNotifyParamType(0);
  public static final int notifyType = 0;
  public static final int broadcaster = 4;
  public static final int notifyDetailsP = 8;
  public static final int userDataP = 12;
  public static final int handled = 16;
  public static final int reserved2 = 17;

  public SysNotifyParamType() {
    alloc(sizeof);
  }
  
  /**
   * n = 2 allocates 36 bytes. Because 18 is not a multiple of 4, the second record starts at
   * offset 18.
   */
  public static SysNotifyParamType newArray(int n) {
    SysNotifyParamType p = new SysNotifyParamType(0);
    p.alloc(n * sizeof);
    return p;
  }
  
  public SysNotifyParamType(MemPtr p, int offset) {
    super(p, offset);
  }
  
  public SysNotifyParamType(int pointer) {
    super(pointer);
  }
  
  public SysNotifyParamType(MemPtr p) {
    super(p);
  }
  
  /**
   * Index 2 gives baseOn an offset of 36.
   */
  public SysNotifyParamType getElementAt(int index) {
    SysNotifyParamType p = new SysNotifyParamType(0);
    p.baseOn(this, index * sizeof);
    return p;
  }  
  
  public void setNotifyType(int x) {
    OSBase.setULong(pointer + notifyType, x);
  }

  public int getNotifyType() {
    return OSBase.getULong(pointer + notifyType);
  }
  
  public void setBroadcaster(int x) {
    OSBase.setULong(pointer + broadcaster, x);
  }

  public int getBroadcaster() {
	return OSBase.getULong(pointer + broadcaster);
  }

  /**
   * Stores only p.pointer at offset 8, so a null p throws NullPointerException and nothing is
   * written.
   */
  public void setNotifyDetailsP(MemPtr p) {
    OSBase.setPointer(pointer + notifyDetailsP, p.pointer);
  }
  
  /**
   * The details are returned as an untyped MemPtr. Each call wraps the stored address in a new
   * object, and the caller picks the concrete record type.
   */
  public MemPtr getNotifyDetailsP() {
    return new MemPtr(OSBase.getPointer(pointer + notifyDetailsP));
  }
  
  public void setUserDataP(MemPtr p) {
    OSBase.setPointer(pointer + userDataP, p.pointer);
  }
  
  public MemPtr getUserDataP() {
    return new MemPtr(OSBase.getPointer(pointer + userDataP));
  }
  
  /**
   * handled is one unsigned byte at offset 16, and reserved2 is the next byte at 17, the end of
   * the record.
   */
  public void setHandled(int x) {
    OSBase.setUChar(pointer+ handled, x);
  }
  
  public int getHandled() {
    return OSBase.getUChar(pointer + handled);
  }
  
  public void setReserved2(int x) {
    OSBase.setUChar(pointer + reserved2, x);
  }
  
  public int getReserved2() {
    return OSBase.getUChar(pointer + reserved2);
  }
}
