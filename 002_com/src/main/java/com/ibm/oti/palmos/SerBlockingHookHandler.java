package com.ibm.oti.palmos;

/**
 * Defines the SerBlockingHookHandler stub type.
 */
public class SerBlockingHookHandler extends MemPtr {
	/** offset of the userRef field **/
	public final static int userRef = 0;

public SerBlockingHookHandler(int address){
	super(address);
}
/**
 * Unsigned 32-bit held in an int, so values from 2^31 up read negative.
 */
public int getUserRef(){
	return OSBase.getULong(pointer+0);
}
}
