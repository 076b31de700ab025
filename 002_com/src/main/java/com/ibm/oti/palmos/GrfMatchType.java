package com.ibm.oti.palmos;

/* 
 * This class represents the C data type GrfMatchType and provides access to the 
 * fields within the structure.
 */
public class GrfMatchType extends MemPtr {
	// the total size of the structure
	static final public int sizeof = 2;
	// offsets of the fields within the C structure
	static final public int glyphID = 0;
	/**
	 * There are two one-byte fields, glyphID at 0 and unCertainty at 1, so sizeof is 2 and entries
	 * pack with no gaps.
	 */
	static final public int unCertainty = 1;

public static final com.ibm.oti.palmos.GrfMatchType NULL = new com.ibm.oti.palmos.GrfMatchType(0);
public GrfMatchType() { alloc(sizeof); }

static public GrfMatchType newArray(int length) {
    GrfMatchType p = new GrfMatchType(0);
    p.alloc(length*sizeof);
    return p;
}

public GrfMatchType(MemPtr baseObject, int index) { super(baseObject, index); }
public GrfMatchType(int pointer) { super(pointer); }
public GrfMatchType(MemPtr baseObject) { super(baseObject); }
/**
 * Stepping 2 bytes per index walks the match entries inside GrfMatchInfoType, e.g. index 3 lands 6
 * bytes past its first entry. Stay below its 4 entries.
 */
public GrfMatchType getElementAt(int index) { GrfMatchType p = new GrfMatchType(0); p.baseOn(this, index*sizeof); return p; }

/**
 * Sets the unsigned 8 bit value of the GrfMatchType.glyphID field to newValue. 
 */
public void setGlyphID(int newValue) { OSBase.setUChar(pointer+0, newValue); }
/**
 * Returns the unsigned 8 bit value of the GrfMatchType.glyphID field.
 */
public int getGlyphID() { return OSBase.getUChar(pointer+0); }
/**
 * Sets the unsigned 8 bit value of the GrfMatchType.unCertainty field to newValue. 
 */
public void setUnCertainty(int newValue) { OSBase.setUChar(pointer+1, newValue); }
/**
 * Returns the unsigned 8 bit value of the GrfMatchType.unCertainty field.
 */
public int getUnCertainty() { return OSBase.getUChar(pointer+1); }

}
