package com.ibm.oti.palmos;

/**
 * Opaque 32-byte state that is reused across search calls. Only the system fills it and reads it.
 */
public class DmSearchStateType extends MemPtr {
	/*
	    typedef struct {
	        UInt32 info[8];
	    } DmSearchStateType;
	    
	The fields of this structure should not be accessed directly. The search state information is stored in this structure and used over multiple calls, making it possible to call DmFindRecordByID, DmSearchRecord, and DmFindSortPosition, or DmFindSortPositionV10 without passing parameters.
	
	Field Descriptions
	info	 

	*/

	public static final int sizeof = 32;
	
	public static final int info = 0;
	/**
	 * infoLength counts 32-bit words, so 8 * 4 = 32 bytes, which equals sizeof.
	 */
	public static final int infoLength = 8;
	
	public static final DmSearchStateType NULL = new DmSearchStateType(0);
	
	public DmSearchStateType() {
		alloc(sizeof);
	}
	public static DmSearchStateType newArray(int size) {
		DmSearchStateType result = new DmSearchStateType(0);
		result.alloc(size * DmSearchStateType.sizeof);
		return result;
	}
	
	public DmSearchStateType(MemPtr autoBase, int offset) {
		super(autoBase, offset);
	}
	public DmSearchStateType(int pointer) {
		super(pointer);
	}
	public DmSearchStateType(MemPtr t) {
		super(t);
	}
	
	public DmSearchStateType getElementAt(int i) {
		DmSearchStateType result = new DmSearchStateType(0);
		result.baseOn(this, i * DmSearchStateType.sizeof);
		return result;
	}
	
	/**
	 * Exposes the eight words as an Int32Ptr based on this struct. Callers index into it because
	 * there are no named fields.
	 */
	public Int32Ptr getInfo() {
		return new Int32Ptr(this, info);
	}
}
