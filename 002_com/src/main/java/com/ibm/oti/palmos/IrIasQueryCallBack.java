/*
 * Wraps a callback parameter block at a given address; getA0 reads one unsigned byte at offset a0.
 */
package com.ibm.oti.palmos;

public class IrIasQueryCallBack extends MemPtr {       
    public static final int a0 = 0;
    public IrIasQueryCallBack(int pointer) {
        super(pointer);
    }

    /**
     * %A0 register on entry
     */
    public int getA0() {
        return OSBase.getUChar(pointer + a0);
    }
}
