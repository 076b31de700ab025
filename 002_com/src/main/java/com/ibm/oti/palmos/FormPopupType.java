/*
 * Maps a 4-byte popup record holding two unsigned 16-bit IDs: a control ID at offset 0 and a list
 * ID at offset 2. The setters write through OSBase.setUShort, and the getters return the IDs as
 * non-negative ints.
 */
package com.ibm.oti.palmos;

public class FormPopupType extends MemPtr {
	public static final int sizeof = 4;

	public static final int controlID = 0;	/* UInt16    */
	public static final int listID = 2;		/* UInt16    */

	public static final FormPopupType NULL = new FormPopupType(0);

public FormPopupType() {
	alloc(sizeof);
}

public static FormPopupType newArray(int elements) {
	FormPopupType t = new FormPopupType(0);
	t.alloc(sizeof*elements);
	return t;
}

public FormPopupType(MemPtr p, int offset) {
	super(p, offset);
}

public FormPopupType(int i) {
	super(i);
}

public FormPopupType(MemPtr p) {
	super(p);
}

/**
 * Element i sits i*4 bytes past the base, so index 1 is at offset 4.
 */
public FormPopupType getElementAt(int index) {
	FormPopupType element = new FormPopupType(0);
	element.baseOn(this, index*sizeof);
	return element;
}

public void setControlID(int value) {
	OSBase.setUShort(pointer+controlID, value);
}

public int getControlID() {
	return OSBase.getUShort(pointer+controlID);
}

public void setListID(int value) {
	OSBase.setUShort(pointer+listID, value);
}

public int getListID() {
	return OSBase.getUShort(pointer+listID);
}

}
