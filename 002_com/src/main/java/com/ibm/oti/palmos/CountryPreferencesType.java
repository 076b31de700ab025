/*
 * Maps a 68-byte record of regional settings: single-byte codes and fillers, fixed-size character
 * buffers embedded in the record, and a four-byte minutes field. Byte fields use getUChar and
 * setUChar, weekStartDay uses getChar and setChar, and minutesWestOfGMT uses getULong and
 * setULong, each at pointer plus the field offset. The buffers have getters only, and each returns
 * a character pointer into the record itself.
 */
package com.ibm.oti.palmos;

public class CountryPreferencesType extends MemPtr {
	public static final int sizeof = 68;
	
	public static final int country = 0;
	
	/**
	 * filler1 pads the record so the 20-byte countryName buffer starts at offset 2 and ends at 22,
	 * where dateFormat begins.
	 */
	public static final int filler1 = 1;
	
	public static final int countryName = 2;
	
	/**
	 * No accessor uses the Length constants, so callers writing through getCountryName or the
	 * other buffer getters must keep within these sizes themselves.
	 */
	public static final int countryNameLength = 20;
	
	public static final int dateFormat = 22;
	
	public static final int longDateFormat = 23;
	
	public static final int weekStartDay = 24;
	
	public static final int timeFormat = 25;
	
	public static final int numberFormat = 26;
	
	public static final int filler2 = 27;
	
	public static final int currencyName = 28;
	
	/**
	 * currencyName runs from 28 to 48, currencySymbol from 48 to 54 and uniqueCurrencySymbol from
	 * 54 to 60, each buffer starting exactly where the previous one ends.
	 */
	public static final int currencyNameLength = 20;
	
	public static final int currencySymbol = 48;
	
	public static final int currencySymbolLength = 6;
	
	public static final int uniqueCurrencySymbol = 54;
	
	public static final int uniqueCurrencySymbolLength = 6;
	
	public static final int currencyDecimalPlaces = 60;
	
	public static final int daylightSavings = 61;
	
	/**
	 * minutesWestOfGMT occupies bytes 62 to 65, and measurementSystem and filler3 then fill 66 and
	 * 67, which gives sizeof 68.
	 */
	public static final int minutesWestOfGMT = 62;
	
	public static final int measurementSystem = 66;
	
	public static final int filler3 = 67;
	
	public CountryPreferencesType() {
		super();
		alloc(sizeof);
	}

	static public CountryPreferencesType newArray(int n) {
		CountryPreferencesType v = new CountryPreferencesType(0);
		v.alloc(sizeof * n);
		return v;
	}

	public CountryPreferencesType(MemPtr base, int offset) {
		super(base, offset);
	}

	public CountryPreferencesType getElementAt(int i) {
		CountryPreferencesType p = new CountryPreferencesType(0);
		p.baseOn(this, i*sizeof);
		return p;
	}

	public CountryPreferencesType(int address) {
		super(address);
	}

	public CountryPreferencesType(MemPtr base) {
		super(base);
	}

	public void setCountry(int country) {
		OSBase.setUChar(pointer + CountryPreferencesType.country, country);
	}

	public int getCountry() {
		return OSBase.getUChar(pointer + CountryPreferencesType.country);
	}

	public void setFiller1(int filler1) {
		OSBase.setUChar(pointer + CountryPreferencesType.filler1, filler1);
	}

	public int getFiller1() {
		return OSBase.getUChar(pointer + CountryPreferencesType.filler1);
	}

	/**
	 * The pointer is built from this record and the offset rather than read from memory, so the
	 * buffer lives inside the record; there is no setter, and callers write through the returned
	 * pointer.
	 */
	public CharPtr getCountryName() {
		return new CharPtr(this, CountryPreferencesType.countryName);
	}

	public void setDateFormat(int dateFormat) {
		OSBase.setUChar(pointer + CountryPreferencesType.dateFormat, dateFormat);
	}

	public int getDateFormat() {
		return OSBase.getUChar(pointer + CountryPreferencesType.dateFormat);
	}

	public void setLongDateFormat(int longDateFormat) {
		OSBase.setUChar(pointer + CountryPreferencesType.longDateFormat, longDateFormat);
	}

	public int getLongDateFormat() {
		return OSBase.getUChar(pointer + CountryPreferencesType.longDateFormat);
	}

	/**
	 * This is the one byte field here accessed with setChar and getChar rather than the UChar pair
	 * used for every other byte field.
	 */
	public void setWeekStartDay(int weekStartDay) {
		OSBase.setChar(pointer + CountryPreferencesType.weekStartDay, weekStartDay);
	}

	public int getWeekStartDay() {
		return OSBase.getChar(pointer + CountryPreferencesType.weekStartDay);
	}

	public void setTimeFormat(int timeFormat) {
		OSBase.setUChar(pointer + CountryPreferencesType.timeFormat, timeFormat);
	}

	public int getTimeFormat() {
		return OSBase.getUChar(pointer + CountryPreferencesType.timeFormat);
	}

	public void setNumberFormat(int numberFormat) {
		OSBase.setUChar(pointer + CountryPreferencesType.numberFormat, numberFormat);
	}

	public int getNumberFormat() {
		return OSBase.getUChar(pointer + CountryPreferencesType.numberFormat);
	}

	public void setFiller2(int filler2) {
		OSBase.setUChar(pointer + CountryPreferencesType.filler2, filler2);
	}

	public int getFiller2() {
		return OSBase.getUChar(pointer + CountryPreferencesType.filler2);
	}

	public CharPtr getCurrencyName() {
		return new CharPtr(this, CountryPreferencesType.currencyName);
	}

	public CharPtr getCurrencySymbol() {
		return new CharPtr(this, CountryPreferencesType.currencySymbol);
	}

	public CharPtr getUniqueCurrencySymbol() {
		return new CharPtr(this, CountryPreferencesType.uniqueCurrencySymbol);
	}

	public void setCurrencyDecimalPlaces(int currencyDecimalPlaces) {
		OSBase.setUChar(pointer + CountryPreferencesType.currencyDecimalPlaces, currencyDecimalPlaces);
	}

	public int getCurrencyDecimalPlaces() {
		return OSBase.getUChar(pointer + CountryPreferencesType.currencyDecimalPlaces);
	}

	public void setDaylightSavings(int daylightSavings) {
		OSBase.setUChar(pointer + CountryPreferencesType.daylightSavings, daylightSavings);
	}

	public int getDaylightSavings() {
		return OSBase.getUChar(pointer + CountryPreferencesType.daylightSavings);
	}

	/**
	 * The value is passed through as the raw four-byte field; no unit conversion happens here.
	 */
	public void setMinutesWestOfGMT(int minutesWestOfGMT) {
		OSBase.setULong(pointer + CountryPreferencesType.minutesWestOfGMT, minutesWestOfGMT);
	}

	public int getMinutesWestOfGMT() {
		return OSBase.getULong(pointer + CountryPreferencesType.minutesWestOfGMT);
	}

	public void setMeasurementSystem(int measurementSystem) {
		OSBase.setUChar(pointer + CountryPreferencesType.measurementSystem, measurementSystem);
	}

	public int getMeasurementSystem() {
		return OSBase.getUChar(pointer + CountryPreferencesType.measurementSystem);
	}

	public void setFiller3(int filler3) {
		OSBase.setUChar(pointer + CountryPreferencesType.filler3, filler3);
	}

	public int getFiller3() {
		return OSBase.getUChar(pointer + CountryPreferencesType.filler3);
	}

	public static final CountryPreferencesType NULL = new CountryPreferencesType(0);
}
