package cn.fennoto.gancao.doctor.ui.date;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Item lists of the date wheels: style 3 the years from 1980 (index 0) to ten years ahead,
 * style 4 the months 1 to 12; getDays the days of a month.
 */
public class WheelItems {

    public static final int STYLE_YEAR = 3;
    public static final int STYLE_MONTH = 4;
    public static final int FIRST_YEAR = 1980;

    public static List<String> getItems(Context context, int style) {
        List<String> items = new ArrayList<>();
        if (style == STYLE_YEAR) {
            int last = Calendar.getInstance().get(Calendar.YEAR) + 10;
            for (int y = FIRST_YEAR; y <= last; y++) items.add(y + "年");
        } else if (style == STYLE_MONTH) {
            for (int m = 1; m <= 12; m++) items.add(m + "月");
        } else {
            return null;
        }
        return items;
    }

    /** Days of month (1 to 12) in year, e.g. 29 items for February 2020. */
    public static List<String> getDays(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, Math.max(0, month - 1));
        int count = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= count; d++) days.add(d + "日");
        return days;
    }
}
