/*
 * Reads the command word and the parameter-block address from a native argument record; it has no
 * allocating constructor and is built only from an address.
 */
package com.ibm.oti.palmos;

public class AlmAlarmProcPtr extends MemPtr {
    
    public final static int almProcCmd = 0;
    public final static int paramP = 2;
    
    public AlmAlarmProcPtr(int pointer) {
        super(pointer);
    }
    
    public int getAlmProcCmd() {
        return OSBase.getUShort(pointer + almProcCmd);
    }

    public SysAlarmTriggeredParamType getParamP() {
        return new SysAlarmTriggeredParamType(OSBase.getPointer(pointer + paramP));
    }
}
