/*
 * Reads and writes a 2-byte attribute word that holds two bitfields: usable in bit 15 and reserved
 * in bits 0 to 14. Both fields share offset 0, so each setter reads the word, clears only its own
 * bits and writes the word back.
 */
package com.ibm.oti.palmos;

public class FormObjAttrType extends MemPtr {
	public static final int sizeof = 2;

	public static final int usable = 0;	/* bitfield - requires shift ops */
	public static final int reserved = 0;	/*  bitfield - requires shift ops  */

	public static final FormObjAttrType NULL = new FormObjAttrType(0);

public FormObjAttrType() {
	alloc(sizeof);
}

public static FormObjAttrType newArray(int elements) {
	FormObjAttrType t = new FormObjAttrType(0);
	t.alloc(sizeof*elements);
	return t;
}

public FormObjAttrType(MemPtr p, int offset) {
	super(p, offset);
}

public FormObjAttrType(int i) {
	super(i);
}

public FormObjAttrType(MemPtr p) {
	super(p);
}

public FormObjAttrType getElementAt(int index) {
	FormObjAttrType element = new FormObjAttrType(0);
	element.baseOn(this, index*sizeof);
	return element;
}

public void setUsable(int value) {
	// Example: setUsable(1) clears bit 15 with this mask, ORs in 1<<15 = 0x8000 and stores the
	// result. The value should be 0 or 1, since the shift is not masked.
	int aux = OSBase.getInt(pointer+usable) & ~0x8000;
         aux |= (value << 15);
	OSBase.setInt(pointer+usable, aux);
}

public int getUsable() {
	int aux = OSBase.getInt(pointer+usable) & 0x8000;
         aux = aux >>> 15;
	return aux;
}

public void setReserved(int value) {
	// Keeps bit 15 and above. The value must fit in 15 bits or it spills into the usable bit.
	int aux = OSBase.getInt(pointer+reserved) & 0xffff8000;
         aux |= (value << 0);
	OSBase.setInt(pointer+reserved, aux);
}

public int getReserved() {
	int aux = OSBase.getInt(pointer+reserved) & 0x7fff;
         aux = aux >>> 0;
	return aux;
}
}
