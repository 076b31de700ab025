/*
 * Wraps an 8-byte native record with two unsigned 32-bit depth values, the old depth at offset 0
 * and the new depth at offset 4. Reads and writes go straight through OSBase at pointer plus
 * offset.
 */
package com.ibm.oti.palmos;

public class SysNotifyDisplayChangeDetailsType extends MemPtr {

  public static final int sizeof = 8;
  public static final SysNotifyDisplayChangeDetailsType NULL = new SysNotifyDisplayChangeDetailsType(0);
  public static final int oldDepth = 0;
  public static final int newDepth = 4;
  
  /**
   * Passes the literal 8, which equals sizeof, so a single record holds both 4-byte depths.
   */
  public SysNotifyDisplayChangeDetailsType() {
    alloc(8);
  }
  
  /**
   * n = 3 allocates 24 bytes on an object first built with pointer 0.
   */
  public static SysNotifyDisplayChangeDetailsType newArray(int n) {
    SysNotifyDisplayChangeDetailsType p = new SysNotifyDisplayChangeDetailsType(0);
    p.alloc(sizeof * n);
    return p;
  }
  
  public SysNotifyDisplayChangeDetailsType(MemPtr p, int offset) {
    super(p, offset);
  }
  
  public SysNotifyDisplayChangeDetailsType(int pointer) {
    super(pointer);
  }
  
  public SysNotifyDisplayChangeDetailsType(MemPtr p) {
    super(p);
  }
  
  /**
   * Index 1 is based at offset 8, directly after the first record's new depth.
   */
  public SysNotifyDisplayChangeDetailsType getElementAt(int index) {
    SysNotifyDisplayChangeDetailsType p = new SysNotifyDisplayChangeDetailsType(0);
    p.baseOn(this, index * sizeof);
    return p;
  }  
  
  public void setOldDepth(int x) {
    OSBase.setULong(pointer + oldDepth, x);
  }
  
  public int getOldDepth() {
    return OSBase.getULong(pointer + oldDepth);
  }
  
  public void setNewDepth(int x) {
    OSBase.setULong(pointer + newDepth, x);
  }
  
  public int getNewDepth() {
    return OSBase.getULong(pointer + newDepth);
  }
}
