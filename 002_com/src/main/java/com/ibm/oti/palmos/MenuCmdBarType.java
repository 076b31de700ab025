/*
 * Maps a 20-byte native record made of a saved window address, a tick value, two shorts, three
 * single-byte flags and the address of a list of button records. Reads and writes go straight to
 * memory through OSBase and no Java-side copy is kept, so each getter shows the bytes as they are
 * now.
 */
package com.ibm.oti.palmos;

public class MenuCmdBarType extends MemPtr {

	public static final int sizeof = 20;

	// Field offsets
	public static final int bitsBehind = 0;
	public static final int timeoutTick = 4;
	public static final int top = 8;
	public static final int numButtons = 10;
	public static final int insPtWasEnabled = 12;
	public static final int gsiWasEnabled = 13;
	public static final int feedbackMode = 14;
	/**
	 * Holds an address, not inline data; the list it points at is stepped through with
	 * MenuCmdBarButtonType.getElementAt, 28 bytes per entry.
	 */
	public static final int buttonsData = 16;

	public static final MenuCmdBarType NULL = new MenuCmdBarType(0);

	public MenuCmdBarType() {
		alloc(20);
	}

	public static MenuCmdBarType newArray(int elemCount) {
		MenuCmdBarType arr = new MenuCmdBarType(0);
		arr.alloc(20 * elemCount);
		return arr;
	}

	public MenuCmdBarType(MemPtr ptr, int offset) {
		super(ptr, offset);
	}

	public MenuCmdBarType(int ptr) {
		super(ptr);
	}

	public MenuCmdBarType(MemPtr ptr) {
		super(ptr);
	}

	public MenuCmdBarType getElementAt(int index) {
		MenuCmdBarType res = new MenuCmdBarType(0);
		// Offsets by whole records, so index 1 starts 20 bytes in; no bounds check is made.
		res.baseOn(this, index * 20);
		return res;
	}

	public void setBitsBehind(WindowType value) {
		OSBase.setPointer(pointer + 0, value.pointer);
	}

	public WindowType getBitsBehind() {
		return new WindowType(OSBase.getPointer(pointer + 0));
	}

	public void setTimeoutTick(int value) {
		OSBase.setLong(pointer + 4, value);
	}

	public int getTimeoutTick() {
		return OSBase.getLong(pointer + 4);
	}

	public void setTop(int value) {
		OSBase.setShort(pointer + 8, value);
	}

	public int getTop() {
		return OSBase.getShort(pointer + 8);
	}

	public void setNumButtons(int value) {
		OSBase.setShort(pointer + 10, value);
	}

	public int getNumButtons() {
		return OSBase.getShort(pointer + 10);
	}

	public void setInsPtWasEnabled(int value) {
		OSBase.setUChar(pointer + 12, value);
	}

	public int getInsPtWasEnabled() {
		return OSBase.getUChar(pointer + 12);
	}

	public void setGsiWasEnabled(int value) {
		OSBase.setUChar(pointer + 13, value);
	}

	public int getGsiWasEnabled() {
		return OSBase.getUChar(pointer + 13);
	}

	public void setFeedbackMode(int value) {
		OSBase.setUChar(pointer + 14, value);
	}

	public int getFeedbackMode() {
		return OSBase.getUChar(pointer + 14);
	}

	/**
	 * Stores only the address that value holds, not the button data itself; pass
	 * MenuCmdBarButtonType.NULL rather than null to clear the field, because null throws
	 * NullPointerException.
	 */
	public void setButtonsData(MenuCmdBarButtonType value) {
		OSBase.setPointer(pointer + 16, value.pointer);
	}

	public MenuCmdBarButtonType getButtonsData() {
		return new MenuCmdBarButtonType(OSBase.getPointer(pointer + 16));
	}

}
