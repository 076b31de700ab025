package com.ibm.oti.palmos;

/**
 * Defines the SerWakeupHandler stub type.
 */
public class SerWakeupHandler extends MemPtr {
	/** offset of the refCon field **/
	public final static int refCon = 0;

public SerWakeupHandler(int address){
	super(address);
}
/**
 * Unsigned 32-bit held in an int, so values from 2^31 up read negative.
 */
public int getRefCon(){
	return OSBase.getULong(pointer+0);
}
}
