/*
 * Maps a 30-byte day selector record: an embedded rectangle, two single-byte fields, the shown
 * month and year as 16-bit values, an embedded date-and-time record and two more byte fields. The
 * embedded parts are returned as objects constructed from this record and the field offset, not
 * from a stored pointer. Scalars go through OSBase at pointer plus offset.
 */
package com.ibm.oti.palmos;

public class DaySelectorType extends MemPtr {
	public static final int sizeof = 30;
	
	public static final int bounds = 0;
	
	/**
	 * The eight bytes of bounds end at 8, so visible and reserved1 take bytes 8 and 9, and the two
	 * 16-bit fields follow at 10 and 12.
	 */
	public static final int visible = 8;
	
	public static final int reserved1 = 9;
	
	public static final int visibleMonth = 10;
	
	public static final int visibleYear = 12;
	
	/**
	 * selected is a whole DateTimeType of 14 bytes, from 14 to 28, so selectDayBy sits at 28 and
	 * reserved2 at 29, giving sizeof 30.
	 */
	public static final int selected = 14;
	
	public static final int selectDayBy = 28;
	
	public static final int reserved2 = 29;
	
	public DaySelectorType() {
		super();
		alloc(sizeof);
	}

	static public DaySelectorType newArray(int n) {
		DaySelectorType v = new DaySelectorType(0);
		v.alloc(sizeof * n);
		return v;
	}

	public DaySelectorType(MemPtr base, int offset) {
		super(base, offset);
	}

	public DaySelectorType getElementAt(int i) {
		DaySelectorType p = new DaySelectorType(0);
		p.baseOn(this, i*sizeof);
		return p;
	}

	public DaySelectorType(int address) {
		super(address);
	}

	public DaySelectorType(MemPtr base) {
		super(base);
	}

	public RectangleType getBounds() {
		return new RectangleType(this, DaySelectorType.bounds);
	}

	public void setVisible(int visible) {
		OSBase.setUChar(pointer + DaySelectorType.visible, visible);
	}

	public int getVisible() {
		return OSBase.getUChar(pointer + DaySelectorType.visible);
	}

	public void setReserved1(int reserved1) {
		OSBase.setUChar(pointer + DaySelectorType.reserved1, reserved1);
	}

	public int getReserved1() {
		return OSBase.getUChar(pointer + DaySelectorType.reserved1);
	}

	public void setVisibleMonth(int visibleMonth) {
		OSBase.setShort(pointer + DaySelectorType.visibleMonth, visibleMonth);
	}

	public int getVisibleMonth() {
		return OSBase.getShort(pointer + DaySelectorType.visibleMonth);
	}

	public void setVisibleYear(int visibleYear) {
		OSBase.setShort(pointer + DaySelectorType.visibleYear, visibleYear);
	}

	public int getVisibleYear() {
		return OSBase.getShort(pointer + DaySelectorType.visibleYear);
	}

	public DateTimeType getSelected() {
		return new DateTimeType(this, DaySelectorType.selected);
	}

	public void setSelectDayBy(int selectDayBy) {
		OSBase.setUChar(pointer + DaySelectorType.selectDayBy, selectDayBy);
	}

	public int getSelectDayBy() {
		return OSBase.getUChar(pointer + DaySelectorType.selectDayBy);
	}

	public void setReserved2(int reserved2) {
		OSBase.setUChar(pointer + DaySelectorType.reserved2, reserved2);
	}

	public int getReserved2() {
		return OSBase.getUChar(pointer + DaySelectorType.reserved2);
	}

	public static final DaySelectorType NULL = new DaySelectorType(0);
}
