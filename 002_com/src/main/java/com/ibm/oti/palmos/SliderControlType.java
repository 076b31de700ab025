package com.ibm.oti.palmos;

/**
 * Implementation of the SliderControlType type.
 */
public class SliderControlType extends MemPtr {
	/**
	 * sizeof(SliderControlType)
	 */
	public final static int sizeof = 0x1E;
	/** offset of the id field **/
	public final static int id = 0;
	/** offset of the bounds field **/
	public final static int bounds = 2;
	/** offset of the thumbID field **/
	public final static int thumbID = 10;
	/** offset of the backgroundID field **/
	public final static int backgroundID = 12;
	/** offset of the attr field **/
	public final static int attr = 14;
	/** offset of the style field **/
	public final static int style = 16;
	/** offset of the reserved field **/
	public final static int reserved = 17;
	/** offset of the minValue field **/
	public final static int minValue = 18;
	/** offset of the maxValue field **/
	public final static int maxValue = 20;
	/** offset of the pageSize field **/
	public final static int pageSize = 22;
	/** offset of the value field **/
	public final static int value = 24;
	/** offset of the activeSliderP field **/
	public final static int activeSliderP = 26;
	/** a null instance of this type */
	static public final SliderControlType NULL = new SliderControlType(0);

/**
 * Allocates 30 bytes. Unlike ScrollBarType, id comes first and bounds starts at 2. The 4-byte
 * pointer at 26 ends the struct at 30.
 */
public SliderControlType(){
	alloc(sizeof);
}
static public SliderControlType newArray(int elements){
	SliderControlType result = new SliderControlType(0);
	result.alloc(sizeof*elements);
	return result;
}
/**
 * Create a reference to a SliderControlType instance
 * @param baseInstance an instance of something extending SliderControlType
 * (C analogy: (SliderControlType)instance_ptr)
 */
public SliderControlType(MemPtr baseInstance){
super(baseInstance);
}
/**
 * Create a reference to a SliderControlType instance (REF constructor)
 * (C analogy: (SliderControlType*)&baseInstance->field)
 * @param baseInstance an instance of another MemPtr (like a struct field)
 * @param offset where in the baseInstance is this data
 */
public SliderControlType(MemPtr baseInstance, int offset){
super(baseInstance, offset);
}
/**
 * Create a MemPtr from an actual pointer reference(address).
 * Not likely to be used very often except for special cases like using
 * a SysAppLaunch parameter pointer
 * @param pointer integer address
 */
public SliderControlType(int pointer){
super(pointer);
}
/**
 * Index, not bytes: entry 2 starts at byte 60.
 */
public SliderControlType getElementAt(int offset){
	SliderControlType result = new SliderControlType(0);
	result.baseOn(this, offset * sizeof);
	return result;
}
public void setId(int value){
	OSBase.setUShort(pointer+0, value);
}
public int getId(){
	return OSBase.getUShort(pointer+0);
}
/**
 * Based at offset 2 of this struct, so it addresses the rectangle in place.
 */
public RectangleType getBounds(){
	return new RectangleType(this, bounds);
}
public void setThumbID(int value){
	OSBase.setUShort(pointer+10, value);
}
public int getThumbID(){
	return OSBase.getUShort(pointer+10);
}
public void setBackgroundID(int value){
	OSBase.setUShort(pointer+12, value);
}
public int getBackgroundID(){
	return OSBase.getUShort(pointer+12);
}
/**
 * Wraps the attribute field at byte 14 of this struct.
 */
public ControlAttrType getAttr(){
	return new ControlAttrType(this, attr);
}
/**
 * style and reserved are single unsigned bytes at 16 and 17, so both range 0..255.
 */
public void setStyle(int value){
	OSBase.setUChar(pointer+16, value);
}
public int getStyle(){
	return OSBase.getUChar(pointer+16);
}
public void setReserved(int value){
	OSBase.setUChar(pointer+17, value);
}
public int getReserved(){
	return OSBase.getUChar(pointer+17);
}
/**
 * Signed 16-bit accessors for min, max, page size and value. The id and the two bitmap IDs use
 * unsigned ones.
 */
public void setMinValue(int value){
	OSBase.setShort(pointer+18, value);
}
public int getMinValue(){
	return OSBase.getShort(pointer+18);
}
public void setMaxValue(int value){
	OSBase.setShort(pointer+20, value);
}
public int getMaxValue(){
	return OSBase.getShort(pointer+20);
}
public void setPageSize(int value){
	OSBase.setShort(pointer+22, value);
}
public int getPageSize(){
	return OSBase.getShort(pointer+22);
}
public void setValue(int value){
	OSBase.setShort(pointer+24, value);
}
public int getValue(){
	return OSBase.getShort(pointer+24);
}
/**
 * Stores only active's address, so a null argument throws NullPointerException.
 */
public void setActiveSliderP(MemPtr active){
OSBase.setPointer(pointer+26, active.pointer);
}
public MemPtr getActiveSliderP(){
	return new MemPtr(OSBase.getPointer(pointer+26));
}
}
