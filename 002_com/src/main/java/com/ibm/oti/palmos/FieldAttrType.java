/*
 * Gives Java code read and write access to a 2-byte block of packed field flags in native memory,
 * either allocated by this class or seen inside a parent struct at a given offset. Every member
 * offset is 0, so all accessors work on the same word and differ only in mask and shift. Each
 * setter reads that word, clears its own bits and ORs in the new value, so changing one flag
 * leaves the others as they were. Each getter masks out its own bits and shifts them down to the
 * low end.
 */
package com.ibm.oti.palmos;

public class FieldAttrType extends MemPtr {
    public static final int sizeof						   = 2;
	
	// member offsets
	public static final int usable							   = 0;
	public static final int visible							   = 0;
	public static final int editable						   = 0;
	public static final int singleLine						   = 0;
	public static final int hasFocus						   = 0;
	public static final int dynamicSize						   = 0;
	public static final int insPtVisible					   = 0;
	public static final int dirty							   = 0;
	public static final int underlined						   = 0;
	public static final int justification					   = 0;
	public static final int autoShift						   = 0;
	public static final int hasScrollBar					   = 0;
	public static final int numeric							   = 0;
	
	public static final FieldAttrType NULL = new FieldAttrType(0);
	
	public FieldAttrType() {
		alloc(sizeof);
	}

	/**
	 * Allocates n blocks back to back in one call, 2 bytes each, so n = 5 takes 10 bytes; single
	 * entries are then reached through getElementAt.
	 */
	public static FieldAttrType newArray(int n) {
		FieldAttrType array = new FieldAttrType(0);
		array.alloc(sizeof * n);
		return array;
	}

	// this method trusts that you know what you're doing
	public FieldAttrType(MemPtr parent, int offset) {
		super(parent, offset);
	}
	public FieldAttrType(int address) {
		super(address);
	}
	public FieldAttrType(MemPtr copy) {
		super(copy);
	}

