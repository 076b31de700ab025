package com.ibm.oti.palmos;

/**
 * Implementation of the SleepEventParamType type.
 */
public class SleepEventParamType extends MemPtr {
	/**
	 * sizeof(SleepEventParamType)
	 */
	public final static int sizeof = 0x4;
	/** offset of the reason field **/
	public final static int reason = 0;
	/** offset of the deferSleep field **/
	public final static int deferSleep = 2;
	/** a null instance of this type */
	static public final SleepEventParamType NULL = new SleepEventParamType(0);

/**
 * Allocates 4 bytes: two unsigned 16-bit fields, reason at 0 and deferSleep at 2.
 */
public SleepEventParamType(){
	alloc(sizeof);
}
static public SleepEventParamType newArray(int elements){
	SleepEventParamType result = new SleepEventParamType(0);
	result.alloc(sizeof*elements);
	return result;
}
/**
 * Create a reference to a SleepEventParamType instance
 * @param baseInstance an instance of something extending SleepEventParamType
 * (C analogy: (SleepEventParamType)instance_ptr)
 */
public SleepEventParamType(MemPtr baseInstance){
super(baseInstance);
}
/**
 * Create a reference to a SleepEventParamType instance (REF constructor)
 * (C analogy: (SleepEventParamType*)&baseInstance->field)
 * @param baseInstance an instance of another MemPtr (like a struct field)
 * @param offset where in the baseInstance is this data
 */
public SleepEventParamType(MemPtr baseInstance, int offset){
super(baseInstance, offset);
}
/**
 * Create a MemPtr from an actual pointer reference(address).
 * Not likely to be used very often except for special cases like using
 * a SysAppLaunch parameter pointer
 * @param pointer integer address
 */
public SleepEventParamType(int pointer){
super(pointer);
}
/**
 * Index, not bytes: element 3 starts at byte 12.
 */
public SleepEventParamType getElementAt(int offset){
	SleepEventParamType result = new SleepEventParamType(0);
	result.baseOn(this, offset * sizeof);
	return result;
}
public void setReason(int value){
	OSBase.setUShort(pointer+0, value);
}
public int getReason(){
	return OSBase.getUShort(pointer+0);
}
/**
 * Unsigned 16-bit field; only the low 16 bits fit, and the getter returns 0..65535.
 */
public void setDeferSleep(int value){
	OSBase.setUShort(pointer+2, value);
}
public int getDeferSleep(){
	return OSBase.getUShort(pointer+2);
}
}
