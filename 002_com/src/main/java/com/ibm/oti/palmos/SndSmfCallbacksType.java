package com.ibm.oti.palmos;

/**
 * struct-mapper class for SndSmfCallbacksType
 */
public class SndSmfCallbacksType extends MemPtr
{
	/**
	 * Three 8-byte SndCallbackInfoType entries placed back to back at 0, 8 and 16, for 24 bytes.
	 */
	public static final int sizeof = 24;
	public static final int completion      = 0; 
	public static final int blocking        = 8; 
	public static final int reserved        = 16; 

	public static final SndSmfCallbacksType NULL = new SndSmfCallbacksType(0);


	/**
	 * empty constructor
	 */
   public SndSmfCallbacksType()
      {
	  	alloc(sizeof);
      }

   /**
	* SndSmfCallbacksType array allocator
	*/
   public static SndSmfCallbacksType newArray(int count)
      {
      SndSmfCallbacksType s = new SndSmfCallbacksType(0);
      s.alloc(sizeof * count);
      return s;
      }

	/**
	 * construct a SndSmfCallbacksType mapper on an existing MemPtr
	 * @param ptr the MemPtr to use as the start of the SndSmfCallbacksType
	 */
	public SndSmfCallbacksType(MemPtr ptr)
		{
		super(ptr);
		}

	/**
	 * construct a SndSmfCallbacksType mapper on an existing MemPtr
	 * @param ptr the Memptr that contains the SndSmfCallbacksType
	 * @param offset the offset of the SndSmfCallbacksType within the MemPtr
	 */
	public SndSmfCallbacksType(MemPtr ptr, int offset)
		{
		super(ptr, offset);
		}

	/**
	 * construct a SndSmfCallbacksType on a Pilot address
	 * @param an int pointer to the base of the SndSmfCallbacksType (Palm address)
	 */
	public SndSmfCallbacksType(int address) 
		{
		super(address);
		}

   /**
    * get a mapper for the specified element in an array of SndSmfCallbacksTypes
    */
   public SndSmfCallbacksType getElementAt(int index)
      {
      SndSmfCallbacksType s = new SndSmfCallbacksType(0);
      // Elements are 24 bytes apart, so the blocking entry of element 1 sits at offset 32.
      s.baseOn(this, index * sizeof);
      return s;
      }

	/**
	 * get a SndCallbackInfoType object that points to the completion field this
	 * SndSmfCallbacksType structure.  This object will become invalid if this 
	 * SndSmfCallbacksType is allocated on the heap, then freed.
	 */
	public SndCallbackInfoType getCompletion() 
	{ 
		// Returns a view on this struct's memory, not a copy, so setting funcP or dwUserData on it
		// changes this struct. The same holds for getBlocking and getReserved.
		return new SndCallbackInfoType(this, SndSmfCallbacksType.completion); 
	}

	/**
	 * get a SndCallbackInfoType object that points to the blocking field this
	 * SndSmfCallbacksType structure.  This object will become invalid if this 
	 * SndSmfCallbacksType is allocated on the heap, then freed.
	 */
	public SndCallbackInfoType getBlocking() 
	{ 
		return new SndCallbackInfoType(this, SndSmfCallbacksType.blocking); 
	}

	/**
	 * get a SndCallbackInfoType object that points to the reserved field this
	 * SndSmfCallbacksType structure.  This object will become invalid if this 
	 * SndSmfCallbacksType is allocated on the heap, then freed.
	 */
	public SndCallbackInfoType getReserved() 
	{ 
		return new SndCallbackInfoType(this, SndSmfCallbacksType.reserved); 
	}

}
