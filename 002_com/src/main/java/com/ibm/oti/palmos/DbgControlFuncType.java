/*
 * Read-only view of a record at a given address: a four-byte handler ID at 0, a 16-bit op at 4,
 * and two stored pointers at 6 and 10 that are wrapped as pointer objects.
 */
package com.ibm.oti.palmos;

public class DbgControlFuncType extends MemPtr
{

	public final static int handlerID = 0;
	public final static int op = 4;
	public final static int paramP = 6;
	public final static int dwParamP = 10;

	public int getHandlerID()
	{
		return OSBase.getULong(pointer + handlerID);
	}

	public int getOp()
	{
		return OSBase.getUShort(pointer + op);
	}

	public MemPtr getParamP()
	{
		return new MemPtr(OSBase.getPointer(pointer + paramP));
	}

	public Int32Ptr getDwParamP()
	{
		return new Int32Ptr(OSBase.getPointer(pointer + dwParamP));
	}

	public DbgControlFuncType(int address)
	{
		super(address);
	}
}
