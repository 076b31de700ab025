/*
 * Gives read-only access to two 4-byte addresses at offsets 0 and 4 of a given address, each
 * wrapped in a new typed view.
 */
package com.ibm.oti.palmos;

public class PutStringF extends MemPtr {

	public static final int a0                     = 0;
	public static final int stringP                = 4;

	public PutStringF(int address) {
		super(address);
	}
	
	public MemPtr getA0() {
		return new MemPtr(OSBase.getPointer(pointer + a0));
	}

	public CharPtr getStringP() {
		return new CharPtr(OSBase.getPointer(pointer + stringP));
	}

}
