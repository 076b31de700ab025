/*
 * Reads the address stored at offset 0 of the wrapped memory and returns it as a new
 * PrgCallbackData view.
 */
package com.ibm.oti.palmos;

public class PrgCallbackFunc extends MemPtr {

	public static final int cbP                 = 0;

	public PrgCallbackFunc(int address) {
		super(address);
	}
	
	public PrgCallbackData getCbP() {
		return new PrgCallbackData(OSBase.getPointer(pointer + cbP));
	}

}
