/*
 * Maps an 18-byte record: a signed 16-bit length at offset 0, then a card number and a 4-byte
 * database ID at 4. Three unsigned 16-bit record, match position and field numbers follow from 8
 * to 13, and a 4-byte custom value sits at 14. Each accessor reads or writes its own width at
 * pointer plus offset through OSBase.
 */
package com.ibm.oti.palmos;

public class GoToParamsType extends MemPtr {
	public static final int sizeof = 18;

	public static final int searchStrLen = 0;	/* Int16                              */
	public static final int dbCardNo = 2;  	/* UInt16                             */
	public static final int dbID = 4;  	 	/* LocalID                            */
	public static final int recordNum = 8;	/* UInt16   Record pos to display     */
	public static final int matchPos = 10;   	/* UInt16   Position of match in rec  */
	public static final int matchFieldNum = 12;   	/* UInt16   Field number of match     */
	public static final int matchCustom = 14;   	/* UInt32   Application specific      */

	public static final GoToParamsType NULL = new GoToParamsType(0);

public GoToParamsType() {
	alloc(sizeof);
}

public static GoToParamsType newArray(int elements) {
	GoToParamsType t = new GoToParamsType(0);
	t.alloc(sizeof*elements);
	return t;
}

public GoToParamsType(MemPtr p, int offset) {
	super(p, offset);
}

public GoToParamsType(int i) {
	super(i);
}

public GoToParamsType(MemPtr p) {
	super(p);
}

/**
 * The stride is 18 bytes, so index 2 starts at offset 36.
 */
public GoToParamsType getElementAt(int index) {
	GoToParamsType element = new GoToParamsType(0);
	element.baseOn(this, index*sizeof);
	return element;
}

public void setSearchStrLen(int value) {
	OSBase.setShort(pointer+searchStrLen, value);
}

public int getSearchStrLen() {
	return OSBase.getShort(pointer+searchStrLen);
}

public void setDbCardNo(int value) {
	OSBase.setUShort(pointer+dbCardNo, value);
}

public int getDbCardNo() {
	return OSBase.getUShort(pointer+dbCardNo);
}

public void setDbID(int value) {
	OSBase.setULong(pointer+dbID, value);
}

/**
 * The unsigned 32-bit field comes back in a Java int, so values at or above 0x80000000 appear
 * negative.
 */
public int getDbID() {
	return OSBase.getULong(pointer+dbID);
}

public void setRecordNum(int value) {
	OSBase.setUShort(pointer+recordNum, value);
}

public int getRecordNum() {
	return OSBase.getUShort(pointer+recordNum);
}

public void setMatchPos(int value) {
	OSBase.setUShort(pointer+matchPos, value);
}

public int getMatchPos() {
	return OSBase.getUShort(pointer+matchPos);
}

public void setMatchFieldNum(int value) {
	OSBase.setUShort(pointer+matchFieldNum, value);
}

public int getMatchFieldNum() {
	return OSBase.getUShort(pointer+matchFieldNum);
}

/**
 * Takes an int, so a full 32-bit value is passed as its two's-complement bit pattern.
 */
public void setMatchCustom(int value) {
	OSBase.setULong(pointer+matchCustom, value);
}

public int getMatchCustom() {
	return OSBase.getULong(pointer+matchCustom);
}

}
