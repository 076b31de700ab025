/*
 * Reads a comparison callback's arguments from a native record: two addresses at offsets 0 and 4,
 * each wrapped as a MemPtr, and a 32-bit value at offset 8.
 */
package com.ibm.oti.palmos;

public class CmpFuncPtr extends MemPtr {
    
    public final static int a0 = 0;
    public final static int a1 = 4;
    public final static int other = 8;
    
    public CmpFuncPtr(int pointer) {
        super(pointer);
    }
    
    public MemPtr getA0() {
        return new MemPtr(OSBase.getPointer(pointer + a0));
    }
    
    public MemPtr getA1() {
        return new MemPtr(OSBase.getPointer(pointer + a1));
    }
    
    public int getOther() {
        return OSBase.getLong(pointer + other);
    }
}
