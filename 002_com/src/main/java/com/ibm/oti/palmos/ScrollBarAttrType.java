package com.ibm.oti.palmos;

/**
 * Implementation of the ScrollBarAttrType type.
 */
public class ScrollBarAttrType extends MemPtr {
	/**
	 * sizeof(ScrollBarAttrType)
	 */
	public final static int sizeof = 0x2;
	/** offset of the usable field **/
	public final static int usable = 0;
	/** offset of the visible field **/
	public final static int visible = 0;
	/** offset of the hilighted field **/
	public final static int hilighted = 0;
	/** offset of the shown field **/
	public final static int shown = 0;
	/** offset of the activeRegion field **/
	public final static int activeRegion = 0;
	/** a null instance of this type */
	static public final ScrollBarAttrType NULL = new ScrollBarAttrType(0);

/**
 * Allocates one 2-byte attribute word; every field below is a bit range inside that same word.
 */
public ScrollBarAttrType(){
	alloc(sizeof);
}
static public ScrollBarAttrType newArray(int elements){
	ScrollBarAttrType result = new ScrollBarAttrType(0);
	result.alloc(sizeof*elements);
	return result;
}
/**
 * Create a reference to a ScrollBarAttrType instance
 * @param baseInstance an instance of something extending ScrollBarAttrType
 * (C analogy: (ScrollBarAttrType)instance_ptr)
 */
public ScrollBarAttrType(MemPtr baseInstance){
super(baseInstance);
}
/**
 * Create a reference to a ScrollBarAttrType instance (REF constructor)
 * (C analogy: (ScrollBarAttrType*)&baseInstance->field)
 * @param baseInstance an instance of another MemPtr (like a struct field)
 * @param offset where in the baseInstance is this data
 */
public ScrollBarAttrType(MemPtr baseInstance, int offset){
super(baseInstance, offset);
}
/**
 * Create a MemPtr from an actual pointer reference(address).
 * Not likely to be used very often except for special cases like using
 * a SysAppLaunch parameter pointer
 * @param pointer integer address
 */
public ScrollBarAttrType(int pointer){
super(pointer);
}
public ScrollBarAttrType getElementAt(int offset){
	ScrollBarAttrType result = new ScrollBarAttrType(0);
	result.baseOn(this, offset * sizeof);
	return result;
}
/**
 * Pass 0 or 1. The value is shifted without masking, so 2 would land in bit 16 instead of bit 15.
 * Other bits survive because the old word is masked with ~0x8000 first.
 */
public void setUsable(int value){
	OSBase.setInt(pointer+0, (OSBase.getInt(pointer+0) & ~0x8000) | value<<15);
}
/**
 * Reads bit 15 of the word, so the result is 0 or 1.
 */
public int getUsable(){
	return (OSBase.getInt(pointer+0) & 0x8000)>>>15;
}
public void setVisible(int value){
	OSBase.setInt(pointer+0, (OSBase.getInt(pointer+0) & ~0x4000) | value<<14);
}
public int getVisible(){
	return (OSBase.getInt(pointer+0) & 0x4000)>>>14;
}
public void setHilighted(int value){
	OSBase.setInt(pointer+0, (OSBase.getInt(pointer+0) & ~0x2000) | value<<13);
}
public int getHilighted(){
	return (OSBase.getInt(pointer+0) & 0x2000)>>>13;
}
public void setShown(int value){
	OSBase.setInt(pointer+0, (OSBase.getInt(pointer+0) & ~0x1000) | value<<12);
}
public int getShown(){
	return (OSBase.getInt(pointer+0) & 0x1000)>>>12;
}
/**
 * Four bits 8..11, so the range is 0..15; 5 stores 0x0500. 16 would set the shown bit 0x1000.
 */
public void setActiveRegion(int value){
	OSBase.setInt(pointer+0, (OSBase.getInt(pointer+0) & ~0xF00) | value<<8);
}
/**
 * A word of 0x9300 gives 3 here, with usable and shown both 1.
 */
public int getActiveRegion(){
	return (OSBase.getInt(pointer+0) & 0xF00)>>>8;
}
}
