package java.util;

/**
 * A zone whose rules changed over the years. zones holds the rule sets earliest first: zones[i]
 * is in force before change i, the last one from the last change on. Each change is given as
 * {year, month, day, time of day in ms} in the zone's local time (day 0 stands for the start of
 * the month) and, at the same index of times, as UTC milliseconds.
 */
final class TimeZoneTable extends TimeZone {
	private final SimpleTimeZone[] zones;
	private final int[][] changes;
	private final long[] times;

	TimeZoneTable(SimpleTimeZone[] zones, int[][] changes, long[] times) {
		this.zones = zones;
		this.changes = changes;
		this.times = times;
		setID(zones[0].getID());
	}

	/**
	 * The rule set in force at the given UTC time.
	 */
	private SimpleTimeZone zoneAt(long time) {
		int i = 0;
		while (i < times.length && time >= times[i])
			i++;
		return zones[i];
	}

	/**
	 * The rule set in force at the given local date and time.
	 */
	private SimpleTimeZone zoneAt(int year, int month, int day, int millis) {
		int i = 0;
		while (i < changes.length && compare(new int[] {year, month, day, millis}, changes[i]) >= 0)
			i++;
		return zones[i];
	}

	private static int compare(int[] date, int[] change) {
		for (int i = 0; i < date.length; i++)
			if (date[i] != change[i])
				return date[i] < change[i] ? -1 : 1;
		return 0;
	}

	public int getOffset(int era, int year, int month, int day, int dayOfWeek, int millis) {
		SimpleTimeZone zone = era == GregorianCalendar.BC ? zones[0] : zoneAt(year, month, day, millis);
		return zone.getOffset(era, year, month, day, dayOfWeek, millis);
	}

	public int getOffset(long date) {
		return zoneAt(date).getOffset(date);
	}

	/**
	 * The offset of the rules now in force, the last ones.
	 */
	public int getRawOffset() {
		return zones[zones.length - 1].getRawOffset();
	}

	public void setRawOffset(int offset) {
		for (int i = 0; i < zones.length; i++)
			zones[i].setRawOffset(offset);
	}

	public boolean useDaylightTime() {
		return zones[zones.length - 1].useDaylightTime();
	}

	public boolean inDaylightTime(Date date) {
		return zoneAt(date.getTime()).inDaylightTime(date);
	}
}
