/*
 * Wraps a native address and reads its first 32-bit word as the user reference value.
 */
package com.ibm.oti.palmos;

public class BlockingHookProcPtr extends MemPtr {
    
    public final static int userRef = 0;
    
    public BlockingHookProcPtr(int address) {
        super(address);
    }
        
    public int getUserRef() {
        return OSBase.getULong(pointer + userRef);
    }
}
