/*
 * Edits the date or time part of a Date, given a default TimeZone and a label, and formats a
 * Calendar as date or time text.
 */
package javax.microedition.lcdui;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public interface IDateFieldEditor {
    void editDate(Date date, TimeZone defaultTimeZone, String label);

    void editTime(Date date, TimeZone defaultTimeZone, String label);

    public String formatDate(Calendar calendar);

    public String formatTime(Calendar calendar);
}
