/*
 * Handle wrapper with zero declared size; its no-argument constructor allocates nothing and leaves
 * address 0.
 */
package com.ibm.oti.palmos;

public class MemHand extends MemPtr {

	public static final int sizeof = 0;
	public static final MemHand NULL = new MemHand(0);
	
	public MemHand() {
	}
	public MemHand(MemPtr memPtr, int i) {
		super(memPtr, i);
	}
	public MemHand(int i) {
		super(i);
	}
	public MemHand(MemPtr memPtr) {
		super(memPtr);
	}
}
