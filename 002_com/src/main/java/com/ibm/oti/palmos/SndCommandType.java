package com.ibm.oti.palmos;

/**
 * struct-mapper class for SndCommandType
 */
public class SndCommandType extends MemPtr
{
	/**
	 * cmd and reserved are one byte each, and param1 is a signed 4-byte value at 2 to 5. param2
	 * and param3 are 2-byte fields at 6 and 8, giving 10 bytes.
	 */
	public static final int sizeof = 10;
	public static final int cmd           = 0; 
	public static final int reserved      = 1; 
	public static final int param1        = 2; 
	public static final int param2        = 6; 
	public static final int param3        = 8; 

	public static final SndCommandType NULL = new SndCommandType(0);


	/**
	 * empty constructor
	 */
   public SndCommandType()
      {
	  	alloc(sizeof);
      }

   /**
	* SndCommandType array allocator
	*/
   public static SndCommandType newArray(int count)
      {
      SndCommandType s = new SndCommandType(0);
      s.alloc(sizeof * count);
      return s;
      }

	/**
	 * construct a SndCommandType mapper on an existing MemPtr
	 * @param ptr the MemPtr to use as the start of the SndCommandType
	 */
	public SndCommandType(MemPtr ptr)
		{
		super(ptr);
		}

	/**
	 * construct a SndCommandType mapper on an existing MemPtr
	 * @param ptr the Memptr that contains the SndCommandType
	 * @param offset the offset of the SndCommandType within the MemPtr
	 */
	public SndCommandType(MemPtr ptr, int offset)
		{
		super(ptr, offset);
		}

	/**
	 * construct a SndCommandType on a Pilot address
	 * @param an int pointer to the base of the SndCommandType (Palm address)
	 */
	public SndCommandType(int address) 
		{
		super(address);
		}

   /**
    * get a mapper for the specified element in an array of SndCommandTypes
    */
   public SndCommandType getElementAt(int index)
      {
      SndCommandType s = new SndCommandType(0);
      s.baseOn(this, index * sizeof);
      return s;
      }

	/**
	 * set cmd field
	 */
	public void setCmd(int value) 
	{ 
		OSBase.setUChar(pointer + SndCommandType.cmd, value); 
	}
	
	/**
	 * get cmd field
	 */
	public int getCmd() 
	{ 
		return OSBase.getUChar(pointer + SndCommandType.cmd); 
	}
	
	/**
	 * set reserved field
	 */
	public void setReserved(int value) 
	{ 
		OSBase.setUChar(pointer + SndCommandType.reserved, value); 
	}
	
	/**
	 * get reserved field
	 */
	public int getReserved() 
	{ 
		return OSBase.getUChar(pointer + SndCommandType.reserved); 
	}
	
	/**
	 * set param1 field
	 */
	public void setParam1(int value) 
	{ 
		// Written signed, so the full int range from -2^31 to 2^31-1 fits. The other params are
		// unsigned and only 2 bytes wide.
		OSBase.setLong(pointer + SndCommandType.param1, value); 
	}
	
	
	/**
	 * get param1 field
	 */
	public int getParam1() 
	{ 
		return OSBase.getLong(pointer + SndCommandType.param1); 
	}
	
	/**
	 * set param2 field
	 */
	public void setParam2(int value) 
	{ 
		// Values must lie in 0 to 65535 to fit the two bytes.
		OSBase.setUShort(pointer + SndCommandType.param2, value); 
	}
	
	/**
	 * get param2 field
	 */
	public int getParam2() 
	{ 
		return OSBase.getUShort(pointer + SndCommandType.param2); 
	}
	
	/**
	 * set param3 field 
	 */
	public void setParam3(int value) 
	{ 
		OSBase.setUShort(pointer + SndCommandType.param3, value); 
	}
	
	/**
	 * get param3 field
	 */
	public int getParam3() 
	{ 
		return OSBase.getUShort(pointer + SndCommandType.param3); 
	}
	
}
