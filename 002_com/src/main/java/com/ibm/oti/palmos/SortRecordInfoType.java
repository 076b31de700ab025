package com.ibm.oti.palmos;

/**
 * struct-mapper class for SortRecordInfoType
 */
public class SortRecordInfoType extends MemPtr
{
	/**
	 * One attribute byte followed by a 3-byte uniqueID, 4 bytes in all.
	 */
	public static final int sizeof = 4;
	public static final int attributes        = 0; 
	public static final int uniqueID          = 1; 
	/**
	 * uniqueID is 3 bytes, wider than a byte and narrower than a ULong, so it has no scalar getter
	 * or setter.
	 */
	public static final int uniqueIDLength    = 3;

	public static final SortRecordInfoType NULL = new SortRecordInfoType(0);

	/**
	 * empty constructor
	 */
   public SortRecordInfoType()
      {
	  	alloc(sizeof);
      }

   /**
	* SortRecordInfoType array allocator
	*/
   public static SortRecordInfoType newArray(int count)
      {
      SortRecordInfoType s = new SortRecordInfoType(0);
      s.alloc(sizeof * count);
      return s;
      }

	/**
	 * construct a SortRecordInfoType mapper on an existing MemPtr
	 * @param ptr the MemPtr to use as the start of the SortRecordInfoType
	 */
	public SortRecordInfoType(MemPtr ptr)
		{
		super(ptr);
		}

	/**
	 * construct a SortRecordInfoType mapper on an existing MemPtr
	 * @param ptr the Memptr that contains the SortRecordInfoType
	 * @param offset the offset of the SortRecordInfoType within the MemPtr
	 */
	public SortRecordInfoType(MemPtr ptr, int offset)
		{
		super(ptr, offset);
		}

	/**
	 * construct a SortRecordInfoType on a Pilot address
	 * @param an int pointer to the base of the SortRecordInfoType (Palm address)
	 */
	public SortRecordInfoType(int address) 
		{
		super(address);
		}

   /**
    * get a mapper for the specified element in an array of SortRecordInfoTypes
    */
   public SortRecordInfoType getElementAt(int index)
      {
      SortRecordInfoType s = new SortRecordInfoType(0);
      s.baseOn(this, index * sizeof);
      return s;
      }

	/**
	 * set attributes field
	 */
	public void setAttributes(int value) 
	{ 
		OSBase.setUChar(pointer + SortRecordInfoType.attributes, value); 
	}
	
	/**
	 * get attributes field
	 */
	public int getAttributes() 
	{ 
		return OSBase.getUChar(pointer + SortRecordInfoType.attributes); 
	}

	/**
	 * get uniqueID field
	 */
	public Int8Ptr getUniqueID() 
	{ 
		// The Int8Ptr shares this struct's memory from offset 1. Use indexes 0 to 2 only, since
		// index 3 would reach offset 4, past this record.
		return new Int8Ptr(this, SortRecordInfoType.uniqueID);  
	}

}
