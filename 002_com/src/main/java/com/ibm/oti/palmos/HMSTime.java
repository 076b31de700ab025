package com.ibm.oti.palmos;

/* 
 * This class represents the C data type HMSTime and provides access to the 
 * fields within the structure.
 */
public class HMSTime extends MemPtr {
	// the total size of the structure
	static final public int sizeof = 4;
	// offsets of the fields within the C structure
	static final public int minutes = 1;
	/**
	 * Each field is one unsigned byte, from hours at 0 through reserved at 3. Only 0 to 255 fit in
	 * each field, and the structure is 4 bytes.
	 */
	static final public int reserved = 3;
	static final public int hours = 0;
	static final public int seconds = 2;

public static final com.ibm.oti.palmos.HMSTime NULL = new com.ibm.oti.palmos.HMSTime(0);
/**
 * Allocates 4 bytes. Use the int constructor to view an existing HMSTime without allocating.
 */
public HMSTime() { alloc(sizeof); }

static public HMSTime newArray(int length) {
    HMSTime p = new HMSTime(0);
    // For example, length 7 needs 7 * 4 = 28 bytes.
    p.alloc(length*sizeof);
    return p;
}

public HMSTime(MemPtr baseObject, int index) { super(baseObject, index); }
public HMSTime(int pointer) { super(pointer); }
public HMSTime(MemPtr baseObject) { super(baseObject); }
/**
 * Index n starts 4n bytes on, e.g. index 5 at byte 20.
 */
public HMSTime getElementAt(int index) { HMSTime p = new HMSTime(0); p.baseOn(this, index*sizeof); return p; }

/**
 * Sets the unsigned 8 bit value of the HMSTime.hours field to newValue. 
 */
public void setHours(int newValue) { OSBase.setUChar(pointer+0, newValue); }
/**
 * Returns the unsigned 8 bit value of the HMSTime.hours field.
 */
public int getHours() { return OSBase.getUChar(pointer+0); }
/**
 * Sets the unsigned 8 bit value of the HMSTime.minutes field to newValue. 
 */
public void setMinutes(int newValue) { OSBase.setUChar(pointer+1, newValue); }
/**
 * Returns the unsigned 8 bit value of the HMSTime.minutes field.
 */
public int getMinutes() { return OSBase.getUChar(pointer+1); }
/**
 * Sets the unsigned 8 bit value of the HMSTime.seconds field to newValue. 
 */
public void setSeconds(int newValue) { OSBase.setUChar(pointer+2, newValue); }
/**
 * Returns the unsigned 8 bit value of the HMSTime.seconds field.
 */
public int getSeconds() { return OSBase.getUChar(pointer+2); }
/**
 * Sets the unsigned 8 bit value of the HMSTime.reserved field to newValue. 
 */
public void setReserved(int newValue) { OSBase.setUChar(pointer+3, newValue); }
/**
 * Returns the unsigned 8 bit value of the HMSTime.reserved field.
 */
public int getReserved() { return OSBase.getUChar(pointer+3); }

}
