/*
 * Read-only view of a record at a given address: a data pointer at 0, a four-byte handler ID at 4
 * and a function pointer at 8 wrapped as a Callback.
 */
package com.ibm.oti.palmos;

public class DbgCtlEnumCallbackFunc extends MemPtr
{
	public final static int callbackDataP = 0;
	public final static int handlerID = 4;
	public final static int handlerFuncP = 8;

	public MemPtr getCallbackDataP()
	{
		return new MemPtr(OSBase.getPointer(pointer + callbackDataP));
	}

	public int getHandlerID()
	{
		return OSBase.getULong(pointer + handlerID);
	}

	public Callback getHandlerFuncP()
	{
		return new Callback(OSBase.getPointer(pointer + handlerFuncP));
	}

	public DbgCtlEnumCallbackFunc(int address)
	{
		super(address);
	}
}
