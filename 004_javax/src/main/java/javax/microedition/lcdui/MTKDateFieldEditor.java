/*
 * Edits a DateField's date or time through native calendar and time pickers. Each edit pauses the
 * Display, paints the picker on the display peer's handle, then pumps VM events until the picker
 * finishes or the device, entity or serial thread stops. Valid input is fetched into the shared
 * _currentDate calendar and handed back to the DateFieldPeer. The Display is unpaused only if
 * everything was still running when the loop ended. An optional wrapped IDateFieldEditor handles
 * time editing when the FTO style is off, and it handles formatting whenever it is present.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.DisplayAccess;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.lang.Entity;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MTKDateFieldEditor implements IDateFieldEditor{
	private IDateFieldEditor _dateFieldEditor;
	private Display _display;
	private DateFieldPeer _dateFieldPeer;
	private Calendar _currentDate;

	/**
	 * The wrapped editor takes over editTime when the FTO style is off, and takes over both format
	 * methods.
	 */
	public MTKDateFieldEditor (Display display,
			DateFieldPeer peer,
			IDateFieldEditor editor){
		this(display, peer);
		_dateFieldEditor = editor;
	}
	public MTKDateFieldEditor (Display display,
			DateFieldPeer peer){
		// _currentDate persists across calls, so a null date reopens the editor on the last value.
		// It is in the field's zone, the one the peer applies the edited fields in.
		_currentDate = peer.fDateField.getCalendar();
		_display = display;
		_dateFieldPeer = peer; 
	}

	// IDateFieldEditor, open MTK editor for Date selection
	public void editDate(final Date date, final TimeZone defaultTimeZone, String label) {
		ILogger.defaultLogger.debug ("Date=" + date);
		System.out.println("_currentDate=" + _currentDate);
		if (date != null){
			_currentDate.setTime(date);
		}
		// Date editing never goes to the wrapped editor; it always uses the native calendar
		// picker.
		editDateInternal();
	}
	
	// IDateFieldEditor, open MTK editor for Time selection; the MTK editor is always used in FTO style
	public void editTime(final Date date, final TimeZone defaultTimeZone, String label) {
		ILogger.defaultLogger.debug ("Time=" + date + ", " + "isFto=" + UIStyleController.isUsedFTOStyleComponent());
		// Delegates only when a wrapped editor was given and the FTO style is off. Otherwise the
		// native time picker is seeded from date, if it is non-null.
		if (_dateFieldEditor != null && !UIStyleController.isUsedFTOStyleComponent()){
			_dateFieldEditor.editTime(date, defaultTimeZone, label);
		}else{
			if (date != null){
				_currentDate.setTime(date);
			}
			editTimeInternal();
		}
	}
	// IDateFieldEditor
	public String formatDate(final Calendar date) {
		// In the fallback, MONTH is zero-based with JANUARY as 0. For day 5 of March, MONTH is 2
		// and prints as 2 - 0 + 1 = 3, giving "3/5/" followed by the year.
		if (_dateFieldEditor != null)
			return _dateFieldEditor.formatDate(date);
		else
			return (date.get(Calendar.MONTH) - Calendar.JANUARY + 1) + "/" +
			date.get(Calendar.DATE) + "/" +
			date.get(Calendar.YEAR);
	}
	
	// IDateFieldEditor
	public String formatTime(final Calendar date) {
		if (_dateFieldEditor != null)
			return _dateFieldEditor.formatTime(date);
		else {
			// HOUR runs 0–11, so noon and midnight give 0, which is shown as 12. For 13:05, HOUR
			// is 1 and AM_PM is PM, giving "1:05 pm".
			int h = date.get(Calendar.HOUR);
			if (h == 0) h = 12;
			return h + ":" + format(date.get(Calendar.MINUTE)) + " " +
			((date.get(Calendar.AM_PM) == Calendar.AM) ? "am" : "pm");
		}
	}
	/**
	 * Pads only values 0–9 with a leading zero: 7 becomes "07" and 42 stays "42".
	 */
	String format(int i) {
		return (i < 10 ? "0" : "") + i;
	}
	
	// open calendar edit UI for DateField
	private void editDateInternal(){
		// Pauses the Display before the native picker is painted. The matching unpause happens
		// only on the normal exit path.
		DisplayAccess.callPauseSetCurrent(_display);
		final int year = _currentDate.get(Calendar.YEAR);
		final int month = _currentDate.get(Calendar.MONTH );
		final int date = _currentDate.get(Calendar.DATE);
		final int handle = _display.fPeer.fHandle;
		callCalendarPaint(year, month, date, handle);

		final MidletEntity entity = (MidletEntity)Entity.getCurrentEntity();
		// Pumps Device.processVMEvent on the calling thread until the picker reports finished. If
		// the device loop stops, the entity terminates or its serial thread stops, the result is
		// dropped and the Display stays paused.
		while (Device.gRunning && !entity.isTerminated() &&
				entity.fSerialThreadRunning && !callCalendarIsFinished(handle)) {
			Device.processVMEvent();
		}
		if (Device.gRunning && !entity.isTerminated() &&
				entity.fSerialThreadRunning) {
			if (callCalendarIsValidate(handle)){
				// callCalendarPaint received Calendar's zero-based month, and the fetched month is
				// written back to Calendar.MONTH unchanged.
				int[] dateOut = new int[3];
				dateOut[0] = 0;
				dateOut[1] = 0;
				dateOut[2] = 0;
				
				callCalendarFetchDate(dateOut, handle);
    			_currentDate.set(Calendar.YEAR, dateOut[0]);
    			_currentDate.set(Calendar.MONTH, dateOut[1]);
    			_currentDate.set(Calendar.DATE, dateOut[2]);
    			_dateFieldPeer.adjustDate(_currentDate);
			}
			DisplayAccess.callUnpauseSetCurrent(_display);
		}
	}

