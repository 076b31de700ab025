/*
 * Maps a 28-byte native record that holds a bitmap id, an inline 20-byte name buffer, a one-byte
 * result type, a reserved byte and a four-byte result, each read or written through OSBase at
 * pointer plus its offset.
 */
package com.ibm.oti.palmos;

public class MenuCmdBarButtonType extends MemPtr {

	public static final int sizeof = 28;

	// Field offsets
	public static final int bitmapId = 0;
	public static final int name = 2;
	/**
	 * The name buffer runs from byte 2 up to byte 22, where resultType starts.
	 */
	public static final int nameLength = 20;
	public static final int resultType = 22;
	public static final int reserved = 23;
	public static final int result = 24;

	public static final MenuCmdBarButtonType NULL = new MenuCmdBarButtonType(0);

	public MenuCmdBarButtonType() {
		alloc(28);
	}

	public static MenuCmdBarButtonType newArray(int elemCount) {
		MenuCmdBarButtonType arr = new MenuCmdBarButtonType(0);
		arr.alloc(28 * elemCount);
		return arr;
	}

	public MenuCmdBarButtonType(MemPtr ptr, int offset) {
		super(ptr, offset);
	}

	public MenuCmdBarButtonType(int ptr) {
		super(ptr);
	}

	public MenuCmdBarButtonType(MemPtr ptr) {
		super(ptr);
	}

	public MenuCmdBarButtonType getElementAt(int index) {
		MenuCmdBarButtonType res = new MenuCmdBarButtonType(0);
		res.baseOn(this, index * 28);
		return res;
	}

	public void setBitmapId(int value) {
		OSBase.setUShort(pointer + 0, value);
	}

	public int getBitmapId() {
		return OSBase.getUShort(pointer + 0);
	}

	/**
	 * Returns a view into this record's own name bytes rather than reading a stored address, so
	 * writes through it change this record.
	 */
	public CharPtr getName() {
		return new CharPtr(this, name);
	}

	public void setResultType(int value) {
		OSBase.setUChar(pointer + 22, value);
	}

	public int getResultType() {
		return OSBase.getUChar(pointer + 22);
	}

	public void setReserved(int value) {
		OSBase.setUChar(pointer + 23, value);
	}

	public int getReserved() {
		return OSBase.getUChar(pointer + 23);
	}

	public void setResult(int value) {
		OSBase.setULong(pointer + 24, value);
	}

	public int getResult() {
		return OSBase.getULong(pointer + 24);
	}

}
