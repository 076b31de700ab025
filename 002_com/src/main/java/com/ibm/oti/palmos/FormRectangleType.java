/*
 * Maps a 10-byte record in which an attribute word at offset 0 is followed by an 8-byte rectangle
 * at offset 2. It has no scalar accessors. getAttr and getRect return views built from this and
 * those offsets, and callers read or change fields through them.
 */
package com.ibm.oti.palmos;

public class FormRectangleType extends MemPtr {
	public static final int sizeof = 10;

	public static final int attr = 0;		 /*  FormObjAttrType  */
	public static final int rect = 2;		 /*  RectangleType    */

	public static final FormRectangleType NULL = new FormRectangleType(0);

public FormRectangleType() {
	alloc(sizeof);
}

public static FormRectangleType newArray(int elements) {
	FormRectangleType t = new FormRectangleType(0);
	t.alloc(sizeof*elements);
	return t;
}

public FormRectangleType(MemPtr p, int offset) {
	super(p, offset);
}

public FormRectangleType(int i) {
	super(i);
}

public FormRectangleType(MemPtr p) {
	super(p);
}

/**
 * The stride is 10 bytes, so index 2 starts at offset 20.
 */
public FormRectangleType getElementAt(int index) {
	FormRectangleType element = new FormRectangleType(0);
	element.baseOn(this, index*sizeof);
	return element;
}

public FormObjAttrType getAttr() {
	return new FormObjAttrType(this,attr);
}

public RectangleType getRect() {
	return new RectangleType(this, rect);
}
}
