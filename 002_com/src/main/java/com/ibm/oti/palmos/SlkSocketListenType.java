package com.ibm.oti.palmos;

/**
 * struct-mapper class for SlkSocketListenType
 */
public class SlkSocketListenType extends MemPtr
{
	/**
	 * Four 4-byte slots: three Palm pointers followed by a 32-bit unsigned size, 16 bytes in all.
	 */
	public static final int sizeof             = 16;                             
	public static final int listenerP          = 0; 
	public static final int headerBufferP      = 4; 
	public static final int bodyBufferP        = 8; 
	public static final int bodyBufferSize     = 12; 

	public static final SlkSocketListenType NULL = new SlkSocketListenType(0);


	/**
	 * empty constructor
	 */
   public SlkSocketListenType()
      {
	  	alloc(sizeof);
      }

   /**
	* SlkSocketListenType array allocator
	*/
   public static SlkSocketListenType newArray(int count)
      {
      SlkSocketListenType s = new SlkSocketListenType(0);
      s.alloc(sizeof * count);
      return s;
      }

	/**
	 * construct a SlkSocketListenType mapper on an existing MemPtr
	 * @param ptr the MemPtr to use as the start of the SlkSocketListenType
	 */
	public SlkSocketListenType(MemPtr ptr)
		{
		super(ptr);
		}

	/**
	 * construct a SlkSocketListenType mapper on an existing MemPtr
	 * @param ptr the Memptr that contains the SlkSocketListenType
	 * @param offset the offset of the SlkSocketListenType within the MemPtr
	 */
	public SlkSocketListenType(MemPtr ptr, int offset)
		{
		super(ptr, offset);
		}

	/**
	 * construct a SlkSocketListenType on a Pilot address
	 * @param an int pointer to the base of the SlkSocketListenType (Palm address)
	 */
	public SlkSocketListenType(int address) 
		{
		super(address);
		}

   /**
    * get a mapper for the specified element in an array of SlkSocketListenTypes
    */
   public SlkSocketListenType getElementAt(int index)
      {
      SlkSocketListenType s = new SlkSocketListenType(0);
      s.baseOn(this, index * sizeof);
      return s;
      }

	/**
	 * set listenerP field
	 */
	public void setListenerP(Callback value) 
	{ 
		// value.pointer is dereferenced, so a null argument throws NullPointerException. The same
		// holds for the other pointer setters.
		OSBase.setPointer(pointer + SlkSocketListenType.listenerP, value.pointer); 
	}
	
	/**
	 * get listenerP field
	 */
	public Callback getListenerP() 
	{ 
		// Each call returns a new mapper on the stored address; the memory it points to is not
		// copied.
		return new Callback(OSBase.getPointer(pointer + SlkSocketListenType.listenerP)); 
	}
	
	/**
	 * set headerBufferP field
	 */
	public void setHeaderBufferP(SlkPktHeaderType value) 
	{ 
		OSBase.setPointer(pointer + SlkSocketListenType.headerBufferP, value.pointer); 
	}
	
	/**
	 * get headerBufferP field
	 */
	public SlkPktHeaderType getHeaderBufferP() 
	{ 
		return new SlkPktHeaderType(OSBase.getPointer(pointer + SlkSocketListenType.headerBufferP)); 
	}
	
	/**
	 * set bodyBufferP field
	 */
	public void setBodyBufferP(MemPtr value) 
	{ 
		OSBase.setPointer(pointer + SlkSocketListenType.bodyBufferP, value.pointer); 
	}
	
	/**
	 * get bodyBufferP field
	 */
	public MemPtr getBodyBufferP() 
	{ 
		return new MemPtr(OSBase.getPointer(pointer + SlkSocketListenType.bodyBufferP)); 
	}
	
	/**
	 * set bodyBufferSize field
	 */
	public void setBodyBufferSize(int value) 
	{ 
		OSBase.setULong(pointer + SlkSocketListenType.bodyBufferSize, value); 
	}
	
	/**
	 * get bodyBufferSize field
	 */
	public int getBodyBufferSize() 
	{ 
		// A 32-bit unsigned value returned in a Java int, so sizes of 2^31 or more come back
		// negative; 0xFFFFFFFF reads as -1.
		return OSBase.getULong(pointer + SlkSocketListenType.bodyBufferSize); 
	}

}
