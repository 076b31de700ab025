package com.ibm.oti.palmos;

/**
 * This class is a stub for use as a callback for drawing a table item.
 */
public class TableDrawItemFuncType extends MemPtr {
	/**
	 * Offsets into the argument area: a 4-byte table pointer, two 2-byte Int16 values at 4 and 6,
	 * then a 4-byte rectangle pointer at 8.
	 */
	public static final int tableP =		0; //struct _TableType *tableP
	public static final int row =			4; //Int16 row
	public static final int column =		6; //Int16 column
	public static final int bounds =		8; //RectanglePtr bounds

	public  TableDrawItemFuncType(int arg_base) {
		super(arg_base);
	}
	public MemPtr getTableP() {
		return new MemPtr(getPointer(this.pointer + tableP));
	}
	public int getRow() {
		return getShort(this.pointer + row);
	}
	public int getColumn() {
		return getShort(this.pointer + column);
	}
	/**
	 * Wraps the address stored at offset 8, not the argument area itself.
	 */
	public RectangleType getBounds() {
		return new RectangleType(getPointer(this.pointer + bounds));
	}
}
