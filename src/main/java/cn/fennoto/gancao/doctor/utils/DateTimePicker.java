/*
 * Builds a row of an hour wheel (0–23), a colon and a minute wheel (0–59) in code, sets both to a
 * start time chosen by the key, then attaches one shared change handler to both wheels. The
 * handler reads both wheels on every change, so the listener always gets the full time, with the
 * minute as a two-digit string.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Hour and minute wheels for a schedule time; starts at the default time of the slot named by
 * the key (see TimePickerDialog2) and reports each change.
 */
public class DateTimePicker extends LinearLayout {
    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimePicker picker, int hour, String min);
    }

    /**
     * Minute labels "00" to "59". The index equals the wheel value, so value 5 is shown and
     * reported as "05".
     */
    private static final String[] MINUTES = new String[60];

    static {
        for (int i = 0; i < 60; i++) MINUTES[i] = (i < 10 ? "0" : "") + i;
    }

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private OnDateTimeChangedListener listener;

    public DateTimePicker(Context context, String key) {
        super(context);
        setGravity(Gravity.CENTER);
        hourPicker = new NumberPicker(context);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker = new NumberPicker(context);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setDisplayedValues(MINUTES);
        addView(hourPicker);
        TextView colon = new TextView(context);
        colon.setText(":");
        addView(colon);
        addView(minutePicker);

        // Any key not matched below, null included, starts at 8:00. "morningEnd" gives 11:30 and
        // "nightStart" gives 18:00.
        int hour = 8;
        int minute = 0;
        if ("morningEnd".equals(key)) {
            hour = 11;
            minute = 30;
        } else if ("middayStart".equals(key)) {
            hour = 13;
            minute = 30;
        } else if ("middayEnd".equals(key)) {
            hour = 16;
            minute = 30;
        } else if ("nightStart".equals(key)) {
            hour = 18;
        } else if ("nightEnd".equals(key)) {
            hour = 21;
        }
        // The values are set before the handlers are attached, so the start time is never reported
        // to the listener.
        hourPicker.setValue(hour);
        minutePicker.setValue(minute);
        // Changes made before a listener is set are dropped, not replayed later.
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> {
            if (listener != null) {
                listener.onDateTimeChanged(this, hourPicker.getValue(), MINUTES[minutePicker.getValue()]);
            }
        };
        hourPicker.setOnValueChangedListener(onChange);
        minutePicker.setOnValueChangedListener(onChange);
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        this.listener = listener;
    }
}
