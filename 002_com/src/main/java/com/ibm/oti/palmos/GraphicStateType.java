package com.ibm.oti.palmos;

/* 
 * This class represents the C data type GraphicStateType and provides access to the 
 * fields within the structure.
 */
public class GraphicStateType extends MemPtr {
	// the total size of the structure
	static final public int sizeof = 12;
	// offsets of the fields within the C structure
	static final public int drawStateIndex = 8;
	/**
	 * drawStateP and drawStateStackP are 4-byte pointers at 0 and 4. The signed 16-bit
	 * drawStateIndex and the unsigned screenLockCount fill bytes 8 through 11, giving sizeof 12.
	 */
	static final public int screenLockCount = 10;
	static final public int drawStateP = 0;
	static final public int drawStateStackP = 4;

/**
 * This is address 0. Pass it rather than a Java null to the pointer setters, which read
 * newValue.pointer.
 */
public static final com.ibm.oti.palmos.GraphicStateType NULL = new com.ibm.oti.palmos.GraphicStateType(0);
/**
 * Allocates a fresh 12-byte structure. The int constructor instead wraps an existing address
 * without allocating.
 */
public GraphicStateType() { alloc(sizeof); }

static public GraphicStateType newArray(int length) {
    GraphicStateType p = new GraphicStateType(0);
    p.alloc(length*sizeof);
    return p;
}

public GraphicStateType(MemPtr baseObject, int index) { super(baseObject, index); }
public GraphicStateType(int pointer) { super(pointer); }
public GraphicStateType(MemPtr baseObject) { super(baseObject); }
/**
 * Each step is 12 bytes, e.g. index 3 begins at byte 36.
 */
public GraphicStateType getElementAt(int index) { GraphicStateType p = new GraphicStateType(0); p.baseOn(this, index*sizeof); return p; }

/**
 * Sets the GraphicStateType.drawStateP field to newValue. 
 */
public void setDrawStateP(DrawStateType newValue) { OSBase.setPointer(pointer+0, newValue.pointer); }
/**
 * Returns the GraphicStateType.drawStateP field.
 */
public com.ibm.oti.palmos.DrawStateType getDrawStateP() { return new com.ibm.oti.palmos.DrawStateType(OSBase.getPointer(pointer+0)); }
/**
 * Sets the GraphicStateType.drawStateStackP field to newValue. 
 */
public void setDrawStateStackP(DrawStateType newValue) { OSBase.setPointer(pointer+4, newValue.pointer); }
/**
 * Returns the GraphicStateType.drawStateStackP field.
 */
public com.ibm.oti.palmos.DrawStateType getDrawStateStackP() { return new com.ibm.oti.palmos.DrawStateType(OSBase.getPointer(pointer+4)); }
/**
 * Sets the signed 16 bit value of the GraphicStateType.drawStateIndex field to newValue. 
 */
public void setDrawStateIndex(int newValue) { OSBase.setShort(pointer+8, newValue); }
/**
 * Returns the signed 16 bit value of the GraphicStateType.drawStateIndex field.
 */
public int getDrawStateIndex() { return OSBase.getShort(pointer+8); }
/**
 * Sets the unsigned 16 bit value of the GraphicStateType.screenLockCount field to newValue. 
 */
public void setScreenLockCount(int newValue) { OSBase.setUShort(pointer+10, newValue); }
/**
 * Returns the unsigned 16 bit value of the GraphicStateType.screenLockCount field.
 */
public int getScreenLockCount() { return OSBase.getUShort(pointer+10); }

}
