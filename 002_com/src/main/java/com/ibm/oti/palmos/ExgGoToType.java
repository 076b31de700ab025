/*
 * Wraps a 16-byte native record that names a database by card number and ID, selects a record by
 * index and unique ID, and carries a custom match value. Each offset is chained from the previous
 * offset plus that field's width, and every accessor adds its offset to the inherited pointer and
 * reads or writes through OSBase as an unsigned short or a 32-bit value.
 */
package com.ibm.oti.palmos;

public class ExgGoToType extends MemPtr {
	/*
	    typedef struct ExgGoToType {
	        UInt16 dbCardNo;
	        LocalID dbID;				// database ID
	        UInt16 recordNum;			// starting record index
	        UInt32 uniqueID;				// unique of record/resource to select/find
	        UInt32 matchCustom;		// custom value passed to custom match proc when deleting a DB
	    } ExgGoToType;
	*/
	
	public static final int sizeof = 16;
	
	public static final int dbCardNo = 0;
	public static final int dbID = dbCardNo + 2;
	public static final int recordNum = dbID + 4;
	public static final int uniqueID = recordNum + 2;
	/**
	 * The chain gives dbCardNo 0, dbID 2, recordNum 6, uniqueID 8 and matchCustom 12, whose 4
	 * bytes end at sizeof 16; no padding follows the 2-byte fields.
	 */
	public static final int matchCustom = uniqueID + 4;
	
	public static final ExgGoToType NULL = new ExgGoToType(0);
	
	public ExgGoToType() {
		alloc(sizeof);
	}
	public static ExgGoToType newArray(int size) {
		ExgGoToType result = new ExgGoToType(0);
		result.alloc(size * ExgGoToType.sizeof);
		return result;
	}
	
	public ExgGoToType(MemPtr autoBase, int offset) {
		super(autoBase, offset);
	}
	public ExgGoToType(int pointer) {
		super(pointer);
	}
	public ExgGoToType(MemPtr t) {
		super(t);
	}
	
	public ExgGoToType getElementAt(int i) {
		// Element i begins i * 16 bytes in, so i = 5 starts at 80.
		ExgGoToType result = new ExgGoToType(0);
		result.baseOn(this, i * ExgGoToType.sizeof);
		return result;
	}
	
	public void setDbCardNo(int dbCardNo) {
		OSBase.setUShort(pointer + this.dbCardNo, dbCardNo);
	}
	public int getDbCardNo() {
		return OSBase.getUShort(pointer + dbCardNo);
	}
	public void setDbID(int dbID) {
		OSBase.setULong(pointer + this.dbID, dbID);
	}
	public int getDbID() {
		return OSBase.getULong(pointer + dbID);
	}
	public void setRecordNum(int recordNum) {
		OSBase.setUShort(pointer + this.recordNum, recordNum);
	}
	public int getRecordNum() {
		return OSBase.getUShort(pointer + recordNum);
	}
	public void setUniqueID(int uniqueID) {
		OSBase.setULong(pointer + this.uniqueID, uniqueID);
	}
	public int getUniqueID() {
		return OSBase.getULong(pointer + uniqueID);
	}
	public void setMatchCustom(int matchCustom) {
		OSBase.setULong(pointer + this.matchCustom, matchCustom);
	}
	public int getMatchCustom() {
		return OSBase.getULong(pointer + matchCustom);
	}
}
