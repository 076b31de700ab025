package com.ibm.oti.palmos;

/**
 * Implementation of the SerCallbackEntryType type.
 */
public class SerCallbackEntryType extends MemPtr {
	/**
	 * sizeof(SerCallbackEntryType)
	 */
	public final static int sizeof = 0x8;
	/** offset of the funcP field **/
	public final static int funcP = 0;
	/** offset of the userRef field **/
	public final static int userRef = 4;
	/** a null instance of this type */
	static public final SerCallbackEntryType NULL = new SerCallbackEntryType(0);

/**
 * Allocates 8 bytes: a 4-byte function pointer followed by a 4-byte user reference.
 */
public SerCallbackEntryType(){
	alloc(sizeof);
}
static public SerCallbackEntryType newArray(int elements){
	SerCallbackEntryType result = new SerCallbackEntryType(0);
	result.alloc(sizeof*elements);
	return result;
}
/**
 * Create a reference to a SerCallbackEntryType instance
 * @param baseInstance an instance of something extending SerCallbackEntryType
 * (C analogy: (SerCallbackEntryType)instance_ptr)
 */
public SerCallbackEntryType(MemPtr baseInstance){
super(baseInstance);
}
/**
 * Create a reference to a SerCallbackEntryType instance (REF constructor)
 * (C analogy: (SerCallbackEntryType*)&baseInstance->field)
 * @param baseInstance an instance of another MemPtr (like a struct field)
 * @param offset where in the baseInstance is this data
 */
public SerCallbackEntryType(MemPtr baseInstance, int offset){
super(baseInstance, offset);
}
/**
 * Create a MemPtr from an actual pointer reference(address).
 * Not likely to be used very often except for special cases like using
 * a SysAppLaunch parameter pointer
 * @param pointer integer address
 */
public SerCallbackEntryType(int pointer){
super(pointer);
}
/**
 * Index, not bytes: entry 2 starts at byte 16.
 */
public SerCallbackEntryType getElementAt(int offset){
	SerCallbackEntryType result = new SerCallbackEntryType(0);
	result.baseOn(this, offset * sizeof);
	return result;
}
/**
 * Copies only func's address into the slot, so a null func throws NullPointerException.
 */
public void setFuncP(MemPtr func){
OSBase.setPointer(pointer+0, func.pointer);
}
public MemPtr getFuncP(){
	return new MemPtr(OSBase.getPointer(pointer+0));
}
public void setUserRef(int value){
	OSBase.setULong(pointer+4, value);
}
/**
 * Unsigned 32-bit held in an int, so references from 2^31 up read negative.
 */
public int getUserRef(){
	return OSBase.getULong(pointer+4);
}
}
