package com.ibm.oti.palmos;

/**
 * struct-mapper class for SndMidiRecType
 */
public class SndMidiRecType extends MemPtr
{
	/**
	 * The 6-byte header occupies bytes 0 to 5 and the 2-byte name follows at 6, giving 8 bytes.
	 * nameLength is the name's size in bytes, not an offset.
	 */
	public static final int sizeof       = 8;
	public static final int nameLength   = 2;
	public static final int hdr          = 0; 
	public static final int name         = 6; 

	public static final SndMidiRecType NULL = new SndMidiRecType(0);


   /**
	* empty constructor
	*/
   public SndMidiRecType()
      {
	  	alloc(sizeof);
      }

   /**
	* SndMidiRecType array allocator
	*/
   public static SndMidiRecType newArray(int count)
      {
      SndMidiRecType s = new SndMidiRecType(0);
      s.alloc(sizeof * count);
      return s;
      }

	/**
	 * construct a SndMidiRecType mapper on an existing MemPtr
	 * @param ptr the MemPtr to use as the start of the SndMidiRecType
	 */
	public SndMidiRecType(MemPtr ptr)
		{
		super(ptr);
		}

   /**
	* construct a SndMidiRecType mapper on an existing MemPtr
    * @param ptr the Memptr that contains the SndMidiRecType 
	* @param offset the offset of the SndMidiRecType within the MemPtr
    */
	public SndMidiRecType(MemPtr ptr, int offset)
		{
		super(ptr, offset);
		}

	/**
	 * construct a SndMidiRecType on a Pilot address
	 * @param an int pointer to the base of the SndMidiRecType (Palm address)
	 */
	public SndMidiRecType(int address) 
		{
		super(address);
		}

   /**
    * get a mapper for the specified element in an array of SndMidiRecTypes
    */
   public SndMidiRecType getElementAt(int index)
      {
      SndMidiRecType s = new SndMidiRecType(0);
      s.baseOn(this, index * sizeof);
      return s;
      }

	/**
	 * get a SndMidiRecHdrType object that points to the header field this
	 * SndMidiRecType structure.  This object will become stale if this 
	 * SndMidiRecType is allocated on the heap, then freed.
	 */
	public SndMidiRecHdrType getHdr() 
	{ 
		// The header mapper is based on this object at offset 0, so writes through it change this
		// record directly.
		return new SndMidiRecHdrType(this, SndMidiRecType.hdr); 
	}

	/**
	 * get a CharPtr object that points to the first element of the name field.
	 * this CharPtr will become stale if the SndMidiRecType is allocated
	 * on the heap and then freed
	 */
	public CharPtr getName() 
	{ 
		// The CharPtr covers only the 2 bytes from offset 6 to 7 within this record; a third byte
		// would fall past sizeof.
		return new CharPtr(this, SndMidiRecType.name); 
	}



}
