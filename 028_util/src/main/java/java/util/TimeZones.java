/*
 * Builds the runtime's built-in list of time zones: a new array of 565 TimeZone objects, one per
 * zone ID, all made afresh on each call. A zone whose rules stay the same over the years covered
 * is a single SimpleTimeZone, built from a raw offset in milliseconds and, when it keeps daylight
 * time, a yearly start and end rule. A zone whose rules changed is a TimeZoneTable built from
 * three parallel pieces: SimpleTimeZone rule sets, switch rows of {year, month, day, millisecond
 * of day}, and each row's instant in epoch milliseconds. Nothing is cached between calls, so a
 * caller's changes to the result never reach a later call.
 */
package java.util;

/**
 * Package-private and final with only static members, so getTimeZones can be reached only from
 * code in java.util and cannot be overridden; the class holds no state of its own.
 */
final class TimeZones{
	/**
	 * Milliseconds in one hour, 60 * 60 * 1000. Most offsets, switch times and daylight amounts
	 * below are multiples of it, with 1800000 (30 min) or 2700000 (45 min) added for half- and
	 * quarter-hour zones; the largest product, 14 * ONE_HOUR = 50400000, is far inside int range.
	 */
	private static final int ONE_HOUR = 3600000;

	/**
	 * Fills slot i with zone i in the fixed order written here and returns the array. Slots 0 to
	 * 34 hold short IDs, 35 to 49 a few long IDs, and from 50 on long IDs run roughly by raw
	 * offset from -12 h to +14 h. Aliases such as Asia/Jerusalem, Asia/Tel_Aviv and Israel get
	 * separate objects with equal rules, so a change to one zone's data has to be copied to each
	 * alias by hand.
	 */
	public static TimeZone[] getTimeZones(){
		// The size must be the highest index stored plus one: the last slot filled is 564, so 565.
		// A new zone needs this size raised and the next free index, or its store throws
		// ArrayIndexOutOfBoundsException; a slot never stored stays null in the returned array.
		TimeZone[] timeZones = new TimeZone[565];
		// A two-argument SimpleTimeZone has a fixed raw offset and no daylight rule: -11 * 3600000
		// = -39600000 ms, so local time here is always 11 hours behind UTC.
		timeZones[0] = new SimpleTimeZone(-11 * ONE_HOUR, "MIT");
		// Fixed at -10 h (-36000000 ms) with no daylight rule; America/Adak further down shares
		// the raw offset but gets a daylight table.
		timeZones[1] = new SimpleTimeZone(-10 * ONE_HOUR, "HST");

		{
			// A zone whose rules switch: the table gets two SimpleTimeZone rule sets, one switch
			// row {year, month, day, ms of day} and that row's instant in epoch ms; the sets
			// outnumber the rows by one. In SimpleTimeZone's encoding (APRIL, 1, -1) is the first
			// Sunday on or after April 1, since -1 is -Calendar.SUNDAY, and (OCTOBER, -1, SUNDAY)
			// is October's last Sunday; both sets switch at 02:00 wall time, mode 0. The long is
			// midnight of 1 January 2007 at -9 h: 1167609600000 (that midnight in UTC) + 9 *
			// 3600000 = 1167642000000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-9 * ONE_HOUR, "AST", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-9 * ONE_HOUR, "AST", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167642000000L }
					);
			// Each table lives in its own brace block so the local name tz can be reused by the
			// next block; the closing brace ends its scope right after the store.
			timeZones[2] = tz;
		}

