/*
 * Stores the fields MTKHttpDateParserHelper.parse extracts from a time string and hands them back
 * to MTKHttpDateParserHelper.getTime for a long value; parseTime chains both steps.
 */
package com.ibm.oti.connection;

import com.ibm.oti.util.MTKHttpDateParserHelper;

public class HttpDateParser {
	
	protected int year;
	protected int month;
	protected int day;
	protected int hour;
	protected int minute;
	protected int second;
	protected int dayOfWeek;
	/**
	 * The constructor never fills this, so it is 0 unless set directly before getTime.
	 */
	public int milliseconds;
	
	/**
	 * A null string leaves all fields 0; otherwise array slots 0 to 6 fill year through dayOfWeek
	 * in that order.
	 */
	public HttpDateParser(String time) {
		 if (time != null)  {
		    	int[] dates = MTKHttpDateParserHelper.parse(time);
		    	this.year = dates[0];
		    	this.month= dates[1];
		    	this.day= dates[2];
		    	this.hour= dates[3];
		    	this.minute= dates[4];
		    	this.second= dates[5];
		    	this.dayOfWeek= dates[6];
		 }
	}

	public static long parseTime(String timestring, long value) {
		// A null string returns the caller's default unchanged.
		if (timestring == null) {
			return value;
		} else {
			return new HttpDateParser(timestring).getTime();
		}
	}

	public int getYear() {
		return year;
	}
 
	public int getMonth() {
		return month;
	}
	  
	public int getDay() {
		return day;
	}
	
	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	public int getSecond() {
		return second;
	}
	
	public  long getTime() {
		int[] ints = new int[8];
		ints[0] = year;
		ints[1] = month;
		ints[2] = day;
		ints[3] = hour;
		ints[4] = minute;
		ints[5] = second;
		ints[6] = dayOfWeek;
		ints[7] = milliseconds;
		return MTKHttpDateParserHelper.getTime(ints);
		
	}
	
}
