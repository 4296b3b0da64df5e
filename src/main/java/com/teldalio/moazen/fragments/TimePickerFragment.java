/*
 * Shows a time picker dialog that starts at the current local hour and minute, uses the device's
 * 24-hour setting, and delivers the chosen time to the parent fragment.
 */
package com.teldalio.moazen.fragments;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment {
    public TimePickerFragment() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);


        // The parent fragment is the only callback target; if it does not implement
        // OnTimeSetListener, including when there is no parent fragment, creating the dialog
        // throws.
        if (getParentFragment() instanceof TimePickerDialog.OnTimeSetListener) {
            return new TimePickerDialog(getActivity(),
                    (TimePickerDialog.OnTimeSetListener) getParentFragment(), hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
        } else {
            throw new IllegalStateException("Fragment should implement OnTimeSetListener");
        }
    }
}
