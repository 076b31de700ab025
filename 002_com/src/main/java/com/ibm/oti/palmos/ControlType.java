/*
 * Maps a 20-byte control record: an unsigned 16-bit id, an embedded rectangle, a pointer to the
 * label text, an embedded attribute word and four single-byte fields. Scalar fields go through
 * OSBase at pointer plus the field offset. The embedded parts are returned as objects built from
 * this record and their offset, not from an address read out of memory.
 */
package com.ibm.oti.palmos;

public class ControlType extends MemPtr {
	public static final int sizeof = 20;
	
	public static final int id = 0;
	
	/**
	 * bounds takes the eight bytes from offset 2 to 10, so text begins at 10. text is a four-byte
	 * pointer ending at 14, where the two-byte attr word sits.
	 */
	public static final int bounds = 2;
	
	public static final int text = 10;
	
	public static final int attr = 14;
	
	public static final int style = 16;
	
	public static final int font = 17;
	
	public static final int group = 18;
	
	public static final int reserved = 19;
	
	public ControlType() {
		super();
		alloc(sizeof);
	}

	static public ControlType newArray(int n) {
		ControlType v = new ControlType(0);
		v.alloc(sizeof * n);
		return v;
	}

	public ControlType(MemPtr base, int offset) {
		super(base, offset);
	}

	public ControlType getElementAt(int i) {
		ControlType p = new ControlType(0);
		p.baseOn(this, i*sizeof);
		return p;
	}

	public ControlType(int address) {
		super(address);
	}

	public ControlType(MemPtr base) {
		super(base);
	}

	public void setId(int id) {
		OSBase.setUShort(pointer + ControlType.id, id);
	}

	public int getId() {
		return OSBase.getUShort(pointer + ControlType.id);
	}

	public RectangleType getBounds() {
		return new RectangleType(this, ControlType.bounds);
	}

	/**
	 * Stores only the address held by text, not the characters; a null argument throws
	 * NullPointerException.
	 */
	public void setText(CharPtr text) {
		OSBase.setPointer(pointer + ControlType.text, text.pointer);
	}

	public CharPtr getText() {
		return new CharPtr(OSBase.getPointer(pointer + ControlType.text));
	}

	public ControlAttrType getAttr() {
		return new ControlAttrType(this, ControlType.attr);
	}

	public void setStyle(int style) {
		OSBase.setUChar(pointer + ControlType.style, style);
	}

	public int getStyle() {
		return OSBase.getUChar(pointer + ControlType.style);
	}

	public void setFont(int font) {
		OSBase.setUChar(pointer + ControlType.font, font);
	}

	public int getFont() {
		return OSBase.getUChar(pointer + ControlType.font);
	}

	public void setGroup(int group) {
		OSBase.setUChar(pointer + ControlType.group, group);
	}

	public int getGroup() {
		return OSBase.getUChar(pointer + ControlType.group);
	}

	public void setReserved(int reserved) {
		OSBase.setUChar(pointer + ControlType.reserved, reserved);
	}

	public int getReserved() {
		return OSBase.getUChar(pointer + ControlType.reserved);
	}

	public static final ControlType NULL = new ControlType(0);
}
