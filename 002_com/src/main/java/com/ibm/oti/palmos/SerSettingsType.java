package com.ibm.oti.palmos;

/**
 * Implementation of the SerSettingsType type.
 */
public class SerSettingsType extends MemPtr {
	/**
	 * sizeof(SerSettingsType)
	 */
	public final static int sizeof = 0xC;
	/** offset of the baudRate field **/
	public final static int baudRate = 0;
	/** offset of the flags field **/
	public final static int flags = 4;
	/** offset of the ctsTimeout field **/
	public final static int ctsTimeout = 8;
	/** a null instance of this type */
	static public final SerSettingsType NULL = new SerSettingsType(0);

/**
 * Allocates 12 bytes: three 4-byte fields at 0, 4 and 8.
 */
public SerSettingsType(){
	alloc(sizeof);
}
static public SerSettingsType newArray(int elements){
	SerSettingsType result = new SerSettingsType(0);
	result.alloc(sizeof*elements);
	return result;
}
/**
 * Create a reference to a SerSettingsType instance
 * @param baseInstance an instance of something extending SerSettingsType
 * (C analogy: (SerSettingsType)instance_ptr)
 */
public SerSettingsType(MemPtr baseInstance){
super(baseInstance);
}
/**
 * Create a reference to a SerSettingsType instance (REF constructor)
 * (C analogy: (SerSettingsType*)&baseInstance->field)
 * @param baseInstance an instance of another MemPtr (like a struct field)
 * @param offset where in the baseInstance is this data
 */
public SerSettingsType(MemPtr baseInstance, int offset){
super(baseInstance, offset);
}
/**
 * Create a MemPtr from an actual pointer reference(address).
 * Not likely to be used very often except for special cases like using
 * a SysAppLaunch parameter pointer
 * @param pointer integer address
 */
public SerSettingsType(int pointer){
super(pointer);
}
/**
 * Index, not bytes: element 2 starts at byte 24.
 */
public SerSettingsType getElementAt(int offset){
	SerSettingsType result = new SerSettingsType(0);
	result.baseOn(this, offset * sizeof);
	return result;
}
public void setBaudRate(int value){
	OSBase.setULong(pointer+0, value);
}
public int getBaudRate(){
	return OSBase.getULong(pointer+0);
}
/**
 * Writes the whole 32-bit word, so callers must combine flag bits themselves; earlier bits are not
 * kept.
 */
public void setFlags(int value){
	OSBase.setULong(pointer+4, value);
}
public int getFlags(){
	return OSBase.getULong(pointer+4);
}
/**
 * Signed 32-bit, unlike the two unsigned fields before it.
 */
public void setCtsTimeout(int value){
	OSBase.setLong(pointer+8, value);
}
public int getCtsTimeout(){
	return OSBase.getLong(pointer+8);
}
}
