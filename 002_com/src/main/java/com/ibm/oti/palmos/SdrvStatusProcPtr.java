package com.ibm.oti.palmos;

/**
 * Defines the SdrvStatusProcPtr stub type.
 */
public class SdrvStatusProcPtr extends MemPtr {
	/** offset of the drvrDataP field **/
	public final static int drvrDataP = 0;

public SdrvStatusProcPtr(int address){
	super(address);
}
/**
 * Dereferences the 4-byte pointer at offset 0 and wraps that address.
 */
public MemPtr getDrvrDataP(){
	return new MemPtr(OSBase.getPointer(pointer+0));
}
}
