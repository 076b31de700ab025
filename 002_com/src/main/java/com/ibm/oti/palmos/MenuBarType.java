/*
 * Gives Java code typed access to a 32-byte native record at a fixed address, and reads and writes
 * each field through OSBase at pointer plus that field's byte offset. The window fields and the
 * menu list are stored as raw addresses and come back wrapped in new WindowType or
 * MenuPullDownType objects. The attr field is embedded in the record and is returned as a view
 * into this same block. Several records can sit back to back and are reached with getElementAt.
 */
package com.ibm.oti.palmos;

public class MenuBarType extends MemPtr {

	public static final int sizeof = 32;

	// Field offsets
	public static final int barWin = 0;
	public static final int bitsBehind = 4;
	public static final int savedActiveWin = 8;
	public static final int bitsBehindStatus = 12;
	public static final int attr = 16;
	public static final int curMenu = 18;
	public static final int curItem = 20;
	public static final int commandTick = 22;
	public static final int numMenus = 26;
	public static final int menus = 28;

	/**
	 * Wraps address 0, so pass it to a setter to store an empty pointer; a Java null fails as soon
	 * as value.pointer is read.
	 */
	public static final MenuBarType NULL = new MenuBarType(0);

	public MenuBarType() {
		alloc(32);
	}

	/**
	 * Reserves elemCount records in one block, so 3 elements take 3 * 32 = 96 bytes.
	 */
	public static MenuBarType newArray(int elemCount) {
		MenuBarType arr = new MenuBarType(0);
		arr.alloc(32 * elemCount);
		return arr;
	}

	public MenuBarType(MemPtr ptr, int offset) {
		super(ptr, offset);
	}

	public MenuBarType(int ptr) {
		super(ptr);
	}

	public MenuBarType(MemPtr ptr) {
		super(ptr);
	}

	/**
	 * Returns a view, not a copy, that starts index * 32 bytes into this block, so index 2 begins
	 * at byte 64; the index is not checked against the number of records allocated.
	 */
	public MenuBarType getElementAt(int index) {
		MenuBarType res = new MenuBarType(0);
		res.baseOn(this, index * 32);
		return res;
	}

	public void setBarWin(WindowType value) {
		OSBase.setPointer(pointer + 0, value.pointer);
	}

	public WindowType getBarWin() {
		return new WindowType(OSBase.getPointer(pointer + 0));
	}

	public void setBitsBehind(WindowType value) {
		OSBase.setPointer(pointer + 4, value.pointer);
	}

	public WindowType getBitsBehind() {
		return new WindowType(OSBase.getPointer(pointer + 4));
	}

	public void setSavedActiveWin(WindowType value) {
		OSBase.setPointer(pointer + 8, value.pointer);
	}

	public WindowType getSavedActiveWin() {
		return new WindowType(OSBase.getPointer(pointer + 8));
	}

	public void setBitsBehindStatus(WindowType value) {
		OSBase.setPointer(pointer + 12, value.pointer);
	}

	public WindowType getBitsBehindStatus() {
		return new WindowType(OSBase.getPointer(pointer + 12));
	}

	public MenuBarAttrType getAttr() {
		return new MenuBarAttrType(this, attr);
	}

	public void setCurMenu(int value) {
		OSBase.setShort(pointer + 18, value);
	}

	public int getCurMenu() {
		return OSBase.getShort(pointer + 18);
	}

	public void setCurItem(int value) {
		OSBase.setShort(pointer + 20, value);
	}

	public int getCurItem() {
		return OSBase.getShort(pointer + 20);
	}

	public void setCommandTick(int value) {
		OSBase.setLong(pointer + 22, value);
	}

	public int getCommandTick() {
		return OSBase.getLong(pointer + 22);
	}

	public void setNumMenus(int value) {
		OSBase.setShort(pointer + 26, value);
	}

	public int getNumMenus() {
		return OSBase.getShort(pointer + 26);
	}

	public void setMenus(MenuPullDownType value) {
		OSBase.setPointer(pointer + 28, value.pointer);
	}

	public MenuPullDownType getMenus() {
		return new MenuPullDownType(OSBase.getPointer(pointer + 28));
	}

}
