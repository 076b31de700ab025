package com.ibm.oti.palmos;

/**
 * struct-mapper class for SndMidiListItemType
 */
public class SndMidiListItemType extends MemPtr
{
	/**
	 * name fills bytes 0 to 31, followed by two 4-byte fields at 32 and 36 and a 2-byte cardNo at
	 * 40, for 42 bytes.
	 */
	public static final int sizeof = 42;
	public static final int name            = 0; 
	/**
	 * Equal to the uniqueRecID offset, so the name buffer holds at most 32 bytes. Writing further
	 * through the CharPtr from getName overwrites uniqueRecID.
	 */
	public static final int nameLength      = 32; 
	public static final int uniqueRecID     = 32; 
	public static final int dbID            = 36; 
	public static final int cardNo          = 40; 

	public static final SndMidiListItemType NULL = new SndMidiListItemType(0);

   /**
	* empty constructor
	*/
   public SndMidiListItemType()
      {
	  	alloc(sizeof);
      }

   /**
	* SndMidiListItemType array allocator
	*/
   public static SndMidiListItemType newArray(int count)
      {
      SndMidiListItemType s = new SndMidiListItemType(0);
      s.alloc(sizeof * count);
      return s;
      }

	/**
	 * construct a SndMidiListItemType mapper on an existing MemPtr
	 * @param ptr the MemPtr to use as the start of the SndMidiListItemType
	 */
	public SndMidiListItemType(MemPtr ptr)
		{
		super(ptr);
		}

   /**
	* construct a SndMidiListItemType mapper on an existing MemPtr
    * @param ptr the Memptr that contains the SndMidiListItemType 
	* @param offset the offset of the SndMidiListItemType within the MemPtr
    */
	public SndMidiListItemType(MemPtr ptr, int offset)
		{
		super(ptr, offset);
		}

	/**
	 * construct a SndMidiListItemType on a Palm address
	 * @param an int pointer to the base of the SndMidiListItemType (Palm address)
	 */
	public SndMidiListItemType(int address) 
		{
		super(address);
		}

   /**
    * get a mapper for the specified element in an array of SndMidiListItemTypes
    */
   public SndMidiListItemType getElementAt(int index)
      {
      SndMidiListItemType s = new SndMidiListItemType(0);
      // Elements are 42 bytes apart, so index 2 starts at offset 84.
      s.baseOn(this, index * sizeof);
      return s;
      }

	/**
	 * get a CharPtr object that points to the first element of the name field.
	 * this CharPtr will become stale if the SndMidiListItemType is allocated
	 * on the heap and then freed
	 */
	public CharPtr getName() 
	{ 
		// The CharPtr shares this struct's memory; no copy of the name is made.
		return new CharPtr(this, SndMidiListItemType.name); 
	}

	/**
	 * set uniqueRecID field
	 */
	public void setUniqueRecID(int value) 
	{ 
		OSBase.setULong(pointer + SndMidiListItemType.uniqueRecID, value); 
	}
	
	/**
	 * get uniqueRecID field
	 */
	public int getUniqueRecID() 
	{ 
		return OSBase.getULong(pointer + SndMidiListItemType.uniqueRecID); 
	}
	
	/**
	 * set dbID field
	 */
	public void setDbID(int value) 
	{ 
		OSBase.setULong(pointer + SndMidiListItemType.dbID, value); 
	}
	
	/**
	 * get dbID field
	 */
	public int getDbID() 
	{ 
		return OSBase.getULong(pointer + SndMidiListItemType.dbID); 
	}
	
	/**
	 * set cardNo field
	 */
	public void setCardNo(int value) 
	{ 
		OSBase.setUShort(pointer + SndMidiListItemType.cardNo, value); 
	}
	
	/**
	 * get cardNo field
	 */
	public int getCardNo() 
	{ 
		return OSBase.getUShort(pointer + SndMidiListItemType.cardNo); 
	}
	
}
