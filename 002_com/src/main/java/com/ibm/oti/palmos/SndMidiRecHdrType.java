package com.ibm.oti.palmos;

/**
 * struct-mapper class for SndMidiRecHdrType
 */
public class SndMidiRecHdrType extends MemPtr
{
	/**
	 * A 4-byte signature followed by two single bytes, 6 bytes in all. SndMidiRecType embeds it at
	 * offset 0.
	 */
	public static final int sizeof = 6;
	public static final int signature       = 0; 
	public static final int bDataOffset     = 4; 
	public static final int reserved        = 5; 

	public static final SndMidiRecHdrType NULL = new SndMidiRecHdrType(0);

   /**
	* empty constructor
	*/
   public SndMidiRecHdrType()
      {
	  	alloc(sizeof);
      }

   /**
	* SndMidiRecHdrType array allocator
	*/
   public static SndMidiRecHdrType newArray(int count)
      {
      SndMidiRecHdrType s = new SndMidiRecHdrType(0);
      s.alloc(sizeof * count);
      return s;
      }

	/**
	 * construct a SndMidiRecHdrType mapper on an existing MemPtr
	 * @param ptr the MemPtr to use as the start of the SndMidiRecHdrType
	 */
	public SndMidiRecHdrType(MemPtr ptr)
		{
		super(ptr);
		}

   /**
	* construct a SndMidiRecHdrType mapper on an existing MemPtr
    * @param ptr the Memptr that contains the SndMidiRecHdrType 
	* @param offset the offset of the SndMidiRecHdrType within the MemPtr
    */
	public SndMidiRecHdrType(MemPtr ptr, int offset)
		{
		super(ptr, offset);
		}

	/**
	 * construct a SndMidiRecHdrType on a Pilot address
	 * @param an int pointer to the base of the SndMidiRecHdrType (Palm address)
	 */
	public SndMidiRecHdrType(int address) 
		{
		super(address);
		}

   /**
    * get a mapper for the specified element in an array of SndMidiRecHdrTypes
    */
   public SndMidiRecHdrType getElementAt(int index)
      {
      SndMidiRecHdrType s = new SndMidiRecHdrType(0);
      s.baseOn(this, index * sizeof);
      return s;
      }

	/**
	 * set signature field
	 */
	public void setSignature(int value) 
	{ 
		OSBase.setULong(pointer + SndMidiRecHdrType.signature, value); 
	}
	
	/**
	 * get signature field
	 */
	public int getSignature() 
	{ 
		// An unsigned 32-bit value read into an int, so signatures with the top bit set come back
		// negative. Compare them as raw int bit patterns.
		return OSBase.getULong(pointer + SndMidiRecHdrType.signature); 
	}
	
	/**
	 * set bDataOffset field
	 */
	public void setBDataOffset(int value) 
	{ 
		// One byte wide, so offsets must lie in 0 to 255.
		OSBase.setUChar(pointer + SndMidiRecHdrType.bDataOffset, value); 
	}
	
	/**
	 * get bDataOffset field
	 */
	public int getBDataOffset() 
	{ 
		return OSBase.getUChar(pointer + SndMidiRecHdrType.bDataOffset); 
	}
	
	/**
	 * set reserved field
	 */
	public void setReserved(int value) 
	{ 
		OSBase.setUChar(pointer + SndMidiRecHdrType.reserved, value); 
	}
	
	/**
	 * get reserved field
	 */
	public int getReserved() 
	{ 
		return OSBase.getUChar(pointer + SndMidiRecHdrType.reserved); 
	}
	
}
