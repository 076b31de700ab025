package com.ibm.oti.palmos;

/**
 * Exception frame, laid out as the C comment describes: a 4-byte link at offset 0, then saved
 * registers, then the error code.
 */
public class ErrExceptionType extends MemPtr {
	/*
	    typedef struct ErrJumpBuf {
	        ArmRegisters    state;
	        Err                      err;
	    } ErrJumpBuf;
	    
	The ErrJumpBuf structure provides the space that the exception handling code uses to persist program state while executing the try block of an exception handling block. if an exception occurs after this structure has been filled in, this structure is used to restore the program state to the corresponding state during the try block just before the exception occurred, without having to do a full longjmp. The ErrJumpBuf structure fills up with 56 bytes, and the first four are intended to always be a zero.
	
	Field Descriptions
	nextP	This structure begins with 32 bits of zeros.
	state	ArmRegisters structure containing the saved state of the registers.
	err	Exception (error) that has occurred.
		
	*/
	
	public static final int sizeof = 56;
	
	public static final int nextP = 0;
	public static final int state = nextP + 4;
	/**
	 * stateLength counts 32-bit register slots, not bytes.
	 */
	public static final int stateLength = 12;
	/**
	 * 4 + 12 * 4 = 52. The 4-byte err field then ends the frame at sizeof 56.
	 */
	public static final int err = state + stateLength * 4;
	
	public static final ErrExceptionType NULL = new ErrExceptionType(0);
	
	public ErrExceptionType() {
		alloc(sizeof);
	}
	public static ErrExceptionType newArray(int size) {
		ErrExceptionType result = new ErrExceptionType(0);
		result.alloc(size * ErrExceptionType.sizeof);
		return result;
	}
	
	public ErrExceptionType(MemPtr autoBase, int offset) {
		super(autoBase, offset);
	}
	public ErrExceptionType(int pointer) {
		super(pointer);
	}
	public ErrExceptionType(MemPtr t) {
		super(t);
	}
	
	public ErrExceptionType getElementAt(int i) {
		ErrExceptionType result = new ErrExceptionType(0);
		result.baseOn(this, i * ErrExceptionType.sizeof);
		return result;
	}
	
	public void setNextP(ErrExceptionType nextP) {
		OSBase.setPointer(pointer + this.nextP, nextP.pointer);
	}
	/**
	 * Follows the link at offset 0 to another frame. A stored 0 gives a wrapper at address 0.
	 */
	public ErrExceptionType getNextP() {
		return new ErrExceptionType(OSBase.getPointer(pointer + nextP));
	}
	public PtrPtr getState() {
		// The register area is a PtrPtr view based at offset 4, with stateLength entries.
		return new PtrPtr(this, state);
	}
	public void setErr(int err) {
		// Written as a signed 32-bit value at offset 52.
		OSBase.setLong(pointer + this.err, err);
	}
	public int getErr() {
		return OSBase.getLong(pointer + err);
	}
}
