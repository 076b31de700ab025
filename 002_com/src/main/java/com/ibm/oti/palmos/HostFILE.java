package com.ibm.oti.palmos;

/* 
 * This class represents the C data type HostFILE and provides access to the 
 * fields within the structure.
 */
public class HostFILE extends MemPtr {
	// the total size of the structure
	static final public int sizeof = 4;
	// offsets of the fields within the C structure
	static final public int _field = 0;

/**
 * This is address 0, and the one 32-bit _field sits at offset 0, so accessors on it would touch
 * address 0 itself.
 */
public static final com.ibm.oti.palmos.HostFILE NULL = new com.ibm.oti.palmos.HostFILE(0);
public HostFILE() { alloc(sizeof); }

static public HostFILE newArray(int length) {
    HostFILE p = new HostFILE(0);
    p.alloc(length*sizeof);
    return p;
}

public HostFILE(MemPtr baseObject, int index) { super(baseObject, index); }
public HostFILE(int pointer) { super(pointer); }
public HostFILE(MemPtr baseObject) { super(baseObject); }
/**
 * Steps 4 bytes per element, e.g. index 3 at byte 12.
 */
public HostFILE getElementAt(int index) { HostFILE p = new HostFILE(0); p.baseOn(this, index*sizeof); return p; }

/**
 * Sets the signed 32 bit value of the HostFILE._field field to newValue. 
 */
public void set_field(int newValue) { OSBase.setLong(pointer+0, newValue); }
/**
 * Returns the signed 32 bit value of the HostFILE._field field.
 */
public int get_field() { return OSBase.getLong(pointer+0); }

}
