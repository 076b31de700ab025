package com.ibm.oti.palmos;

/**
 * struct-mapper class for SlkPktHeaderType
 */
public class SlkPktHeaderType extends MemPtr
{
	/**
	 * Layout of the 10-byte header: signature1 is 2 bytes at 0, and the one-byte fields follow at
	 * 2 to 5. bodySize is 2 bytes at 6, then transId and checksum take the last two bytes.
	 */
	public static final int sizeof             = 10;
	public static final int signature1         = 0; 
	public static final int signature2         = 2; 
	public static final int dest               = 3; 
	public static final int src                = 4; 
	public static final int type               = 5; 
	public static final int bodySize           = 6; 
	public static final int transId            = 8; 
	public static final int checksum           = 9; 

	public static final SlkPktHeaderType NULL = new SlkPktHeaderType(0);
	

	/**
	 * empty constructor
	 */
   public SlkPktHeaderType()
      {
	  	// Allocates exactly one 10-byte header; use newArray for several.
	  	alloc(sizeof);
      }

   /**
	* SlkPktHeaderType array allocator
	*/
   public static SlkPktHeaderType newArray(int count)
      {
      // Built through the address constructor so no single-element block is allocated before the
      // array block. Four headers take 40 bytes.
      SlkPktHeaderType s = new SlkPktHeaderType(0);
      s.alloc(sizeof * count);
      return s;
      }

	/**
	 * construct a SlkPktHeaderType mapper on an existing MemPtr
	 * @param ptr the MemPtr to use as the start of the SlkPktHeaderType
	 */
	public SlkPktHeaderType(MemPtr ptr)
		{
		super(ptr);
		}

	/**
	 * construct a SlkPktHeaderType mapper on an existing MemPtr
	 * @param ptr the Memptr that contains the SlkPktHeaderType
	 * @param offset the offset of the SlkPktHeaderType within the MemPtr
	 */
	public SlkPktHeaderType(MemPtr ptr, int offset)
		{
		super(ptr, offset);
		}

	/**
	 * construct a SlkPktHeaderType on a Pilot address
	 * @param an int pointer to the base of the SlkPktHeaderType (Palm address)
	 */
	public SlkPktHeaderType(int address) 
		{
		super(address);
		}

   /**
    * get a mapper for the specified element in an array of SlkPktHeaderTypes
    */
   public SlkPktHeaderType getElementAt(int index)
      {
      SlkPktHeaderType s = new SlkPktHeaderType(0);
      // Elements sit back to back with no padding, so index 3 maps to byte offset 30. The index is
      // expected to stay below the count given to newArray.
      s.baseOn(this, index * sizeof);
      return s;
      }

	/**
	 * set signature1 field
	 */
	public void setSignature1(int value) 
	{ 
		OSBase.setUShort(pointer + SlkPktHeaderType.signature1, value); 
	}
	
	/**
	 * get signature1 field
	 */
	public int getSignature1() 
	{ 
		return OSBase.getUShort(pointer + SlkPktHeaderType.signature1); 
	}
	
	/**
	 * set signature2 field
	 */
	public void setSignature2(int value) 
	{ 
		OSBase.setUChar(pointer + SlkPktHeaderType.signature2, value); 
	}
	
	/**
	 * get signature2 field
	 */
	public int getSignature2() 
	{ 
		return OSBase.getUChar(pointer + SlkPktHeaderType.signature2); 
	}
	
	/**
	 * set dest field
	 */
	public void setDest(int value) 
	{ 
		OSBase.setUChar(pointer + SlkPktHeaderType.dest, value); 
	}
	
	/**
	 * get dest field
	 */
	public int getDest() 
	{ 
		return OSBase.getUChar(pointer + SlkPktHeaderType.dest); 
	}
	
	/**
	 * set src field
	 */
	public void setSrc(int value) 
	{ 
		OSBase.setUChar(pointer + SlkPktHeaderType.src, value); 
	}
	
	/**
	 * get src field
	 */
	public int getSrc() 
	{ 
		return OSBase.getUChar(pointer + SlkPktHeaderType.src); 
	}
	
	/**
	 * set type field
	 */
	public void setType(int value) 
	{ 
		OSBase.setUChar(pointer + SlkPktHeaderType.type, value); 
	}
	
	/**
	 * get type field
	 */
	public int getType() 
	{ 
		return OSBase.getUChar(pointer + SlkPktHeaderType.type); 
	}
	
	/**
	 * set bodySize field
	 */
	public void setBodySize(int value) 
	{ 
		// bodySize is two bytes wide, so values must lie in 0 to 65535.
		OSBase.setUShort(pointer + SlkPktHeaderType.bodySize, value); 
	}
	
	/**
	 * get bodySize field
	 */
	public int getBodySize() 
	{ 
		return OSBase.getUShort(pointer + SlkPktHeaderType.bodySize); 
	}
	
	/**
	 * set transId field
	 */
	public void setTransId(int value) 
	{ 
		OSBase.setUChar(pointer + SlkPktHeaderType.transId, value); 
	}
	
	/**
	 * get transId field
	 */
	public int getTransId() 
	{ 
		return OSBase.getUChar(pointer + SlkPktHeaderType.transId); 
	}
	
	/**
	 * set checksum field
	 */
	public void setChecksum(int value) 
	{ 
		OSBase.setUChar(pointer + SlkPktHeaderType.checksum, value); 
	}
	
	/**
	 * get checksum field
	 */
	public int getChecksum() 
	{ 
		return OSBase.getUChar(pointer + SlkPktHeaderType.checksum); 
	}
	
}
