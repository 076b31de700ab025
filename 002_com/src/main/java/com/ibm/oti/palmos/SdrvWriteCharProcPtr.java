package com.ibm.oti.palmos;

/**
 * Defines the SdrvWriteCharProcPtr stub type.
 */
public class SdrvWriteCharProcPtr extends MemPtr {
	/** offset of the drvrDataP field **/
	public final static int drvrDataP = 0;
	/** offset of the aChar field **/
	public final static int aChar = 4;

public SdrvWriteCharProcPtr(int address){
	super(address);
}
public MemPtr getDrvrDataP(){
	return new MemPtr(OSBase.getPointer(pointer+0));
}
/**
 * One unsigned byte after the 4-byte pointer, so the result is 0..255.
 */
public int getAChar(){
	return OSBase.getUChar(pointer+4);
}
}
