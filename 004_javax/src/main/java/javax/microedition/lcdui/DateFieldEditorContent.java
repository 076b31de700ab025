package javax.microedition.lcdui;

import java.util.Calendar;
import java.util.Date;

abstract class DateFieldEditorContent extends Scrollable {
	protected Calendar fCalendar;
	
	/**
	 * Constructor for DateFieldEditorContent.
	 * @param parent
	 */
	DateFieldEditorContent(Composite parent) {
		super(parent);
		// The date comes from DateFieldEditor.open. If it is null, the calendar keeps the current
		// time in the default zone.
		Date currentDate = ((DateFieldEditor)getDisplayable()).getCurrentDate();
		fCalendar = Calendar.getInstance();
		if (currentDate != null)
			fCalendar.setTime(currentDate);
	}

	/**
	 * Left empty so no ticker is created.
	 */
	void createTicker() {
	}

	abstract Calendar getCalendar();
}
