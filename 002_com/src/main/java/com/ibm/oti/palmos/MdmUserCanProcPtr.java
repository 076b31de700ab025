/*
 * Reads one unsigned 32-bit value at the wrapped address and allocates nothing.
 */
package com.ibm.oti.palmos;

public class MdmUserCanProcPtr extends MemPtr {

	public static final int userRef = 0;
	
	public MdmUserCanProcPtr(int i) {
		super(i);
	}
	public int getUserRef() {
		return getULong(pointer + userRef);
	}
}
