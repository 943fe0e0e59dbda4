/*
 * Stand-in for Ibotta's SupportedDatePickerDialog (com.ibotta:support-picker-dialogs, which no
 * registry serves here): the platform's date picker dialog under the library's names.
 */
package com.ibotta.android.support.pickerdialogs;

import android.app.DatePickerDialog;
import android.content.Context;

public class SupportedDatePickerDialog extends DatePickerDialog {
    public interface OnDateSetListener extends DatePickerDialog.OnDateSetListener {
    }

    public SupportedDatePickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, themeResId, listener, year, month, dayOfMonth);
    }
}
