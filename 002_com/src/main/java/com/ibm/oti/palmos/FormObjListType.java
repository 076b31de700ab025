/*
 * Describes one 6-byte entry of a form's object list: an unsigned byte type tag at offset 0, a
 * reserved byte at 1 and a 4-byte object reference at 2. getObject returns a FormObjectType
 * positioned on that reference, so its typed getters can read it.
 */
package com.ibm.oti.palmos;

public class FormObjListType extends MemPtr {
	public static final int sizeof = 6;

	public static final int objectType = 0;	/* 8-bit enum*/
	public static final int reserved = 1;	/* 8 bits */
	public static final int object = 2;		/* FormObjectType  */

	public static final FormObjListType NULL = new FormObjListType(0);

public FormObjListType() {
	alloc(sizeof);
}

public static FormObjListType newArray(int elements) {
	FormObjListType t = new FormObjListType(0);
	t.alloc(sizeof*elements);
	return t;
}

public FormObjListType(MemPtr p, int offset) {
	super(p, offset);
}

public FormObjListType(int i) {
	super(i);
}

public FormObjListType(MemPtr p) {
	super(p);
}

/**
 * Entry i starts i*6 bytes in, so index 2 is at offset 12.
 */
public FormObjListType getElementAt(int index) {
	FormObjListType element = new FormObjListType(0);
	element.baseOn(this, index*sizeof);
	return element;
}

public void setObjectType(int value) {
	OSBase.setUChar(pointer+objectType, value);
}

public int getObjectType() {
	return OSBase.getUChar(pointer+objectType);
}

public void setReserved(int value) {
	OSBase.setUChar(pointer+reserved, value);
}

public int getReserved() {
	return OSBase.getUChar(pointer+reserved);
}

public FormObjectType getObject() {
	return new FormObjectType(this,object);
}

}
