/*
 * Maps a 14-byte date-and-time record made of seven consecutive 16-bit fields, second through
 * weekDay, at even offsets 0 to 12, so 7 times 2 gives sizeof. Each accessor pair reads or writes
 * one field through OSBase.getShort or setShort at pointer plus its offset.
 */
package com.ibm.oti.palmos;

public class DateTimeType extends MemPtr {
	public static final int sizeof = 14;
	
	public static final int second = 0;
	
	public static final int minute = 2;
	
	public static final int hour = 4;
	
	public static final int day = 6;
	
	public static final int month = 8;
	
	public static final int year = 10;
	
	public static final int weekDay = 12;
	
	public DateTimeType() {
		super();
		alloc(sizeof);
	}

	static public DateTimeType newArray(int n) {
		DateTimeType v = new DateTimeType(0);
		v.alloc(sizeof * n);
		return v;
	}

	public DateTimeType(MemPtr base, int offset) {
		super(base, offset);
	}

	/**
	 * Element i begins i times 14 bytes past this record, so in an array from newArray(3) element
	 * 2 starts 28 bytes in; nothing here compares i with the array length.
	 */
	public DateTimeType getElementAt(int i) {
		DateTimeType p = new DateTimeType(0);
		p.baseOn(this, i*sizeof);
		return p;
	}

	public DateTimeType(int address) {
		super(address);
	}

	public DateTimeType(MemPtr base) {
		super(base);
	}

	public void setSecond(int second) {
		OSBase.setShort(pointer + DateTimeType.second, second);
	}

	public int getSecond() {
		return OSBase.getShort(pointer + DateTimeType.second);
	}

	public void setMinute(int minute) {
		OSBase.setShort(pointer + DateTimeType.minute, minute);
	}

	public int getMinute() {
		return OSBase.getShort(pointer + DateTimeType.minute);
	}

	public void setHour(int hour) {
		OSBase.setShort(pointer + DateTimeType.hour, hour);
	}

	public int getHour() {
		return OSBase.getShort(pointer + DateTimeType.hour);
	}

	public void setDay(int day) {
		OSBase.setShort(pointer + DateTimeType.day, day);
	}

	public int getDay() {
		return OSBase.getShort(pointer + DateTimeType.day);
	}

	public void setMonth(int month) {
		OSBase.setShort(pointer + DateTimeType.month, month);
	}

	public int getMonth() {
		return OSBase.getShort(pointer + DateTimeType.month);
	}

	public void setYear(int year) {
		OSBase.setShort(pointer + DateTimeType.year, year);
	}

	public int getYear() {
		return OSBase.getShort(pointer + DateTimeType.year);
	}

	public void setWeekDay(int weekDay) {
		OSBase.setShort(pointer + DateTimeType.weekDay, weekDay);
	}

	public int getWeekDay() {
		return OSBase.getShort(pointer + DateTimeType.weekDay);
	}

	/**
	 * Shared instance constructed on address 0; every reference to NULL is this same object, so
	 * code can compare against it by identity.
	 */
	public static final DateTimeType NULL = new DateTimeType(0);
}
