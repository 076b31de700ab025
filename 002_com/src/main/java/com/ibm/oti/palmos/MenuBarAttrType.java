/*
 * Packs four one-bit flags into the top bits of a value read with getInt at the struct's address.
 * All four constants are offset 0, and each flag differs only in its shift and mask.
 */
package com.ibm.oti.palmos;

public class MenuBarAttrType extends MemPtr {

	public static final int sizeof = 2;
	public static final int visible = 0;
	public static final int commandPending = 0;
	public static final int insPtEnabled = 0;
	public static final int needsRecalc = 0;
	public static final MenuBarAttrType NULL = new MenuBarAttrType(0);
	
	public MenuBarAttrType() {
		alloc(2);
	}
	public static MenuBarAttrType newArray(int length) {
		MenuBarAttrType menubarattrtype = new MenuBarAttrType(0);
		menubarattrtype.alloc(2 * length);
		return menubarattrtype;
	}
	public MenuBarAttrType(MemPtr memPtr, int i) {
		super(memPtr, i);
	}
	public MenuBarAttrType(int i) {
		super(i);
	}
	public MenuBarAttrType(MemPtr memPtr) {
		super(memPtr);
	}
	public MenuBarAttrType getElementAt(int i) {
		MenuBarAttrType menubarattrtype = new MenuBarAttrType(0);
		menubarattrtype.baseOn(this, i * 2);
		return menubarattrtype;
	}
	public void setVisible(int i) {
		// Clears bit 15 of the current value and ORs in i shifted there, so a stored 0x00004000
		// with i = 1 becomes 0x0000C000 and keeps commandPending set.
		setInt(pointer + visible, (i << 0xf) | (getInt(pointer + visible) & ~0x00008000));
	}
	public int getVisible() {
		// Masks bit 15 and shifts it down, so 0x0000C000 reads as 1; the other getters do the same
		// with shifts 14, 13 and 12.
		return (getInt(pointer + visible) & 0x00008000) >>> 0xf;
	}
	public void setCommandPending(int i) {
		setInt(pointer + commandPending, (i << 0xe) | (getInt(pointer + commandPending) & ~0x00004000));
	}
	public int getCommandPending() {
		return (getInt(pointer + commandPending) & 0x00004000) >>> 0xe;
	}
	public void setInsPtEnabled(int i) {
		setInt(pointer + insPtEnabled, (i << 0xd) | (getInt(pointer + insPtEnabled) & ~0x00002000));
	}
	public int getInsPtEnabled() {
		return (getInt(pointer + insPtEnabled) & 0x00002000) >>> 0xd;
	}
	public void setNeedsRecalc(int i) {
		setInt(pointer + needsRecalc, (i << 0xc) | (getInt(pointer + needsRecalc) & ~0x00001000));
	}
	public int getNeedsRecalc() {
		return (getInt(pointer + needsRecalc) & 0x00001000) >>> 0xc;
	}
}
