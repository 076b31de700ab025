package com.ibm.oti.palmos;

/* 
 * This class represents the C data type GrfMatchInfoType and provides access to the 
 * fields within the structure.
 */
public class GrfMatchInfoType extends MemPtr {
	// the total size of the structure
	static final public int sizeof = 10;
	// offsets of the fields within the C structure
	static final public int matchLength = 4;
	/**
	 * matchLength is not an offset but the number of entries in match. match holds 4 two-byte
	 * GrfMatchType entries starting at byte 2, so 2 + 4 * 2 = 10 = sizeof.
	 */
	static final public int numMatches = 0;
	static final public int match = 2;

public static final com.ibm.oti.palmos.GrfMatchInfoType NULL = new com.ibm.oti.palmos.GrfMatchInfoType(0);
public GrfMatchInfoType() { alloc(sizeof); }

static public GrfMatchInfoType newArray(int length) {
    GrfMatchInfoType p = new GrfMatchInfoType(0);
    p.alloc(length*sizeof);
    return p;
}

public GrfMatchInfoType(MemPtr baseObject, int index) { super(baseObject, index); }
public GrfMatchInfoType(int pointer) { super(pointer); }
public GrfMatchInfoType(MemPtr baseObject) { super(baseObject); }
/**
 * Steps 10 bytes per whole structure, not 2 per match entry.
 */
public GrfMatchInfoType getElementAt(int index) { GrfMatchInfoType p = new GrfMatchInfoType(0); p.baseOn(this, index*sizeof); return p; }

/**
 * Sets the unsigned 16 bit value of the GrfMatchInfoType.numMatches field to newValue. 
 */
public void setNumMatches(int newValue) { OSBase.setUShort(pointer+0, newValue); }
/**
 * Returns the unsigned 16 bit value of the GrfMatchInfoType.numMatches field.
 */
public int getNumMatches() { return OSBase.getUShort(pointer+0); }
/**
 * Returns the GrfMatchInfoType.match field.
 */
public com.ibm.oti.palmos.GrfMatchType getMatch() { return new com.ibm.oti.palmos.GrfMatchType(this, match); }

}
