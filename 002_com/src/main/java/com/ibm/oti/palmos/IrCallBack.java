/*
 * Views two 4-byte address slots, at offsets 0 and 4, as an IrConnect and an IrCallBackParms; it
 * only wraps an existing address.
 */
package com.ibm.oti.palmos;

public class IrCallBack extends MemPtr {

  public static final int a0 = 0;
  public static final int a1 = 4;

  public IrCallBack(int s) {
    super(s);
  }

  public IrConnect getA0() {
    return new IrConnect(OSBase.getPointer(pointer + a0));
  }

  public IrCallBackParms getA1() {
    return new IrCallBackParms(OSBase.getPointer(pointer + a1));
  }

}
