/*
 * Gives typed access to a 2-byte record holding a command byte at offset 0 and a filler byte at
 * offset 1. It uses the same allocation and wrapping constructors as the other record classes, and
 * getElementAt moves 2 bytes per index.
 */
package com.ibm.oti.palmos;

public class SysPktWriteMemRspType extends MemPtr {
  public static final int sizeof = 2; //sizeof(SysPktWriteMemRspType)
  public static final int command = 0; //baseclass offset
  public static final int _filler = 1; //baseclass offset
  public static final SysPktWriteMemRspType NULL = new SysPktWriteMemRspType(0); //null object
  
  public SysPktWriteMemRspType() {
    super();
    alloc(sizeof);
  }
  public static SysPktWriteMemRspType newArray(int nElem) {
    SysPktWriteMemRspType a = new SysPktWriteMemRspType(0);
    a.alloc(sizeof * nElem);
    return a;
  }
  public SysPktWriteMemRspType(MemPtr p, int offset) {
    super(p, offset);
  }
  public SysPktWriteMemRspType(int i) {
    super(i);
  }
  public SysPktWriteMemRspType(MemPtr p) {
    super(p);
  }
  public SysPktWriteMemRspType getElementAt(int index) {
    SysPktWriteMemRspType p = new SysPktWriteMemRspType(0);
    // Index 5 places the view 5 * 2 = 10 bytes past this record's start, and index is not checked
    // against the count given to newArray.
    p.baseOn(this, index*sizeof);
    return p;
  }  
  public void setCommand(int command) {
    setUChar(pointer + SysPktWriteMemRspType.command, command);
  }  
  public int getCommand() {
    return getUChar(pointer + SysPktWriteMemRspType.command);
  }  
  public void set_filler(int _filler) {
    setUChar(pointer + SysPktWriteMemRspType._filler, _filler);
  }  
  public int get_filler() {
    return getUChar(pointer + SysPktWriteMemRspType._filler);
  }  
}
