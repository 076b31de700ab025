package com.ibm.oti.palmos;

/**
 * callback proc class for SndComplFunc
 */
public class SndComplFuncType extends MemPtr
{
	/**
	 * Two 4-byte callback parameters: a channel pointer at 0 and a user value at 4. The mapper
	 * only reads them.
	 */
	public static final int chanP     = 0;
	public static final int dwUserData = 4;
	
	/**
	 * construct an SndComplFuncType callback object on a Palm address
	 * @param address the Palm address of the SndComplFuncType parameters
	 */
	public SndComplFuncType(int address)
		{
		super(address);
		}

   /**
    * get chanP parameter, returned as a MemPtr
    */
	public MemPtr getChanP() 
	{ 
		return new MemPtr(OSBase.getPointer(pointer + SndComplFuncType.chanP)); 
	}

   /**
    * get dwUserData parameter
    */
	public int getDwUserData() 
	{ 
		return OSBase.getULong(pointer + SndComplFuncType.dwUserData); 
	}
}
