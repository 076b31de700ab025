package com.ibm.oti.palmos;

/**
 * 24-byte record describing one find hit. FindParamsType embeds an array of these.
 */
public class FindMatchType extends MemPtr {
    public static final int sizeof						   = 24;
	
	// member offsets
	public static final int appCardNo						   = 0;
	/**
	 * Four-byte IDs sit at the even offsets 2, 10 and 20. foundInCaller and reserved are single
	 * bytes at 6 and 7, which puts dbCardNo on 8. matchCustom ends at 20 + 4 = 24, the record
	 * size.
	 */
	public static final int appDbID							   = 2;
	public static final int foundInCaller					   = 6;
	public static final int reserved						   = 7;
	public static final int dbCardNo						   = 8;
	public static final int dbID							   = 10;
	public static final int recordNum						   = 14;
	public static final int matchPos						   = 16;
	public static final int matchFieldNum					   = 18;
	public static final int matchCustom						   = 20;
	
	/**
	 * Wraps address 0 and allocates nothing.
	 */
	public static final FindMatchType NULL = new FindMatchType(0);
	
	public FindMatchType() {
		alloc(sizeof);
	}

	public static FindMatchType newArray(int n) {
		FindMatchType array = new FindMatchType(0);
		array.alloc(sizeof * n);
		return array;
	}

	// this method trusts that you know what you're doing
	public FindMatchType(MemPtr parent, int offset) {
		super(parent, offset);
	}
	public FindMatchType(int address) {
		super(address);
	}
	public FindMatchType(MemPtr copy) {
		super(copy);
	}

	public FindMatchType getElementAt(int n) {
		// There is no bounds check. Inside FindParamsType, element 2 starts at 92 + 48 = 140.
		FindMatchType clone = new FindMatchType(0);
		clone.baseOn(this, n * sizeof);
		return clone;
	}
	/**
	<em>appCardNo</em><br/>
	Card number app hit was found in.
	**/
	public void setAppCardNo(int value) {
		OSBase.setUShort(pointer + appCardNo, value);
	}
	public int getAppCardNo() {
		return OSBase.getUShort(pointer + appCardNo);
	}
	/**
	<em>appDbID</em><br/>
	Database id of caller's parent database.
	**/
	public void setAppDbID(int value) {
		OSBase.setULong(pointer + appDbID, value);
	}
	public int getAppDbID() {
		return OSBase.getULong(pointer + appDbID);
	}
	/**
	<em>foundInCaller</em><br/>
	If true, match was found in caller's database instead of its app data chunk.
	**/
	public void setFoundInCaller(int value) {
		OSBase.setUChar(pointer + foundInCaller, value);
	}
	public int getFoundInCaller() {
		return OSBase.getUChar(pointer + foundInCaller);
	}
	/**
	<em>reserved</em><br/>
	For future use.
	**/
	public void setReserved(int value) {
		OSBase.setUChar(pointer + reserved, value);
	}
	public int getReserved() {
		return OSBase.getUChar(pointer + reserved);
	}
	/**
	<em>dbCardNo</em><br/>
	Card number database is on.
	**/
	public void setDbCardNo(int value) {
		OSBase.setUShort(pointer + dbCardNo, value);
	}
	public int getDbCardNo() {
		return OSBase.getUShort(pointer + dbCardNo);
	}
	/**
	<em>dbID</em><br/>
	Database ID of record with hit.
	**/
	public void setDbID(int value) {
		OSBase.setULong(pointer + dbID, value);
	}
	public int getDbID() {
		return OSBase.getULong(pointer + dbID);
	}
	/**
	<em>recordNum</em><br/>
	Index of record matched.
	**/
	public void setRecordNum(int value) {
		OSBase.setUShort(pointer + recordNum, value);
	}
	public int getRecordNum() {
		return OSBase.getUShort(pointer + recordNum);
	}
	/**
	<em>matchPos</em><br/>
	Offset into string where match was found.
	**/
	public void setMatchPos(int value) {
		OSBase.setUShort(pointer + matchPos, value);
	}
	public int getMatchPos() {
		return OSBase.getUShort(pointer + matchPos);
	}
	/**
	<em>matchFieldNum</em><br/>
	Field index into record where match was found.
	**/
	public void setMatchFieldNum(int value) {
		OSBase.setUShort(pointer + matchFieldNum, value);
	}
	public int getMatchFieldNum() {
		return OSBase.getUShort(pointer + matchFieldNum);
	}
	/**
	<em>matchCustom</em><br/>
	Custom field of record with match.
	**/
	public void setMatchCustom(int value) {
		OSBase.setULong(pointer + matchCustom, value);
	}
	public int getMatchCustom() {
		return OSBase.getULong(pointer + matchCustom);
	}
}
