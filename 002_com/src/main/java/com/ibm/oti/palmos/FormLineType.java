/*
 * Maps a 10-byte line record in native memory: a 2-byte attribute word at offset 0, followed by
 * two endpoints stored as signed 16-bit coordinates at offsets 2 through 8. Each accessor reads or
 * writes at pointer plus a field offset through OSBase. getElementAt steps by sizeof to reach
 * records in an array made by newArray.
 */
package com.ibm.oti.palmos;

public class FormLineType extends MemPtr {
	public static final int sizeof = 10;

	public static final int attr = 0;
	public static final int point1X = 2;
	public static final int point1Y = 4;
	public static final int point2X = 6;
	public static final int point2Y = 8;

	public static final FormLineType NULL = new FormLineType(0);

public FormLineType() {
	alloc(sizeof);
}

public static FormLineType newArray(int elements) {
	FormLineType t = new FormLineType(0);
	t.alloc(sizeof*elements);
	return t;
}

public FormLineType(MemPtr p, int offset) {
	super(p, offset);
}

public FormLineType(int i) {
	super(i);
}

public FormLineType(MemPtr p) {
	super(p);
}

/**
 * Element i sits i*10 bytes past this base, so index 3 is at offset 30. The index is not checked
 * against the allocated count.
 */
public FormLineType getElementAt(int index) {
	FormLineType element = new FormLineType(0);
	element.baseOn(this, index*sizeof);
	return element;
}

public FormObjAttrType getAttr() {
	return new FormObjAttrType(this,attr);
}

public void setPoint1X(int value) {
	OSBase.setShort(pointer+point1X, value);
}

public int getPoint1X() {
	return OSBase.getShort(pointer+point1X);
}

public void setPoint1Y(int value) {
	OSBase.setShort(pointer+point1Y, value);
}

public int getPoint1Y() {
	return OSBase.getShort(pointer+point1Y);
}

public void setPoint2X(int value) {
	OSBase.setShort(pointer+point2X, value);
}

public int getPoint2X() {
	return OSBase.getShort(pointer+point2X);
}

public void setPoint2Y(int value) {
	OSBase.setShort(pointer+point2Y, value);
}

public int getPoint2Y() {
	return OSBase.getShort(pointer+point2Y);
}

}
