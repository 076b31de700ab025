package com.ibm.oti.palmos;

/* 
 * This class represents the C data type GraphicControlType and provides access to the 
 * fields within the structure.
 */
public class GraphicControlType extends MemPtr {
	// the total size of the structure
	static final public int sizeof = 20;
	// offsets of the fields within the C structure
	static final public int bounds = 2;
	/**
	 * Offsets are byte positions from the start of the structure, listed out of field order. The
	 * accessors below repeat them as literals, so a change here must also be made there.
	 */
	static final public int id = 0;
	/**
	 * attr spans bytes 14 and 15, up to style at 16. bounds likewise fills bytes 2 through 9, up
	 * to bitmapID at 10.
	 */
	static final public int attr = 14;
	static final public int group = 18;
	static final public int reserved = 19;
	static final public int selectedBitmapID = 12;
	static final public int unused = 17;
	static final public int bitmapID = 10;
	static final public int style = 16;

/**
 * This wraps address 0, so any accessor called on it would touch memory at the bare field offset.
 */
public static final com.ibm.oti.palmos.GraphicControlType NULL = new com.ibm.oti.palmos.GraphicControlType(0);
public GraphicControlType() { alloc(sizeof); }

/**
 * Reserves length structures back to back, e.g. length 3 takes 3 * 20 = 60 bytes.
 */
static public GraphicControlType newArray(int length) {
    GraphicControlType p = new GraphicControlType(0);
    p.alloc(length*sizeof);
    return p;
}

/**
 * Callers in this file pass a byte offset as index, e.g. getBounds passes 2.
 */
public GraphicControlType(MemPtr baseObject, int index) { super(baseObject, index); }
public GraphicControlType(int pointer) { super(pointer); }
public GraphicControlType(MemPtr baseObject) { super(baseObject); }
/**
 * Element index starts index * 20 bytes on, e.g. index 2 at byte 40. Keep index below the length
 * given to newArray, since nothing here checks it.
 */
public GraphicControlType getElementAt(int index) { GraphicControlType p = new GraphicControlType(0); p.baseOn(this, index*sizeof); return p; }

/**
 * Sets the unsigned 16 bit value of the GraphicControlType.id field to newValue. 
 */
public void setId(int newValue) { OSBase.setUShort(pointer+0, newValue); }
/**
 * Returns the unsigned 16 bit value of the GraphicControlType.id field.
 */
public int getId() { return OSBase.getUShort(pointer+0); }
/**
 * Built on this object at offset 2 rather than from a pointer read out of memory, so bounds lies
 * inside the structure itself.
 */
public RectangleType getBounds() { return new RectangleType(this, bounds); }
/**
 * Sets the unsigned 16 bit value of the GraphicControlType.bitmapID field to newValue. 
 */
public void setBitmapID(int newValue) { OSBase.setUShort(pointer+10, newValue); }
/**
 * Returns the unsigned 16 bit value of the GraphicControlType.bitmapID field.
 */
public int getBitmapID() { return OSBase.getUShort(pointer+10); }
/**
 * Sets the unsigned 16 bit value of the GraphicControlType.selectedBitmapID field to newValue. 
 */
public void setSelectedBitmapID(int newValue) { OSBase.setUShort(pointer+12, newValue); }
/**
 * Returns the unsigned 16 bit value of the GraphicControlType.selectedBitmapID field.
 */
public int getSelectedBitmapID() { return OSBase.getUShort(pointer+12); }
public ControlAttrType getAttr() { return new ControlAttrType(this, attr); }
/**
 * Sets the unsigned 8 bit value of the GraphicControlType.style field to newValue. 
 */
public void setStyle(int newValue) { OSBase.setUChar(pointer+16, newValue); }
/**
 * Returns the unsigned 8 bit value of the GraphicControlType.style field.
 */
public int getStyle() { return OSBase.getUChar(pointer+16); }
/**
 * Sets the unsigned 8 bit value of the GraphicControlType.unused field to newValue. 
 */
public void setUnused(int newValue) { OSBase.setUChar(pointer+17, newValue); }
/**
 * Returns the unsigned 8 bit value of the GraphicControlType.unused field.
 */
public int getUnused() { return OSBase.getUChar(pointer+17); }
/**
 * Sets the unsigned 8 bit value of the GraphicControlType.group field to newValue. 
 */
public void setGroup(int newValue) { OSBase.setUChar(pointer+18, newValue); }
/**
 * Returns the unsigned 8 bit value of the GraphicControlType.group field.
 */
public int getGroup() { return OSBase.getUChar(pointer+18); }
/**
 * Sets the unsigned 8 bit value of the GraphicControlType.reserved field to newValue. 
 */
public void setReserved(int newValue) { OSBase.setUChar(pointer+19, newValue); }
/**
 * Returns the unsigned 8 bit value of the GraphicControlType.reserved field.
 */
public int getReserved() { return OSBase.getUChar(pointer+19); }

}
