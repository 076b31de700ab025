package com.ibm.oti.palmos;

/**
 * struct-mapper class for SlkWriteDataType
 */
public class SlkWriteDataType extends MemPtr
{
	/**
	 * size is 2 bytes at 0 and dataP is a 4-byte pointer at 2, giving 6 bytes with no padding.
	 */
	public static final int sizeof = 6;
	public static final int size             = 0; 
	public static final int dataP            = 2; 

	public static final SlkWriteDataType NULL = new SlkWriteDataType(0);

	/**
	 * empty constructor
	 */
   public SlkWriteDataType()
      {
	  	alloc(sizeof);
      }

   /**
	* SlkWriteDataType array allocator
	*/
   public static SlkWriteDataType newArray(int count)
      {
      SlkWriteDataType s = new SlkWriteDataType(0);
      s.alloc(sizeof * count);
      return s;
      }

	/**
	 * construct a SlkWriteDataType mapper on an existing MemPtr
	 * @param ptr the MemPtr to use as the start of the SlkWriteDataType
	 */
	public SlkWriteDataType(MemPtr ptr)
		{
		super(ptr);
		}

	/**
	 * construct a SlkWriteDataType mapper on an existing MemPtr
	 * @param ptr the Memptr that contains the SlkWriteDataType
	 * @param offset the offset of the SlkWriteDataType within the MemPtr
	 */
	public SlkWriteDataType(MemPtr ptr, int offset)
		{
		super(ptr, offset);
		}

	/**
	 * construct a SlkWriteDataType on a Palm address
	 * @param an int pointer to the base of the SlkWriteDataType (Palm address)
	 */
	public SlkWriteDataType(int address) 
		{
		super(address);
		}

   /**
    * get a mapper for the specified element in an array of SlkWriteDataTypes
    */
   public SlkWriteDataType getElementAt(int index)
      {
      SlkWriteDataType s = new SlkWriteDataType(0);
      // Elements are packed at 6-byte steps, so element 2 starts at offset 12 and its dataP sits
      // at 14.
      s.baseOn(this, index * sizeof);
      return s;
      }

	/**
	 * set size field
	 */
	public void setSize(int value) 
	{ 
		// Only two bytes are stored, so size must lie in 0 to 65535.
		OSBase.setUShort(pointer + SlkWriteDataType.size, value); 
	}
	
	/**
	 * get size field
	 */
	public int getSize() 
	{ 
		return OSBase.getUShort(pointer + SlkWriteDataType.size); 
	}
	
	/**
	 * set dataP field
	 */
	public void setDataP(MemPtr value) 
	{ 
		OSBase.setPointer(pointer + SlkWriteDataType.dataP, value.pointer); 
	}
	
	/**
	 * get dataP field
	 */
	public MemPtr getDataP() 
	{ 
		return new MemPtr(OSBase.getPointer(pointer + SlkWriteDataType.dataP)); 
	}
	
}
