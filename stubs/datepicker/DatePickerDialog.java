/*
 * Stand-in for the date-picker dialog of a library that no registry here serves (the app imports
 * it as datepicker.DatePickerDialog, with calendar.CalendarConfig and dates.PickedDate). Written
 * from the app's one caller (ReportVM); it carries only the members that caller uses. The day is
 * picked on the platform's DatePicker, in the Gregorian calendar: ReportVM reads only the picked
 * instant (PickedDate.getTime()) and formats it as a Gregorian date itself.
 */
package datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.GregorianCalendar;

import calendar.CalendarConfig;
import dates.PickedDate;

/**
 * A dialog with a calendar and a confirm button. Each change of the day goes to the date-change
 * listener; the confirm button hands the day shown to the confirm listener. With auto-dismiss on
 * (the default), either closes the dialog; with it off, the dialog stays open until dismissed.
 * The calendar opens on today.
 */
public class DatePickerDialog extends Dialog {

    /** Told each time the user changes the day. */
    public interface OnDateChangeListener {
        void onDateChanged(@NonNull PickedDate date);
    }

    /** Told when the user confirms the day shown. */
    public interface OnConfirmListener {
        void onConfirm(@NonNull PickedDate date);
    }

    private CalendarConfig.SelectionMode selectionMode = CalendarConfig.SelectionMode.Single;
    private boolean autoDismiss = true;
    @Nullable
    private OnDateChangeListener onDateChangeListener;
    @Nullable
    private OnConfirmListener onConfirmListener;

    public DatePickerDialog(@NonNull Context context) {
        super(context);
    }

    /** Sets how many days the user picks; Single, the only mode, picks one. */
    public void setSelectionMode(@NonNull CalendarConfig.SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
    }

    /** Whether a change of day or a confirm closes the dialog. */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setOnDateChangeListener(@Nullable OnDateChangeListener listener) {
        this.onDateChangeListener = listener;
    }

    public void setOnConfirmListener(@Nullable OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    /** Lays out the calendar and the confirm button, opened on today, and returns this dialog. */
    public DatePickerDialog build() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        Calendar today = new GregorianCalendar();
        DatePicker picker = new DatePicker(context);
        picker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH), (view, year, month, dayOfMonth) -> {
                    if (onDateChangeListener != null) {
                        onDateChangeListener.onDateChanged(new PickedDate(year, month, dayOfMonth));
                    }
                    if (autoDismiss) {
                        dismiss();
                    }
                });
        root.addView(picker, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(pickedDate(picker));
            }
            if (autoDismiss) {
                dismiss();
            }
        });
        root.addView(confirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        return this;
    }

    /** Closes the dialog and lets go of its listeners. */
    public void release() {
        dismiss();
        onDateChangeListener = null;
        onConfirmListener = null;
    }

    private static PickedDate pickedDate(DatePicker picker) {
        return new PickedDate(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
    }
}
