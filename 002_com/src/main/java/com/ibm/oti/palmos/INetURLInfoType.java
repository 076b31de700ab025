package com.ibm.oti.palmos;

/* 
 * This class represents the C data type INetURLInfoType and provides access to the 
 * fields within the structure.
 */
public class INetURLInfoType extends MemPtr {
	// the total size of the structure
	static final public int sizeof = 8;
	// offsets of the fields within the C structure
	static final public int undefined = 4;
	/**
	 * version at 0 and flags at 2 are unsigned 16-bit. undefined is an unsigned 32-bit value at 4,
	 * filling the 8 bytes.
	 */
	static final public int flags = 2;
	static final public int version = 0;

public static final com.ibm.oti.palmos.INetURLInfoType NULL = new com.ibm.oti.palmos.INetURLInfoType(0);
/**
 * Allocates 8 bytes. The int constructor wraps an existing address without allocating.
 */
public INetURLInfoType() { alloc(sizeof); }

static public INetURLInfoType newArray(int length) {
    INetURLInfoType p = new INetURLInfoType(0);
    p.alloc(length*sizeof);
    return p;
}

public INetURLInfoType(MemPtr baseObject, int index) { super(baseObject, index); }
public INetURLInfoType(int pointer) { super(pointer); }
public INetURLInfoType(MemPtr baseObject) { super(baseObject); }
/**
 * Index n lies 8n bytes on, e.g. index 3 at byte 24.
 */
public INetURLInfoType getElementAt(int index) { INetURLInfoType p = new INetURLInfoType(0); p.baseOn(this, index*sizeof); return p; }

/**
 * Sets the unsigned 16 bit value of the INetURLInfoType.version field to newValue. 
 */
public void setVersion(int newValue) { OSBase.setUShort(pointer+0, newValue); }
/**
 * Returns the unsigned 16 bit value of the INetURLInfoType.version field.
 */
public int getVersion() { return OSBase.getUShort(pointer+0); }
/**
 * Sets the unsigned 16 bit value of the INetURLInfoType.flags field to newValue. 
 */
public void setFlags(int newValue) { OSBase.setUShort(pointer+2, newValue); }
/**
 * Returns the unsigned 16 bit value of the INetURLInfoType.flags field.
 */
public int getFlags() { return OSBase.getUShort(pointer+2); }
/**
 * Sets the unsigned 32 bit value of the INetURLInfoType.undefined field to newValue. 
 */
public void setUndefined(int newValue) { OSBase.setULong(pointer+4, newValue); }
/**
 * Returns the unsigned 32 bit value of the INetURLInfoType.undefined field.
 */
public int getUndefined() { return OSBase.getULong(pointer+4); }

}
