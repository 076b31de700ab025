/*
 * Error the cipher classes throw when an internal ShortBufferException occurs that their own
 * sizing should have prevented.
 */
package com.ibm.j9.satsa.lang;

public class InternalError extends VirtualMachineError 
{
	public InternalError() {}
	public InternalError(String s) { super(s); }
}
