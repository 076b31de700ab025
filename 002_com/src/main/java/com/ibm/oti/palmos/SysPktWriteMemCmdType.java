/*
 * Gives typed access to an 8-byte record: a command byte at offset 0, a filler byte at 1, a
 * four-byte address at 2 and a two-byte count at 6. Each accessor adds its field offset to the
 * inherited pointer and goes through the MemPtr read and write helpers. The record is either
 * requested through the no-argument constructor or newArray, or wrapped around existing memory by
 * the other constructors, and getElementAt steps through an array in 8-byte strides.
 */
package com.ibm.oti.palmos;

public class SysPktWriteMemCmdType extends MemPtr {
  /**
   * Matches the end of the last field: numBytes starts at 6 and is two bytes wide, so 6 + 2 = 8.
   */
  public static final int sizeof = 8; //sizeof(SysPktWriteMemCmdType)
  public static final int command = 0; //baseclass offset
  public static final int _filler = 1; //baseclass offset
  public static final int address = 2; //baseclass offset
  public static final int numBytes = 6; //baseclass offset
  public static final SysPktWriteMemCmdType NULL = new SysPktWriteMemCmdType(0); //null object
  
  public SysPktWriteMemCmdType() {
    super();
    alloc(sizeof);
  }
  public static SysPktWriteMemCmdType newArray(int nElem) {
    SysPktWriteMemCmdType a = new SysPktWriteMemCmdType(0);
    // Example: nElem 4 requests 4 * 8 = 32 bytes, and nElem 0 requests none.
    a.alloc(sizeof * nElem);
    return a;
  }
  public SysPktWriteMemCmdType(MemPtr p, int offset) {
    super(p, offset);
  }
  public SysPktWriteMemCmdType(int i) {
    super(i);
  }
  public SysPktWriteMemCmdType(MemPtr p) {
    super(p);
  }
  public SysPktWriteMemCmdType getElementAt(int index) {
    SysPktWriteMemCmdType p = new SysPktWriteMemCmdType(0);
    p.baseOn(this, index*sizeof);
    return p;
  }  
  public void setCommand(int command) {
    setUChar(pointer + SysPktWriteMemCmdType.command, command);
  }  
  public int getCommand() {
    return getUChar(pointer + SysPktWriteMemCmdType.command);
  }  
  public void set_filler(int _filler) {
    setUChar(pointer + SysPktWriteMemCmdType._filler, _filler);
  }  
  public int get_filler() {
    return getUChar(pointer + SysPktWriteMemCmdType._filler);
  }  
  public void setAddress(MemPtr address) {
    setPointer(pointer + SysPktWriteMemCmdType.address, address.pointer);
  }  
  public MemPtr getAddress() {
    return new MemPtr(getPointer(pointer + SysPktWriteMemCmdType.address));
  }  
  public void setNumBytes(int numBytes) {
    setUShort(pointer + SysPktWriteMemCmdType.numBytes, numBytes);
  }  
  public int getNumBytes() {
    return getUShort(pointer + SysPktWriteMemCmdType.numBytes);
  }  
}
