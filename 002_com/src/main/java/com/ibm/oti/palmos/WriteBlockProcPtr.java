/*
 * Read-only view of the write-block callback's parameter block at a given address. It holds the
 * queue pointer at offset 0, the buffer pointer at 4, and two unsigned 16-bit fields: size at 8
 * and lineErrs at 10.
 */
package com.ibm.oti.palmos;

/*	Parameter block of the write block callback.
*/
public class WriteBlockProcPtr extends MemPtr
{
	public final static int theQ = 0;
	public final static int bufP = 0 + 4;
	public final static int size = 0 + 4 + 4;
	public final static int lineErrs = 0 + 4 + 4 + 2;

	public WriteBlockProcPtr(int addr)
	{
		super(addr);
	}

	public MemPtr getTheQ() { return new MemPtr(OSBase.getPointer(pointer + theQ)); }
	
	public Int8Ptr getBufP() { return new Int8Ptr(OSBase.getPointer(pointer + bufP)); }
	
	public int getSize() { return OSBase.getUShort(pointer + size); }

	public int getLineErrs() { return OSBase.getUShort(pointer + lineErrs); }


}
