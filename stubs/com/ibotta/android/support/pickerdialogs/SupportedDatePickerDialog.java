/*
 * Stand-in for Ibotta's support-pickerdialogs SupportedDatePickerDialog (no registry serves it):
 * the members PchFormTextInputLayout calls, handed on to the platform DatePickerDialog.
 */
package com.ibotta.android.support.pickerdialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class SupportedDatePickerDialog extends DatePickerDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    public SupportedDatePickerDialog(Context context, int themeResId, final OnDateSetListener listener,
                                     int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId, listener == null ? null : listener::onDateSet, year, monthOfYear, dayOfMonth);
    }
}
