package com.ibm.oti.palmos;

/**
 * Defines the SdrvControlProcPtr stub type.
 */
public class SdrvControlProcPtr extends MemPtr {
	/** offset of the drvrDataP field **/
	public final static int drvrDataP = 0;
	/** offset of the controlCode field **/
	public final static int controlCode = 4;
	/** offset of the controlDataP field **/
	public final static int controlDataP = 6;
	/** offset of the controlDataLenP field **/
	public final static int controlDataLenP = 10;

public SdrvControlProcPtr(int address){
	super(address);
}
public MemPtr getDrvrDataP(){
	return new MemPtr(OSBase.getPointer(pointer+0));
}
/**
 * controlCode is only 2 bytes, so controlDataP follows at 6 rather than 8. The layout has no
 * 4-byte alignment padding.
 */
public int getControlCode(){
	return OSBase.getUShort(pointer+4);
}
public MemPtr getControlDataP(){
	return new MemPtr(OSBase.getPointer(pointer+6));
}
/** This field should be a Int16Ptr **/
public Int16Ptr getControlDataLenP(){
	// Wraps the address stored at byte 10, not byte 10 itself.
	return new Int16Ptr(OSBase.getPointer(pointer+10));
}
}
