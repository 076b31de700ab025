/*
 * A full screen that edits a date field's date or time and then returns to the previous screen.
 * editDate or editTime installs a command listener and calls open, which stores the starting date,
 * sets the title and shows the screen. On Ok, the calendar from the screen's
 * DateFieldEditorContent goes to the peer's adjustDate or adjustTime. Every command restores the
 * previous displayable. formatDate and formatTime build month/day/year and 12-hour "h:mm am/pm"
 * strings.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

class DateFieldEditor extends Screen implements IDateFieldEditor {
	/**
	 * Sample string width in the default font plus 10 pixels.
	 */
	static final int DATE_WIDTH = Font.getDefaultFont().getStringWidth("00/00/0000") + 10;
	static final int TIME_WIDTH = Font.getDefaultFont().getStringWidth("00:00 am") + 10;
	
	static final String OK = "Ok";
	static final String CANCEL = "Cancel";
	
	Command fOkayCommand, fCancelCommand;
	Display fDisplay;
	Displayable fPreviousDisplayable;
	DateFieldPeer fDateFieldPeer;

	private int fType;
	private Date fCurrentDate;
	
	/**
	 * Constructor for DateFieldEditor.
	 */
	DateFieldEditor(Display display, Displayable previousDisplayable, DateFieldPeer dateFieldPeer) {
		// Starts with the previous screen's title; open replaces it with the label.
		super(previousDisplayable.fTitle);
		fDisplay = display;
		fPreviousDisplayable = previousDisplayable;
		fDateFieldPeer = dateFieldPeer;
		fOkayCommand = new Command(OK, Command.OK, 0);
		// The listeners treat every command other than Ok like this one and return without saving.
		fCancelCommand = new Command(CANCEL, Command.EXIT, 0);
		_addCommand(fOkayCommand);
		_addCommand(fCancelCommand);
	}

	int getDisplayableType() {
		return fType;
	}

	public void editDate(Date currentDate, TimeZone timeZone, String label) {
		// Value reported by getDisplayableType while a date is being edited.
		fType = 5;
		setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable displayable) {			
			ILogger.defaultLogger.debug("[DateFieldEditor]commandAction,c="+c.getLabel()+",displayble="+displayable.getTitle());
			if (c == fOkayCommand) {
				ILogger.defaultLogger.debug("fpeer="+fPeer+",fDateFieldPeer="+fDateFieldPeer);
				if (fPeer!=null){
					ILogger.defaultLogger.debug("content="+fPeer.fContentComponent);
					if (fPeer.fContentComponent!=null){
						ILogger.defaultLogger.debug("[calendar]="+((DateFieldEditorContent)fPeer.fContentComponent).getCalendar());
					}
				}
				else
					ILogger.defaultLogger.debug("content="+null);

				fDateFieldPeer.adjustDate(((DateFieldEditorContent) fPeer.fContentComponent).getCalendar());					
			}
			// Runs for every command, so both Ok and Cancel leave the editor.
			fDisplay.setCurrent(fPreviousDisplayable);
			}
		});
		open(currentDate, label);
	}

	public void editTime(Date currentDate, TimeZone timeZone, String label) {
		// Value reported by getDisplayableType while a time is being edited.
		fType = 6;
		setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable displayable) {
				if (c == fOkayCommand) {
					fDateFieldPeer.adjustTime(((DateFieldEditorContent) fPeer.fContentComponent).getCalendar());
				}
				fDisplay.setCurrent(fPreviousDisplayable);
			}
		});
		open(currentDate, label);
	}

	private void open(Date currentDate, String label) {
		// Stored before the screen is shown; the content component reads it through getCurrentDate
		// and keeps the current time when it is null.
		fCurrentDate = currentDate;
		setTitle(label);
		fDisplay.setCurrent(this);
	}

	public String formatDate(Calendar calendar) {
		// MONTH is zero-based, so adding 1 makes January 1; the day and month are not zero-padded.
		return new StringBuffer()
			.append(calendar.get(java.util.Calendar.MONTH) - java.util.Calendar.JANUARY + 1)
			.append("/")
			.append(calendar.get(java.util.Calendar.DATE))
			.append("/")
			.append(calendar.get(java.util.Calendar.YEAR))
			.toString();
	}

	public String formatTime(Calendar calendar) {
		// HOUR runs from 0 to 11, so 0 becomes 12; for example, 14:05 gives HOUR 2 and "2:05 pm".
		int hour = calendar.get(java.util.Calendar.HOUR);
		if (hour == 0) {
			hour = 12;
		}
		return new StringBuffer()
			.append(hour)
			.append(":")
			.append(format(calendar.get(java.util.Calendar.MINUTE)))
			.append(" ")
			.append(calendar.get(java.util.Calendar.AM_PM) == java.util.Calendar.AM ? "am" : "pm")
			.toString();	
	}
	
	String format(int n) {
		// Pads to two digits, so 5 becomes "05" and 10 or more stays unchanged.
		return new StringBuffer()
			.append(n < 10 ? "0" : "")
			.append(n)
			.toString();
	}	

	Date getCurrentDate() {
		return fCurrentDate;
	}
}
