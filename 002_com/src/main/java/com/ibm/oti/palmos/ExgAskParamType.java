/*
 * Wraps a 6-byte native record holding an exchange socket pointer at offset 0 and two unsigned
 * bytes, result and reserved, at 4 and 5; every accessor adds its offset to the inherited pointer
 * and goes through OSBase.
 */
package com.ibm.oti.palmos;

public class ExgAskParamType extends MemPtr {
	/*
	    typedef struct {
	        ExgSocketPtr socketP;
	        UInt8 result;
	        UInt8 reserved;
	    } ExgAskParamType;

	Field Descriptions
	socketP	 
	result	 
	reserved	Must be zero.
	*/
	
	public static final int sizeof = 6;
	
	public static final int socketP = 0;
	public static final int result = 4;
	public static final int reserved = 5;
	
	public static final ExgAskParamType NULL = new ExgAskParamType(0);
	
	public ExgAskParamType() {
		alloc(sizeof);
	}
	public static ExgAskParamType newArray(int size) {
		ExgAskParamType result = new ExgAskParamType(0);
		// Records are packed at 6 bytes each, so 4 records take 24 bytes.
		result.alloc(size * ExgAskParamType.sizeof);
		return result;
	}
	
	public ExgAskParamType(MemPtr autoBase, int offset) {
		super(autoBase, offset);
	}
	public ExgAskParamType(int pointer) {
		super(pointer);
	}
	public ExgAskParamType(MemPtr t) {
		super(t);
	}
	
	public ExgAskParamType getElementAt(int i) {
		ExgAskParamType result = new ExgAskParamType(0);
		result.baseOn(this, i * ExgAskParamType.sizeof);
		return result;
	}
	public void setSocketP(ExgSocketType socketP) {
		// Only the socket's address is stored; getSocketP wraps the stored address in a new
		// ExgSocketType.
		OSBase.setPointer(pointer + this.socketP, socketP.pointer);
	}
	public ExgSocketType getSocketP() {
		return new ExgSocketType(OSBase.getPointer(pointer + socketP));
	}
	public void setResult(int result) {
		// this.result is the offset 4 because the parameter shadows the static name.
		OSBase.setUChar(pointer + this.result, result);
	}
	public int getResult() {
		return OSBase.getUChar(pointer + result);
	}
	public void setReserved(int reserved) {
		OSBase.setUChar(this.pointer + this.reserved, reserved);
	}
	public int getReserved() {
		return OSBase.getUChar(pointer + reserved);
	}
}
