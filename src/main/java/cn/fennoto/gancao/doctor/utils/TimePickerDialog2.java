/*
 * An alert dialog wrapping a DateTimePicker to set the start or end time of a morning, midday or
 * night period, chosen by a key such as "morningStart". The key sets the starting hour and minute,
 * and the picker's change callback overwrites them. The 设置 button passes the current values to the
 * OnConfirmListener.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class TimePickerDialog2 extends AlertDialog {
    /**
     * The six keys the constructor recognises; only the morning start key is public.
     */
    public final String KEY_MORNING_START = "morningStart";
    private final String KEY_MORNING_END = "morningEnd";
    private final String KEY_MIDDAY_START = "middayStart";
    private final String KEY_MIDDAY_END = "middayEnd";
    private final String KEY_NIGHT_START = "nightStart";
    private final String KEY_NIGHT_END = "nightEnd";
    private DateTimePicker timePicker;
    private String selectedKey;
    private int hour;
    /**
     * The minute is held as text such as "00" or "30", while the hour is an int.
     */
    private String minute;
    private OnConfirmListener listener;

    /**
     * The two protected constructors create no picker and set no buttons or defaults.
     */
    protected TimePickerDialog2(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected TimePickerDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TimePickerDialog2(Context context, String key) {
        super(context);
        this.selectedKey = key;
        timePicker = new DateTimePicker(context, key);
        setView(timePicker);

        // A key that matches none of these leaves hour at 0 and minute null until the picker
        // reports a change.
        if (KEY_MORNING_START.equals(key)) {
            this.hour = 8;
            this.minute = "00";
        } else if (KEY_MORNING_END.equals(key)) {
            this.hour = 11;
            this.minute = "30";
        } else if (KEY_MIDDAY_START.equals(key)) {
            this.hour = 13;
            this.minute = "30";
        } else if (KEY_MIDDAY_END.equals(key)) {
            this.hour = 16;
            this.minute = "30";
        } else if (KEY_NIGHT_START.equals(key)) {
            this.hour = 18;
            this.minute = "00";
        } else if (KEY_NIGHT_END.equals(key)) {
            this.hour = 21;
            this.minute = "00";
        }

        // The fields change only through this callback, so confirming without touching the picker
        // returns the key's default, e.g. middayEnd gives 16 and "30".
        timePicker.setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateTimePicker picker, int hour, String min) {
                TimePickerDialog2.this.hour = hour;
                TimePickerDialog2.this.minute = min;
            }
        });

        setButton(BUTTON_POSITIVE, "设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // setListener must have been called before the user taps this button, or listener
                // is null here and the call throws NullPointerException.
                listener.onConfirm(TimePickerDialog2.this, hour, minute);
            }
        });
        // The empty handler still closes the dialog, since AlertDialog buttons dismiss it after
        // their listener runs.
        setButton(BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the dialog itself along with the hour and the minute text.
     */
    public interface OnConfirmListener {
        void onConfirm(AlertDialog dialog, int hour, String minute);
    }
}
