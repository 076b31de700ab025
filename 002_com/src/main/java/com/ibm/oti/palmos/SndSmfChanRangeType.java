package com.ibm.oti.palmos;

/**
 * struct-mapper class for SndSmfChanRangeType
 */
public class SndSmfChanRangeType extends MemPtr
{
	/**
	 * Two single-byte channel numbers, so a range takes 2 bytes and an array of n ranges takes 2n
	 * bytes.
	 */
	public static final int sizeof = 2;
	public static final int bFirstChan      = 0; 
	public static final int bLastChan       = 1; 

	public static final SndSmfChanRangeType NULL = new SndSmfChanRangeType(0);


	/**
	 * empty constructor
	 */
   public SndSmfChanRangeType()
      {
	  	alloc(sizeof);
      }

   /**
	* SndSmfChanRangeType array allocator
	*/
   public static SndSmfChanRangeType newArray(int count)
      {
      SndSmfChanRangeType s = new SndSmfChanRangeType(0);
      s.alloc(sizeof * count);
      return s;
      }

	/**
	 * construct a SndSmfChanRangeType mapper on an existing MemPtr
	 * @param ptr the MemPtr to use as the start of the SndSmfChanRangeType
	 */
	public SndSmfChanRangeType(MemPtr ptr)
		{
		super(ptr);
		}

	/**
	 * construct a SndSmfChanRangeType mapper on an existing MemPtr
	 * @param ptr the Memptr that contains the SndSmfChanRangeType
	 * @param offset the offset of the SndSmfChanRangeType within the MemPtr
	 */
	public SndSmfChanRangeType(MemPtr ptr, int offset)
		{
		super(ptr, offset);
		}

	/**
	 * construct a SndSmfChanRangeType on a Pilot address
	 * @param an int pointer to the base of the SndSmfChanRangeType (Palm address)
	 */
	public SndSmfChanRangeType(int address) 
		{
		super(address);
		}

   /**
    * get a mapper for the specified element in an array of SndSmfChanRangeTypes
    */
   public SndSmfChanRangeType getElementAt(int index)
      {
      SndSmfChanRangeType s = new SndSmfChanRangeType(0);
      // Index 5 maps to byte offset 10.
      s.baseOn(this, index * sizeof);
      return s;
      }

	/**
	 * set bFirstChan field
	 */
	public void setBFirstChan(int value) 
	{ 
		// One byte wide, so values must lie in 0 to 255. The same applies to bLastChan.
		OSBase.setUChar(pointer + SndSmfChanRangeType.bFirstChan, value); 
	}
	
	/**
	 * get bFirstChan field
	 */
	public int getBFirstChan() 
	{ 
		return OSBase.getUChar(pointer + SndSmfChanRangeType.bFirstChan); 
	}
	
	/**
	 * set bLastChan field
	 */
	public void setBLastChan(int value) 
	{ 
		OSBase.setUChar(pointer + SndSmfChanRangeType.bLastChan, value); 
	}
	
	/**
	 * get bLastChan field
	 */
	public int getBLastChan() 
	{ 
		return OSBase.getUChar(pointer + SndSmfChanRangeType.bLastChan); 
	}

}