	/**
	 * Returns a new view based on this one at byte offset n * sizeof, so n = 3 starts 6 bytes in;
	 * callers must keep n below the count given to newArray, as n is not range-checked here.
	 */
	public FieldAttrType getElementAt(int n) {
		FieldAttrType clone = new FieldAttrType(0);
		clone.baseOn(this, n * sizeof);
		return clone;
	}
	/**
	<em>usable</em><br/>
	Whether it can respond to user interaction
	**/
	public void setUsable(int value) {
		// Clears bit 15 with ~0x8000 and ORs in value shifted to bit 15; value must be 0 or 1,
		// because it is shifted but not masked, so a wider value would set bits outside this flag.
		OSBase.setInt(pointer + usable, (OSBase.getInt(pointer + usable) & ~0x8000) | value << 15);
	}
	public int getUsable() {
		// Isolates bit 15 and shifts it down with >>>, so the result is always 0 or 1.
		return (OSBase.getInt(pointer + usable) & 0x8000) >>> 15;
	}
	/**
	<em>visible</em><br/>
	Is this field visible?
	**/
	public void setVisible(int value) {
		OSBase.setInt(pointer + visible, (OSBase.getInt(pointer + visible) & ~0x4000) | value << 14);
	}
	public int getVisible() {
		return (OSBase.getInt(pointer + visible) & 0x4000) >>> 14;
	}
	/**
	<em>editable</em><br/>
	Is this field editable?
	**/
	public void setEditable(int value) {
		OSBase.setInt(pointer + editable, (OSBase.getInt(pointer + editable) & ~0x2000) | value << 13);
	}
	public int getEditable() {
		return (OSBase.getInt(pointer + editable) & 0x2000) >>> 13;
	}
	/**
	<em>singleLine</em><br/>
	&nbsp;<code>false</code> = multiple line.
	**/
	public void setSingleLine(int value) {
		OSBase.setInt(pointer + singleLine, (OSBase.getInt(pointer + singleLine) & ~0x1000) | value << 12);
	}
	public int getSingleLine() {
		return (OSBase.getInt(pointer + singleLine) & 0x1000) >>> 12;
	}
	/**
	<em>hasFocus</em><br/>
	&nbsp;Does this field have the focus.
	**/
	public void setHasFocus(int value) {
		OSBase.setInt(pointer + hasFocus, (OSBase.getInt(pointer + hasFocus) & ~0x800) | value << 11);
	}
	public int getHasFocus() {
		return (OSBase.getInt(pointer + hasFocus) & 0x800) >>> 11;
	}
	/**
	<em>dynamicSize</em><br/>
	**/
	public void setDynamicSize(int value) {
		OSBase.setInt(pointer + dynamicSize, (OSBase.getInt(pointer + dynamicSize) & ~0x400) | value << 10);
	}
	public int getDynamicSize() {
		return (OSBase.getInt(pointer + dynamicSize) & 0x400) >>> 10;
	}
	/**
	<em>insPtVisible</em><br/>
	**/
	public void setInsPtVisible(int value) {
		OSBase.setInt(pointer + insPtVisible, (OSBase.getInt(pointer + insPtVisible) & ~0x200) | value << 9);
	}
	public int getInsPtVisible() {
		return (OSBase.getInt(pointer + insPtVisible) & 0x200) >>> 9;
	}
	/**
	<em>Note: </em> if true, recalc test boxes<br/>
	is this field dirty?
	**/
	public void setDirty(int value) {
		OSBase.setInt(pointer + dirty, (OSBase.getInt(pointer + dirty) & ~0x100) | value << 8);
	}
	public int getDirty() {
		return (OSBase.getInt(pointer + dirty) & 0x100) >>> 8;
	}
	/**
	<em>underlined</em><br/>
	UnderlineModeType;
	**/
	public void setUnderlined(int value) {
		// Two-bit field in bits 7 and 6 that takes 0 to 3; for example, value 2 clears 0xC0 and
		// ORs in 2 << 6 = 0x80.
		OSBase.setInt(pointer + underlined, (OSBase.getInt(pointer + underlined) & ~0xC0) | value << 6);
	}
	public int getUnderlined() {
		// Returns 0 to 3; if the word holds 0x80 here, the mask keeps 0x80 and the shift by 6
		// gives 2.
		return (OSBase.getInt(pointer + underlined) & 0xC0) >>> 6;
	}
	/**
	<em>justification</em><br/>
	text justification; 2bits
	**/
	public void setJustification(int value) {
		// Bits 5 and 4; setting 1 clears 0x30 and ORs in 0x10, leaving underlined above and the
		// single-bit flags below untouched.
		OSBase.setInt(pointer + justification, (OSBase.getInt(pointer + justification) & ~0x30) | value << 4);
	}
	public int getJustification() {
		return (OSBase.getInt(pointer + justification) & 0x30) >>> 4;
	}
	/**
	<em>autoShift</em><br/>
	auto shift after first character
	**/
	public void setAutoShift(int value) {
		OSBase.setInt(pointer + autoShift, (OSBase.getInt(pointer + autoShift) & ~0x8) | value << 3);
	}
	public int getAutoShift() {
		return (OSBase.getInt(pointer + autoShift) & 0x8) >>> 3;
	}
	/**
	<em>hasScrollBar</em><br/>
	has an associated scroll bar
	**/
	public void setHasScrollBar(int value) {
		OSBase.setInt(pointer + hasScrollBar, (OSBase.getInt(pointer + hasScrollBar) & ~0x4) | value << 2);
	}
	public int getHasScrollBar() {
		return (OSBase.getInt(pointer + hasScrollBar) & 0x4) >>> 2;
	}
	/**
	<em>numeric</em><br/>
	numeric field
	**/
	public void setNumeric(int value) {
		// Uses bit 1; no accessor in this class reads or writes bit 0, so that bit keeps whatever
		// the word already held.
		OSBase.setInt(pointer + numeric, (OSBase.getInt(pointer + numeric) & ~0x2) | value << 1);
	}
	public int getNumeric() {
		return (OSBase.getInt(pointer + numeric) & 0x2) >>> 1;
	}
}
