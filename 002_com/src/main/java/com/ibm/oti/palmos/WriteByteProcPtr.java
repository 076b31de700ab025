/*
 * Read-only view of the write-byte callback's parameter block. It reads the queue pointer at
 * offset 0, an unsigned byte at 4 and unsigned 16-bit lineErrs at 6.
 */
package com.ibm.oti.palmos;

/*	Parameter block of the write byte callback.
*/
public class WriteByteProcPtr extends MemPtr
{
	public final static int	theQ = 0;
	public final static int		theByte = 0 + 4;
	public final static int		lineErrs = 0 + 4 + 2;

	public WriteByteProcPtr(int addr)
	{
		super(addr);
	}
	
	public MemPtr getTheQ() { return new MemPtr(OSBase.getPointer(pointer + theQ)); }

	public int getTheByte() { return OSBase.getUChar(pointer + theByte); }

	public int getLineErrs() { return OSBase.getUShort(pointer + lineErrs); }

}
