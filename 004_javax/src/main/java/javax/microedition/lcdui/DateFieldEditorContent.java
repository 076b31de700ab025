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
		// time. The calendar is in the field's zone, the one the peer applies the edited fields in.
		Date currentDate = ((DateFieldEditor)getDisplayable()).getCurrentDate();
		fCalendar = ((DateFieldEditor)getDisplayable()).fDateFieldPeer.fDateField.getCalendar();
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
