/*
 * Maps a 4-byte position record of two signed 16-bit coordinates, x at offset 0 and y at offset 2.
 * Values go through OSBase.setShort and getShort, so the getters return them with their sign.
 */
package com.ibm.oti.palmos;

public class FrmGraffitiStateType extends MemPtr {
	public static final int sizeof = 4;

	public static final int posX = 0;	/* Int16               */
	public static final int posY = 2;	/* Int16               */

	public static final FrmGraffitiStateType NULL = new FrmGraffitiStateType(0);

public FrmGraffitiStateType() {
	alloc(sizeof);
}

public static FrmGraffitiStateType newArray(int elements) {
	FrmGraffitiStateType t = new FrmGraffitiStateType(0);
	t.alloc(sizeof*elements);
	return t;
}

public FrmGraffitiStateType(MemPtr p, int offset) {
	super(p, offset);
}

public FrmGraffitiStateType(int i) {
	super(i);
}

public FrmGraffitiStateType(MemPtr p) {
	super(p);
}

/**
 * The stride is 4 bytes, so index 5 starts at offset 20. The index is not checked against what
 * newArray allocated.
 */
public FrmGraffitiStateType getElementAt(int index) {
	FrmGraffitiStateType element = new FrmGraffitiStateType(0);
	element.baseOn(this, index*sizeof);
	return element;
}

public void setPosX(int value) {
	OSBase.setShort(pointer+posX, value);
}

public int getPosX() {
	return OSBase.getShort(pointer+posX);
}

public void setPosY(int value) {
	OSBase.setShort(pointer+posY, value);
}

public int getPosY() {
	return OSBase.getShort(pointer+posY);
}

}
