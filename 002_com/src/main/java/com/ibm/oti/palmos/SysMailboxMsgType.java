/*
 * Describes a 12-byte native message record whose only accessor, getData, returns an Int32Ptr
 * constructed over this record at offset 0, so the message body is read and written through that
 * pointer type.
 */
package com.ibm.oti.palmos;

public class SysMailboxMsgType extends MemPtr {
  
  public static final int sizeof = 12;
  public static final SysMailboxMsgType NULL = new SysMailboxMsgType(0);
  public static final int data = 0;
  /**
   * This evaluates to 3 because data is 0. Three 32-bit values span exactly the 12 bytes of
   * sizeof.
   */
  public static final int dataLength = data + 3;
  
  public SysMailboxMsgType() {
    alloc(sizeof);
  }
  
  public static SysMailboxMsgType newArray(int n) {
    SysMailboxMsgType p = new SysMailboxMsgType(0);
    p.alloc(n * sizeof);
    return p;
  }

  public SysMailboxMsgType(MemPtr p, int offset) {
    super(p, offset);
  }
  
  public SysMailboxMsgType(int pointer) {
    super(pointer);
  }
  
  public SysMailboxMsgType(MemPtr p) {
    super(p);
  }
  
  public SysMailboxMsgType getElementAt(int index) {
    SysMailboxMsgType p = new SysMailboxMsgType(0);
    p.baseOn(this, index * sizeof);
    return p;
  }  
  
  public Int32Ptr getData() {
    return new Int32Ptr(this, data);
  }
}
