package com.ibm.oti.palmos;

/**
 * Implementation of the SdrvAPIType type.
 */
public class SdrvAPIType extends MemPtr {
	/**
	 * sizeof(SdrvAPIType)
	 */
	public final static int sizeof = 0x18;
	/** offset of the drvOpen field **/
	public final static int drvOpen = 0;
	/** offset of the drvClose field **/
	public final static int drvClose = 4;
	/** offset of the drvControl field **/
	public final static int drvControl = 8;
	/** offset of the drvStatus field **/
	public final static int drvStatus = 12;
	/** offset of the drvReadChar field **/
	public final static int drvReadChar = 16;
	/** offset of the drvWriteChar field **/
	public final static int drvWriteChar = 20;
	/** a null instance of this type */
	static public final SdrvAPIType NULL = new SdrvAPIType(0);

/**
 * Six 4-byte procedure pointers in a fixed order: 6 * 4 = 24 bytes.
 */
public SdrvAPIType(){
	alloc(sizeof);
}
/**
 * Create a reference to a SdrvAPIType instance
 * @param baseInstance an instance of something extending SdrvAPIType
 * (C analogy: (SdrvAPIType)instance_ptr)
 */
public SdrvAPIType(MemPtr baseInstance){
super(baseInstance);
}
/**
 * Create a reference to a SdrvAPIType instance (REF constructor)
 * (C analogy: (SdrvAPIType*)&baseInstance->field)
 * @param baseInstance an instance of another MemPtr (like a struct field)
 * @param offset where in the baseInstance is this data
 */
public SdrvAPIType(MemPtr baseInstance, int offset){
super(baseInstance, offset);
}
/**
 * Create a MemPtr from an actual pointer reference(address).
 * Not likely to be used very often except for special cases like using
 * a SysAppLaunch parameter pointer
 * @param pointer integer address
 */
public SdrvAPIType(int pointer){
super(pointer);
}
/**
 * Stores only the address held by proc, so a null proc throws NullPointerException. Every setter
 * here follows this pattern, each at its own 4-byte slot.
 */
public void setDrvOpen(Callback proc){
OSBase.setPointer(pointer+0, proc.pointer);
}
/**
 * Each call returns a new Callback over the stored address, so wrappers from two calls are
 * different objects.
 */
public Callback getDrvOpen(){
return new Callback(OSBase.getPointer(pointer+0));
}
public void setDrvClose(Callback proc){
OSBase.setPointer(pointer+4, proc.pointer);
}
public Callback getDrvClose(){
return new Callback(OSBase.getPointer(pointer+4));
}
public void setDrvControl(Callback proc){
OSBase.setPointer(pointer+8, proc.pointer);
}
public Callback getDrvControl(){
return new Callback(OSBase.getPointer(pointer+8));
}
public void setDrvStatus(Callback proc){
OSBase.setPointer(pointer+12, proc.pointer);
}
public Callback getDrvStatus(){
return new Callback(OSBase.getPointer(pointer+12));
}
public void setDrvReadChar(Callback proc){
OSBase.setPointer(pointer+16, proc.pointer);
}
public Callback getDrvReadChar(){
return new Callback(OSBase.getPointer(pointer+16));
}
public void setDrvWriteChar(Callback proc){
OSBase.setPointer(pointer+20, proc.pointer);
}
public Callback getDrvWriteChar(){
return new Callback(OSBase.getPointer(pointer+20));
}
}
