/*
 * Reads a native block through a pointer-only constructor: an unsigned 16-bit refNum at offset 0
 * and, at offset 2, an address that getEntryP wraps as a library table entry.
 */
package com.ibm.oti.palmos;

public class SysLibEntryProcPtr extends MemPtr {

  public static final int refNum = 0;
  public static final int entryP = 2;
  
  public SysLibEntryProcPtr(int pointer) {
		super(pointer);
	}
  
  public int getRefNum() {
    return OSBase.getUShort(pointer + refNum);
  }
  
  public SysLibTblEntryType getEntryP() {
    return new SysLibTblEntryType(OSBase.getPointer(pointer + entryP));
  }
}
