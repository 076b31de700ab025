package java.util;

import com.ibm.oti.util.Print;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Date represents a specific instant in time
 */
public class Date implements Serializable, Cloneable {
	private transient long milliseconds;

	private static byte[] DaysInMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30,
			31, 30, 31 };

	private static int[] DaysInYear = { 0, 31, 59, 90, 120, 151, 181, 212, 243,
			273, 304, 334 };

	/**
	 * Month is stored zero-based, so one is added for the printed month/day/year form.
	 */
	private static String toString(Date date) {
		int[] fields = getFields(date);
		return new StringBuffer(String.valueOf(fields[1] + 1)) 
				.append("/").append(fields[2]).append("/")
				.append(Print.year(fields[0])).append(" ").append(
						Print.time(date.getHours(), date.getMinutes(), date
								.getSeconds())).toString();
	}

	private static long computeDate(int[] date) {
		// Month overflow rolls into the year. For example, month 14 of 2000 becomes month 2 of
		// 2001, and month -1 of 2000 becomes month 11 of 1999.
		int year = date[0] + date[1] / 12, month = date[1] % 12;
		if (month < 0) {
			year--;
			month += 12;
		}
		// The result is midnight of that day. Day 1 adds nothing, and day 0 or negative days fall
		// back into the previous month.
		return ((long) (daysFromBaseYear(year) + daysInYear(isLeapYear(year),
				month)) + (date[2] - 1)) * 86400000;
	}

	/**
	 * Constructs a new instance representing the current system time.
	 * 
	 * @see java.lang.System#currentTimeMillis
	 */
	public Date() {
		this(System.currentTimeMillis());
	}

	/**
	 * Constructs a new instance set to 00:00:00.000, year + 1900, month, day.
	 * 
	 * @param year
	 * 		The specified year (1900 is added to the year)
	 * @param month
	 * 		The specified month (from 0 for January to 11 for December)
	 * @param day
	 * 		The specified day of the month
	 */
	public Date(int year, int month, int day) {
		milliseconds = computeDate(new int[] { year + 1900, month, day });
	}

	/**
	 * Constructs a new instance set to hours:minutes:seconds.mmm, year + 1900,
	 * month, day.
	 * 
	 * @param year
	 * 		The specified year (1900 is added to the year)
	 * @param month
	 * 		The specified month (from 0 for January to 11 for December)
	 * @param day
	 * 		The specified day of the month
	 * @param hours
	 * 		The specified hour of the day
	 * @param minutes
	 * 		The specified minute of the hour
	 * @param seconds
	 * 		The specified second of the minute
	 */
	public Date(int year, int month, int day, int hours, int minutes,
			int seconds) {
		this(year, month, day);
		milliseconds += ((hours * 60 + minutes) * 60 + seconds) * 1000;
	}

	/**
	 * Constructs a new instance from the milliseconds value.
	 * The time is measured in milliseconds from 1970.
	 * 
	 * @param milliseconds
	 * 		time in milliseconds from 1970
	 */
	public Date(long milliseconds) {
		setTime(milliseconds);
	}

	/**
	 * Answers true if the two dates are the same
	 * 
	 * @return <code>true</code> if the two dates are the same,
	 * 			<code>false</code> otherwise
	 * @param date
	 * 		The date to compare
	 */
	public boolean equals(Object date) {
		return date == this
				|| date instanceof Date
				&& milliseconds == ((Date) date).milliseconds;
	}

	/**
	 * Answers the day of the month. The first day of a
	 * month is 1.
	 * 
	 * @return the day of the month
	 */
	public int getDate() {
		return getFields(this)[2];
	}

	/**
	 * Answers the week day. 
	 * The first day of the week, Sunday, is 0, the last day is 6.
	 * 
	 * @return the day of the week
	 */
	public int getDay() {
		// Truncating division rounds toward zero, so a negative time that is not exactly midnight
		// is stepped back one day.
		int day = (int) (milliseconds / 86400000);
		if (milliseconds < 0 && (int) (milliseconds % 86400000) != 0)
			day--;
		// Day 0, which is 1970/1/1, gives -3 here, and the wrap below turns it into 4.
		day -= 3; // initial value corrects 1970/1/1 as Thursday.
		day = day % 7;
		if (day < 0 && day % 7 < 0)
			day += 7;
		return day;
	}

	/**
	 * Answers the hour of the day, using a 24 hour clock. The first hour of the
	 * day is 0, the last 23.
	 * 
	 * @return the hour of the day
	 */
	public int getHours() {
		return getTimeField() / 3600000;
	}

	/**
	 * Answers the minute of the hour. The first minute of the hour is 0, the
	 * last is 59.
	 * 
	 * @return the minute of the hour
	 */
	public int getMinutes() {
		return (getTimeField() / 60000) % 60;
	}

	/**
	 * Answers the month. The first month of the year is 0 (January), the last
	 * month is 11 (December).
	 * 
	 * @return the month
	 */
	public int getMonth() {
		return getFields(this)[1];
	}

	/**
	 * Answers the second of the minute. The first seconds of the minute is 0,
	 * the last is 59.
	 * 
	 * @return the second of the minute
	 */
	public int getSeconds() {
		return (getTimeField() / 1000) % 60;
	}

	/**
	 * Answers this date's millisecond value
	 * 
	 * @return the millisecond value
	 */
	public long getTime() {
		return milliseconds;
	}

	/**
	 * Answers the year, relative to 1900. The year 2000 is represented by 100.
	 * 
	 * @return the year
	 */
	public int getYear() {
		return getFields(this)[0] - 1900;
	}

	/**
	 * Time of day in milliseconds, always in 0 to 86399999, even before 1970.
	 */
	private int getTimeField() {
		int date = (int) (milliseconds % 86400000);
		if (milliseconds < 0 && date != 0)
			date += 86400000;
		return date;
	}

	private static int[] getFields(Date date) {
		// This is floor division, so times before 1970 land on the correct earlier day.
		int day = (int) (date.milliseconds / 86400000);
		if (date.milliseconds < 0
				&& (int) (date.milliseconds % 86400000) != 0)
			day--;
		int previousDay = day;
		int year = 1970;
		int years;
		// approach the year by whole 365-day steps until less than a year remains
		while ((years = previousDay / 365) != 0) {
			year += years;
			previousDay = day - daysFromBaseYear(year);
		}
		// The whole-year steps can overshoot, so one year is stepped back and the remainder is
		// made positive again.
		if (previousDay < 0) {
			year--;
			previousDay = previousDay + 365 + (isLeapYear(year) ? 1 : 0);
		}
		// Dividing by 32 can put the guess one month low, and the check below moves it forward.
		// For example, March 1 of a common year guesses month 1 with day 29, which becomes month
		// 2, day 1.
		int month = (previousDay + 1) / 32;
		boolean isLeap = isLeapYear(year);
		int day2 = previousDay + 1 - daysInYear(isLeap, month);
		if (day2 > daysInMonth(isLeap, month)) {
			day2 -= daysInMonth(isLeap, month);
			month++;
		}
		return new int[] { year, month, day2 };
	}

	/**
	 * Days from 1970/1/1 to January 1 of the year, plus leap days. For example, 2000 gives 30*365
	 * + 7 - 0 + 0 = 10957, and 1969 gives -365.
	 */
	private static int daysFromBaseYear(int year) {
		if (year >= 1970)
			return (year - 1970) * 365 // plain years
					+ (year - 1969) / (4)
					- (year - 1901) / (100)
					+ (year - 1601) / (400);
		else
			return (year - 1970) * 365 // plain years
					+ (year - 1972) / (4)
					- (year - 2000) / (100)
					+ (year - 2000) / (400);
	}

	private static boolean isLeapYear(int year) {
		return (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0));
	}

	private static int daysInYear(boolean isLeapYear, int month) {
		// In a leap year, every month after February starts one day later.
		return isLeapYear && month > 1 ? DaysInYear[month] + 1
				: DaysInYear[month];
	}

	private static int daysInMonth(boolean isLeapYear, int month) {
		return isLeapYear && month == 1 ? DaysInMonth[month] + 1
				: DaysInMonth[month];
	}

	/**
	 * Answers an integer hash code for the receiver. Objects which are equal
	 * answer the same value for this method.
	 * 
	 * @return the receiver's hash
	 * 
	 * @see #equals
	 */
	public int hashCode() {
		// Both halves of the time are folded in, so dates far apart still spread across hash
		// values.
		return (int) (milliseconds >>> 32) ^ (int) milliseconds;
	}

	/**
	 * Sets the day of the month. The first day of a month is 1.
	 * 
	 * @param day
	 * 		the day of the month
	 */
	public void setDate(int day) {
		int[] date = getFields(this);
		date[2] = day;
		// Only the date changes. The time of day is kept because computeDate returns midnight.
		milliseconds = computeDate(date) + getTimeField();
	}

	/**
	 * Sets the hour of the day, using a 24 hour clock. The first hour of the
	 * day is 0, the last is 23.
	 * 
	 * @param hour
	 *            the hour of the day (0 to 23)
	 */
	public void setHours(int hour) {
		// The hour is shifted by a difference, which keeps minutes, seconds and milliseconds. The
		// multiply is done in long.
		milliseconds += ((long) hour - getTimeField() / 3600000) * 3600000;
	}

	/**
	 * Sets the minute of the hour. The first minute of the hour is 0, the last
	 * is 59.
	 * 
	 * @param minute
	 *            the minute of the hour (0 to 59)
	 */
	public void setMinutes(int minute) {
		milliseconds += ((long) minute - getTimeField() / 60000 % 60) * 60000;
	}

	/**
	 * Sets the month. The first month of the year is 0 (January), the last
	 * month is 11 (December).
	 * 
	 * @param month
	 *            the month (0 to 11)
	 */
	public void setMonth(int month) {
		int[] date = getFields(this);
		date[1] = month;
		milliseconds = computeDate(date) + getTimeField();
	}

	/**
	 * Sets the second of the minute. The first seconds of the minute is 0, the
	 * last is 59.
	 * 
	 * @param second
	 *            the second of the minute (0 to 59)
	 */
	public void setSeconds(int second) {
		milliseconds += ((long) second - getTimeField() / 1000 % 60) * 1000;
	}

	/**
	 * Sets the date's representation is the millisecond representation of the
	 * date and time, measured in milliseconds from January 1, 1970
	 * @param milliseconds
	 * 		The number of milliseconds to set
	 */
	public void setTime(long milliseconds) {
		this.milliseconds = milliseconds;
	}

	/**
	 * Sets the year. The year 2000 is represented by 100 (year = 2000 - 1900).
	 * 
	 * @param year
	 *            the year
	 */
	public void setYear(int year) {
		int[] date = getFields(this);
		date[0] = year + 1900;
		milliseconds = computeDate(date) + getTimeField();
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		stream.writeLong(getTime());
	}

	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
		setTime(stream.readLong());
	}

	/**
	 * Answers a string containing a concise, human-readable description of the
	 * receiver, formatted as month/day/year followed by the time of day.
	 * 
	 * @return a printable representation for the receiver
	 */
	public String toString() {
		return toString(this);
	}
}
