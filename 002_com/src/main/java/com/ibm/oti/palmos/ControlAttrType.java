/*
 * Reads and writes the packed attribute word of a control: one two-byte record whose bits hold ten
 * named fields. Each accessor pair masks and shifts within the same word, read through
 * OSBase.getInt and written back through OSBase.setInt. Every setter is read-modify-write, so it
 * keeps all bits outside its own mask.
 */
package com.ibm.oti.palmos;

public class ControlAttrType extends MemPtr {
	public static final int sizeof = 2;
	
	/**
	 * Every field offset is 0 because all fields share the same word; they differ only in mask and
	 * shift, from usable at bit 15 down to reserved in bits 0 to 4.
	 */
	public static final int usable = 0;
	
	public static final int enabled = 0;
	
	public static final int visible = 0;
	
	public static final int on = 0;
	
	public static final int leftAnchor = 0;
	
	public static final int frame = 0;
	
	public static final int drawnAsSelected = 0;
	
	public static final int graphical = 0;
	
	public static final int vertical = 0;
	
	public static final int reserved = 0;
	
	public ControlAttrType() {
		super();
		alloc(sizeof);
	}

	static public ControlAttrType newArray(int n) {
		ControlAttrType v = new ControlAttrType(0);
		v.alloc(sizeof * n);
		return v;
	}

	public ControlAttrType(MemPtr base, int offset) {
		super(base, offset);
	}

	public ControlAttrType getElementAt(int i) {
		ControlAttrType p = new ControlAttrType(0);
		p.baseOn(this, i*sizeof);
		return p;
	}

	public ControlAttrType(int address) {
		super(address);
	}

	public ControlAttrType(MemPtr base) {
		super(base);
	}

	/**
	 * One-bit fields expect 0 or 1: the argument is shifted and ORed in without masking, so a
	 * larger value would also set bits of neighbouring fields.
	 */
	public void setUsable(int usable) {
		OSBase.setInt(pointer + ControlAttrType.usable, (usable << 15) | (OSBase.getInt(pointer + ControlAttrType.usable) & ~0x8000));
	}

	public int getUsable() {
		return (OSBase.getInt(pointer + ControlAttrType.usable) & 0x8000) >>> 15;
	}

	public void setEnabled(int enabled) {
		OSBase.setInt(pointer + ControlAttrType.enabled, (enabled << 14) | (OSBase.getInt(pointer + ControlAttrType.enabled) & ~0x4000));
	}

	public int getEnabled() {
		return (OSBase.getInt(pointer + ControlAttrType.enabled) & 0x4000) >>> 14;
	}

	public void setVisible(int visible) {
		OSBase.setInt(pointer + ControlAttrType.visible, (visible << 13) | (OSBase.getInt(pointer + ControlAttrType.visible) & ~0x2000));
	}

	public int getVisible() {
		return (OSBase.getInt(pointer + ControlAttrType.visible) & 0x2000) >>> 13;
	}

	public void setOn(int on) {
		OSBase.setInt(pointer + ControlAttrType.on, (on << 12) | (OSBase.getInt(pointer + ControlAttrType.on) & ~0x1000));
	}

	public int getOn() {
		return (OSBase.getInt(pointer + ControlAttrType.on) & 0x1000) >>> 12;
	}

	public void setLeftAnchor(int leftAnchor) {
		OSBase.setInt(pointer + ControlAttrType.leftAnchor, (leftAnchor << 11) | (OSBase.getInt(pointer + ControlAttrType.leftAnchor) & ~0x800));
	}

	public int getLeftAnchor() {
		return (OSBase.getInt(pointer + ControlAttrType.leftAnchor) & 0x800) >>> 11;
	}

	/**
	 * frame spans three bits under mask 0x700, so it holds 0 to 7. For example, setFrame(3) on a
	 * word of 0xC000 keeps 0xC000 and ORs in 0x300, giving 0xC300, and getFrame then returns 0x300
	 * >>> 8 = 3.
	 */
	public void setFrame(int frame) {
		OSBase.setInt(pointer + ControlAttrType.frame, (frame << 8) | (OSBase.getInt(pointer + ControlAttrType.frame) & ~0x700));
	}

	public int getFrame() {
		return (OSBase.getInt(pointer + ControlAttrType.frame) & 0x700) >>> 8;
	}

	public void setDrawnAsSelected(int drawnAsSelected) {
		OSBase.setInt(pointer + ControlAttrType.drawnAsSelected, (drawnAsSelected << 7) | (OSBase.getInt(pointer + ControlAttrType.drawnAsSelected) & ~0x80));
	}

	public int getDrawnAsSelected() {
		return (OSBase.getInt(pointer + ControlAttrType.drawnAsSelected) & 0x80) >>> 7;
	}

	public void setGraphical(int graphical) {
		OSBase.setInt(pointer + ControlAttrType.graphical, (graphical << 6) | (OSBase.getInt(pointer + ControlAttrType.graphical) & ~0x40));
	}

	public int getGraphical() {
		return (OSBase.getInt(pointer + ControlAttrType.graphical) & 0x40) >>> 6;
	}

	public void setVertical(int vertical) {
		OSBase.setInt(pointer + ControlAttrType.vertical, (vertical << 5) | (OSBase.getInt(pointer + ControlAttrType.vertical) & ~0x20));
	}

	public int getVertical() {
		return (OSBase.getInt(pointer + ControlAttrType.vertical) & 0x20) >>> 5;
	}

	/**
	 * reserved occupies the low five bits under mask 0x1f with no shift, so values 0 to 31 fit.
	 */
	public void setReserved(int reserved) {
		OSBase.setInt(pointer + ControlAttrType.reserved, (reserved << 0) | (OSBase.getInt(pointer + ControlAttrType.reserved) & ~0x1f));
	}

	public int getReserved() {
		return (OSBase.getInt(pointer + ControlAttrType.reserved) & 0x1f) >>> 0;
	}

	public static final ControlAttrType NULL = new ControlAttrType(0);
}
