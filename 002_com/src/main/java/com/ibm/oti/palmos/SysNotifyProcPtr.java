/*
 * Holds a pointer-only view whose getNotifyParamsP reads the address at offset 0 and wraps it as a
 * SysNotifyParamType.
 */
package com.ibm.oti.palmos;

public class SysNotifyProcPtr extends MemPtr {

  public static final int notifyParamsP = 0;
  
  public SysNotifyProcPtr(int pointer) {
    super(pointer);
  }

  public SysNotifyParamType getNotifyParamsP() {
    return new SysNotifyParamType(OSBase.getPointer(pointer + notifyParamsP));
  }
}
