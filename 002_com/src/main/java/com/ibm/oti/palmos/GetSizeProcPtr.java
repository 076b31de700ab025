/*
 * Wraps an address and reads theQ, the pointer stored at offset 0.
 */
package com.ibm.oti.palmos;

public class GetSizeProcPtr extends MemPtr {

	public static final int theQ = 0;

public GetSizeProcPtr(int i) {
	super(i);
}

public MemPtr getTheQ() {
	return new MemPtr(OSBase.getPointer(pointer+theQ));
}
}
