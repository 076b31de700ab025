package com.ibm.oti.palmos;

/**
 * Defines the SdrvOpenProcPtr stub type.
 */
public class SdrvOpenProcPtr extends MemPtr {
	/** offset of the drvrDataP field **/
	public final static int drvrDataP = 0;
	/** offset of the baudRate field **/
	public final static int baudRate = 4;
	/** offset of the portP field **/
	public final static int portP = 8;
	/** offset of the saveDataProc field **/
	public final static int saveDataProc = 12;

public SdrvOpenProcPtr(int address){
	super(address);
}
/** This field should be a PtrPtr **/
public PtrPtr getDrvrDataP(){
	return new PtrPtr(OSBase.getPointer(pointer+0));
}
/**
 * This is an unsigned 32-bit value held in a Java int. Rates at or above 2^31 read negative, so
 * use value & 0xFFFFFFFFL for the magnitude.
 */
public int getBaudRate(){
	return OSBase.getULong(pointer+4);
}
/** This field should be a MemPtr **/
public MemPtr getPortP(){
	return new MemPtr(OSBase.getPointer(pointer+8));
}
/** This field should be a MemPtr **/
public MemPtr getSaveDataProc(){
	return new MemPtr(OSBase.getPointer(pointer+12));
}
}
