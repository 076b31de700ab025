package com.ibm.oti.palmos;

/**
 * Maps a 34-byte native record holding a window address, two embedded rectangles, a saved-bits
 * window address, a title string address, a packed word for the hidden flag and item count, and
 * the address of the item records. Rectangles come back as views into this block, while address
 * fields come back as new wrappers around the stored address.
 */
public class MenuPullDownType extends MemPtr {

	public static final int sizeof = 34;

	// Field offsets
	public static final int menuWin = 0;
	public static final int bounds = 4;
	public static final int bitsBehind = 12;
	public static final int titleBounds = 16;
	public static final int title = 24;
	/**
	 * hidden and numItems share offset 28: bit 15 is hidden and bits 0 to 14 hold the count, so
	 * counts range from 0 to 32767.
	 */
	public static final int hidden = 28;
	public static final int numItems = 28;
	public static final int items = 30;

	public static final MenuPullDownType NULL = new MenuPullDownType(0);

	public MenuPullDownType() {
		alloc(34);
	}

	public static MenuPullDownType newArray(int elemCount) {
		MenuPullDownType arr = new MenuPullDownType(0);
		arr.alloc(34 * elemCount);
		return arr;
	}

	public MenuPullDownType(MemPtr ptr, int offset) {
		super(ptr, offset);
	}

	public MenuPullDownType(int ptr) {
		super(ptr);
	}

	public MenuPullDownType(MemPtr ptr) {
		super(ptr);
	}

	public MenuPullDownType getElementAt(int index) {
		MenuPullDownType res = new MenuPullDownType(0);
		res.baseOn(this, index * 34);
		return res;
	}

	public void setMenuWin(WindowType value) {
		OSBase.setPointer(pointer + 0, value.pointer);
	}

	public WindowType getMenuWin() {
		return new WindowType(OSBase.getPointer(pointer + 0));
	}

	public RectangleType getBounds() {
		return new RectangleType(this, bounds);
	}

	public void setBitsBehind(WindowType value) {
		OSBase.setPointer(pointer + 12, value.pointer);
	}

	public WindowType getBitsBehind() {
		return new WindowType(OSBase.getPointer(pointer + 12));
	}

	public RectangleType getTitleBounds() {
		return new RectangleType(this, titleBounds);
	}

	public void setTitle(CharPtr value) {
		OSBase.setPointer(pointer + 24, value.pointer);
	}

	public CharPtr getTitle() {
		return new CharPtr(OSBase.getPointer(pointer + 24));
	}

	public void setHidden(int bit) {
OSBase.setInt(pointer + 28, ((bit << 15)) | ((~0x00008000) &
OSBase.getInt(pointer + 28)));
	}

	public int getHidden() {
return ((OSBase.getInt(pointer + 28) & 0x00008000) >>> 15);
	}

	/**
	 * Keeps bit 15 and replaces the low 15 bits; bits must fit in 15 bits, or the extra bits are
	 * ORed into the hidden flag.
	 */
	public void setNumItems(int bits) {
OSBase.setInt(pointer + 28, ((bits << 0)) | ((~0x00007FFF) &
OSBase.getInt(pointer + 28)));
	}

	/**
	 * A word of 0x8005 gives 5 items here and 1 from getHidden.
	 */
	public int getNumItems() {
return ((OSBase.getInt(pointer + 28) & 0x00007FFF) >>> 0);
	}

	public void setItems(MenuItemType value) {
		OSBase.setPointer(pointer + 30, value.pointer);
	}

	public MenuItemType getItems() {
		return new MenuItemType(OSBase.getPointer(pointer + 30));
	}

}