private native void callCalendarPaint(int year, int month, int date, int handle);
private native boolean callCalendarIsFinished(int handle);
private native boolean callCalendarIsValidate(int handle);
private native void callCalendarFetchDate(int[] dateOut, int handle);

	// open time edit UI for DateField
	private void editTimeInternal(){
		DisplayAccess.callPauseSetCurrent(_display);
		// Uses HOUR_OF_DAY (0–23), unlike the 12-hour HOUR that formatTime uses.
		final int hour = _currentDate.get(Calendar.HOUR_OF_DAY);
		final int minute = _currentDate.get(Calendar.MINUTE );
		final int second = _currentDate.get(Calendar.SECOND);
		final int handle = _display.fPeer.fHandle;
		callTimePaint(hour, minute, second,  handle);

		final MidletEntity entity = (MidletEntity)Entity.getCurrentEntity();
		// Follows the same loop and exit rules as editDateInternal.
		while (Device.gRunning && !entity.isTerminated() &&
				entity.fSerialThreadRunning && !callTimeIsFinished(handle)) {
			Device.processVMEvent();
		}
		if (Device.gRunning && !entity.isTerminated() &&
				entity.fSerialThreadRunning) {
			if (callTimeIsValidate(handle)){
				int[] timeOut = new int[3];
				timeOut[0] = 0;
				timeOut[1] = 0;
				timeOut[2] = 0;
				
				// Returns hour, minute and second in that order. Only those three fields are set,
				// so the calendar's date part is kept.
				callTimeFetchDate(timeOut, handle);
    			_currentDate.set(Calendar.HOUR_OF_DAY, timeOut[0]);
    			_currentDate.set(Calendar.MINUTE, timeOut[1]);
    			_currentDate.set(Calendar.SECOND, timeOut[2]);
    			_dateFieldPeer.adjustTime(_currentDate);
			}
			DisplayAccess.callUnpauseSetCurrent(_display);
		}
	}
	private native void callTimePaint(int hour, int minute, int second, int handle);
	private native boolean callTimeIsFinished(int handle);
	private native boolean callTimeIsValidate(int handle);
	private native void callTimeFetchDate(int[] timeOut, int handle);
}
