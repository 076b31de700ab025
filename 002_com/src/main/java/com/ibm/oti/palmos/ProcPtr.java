/*
 * Wraps a raw address as a MemPtr subtype without adding any fields or methods.
 */
package com.ibm.oti.palmos;

public class ProcPtr extends MemPtr {

	public ProcPtr(int address) {
		super(address);
	}
}
