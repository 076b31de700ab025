package com.ibm.oti.palmos;

/**
 * struct-mapper class for SndCallbackInfoType
 */
public class SndCallbackInfoType extends MemPtr
{
	/**
	 * A 4-byte function pointer followed by a 4-byte user value. SndSmfCallbacksType embeds three
	 * of these at 8-byte steps.
	 */
	public static final int sizeof    = 8;
	public static final int funcP     = 0; 
	public static final int dwUserData = 4; 

	public static final SndCallbackInfoType NULL = new SndCallbackInfoType(0);

   /**
	* empty constructor
	*/
   public SndCallbackInfoType()
      {
	  	alloc(sizeof);
      }

   /**
	* SndCallbackInfoType array allocator
	*/
   public static SndCallbackInfoType newArray(int count)
      {
      SndCallbackInfoType s = new SndCallbackInfoType(0);
      s.alloc(sizeof * count);
      return s;
      }

	/**
	 * construct a SndCallbackInfoType mapper on an existing MemPtr
	 * @param ptr the MemPtr to use as the start of the SndCallbackInfoType
	 */
	public SndCallbackInfoType(MemPtr ptr)
		{
		super(ptr);
		}

   /**
	* construct a SndCallbackInfoType mapper on an existing MemPtr
    * @param ptr the Memptr that contains the SndCallbackInfoType 
	* @param offset the offset of the SndCallbackInfoType within the MemPtr
    */
	public SndCallbackInfoType(MemPtr ptr, int offset)
		{
		super(ptr, offset);
		}

	/**
	 * construct a SndCallbackInfoType on a Pilot address
	 * @param an int pointer to the base of the SndCallbackInfoType (Palm address)
	 */
	public SndCallbackInfoType(int address) 
		{
		super(address);
		}

   /**
    * get a mapper for the specified element in an array of SndCallbackInfoTypes
    */
   public SndCallbackInfoType getElementAt(int index)
      {
      SndCallbackInfoType s = new SndCallbackInfoType(0);
      s.baseOn(this, index * sizeof);
      return s;
      }

	/**
	 * set funcP field
	 */
	public void setFuncP(MemPtr value) 
	{ 
		// value.pointer is read, so a null MemPtr throws NullPointerException.
		OSBase.setPointer(pointer + SndCallbackInfoType.funcP, value.pointer); 
	}
	
	/**
	 * get funcP field
	 */
	public MemPtr getFuncP() 
	{ 
		return new MemPtr(OSBase.getPointer(pointer + SndCallbackInfoType.funcP)); 
	}
	
	/**
	 * set dwUserData field
	 */
	public void setDwUserData(int value) 
	{ 
		OSBase.setULong(pointer + SndCallbackInfoType.dwUserData, value); 
	}
	
	/**
	 * get dwUserData field
	 */
	public int getDwUserData() 
	{ 
		// An unsigned 32-bit value stored in an int, so values from 2^31 upward read back
		// negative.
		return OSBase.getULong(pointer + SndCallbackInfoType.dwUserData); 
	}
	
}
