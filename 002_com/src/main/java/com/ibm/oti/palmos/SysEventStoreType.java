/*
 * Maps a 28-byte native record onto Java accessors: an embedded event structure fills bytes 0 to
 * 23, matching SysEventType.sizeof of 24, and an unsigned 32-bit id fills bytes 24 to 27. Each
 * getter or setter reads or writes through OSBase at this object's pointer plus a fixed offset.
 */
package com.ibm.oti.palmos;

public class SysEventStoreType extends MemPtr {
  
  public static final int sizeof = 28;
  public static final SysEventStoreType NULL = new SysEventStoreType(0);
  public static final int event = 0;
  public static final int id = 24;
  
  public SysEventStoreType() {
    alloc(sizeof);
  }
  
  public static SysEventStoreType newArray(int n) {
    SysEventStoreType p = new SysEventStoreType(0);
    p.alloc(n * sizeof);
    return p;
  }

  public SysEventStoreType(MemPtr p, int offset) {
    super(p, offset);
  }
  
  public SysEventStoreType(int pointer) {
    super(pointer);
  }
  
  public SysEventStoreType(MemPtr p) {
    super(p);
  }
  
  /**
   * Passes baseOn a byte offset of index times 28, so index 3 gives offset 84.
   */
  public SysEventStoreType getElementAt(int index) {
    SysEventStoreType p = new SysEventStoreType(0);
    p.baseOn(this, index * sizeof);
    return p;
  }  
  
  /**
   * Builds a SysEventType over this record at offset 0, the first 24 bytes, instead of reading the
   * event into Java fields.
   */
  public SysEventType getEvent() {
    return new SysEventType(this, event);
  }
  
  public void setId(int x) {
    OSBase.setULong(pointer + id, x);
  }
  
  public int getId() {
    return OSBase.getULong(pointer + id);
  } 
}
