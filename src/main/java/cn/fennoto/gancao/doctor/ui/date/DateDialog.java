/*
 * Shows a year, month and day picker made of three WheelViews inside an AlertDialog and reports
 * the chosen date to a DateSelectListener. Choosing a year or a month rebuilds the day wheel from
 * WheelItems.getDays, so the day list follows the selection. setDate positions the wheels and
 * shows the dialog. The buttons call the listener, whose return value decides whether the dialog
 * stays open.
 */
package cn.fennoto.gancao.doctor.ui.date;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.fennoto.gancao.doctor.R;

import java.util.Calendar;

public class DateDialog extends BaseDialog {
    int year;
    int month;
    private View dialogView;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private DateSelectListener listener;

    public DateDialog(Context context) {
        this.context = context;
        initView();
    }

    public DateDialog(Context context, DateSelectListener light) {
        this.context = context;
        this.listener = light;
        initView();
    }

    private void initView() {
        if (dialog != null) return;
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_select_date, null);
        yearWheel = (WheelView) dialogView.findViewById(R.id.select_date_wheel_year_wheel);
        monthWheel = (WheelView) dialogView.findViewById(R.id.select_date_month_wheel);
        dayWheel = (WheelView) dialogView.findViewById(R.id.select_date_day_wheel);
        yearWheel.setWheelStyle(3);
        yearWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect(int position, String item) {
                // Year positions are offsets from 1980, so position 0 is 1980. The month passed to
                // getDays is 1-based.
                year = position + 1980;
                dayWheel.setWheelItemList(WheelItems.getDays(year, monthWheel.getCurrentItem() + 1));
            }
        });
        monthWheel.setWheelStyle(4);
        monthWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect(int position, String item) {
                month = position + 1;
                dayWheel.setWheelItemList(WheelItems.getDays(yearWheel.getCurrentItem() + 1980, month));
            }
        });

        ((Button) dialogView.findViewById(R.id.select_date_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A listener that returns true keeps the dialog open. A false return, or
                    // having no listener, dismisses it.
                    if (!listener.onCancel()) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });
        ((Button) dialogView.findViewById(R.id.select_date_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = yearWheel.getCurrentItem() + 1980;
                // The month stays 0-based, matching Calendar.MONTH, and is passed to
                // onDateSelected in that form.
                int month = monthWheel.getCurrentItem();
                int day = dayWheel.getCurrentItem() + 1;
                int count = dayWheel.getItemCount();
                // A day past the size of the day list wraps back to the start. For example, day 31
                // with 30 items gives 1.
                day = day > count ? day - count : day;
                // The Calendar starts at the current instant, so the reported milliseconds keep
                // the current time of day; only the year, month and day are replaced.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, day);
                long res = cal.getTimeInMillis();
                if (listener != null) {
                    if (!listener.onDateSelected(year, month, day, res)) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog = new AlertDialog.Builder(context).setView(dialogView).create();
    }

    /**
     * month is 0-based. The day list is set before the day index so that clampIndex checks the day
     * against the new count. Setting the indexes directly does not fire onSelect, so the day list
     * is not rebuilt afterwards. Nothing happens while the dialog is showing.
     */
    public void setDate(int year, int month, int day) {
        if (dialog != null && !dialog.isShowing()) {
            dayWheel.setWheelItemList(WheelItems.getDays(year, month + 1));
            yearWheel.setCurrentItem(year - 1980);
            monthWheel.setCurrentItem(month);
            dayWheel.setCurrentItem(day - 1);
            dialog.show();
        }
    }

    public interface DateSelectListener {
        boolean onDateSelected(int year, int month, int day, long ms);

        boolean onCancel();
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }
}
