/*
 * Wraps a pointer to a two-byte Palm OS window-flags bit-field word and reads or writes each flag
 * in place through OSBase. Each setter reads the whole word, clears its own bit range and ORs in
 * the shifted value, so the other flags keep their values. Format uses bit 15, then each later
 * flag uses the next lower bit down to freeBitmap at bit 8, and reserved holds bits 0 to 7.
 * Instances come from heap allocation, an existing pointer, a raw address, or an offset into
 * another block.
 */
package com.ibm.oti.palmos;

/*
	struct WindowFlagsType
	{
		unsigned 				format 				: 1;	
		unsigned 				offscreen 			: 1;	
		unsigned 				modal 				: 1;
		unsigned 				focusable 			: 1;
		unsigned 				enabled 			: 1;
		unsigned 				visible 			: 1;	
		unsigned 				dialog 				: 1;	
		unsigned 				freeBitmap 			: 1;	
		unsigned 				reserved 			: 8;	
	};
*/
public class WindowFlagsType extends MemPtr
{
	/**
	 * Byte size of one struct, used both to allocate storage and to step between array elements.
	 */
	public final static int sizeof = 2;

	/**
	 * Every flag shares byte offset 0 because they are bit-fields of one word; the accessors use
	 * literal bit shifts rather than these constants.
	 */
	public final static int format = 0 ;
	public final static int offscreen = 0 ;
	public final static int modal = 0 ;
	public final static int focusable = 0 ;
	public final static int enabled = 0 ;
	public final static int visible = 0 ;
	public final static int dialog = 0 ;
	public final static int freeBitmap = 0 ;
	public final static int reserved = 0 ;

	/**
	 * Instance pointing at address 0, used as the null pointer value.
	 */
	public final static WindowFlagsType NULL = new WindowFlagsType(0);
	
	/**
	 * Dynamically allocate a WindowFlagsType instance in the heap of the process 
	 **/
	public WindowFlagsType()
	{
		super();
		alloc(sizeof);	
	}
	
	/**
	 * Dynamically allocate a WindowFlagsType array in the heap of the process
	 * Note that this array cannot be further expanded once allocated
	 **/	
	static public WindowFlagsType newArray(int size)
	{
		// Built on address 0 first so that alloc can then reserve the whole array in one block,
		// size times 2 bytes.
		WindowFlagsType p = new WindowFlagsType(0);
		p.alloc(size * sizeof);
		return p; 
	}	
	
	/**
	 * Pointer constructor
	 **/
	public WindowFlagsType(MemPtr p)
	{
		super(p);
	}
	/**
	 * Integer constructor
	 **/
	public WindowFlagsType(int addr)
	{
		super(addr);
	}
	/**
	 * Base-on constructor
	 **/
	public WindowFlagsType(MemPtr base, int offset)
	{
		super(base, offset);
	}

	/**
	 * Returns the equivalent of &[index] C pointer operation
	 **/
	public WindowFlagsType getElementAt(int index)
	{
		WindowFlagsType p = new WindowFlagsType(0);
		// Element addresses are base plus index times sizeof, so index 3 lands at byte offset 6.
		p.baseOn(this, index * sizeof);
		return p; 		
	}

	public void setFormat (int format) 
	{
		// The value is shifted without masking, so only 0 or 1 leaves the other flags unchanged;
		// for example, setting 1 on word 0x0000 stores 0x8000.
		OSBase.setInt(pointer + 0, (format << 15) | (OSBase.getInt(pointer + 0) & (~(0x1 << 15))));
	}
	
	public int getFormat () 
	{
		// The unsigned shift moves the isolated bit down to 0, so the result is always 0 or 1;
		// word 0xA000 gives 1.
		return ((OSBase.getInt(pointer + 0)) & (0x1 << 15)) >>> 15;
	}

	public void setOffscreen (int offscreen) 
	{
		OSBase.setInt(pointer + 0, (offscreen << 14) | (OSBase.getInt(pointer + 0) & (~(0x1 << 14))));
	}
	
	public int getOffscreen () 
	{
		return ((OSBase.getInt(pointer + 0)) & (0x1 << 14)) >>> 14;
	}

	public void setModal (int modal) 
	{
		OSBase.setInt(pointer + 0, (modal << 13) | (OSBase.getInt(pointer + 0) & (~(0x1 << 13))));
	}
	
	public int getModal () 
	{
		return ((OSBase.getInt(pointer + 0)) & (0x1 << 13)) >>> 13;
	}

	public void setFocusable (int focusable) 
	{
		OSBase.setInt(pointer + 0, (focusable << 12) | (OSBase.getInt(pointer + 0) & (~(0x1 << 12))));
	}
	
	public int getFocusable () 
	{
		return ((OSBase.getInt(pointer + 0)) & (0x1 << 12)) >>> 12;
	}

	public void setEnabled (int enabled) 
	{
		OSBase.setInt(pointer + 0, (enabled << 11) | (OSBase.getInt(pointer + 0) & (~(0x1 << 11))));
	}
	
	public int getEnabled () 
	{
		return ((OSBase.getInt(pointer + 0)) & (0x1 << 11)) >>> 11;
	}

	public void setVisible (int visible) 
	{
		OSBase.setInt(pointer + 0, (visible << 10) | (OSBase.getInt(pointer + 0) & (~(0x1 << 10))));
	}
	
	public int getVisible () 
	{
		return ((OSBase.getInt(pointer + 0)) & (0x1 << 10)) >>> 10;
	}

	public void setDialog (int dialog) 
	{
		OSBase.setInt(pointer + 0, (dialog << 9) | (OSBase.getInt(pointer + 0) & (~(0x1 << 9))));
	}
	
	public int getDialog () 
	{
		return ((OSBase.getInt(pointer + 0)) & (0x1 << 9)) >>> 9;
	}

	public void setFreeBitmap (int freeBitmap) 
	{
		OSBase.setInt(pointer + 0, (freeBitmap << 8) | (OSBase.getInt(pointer + 0) & (~(0x1 << 8))));
	}
	
	public int getFreeBitmap () 
	{
		return ((OSBase.getInt(pointer + 0)) & (0x1 << 8)) >>> 8;
	}

	public void setReserved (int reserved) 
	{
		// The reserved field spans 8 bits, so it is cleared with mask 0xff and its value is stored
		// unshifted in the low byte.
		OSBase.setInt(pointer + 0, (reserved << 0) | (OSBase.getInt(pointer + 0) & (~(0xff << 0))));
	}
	
	public int getReserved () 
	{
		// Returns the low byte as a value from 0 to 255.
		return ((OSBase.getInt(pointer + 0)) & (0xff << 0)) >>> 0;
	}

}
