/*
 * Maps a 12-byte native undo record for a field: a one-byte mode, a reserved byte, unsigned 16-bit
 * start, end and buffer length at offsets 2, 4 and 6, and a text pointer at offset 8. Every
 * accessor reads or writes directly at pointer plus its fixed offset, so values go straight to
 * native memory and nothing is cached in the Java object.
 */
package com.ibm.oti.palmos;

public class FieldUndoType extends MemPtr {
    public static final int sizeof						   = 12;
	
	// member offsets
	public static final int mode							   = 0;
	public static final int reserved						   = 1;
	public static final int start							   = 2;
	public static final int end								   = 4;
	public static final int bufferLen						   = 6;
	public static final int buffer							   = 8;
	
	public static final FieldUndoType NULL = new FieldUndoType(0);
	
	public FieldUndoType() {
		alloc(sizeof);
	}

	/**
	 * Allocates n records back to back, 12 bytes each, so n = 4 takes 48 bytes.
	 */
	public static FieldUndoType newArray(int n) {
		FieldUndoType array = new FieldUndoType(0);
		array.alloc(sizeof * n);
		return array;
	}

	// this method trusts that you know what you're doing
	public FieldUndoType(MemPtr parent, int offset) {
		super(parent, offset);
	}
	public FieldUndoType(int address) {
		super(address);
	}
	public FieldUndoType(MemPtr copy) {
		super(copy);
	}

	public FieldUndoType getElementAt(int n) {
		FieldUndoType clone = new FieldUndoType(0);
		clone.baseOn(this, n * sizeof);
		return clone;
	}
	/**
	<em>mode</em><br/>
	Type of undo info.
	**/
	public void setMode(int value) {
		OSBase.setUChar(pointer + mode, value);
	}
	public int getMode() {
		return OSBase.getUChar(pointer + mode);
	}
	/**
	<em>reserved</em><br/>
	
	**/
	public void setReserved(int value) {
		OSBase.setUChar(pointer + reserved, value);
	}
	public int getReserved() {
		return OSBase.getUChar(pointer + reserved);
	}
	/**
	<em>start</em><br/>
	Start postion.
	**/
	public void setStart(int value) {
		OSBase.setUShort(pointer + start, value);
	}
	public int getStart() {
		return OSBase.getUShort(pointer + start);
	}
	/**
	<em>end</em><br/>
	End position.
	**/
	public void setEnd(int value) {
		OSBase.setUShort(pointer + end, value);
	}
	public int getEnd() {
		return OSBase.getUShort(pointer + end);
	}
	/**
	<em>bufferLen</em><br/>
	Length of the buffer.
	**/
	public void setBufferLen(int value) {
		OSBase.setUShort(pointer + bufferLen, value);
	}
	public int getBufferLen() {
		return OSBase.getUShort(pointer + bufferLen);
	}
	/**
	<em>buffer</em><br/>
	Buffer.
	**/
	public void setBuffer(CharPtr value) {
		// Stores only the address held by value, not the text itself, so that block must stay
		// valid while the record refers to it; a null argument throws NullPointerException because
		// value.pointer is read.
		OSBase.setPointer(pointer + buffer, value.pointer);
	}
	public CharPtr getBuffer() {
		return new CharPtr(OSBase.getPointer(pointer + buffer));
	}
}
