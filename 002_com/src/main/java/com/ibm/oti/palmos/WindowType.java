package com.ibm.oti.palmos;

/*
	struct WindowType
	{
		Coord					displayWidthV20;	
		Coord					displayHeightV20;	
	  void                    *displayAddrV20;				// real data type depends on screen depth
		WindowFlagsType	windowFlags;
		RectangleType		windowBounds;
		AbsRectType			clippingBounds;
		BitmapType              *bitmapP;
		FrameBitsType	frameType;
		DrawStateType *drawStateP;
		WindowType *nextWindow;
	};
*/
public class WindowType extends MemPtr
{
	/**
	 * Byte layout: two 2-byte Coords, a 4-byte pointer, the 2-byte flag word, two 8-byte
	 * rectangles, a pointer, 2-byte frame bits and two more pointers, ending at 40.
	 */
	public final static int sizeof = 40;

	/**
	 * The accessors below repeat these offsets as literals; change both together.
	 */
	public final static int displayWidthV20 = 0 ;
	public final static int displayHeightV20 = 2 ;
	public final static int displayAddrV20 = 4 ;
	public final static int windowFlags = 8	;
	public final static int windowBounds = 10 ;
	public final static int clippingBounds = 18 ;
	public final static int bitmapP = 26 ;
	public final static int frameType = 30	;
	public final static int drawStateP = 32 ;
	public final static int nextWindow = 36 ;
	public final static WindowType NULL = new WindowType(0);
	
	/**
	 * Dynamically allocate a WindowType instance in the heap of the process 
	 **/
	public WindowType()
	{
		super();
		alloc(sizeof);	
	}
	
	/**
	 * Dynamically allocate a WindowType array in the heap of the process
	 * Note that this array cannot be further expanded once allocated
	 **/	
	static public WindowType newArray(int size)
	{
		WindowType p = new WindowType(0);
		p.alloc(size * sizeof);
		return p; 
	}	
	
	/**
	 * Pointer constructor
	 **/
	public WindowType(MemPtr p)
	{
		super(p);
	}
	/**
	 * Integer constructor
	 **/
	public WindowType(int addr)
	{
		super(addr);
	}
	/**
	 * Base-on constructor
	 **/
	public WindowType(MemPtr base, int offset)
	{
		super(base, offset);
	}

	/**
	 * Returns the equivalent of &[index] C pointer operation
	 **/
	public WindowType getElementAt(int index)
	{
		// Element i starts at i * 40 bytes, so index 2 starts at byte 80.
		WindowType p = new WindowType(0);
		p.baseOn(this, index * sizeof);
		return p; 		
	}

	public void setDisplayWidthV20 (int displayWidthV20)
	{
		OSBase.setShort(pointer + 0, displayWidthV20);
	}
	
	public int getDisplayWidthV20 ()
	{
		return OSBase.getShort(pointer + 0);
	}

	public void setDisplayHeightV20 (int displayHeightV20)
	{
		OSBase.setShort(pointer + 2, displayHeightV20);
	}
	
	public int getDisplayHeightV20 ()
	{
		return OSBase.getShort(pointer + 2);
	}

	/**
	 * A Java null argument throws NullPointerException; pass NULL to store a zero pointer.
	 */
	public void setDisplayAddrV20 (MemPtr displayAddrV20)
	{
		OSBase.setPointer(pointer + 4, displayAddrV20.pointer);
	}
	
	public MemPtr getDisplayAddrV20 ()
	{
		// Wraps the stored address without reading through it, so a zero pointer still yields a
		// non-null object.
		return new MemPtr(OSBase.getPointer(pointer + 4));
	}

	/**
	 * Embedded struct: returns a view based on this window at offset 8 rather than following a
	 * pointer, so nothing is allocated.
	 */
	public WindowFlagsType getWindowFlags ()
	{
		return new WindowFlagsType(this, 8);
	}
	
	public RectangleType getWindowBounds ()
	{
		return new RectangleType(this, 10);
	}
	
	public AbsRectType getClippingBounds ()
	{
		return new AbsRectType(this, 18);
	}
	
	public void setBitmapP (BitmapType bitmapP)
	{
		OSBase.setPointer(pointer + 26, bitmapP.pointer);
	}
	
	public BitmapType getBitmapP ()
	{
		return new BitmapType(OSBase.getPointer(pointer + 26));
	}
	
	public FrameBitsType getFrameType ()
	{
		return new FrameBitsType(this, 30);
	}
	
	public void setDrawStateP (DrawStateType drawStateP)
	{
		OSBase.setPointer(pointer + 32, drawStateP.pointer);
	}
	
	public DrawStateType getDrawStateP ()
	{
		return new DrawStateType(OSBase.getPointer(pointer + 32));
	}

	public void setNextWindow (WindowType nextWindow)
	{
		OSBase.setPointer(pointer + 36, nextWindow.pointer);
	}
	
	public WindowType getNextWindow ()
	{
		return new WindowType(OSBase.getPointer(pointer + 36));
	}

}
