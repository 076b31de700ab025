package com.ibm.oti.palmos;

/**
 * Defines the SdrvCloseProcPtr stub type.
 */
public class SdrvCloseProcPtr extends MemPtr {
	/** offset of the drvrDataP field **/
	public final static int drvrDataP = 0;

public SdrvCloseProcPtr(int address){
	super(address);
}
/**
 * Dereferences the 4-byte pointer stored at offset 0 and wraps that address.
 */
public MemPtr getDrvrDataP(){
	return new MemPtr(OSBase.getPointer(pointer+0));
}
}
