/*
 * Wraps a raw address as a typed MemPtr without field accessors.
 */
package com.ibm.oti.palmos;

public class HwrInitProcPtr extends MemPtr {
	public HwrInitProcPtr(int address) { super(address); }
}
