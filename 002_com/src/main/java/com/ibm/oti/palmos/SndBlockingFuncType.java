package com.ibm.oti.palmos;

/**
 * struct-mapper class for SndBlockingFuncType
 */
public class SndBlockingFuncType extends MemPtr
{
	/**
	 * Three 4-byte parameters at offsets 0, 4 and 8; the mapper only reads them.
	 */
	public static final int chanP             = 0;
	public static final int dwUserData        = 4;
	public static final int sysTicksAvailable = 8;
	
	/**
	 * construct an SndBlockingFuncType callback object on a Palm address
	 * @param address the Palm address of the SndBlockingFuncType parameters
	 */
	public SndBlockingFuncType(int address)
		{
		super(address);
		}

   /**
    * get chanP parameter, returned as a MemPtr
    */
	public MemPtr getChanP() 
	{ 
		return new MemPtr(OSBase.getPointer(pointer + SndBlockingFuncType.chanP)); 
	}

   /**
    * get dwUserData parameter
    */
	public int getDwUserData() 
	{ 
		return OSBase.getULong(pointer + SndBlockingFuncType.dwUserData); 
	}

   /**
    * get sysTicksAvailable parameter
    */
	public int getSysTicksAvailable() 
	{ 
		// Read as a signed value, unlike dwUserData, so a negative tick count stays negative.
		return OSBase.getLong(pointer + SndBlockingFuncType.sysTicksAvailable); 
	}

}
