/*
 * Rewrites each run of digits, with or without a fractional part, as a number with two decimals. A
 * null text gives an empty string.
 */
package cn.fennoto.gancao.doctor.utils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes every amount in a text with two decimals: "总价：12.5元" gives "总价：12.50元".
 */
public class MoneyFormatter {
    private static final Pattern AMOUNT = Pattern.compile("\\d+(\\.\\d+)?");

    public static String format(String text) {
        if (text == null) {
            return "";
        }
        Matcher m = AMOUNT.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // Counts are matched too: "2件" becomes "2.00件". Locale.CHINA keeps the dot as the
            // decimal mark.
            m.appendReplacement(sb, String.format(Locale.CHINA, "%.2f", Double.parseDouble(m.group())));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
