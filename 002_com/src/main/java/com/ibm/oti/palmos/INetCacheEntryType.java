package com.ibm.oti.palmos;

/* 
 * This class represents the C data type INetCacheEntryType and provides access to the 
 * fields within the structure.
 */
public class INetCacheEntryType extends MemPtr {
	// the total size of the structure
	static final public int sizeof = 20;
	// offsets of the fields within the C structure
	static final public int titleP = 6;
	/**
	 * urlP at 0 and titleP at 6 are 4-byte pointers, each followed by a 16-bit field (urlLen at 4,
	 * titleLen at 10). The two unsigned 32-bit values at 12 and 16 end the 20 bytes.
	 */
	static final public int lastViewed = 12;
	static final public int urlLen = 4;
	static final public int firstViewed = 16;
	static final public int urlP = 0;
	/**
	 * The pointer setters store only newValue.pointer, which is an address. The text it points at
	 * is not part of this structure and is not copied into it.
	 */
	static final public int titleLen = 10;

public static final com.ibm.oti.palmos.INetCacheEntryType NULL = new com.ibm.oti.palmos.INetCacheEntryType(0);
/**
 * Allocates 20 bytes. The int constructor wraps an existing entry instead.
 */
public INetCacheEntryType() { alloc(sizeof); }

static public INetCacheEntryType newArray(int length) {
    INetCacheEntryType p = new INetCacheEntryType(0);
    p.alloc(length*sizeof);
    return p;
}

public INetCacheEntryType(MemPtr baseObject, int index) { super(baseObject, index); }
public INetCacheEntryType(int pointer) { super(pointer); }
public INetCacheEntryType(MemPtr baseObject) { super(baseObject); }
/**
 * Index n lies 20n bytes on, e.g. index 4 at byte 80.
 */
public INetCacheEntryType getElementAt(int index) { INetCacheEntryType p = new INetCacheEntryType(0); p.baseOn(this, index*sizeof); return p; }

/**
 * Sets the INetCacheEntryType.urlP field to newValue. 
 */
public void setUrlP(Int8Ptr newValue) { OSBase.setPointer(pointer+0, newValue.pointer); }
/**
 * Returns the INetCacheEntryType.urlP field.
 */
public com.ibm.oti.palmos.Int8Ptr getUrlP() { return new com.ibm.oti.palmos.Int8Ptr(OSBase.getPointer(pointer+0)); }
/**
 * Sets the unsigned 16 bit value of the INetCacheEntryType.urlLen field to newValue. 
 */
public void setUrlLen(int newValue) { OSBase.setUShort(pointer+4, newValue); }
/**
 * Returns the unsigned 16 bit value of the INetCacheEntryType.urlLen field.
 */
public int getUrlLen() { return OSBase.getUShort(pointer+4); }
/**
 * Sets the INetCacheEntryType.titleP field to newValue. 
 */
public void setTitleP(Int8Ptr newValue) { OSBase.setPointer(pointer+6, newValue.pointer); }
/**
 * Returns the INetCacheEntryType.titleP field.
 */
public com.ibm.oti.palmos.Int8Ptr getTitleP() { return new com.ibm.oti.palmos.Int8Ptr(OSBase.getPointer(pointer+6)); }
/**
 * Sets the unsigned 16 bit value of the INetCacheEntryType.titleLen field to newValue. 
 */
public void setTitleLen(int newValue) { OSBase.setUShort(pointer+10, newValue); }
/**
 * Returns the unsigned 16 bit value of the INetCacheEntryType.titleLen field.
 */
public int getTitleLen() { return OSBase.getUShort(pointer+10); }
/**
 * Sets the unsigned 32 bit value of the INetCacheEntryType.lastViewed field to newValue. 
 */
public void setLastViewed(int newValue) { OSBase.setULong(pointer+12, newValue); }
/**
 * Returns the unsigned 32 bit value of the INetCacheEntryType.lastViewed field.
 */
public int getLastViewed() { return OSBase.getULong(pointer+12); }
/**
 * Sets the unsigned 32 bit value of the INetCacheEntryType.firstViewed field to newValue. 
 */
public void setFirstViewed(int newValue) { OSBase.setULong(pointer+16, newValue); }
/**
 * Returns the unsigned 32 bit value of the INetCacheEntryType.firstViewed field.
 */
public int getFirstViewed() { return OSBase.getULong(pointer+16); }

}
