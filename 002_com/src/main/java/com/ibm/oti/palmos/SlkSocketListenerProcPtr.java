package com.ibm.oti.palmos;

/**
 * Function pointer class for SlkSocketListenerProcPtr
 */
public class SlkSocketListenerProcPtr extends MemPtr
{
	/**
	 * callback procedure parameter offsets
	 */
	public static final int headerP = 0;
	/**
	 * Each callback parameter is a 4-byte Palm pointer, so bodyP follows headerP at offset 4; the
	 * mapper only reads them.
	 */
	public static final int bodyP   = 4;

	/**
	 * construct an SlkSocketListenerProcPtr callback object on a Palm address
	 * @param address the Palm address of the SlkSocketListenerProcPtr parameters
	 */
	public SlkSocketListenerProcPtr(int address)
		{
		super(address);
		}

	/**
	 * get headerP parameter
	 */
	public SlkPktHeaderType getHeaderP() { return new SlkPktHeaderType(OSBase.getPointer(pointer + headerP)); }

	/**
	 * get bodyP parameter
	 */
	public MemPtr getBodyP() { return new MemPtr(OSBase.getPointer(pointer + bodyP)); }
}
