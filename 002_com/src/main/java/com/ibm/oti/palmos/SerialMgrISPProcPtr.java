package com.ibm.oti.palmos;

/**
 * Defines the SerialMgrISPProcPtr stub type.
 */
public class SerialMgrISPProcPtr extends MemPtr {
	/** offset of the portP field **/
	public final static int portP = 0;

public SerialMgrISPProcPtr(int address){
	super(address);
}
/**
 * Wraps the address stored at offset 0, not the stub's own address.
 */
public MemPtr getPortP(){
	return new MemPtr(OSBase.getPointer(pointer+0));
}
}
