/*
 * Converts between timestamps, Date objects and display strings with SimpleDateFormat. Several
 * helpers take the timestamp as a string of seconds and multiply it by 1000 before formatting.
 * Parse and format errors in parseDate and formatTimestamp are caught and replaced by a fallback:
 * the current date or an empty string. It also counts calendar days between a time and today and
 * renders millisecond durations as minutes and seconds.
 */
package cn.fennoto.gancao.doctor.utils;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String TAG = "DateUtil";

    /**
     * A string that does not match the pattern returns the current moment rather than null.
     */
    public static Date parseDate(String dateFormat, String date) {

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        try {
            return sdf.parse(date);
        } catch (ParseException e) {
            ThrowableExtension.printStackTrace(e);
            return new Date();
        }
    }

    /**
     * 解析年月日 （yyyy-MM-dd格式）
     *
     * @param date 时间戳（秒）
     * @return 数组，索引0为年份，索引1为月/日
     */
    public static String[] parseYearMonthDay(String date) {

        String[] array = new String[2];
        // Non-numeric text throws NumberFormatException here, since nothing in this method catches
        // it.
        long seconds = new Long(date);
        SimpleDateFormat simpDate = new SimpleDateFormat("yyyy-MM-dd");
        // Seconds become milliseconds, and the date is taken in the default time zone.
        String stringDate = simpDate.format(seconds * 1000);
        // Splitting the yyyy-MM-dd text on "-" gives three parts: the year goes to index 0 and
        // "MM/dd" to index 1.
        String[] dateArrayTemp = stringDate.split("-");
        array[0] = dateArrayTemp[0];
        array[1] = dateArrayTemp[1] + "/" + dateArrayTemp[2];
        return array;
    }


    /**
     * 根据指定格式格式化日期
     */
    public static String formatDate(String format, long timeInMillis) {
        DateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        return df.format(new Date(timeInMillis));
    }

    /**
     * 根据指定格式格式化日期
     */
    public static String formatDate(String format, Date date) {
        DateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        return df.format(date);
    }

    /**
     * 根据指定格式格式化时间戳
     *
     * @param timestamp 秒数
     * @return 格式化后的字符串，解析失败时为空字符串
     */
    public static String formatTimestamp(String format, String timestamp) {
        try {
            // The text must be whole seconds; anything Long.valueOf rejects is caught and gives
            // "".
            long time = Long.valueOf(timestamp);
            return formatDate(format, time * 1000);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return "";
        }
    }

    /**
     * Returns calendar days from today to timeInMillis: 0 for any time today, 1 for tomorrow, -1
     * for yesterday.
     */
    public static int getDayOffset(long timeInMillis) throws ParseException {
        Calendar calNow = Calendar.getInstance(Locale.getDefault());
        calNow.setTime(new Date(System.currentTimeMillis()));
        Calendar calSet = Calendar.getInstance(Locale.getDefault());
        calSet.setTime(new Date(timeInMillis));
        // Compares calendar days at midnight, so the offset holds across a year boundary.
        calNow.set(calNow.get(Calendar.YEAR), calNow.get(Calendar.MONTH), calNow.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calNow.set(Calendar.MILLISECOND, 0);
        calSet.set(calSet.get(Calendar.YEAR), calSet.get(Calendar.MONTH), calSet.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calSet.set(Calendar.MILLISECOND, 0);
        // Rounding after dividing by a day's milliseconds absorbs days of 23 or 25 hours, e.g. 23
        // h / 24 h = 0.958, which rounds to 1.
        return (int) Math.round((calSet.getTimeInMillis() - calNow.getTimeInMillis()) / 86400000d);
    }

    /**
     * 将毫秒数格式化为 分:秒 格式
     */
    public static String formatDuration(long duration) {
        // Empty separators make the other overload use ":" and append nothing, so 65000 gives
        // "01:05".
        return formatDuration(duration, "", "");
    }

    /**
     * 将毫秒数格式化为 分秒 格式，分钟后的分隔符默认为":"，秒数后追加mSep
     *
     * @return 格式化后的字符串
     */
    public static String formatDuration(long duration, String hSep, String mSep) {
        StringBuilder sb = new StringBuilder();
        long totalSeconds = Math.round(duration / 1000d);
        long minites = totalSeconds / 60;
        // Seconds are rounded before splitting into minutes, so 59600 ms gives "01:00".
        long seconds = totalSeconds % 60;
        // Only the padding depends on the minute count; 100 minutes or more print in full, e.g.
        // 6000000 ms gives "100:00".
        if (minites < 10) {
            sb.append("0");
        }
        sb.append(minites);
        // hSep replaces the ":" only when it is non-empty, while mSep is always appended, e.g.
        // ("分", "秒") with 65000 gives "01分05秒".
        if (TextUtils.isEmpty(hSep)) {
            sb.append(":");
        } else {
            sb.append(hSep);
        }
        if (seconds < 10) {
            sb.append("0");
        }
        sb.append(seconds)
                .append(mSep);
        return sb.toString();
    }



    /**
     * Formats a playback position in milliseconds as 分:秒, e.g. 65000 gives "01:05".
     */
    public static String formatMillis(long millis) {
        // Truncates instead of rounding, unlike formatDuration, so 59600 gives "00:59".
        long seconds = millis / 1000;
        return String.format(java.util.Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
