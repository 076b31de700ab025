/*
 * Wraps an address and reads the pointer stored at its offset 0.
 */
package com.ibm.oti.palmos;

public class GetCharF extends MemPtr {

	public static final int a0 = 0;

public GetCharF(int i) {
	super(i);
}

public MemPtr getA0() {
	return new MemPtr(OSBase.getPointer(pointer+a0));
}
}
