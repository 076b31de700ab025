/*
 * Parses an HTTP date string into an int array by native code, and turns such an array back into a
 * long time natively; the constants name the array's slots.
 */
package com.ibm.oti.util;

public class MTKHttpDateParserHelper {
	
	public final static int YEAR = 0;
	public final static int MONTH = 1;
	public final static int DAY = 2;
	public final static int HOUR = 3;
	public final static int MINUTE = 4;
	public final static int SECOND = 5;
	public final static int WEEK_DAY = 6;
	public final static int ZONE_OFFSET = 7;
	
	public static int[] parse(String dateStr) {
		// Eight slots, one per index constant, YEAR (0) through ZONE_OFFSET (7).
		int[] dateArray = new int[8];
		callNativeParse(dateStr, dateArray);
		return dateArray;
	}
	
	public static long getTime(int[] dateArray) {
		return callGetTime(dateArray);
	}
	
	private native static boolean callNativeParse(String text, int[] dateArray);
	private native static long callGetTime(int[] dateArray);
}
