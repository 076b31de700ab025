package javax.microedition.lcdui;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;

/**
 * Peer that shows a DateField as a date button and a time button and opens the editor when one is
 * fired. While it exists, the owner's fPeer points back to it; dispose clears that link.
 */
class DateFieldPeer extends Composite implements IButtonListener
{
	// our owner
	DateField fDateField;
	IDateFieldEditor fDateFieldEditor;

	// our date & time buttons
	DateButton fDateButton, fTimeButton;

	DateFieldPeer(Composite aParent, DateField aDateField)
	{
		super(aParent);
		fDateField = aDateField;
		
		fDateFieldEditor = new DateFieldEditor(fDateField.getScreen().getDisplay(), fDateField.getScreen(), this);
		// With the MTK calendar style, the default editor is wrapped by the MTK one, not replaced.
		if (UIStyleController.isUsedMTKCalendar()) 
			fDateFieldEditor = new MTKDateFieldEditor(fDateField.getScreen().getDisplay(), this, fDateFieldEditor);
		fDateField.fPeer = this;

		fDateButton = new DateButton(this);
		fTimeButton = new DateButton(this);

		fDateButton.setListener(this);
		fTimeButton.setListener(this);

		refreshCachedValues();
	}

	void dispose()
	{
		super.dispose();
		fDateField.fPeer = null;
	}
	
	//---------------------------------------------
	// OVERRIDES
	//---------------------------------------------

	// center buttons vertically
	void layout()
	{
		super.layout();

		int h = fDateButton.getHeight();
		// Width needed to fit both buttons side by side with a 6-pixel gap. For example, 60 and 40
		// wide buttons need 106.
		int w = fDateButton.fWidth + fTimeButton.fWidth + 6;
		int y = 0;

		// might get wrapped if we don't have enough room
		if (((ItemComponent)fParent).getContentWidth() < w)
			h = h * 2 + 2;

		if ((fDateField.fLayout & Item.LAYOUT_VCENTER) == Item.LAYOUT_VCENTER)
			y = (fHeight - h) / 2;
		else if ((fDateField.fLayout & Item.LAYOUT_BOTTOM) > 0)
			y = fHeight - h;

		// Offsets are added to the positions set by super.layout(), so this must run after it.
		fDateButton.fY += y;
		fTimeButton.fY += y;
	}

	//---------------------------------------------
	// PROVATE METHODS
	//---------------------------------------------

	// updates label of our child buttons
	void refreshCachedValues()
	{		
		// cal stays null when no date is set, and the buttons then show the "Date" and "Time"
		// placeholder labels.
		Calendar cal = null;

		if (fDateField.fDate != null)
		{
			cal = fDateField.getCalendar();
			cal.setTime(fDateField.fDate);
		}
		
		// Any mode other than these three leaves button text and visibility unchanged.
		switch (fDateField.fInputMode)
		{
			case DateField.DATE:
				fDateButton.setText(formatDate(cal));
				fDateButton.show();
				fTimeButton.hide();
				break;

			case DateField.TIME:
				fTimeButton.setText(formatTime(cal));
				fDateButton.hide();
				fTimeButton.show();
				break;

			case DateField.DATE_TIME:
				fDateButton.setText(formatDate(cal));
				fTimeButton.setText(formatTime(cal));
				fDateButton.show();
				fTimeButton.show();
				break;
		}
	}

	void setDate(Date aDate)
	{
		refreshCachedValues();
		repaint();
	}

	void updateInputMode()
	{
		refreshCachedValues();
		invalidate();
	}
	
	//---------------------------------------------
	// VIRTUAL METHODS
	//---------------------------------------------

	Date getDate()
	{
		return fDateField.fDate;
	}

	TimeZone getTimeZone()
	{
		return fDateField.fTimeZone;
	}

	// component type id of a date field
	int getType()
	{
		return Item.TYPE_DATEFIELD;
	}

	// format a date
	private String formatDate(Calendar aDate)
	{
		if (aDate == null)
			return "Date"; //$NON-NLS-1$
		
		aDate.setTime(fDateField.fDate);
		return fDateFieldEditor.formatDate(aDate);
	}

	// format a time
	private String formatTime(Calendar aDate)
	{
		if (aDate == null)
			return "Time"; //$NON-NLS-1$
		
		aDate.setTime(fDateField.fDate);
		return fDateFieldEditor.formatTime(aDate);
	}

	//---------------------------------------------
	// PUBLIC METHODS
	//---------------------------------------------

	int getMinimumHeight()
	{
		return DateButton.MIN_HEIGHT;
	}

	int getMinimumWidth()
	{
		switch (fDateField.fInputMode)
		{
			case DateField.DATE:
				return DateButton.DATE_WIDTH;
			case DateField.TIME:
				return DateButton.TIME_WIDTH;
			default:
				// DATE_TIME and any other mode use both widths plus the same 6-pixel gap that
				// layout uses.
				return DateButton.DATE_WIDTH + 6 + DateButton.TIME_WIDTH;
		}
	}

