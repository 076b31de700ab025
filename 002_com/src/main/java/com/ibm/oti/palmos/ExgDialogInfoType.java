package com.ibm.oti.palmos;

/**
 * Dialog info that the application supplies. version is 16 bits, and db is a 4-byte reference at
 * offset 2.
 */
public class ExgDialogInfoType extends MemPtr {
	/*
	    typedef struct {
	        UInt16 version;
	        DmOpenRef db;
	        UInt16 categoryIndex;
	        UInt16 homeCategoryIndex;
	    } ExgDialogInfoType;
	    
	The ExgDialogInfoType contains information that the application supplies to the exchange dialog.
	
	Field Descriptions
	version	 
	db	Pointer to the application database to include in the dialog box. Must be open for reading.
	categoryIndex	 
	homeCategoryIndex	 
	*/
	
	public static final int sizeof = 10;
	
	public static final int version = 0;
	public static final int db = version + 2;
	/**
	 * categoryIndex is at 2 + 4 = 6, and its 2 bytes end at 8, followed by homeCategoryIndex up to sizeof 10.
	 */
	public static final int categoryIndex = db + 4;
	
	public static final ExgDialogInfoType NULL = new ExgDialogInfoType(0);
	
	public ExgDialogInfoType() {
		alloc(sizeof);
	}
	public static ExgDialogInfoType newArray(int size) {
		ExgDialogInfoType result = new ExgDialogInfoType(0);
		// size blocks of 10 bytes each, so 5 blocks take 50 bytes.
		result.alloc(size * ExgDialogInfoType.sizeof);
		return result;
	}
	
	public ExgDialogInfoType(MemPtr autoBase, int offset) {
		super(autoBase, offset);
	}
	public ExgDialogInfoType(int pointer) {
		super(pointer);
	}
	public ExgDialogInfoType(MemPtr t) {
		super(t);
	}
	
	public ExgDialogInfoType getElementAt(int i) {
		ExgDialogInfoType result = new ExgDialogInfoType(0);
		result.baseOn(this, i * ExgDialogInfoType.sizeof);
		return result;
	}
	
	public void setVersion(int version) {
		// Stored as unsigned 16 bits.
		OSBase.setUShort(pointer + this.version, version);
	}
	public int getVersion() {
		return OSBase.getUShort(pointer + version);
	}
	public void setDb(MemPtr db) {
		// Only the address is stored, and a Java null throws. The C comment requires the database
		// to be open for reading.
		OSBase.setPointer(pointer + this.db, db.pointer);
	}
	public MemPtr getDb() {
		return new MemPtr(OSBase.getPointer(pointer + db));
	}
	public void setCategoryIndex(int categoryIndex) {
		OSBase.setUShort(pointer + this.categoryIndex, categoryIndex);
	}
	public int getCategoryIndex() {
		return OSBase.getUShort(pointer + categoryIndex);
	}
}
