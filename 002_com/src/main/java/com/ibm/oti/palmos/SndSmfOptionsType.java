package com.ibm.oti.palmos;

/**
 * struct-mapper class for SndSmfOptionsType
 */
public class SndSmfOptionsType extends MemPtr
{
	/**
	 * Two 4-byte times at 0 and 4, a 2-byte amplitude at 8, two single bytes at 10 and 11, and a
	 * 4-byte reserved value at 12, for 16 bytes.
	 */
	public static final int sizeof = 16;
	public static final int dwStartMilliSec    = 0; 
	public static final int dwEndMilliSec      = 4; 
	public static final int amplitude          = 8; 
	public static final int interruptible      = 10; 
	/**
	 * reserved1 and reserved are distinct fields of different widths: reserved1 is one byte and
	 * reserved is four.
	 */
	public static final int reserved1          = 11; 
	public static final int reserved           = 12; 

	public static final SndSmfOptionsType NULL = new SndSmfOptionsType(0);


   /**
	* empty constructor
	*/
   public SndSmfOptionsType()
      {
	  	alloc(sizeof);
      }

   /**
	* SndSmfOptionsType array allocator
	*/
   public static SndSmfOptionsType newArray(int count)
      {
      SndSmfOptionsType s = new SndSmfOptionsType(0);
      s.alloc(sizeof * count);
      return s;
      }

	/**
	 * construct a SndSmfOptionsType mapper on an existing MemPtr
	 * @param ptr the MemPtr to use as the start of the SndSmfOptionsType
	 */
	public SndSmfOptionsType(MemPtr ptr)
		{
		super(ptr);
		}

   /**
	* construct a SndSmfOptionsType mapper on an existing MemPtr
    * @param ptr the Memptr that contains the SndSmfOptionsType 
	* @param offset the offset of the SndSmfOptionsType within the MemPtr
    */
	public SndSmfOptionsType(MemPtr ptr, int offset)
		{
		super(ptr, offset);
		}

	/**
	 * construct a SndSmfOptionsType on a Palm address
	 * @param an int pointer to the base of the SndSmfOptionsType (Palm address)
	 */
	public SndSmfOptionsType(int address) 
		{
		super(address);
		}

   /**
    * get a mapper for the specified element in an array of SndSmfOptionsTypes
    */
   public SndSmfOptionsType getElementAt(int index)
      {
      SndSmfOptionsType s = new SndSmfOptionsType(0);
      s.baseOn(this, index * sizeof);
      return s;
      }

	/**
	 * set dwStartMilliSec field
	 */
	public void setDwStartMilliSec(int value) 
	{ 
		OSBase.setULong(pointer + SndSmfOptionsType.dwStartMilliSec, value); 
	}
	
	/**
	 * get dwStartMilliSec field
	 */
	public int getDwStartMilliSec() 
	{ 
		// An unsigned 32-bit value read into an int, so times of 2^31 milliseconds or more come
		// back negative.
		return OSBase.getULong(pointer + SndSmfOptionsType.dwStartMilliSec); 
	}
	
	/**
	 * set dwEndMilliSec field
	 */
	public void setDwEndMilliSec(int value) 
	{ 
		OSBase.setULong(pointer + SndSmfOptionsType.dwEndMilliSec, value); 
	}
	
	/**
	 * get dwEndMilliSec field
	 */
	public int getDwEndMilliSec() 
	{ 
		return OSBase.getULong(pointer + SndSmfOptionsType.dwEndMilliSec); 
	}
	
	/**
	 * set amplitude field
	 */
	public void setAmplitude(int value) 
	{ 
		// Two bytes wide, so amplitude must lie in 0 to 65535.
		OSBase.setUShort(pointer + SndSmfOptionsType.amplitude, value); 
	}
	
	/**
	 * get amplitude field
	 */
	public int getAmplitude() 
	{ 
		return OSBase.getUShort(pointer + SndSmfOptionsType.amplitude); 
	}
	
	/**
	 * set interruptible field
	 */
	public void setInterruptible(int value) 
	{ 
		// One byte wide, so values must lie in 0 to 255.
		OSBase.setUChar(pointer + SndSmfOptionsType.interruptible, value); 
	}
	
	/**
	 * get interruptible field
	 */
	public int getInterruptible() 
	{ 
		return OSBase.getUChar(pointer + SndSmfOptionsType.interruptible); 
	}
	
	/**
	 * set reserved1 field
	 */
	public void setReserved1(int value) 
	{ 
		OSBase.setUChar(pointer + SndSmfOptionsType.reserved1, value); 
	}
	
	/**
	 * get reserved1 field
	 */
	public int getReserved1() 
	{ 
		return OSBase.getUChar(pointer + SndSmfOptionsType.reserved1); 
	}
	
	/**
	 * set reserved field
	 */
	public void setReserved(int value) 
	{ 
		OSBase.setULong(pointer + SndSmfOptionsType.reserved, value); 
	}
	
	/**
	 * get reserved field
	 */
	public int getReserved() 
	{ 
		return OSBase.getULong(pointer + SndSmfOptionsType.reserved); 
	}
	
}
