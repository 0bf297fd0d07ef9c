/*
 * Stand-in for the date picker library, which no registry here serves; written from the app's
 * calls alone. A dialog fragment over the platform's date picker: the user picks a date within
 * the year range, and Ok reports it to the listener with this fragment as the view, so
 * view.getTag() is the tag given to show(). Months count from 0, as the platform counts them.
 */
package com.oginotihiro.datepicker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year, month, day;
    private int minYear = 1900, maxYear = 2100;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = month;
        dialog.day = day;
        return dialog;
    }

    /** The platform picker gives no haptic feedback of its own, so there is nothing to turn off. */
    public void setVibrate(boolean vibrate) {
    }

    /** A day is taken only with Ok, so a tap on a day never closes the picker. */
    public void setCloseOnSingleTapDay(boolean closeOnSingleTapDay) {
    }

    public void setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(requireContext(),
                (picker, pickedYear, pickedMonth, pickedDay) -> {
                    year = pickedYear;
                    month = pickedMonth;
                    day = pickedDay;
                    if (listener != null) {
                        listener.onDateSet(this, pickedYear, pickedMonth, pickedDay);
                    }
                }, year, month, day);
        Calendar min = Calendar.getInstance();
        min.set(minYear, Calendar.JANUARY, 1, 0, 0, 0);
        Calendar max = Calendar.getInstance();
        max.set(maxYear, Calendar.DECEMBER, 31, 23, 59, 59);
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        return dialog;
    }
}
