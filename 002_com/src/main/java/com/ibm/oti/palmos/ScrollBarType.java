package com.ibm.oti.palmos;

/**
 * Implementation of the ScrollBarType type.
 */
public class ScrollBarType extends MemPtr {
	/**
	 * sizeof(ScrollBarType)
	 */
	public final static int sizeof = 0x18;
	/** offset of the bounds field **/
	public final static int bounds = 0;
	/** offset of the id field **/
	public final static int id = 8;
	/** offset of the attr field **/
	public final static int attr = 10;
	/** offset of the value field **/
	public final static int value = 12;
	/** offset of the minValue field **/
	public final static int minValue = 14;
	/** offset of the maxValue field **/
	public final static int maxValue = 16;
	/** offset of the pageSize field **/
	public final static int pageSize = 18;
	/** offset of the penPosInCar field **/
	public final static int penPosInCar = 20;
	/** offset of the savePos field **/
	public final static int savePos = 22;
	/** a null instance of this type */
	static public final ScrollBarType NULL = new ScrollBarType(0);

/**
 * Allocates 24 bytes: an 8-byte rectangle, id at 8, attr at 10, then six 2-byte shorts ending at
 * 22+2.
 */
public ScrollBarType(){
	alloc(sizeof);
}
/**
 * Reserves elements * 24 bytes in one block; reach each entry through getElementAt.
 */
static public ScrollBarType newArray(int elements){
	ScrollBarType result = new ScrollBarType(0);
	result.alloc(sizeof*elements);
	return result;
}
/**
 * Create a reference to a ScrollBarType instance
 * @param baseInstance an instance of something extending ScrollBarType
 * (C analogy: (ScrollBarType)instance_ptr)
 */
public ScrollBarType(MemPtr baseInstance){
super(baseInstance);
}
/**
 * Create a reference to a ScrollBarType instance (REF constructor)
 * (C analogy: (ScrollBarType*)&baseInstance->field)
 * @param baseInstance an instance of another MemPtr (like a struct field)
 * @param offset where in the baseInstance is this data
 */
public ScrollBarType(MemPtr baseInstance, int offset){
super(baseInstance, offset);
}
/**
 * Create a MemPtr from an actual pointer reference(address).
 * Not likely to be used very often except for special cases like using
 * a SysAppLaunch parameter pointer
 * @param pointer integer address
 */
public ScrollBarType(int pointer){
super(pointer);
}
/**
 * offset is an element index, not a byte count: index 3 addresses byte 72.
 */
public ScrollBarType getElementAt(int offset){
	ScrollBarType result = new ScrollBarType(0);
	result.baseOn(this, offset * sizeof);
	return result;
}
/**
 * Based at offset 0 of this struct, so it reads and writes the rectangle in place.
 */
public RectangleType getBounds(){
	return new RectangleType(this, bounds);
}
public void setId(int value){
	OSBase.setUShort(pointer+8, value);
}
public int getId(){
	return OSBase.getUShort(pointer+8);
}
/**
 * Wraps the attribute word at byte 10; its bit setters change this scroll bar directly.
 */
public ScrollBarAttrType getAttr(){
	return new ScrollBarAttrType(this, attr);
}
/**
 * Signed 16-bit accessors for value, min, max, page size and the pen fields, unlike the unsigned
 * id, so these may be negative.
 */
public void setValue(int value){
	OSBase.setShort(pointer+12, value);
}
public int getValue(){
	return OSBase.getShort(pointer+12);
}
public void setMinValue(int value){
	OSBase.setShort(pointer+14, value);
}
public int getMinValue(){
	return OSBase.getShort(pointer+14);
}
public void setMaxValue(int value){
	OSBase.setShort(pointer+16, value);
}
public int getMaxValue(){
	return OSBase.getShort(pointer+16);
}
public void setPageSize(int value){
	OSBase.setShort(pointer+18, value);
}
public int getPageSize(){
	return OSBase.getShort(pointer+18);
}
public void setPenPosInCar(int value){
	OSBase.setShort(pointer+20, value);
}
public int getPenPosInCar(){
	return OSBase.getShort(pointer+20);
}
public void setSavePos(int value){
	OSBase.setShort(pointer+22, value);
}
public int getSavePos(){
	return OSBase.getShort(pointer+22);
}
}
