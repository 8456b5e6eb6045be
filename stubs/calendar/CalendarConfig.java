/*
 * Stand-in for the calendar settings of a date-picker library that no registry here serves (the
 * app imports it as calendar.CalendarConfig). Written from the app's one caller (ReportVM), so it
 * holds only what that caller uses: the selection mode.
 */
package calendar;

/** Settings of the calendar a DatePickerDialog shows. */
public final class CalendarConfig {

    private CalendarConfig() {
    }

    /** How many days the user picks. */
    public enum SelectionMode {
        /** One day. */
        Single
    }
}
