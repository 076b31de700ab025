/*
 * Packs a calendar date into one 16-bit word, with year in bits 9 to 15, month in bits 5 to 8 and
 * day in bits 0 to 4; getDate returns the whole word.
 */
package com.ibm.oti.palmos;

public class DateType extends MemPtr {
	public static final int sizeof = 2;
	
	public static final int year = 0;
	
	public static final int month = 0;
	
	public static final int day = 0;
	
	public DateType() {
		super();
		alloc(sizeof);
	}

	static public DateType newArray(int n) {
		DateType v = new DateType(0);
		v.alloc(sizeof * n);
		return v;
	}

	public DateType(MemPtr base, int offset) {
		super(base, offset);
	}

	public DateType getElementAt(int i) {
		DateType p = new DateType(0);
		p.baseOn(this, i*sizeof);
		return p;
	}

	public DateType(int address) {
		super(address);
	}

	public DateType(MemPtr base) {
		super(base);
	}

	public int getDate() {
		return (OSBase.getInt(pointer));
	}

	public void setYear(int year) {
		// The read-modify-write keeps the other fields. For year 20, month 3 and day 15, the word
		// is 20<<9 = 0x2800 plus 3<<5 = 0x60 plus 15 = 0xF, giving 0x286F, and getYear returns
		// (0x286F & 0xFE00) >>> 9 = 20.
		OSBase.setInt(pointer + DateType.year, (year << 9) | (OSBase.getInt(pointer + DateType.year) & ~0xFE00));
	}

	public int getYear() {
		return (OSBase.getInt(pointer + DateType.year) & 0xFE00) >>> 9;
	}

	public void setMonth(int month) {
		OSBase.setInt(pointer + DateType.month, (month << 5) | (OSBase.getInt(pointer + DateType.month) & ~0x1E0));
	}

	public int getMonth() {
		return (OSBase.getInt(pointer + DateType.month) & 0x1E0) >>> 5;
	}

	public void setDay(int day) {
		OSBase.setInt(pointer + DateType.day, (day << 0) | (OSBase.getInt(pointer + DateType.day) & ~0x1F));
	}

	public int getDay() {
		return (OSBase.getInt(pointer + DateType.day) & 0x1F) >>> 0;
	}

	public static final DateType NULL = new DateType(0);
}