		{
			// Same two rule sets and 2007 row as the table above, at -8 h. The switch instant
			// moves with the offset: 1167609600000 + 8 * 3600000 = 1167638400000, midnight of 1
			// January 2007 at -8 h.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-8 * ONE_HOUR, "PST", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-8 * ONE_HOUR, "PST", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167638400000L }
					);
			timeZones[3] = tz;
		}

		{
			// Same pattern at -7 h: 1167609600000 + 25200000 = 1167634800000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-7 * ONE_HOUR, "MST", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-7 * ONE_HOUR, "MST", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167634800000L }
					);
			timeZones[4] = tz;
		}

		// Same -7 h raw offset as MST but a plain zone with no daylight rule, so its offset stays
		// -25200000 ms all year.
		timeZones[5] = new SimpleTimeZone(-7 * ONE_HOUR, "PNT");

		{
			// At -6 h the 2007 instant is 1167609600000 + 21600000 = 1167631200000. In the second
			// set (MARCH, 8, -1) always lands on the second Sunday of March, because the first
			// Sunday on or after the 8th falls between the 8th and the 14th.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-6 * ONE_HOUR, "CST", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "CST", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167631200000L }
					);
			timeZones[6] = tz;
		}

		{
			// At -5 h the 2007 instant is 1167609600000 + 18000000 = 1167627600000. (NOVEMBER, 1,
			// -1) is the first Sunday on or after November 1, that is, the first Sunday of
			// November.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "EST", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "EST", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167627600000L }
					);
			timeZones[7] = tz;
		}

		{
			// Three rule sets and two rows. The first set has no daylight rule, so the zone stays
			// at -5 h until the 2006 row, then uses the April–October rule, and from the 2007 row
			// the March–November one. January has no daylight under the first set, so the 2006
			// long is midnight at -5 h: 1136073600000 + 18000000 = 1136091600000; the 2007 long,
			// 1167627600000, is found the same way.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "IET"),
						new SimpleTimeZone(-5 * ONE_HOUR, "IET", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "IET", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, 0, 0, 0 },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136091600000L, 1167627600000L }
					);
			timeZones[8] = tz;
		}

		// Fixed at -4 h (-14400000 ms) with no daylight rule.
		timeZones[9] = new SimpleTimeZone(-4 * ONE_HOUR, "PRT");

		{
			// Raw offset -3 * ONE_HOUR - 1800000 = -12600000 ms, three and a half hours behind
			// UTC. Both sets switch at 60000 ms, 00:01 wall time, not 02:00. The 2007 long is
			// midnight at that offset: 1167609600000 + 12600000 = 1167622200000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-3 * ONE_HOUR - 1800000, "CNT", Calendar.APRIL, 1, -1, 60000, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 60000, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-3 * ONE_HOUR - 1800000, "CNT", Calendar.MARCH, 8, -1, 60000, 0, Calendar.NOVEMBER, 1, -1, 60000, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167622200000L }
					);
			timeZones[10] = tz;
		}

		// Fixed at -3 h, while BET on the next line shares the raw offset but keeps daylight time.
		timeZones[11] = new SimpleTimeZone(-3 * ONE_HOUR, "AGT");
		// Daylight starts on the first Sunday on or after 15 October and ends on the first Sunday
		// on or after 15 February, both at 00:00 wall time. The start month comes after the end
		// month, so SimpleTimeZone takes the daylight period as running across the new year,
		// October into February.
		timeZones[12] = new SimpleTimeZone(-3 * ONE_HOUR, "BET", Calendar.OCTOBER, 15, -1, 0, 0, Calendar.FEBRUARY, 15, -1, 0, 0, 1 * ONE_HOUR);
		// Zero raw offset and no rule, so this zone's offset is 0 at every instant.
		timeZones[13] = new SimpleTimeZone(0, "UTC");
		// Mode 2 is SimpleTimeZone.UTC_TIME, so both switches happen at 01:00 UTC on the last
		// Sunday of March and of October; at this zero raw offset that is also 01:00 standard
		// time.
		timeZones[14] = new SimpleTimeZone(0 * ONE_HOUR, "WET", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		// Mode 1 is STANDARD_TIME: 02:00 standard at +1 h is 01:00 UTC, the same instant as ECT's
		// 01:00 UTC switch on the next line, written another way.
		timeZones[15] = new SimpleTimeZone(1 * ONE_HOUR, "CET", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[16] = new SimpleTimeZone(1 * ONE_HOUR, "ECT", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		// Same rule as CET, with the switch given as 02:00 standard time, which at +1 h is 01:00
		// UTC.
		timeZones[17] = new SimpleTimeZone(1 * ONE_HOUR, "MET", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		// (APRIL, -1, FRIDAY) is the last Friday of April, at 00:00 standard time; daylight ends
		// on the last Thursday of September at 23 * ONE_HOUR = 82800000 ms, 23:00 standard time.
		timeZones[18] = new SimpleTimeZone(2 * ONE_HOUR, "ART", Calendar.APRIL, -1, Calendar.FRIDAY, 0 * ONE_HOUR, 1, Calendar.SEPTEMBER, -1, Calendar.THURSDAY, 23 * ONE_HOUR, 1, 1 * ONE_HOUR);
		// +2 h with no rule, although ART and EET share this raw offset and keep daylight time.
		timeZones[19] = new SimpleTimeZone(2 * ONE_HOUR, "CAT");
		// 01:00 UTC (mode 2) at +2 h is 03:00 standard time, so EET switches at the same instant
		// as WET and CET.
		timeZones[20] = new SimpleTimeZone(2 * ONE_HOUR, "EET", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[21] = new SimpleTimeZone(3 * ONE_HOUR, "EAT");
		// +4 h switching at 02:00 standard (mode 1) on the last Sundays of March and October,
		// which is 22:00 UTC the day before.
		timeZones[22] = new SimpleTimeZone(4 * ONE_HOUR, "NET", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[23] = new SimpleTimeZone(5 * ONE_HOUR, "PLT");
		// (5 * ONE_HOUR) + (30 * 60 * 1000) = 18000000 + 1800000 = 19800000 ms, five and a half
		// hours ahead of UTC, with no daylight rule.
		timeZones[24] = new SimpleTimeZone((5 * ONE_HOUR) + (30 * 60 * 1000), "IST");
		timeZones[25] = new SimpleTimeZone(6 * ONE_HOUR, "BST");
		timeZones[26] = new SimpleTimeZone(7 * ONE_HOUR, "VST");
		timeZones[27] = new SimpleTimeZone(8 * ONE_HOUR, "CTT");
		timeZones[28] = new SimpleTimeZone(8 * ONE_HOUR, "PRC");
		timeZones[29] = new SimpleTimeZone(9 * ONE_HOUR, "JST");
		timeZones[30] = new SimpleTimeZone(9 * ONE_HOUR, "ROK");
		// 9 * 3600000 + 1800000 = 34200000 ms, +9:30, with no daylight rule.
		timeZones[31] = new SimpleTimeZone((9 * ONE_HOUR) + (30 * 60 * 1000), "ACT");

		{
			// Each set starts daylight in October and ends it the next March or April, so the
			// period spans the new year. The first and third sets end on the last Sunday of March;
			// the middle set, in force between the 2006 and 2007 rows, ends on the first Sunday on
			// or after 1 April. January is in daylight under the first set, so each long is
			// midnight at +11 h, the 10 h raw offset plus one hour: 1136073600000 - 39600000 =
			// 1136034000000 and 1167609600000 - 39600000 = 1167570000000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(10 * ONE_HOUR, "AET", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "AET", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "AET", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, 0, 0, 0 },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136034000000L, 1167570000000L }
					);
			timeZones[32] = tz;
		}

		// Fixed at +11 h (39600000 ms) with no daylight rule.
		timeZones[33] = new SimpleTimeZone(11 * ONE_HOUR, "SST");
		// +12 h with daylight from the first Sunday on or after 1 October to the first Sunday on
		// or after 15 March, both at 02:00 standard time; the period crosses the new year.
		timeZones[34] = new SimpleTimeZone(12 * ONE_HOUR, "NST", Calendar.OCTOBER, 1, -1, 2 * ONE_HOUR, 1, Calendar.MARCH, 15, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		// Fixed at -6 h with no daylight rule.
		timeZones[35] = new SimpleTimeZone(-6 * ONE_HOUR, "America/Costa_Rica");

		{
			// Same rule sets as AST at -4 h, so the 2007 instant is 1167609600000 + 14400000 =
			// 1167624000000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-4 * ONE_HOUR, "America/Halifax", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-4 * ONE_HOUR, "America/Halifax", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167624000000L }
					);
			timeZones[36] = tz;
		}

		// Fixed at -2 h (-7200000 ms) with no daylight rule.
		timeZones[37] = new SimpleTimeZone(-2 * ONE_HOUR, "Atlantic/South_Georgia");
		// Same rule and switch instants as WET: 01:00 UTC on the last Sundays of March and
		// October.
		timeZones[38] = new SimpleTimeZone(0 * ONE_HOUR, "Europe/London", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		// Fixed at +1 h, while CET, ECT and MET share the raw offset but keep daylight time.
		timeZones[39] = new SimpleTimeZone(1 * ONE_HOUR, "Africa/Algiers");
		// Same rule as ART: last Friday of April at 00:00 standard to last Thursday of September
		// at 23:00 standard.
		timeZones[40] = new SimpleTimeZone(2 * ONE_HOUR, "Africa/Cairo", Calendar.APRIL, -1, Calendar.FRIDAY, 0 * ONE_HOUR, 1, Calendar.SEPTEMBER, -1, Calendar.THURSDAY, 23 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[41] = new SimpleTimeZone(2 * ONE_HOUR, "Africa/Harare");

		{
			// Thirty-four rule sets and thirty-three rows, one per year from 2006 to 2038, so each
			// set carries one year's dates. Starts are the first Friday on or after 26 March (-6
			// is -Calendar.FRIDAY), or exactly 1 April where day-of-week is 0; ends are exact
			// dates in September or October; both at 02:00 wall time. The last set has no daylight
			// rule and takes over after the 2038 row. Each long is midnight of 1 January at +2 h:
			// 1136073600000 - 7200000 = 1136066400000, and each next long adds 365 or 366 days,
			// e.g. 31536000000 to reach 2007.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.APRIL, 1, 0, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 9, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 1, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 16, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 5, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 27, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 12, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.APRIL, 1, 0, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 2, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 23, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 8, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 28, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 20, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.APRIL, 1, 0, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 9, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 24, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 16, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 6, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 27, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 12, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.APRIL, 1, 0, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 2, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 24, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 6, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 28, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 20, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 10, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 24, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 16, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 6, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 21, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 12, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.APRIL, 1, 0, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 2, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 17, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 7, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 28, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 13, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Jerusalem")
					},
					new int[][] {
						{ 2006, 0, 0, 0 }, { 2007, 0, 0, 0 }, { 2008, 0, 0, 0 }, { 2009, 0, 0, 0 }, { 2010, 0, 0, 0 },
						{ 2011, 0, 0, 0 }, { 2012, 0, 0, 0 }, { 2013, 0, 0, 0 }, { 2014, 0, 0, 0 }, { 2015, 0, 0, 0 },
						{ 2016, 0, 0, 0 }, { 2017, 0, 0, 0 }, { 2018, 0, 0, 0 }, { 2019, 0, 0, 0 }, { 2020, 0, 0, 0 },
						{ 2021, 0, 0, 0 }, { 2022, 0, 0, 0 }, { 2023, 0, 0, 0 }, { 2024, 0, 0, 0 }, { 2025, 0, 0, 0 },
						{ 2026, 0, 0, 0 }, { 2027, 0, 0, 0 }, { 2028, 0, 0, 0 }, { 2029, 0, 0, 0 }, { 2030, 0, 0, 0 },
						{ 2031, 0, 0, 0 }, { 2032, 0, 0, 0 }, { 2033, 0, 0, 0 }, { 2034, 0, 0, 0 }, { 2035, 0, 0, 0 },
						{ 2036, 0, 0, 0 }, { 2037, 0, 0, 0 }, { 2038, 0, 0, 0 }
					},
					new long[] { 1136066400000L, 1167602400000L, 1199138400000L, 1230760800000L, 1262296800000L,
						1293832800000L, 1325368800000L, 1356991200000L, 1388527200000L, 1420063200000L, 1451599200000L,
						1483221600000L, 1514757600000L, 1546293600000L, 1577829600000L, 1609452000000L, 1640988000000L,
						1672524000000L, 1704060000000L, 1735682400000L, 1767218400000L, 1798754400000L, 1830290400000L,
						1861912800000L, 1893448800000L, 1924984800000L, 1956520800000L, 1988143200000L, 2019679200000L,
						2051215200000L, 2082751200000L, 2114373600000L, 2145909600000L }
					);
			timeZones[42] = tz;
		}

		// Same as EET: 01:00 UTC, which is 03:00 standard at +2 h.
		timeZones[43] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Bucharest", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		// +3 h switching at 02:00 standard (mode 1), 23:00 UTC the day before, on the last Sundays
		// of March and October.
		timeZones[44] = new SimpleTimeZone(3 * ONE_HOUR, "Europe/Moscow", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);

		{
			// Raw offset 3 * ONE_HOUR + 1800000 = 12600000 ms, +3:30. The first set has daylight
			// from exactly 22 March to exactly 22 September at 00:00 wall time (day-of-week 0
			// means the exact date); after the 2006 row the second set has no daylight rule.
			// January is standard time under the first set, so the long is midnight at +3:30:
			// 1136073600000 - 12600000 = 1136061000000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(3 * ONE_HOUR + 1800000, "Asia/Tehran", Calendar.MARCH, 22, 0, 0, 0, Calendar.SEPTEMBER, 22, 0, 0, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(3 * ONE_HOUR + 1800000, "Asia/Tehran")
					},
					new int[][] {
						{ 2006, 0, 0, 0 }
					},
					new long[] { 1136061000000L }
					);
			// The table replaces the zone in slot 45 as a whole; nothing from a plain
			// SimpleTimeZone for this ID is kept alongside it.
			timeZones[45] = tz;
		}

		// (4 * ONE_HOUR) + (30 * 60 * 1000) = 16200000 ms, +4:30, with no daylight rule.
		timeZones[46] = new SimpleTimeZone((4 * ONE_HOUR) + (30 * 60 * 1000), "Asia/Kabul");

		{
			// Same three-set pattern as AET at a raw offset of 9 * ONE_HOUR + 1800000 = 34200000
			// ms. January is in daylight, so each long is midnight at +10:30: 1136073600000 -
			// 37800000 = 1136035800000 and 1167609600000 - 37800000 = 1167571800000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(9 * ONE_HOUR + 1800000, "Australia/Adelaide", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(9 * ONE_HOUR + 1800000, "Australia/Adelaide", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(9 * ONE_HOUR + 1800000, "Australia/Adelaide", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, 0, 0, 0 },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136035800000L, 1167571800000L }
					);
			timeZones[47] = tz;
		}

		// Fixed at +10 h, unlike the daylight tables around it with the same raw offset.
		timeZones[48] = new SimpleTimeZone(10 * ONE_HOUR, "Australia/Brisbane");

		{
			// Differs from AET only in the start: (OCTOBER, 1, -1) is the first Sunday on or after
			// 1 October rather than the last Sunday. January is in daylight, so the longs are the
			// same +11 h midnights as AET's, 1136034000000 and 1167570000000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Hobart", Calendar.OCTOBER, 1, -1, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Hobart", Calendar.OCTOBER, 1, -1, 2 * ONE_HOUR, 1, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Hobart", Calendar.OCTOBER, 1, -1, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, 0, 0, 0 },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136034000000L, 1167570000000L }
					);
			timeZones[49] = tz;
		}

		// The raw offset is -12 h (-43200000 ms), the opposite sign to the digits in the ID; each
		// Etc/GMT entry with a signed number below is built the same way, down to Etc/GMT-14 at
		// +14 h.
		timeZones[50] = new SimpleTimeZone(-12 * ONE_HOUR, "Etc/GMT+12");
		timeZones[51] = new SimpleTimeZone(-11 * ONE_HOUR, "Etc/GMT+11");
		// Slots 52 to 57 share the -11 h raw offset and have no rule; each is still a separate
		// object.
		timeZones[52] = new SimpleTimeZone(-11 * ONE_HOUR, "Pacific/Apia");
		timeZones[53] = new SimpleTimeZone(-11 * ONE_HOUR, "Pacific/Midway");
		timeZones[54] = new SimpleTimeZone(-11 * ONE_HOUR, "Pacific/Niue");
		timeZones[55] = new SimpleTimeZone(-11 * ONE_HOUR, "Pacific/Pago_Pago");
		timeZones[56] = new SimpleTimeZone(-11 * ONE_HOUR, "Pacific/Samoa");
		timeZones[57] = new SimpleTimeZone(-11 * ONE_HOUR, "US/Samoa");

		{
			// Same rule sets as AST at -10 h: 1167609600000 + 36000000 = 1167645600000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-10 * ONE_HOUR, "America/Adak", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-10 * ONE_HOUR, "America/Adak", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167645600000L }
					);
			timeZones[58] = tz;
		}

		{
			// Same rule sets, row and instant as America/Adak, kept as a separate table under this
			// ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-10 * ONE_HOUR, "America/Atka", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-10 * ONE_HOUR, "America/Atka", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167645600000L }
					);
			timeZones[59] = tz;
		}

		// Slots 60 to 65 are fixed at -10 h with no daylight rule.
		timeZones[60] = new SimpleTimeZone(-10 * ONE_HOUR, "Etc/GMT+10");
		timeZones[61] = new SimpleTimeZone(-10 * ONE_HOUR, "Pacific/Fakaofo");
		timeZones[62] = new SimpleTimeZone(-10 * ONE_HOUR, "Pacific/Honolulu");
		timeZones[63] = new SimpleTimeZone(-10 * ONE_HOUR, "Pacific/Johnston");
		timeZones[64] = new SimpleTimeZone(-10 * ONE_HOUR, "Pacific/Rarotonga");
		timeZones[65] = new SimpleTimeZone(-10 * ONE_HOUR, "Pacific/Tahiti");

		{
			// A third copy of the America/Adak table; an edit to those rules has to reach all
			// three.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-10 * ONE_HOUR, "US/Aleutian", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-10 * ONE_HOUR, "US/Aleutian", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167645600000L }
					);
			timeZones[66] = tz;
		}

		// Fixed at -10 h, matching Pacific/Honolulu in slot 62.
		timeZones[67] = new SimpleTimeZone(-10 * ONE_HOUR, "US/Hawaii");
		// ((-9 * ONE_HOUR) - (30 * 60 * 1000)) = -32400000 - 1800000 = -34200000 ms, nine and a
		// half hours behind UTC.
		timeZones[68] = new SimpleTimeZone(((-9 * ONE_HOUR) - (30 * 60 * 1000)), "Pacific/Marquesas");

		{
			// Same rules as AST at -9 h, with the same 2007 instant 1167642000000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-9 * ONE_HOUR, "America/Anchorage", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-9 * ONE_HOUR, "America/Anchorage", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167642000000L }
					);
			timeZones[69] = tz;
		}

		{
			// Juneau, Nome, Yakutat and US/Alaska repeat this -9 h table with only the ID changed,
			// so an edit to these rules has to reach each of them.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-9 * ONE_HOUR, "America/Juneau", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-9 * ONE_HOUR, "America/Juneau", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167642000000L }
					);
			timeZones[70] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-9 * ONE_HOUR, "America/Nome", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-9 * ONE_HOUR, "America/Nome", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167642000000L }
					);
			timeZones[71] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-9 * ONE_HOUR, "America/Yakutat", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-9 * ONE_HOUR, "America/Yakutat", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167642000000L }
					);
			timeZones[72] = tz;
		}

		// -9 h despite the + in the ID, following the reversed sign of the Etc/GMT entries.
		timeZones[73] = new SimpleTimeZone(-9 * ONE_HOUR, "Etc/GMT+9");
		// Fixed at -9 h with no daylight rule.
		timeZones[74] = new SimpleTimeZone(-9 * ONE_HOUR, "Pacific/Gambier");

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-9 * ONE_HOUR, "US/Alaska", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-9 * ONE_HOUR, "US/Alaska", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167642000000L }
					);
			timeZones[75] = tz;
		}

		{
			// Same rule sets as PST at -8 h: 1167609600000 + 28800000 = 1167638400000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-8 * ONE_HOUR, "America/Dawson", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-8 * ONE_HOUR, "America/Dawson", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167638400000L }
					);
			timeZones[76] = tz;
		}

		// A plain SimpleTimeZone with only the April–October rule and no switch row, so the
		// March–November rule of the -8 h tables around it never applies here.
		timeZones[77] = new SimpleTimeZone(-8 * ONE_HOUR, "America/Ensenada", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);

		{
			// The 2007 instant 1167638400000 = 1167609600000 + 8 * 3600000, midnight at -8 h under
			// the first set, where January has no daylight.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-8 * ONE_HOUR, "America/Los_Angeles", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-8 * ONE_HOUR, "America/Los_Angeles", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167638400000L }
					);
			timeZones[78] = tz;
		}

		// Same plain April–October rule as America/Ensenada.
		timeZones[79] = new SimpleTimeZone(-8 * ONE_HOUR, "America/Tijuana", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);

		{
			// Same -8 h table as America/Los_Angeles under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-8 * ONE_HOUR, "America/Vancouver", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-8 * ONE_HOUR, "America/Vancouver", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167638400000L }
					);
			timeZones[80] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-8 * ONE_HOUR, "America/Whitehorse", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-8 * ONE_HOUR, "America/Whitehorse", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167638400000L }
					);
			timeZones[81] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-8 * ONE_HOUR, "Canada/Pacific", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-8 * ONE_HOUR, "Canada/Pacific", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167638400000L }
					);
			timeZones[82] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-8 * ONE_HOUR, "Canada/Yukon", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-8 * ONE_HOUR, "Canada/Yukon", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167638400000L }
					);
			timeZones[83] = tz;
		}

		// -8 h despite the + in the ID.
		timeZones[84] = new SimpleTimeZone(-8 * ONE_HOUR, "Etc/GMT+8");
		// Same plain April–October rule as America/Ensenada and America/Tijuana.
		timeZones[85] = new SimpleTimeZone(-8 * ONE_HOUR, "Mexico/BajaNorte", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);

		{
			// Same -8 h table as America/Los_Angeles under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-8 * ONE_HOUR, "PST8PDT", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-8 * ONE_HOUR, "PST8PDT", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167638400000L }
					);
			timeZones[86] = tz;
		}

		// Fixed at -8 h with no daylight rule.
		timeZones[87] = new SimpleTimeZone(-8 * ONE_HOUR, "Pacific/Pitcairn");

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-8 * ONE_HOUR, "US/Pacific", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-8 * ONE_HOUR, "US/Pacific", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167638400000L }
					);
			timeZones[88] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-8 * ONE_HOUR, "US/Pacific-New", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-8 * ONE_HOUR, "US/Pacific-New", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167638400000L }
					);
			timeZones[89] = tz;
		}

		{
			// Same rule sets as MST at -7 h: 1167609600000 + 25200000 = 1167634800000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-7 * ONE_HOUR, "America/Boise", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-7 * ONE_HOUR, "America/Boise", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167634800000L }
					);
			timeZones[90] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-7 * ONE_HOUR, "America/Cambridge_Bay", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-7 * ONE_HOUR, "America/Cambridge_Bay", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167634800000L }
					);
			timeZones[91] = tz;
		}

		// A plain -7 h zone with only the April–October rule at 02:00 wall time and no switch row.
		timeZones[92] = new SimpleTimeZone(-7 * ONE_HOUR, "America/Chihuahua", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);
		// Fixed at -7 h with no daylight rule.
		timeZones[93] = new SimpleTimeZone(-7 * ONE_HOUR, "America/Dawson_Creek");

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-7 * ONE_HOUR, "America/Denver", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-7 * ONE_HOUR, "America/Denver", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167634800000L }
					);
			timeZones[94] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-7 * ONE_HOUR, "America/Edmonton", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-7 * ONE_HOUR, "America/Edmonton", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167634800000L }
					);
			timeZones[95] = tz;
		}

		// Fixed at -7 h with no daylight rule.
		timeZones[96] = new SimpleTimeZone(-7 * ONE_HOUR, "America/Hermosillo");

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-7 * ONE_HOUR, "America/Inuvik", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-7 * ONE_HOUR, "America/Inuvik", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167634800000L }
					);
			timeZones[97] = tz;
		}

		// Same plain April–October rule as America/Chihuahua.
		timeZones[98] = new SimpleTimeZone(-7 * ONE_HOUR, "America/Mazatlan", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);
		// Fixed at -7 h, while America/Denver and the other -7 h tables keep daylight time.
		timeZones[99] = new SimpleTimeZone(-7 * ONE_HOUR, "America/Phoenix");

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-7 * ONE_HOUR, "America/Shiprock", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-7 * ONE_HOUR, "America/Shiprock", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167634800000L }
					);
			timeZones[100] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-7 * ONE_HOUR, "America/Yellowknife", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-7 * ONE_HOUR, "America/Yellowknife", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167634800000L }
					);
			timeZones[101] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-7 * ONE_HOUR, "Canada/Mountain", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-7 * ONE_HOUR, "Canada/Mountain", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167634800000L }
					);
			timeZones[102] = tz;
		}

		// -7 h despite the + in the ID.
		timeZones[103] = new SimpleTimeZone(-7 * ONE_HOUR, "Etc/GMT+7");

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-7 * ONE_HOUR, "MST7MDT", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-7 * ONE_HOUR, "MST7MDT", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167634800000L }
					);
			timeZones[104] = tz;
		}

		// Same plain April–October rule as America/Chihuahua.
		timeZones[105] = new SimpleTimeZone(-7 * ONE_HOUR, "Mexico/BajaSur", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-7 * ONE_HOUR, "Navajo", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-7 * ONE_HOUR, "Navajo", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167634800000L }
					);
			timeZones[106] = tz;
		}

		// Fixed at -7 h, the same as America/Phoenix.
		timeZones[107] = new SimpleTimeZone(-7 * ONE_HOUR, "US/Arizona");

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-7 * ONE_HOUR, "US/Mountain", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-7 * ONE_HOUR, "US/Mountain", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167634800000L }
					);
			timeZones[108] = tz;
		}

		// Fixed at -6 h with no daylight rule.
		timeZones[109] = new SimpleTimeZone(-6 * ONE_HOUR, "America/Belize");
		// A plain -6 h zone with only the April–October rule at 02:00 wall time.
		timeZones[110] = new SimpleTimeZone(-6 * ONE_HOUR, "America/Cancun", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);

		{
			// Same rule sets as CST, with the 2007 instant 1167631200000, midnight at -6 h.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Chicago", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Chicago", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167631200000L }
					);
			timeZones[111] = tz;
		}

		// Fixed at -6 h with no daylight rule.
		timeZones[112] = new SimpleTimeZone(-6 * ONE_HOUR, "America/El_Salvador");

		{
			// No daylight before the 2006 row, then daylight from exactly 30 April to exactly 1
			// October at 00:00 wall time, then none again from the 2007 row. Both longs are
			// midnight at -6 h: 1136073600000 + 21600000 = 1136095200000 and 1167609600000 +
			// 21600000 = 1167631200000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Guatemala"),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Guatemala", Calendar.APRIL, 30, 0, 0, 0, Calendar.OCTOBER, 1, 0, 0, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Guatemala")
					},
					new int[][] {
						{ 2006, 0, 0, 0 },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136095200000L, 1167631200000L }
					);
			timeZones[113] = tz;
		}

		{
			// The raw offset changes between sets: -5 h with no daylight first, then -6 h with
			// daylight. The 2006 row is a mid-year switch at 02:00 on 2 April, and its long is
			// that time read at -5 h. April 2 is 91 days after 1 January: 1136073600000 + 91 *
			// 86400000 = 1143936000000, + 7200000 + 18000000 = 1143961200000. That day is also the
			// first Sunday on or after 1 April, when the second set starts daylight.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Indiana/Knox"),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Indiana/Knox", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Indiana/Knox", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, Calendar.APRIL, 2, 2 * ONE_HOUR },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1143961200000L, 1167631200000L }
					);
			timeZones[114] = tz;
		}

		{
			// Same three sets, mid-year 2006 row and longs as America/Indiana/Knox.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Indiana/Petersburg"),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Indiana/Petersburg", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Indiana/Petersburg", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, Calendar.APRIL, 2, 2 * ONE_HOUR },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1143961200000L, 1167631200000L }
					);
			timeZones[115] = tz;
		}

		{
			// Same three sets, mid-year 2006 row and longs as America/Indiana/Knox.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Indiana/Vincennes"),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Indiana/Vincennes", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Indiana/Vincennes", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, Calendar.APRIL, 2, 2 * ONE_HOUR },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1143961200000L, 1167631200000L }
					);
			timeZones[116] = tz;
		}

		{
			// Same table as America/Indiana/Knox under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Knox_IN"),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Knox_IN", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Knox_IN", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, Calendar.APRIL, 2, 2 * ONE_HOUR },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1143961200000L, 1167631200000L }
					);
			timeZones[117] = tz;
		}

		{
			// The first set starts daylight exactly on 10 April at 00:00 wall time and ends on the
			// first Sunday on or after 1 October; from the 2006 row the start moves to exactly 30
			// April at 02:00 wall time; from the 2007 row there is no daylight rule. Both longs
			// are midnights at -6 h, as in America/Guatemala.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Managua", Calendar.APRIL, 10, 0, 0, 0, Calendar.OCTOBER, 1, -1, 0, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Managua", Calendar.APRIL, 30, 0, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 1, -1, 0, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Managua")
					},
					new int[][] {
						{ 2006, 0, 0, 0 },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136095200000L, 1167631200000L }
					);
			timeZones[118] = tz;
		}

		{
			// Same -6 h table as America/Chicago.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Menominee", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Menominee", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167631200000L }
					);
			timeZones[119] = tz;
		}

		// A plain -6 h zone with only the April–October rule and no switch row.
		timeZones[120] = new SimpleTimeZone(-6 * ONE_HOUR, "America/Merida", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);
		// Same plain rule as America/Merida.
		timeZones[121] = new SimpleTimeZone(-6 * ONE_HOUR, "America/Mexico_City", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);
		timeZones[122] = new SimpleTimeZone(-6 * ONE_HOUR, "America/Monterrey", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);

		{
			// Same -6 h table as America/Chicago under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-6 * ONE_HOUR, "America/North_Dakota/Center", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/North_Dakota/Center", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167631200000L }
					);
			timeZones[123] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-6 * ONE_HOUR, "America/North_Dakota/New_Salem", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/North_Dakota/New_Salem", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167631200000L }
					);
			timeZones[124] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Rainy_River", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Rainy_River", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167631200000L }
					);
			timeZones[125] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Rankin_Inlet", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Rankin_Inlet", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167631200000L }
					);
			timeZones[126] = tz;
		}

		// Fixed at -6 h with no daylight rule.
		timeZones[127] = new SimpleTimeZone(-6 * ONE_HOUR, "America/Regina");
		timeZones[128] = new SimpleTimeZone(-6 * ONE_HOUR, "America/Swift_Current");

		{
			// No daylight before the 2006 row; then daylight from the first Sunday on or after 1
			// May to the first Monday on or after 1 August (-2 is -Calendar.MONDAY), at 00:00 wall
			// time; none again after the 2010 row. The 2010 long is midnight at -6 h:
			// 1167609600000 + 1096 days (2007, leap 2008, 2009) = 1262304000000, + 21600000 =
			// 1262325600000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Tegucigalpa"),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Tegucigalpa", Calendar.MAY, 1, -1, 0, 0, Calendar.AUGUST, 1, -2, 0, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Tegucigalpa")
					},
					new int[][] {
						{ 2006, 0, 0, 0 },
						{ 2010, 0, 0, 0 }
					},
					new long[] { 1136095200000L, 1262325600000L }
					);
			timeZones[129] = tz;
		}

		{
			// The first two sets have the same dates but differ in mode: 1 (standard) then 0
			// (wall). At the start wall and standard times agree, so only the end differs: 02:00
			// standard is 03:00 daylight wall time, one wall-clock hour later than the second
			// set's 02:00. The third set moves to March–November; both longs are midnights at -6
			// h.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Winnipeg", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Winnipeg", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "America/Winnipeg", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, 0, 0, 0 },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136095200000L, 1167631200000L }
					);
			timeZones[130] = tz;
		}

		{
			// Same -6 h table as America/Chicago under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-6 * ONE_HOUR, "CST6CDT", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "CST6CDT", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167631200000L }
					);
			timeZones[131] = tz;
		}

		{
			// Same three sets, rows and longs as America/Winnipeg.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-6 * ONE_HOUR, "Canada/Central", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "Canada/Central", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "Canada/Central", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, 0, 0, 0 },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136095200000L, 1167631200000L }
					);
			timeZones[132] = tz;
		}

		// Fixed at -6 h with no daylight rule.
		timeZones[133] = new SimpleTimeZone(-6 * ONE_HOUR, "Canada/East-Saskatchewan");
		timeZones[134] = new SimpleTimeZone(-6 * ONE_HOUR, "Canada/Saskatchewan");
		// Daylight from the first Sunday on or after 9 October at 04:00 UTC (mode 2) to the first
		// Sunday on or after 9 March at 03:00 UTC, spanning the new year. At the -6 h raw offset
		// 04:00 UTC is 22:00 standard time the day before.
		timeZones[135] = new SimpleTimeZone(-6 * ONE_HOUR, "Chile/EasterIsland", Calendar.OCTOBER, 9, -1, 4 * ONE_HOUR, 2, Calendar.MARCH, 9, -1, 3 * ONE_HOUR, 2, 1 * ONE_HOUR);
		// -6 h despite the + in the ID.
		timeZones[136] = new SimpleTimeZone(-6 * ONE_HOUR, "Etc/GMT+6");
		// Same plain April–October rule as America/Mexico_City.
		timeZones[137] = new SimpleTimeZone(-6 * ONE_HOUR, "Mexico/General", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);
		// Same rule as Chile/EasterIsland.
		timeZones[138] = new SimpleTimeZone(-6 * ONE_HOUR, "Pacific/Easter", Calendar.OCTOBER, 9, -1, 4 * ONE_HOUR, 2, Calendar.MARCH, 9, -1, 3 * ONE_HOUR, 2, 1 * ONE_HOUR);
		// Fixed at -6 h with no daylight rule.
		timeZones[139] = new SimpleTimeZone(-6 * ONE_HOUR, "Pacific/Galapagos");

		{
			// Same -6 h table as America/Chicago under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-6 * ONE_HOUR, "US/Central", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "US/Central", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167631200000L }
					);
			timeZones[140] = tz;
		}

		{
			// Same three sets, mid-year 2006 row and longs as America/Indiana/Knox.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "US/Indiana-Starke"),
						new SimpleTimeZone(-6 * ONE_HOUR, "US/Indiana-Starke", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-6 * ONE_HOUR, "US/Indiana-Starke", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, Calendar.APRIL, 2, 2 * ONE_HOUR },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1143961200000L, 1167631200000L }
					);
			timeZones[141] = tz;
		}

		// Slots 142 to 145 are fixed at -5 h with no daylight rule.
		timeZones[142] = new SimpleTimeZone(-5 * ONE_HOUR, "America/Atikokan");
		timeZones[143] = new SimpleTimeZone(-5 * ONE_HOUR, "America/Bogota");
		timeZones[144] = new SimpleTimeZone(-5 * ONE_HOUR, "America/Cayman");
		timeZones[145] = new SimpleTimeZone(-5 * ONE_HOUR, "America/Coral_Harbour");

		{
			// Same rule sets as EST, with the 2007 instant 1167627600000, midnight at -5 h.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Detroit", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Detroit", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167627600000L }
					);
			timeZones[146] = tz;
		}

		// Fixed at -5 h with no daylight rule.
		timeZones[147] = new SimpleTimeZone(-5 * ONE_HOUR, "America/Eirunepe");

		{
			// Same three sets and longs as IET: no daylight until the 2006 row, April–October
			// until the 2007 row, then March–November.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Fort_Wayne"),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Fort_Wayne", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Fort_Wayne", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, 0, 0, 0 },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136091600000L, 1167627600000L }
					);
			timeZones[148] = tz;
		}

		// A plain -5 h zone with the April–October dates but switching at 00:00 wall time (0 *
		// ONE_HOUR) rather than 02:00.
		timeZones[149] = new SimpleTimeZone(-5 * ONE_HOUR, "America/Grand_Turk", Calendar.APRIL, 1, -1, 0 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 0 * ONE_HOUR, 0, 1 * ONE_HOUR);
		// Fixed at -5 h with no daylight rule.
		timeZones[150] = new SimpleTimeZone(-5 * ONE_HOUR, "America/Guayaquil");

		{
			// Before the 2007 row, daylight time is in force all year. It starts exactly on
			// January 1 at 0 and ends exactly on December 31 at 86399999 ms, both in standard time
			// (mode 1). 86399999 is 24 * ONE_HOUR - 1, so daylight time ends at the last
			// millisecond of the year. From 2007 on it runs from the first Sunday in April to the
			// last Sunday in October at 00:00 standard time. The long is midnight at -4 h, the -5 h
			// raw offset plus the daylight hour in force all year before: 1167609600000 + 14400000 =
			// 1167624000000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Havana", Calendar.JANUARY, 1, 0, 0, 1, Calendar.DECEMBER, 31, 0, 86399999, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Havana", Calendar.APRIL, 1, -1, 0, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 0, 1, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167624000000L }
					);
			timeZones[151] = tz;
		}

		{
			// Same table as IET under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Indiana/Indianapolis"),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Indiana/Indianapolis", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Indiana/Indianapolis", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, 0, 0, 0 },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136091600000L, 1167627600000L }
					);
			timeZones[152] = tz;
		}

		{
			// Same table as IET under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Indiana/Marengo"),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Indiana/Marengo", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Indiana/Marengo", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, 0, 0, 0 },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136091600000L, 1167627600000L }
					);
			timeZones[153] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Indiana/Vevay"),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Indiana/Vevay", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Indiana/Vevay", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, 0, 0, 0 },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136091600000L, 1167627600000L }
					);
			timeZones[154] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Indianapolis"),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Indianapolis", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Indianapolis", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, 0, 0, 0 },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136091600000L, 1167627600000L }
					);
			timeZones[155] = tz;
		}

		{
			// Same -5 h table as America/New_York under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Iqaluit", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Iqaluit", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167627600000L }
					);
			timeZones[156] = tz;
		}

		// Fixed at -5 h with no daylight rule.
		timeZones[157] = new SimpleTimeZone(-5 * ONE_HOUR, "America/Jamaica");

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Kentucky/Louisville", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Kentucky/Louisville", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167627600000L }
					);
			timeZones[158] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Kentucky/Monticello", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Kentucky/Monticello", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167627600000L }
					);
			timeZones[159] = tz;
		}

		// Fixed at -5 h with no daylight rule.
		timeZones[160] = new SimpleTimeZone(-5 * ONE_HOUR, "America/Lima");

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Louisville", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Louisville", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167627600000L }
					);
			timeZones[161] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Montreal", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Montreal", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167627600000L }
					);
			timeZones[162] = tz;
		}

		// A plain -5 h zone with only the April–October rule at 02:00 wall time.
		timeZones[163] = new SimpleTimeZone(-5 * ONE_HOUR, "America/Nassau", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);

		{
			// The 2007 long 1167627600000 = 1167609600000 + 5 * 3600000, midnight at -5 h under
			// the first set, where January has no daylight.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/New_York", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/New_York", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167627600000L }
					);
			timeZones[164] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Nipigon", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Nipigon", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167627600000L }
					);
			timeZones[165] = tz;
		}

		// Fixed at -5 h with no daylight rule.
		timeZones[166] = new SimpleTimeZone(-5 * ONE_HOUR, "America/Panama");

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Pangnirtung", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Pangnirtung", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167627600000L }
					);
			timeZones[167] = tz;
		}

		// Same plain 00:00 wall-time rule as America/Grand_Turk.
		timeZones[168] = new SimpleTimeZone(-5 * ONE_HOUR, "America/Port-au-Prince", Calendar.APRIL, 1, -1, 0 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 0 * ONE_HOUR, 0, 1 * ONE_HOUR);
		// Fixed at -5 h with no daylight rule.
		timeZones[169] = new SimpleTimeZone(-5 * ONE_HOUR, "America/Porto_Acre");
		timeZones[170] = new SimpleTimeZone(-5 * ONE_HOUR, "America/Rio_Branco");

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Thunder_Bay", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Thunder_Bay", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167627600000L }
					);
			timeZones[171] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Toronto", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "America/Toronto", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167627600000L }
					);
			timeZones[172] = tz;
		}

		timeZones[173] = new SimpleTimeZone(-5 * ONE_HOUR, "Brazil/Acre");

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "Canada/Eastern", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "Canada/Eastern", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167627600000L }
					);
			timeZones[174] = tz;
		}

		{
			// Same rule sets, row and switch instant as the America/Havana table above, under this
			// ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "Cuba", Calendar.JANUARY, 1, 0, 0, 1, Calendar.DECEMBER, 31, 0, 86399999, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "Cuba", Calendar.APRIL, 1, -1, 0, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 0, 1, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167624000000L }
					);
			timeZones[175] = tz;
		}

		{
			// Same -5 h table as America/New_York under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "EST5EDT", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "EST5EDT", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167627600000L }
					);
			timeZones[176] = tz;
		}

		// -5 h despite the + in the ID.
		timeZones[177] = new SimpleTimeZone(-5 * ONE_HOUR, "Etc/GMT+5");
		timeZones[178] = new SimpleTimeZone(-5 * ONE_HOUR, "Jamaica");

		{
			// Same table as IET under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "US/East-Indiana"),
						new SimpleTimeZone(-5 * ONE_HOUR, "US/East-Indiana", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "US/East-Indiana", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, 0, 0, 0 },
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136091600000L, 1167627600000L }
					);
			timeZones[179] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "US/Eastern", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "US/Eastern", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167627600000L }
					);
			timeZones[180] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-5 * ONE_HOUR, "US/Michigan", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-5 * ONE_HOUR, "US/Michigan", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167627600000L }
					);
			timeZones[181] = tz;
		}

		// Slots 182 to 184 are fixed at -4 h with no daylight rule.
		timeZones[182] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Anguilla");
		timeZones[183] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Antigua");
		timeZones[184] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Aruba");
		// Daylight from the first Sunday on or after 15 October to the first Sunday on or after 8
		// March, both at 00:00 wall time; the period crosses the new year.
		timeZones[185] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Asuncion", Calendar.OCTOBER, 15, -1, 0, 0, Calendar.MARCH, 8, -1, 0, 0, 1 * ONE_HOUR);
		timeZones[186] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Barbados");
		timeZones[187] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Blanc-Sablon");
		timeZones[188] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Boa_Vista");
		// Same dates and times as BET, at -4 h.
		timeZones[189] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Campo_Grande", Calendar.OCTOBER, 15, -1, 0, 0, Calendar.FEBRUARY, 15, -1, 0, 0, 1 * ONE_HOUR);
		// Fixed at -4 h with no daylight rule.
		timeZones[190] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Caracas");
		timeZones[191] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Cuiaba", Calendar.OCTOBER, 15, -1, 0, 0, Calendar.FEBRUARY, 15, -1, 0, 0, 1 * ONE_HOUR);
		timeZones[192] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Curacao");
		timeZones[193] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Dominica");

		{
			// Same rule sets as AST at -4 h, with the 2007 instant 1167624000000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-4 * ONE_HOUR, "America/Glace_Bay", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-4 * ONE_HOUR, "America/Glace_Bay", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167624000000L }
					);
			timeZones[194] = tz;
		}

		{
			// Like America/Halifax but both sets switch at 60000 ms, 00:01 wall time, instead of
			// 02:00; the 2007 instant is the same -4 h midnight, 1167624000000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-4 * ONE_HOUR, "America/Goose_Bay", Calendar.APRIL, 1, -1, 60000, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 60000, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-4 * ONE_HOUR, "America/Goose_Bay", Calendar.MARCH, 8, -1, 60000, 0, Calendar.NOVEMBER, 1, -1, 60000, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167624000000L }
					);
			timeZones[195] = tz;
		}

		timeZones[196] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Grenada");
		timeZones[197] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Guadeloupe");
		timeZones[198] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Guyana");
		timeZones[199] = new SimpleTimeZone(-4 * ONE_HOUR, "America/La_Paz");
		timeZones[200] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Manaus");
		timeZones[201] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Martinique");

		{
			// The first set switches at 00:01 wall time (60000 ms) and the 2007 set at 02:00 wall
			// time, so both the dates and the time of day change at the row.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-4 * ONE_HOUR, "America/Moncton", Calendar.APRIL, 1, -1, 60000, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 60000, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-4 * ONE_HOUR, "America/Moncton", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167624000000L }
					);
			timeZones[202] = tz;
		}

		timeZones[203] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Montserrat");
		timeZones[204] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Port_of_Spain");
		timeZones[205] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Porto_Velho");
		timeZones[206] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Puerto_Rico");
		// Same dates as Chile/EasterIsland. At -4 h, 04:00 UTC is 00:00 standard time on the start
		// Sunday, and the 03:00 UTC end is 23:00 standard time the day before.
		timeZones[207] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Santiago", Calendar.OCTOBER, 9, -1, 4 * ONE_HOUR, 2, Calendar.MARCH, 9, -1, 3 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[208] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Santo_Domingo");
		timeZones[209] = new SimpleTimeZone(-4 * ONE_HOUR, "America/St_Kitts");
		timeZones[210] = new SimpleTimeZone(-4 * ONE_HOUR, "America/St_Lucia");
		timeZones[211] = new SimpleTimeZone(-4 * ONE_HOUR, "America/St_Thomas");
		timeZones[212] = new SimpleTimeZone(-4 * ONE_HOUR, "America/St_Vincent");

		{
			// Same -4 h table as America/Halifax under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-4 * ONE_HOUR, "America/Thule", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-4 * ONE_HOUR, "America/Thule", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167624000000L }
					);
			timeZones[213] = tz;
		}

		timeZones[214] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Tortola");
		timeZones[215] = new SimpleTimeZone(-4 * ONE_HOUR, "America/Virgin");
		// Same dates as America/Santiago but at 00:00 wall time instead of UTC times.
		timeZones[216] = new SimpleTimeZone(-4 * ONE_HOUR, "Antarctica/Palmer", Calendar.OCTOBER, 9, -1, 0, 0, Calendar.MARCH, 9, -1, 0, 0, 1 * ONE_HOUR);

		{
			// Same -4 h table as America/Halifax under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-4 * ONE_HOUR, "Atlantic/Bermuda", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-4 * ONE_HOUR, "Atlantic/Bermuda", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167624000000L }
					);
			timeZones[217] = tz;
		}

		// Daylight from the first Sunday on or after 1 September to the first Sunday on or after
		// 15 April, at 02:00 wall time, spanning the new year.
		timeZones[218] = new SimpleTimeZone(-4 * ONE_HOUR, "Atlantic/Stanley", Calendar.SEPTEMBER, 1, -1, 2 * ONE_HOUR, 0, Calendar.APRIL, 15, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);
		// Fixed at -4 h with no daylight rule.
		timeZones[219] = new SimpleTimeZone(-4 * ONE_HOUR, "Brazil/West");

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-4 * ONE_HOUR, "Canada/Atlantic", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-4 * ONE_HOUR, "Canada/Atlantic", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167624000000L }
					);
			timeZones[220] = tz;
		}

		// Same rule as America/Santiago.
		timeZones[221] = new SimpleTimeZone(-4 * ONE_HOUR, "Chile/Continental", Calendar.OCTOBER, 9, -1, 4 * ONE_HOUR, 2, Calendar.MARCH, 9, -1, 3 * ONE_HOUR, 2, 1 * ONE_HOUR);
		// -4 h despite the + in the ID.
		timeZones[222] = new SimpleTimeZone(-4 * ONE_HOUR, "Etc/GMT+4");

		{
			// Same sets as CNT: -12600000 ms raw, switches at 00:01 wall time, and the 2007
			// instant 1167622200000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-3 * ONE_HOUR - 1800000, "America/St_Johns", Calendar.APRIL, 1, -1, 60000, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 60000, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-3 * ONE_HOUR - 1800000, "America/St_Johns", Calendar.MARCH, 8, -1, 60000, 0, Calendar.NOVEMBER, 1, -1, 60000, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167622200000L }
					);
			timeZones[223] = tz;
		}

		{
			// Same table as America/St_Johns under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-3 * ONE_HOUR - 1800000, "Canada/Newfoundland", Calendar.APRIL, 1, -1, 60000, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 60000, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-3 * ONE_HOUR - 1800000, "Canada/Newfoundland", Calendar.MARCH, 8, -1, 60000, 0, Calendar.NOVEMBER, 1, -1, 60000, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167622200000L }
					);
			timeZones[224] = tz;
		}

		// Slots 225 to 243 are fixed at -3 h with no daylight rule.
		timeZones[225] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Araguaina");
		timeZones[226] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Argentina/Buenos_Aires");
		timeZones[227] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Argentina/Catamarca");
		timeZones[228] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Argentina/ComodRivadavia");
		timeZones[229] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Argentina/Cordoba");
		timeZones[230] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Argentina/Jujuy");
		timeZones[231] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Argentina/La_Rioja");
		timeZones[232] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Argentina/Mendoza");
		timeZones[233] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Argentina/Rio_Gallegos");
		timeZones[234] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Argentina/San_Juan");
		timeZones[235] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Argentina/Tucuman");
		timeZones[236] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Argentina/Ushuaia");
		timeZones[237] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Bahia");
		timeZones[238] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Belem");
		timeZones[239] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Buenos_Aires");
		timeZones[240] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Catamarca");
		timeZones[241] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Cayenne");
		timeZones[242] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Cordoba");
		timeZones[243] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Fortaleza");
		// -3 h with the 01:00 UTC last-Sunday switches of WET; at this raw offset 01:00 UTC is
		// 22:00 standard time the Saturday before.
		timeZones[244] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Godthab", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[245] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Jujuy");
		timeZones[246] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Maceio");
		timeZones[247] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Mendoza");

		{
			// Same rule sets as AST at -3 h: 1167609600000 + 10800000 = 1167620400000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-3 * ONE_HOUR, "America/Miquelon", Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-3 * ONE_HOUR, "America/Miquelon", Calendar.MARCH, 8, -1, 2 * ONE_HOUR, 0, Calendar.NOVEMBER, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1167620400000L }
					);
			timeZones[248] = tz;
		}

		{
			// The first rule set has daylight time from exactly October 9 to exactly March 27
			// (day-of-week 0) at 02:00 wall time. After the 2006 row there is no daylight rule.
			// The long is midnight at -2 h, the -3 h raw offset plus the daylight hour the first
			// rule set has in force in January: 1136073600000 + 7200000 = 1136080800000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(-3 * ONE_HOUR, "America/Montevideo", Calendar.OCTOBER, 9, 0, 2 * ONE_HOUR, 0, Calendar.MARCH, 27, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(-3 * ONE_HOUR, "America/Montevideo")
					},
					new int[][] {
						{ 2006, 0, 0, 0 }
					},
					new long[] { 1136080800000L }
					);
			timeZones[249] = tz;
		}

		// Fixed at -3 h with no daylight rule.
		timeZones[250] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Paramaribo");
		timeZones[251] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Recife");
		timeZones[252] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Rosario");
		// Same dates and times as BET, at the same -3 h raw offset.
		timeZones[253] = new SimpleTimeZone(-3 * ONE_HOUR, "America/Sao_Paulo", Calendar.OCTOBER, 15, -1, 0, 0, Calendar.FEBRUARY, 15, -1, 0, 0, 1 * ONE_HOUR);
		timeZones[254] = new SimpleTimeZone(-3 * ONE_HOUR, "Antarctica/Rothera");
		// Same rule as America/Sao_Paulo.
		timeZones[255] = new SimpleTimeZone(-3 * ONE_HOUR, "Brazil/East", Calendar.OCTOBER, 15, -1, 0, 0, Calendar.FEBRUARY, 15, -1, 0, 0, 1 * ONE_HOUR);
		timeZones[256] = new SimpleTimeZone(-3 * ONE_HOUR, "Etc/GMT+3");
		// Fixed at -2 h with no daylight rule.
		timeZones[257] = new SimpleTimeZone(-2 * ONE_HOUR, "America/Noronha");
		timeZones[258] = new SimpleTimeZone(-2 * ONE_HOUR, "Brazil/DeNoronha");
		timeZones[259] = new SimpleTimeZone(-2 * ONE_HOUR, "Etc/GMT+2");
		// 01:00 UTC switches at -1 h fall at 00:00 standard time on the last Sundays of March and
		// October.
		timeZones[260] = new SimpleTimeZone(-1 * ONE_HOUR, "America/Scoresbysund", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		// Same rule as America/Scoresbysund.
		timeZones[261] = new SimpleTimeZone(-1 * ONE_HOUR, "Atlantic/Azores", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		// Fixed at -1 h with no daylight rule.
		timeZones[262] = new SimpleTimeZone(-1 * ONE_HOUR, "Atlantic/Cape_Verde");
		timeZones[263] = new SimpleTimeZone(-1 * ONE_HOUR, "Etc/GMT+1");
		// Slots 264 to 280 are fixed at offset 0 with no daylight rule.
		timeZones[264] = new SimpleTimeZone(0 * ONE_HOUR, "Africa/Abidjan");
		timeZones[265] = new SimpleTimeZone(0 * ONE_HOUR, "Africa/Accra");
		timeZones[266] = new SimpleTimeZone(0 * ONE_HOUR, "Africa/Bamako");
		timeZones[267] = new SimpleTimeZone(0 * ONE_HOUR, "Africa/Banjul");
		timeZones[268] = new SimpleTimeZone(0 * ONE_HOUR, "Africa/Bissau");
		timeZones[269] = new SimpleTimeZone(0 * ONE_HOUR, "Africa/Casablanca");
		timeZones[270] = new SimpleTimeZone(0 * ONE_HOUR, "Africa/Conakry");
		timeZones[271] = new SimpleTimeZone(0 * ONE_HOUR, "Africa/Dakar");
		timeZones[272] = new SimpleTimeZone(0 * ONE_HOUR, "Africa/El_Aaiun");
		timeZones[273] = new SimpleTimeZone(0 * ONE_HOUR, "Africa/Freetown");
		timeZones[274] = new SimpleTimeZone(0 * ONE_HOUR, "Africa/Lome");
		timeZones[275] = new SimpleTimeZone(0 * ONE_HOUR, "Africa/Monrovia");
		timeZones[276] = new SimpleTimeZone(0 * ONE_HOUR, "Africa/Nouakchott");
		timeZones[277] = new SimpleTimeZone(0 * ONE_HOUR, "Africa/Ouagadougou");
		timeZones[278] = new SimpleTimeZone(0 * ONE_HOUR, "Africa/Sao_Tome");
		timeZones[279] = new SimpleTimeZone(0 * ONE_HOUR, "Africa/Timbuktu");
		timeZones[280] = new SimpleTimeZone(0 * ONE_HOUR, "America/Danmarkshavn");
		// Same rule as WET: 01:00 UTC, which at offset 0 is 01:00 standard time.
		timeZones[281] = new SimpleTimeZone(0 * ONE_HOUR, "Atlantic/Canary", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[282] = new SimpleTimeZone(0 * ONE_HOUR, "Atlantic/Faeroe", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[283] = new SimpleTimeZone(0 * ONE_HOUR, "Atlantic/Madeira", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[284] = new SimpleTimeZone(0 * ONE_HOUR, "Atlantic/Reykjavik");
		timeZones[285] = new SimpleTimeZone(0 * ONE_HOUR, "Atlantic/St_Helena");
		timeZones[286] = new SimpleTimeZone(0 * ONE_HOUR, "Eire", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		// Slots 287 to 295 are zero-offset IDs with no rule, each a separate object.
		timeZones[287] = new SimpleTimeZone(0 * ONE_HOUR, "Etc/GMT");
		timeZones[288] = new SimpleTimeZone(0 * ONE_HOUR, "Etc/GMT+0");
		timeZones[289] = new SimpleTimeZone(0 * ONE_HOUR, "Etc/GMT-0");
		timeZones[290] = new SimpleTimeZone(0 * ONE_HOUR, "Etc/GMT0");
		timeZones[291] = new SimpleTimeZone(0 * ONE_HOUR, "Etc/Greenwich");
		timeZones[292] = new SimpleTimeZone(0 * ONE_HOUR, "Etc/UCT");
		timeZones[293] = new SimpleTimeZone(0 * ONE_HOUR, "Etc/UTC");
		timeZones[294] = new SimpleTimeZone(0 * ONE_HOUR, "Etc/Universal");
		timeZones[295] = new SimpleTimeZone(0 * ONE_HOUR, "Etc/Zulu");
		timeZones[296] = new SimpleTimeZone(0 * ONE_HOUR, "Europe/Belfast", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		// Same rule as WET and Europe/London.
		timeZones[297] = new SimpleTimeZone(0 * ONE_HOUR, "Europe/Dublin", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[298] = new SimpleTimeZone(0 * ONE_HOUR, "Europe/Guernsey", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[299] = new SimpleTimeZone(0 * ONE_HOUR, "Europe/Isle_of_Man", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[300] = new SimpleTimeZone(0 * ONE_HOUR, "Europe/Jersey", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[301] = new SimpleTimeZone(0 * ONE_HOUR, "Europe/Lisbon", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[302] = new SimpleTimeZone(0 * ONE_HOUR, "GB", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[303] = new SimpleTimeZone(0 * ONE_HOUR, "GB-Eire", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[304] = new SimpleTimeZone(0 * ONE_HOUR, "GMT0");
		timeZones[305] = new SimpleTimeZone(0 * ONE_HOUR, "Greenwich");
		timeZones[306] = new SimpleTimeZone(0 * ONE_HOUR, "Iceland");
		timeZones[307] = new SimpleTimeZone(0 * ONE_HOUR, "Portugal", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[308] = new SimpleTimeZone(0 * ONE_HOUR, "UCT");
		timeZones[309] = new SimpleTimeZone(0 * ONE_HOUR, "Universal");
		timeZones[310] = new SimpleTimeZone(0 * ONE_HOUR, "Zulu");
		// Slots 311 to 322 are fixed at +1 h with no daylight rule, except Africa/Ceuta.
		timeZones[311] = new SimpleTimeZone(1 * ONE_HOUR, "Africa/Bangui");
		timeZones[312] = new SimpleTimeZone(1 * ONE_HOUR, "Africa/Brazzaville");
		// +1 h with 01:00 UTC switches, which is 02:00 standard time, the same instants as CET.
		timeZones[313] = new SimpleTimeZone(1 * ONE_HOUR, "Africa/Ceuta", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[314] = new SimpleTimeZone(1 * ONE_HOUR, "Africa/Douala");
		timeZones[315] = new SimpleTimeZone(1 * ONE_HOUR, "Africa/Kinshasa");
		timeZones[316] = new SimpleTimeZone(1 * ONE_HOUR, "Africa/Lagos");
		timeZones[317] = new SimpleTimeZone(1 * ONE_HOUR, "Africa/Libreville");
		timeZones[318] = new SimpleTimeZone(1 * ONE_HOUR, "Africa/Luanda");
		timeZones[319] = new SimpleTimeZone(1 * ONE_HOUR, "Africa/Malabo");
		timeZones[320] = new SimpleTimeZone(1 * ONE_HOUR, "Africa/Ndjamena");
		timeZones[321] = new SimpleTimeZone(1 * ONE_HOUR, "Africa/Niamey");
		timeZones[322] = new SimpleTimeZone(1 * ONE_HOUR, "Africa/Porto-Novo");

		{
			// The first set has daylight from exactly 1 May at 00:00 standard to exactly 30
			// September at 01:00 standard (mode 1, day-of-week 0); from the 2006 row, last Sundays
			// of March and October at 02:00 standard. January is standard time under the first
			// set, so the long is midnight at +1 h: 1136073600000 - 3600000 = 1136070000000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(1 * ONE_HOUR, "Africa/Tunis", Calendar.MAY, 1, 0, 0, 1, Calendar.SEPTEMBER, 30, 0, 1 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(1 * ONE_HOUR, "Africa/Tunis", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, 0, 0, 0 }
					},
					new long[] { 1136070000000L }
					);
			timeZones[323] = tz;
		}

		// Daylight from the first Sunday on or after 1 September to the first Sunday on or after 1
		// April, at 02:00 wall time; the period crosses the new year.
		timeZones[324] = new SimpleTimeZone(1 * ONE_HOUR, "Africa/Windhoek", Calendar.SEPTEMBER, 1, -1, 2 * ONE_HOUR, 0, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);
		// +1 h with the 01:00 UTC last-Sunday switches.
		timeZones[325] = new SimpleTimeZone(1 * ONE_HOUR, "Arctic/Longyearbyen", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[326] = new SimpleTimeZone(1 * ONE_HOUR, "Atlantic/Jan_Mayen", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[327] = new SimpleTimeZone(1 * ONE_HOUR, "Etc/GMT-1");
		// Slots 325 to 357, apart from Etc/GMT-1, share one rule at +1 h: 01:00 UTC on the last
		// Sundays of March and October, written in mode 2.
		timeZones[328] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Amsterdam", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[329] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Andorra", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[330] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Belgrade", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[331] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Berlin", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[332] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Bratislava", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[333] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Brussels", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[334] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Budapest", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[335] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Copenhagen", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[336] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Gibraltar", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[337] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Ljubljana", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[338] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Luxembourg", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[339] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Madrid", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[340] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Malta", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[341] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Monaco", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[342] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Oslo", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[343] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Paris", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[344] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Prague", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[345] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Rome", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[346] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/San_Marino", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[347] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Sarajevo", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[348] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Skopje", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[349] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Stockholm", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[350] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Tirane", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[351] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Vaduz", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[352] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Vatican", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[353] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Vienna", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[354] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Warsaw", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[355] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Zagreb", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[356] = new SimpleTimeZone(1 * ONE_HOUR, "Europe/Zurich", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[357] = new SimpleTimeZone(1 * ONE_HOUR, "Poland", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		// Slots 358 to 368 are fixed at +2 h with no daylight rule.
		timeZones[358] = new SimpleTimeZone(2 * ONE_HOUR, "Africa/Blantyre");
		timeZones[359] = new SimpleTimeZone(2 * ONE_HOUR, "Africa/Bujumbura");
		timeZones[360] = new SimpleTimeZone(2 * ONE_HOUR, "Africa/Gaborone");
		timeZones[361] = new SimpleTimeZone(2 * ONE_HOUR, "Africa/Johannesburg");
		timeZones[362] = new SimpleTimeZone(2 * ONE_HOUR, "Africa/Kigali");
		timeZones[363] = new SimpleTimeZone(2 * ONE_HOUR, "Africa/Lubumbashi");
		timeZones[364] = new SimpleTimeZone(2 * ONE_HOUR, "Africa/Lusaka");
		timeZones[365] = new SimpleTimeZone(2 * ONE_HOUR, "Africa/Maputo");
		timeZones[366] = new SimpleTimeZone(2 * ONE_HOUR, "Africa/Maseru");
		timeZones[367] = new SimpleTimeZone(2 * ONE_HOUR, "Africa/Mbabane");
		timeZones[368] = new SimpleTimeZone(2 * ONE_HOUR, "Africa/Tripoli");

		// Daylight from the last Thursday of March to the last Friday of September, both at 00:00
		// standard time.
		timeZones[369] = new SimpleTimeZone(2 * ONE_HOUR, "Asia/Amman", Calendar.MARCH, -1, Calendar.THURSDAY, 0 * ONE_HOUR, 1, Calendar.SEPTEMBER, -1, Calendar.FRIDAY, 0 * ONE_HOUR, 1, 1 * ONE_HOUR);
		// Daylight from the last Sunday of March to the last Sunday of October, both at 00:00 wall
		// time.
		timeZones[370] = new SimpleTimeZone(2 * ONE_HOUR, "Asia/Beirut", Calendar.MARCH, -1, Calendar.SUNDAY, 0 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 0 * ONE_HOUR, 0, 1 * ONE_HOUR);
		// Daylight from exactly 1 April to exactly 1 October (day-of-week 0), both at 00:00 wall
		// time.
		timeZones[371] = new SimpleTimeZone(2 * ONE_HOUR, "Asia/Damascus", Calendar.APRIL, 1, 0, 0 * ONE_HOUR, 0, Calendar.OCTOBER, 1, 0, 0 * ONE_HOUR, 0, 1 * ONE_HOUR);

		{
			// The first set starts daylight on the first Friday on or after 15 April (-6 is
			// -Calendar.FRIDAY) at 00:00 wall time and ends exactly on 4 October at 02:00 wall
			// time; from the 2006 row the start is exactly 1 April. January is standard time, so
			// the long is midnight at +2 h: 1136073600000 - 7200000 = 1136066400000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Gaza", Calendar.APRIL, 15, -6, 0, 0, Calendar.OCTOBER, 4, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Gaza", Calendar.APRIL, 1, 0, 0, 0, Calendar.OCTOBER, 4, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR)
					},
					new int[][] {
						{ 2006, 0, 0, 0 }
					},
					new long[] { 1136066400000L }
					);
			timeZones[372] = tz;
		}

		// +2 h with 01:00 UTC switches, 03:00 standard time.
		timeZones[373] = new SimpleTimeZone(2 * ONE_HOUR, "Asia/Istanbul", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);

		// Same rule as Asia/Istanbul.
		timeZones[374] = new SimpleTimeZone(2 * ONE_HOUR, "Asia/Nicosia", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);

		{
			// The same 34 rule sets, 33 yearly rows and longs as Asia/Jerusalem under this ID; a
			// change to one year's dates has to be made in this copy, the Jerusalem one and the
			// Israel one.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.APRIL, 1, 0, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 9, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 1, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 16, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 5, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 27, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 12, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.APRIL, 1, 0, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 2, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 23, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 8, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 28, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 20, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.APRIL, 1, 0, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 9, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 24, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 16, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 6, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 27, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 12, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.APRIL, 1, 0, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 2, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 24, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 6, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 28, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 20, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 10, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 24, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 16, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 6, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 21, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 12, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.APRIL, 1, 0, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 2, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 17, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 7, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 28, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 13, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Asia/Tel_Aviv")
					},
					new int[][] {
						{ 2006, 0, 0, 0 }, { 2007, 0, 0, 0 }, { 2008, 0, 0, 0 }, { 2009, 0, 0, 0 }, { 2010, 0, 0, 0 },
						{ 2011, 0, 0, 0 }, { 2012, 0, 0, 0 }, { 2013, 0, 0, 0 }, { 2014, 0, 0, 0 }, { 2015, 0, 0, 0 },
						{ 2016, 0, 0, 0 }, { 2017, 0, 0, 0 }, { 2018, 0, 0, 0 }, { 2019, 0, 0, 0 }, { 2020, 0, 0, 0 },
						{ 2021, 0, 0, 0 }, { 2022, 0, 0, 0 }, { 2023, 0, 0, 0 }, { 2024, 0, 0, 0 }, { 2025, 0, 0, 0 },
						{ 2026, 0, 0, 0 }, { 2027, 0, 0, 0 }, { 2028, 0, 0, 0 }, { 2029, 0, 0, 0 }, { 2030, 0, 0, 0 },
						{ 2031, 0, 0, 0 }, { 2032, 0, 0, 0 }, { 2033, 0, 0, 0 }, { 2034, 0, 0, 0 }, { 2035, 0, 0, 0 },
						{ 2036, 0, 0, 0 }, { 2037, 0, 0, 0 }, { 2038, 0, 0, 0 }
					},
					new long[] { 1136066400000L, 1167602400000L, 1199138400000L, 1230760800000L, 1262296800000L,
						1293832800000L, 1325368800000L, 1356991200000L, 1388527200000L, 1420063200000L, 1451599200000L,
						1483221600000L, 1514757600000L, 1546293600000L, 1577829600000L, 1609452000000L, 1640988000000L,
						1672524000000L, 1704060000000L, 1735682400000L, 1767218400000L, 1798754400000L, 1830290400000L,
						1861912800000L, 1893448800000L, 1924984800000L, 1956520800000L, 1988143200000L, 2019679200000L,
						2051215200000L, 2082751200000L, 2114373600000L, 2145909600000L }
					);
			timeZones[375] = tz;
		}

		// Same rule as ART and Africa/Cairo.
		timeZones[376] = new SimpleTimeZone(2 * ONE_HOUR, "Egypt", Calendar.APRIL, -1, Calendar.FRIDAY, 0 * ONE_HOUR, 1, Calendar.SEPTEMBER, -1, Calendar.THURSDAY, 23 * ONE_HOUR, 1, 1 * ONE_HOUR);
		// +2 h despite the - in the ID.
		timeZones[377] = new SimpleTimeZone(2 * ONE_HOUR, "Etc/GMT-2");
		// The +2 h European entries from here to slot 394 switch at 01:00 UTC, except
		// Europe/Kaliningrad and Europe/Minsk.
		timeZones[378] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Athens", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[379] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Chisinau", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[380] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Helsinki", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[381] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Istanbul", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		// 02:00 standard time at +2 h is 00:00 UTC, one hour before the 01:00 UTC switches of the
		// neighbouring entries.
		timeZones[382] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Kaliningrad", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[383] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Kiev", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[384] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Mariehamn", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		// Same 02:00 standard rule as Europe/Kaliningrad.
		timeZones[385] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Minsk", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[386] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Nicosia", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[387] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Riga", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[388] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Simferopol", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[389] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Sofia", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[390] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Tallinn", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[391] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Tiraspol", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[392] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Uzhgorod", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[393] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Vilnius", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);
		timeZones[394] = new SimpleTimeZone(2 * ONE_HOUR, "Europe/Zaporozhye", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);

		{
			// The third copy of the Asia/Jerusalem table, under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.APRIL, 1, 0, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 9, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 1, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 16, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 5, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 27, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 12, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.APRIL, 1, 0, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 2, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 23, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 8, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 28, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 20, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.APRIL, 1, 0, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 9, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 24, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 16, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 6, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 27, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 12, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.APRIL, 1, 0, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 2, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 24, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 6, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 28, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 20, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 10, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 24, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 16, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 6, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 21, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 12, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.APRIL, 1, 0, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 2, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 17, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.OCTOBER, 7, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 28, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel", Calendar.MARCH, 26, -6, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, 13, 0, 2 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(2 * ONE_HOUR, "Israel")
					},
					new int[][] {
						{ 2006, 0, 0, 0 }, { 2007, 0, 0, 0 }, { 2008, 0, 0, 0 }, { 2009, 0, 0, 0 }, { 2010, 0, 0, 0 },
						{ 2011, 0, 0, 0 }, { 2012, 0, 0, 0 }, { 2013, 0, 0, 0 }, { 2014, 0, 0, 0 }, { 2015, 0, 0, 0 },
						{ 2016, 0, 0, 0 }, { 2017, 0, 0, 0 }, { 2018, 0, 0, 0 }, { 2019, 0, 0, 0 }, { 2020, 0, 0, 0 },
						{ 2021, 0, 0, 0 }, { 2022, 0, 0, 0 }, { 2023, 0, 0, 0 }, { 2024, 0, 0, 0 }, { 2025, 0, 0, 0 },
						{ 2026, 0, 0, 0 }, { 2027, 0, 0, 0 }, { 2028, 0, 0, 0 }, { 2029, 0, 0, 0 }, { 2030, 0, 0, 0 },
						{ 2031, 0, 0, 0 }, { 2032, 0, 0, 0 }, { 2033, 0, 0, 0 }, { 2034, 0, 0, 0 }, { 2035, 0, 0, 0 },
						{ 2036, 0, 0, 0 }, { 2037, 0, 0, 0 }, { 2038, 0, 0, 0 }
					},
					new long[] { 1136066400000L, 1167602400000L, 1199138400000L, 1230760800000L, 1262296800000L,
						1293832800000L, 1325368800000L, 1356991200000L, 1388527200000L, 1420063200000L, 1451599200000L,
						1483221600000L, 1514757600000L, 1546293600000L, 1577829600000L, 1609452000000L, 1640988000000L,
						1672524000000L, 1704060000000L, 1735682400000L, 1767218400000L, 1798754400000L, 1830290400000L,
						1861912800000L, 1893448800000L, 1924984800000L, 1956520800000L, 1988143200000L, 2019679200000L,
						2051215200000L, 2082751200000L, 2114373600000L, 2145909600000L }
					);
			timeZones[395] = tz;
		}

		// Fixed at +2 h with no daylight rule.
		timeZones[396] = new SimpleTimeZone(2 * ONE_HOUR, "Libya");

		// Same rule as Asia/Istanbul.
		timeZones[397] = new SimpleTimeZone(2 * ONE_HOUR, "Turkey", Calendar.MARCH, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, Calendar.OCTOBER, -1, Calendar.SUNDAY, 1 * ONE_HOUR, 2, 1 * ONE_HOUR);

		// +3 h entries from here to slot 417 are fixed unless given a rule, as Asia/Baghdad and
		// Europe/Volgograd are.
		timeZones[398] = new SimpleTimeZone(3 * ONE_HOUR, "Africa/Addis_Ababa");
		timeZones[399] = new SimpleTimeZone(3 * ONE_HOUR, "Africa/Asmera");
		timeZones[400] = new SimpleTimeZone(3 * ONE_HOUR, "Africa/Dar_es_Salaam");
		timeZones[401] = new SimpleTimeZone(3 * ONE_HOUR, "Africa/Djibouti");
		timeZones[402] = new SimpleTimeZone(3 * ONE_HOUR, "Africa/Kampala");
		timeZones[403] = new SimpleTimeZone(3 * ONE_HOUR, "Africa/Khartoum");
		timeZones[404] = new SimpleTimeZone(3 * ONE_HOUR, "Africa/Mogadishu");
		timeZones[405] = new SimpleTimeZone(3 * ONE_HOUR, "Africa/Nairobi");
		timeZones[406] = new SimpleTimeZone(3 * ONE_HOUR, "Antarctica/Syowa");
		timeZones[407] = new SimpleTimeZone(3 * ONE_HOUR, "Asia/Aden");
		// Daylight from exactly 1 April to exactly 1 October, both at 03:00 standard time (mode
		// 1).
		timeZones[408] = new SimpleTimeZone(3 * ONE_HOUR, "Asia/Baghdad", Calendar.APRIL, 1, 0, 3 * ONE_HOUR, 1, Calendar.OCTOBER, 1, 0, 3 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[409] = new SimpleTimeZone(3 * ONE_HOUR, "Asia/Bahrain");
		timeZones[410] = new SimpleTimeZone(3 * ONE_HOUR, "Asia/Kuwait");
		timeZones[411] = new SimpleTimeZone(3 * ONE_HOUR, "Asia/Qatar");
		timeZones[412] = new SimpleTimeZone(3 * ONE_HOUR, "Asia/Riyadh");
		timeZones[413] = new SimpleTimeZone(3 * ONE_HOUR, "Etc/GMT-3");
		// +3 h switching at 02:00 standard time on the last Sundays of March and October, as
		// Europe/Moscow does.
		timeZones[414] = new SimpleTimeZone(3 * ONE_HOUR, "Europe/Volgograd", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[415] = new SimpleTimeZone(3 * ONE_HOUR, "Indian/Antananarivo");
		timeZones[416] = new SimpleTimeZone(3 * ONE_HOUR, "Indian/Comoro");
		timeZones[417] = new SimpleTimeZone(3 * ONE_HOUR, "Indian/Mayotte");
		// Same rule as Europe/Moscow.
		timeZones[418] = new SimpleTimeZone(3 * ONE_HOUR, "W-SU", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);

		{
			// Same table as Asia/Tehran under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(3 * ONE_HOUR + 1800000, "Iran", Calendar.MARCH, 22, 0, 0, 0, Calendar.SEPTEMBER, 22, 0, 0, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(3 * ONE_HOUR + 1800000, "Iran")
					},
					new int[][] {
						{ 2006, 0, 0, 0 }
					},
					new long[] { 1136061000000L }
					);
			timeZones[419] = tz;
		}

		// Starts on the last Sunday of March at 04:00 wall time and ends on the last Sunday of
		// October at 05:00 wall time; the end falls in daylight, so 05:00 wall is 04:00 standard
		// time.
		timeZones[420] = new SimpleTimeZone(4 * ONE_HOUR, "Asia/Baku", Calendar.MARCH, -1, Calendar.SUNDAY, 4 * ONE_HOUR, 0, Calendar.OCTOBER, -1, Calendar.SUNDAY, 5 * ONE_HOUR, 0, 1 * ONE_HOUR);

		// Slots 421 and 422 are fixed at +4 h.
		timeZones[421] = new SimpleTimeZone(4 * ONE_HOUR, "Asia/Dubai");
		timeZones[422] = new SimpleTimeZone(4 * ONE_HOUR, "Asia/Muscat");

		{
			// The raw offset rises from 3 h with daylight to a fixed 4 h at the row, 02:00 on 27
			// March 2005. March 27 is 85 days after 1 January: 1104537600000 + 85 * 86400000 =
			// 1111881600000 (midnight UTC), + 7200000 - 14400000 = 1111874400000, 02:00 read at +4
			// h.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(3 * ONE_HOUR, "Asia/Tbilisi", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(4 * ONE_HOUR, "Asia/Tbilisi")
					}, 
					new int[][] { 
						{ 2005, Calendar.MARCH, 27, 2 * ONE_HOUR } 
					},
					new long[] { 1111874400000L }
					);
			timeZones[423] = tz;
		}

		// +4 h switching at 02:00 standard time on the last Sundays of March and October.
		timeZones[424] = new SimpleTimeZone(4 * ONE_HOUR, "Asia/Yerevan", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);

		timeZones[425] = new SimpleTimeZone(4 * ONE_HOUR, "Etc/GMT-4");
		// Same rule as Asia/Yerevan.
		timeZones[426] = new SimpleTimeZone(4 * ONE_HOUR, "Europe/Samara", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[427] = new SimpleTimeZone(4 * ONE_HOUR, "Indian/Mahe");
		timeZones[428] = new SimpleTimeZone(4 * ONE_HOUR, "Indian/Mauritius");
		timeZones[429] = new SimpleTimeZone(4 * ONE_HOUR, "Indian/Reunion");

		{
			// Moves from 4 h with daylight to a fixed 5 h at midnight on 15 March 2005. March 15
			// is 73 days after 1 January: 1104537600000 + 73 * 86400000 = 1110844800000; read at
			// +4 h, the first set's offset with no daylight yet, that is 1110844800000 - 14400000
			// = 1110830400000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(4 * ONE_HOUR, "Asia/Aqtau", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(5 * ONE_HOUR, "Asia/Aqtau")
					}, 
					new int[][] { 
						{ 2005, Calendar.MARCH, 15, 0 * ONE_HOUR } 
					},
					new long[] { 1110830400000L }
					);
			timeZones[430] = tz;
		}

		{
			// The raw offset stays 5 h and only daylight is dropped at the row: 1110844800000 -
			// 18000000 = 1110826800000, midnight on 15 March 2005 at +5 h.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(5 * ONE_HOUR, "Asia/Aqtobe", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(5 * ONE_HOUR, "Asia/Aqtobe")
					}, 
					new int[][] { 
						{ 2005, Calendar.MARCH, 15, 0 * ONE_HOUR } 
					},
					new long[] { 1110826800000L }
					);
			timeZones[431] = tz;
		}

		// Slots 432 to 435 are fixed at +5 h.
		timeZones[432] = new SimpleTimeZone(5 * ONE_HOUR, "Asia/Ashgabat");
		timeZones[433] = new SimpleTimeZone(5 * ONE_HOUR, "Asia/Ashkhabad");
		timeZones[434] = new SimpleTimeZone(5 * ONE_HOUR, "Asia/Dushanbe");
		timeZones[435] = new SimpleTimeZone(5 * ONE_HOUR, "Asia/Karachi");

		{
			// Same sets, row and long as Asia/Aqtau.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(4 * ONE_HOUR, "Asia/Oral", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(5 * ONE_HOUR, "Asia/Oral")
					}, 
					new int[][] { 
						{ 2005, Calendar.MARCH, 15, 0 * ONE_HOUR } 
					},
					new long[] { 1110830400000L }
					);
			timeZones[436] = tz;
		}

		timeZones[437] = new SimpleTimeZone(5 * ONE_HOUR, "Asia/Samarkand");
		timeZones[438] = new SimpleTimeZone(5 * ONE_HOUR, "Asia/Tashkent");
		// +5 h switching at 02:00 standard time on the last Sundays of March and October.
		timeZones[439] = new SimpleTimeZone(5 * ONE_HOUR, "Asia/Yekaterinburg", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[440] = new SimpleTimeZone(5 * ONE_HOUR, "Etc/GMT-5");
		timeZones[441] = new SimpleTimeZone(5 * ONE_HOUR, "Indian/Kerguelen");
		timeZones[442] = new SimpleTimeZone(5 * ONE_HOUR, "Indian/Maldives");
		// 5 * ONE_HOUR + 1800000 = 19800000 ms, +5:30, with no daylight rule.
		timeZones[443] = new SimpleTimeZone(5 * ONE_HOUR + 1800000, "Asia/Calcutta");

		{
			// The raw offset drops from 6 h to 5:30 at the row, 00:30 (1800000 ms) on 15 April
			// 2006. April 15 is 104 days after 1 January: 1136073600000 + 104 * 86400000 =
			// 1145059200000, + 1800000 - 21600000 = 1145039400000, 00:30 read at +6 h.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(6 * ONE_HOUR, "Asia/Colombo"),
						new SimpleTimeZone(5 * ONE_HOUR + 1800000, "Asia/Colombo")
					}, 
					new int[][] { 
						{ 2006, Calendar.APRIL, 15, 1800000 } 
					},
					new long[] { 1145039400000L }
					);
			timeZones[444] = tz;
		}
		
		{
			// 5 * ONE_HOUR + 2700000 = 20700000 ms, +5:45, with no rule; it is held as a
			// SimpleTimeZone local in its own block like the tables.
			SimpleTimeZone tz = new SimpleTimeZone(5 * ONE_HOUR + 2700000, "Asia/Katmandu");
			timeZones[445] = tz;
		}
		
		// Slots 446 and 447 are fixed at +6 h.
		timeZones[446] = new SimpleTimeZone(6 * ONE_HOUR, "Antarctica/Mawson");
		timeZones[447] = new SimpleTimeZone(6 * ONE_HOUR, "Antarctica/Vostok");

		{
			// The raw offset stays 6 h and only daylight ends at the row: 1110844800000 - 21600000
			// = 1110823200000, midnight on 15 March 2005 at +6 h.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(6 * ONE_HOUR, "Asia/Almaty", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(6 * ONE_HOUR, "Asia/Almaty")
					}, 
					new int[][] { 
						{ 2005, Calendar.MARCH, 15, 0 * ONE_HOUR } 
					},
					new long[] { 1110823200000L }
					);
			timeZones[448] = tz;
		}

		{
			// The first set, at 5 h, starts daylight on the last Sunday of March at 9000000 ms
			// (02:30 wall time) and ends exactly on 12 August at 00:00 wall time; then the raw
			// offset is a fixed 6 h. August 12 is 223 days after 1 January: 1104537600000 + 223 *
			// 86400000 = 1123804800000, - 18000000 = 1123786800000, midnight read at +5 h.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(5 * ONE_HOUR, "Asia/Bishkek", Calendar.MARCH, -1, Calendar.SUNDAY, 9000000, 0, Calendar.AUGUST, 12, 0, 0 * ONE_HOUR, 0, 1 * ONE_HOUR),
						new SimpleTimeZone(6 * ONE_HOUR, "Asia/Bishkek")
					}, 
					new int[][] { 
						{ 2005, Calendar.AUGUST, 12, 0 } 
					},
					new long[] { 1123786800000L }
					);
			timeZones[449] = tz;
		}
		
		// Slots 450 and 451 are fixed at +6 h.
		timeZones[450] = new SimpleTimeZone(6 * ONE_HOUR, "Asia/Dacca");
		timeZones[451] = new SimpleTimeZone(6 * ONE_HOUR, "Asia/Dhaka");
		// +6 h switching at 02:00 standard time on the last Sundays of March and October.
		timeZones[452] = new SimpleTimeZone(6 * ONE_HOUR, "Asia/Novosibirsk", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[453] = new SimpleTimeZone(6 * ONE_HOUR, "Asia/Omsk", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);

		{
			// Same sets, row and long as Asia/Almaty.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(6 * ONE_HOUR, "Asia/Qyzylorda", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(6 * ONE_HOUR, "Asia/Qyzylorda")
					}, 
					new int[][] { 
						{ 2005, Calendar.MARCH, 15, 0 * ONE_HOUR } 
					},
					new long[] { 1110823200000L }
					);
			timeZones[454] = tz;
		}

		timeZones[455] = new SimpleTimeZone(6 * ONE_HOUR, "Asia/Thimbu");
		timeZones[456] = new SimpleTimeZone(6 * ONE_HOUR, "Asia/Thimphu");
		timeZones[457] = new SimpleTimeZone(6 * ONE_HOUR, "Etc/GMT-6");
		timeZones[458] = new SimpleTimeZone(6 * ONE_HOUR, "Indian/Chagos");
		// 6 * ONE_HOUR + 1800000 = 23400000 ms, +6:30, with no daylight rule.
		timeZones[459] = new SimpleTimeZone(6 * ONE_HOUR + 1800000, "Asia/Rangoon");
		timeZones[460] = new SimpleTimeZone(6 * ONE_HOUR + 1800000, "Indian/Cocos");
		timeZones[461] = new SimpleTimeZone(7 * ONE_HOUR, "Antarctica/Davis");
		timeZones[462] = new SimpleTimeZone(7 * ONE_HOUR, "Asia/Bangkok");

		// Daylight from the last Saturday of March to the last Saturday of September, both at
		// 02:00 wall time.
		timeZones[463] = new SimpleTimeZone(7 * ONE_HOUR, "Asia/Hovd", Calendar.MARCH, -1, Calendar.SATURDAY, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, -1, Calendar.SATURDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);

		timeZones[464] = new SimpleTimeZone(7 * ONE_HOUR, "Asia/Jakarta");
		// +7 h switching at 02:00 standard time on the last Sundays of March and October.
		timeZones[465] = new SimpleTimeZone(7 * ONE_HOUR, "Asia/Krasnoyarsk", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[466] = new SimpleTimeZone(7 * ONE_HOUR, "Asia/Phnom_Penh");
		timeZones[467] = new SimpleTimeZone(7 * ONE_HOUR, "Asia/Pontianak");
		timeZones[468] = new SimpleTimeZone(7 * ONE_HOUR, "Asia/Saigon");
		timeZones[469] = new SimpleTimeZone(7 * ONE_HOUR, "Asia/Vientiane");
		timeZones[470] = new SimpleTimeZone(7 * ONE_HOUR, "Etc/GMT-7");
		timeZones[471] = new SimpleTimeZone(7 * ONE_HOUR, "Indian/Christmas");
		// +8 h entries from here to slot 497 are fixed except the ones given a rule.
		timeZones[472] = new SimpleTimeZone(8 * ONE_HOUR, "Antarctica/Casey");
		timeZones[473] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Brunei");
		timeZones[474] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Chongqing");
		timeZones[475] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Chungking");
		timeZones[476] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Harbin");
		timeZones[477] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Hong_Kong");
		// +8 h switching at 02:00 standard time on the last Sundays of March and October.
		timeZones[478] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Irkutsk", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[479] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Kashgar");
		timeZones[480] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Kuala_Lumpur");
		timeZones[481] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Kuching");
		timeZones[482] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Macao");
		timeZones[483] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Macau");
		timeZones[484] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Makassar");
		timeZones[485] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Manila");
		timeZones[486] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Shanghai");
		timeZones[487] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Singapore");
		timeZones[488] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Taipei");
		timeZones[489] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Ujung_Pandang");

		// Same Saturday rule as Asia/Hovd, at +8 h.
		timeZones[490] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Ulaanbaatar", Calendar.MARCH, -1, Calendar.SATURDAY, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, -1, Calendar.SATURDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);

		// Same rule as Asia/Ulaanbaatar.
		timeZones[491] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Ulan_Bator", Calendar.MARCH, -1, Calendar.SATURDAY, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, -1, Calendar.SATURDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);

		timeZones[492] = new SimpleTimeZone(8 * ONE_HOUR, "Asia/Urumqi");
		timeZones[493] = new SimpleTimeZone(8 * ONE_HOUR, "Australia/Perth");
		timeZones[494] = new SimpleTimeZone(8 * ONE_HOUR, "Australia/West");
		timeZones[495] = new SimpleTimeZone(8 * ONE_HOUR, "Etc/GMT-8");
		timeZones[496] = new SimpleTimeZone(8 * ONE_HOUR, "Hongkong");
		timeZones[497] = new SimpleTimeZone(8 * ONE_HOUR, "Singapore");

		// Same Saturday rule as Asia/Hovd, at +9 h.
		timeZones[498] = new SimpleTimeZone(9 * ONE_HOUR, "Asia/Choibalsan", Calendar.MARCH, -1, Calendar.SATURDAY, 2 * ONE_HOUR, 0, Calendar.SEPTEMBER, -1, Calendar.SATURDAY, 2 * ONE_HOUR, 0, 1 * ONE_HOUR);

		timeZones[499] = new SimpleTimeZone(9 * ONE_HOUR, "Asia/Dili");
		timeZones[500] = new SimpleTimeZone(9 * ONE_HOUR, "Asia/Jayapura");
		timeZones[501] = new SimpleTimeZone(9 * ONE_HOUR, "Asia/Pyongyang");
		timeZones[502] = new SimpleTimeZone(9 * ONE_HOUR, "Asia/Seoul");
		timeZones[503] = new SimpleTimeZone(9 * ONE_HOUR, "Asia/Tokyo");
		// +9 h switching at 02:00 standard time on the last Sundays of March and October.
		timeZones[504] = new SimpleTimeZone(9 * ONE_HOUR, "Asia/Yakutsk", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);

		timeZones[505] = new SimpleTimeZone(9 * ONE_HOUR, "Etc/GMT-9");
		timeZones[506] = new SimpleTimeZone(9 * ONE_HOUR, "Japan");
		timeZones[507] = new SimpleTimeZone(9 * ONE_HOUR, "Pacific/Palau");

		{
			// Same table as Australia/Adelaide, with longs at +10:30: 1136035800000 and
			// 1167571800000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(9 * ONE_HOUR + 1800000, "Australia/Broken_Hill", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(9 * ONE_HOUR + 1800000, "Australia/Broken_Hill", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(9 * ONE_HOUR + 1800000, "Australia/Broken_Hill", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR)
					}, 
					new int[][] { 
						{ 2006, 0, 0, 0 }, 
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136035800000L, 1167571800000L }
					);
			timeZones[508] = tz;
		}

		// Fixed at +9:30 (34200000 ms) with no daylight rule.
		timeZones[509] = new SimpleTimeZone(9 * ONE_HOUR + 1800000, "Australia/Darwin");
		timeZones[510] = new SimpleTimeZone(9 * ONE_HOUR + 1800000, "Australia/North");

		{
			// Same table as Australia/Adelaide under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(9 * ONE_HOUR + 1800000, "Australia/South", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(9 * ONE_HOUR + 1800000, "Australia/South", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(9 * ONE_HOUR + 1800000, "Australia/South", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR)
					}, 
					new int[][] { 
						{ 2006, 0, 0, 0 }, 
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136035800000L, 1167571800000L }
					);
			timeZones[511] = tz;
		}

		{
			// Same table as Australia/Adelaide under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(9 * ONE_HOUR + 1800000, "Australia/Yancowinna", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(9 * ONE_HOUR + 1800000, "Australia/Yancowinna", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(9 * ONE_HOUR + 1800000, "Australia/Yancowinna", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR)
					}, 
					new int[][] { 
						{ 2006, 0, 0, 0 }, 
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136035800000L, 1167571800000L }
					);
			timeZones[512] = tz;
		}

		// Fixed at +10 h with no daylight rule.
		timeZones[513] = new SimpleTimeZone(10 * ONE_HOUR, "Antarctica/DumontDUrville");
		// +10 h switching at 02:00 standard time on the last Sundays of March and October.
		timeZones[514] = new SimpleTimeZone(10 * ONE_HOUR, "Asia/Sakhalin", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[515] = new SimpleTimeZone(10 * ONE_HOUR, "Asia/Vladivostok", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);

		{
			// Same table as AET under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/ACT", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/ACT", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/ACT", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR)
					}, 
					new int[][] { 
						{ 2006, 0, 0, 0 }, 
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136034000000L, 1167570000000L }
					);
			timeZones[516] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Canberra", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Canberra", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Canberra", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR)
					}, 
					new int[][] { 
						{ 2006, 0, 0, 0 }, 
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136034000000L, 1167570000000L }
					);
			timeZones[517] = tz;
		}

		{
			// Same table as Australia/Hobart, starting on the first Sunday on or after 1 October.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Currie", Calendar.OCTOBER, 1, -1, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Currie", Calendar.OCTOBER, 1, -1, 2 * ONE_HOUR, 1, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Currie", Calendar.OCTOBER, 1, -1, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR)
					}, 
					new int[][] { 
						{ 2006, 0, 0, 0 }, 
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136034000000L, 1167570000000L }
					);
			timeZones[518] = tz;
		}

		// Fixed at +10 h with no daylight rule.
		timeZones[519] = new SimpleTimeZone(10 * ONE_HOUR, "Australia/Lindeman");

		{
			// Same table as AET under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Melbourne", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Melbourne", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Melbourne", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR)
					}, 
					new int[][] { 
						{ 2006, 0, 0, 0 }, 
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136034000000L, 1167570000000L }
					);
			timeZones[520] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/NSW", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/NSW", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/NSW", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR)
					}, 
					new int[][] { 
						{ 2006, 0, 0, 0 }, 
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136034000000L, 1167570000000L }
					);
			timeZones[521] = tz;
		}

		// Fixed at +10 h, matching Australia/Brisbane.
		timeZones[522] = new SimpleTimeZone(10 * ONE_HOUR, "Australia/Queensland");

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Sydney", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Sydney", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Sydney", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR)
					}, 
					new int[][] { 
						{ 2006, 0, 0, 0 }, 
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136034000000L, 1167570000000L }
					);
			timeZones[523] = tz;
		}

		{
			// Same table as Australia/Hobart under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Tasmania", Calendar.OCTOBER, 1, -1, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Tasmania", Calendar.OCTOBER, 1, -1, 2 * ONE_HOUR, 1, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Tasmania", Calendar.OCTOBER, 1, -1, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR)
					}, 
					new int[][] { 
						{ 2006, 0, 0, 0 }, 
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136034000000L, 1167570000000L }
					);
			timeZones[524] = tz;
		}

		{
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Victoria", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Victoria", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR),
						new SimpleTimeZone(10 * ONE_HOUR, "Australia/Victoria", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR)
					}, 
					new int[][] { 
						{ 2006, 0, 0, 0 }, 
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136034000000L, 1167570000000L }
					);
			timeZones[525] = tz;
		}

		// +10 h despite the - in the ID.
		timeZones[526] = new SimpleTimeZone(10 * ONE_HOUR, "Etc/GMT-10");
		timeZones[527] = new SimpleTimeZone(10 * ONE_HOUR, "Pacific/Guam");
		timeZones[528] = new SimpleTimeZone(10 * ONE_HOUR, "Pacific/Port_Moresby");
		timeZones[529] = new SimpleTimeZone(10 * ONE_HOUR, "Pacific/Saipan");
		timeZones[530] = new SimpleTimeZone(10 * ONE_HOUR, "Pacific/Truk");
		timeZones[531] = new SimpleTimeZone(10 * ONE_HOUR, "Pacific/Yap");

		{
			// Raw offset 10 * ONE_HOUR + ONE_HOUR / 2 = 37800000 ms, and the daylight amount is
			// ONE_HOUR / 2 = 1800000 ms, so daylight time is +11 h, not +11:30; switches are at
			// 02:00 wall time. January is in daylight under the first set, so each long is
			// midnight at +11 h: 1136073600000 - 39600000 = 1136034000000.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(10 * ONE_HOUR + ONE_HOUR / 2, "Australia/LHI", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, ONE_HOUR / 2),
						new SimpleTimeZone(10 * ONE_HOUR + ONE_HOUR / 2, "Australia/LHI", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, ONE_HOUR / 2),
						new SimpleTimeZone(10 * ONE_HOUR + ONE_HOUR / 2, "Australia/LHI", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, ONE_HOUR / 2)
					}, 
					new int[][] { 
						{ 2006, 0, 0, 0 }, 
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136034000000L, 1167570000000L }
					);
			timeZones[532] = tz;
		}

		{
			// Same table as Australia/LHI under this ID.
			TimeZone tz = new TimeZoneTable(
					new SimpleTimeZone[] {
						new SimpleTimeZone(10 * ONE_HOUR + ONE_HOUR / 2, "Australia/Lord_Howe", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, ONE_HOUR / 2),
						new SimpleTimeZone(10 * ONE_HOUR + ONE_HOUR / 2, "Australia/Lord_Howe", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, Calendar.APRIL, 1, -1, 2 * ONE_HOUR, 0, ONE_HOUR / 2),
						new SimpleTimeZone(10 * ONE_HOUR + ONE_HOUR / 2, "Australia/Lord_Howe", Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 0, ONE_HOUR / 2)
					}, 
					new int[][] { 
						{ 2006, 0, 0, 0 }, 
						{ 2007, 0, 0, 0 }
					},
					new long[] { 1136034000000L, 1167570000000L }
					);
			timeZones[533] = tz;
		}

		// +11 h switching at 02:00 standard time on the last Sundays of March and October.
		timeZones[534] = new SimpleTimeZone(11 * ONE_HOUR, "Asia/Magadan", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);

		timeZones[535] = new SimpleTimeZone(11 * ONE_HOUR, "Etc/GMT-11");
		// Slots 536 to 540 are fixed at +11 h.
		timeZones[536] = new SimpleTimeZone(11 * ONE_HOUR, "Pacific/Efate");
		timeZones[537] = new SimpleTimeZone(11 * ONE_HOUR, "Pacific/Guadalcanal");
		timeZones[538] = new SimpleTimeZone(11 * ONE_HOUR, "Pacific/Kosrae");
		timeZones[539] = new SimpleTimeZone(11 * ONE_HOUR, "Pacific/Noumea");
		timeZones[540] = new SimpleTimeZone(11 * ONE_HOUR, "Pacific/Ponape");
		// 11 * ONE_HOUR + ONE_HOUR / 2 = 41400000 ms, +11:30, with no daylight rule.
		timeZones[541] = new SimpleTimeZone(11 * ONE_HOUR + ONE_HOUR / 2, "Pacific/Norfolk");
		// Same rule as NST: first Sunday on or after 1 October to first Sunday on or after 15
		// March, at 02:00 standard time.
		timeZones[542] = new SimpleTimeZone(12 * ONE_HOUR, "Antarctica/McMurdo", Calendar.OCTOBER, 1, -1, 2 * ONE_HOUR, 1, Calendar.MARCH, 15, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[543] = new SimpleTimeZone(12 * ONE_HOUR, "Antarctica/South_Pole", Calendar.OCTOBER, 1, -1, 2 * ONE_HOUR, 1, Calendar.MARCH, 15, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		// +12 h switching at 02:00 standard time on the last Sundays of March and October.
		timeZones[544] = new SimpleTimeZone(12 * ONE_HOUR, "Asia/Anadyr", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[545] = new SimpleTimeZone(12 * ONE_HOUR, "Asia/Kamchatka", Calendar.MARCH, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, Calendar.OCTOBER, -1, Calendar.SUNDAY, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[546] = new SimpleTimeZone(12 * ONE_HOUR, "Etc/GMT-12");
		timeZones[547] = new SimpleTimeZone(12 * ONE_HOUR, "Kwajalein");
		// Same rule as NST and Pacific/Auckland.
		timeZones[548] = new SimpleTimeZone(12 * ONE_HOUR, "NZ", Calendar.OCTOBER, 1, -1, 2 * ONE_HOUR, 1, Calendar.MARCH, 15, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		timeZones[549] = new SimpleTimeZone(12 * ONE_HOUR, "Pacific/Auckland", Calendar.OCTOBER, 1, -1, 2 * ONE_HOUR, 1, Calendar.MARCH, 15, -1, 2 * ONE_HOUR, 1, 1 * ONE_HOUR);
		// Slots 550 to 557 are fixed at +12 h.
		timeZones[550] = new SimpleTimeZone(12 * ONE_HOUR, "Pacific/Fiji");
		timeZones[551] = new SimpleTimeZone(12 * ONE_HOUR, "Pacific/Funafuti");
		timeZones[552] = new SimpleTimeZone(12 * ONE_HOUR, "Pacific/Kwajalein");
		timeZones[553] = new SimpleTimeZone(12 * ONE_HOUR, "Pacific/Majuro");
		timeZones[554] = new SimpleTimeZone(12 * ONE_HOUR, "Pacific/Nauru");
		timeZones[555] = new SimpleTimeZone(12 * ONE_HOUR, "Pacific/Tarawa");
		timeZones[556] = new SimpleTimeZone(12 * ONE_HOUR, "Pacific/Wake");
		timeZones[557] = new SimpleTimeZone(12 * ONE_HOUR, "Pacific/Wallis");
		// Raw offset 12 * ONE_HOUR + 45 * 60 * 1000 = 43200000 + 2700000 = 45900000 ms, +12:45.
		// Switches at 02:45 standard (9900000 ms) on the same dates as NST; 02:45 at +12:45 and
		// 02:00 at +12 are both 14:00 UTC the day before, so both zones switch at one instant.
		timeZones[558] = new SimpleTimeZone(12 * ONE_HOUR + 45 * 60 * 1000, "NZ-CHAT", Calendar.OCTOBER, 1, -1, (2 * ONE_HOUR + 45 * 60 * 1000), 1, Calendar.MARCH, 15, -1, (2 * ONE_HOUR + 45 * 60 * 1000), 1, 1 * ONE_HOUR);
		// Same rule as NZ-CHAT.
		timeZones[559] = new SimpleTimeZone(12 * ONE_HOUR + 45 * 60 * 1000, "Pacific/Chatham", Calendar.OCTOBER, 1, -1, (2 * ONE_HOUR + 45 * 60 * 1000), 1, Calendar.MARCH, 15, -1, (2 * ONE_HOUR + 45 * 60 * 1000), 1, 1 * ONE_HOUR);
		// +13 h despite the - in the ID.
		timeZones[560] = new SimpleTimeZone(13 * ONE_HOUR, "Etc/GMT-13");
		timeZones[561] = new SimpleTimeZone(13 * ONE_HOUR, "Pacific/Enderbury");
		// Fixed at +13 h with no daylight rule.
		timeZones[562] = new SimpleTimeZone(13 * ONE_HOUR, "Pacific/Tongatapu");
		// +14 h (50400000 ms), the largest raw offset in the array.
		timeZones[563] = new SimpleTimeZone(14 * ONE_HOUR, "Etc/GMT-14");
		timeZones[564] = new SimpleTimeZone(14 * ONE_HOUR, "Pacific/Kiritimati");

		// Returns the array itself; it was built by this call, so the caller holds the only
		// reference.
		return timeZones;
	}
}
