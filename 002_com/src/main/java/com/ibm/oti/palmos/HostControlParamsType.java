package com.ibm.oti.palmos;

/* 
 * This class represents the C data type HostControlParamsType and provides access to the 
 * fields within the structure.
 */
public class HostControlParamsType extends MemPtr {
	// the total size of the structure
	static final public int sizeof = 4;
	// offsets of the fields within the C structure
	static final public int unused = 0;

/**
 * A single signed 32-bit field at offset 0 fills the whole 4-byte structure.
 */
public static final com.ibm.oti.palmos.HostControlParamsType NULL = new com.ibm.oti.palmos.HostControlParamsType(0);
public HostControlParamsType() { alloc(sizeof); }

static public HostControlParamsType newArray(int length) {
    HostControlParamsType p = new HostControlParamsType(0);
    p.alloc(length*sizeof);
    return p;
}

public HostControlParamsType(MemPtr baseObject, int index) { super(baseObject, index); }
/**
 * Wraps an existing address as it is. Unlike the no-argument constructor, it allocates no memory.
 */
public HostControlParamsType(int pointer) { super(pointer); }
public HostControlParamsType(MemPtr baseObject) { super(baseObject); }
/**
 * Index n lies 4n bytes on, e.g. index 2 at byte 8.
 */
public HostControlParamsType getElementAt(int index) { HostControlParamsType p = new HostControlParamsType(0); p.baseOn(this, index*sizeof); return p; }

/**
 * Sets the signed 32 bit value of the HostControlParamsType.unused field to newValue. 
 */
public void setUnused(int newValue) { OSBase.setLong(pointer+0, newValue); }
/**
 * Returns the signed 32 bit value of the HostControlParamsType.unused field.
 */
public int getUnused() { return OSBase.getLong(pointer+0); }

}
