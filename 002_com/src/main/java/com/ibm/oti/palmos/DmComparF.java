package com.ibm.oti.palmos;

/**
 * The constants are byte offsets of the compare function's arguments in the block at pointer. They
 * are not fields of a stored record.
 */
public class DmComparF extends MemPtr {
	/*
	typedef Int16 DmComparF (void * rec1, void * rec2, Int16 other, 
	                       SortRecordInfoPtr rec1SortInfo, SortRecordInfoPtr rec2SortInfo, 
	                       MemHandle appInfoH);
	                       
	Instances of this type are pointers to Palm OS compare functions. A compare function compares two records or a record and a key value.
	
	Parameters
	->	rec1	Pointer to an individual record or a key value.
	->	rec2	Pointer to an individual record or a key value.
	->	other	 
	->	rec1SortInfo	 
	->	rec2SortInfo	 
	->	appInfoH	Handle of the database's application or sort information block. 
	 
	Returns
	Zero if records equal, less than zero if rec1 precedes rec2 alphabetically, and greater than zero if rec1 follows rec2 alphabetically. 	
	*/

	public static final int a0 = 0;
	public static final int a1 = a0 + 4;
	/**
	 * other is an Int16, so the next argument starts only 2 bytes later, at offset 10.
	 */
	public static final int other = a1 + 4;
	public static final int a3 = other + 2;
	public static final int a4 = a3 + 4;
	/**
	 * The offsets run 0, 4, 8, 10, 14, which puts appInfoH at 18.
	 */
	public static final int appInfoH = a4 + 4;
	
	public DmComparF(int pointer) {
		super(pointer);
	}
	public MemPtr getA0() {
		return new MemPtr(OSBase.getPointer(pointer + a0));
	}
	public MemPtr getA1() {
		return new MemPtr(OSBase.getPointer(pointer + a1));
	}
	public int getOther() {
		// Read as signed 16 bits, to match the Int16 in the prototype.
		return OSBase.getShort(pointer + other);
	}
	public SortRecordInfoType getA3() {
		return new SortRecordInfoType(OSBase.getPointer(pointer + a3));
	}
	public SortRecordInfoType getA4() {
		return new SortRecordInfoType(OSBase.getPointer(pointer + a4));
	}
	public MemHand getAppInfoH() {
		return new MemHand(OSBase.getPointer(pointer + appInfoH));
	}
}
