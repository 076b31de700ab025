package com.ibm.oti.palmos;

/* 
 * This class represents the C data type INetCacheInfoType and provides access to the 
 * fields within the structure.
 */
public class INetCacheInfoType extends MemPtr {
	// the total size of the structure
	static final public int sizeof = 28;
	// offsets of the fields within the C structure
	static final public int contentType = 4;
	/**
	 * In field order the offsets run: recordH 0, contentType 4, encodingType 5,
	 * uncompressedDataSize 6, flags 10, reserved 11, dataOffset 12, dataLength 14, urlOffset 16,
	 * viewTime 18, createTime 22, murlOffset 26. That last 2-byte field ends at 28, which is
	 * sizeof.
	 */
	static final public int dataLength = 14;
	static final public int reserved = 11;
	static final public int viewTime = 18;
	/**
	 * murlOffset, dataOffset and urlOffset are unsigned 16-bit values, so each stays within 0 to
	 * 65535.
	 */
	static final public int murlOffset = 26;
	static final public int flags = 10;
	static final public int createTime = 22;
	/**
	 * recordH is stored as a 4-byte pointer value. getRecordH wraps it in a new MemHand on every
	 * call, so compare the pointer fields rather than object identity.
	 */
	static final public int recordH = 0;
	static final public int encodingType = 5;
	/**
	 * A Java int cannot hold unsigned 32-bit values above 2147483647. Widen results with &
	 * 0xFFFFFFFFL when the bits must be read as an unsigned number.
	 */
	static final public int uncompressedDataSize = 6;
	static final public int dataOffset = 12;
	static final public int urlOffset = 16;

public static final com.ibm.oti.palmos.INetCacheInfoType NULL = new com.ibm.oti.palmos.INetCacheInfoType(0);
public INetCacheInfoType() { alloc(sizeof); }

static public INetCacheInfoType newArray(int length) {
    INetCacheInfoType p = new INetCacheInfoType(0);
    p.alloc(length*sizeof);
    return p;
}

public INetCacheInfoType(MemPtr baseObject, int index) { super(baseObject, index); }
public INetCacheInfoType(int pointer) { super(pointer); }
public INetCacheInfoType(MemPtr baseObject) { super(baseObject); }
/**
 * Index n lies 28n bytes on, e.g. index 2 at byte 56.
 */
public INetCacheInfoType getElementAt(int index) { INetCacheInfoType p = new INetCacheInfoType(0); p.baseOn(this, index*sizeof); return p; }

/**
 * Sets the INetCacheInfoType.recordH field to newValue. 
 */
public void setRecordH(MemHand newValue) { OSBase.setPointer(pointer+0, newValue.pointer); }
/**
 * Returns the INetCacheInfoType.recordH field.
 */
public com.ibm.oti.palmos.MemHand getRecordH() { return new com.ibm.oti.palmos.MemHand(OSBase.getPointer(pointer+0)); }
/**
 * Sets the unsigned 8 bit value of the INetCacheInfoType.contentType field to newValue. 
 */
public void setContentType(int newValue) { OSBase.setUChar(pointer+4, newValue); }
/**
 * Returns the unsigned 8 bit value of the INetCacheInfoType.contentType field.
 */
public int getContentType() { return OSBase.getUChar(pointer+4); }
/**
 * Sets the unsigned 8 bit value of the INetCacheInfoType.encodingType field to newValue. 
 */
public void setEncodingType(int newValue) { OSBase.setUChar(pointer+5, newValue); }
/**
 * Returns the unsigned 8 bit value of the INetCacheInfoType.encodingType field.
 */
public int getEncodingType() { return OSBase.getUChar(pointer+5); }
/**
 * Sets the unsigned 32 bit value of the INetCacheInfoType.uncompressedDataSize field to newValue. 
 */
public void setUncompressedDataSize(int newValue) { OSBase.setULong(pointer+6, newValue); }
/**
 * Returns the unsigned 32 bit value of the INetCacheInfoType.uncompressedDataSize field.
 */
public int getUncompressedDataSize() { return OSBase.getULong(pointer+6); }
/**
 * Sets the unsigned 8 bit value of the INetCacheInfoType.flags field to newValue. 
 */
public void setFlags(int newValue) { OSBase.setUChar(pointer+10, newValue); }
/**
 * Returns the unsigned 8 bit value of the INetCacheInfoType.flags field.
 */
public int getFlags() { return OSBase.getUChar(pointer+10); }
/**
 * Sets the unsigned 8 bit value of the INetCacheInfoType.reserved field to newValue. 
 */
public void setReserved(int newValue) { OSBase.setUChar(pointer+11, newValue); }
/**
 * Returns the unsigned 8 bit value of the INetCacheInfoType.reserved field.
 */
public int getReserved() { return OSBase.getUChar(pointer+11); }
/**
 * Sets the unsigned 16 bit value of the INetCacheInfoType.dataOffset field to newValue. 
 */
public void setDataOffset(int newValue) { OSBase.setUShort(pointer+12, newValue); }
/**
 * Returns the unsigned 16 bit value of the INetCacheInfoType.dataOffset field.
 */
public int getDataOffset() { return OSBase.getUShort(pointer+12); }
/**
 * Sets the unsigned 16 bit value of the INetCacheInfoType.dataLength field to newValue. 
 */
public void setDataLength(int newValue) { OSBase.setUShort(pointer+14, newValue); }
/**
 * Returns the unsigned 16 bit value of the INetCacheInfoType.dataLength field.
 */
public int getDataLength() { return OSBase.getUShort(pointer+14); }
/**
 * Sets the unsigned 16 bit value of the INetCacheInfoType.urlOffset field to newValue. 
 */
public void setUrlOffset(int newValue) { OSBase.setUShort(pointer+16, newValue); }
/**
 * Returns the unsigned 16 bit value of the INetCacheInfoType.urlOffset field.
 */
public int getUrlOffset() { return OSBase.getUShort(pointer+16); }
/**
 * Sets the unsigned 32 bit value of the INetCacheInfoType.viewTime field to newValue. 
 */
public void setViewTime(int newValue) { OSBase.setULong(pointer+18, newValue); }
/**
 * Returns the unsigned 32 bit value of the INetCacheInfoType.viewTime field.
 */
public int getViewTime() { return OSBase.getULong(pointer+18); }
/**
 * Sets the unsigned 32 bit value of the INetCacheInfoType.createTime field to newValue. 
 */
public void setCreateTime(int newValue) { OSBase.setULong(pointer+22, newValue); }
/**
 * Returns the unsigned 32 bit value of the INetCacheInfoType.createTime field.
 */
public int getCreateTime() { return OSBase.getULong(pointer+22); }
/**
 * Sets the unsigned 16 bit value of the INetCacheInfoType.murlOffset field to newValue. 
 */
public void setMurlOffset(int newValue) { OSBase.setUShort(pointer+26, newValue); }
/**
 * Returns the unsigned 16 bit value of the INetCacheInfoType.murlOffset field.
 */
public int getMurlOffset() { return OSBase.getUShort(pointer+26); }

}
