package com.ibm.oti.palmos;

/**
 * struct-mapper class for SrmCallbackEntryType
 */
public class SrmCallbackEntryType extends MemPtr
{
	/**
	 * A 4-byte callback pointer and a 4-byte unsigned user value, 8 bytes in all.
	 */
	public static final int sizeof  = 8;
	public static final int funcP   = 0; 
	public static final int userRef = 4; 

	public static final SrmCallbackEntryType NULL = new SrmCallbackEntryType(0);

   /**
	* empty constructor
	*/
   public SrmCallbackEntryType()
      {
	  	alloc(sizeof);
      }

	/**
	 * construct a SrmCallbackEntryType mapper on an existing MemPtr
	 * @param ptr the MemPtr to use as the start of the SrmCallbackEntryType
	 */
	public SrmCallbackEntryType(MemPtr ptr)
		{
		super(ptr);
		}

   /**
	* construct a SrmCallbackEntryType mapper on an existing MemPtr
    * @param ptr the Memptr that contains the SrmCallbackEntryType 
	* @param offset the offset of the SrmCallbackEntryType within the MemPtr
    */
	public SrmCallbackEntryType(MemPtr ptr, int offset)
		{
		super(ptr, offset);
		}

	/**
	 * construct a SrmCallbackEntryType on a Pilot address
	 * @param an int pointer to the base of the SrmCallbackEntryType (Palm address)
	 */
	public SrmCallbackEntryType(int address) 
		{
		super(address);
		}

	/**
	 * set funcP field
	 */
	public void setFuncP(Callback value) 
	{ 
		// value.pointer is read, so passing null throws NullPointerException.
		OSBase.setPointer(pointer + SrmCallbackEntryType.funcP, value.pointer); 
	}
	
	/**
	 * get funcP field
	 */
	public Callback getFuncP() 
	{ 
		return new Callback(OSBase.getPointer(pointer + SrmCallbackEntryType.funcP)); 
	}
	
	/**
	 * set userRef field
	 */
	public void setUserRef(int value) 
	{ 
		OSBase.setULong(pointer + SrmCallbackEntryType.userRef, value); 
	}


	/**
	 * get userRef field
	 */
	public int getUserRef() 
	{ 
		// An unsigned 32-bit value in an int, so values from 2^31 upward read back negative.
		return OSBase.getULong(pointer + SrmCallbackEntryType.userRef); 
	}
	

}
