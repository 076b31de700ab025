package com.ibm.oti.palmos;

/**
 * Implementation of the SilkscreenAreaType type.
 */
public class SilkscreenAreaType extends MemPtr {
	/**
	 * sizeof(SilkscreenAreaType)
	 */
	public final static int sizeof = 0xE;
	/** offset of the bounds field **/
	public final static int bounds = 0;
	/** offset of the areaType field **/
	public final static int areaType = 8;
	/** offset of the index field **/
	public final static int index = 12;
	/** a null instance of this type */
	static public final SilkscreenAreaType NULL = new SilkscreenAreaType(0);

/**
 * Allocates 14 bytes: an 8-byte rectangle, a 4-byte areaType at 8 and a 2-byte index at 12, with
 * no trailing padding.
 */
public SilkscreenAreaType(){
	alloc(sizeof);
}
static public SilkscreenAreaType newArray(int elements){
	SilkscreenAreaType result = new SilkscreenAreaType(0);
	result.alloc(sizeof*elements);
	return result;
}
/**
 * Create a reference to a SilkscreenAreaType instance
 * @param baseInstance an instance of something extending SilkscreenAreaType
 * (C analogy: (SilkscreenAreaType)instance_ptr)
 */
public SilkscreenAreaType(MemPtr baseInstance){
super(baseInstance);
}
/**
 * Create a reference to a SilkscreenAreaType instance (REF constructor)
 * (C analogy: (SilkscreenAreaType*)&baseInstance->field)
 * @param baseInstance an instance of another MemPtr (like a struct field)
 * @param offset where in the baseInstance is this data
 */
public SilkscreenAreaType(MemPtr baseInstance, int offset){
super(baseInstance, offset);
}
/**
 * Create a MemPtr from an actual pointer reference(address).
 * Not likely to be used very often except for special cases like using
 * a SysAppLaunch parameter pointer
 * @param pointer integer address
 */
public SilkscreenAreaType(int pointer){
super(pointer);
}
/**
 * The element size is 14, so entry 1 starts at byte 14 and entry 2 at byte 28.
 */
public SilkscreenAreaType getElementAt(int offset){
	SilkscreenAreaType result = new SilkscreenAreaType(0);
	result.baseOn(this, offset * sizeof);
	return result;
}
/**
 * Based at offset 0 of this struct, so it reads and writes the rectangle in place.
 */
public RectangleType getBounds(){
	return new RectangleType(this, bounds);
}
/**
 * 4 bytes at offset 8; values at or above 2^31 read back negative through the int.
 */
public void setAreaType(int value){
	OSBase.setULong(pointer+8, value);
}
public int getAreaType(){
	return OSBase.getULong(pointer+8);
}
public void setIndex(int value){
	OSBase.setUShort(pointer+12, value);
}
public int getIndex(){
	return OSBase.getUShort(pointer+12);
}
}