	int getPreferredHeight()
	{
		int h = getMinimumHeight();

		switch (fDateField.fInputMode)
		{
			case DateField.DATE:
			case DateField.TIME:
				break;

			default:
				// if DATE and TIME buttons are going to be stacked...
				int w = fDateButton.fWidth + fTimeButton.fWidth + 6;
				if (((ItemComponent)fParent).getContentWidth() < w)
					h = h * 2 + 2;
				break;
		}

		return h;
	}

	int getPreferredWidth()
	{
		return getMinimumWidth();
	}

	//---------------------------------------------
	// EVENT HANDLERS
	//---------------------------------------------

	private void adjustDate()
	{
		fDateFieldEditor.editDate(getDate(), getTimeZone(), fDateField.getLabel());
	}

	private void adjustTime()
	{
		fDateFieldEditor.editTime(getDate(), getTimeZone(), fDateField.getLabel());
	}

	void adjustDate(Calendar aDate)
	{
		Calendar temp = fDateField.getCalendar();

		if (fDateField.fDate != null)
			temp.setTime(getDate());

		// The date is first reset to 1 January of the leap year 1976. That way no invalid mix
		// forms while the year, month and day are set one at a time, such as day 31 in a 30-day
		// month or 29 February.
		temp.set(Calendar.DATE, 1); // we must avoid bogus dates
		temp.set(Calendar.MONTH, 0); // when setting day
		temp.set(Calendar.YEAR, 1976);

		// In TIME mode only hour and minute matter; the date is fixed
		// at 1 January 1970.
		if (fDateField.fInputMode == DateField.TIME)
		{
			// Unlike adjustTime, the time of day is also cleared here, giving midnight on 1
			// January 1970.
			temp.set(Calendar.MINUTE, 0);
			temp.set(Calendar.HOUR_OF_DAY, 0);
			temp.set(Calendar.DATE, 1); // we must avoid bogus dates
			temp.set(Calendar.MONTH, 0); // when setting day
			temp.set(Calendar.YEAR, 1970);
		}
		else
		{
			// Only year, month and day are taken from aDate. The time of day comes from the
			// current date, or the calendar's own value when there is no date.
			temp.set(Calendar.YEAR, aDate.get(Calendar.YEAR));
			temp.set(Calendar.MONTH, aDate.get(Calendar.MONTH));
			temp.set(Calendar.DATE, aDate.get(Calendar.DATE));
		}

		// The new value goes through the owner's adjustDate before it is stored.
		fDateField.updateDate(fDateField.adjustDate(temp.getTime()));

		refreshCachedValues();
		invalidate();
	}

	void adjustTime(Calendar aDate)
	{
		Calendar temp = fDateField.getCalendar();

		if (fDateField.fDate != null)
			temp.setTime(getDate());
		
		// Only hour and minute are copied. The other fields keep the current date's values.
		temp.set(Calendar.MINUTE, aDate.get(Calendar.MINUTE));
		temp.set(Calendar.HOUR_OF_DAY, aDate.get(Calendar.HOUR_OF_DAY));

		// In TIME mode only hour and minute matter; the date is fixed
		// at 1 January 1970.
		if (fDateField.fInputMode == DateField.TIME)
		{
			temp.set(Calendar.DATE, 1); // we must avoid bogus dates
			temp.set(Calendar.MONTH, 0); // when setting day
			temp.set(Calendar.YEAR, 1970);
		}

		fDateField.updateDate(fDateField.adjustDate(temp.getTime()));

		refreshCachedValues();
		invalidate();
	}

	// get called when we are losing focus
	void traverseOut()
	{
		// Pressed and highlighted states are cleared so neither button is still drawn pressed
		// after focus leaves.
		fDateButton.fHighlighted = fDateButton.fPressed = false;
		fTimeButton.fHighlighted = fTimeButton.fPressed = false;
		super.traverseOut();
	}

	public void buttonFired(ButtonWidget aButton)
	{
		// Re-entry guard. A fire that arrives while the editor call is still running is ignored.
		if (fKeyPressedExcution)
			return;
		fKeyPressedExcution = true;
		
		// the button got fired, deal with it
		if (aButton == fDateButton)
			adjustDate();
		else if (aButton == fTimeButton)
			adjustTime();
		
		fKeyPressedExcution = false;
	}
	
	// get requested component
	Component getComponentAt(int aX, int aY)
	{
		Component c;

		// search through children components
		for (Enumeration e = fComponents.elements(); e.hasMoreElements();)
		{
			c = (Component)e.nextElement();

			// Hidden buttons are skipped, so in DATE-only or TIME-only mode the hidden one never
			// takes input.
			if (c.contains(toChildX(c, aX), toChildY(c, aY)))
				if (c.isShown())
					return c;
		}

		return null;
	}
}
