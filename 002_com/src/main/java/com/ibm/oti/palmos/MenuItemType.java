package com.ibm.oti.palmos;

/**
 * Maps a 10-byte native record with a 16-bit id, a command character, a packed flag word and the
 * address of the item string.
 */
public class MenuItemType extends MemPtr {

	public static final int sizeof = 10;

	// Field offsets
	public static final int id = 0;
	public static final int command = 2;
	/**
	 * hidden and reserved share the word at offset 4: hidden is bit 15 (mask 0x8000) and reserved
	 * is bits 8 to 14 (mask 0x7F00).
	 */
	public static final int hidden = 4;
	public static final int reserved = 4;
	public static final int itemStr = 6;

	public static final MenuItemType NULL = new MenuItemType(0);

	public MenuItemType() {
		alloc(10);
	}

	public static MenuItemType newArray(int elemCount) {
		MenuItemType arr = new MenuItemType(0);
		arr.alloc(10 * elemCount);
		return arr;
	}

	public MenuItemType(MemPtr ptr, int offset) {
		super(ptr, offset);
	}

	public MenuItemType(int ptr) {
		super(ptr);
	}

	public MenuItemType(MemPtr ptr) {
		super(ptr);
	}

	public MenuItemType getElementAt(int index) {
		MenuItemType res = new MenuItemType(0);
		res.baseOn(this, index * 10);
		return res;
	}

	public void setId(int value) {
		OSBase.setUShort(pointer + 0, value);
	}

	public int getId() {
		return OSBase.getUShort(pointer + 0);
	}

	public void setCommand(int value) {
		OSBase.setChar(pointer + 2, value);
	}

	public int getCommand() {
		return OSBase.getChar(pointer + 2);
	}

	/**
	 * Clears bit 15, then ORs in bit shifted left by 15 and keeps the other bits; bit must be 0 or
	 * 1, because higher bits of the argument are not masked off.
	 */
	public void setHidden(int bit) {
OSBase.setInt(pointer + 4, ((bit << 15)) | ((~0x00008000) &
OSBase.getInt(pointer + 4)));
	}

	public int getHidden() {
return ((OSBase.getInt(pointer + 4) & 0x00008000) >>> 15);
	}

	public void setReserved(int bits) {
OSBase.setInt(pointer + 4, ((bits << 8)) | ((~0x00007F00) &
OSBase.getInt(pointer + 4)));
	}

	/**
	 * Masks, then shifts down, so a word of 0x8300 gives 3 here and 1 from getHidden.
	 */
	public int getReserved() {
return ((OSBase.getInt(pointer + 4) & 0x00007F00) >>> 8);
	}

	public void setItemStr(CharPtr value) {
		OSBase.setPointer(pointer + 6, value.pointer);
	}

	public CharPtr getItemStr() {
		return new CharPtr(OSBase.getPointer(pointer + 6));
	}

}
