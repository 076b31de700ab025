package com.ibm.oti.palmos;

/**
 * Implementation of the SlkPktFooterType type.
 */
public class SlkPktFooterType extends MemPtr {
	/**
	 * sizeof(SlkPktFooterType)
	 */
	public final static int sizeof = 0x2;
	/** offset of the crc16 field **/
	public final static int crc16 = 0;
	/** a null instance of this type */
	static public final SlkPktFooterType NULL = new SlkPktFooterType(0);

/**
 * Allocates 2 bytes holding one unsigned 16-bit CRC.
 */
public SlkPktFooterType(){
	alloc(sizeof);
}
static public SlkPktFooterType newArray(int elements){
	SlkPktFooterType result = new SlkPktFooterType(0);
	result.alloc(sizeof*elements);
	return result;
}
/**
 * Create a reference to a SlkPktFooterType instance
 * @param baseInstance an instance of something extending SlkPktFooterType
 * (C analogy: (SlkPktFooterType)instance_ptr)
 */
public SlkPktFooterType(MemPtr baseInstance){
super(baseInstance);
}
/**
 * Create a reference to a SlkPktFooterType instance (REF constructor)
 * (C analogy: (SlkPktFooterType*)&baseInstance->field)
 * @param baseInstance an instance of another MemPtr (like a struct field)
 * @param offset where in the baseInstance is this data
 */
public SlkPktFooterType(MemPtr baseInstance, int offset){
super(baseInstance, offset);
}
/**
 * Create a MemPtr from an actual pointer reference(address).
 * Not likely to be used very often except for special cases like using
 * a SysAppLaunch parameter pointer
 * @param pointer integer address
 */
public SlkPktFooterType(int pointer){
super(pointer);
}
/**
 * Index, not bytes: entry 4 starts at byte 8.
 */
public SlkPktFooterType getElementAt(int offset){
	SlkPktFooterType result = new SlkPktFooterType(0);
	result.baseOn(this, offset * sizeof);
	return result;
}
/**
 * Stores the value as given; nothing here computes or checks the CRC, and only the low 16 bits
 * fit.
 */
public void setCrc16(int value){
	OSBase.setUShort(pointer+0, value);
}
public int getCrc16(){
	return OSBase.getUShort(pointer+0);
}
}
