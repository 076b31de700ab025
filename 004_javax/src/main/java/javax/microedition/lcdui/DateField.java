package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateField extends Item {
	public static final int DATE = 1;
	public static final int TIME = 2;
	public static final int DATE_TIME = 3;
	// Package private fields
	Date fDate;
	int fInputMode;
	TimeZone fTimeZone;
	DateFieldPeer fPeer;
	
	/**
	 * Milliseconds in a day: 86,400,000.
	 */
	private static final long ONE_DAY_MILLI=24*60*60*1000;
	
	/**
	 * Midnight of 1970-01-01 in the field's time zone, as epoch milliseconds. TIME values must
	 * fall within one day of it.
	 */
	private long zeroEpochInTimeZone;
	
	public DateField(String label, int mode) {
		this(label, mode, null);
	}

	public DateField(String label, int mode, TimeZone timeZone) {
		super(label);
		setInputMode(mode);
		fTimeZone = timeZone;
		init();
	}
	
	/**
	 * Runs after fTimeZone is assigned, so the reference midnight uses the field's zone.
	 */
	private void init() {
		// Compute the GMT milli seconds relative to the 
		// time zone of the epoch (Jan 1st 1970 00:00:00)
		Calendar calendar=getCalendar();
		// set the date/time to a standard time so that 
		// we can do a time comparison later
		calendar.set(java.util.Calendar.MONTH, java.util.Calendar.JANUARY);
		calendar.set(java.util.Calendar.DATE, 1);
		calendar.set(java.util.Calendar.YEAR, 1970);
		calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
		calendar.set(java.util.Calendar.MINUTE, 0);
		calendar.set(java.util.Calendar.SECOND, 0);
		calendar.set(java.util.Calendar.MILLISECOND, 0);	
		zeroEpochInTimeZone=calendar.getTime().getTime();
	}
	/**
	 * Get the date
	 * @return A date or null (if not specifid)
	 */
	public Date getDate() {
		synchronized (Device.gDisplayableLock) {
			// We have not have a peer yet
			Date date=fDate;
			// When a peer exists it holds the live value, not fDate.
			if (fPeer!=null) {
				// Get the date from the peer
				date=fPeer.getDate();
			}			
			return adjustDate(date);
		}
	}

	/**
	 * Null gives null. DATE clears the time of day. TIME moves the value to 1970-01-01 and clears
	 * seconds. DATE_TIME clears seconds and milliseconds only.
	 */
	Date adjustDate(Date date){
		if (date!=null){
			// depending on the input mode, it should zero out 
			// the seconds, millisecond, minute, hours, day
			Calendar calendar=getCalendar();
			calendar.setTime(date);

			if (this.fInputMode == DATE){
				calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
				calendar.set(java.util.Calendar.MINUTE, 0);
				calendar.set(java.util.Calendar.SECOND, 0);
				calendar.set(java.util.Calendar.MILLISECOND, 0);
				date= calendar.getTime();
			} 
			else if (this.fInputMode==TIME){
				// Calculate the GMT milli-second
				long currentTime=date.getTime();
				// A TIME value more than a day away from the reference midnight becomes null.
				if (Math.abs(zeroEpochInTimeZone - currentTime)>ONE_DAY_MILLI){
					date=null;
				}
				else {
					// Set the year,month,day
					calendar.setTime(date);
					calendar.set(java.util.Calendar.MONTH, java.util.Calendar.JANUARY);
					calendar.set(java.util.Calendar.DATE, 1);
					calendar.set(java.util.Calendar.YEAR, 1970);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(java.util.Calendar.MILLISECOND, 0);
					date=calendar.getTime();
				} 

			}
			else { // it is DATE_TIME
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				date= calendar.getTime();
			}
		}
		return date;
	}
	void updateDate(Date date) {
		ILogger.defaultLogger.debug("[DateField]updateDate,date="+date);
		fDate = date;
		try {
			notifyStateChanged();
		}catch (IllegalStateException e) {
			ILogger.defaultLogger.debug("error in notifyStateChanged");
		}

	}
	Calendar getCalendar() {
		return fTimeZone == null ? Calendar.getInstance() : Calendar.getInstance(fTimeZone);
	}
	
	/**
	 * Get the input mode of the date field
	 * @return The date field input mode
	 */
	public int getInputMode() {
		synchronized (Device.gDisplayableLock) {
			return fInputMode;
		}
	}
	
	public void setDate(Date date) {
		synchronized (Device.gDisplayableLock) {
			// The value is normalized for the current mode before it is stored and passed to the
			// peer.
			fDate=adjustDate(date);
			
			if (fPeer!=null) {
				// Set the date in the peer
				fPeer.setDate(fDate);
			}
		}	
		
	}
	public void setInputMode(int inputMode) {
		synchronized (Device.gDisplayableLock) {
			// Only DATE, TIME and DATE_TIME are accepted. Setting the same mode again returns
			// without touching the peer.
			if (inputMode < DATE || inputMode > DATE_TIME)
				throw new IllegalArgumentException("DateField.setInputMode.InvalidInputMode");
			else if (fInputMode == inputMode)
				return;
			fInputMode = inputMode;
			if (fPeer != null)
				fPeer.updateInputMode();
		}
	}
	int getType() {
		return Item.TYPE_DATEFIELD;
	}
	int getHAlignment() {
		// Alignment is honored only when LAYOUT_2 is set; otherwise the field is left aligned.
		if ((fLayout & Item.LAYOUT_2) != 0)
			return super.getHAlignment();
		else
			return LAYOUT_LEFT;
	}
	ItemComponent getItemComponent() {
		if (fPeer == null)
			return null;
		return (ItemComponent)fPeer.fParent;
	}
	

}
