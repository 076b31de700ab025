/*
 * Maps a 12-byte title record: an 8-byte rectangle at offset 0 and a pointer to its text at offset
 * 8. getRect returns a view built on this record, while getText and setText move only the address
 * of a separate character buffer.
 */
package com.ibm.oti.palmos;

public class FormTitleType extends MemPtr {
	public static final int sizeof = 12;

	public static final int rect = 0;	/*  RectangleType   */
	public static final int text = 8;	/* Char *          */

	public static final FormTitleType NULL = new FormTitleType(0);

public FormTitleType() {
	alloc(sizeof);
}

public static FormTitleType newArray(int elements) {
	FormTitleType t = new FormTitleType(0);
	t.alloc(sizeof*elements);
	return t;
}

public FormTitleType(MemPtr p, int offset) {
	super(p, offset);
}

public FormTitleType(int i) {
	super(i);
}

public FormTitleType(MemPtr p) {
	super(p);
}

public FormTitleType getElementAt(int index) {
	FormTitleType element = new FormTitleType(0);
	element.baseOn(this, index*sizeof);
	return element;
}

public RectangleType getRect() {
	return new RectangleType(this,rect);
}

/**
 * A null value throws NullPointerException, since value.pointer is read.
 */
public void setText(CharPtr value) {
	OSBase.setPointer(pointer+text, value.pointer);
}

public CharPtr getText() {
	return new CharPtr(OSBase.getPointer(pointer+text));
}

}
