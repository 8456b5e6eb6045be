/*
 * Stand-in for the picked-date type of a date-picker library that no registry here serves (the
 * app imports it as dates.PickedDate). Written from the app's one caller (ReportVM), which reads
 * only getTime().
 */
package dates;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Date;

/** A day the user picked in a DatePickerDialog. */
public final class PickedDate {

    private final int year;
    private final int month;
    private final int dayOfMonth;

    /**
     * The day with its Gregorian year, month (0 for January, as java.util.Calendar counts) and day
     * of the month.
     */
    public PickedDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    /** Returns the start (00:00) of the picked day in the default time zone. */
    public Date getTime() {
        Calendar calendar = new GregorianCalendar();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        return calendar.getTime();
    }
}
