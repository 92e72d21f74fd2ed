package cn.fennoto.gancao.doctor.im.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat expressions. Each public field is named after the expression's picture (drawable
 * ee_N) and holds the text code that stands for it in a message; the chat screen looks the
 * fields up by name, so keep the names.
 */
public class SmileUtils {
    public static final String ee_1 = "[微笑]";
    public static final String ee_2 = "[大笑]";
    public static final String ee_3 = "[眨眼]";
    public static final String ee_4 = "[惊讶]";
    public static final String ee_5 = "[难过]";
    public static final String ee_6 = "[生气]";
    public static final String ee_7 = "[害羞]";
    public static final String ee_8 = "[思考]";
    public static final String ee_9 = "[握手]";
    public static final String ee_10 = "[赞]";
    public static final String ee_11 = "[感谢]";
    public static final String ee_12 = "[玫瑰]";

    /** Number of expressions, ee_1 to ee_COUNT. */
    public static final int COUNT = 12;

    private static final Map<Pattern, String> emoticons = new LinkedHashMap<>();

    static {
        String[] codes = {ee_1, ee_2, ee_3, ee_4, ee_5, ee_6, ee_7, ee_8, ee_9, ee_10, ee_11, ee_12};
        for (int i = 0; i < codes.length; i++) {
            emoticons.put(Pattern.compile(Pattern.quote(codes[i])), "ee_" + (i + 1));
        }
    }

    /** The text with every expression code drawn as its picture. */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        for (Map.Entry<Pattern, String> entry : emoticons.entrySet()) {
            int resId = context.getResources().getIdentifier(entry.getValue(), "drawable", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** Whether key is exactly one expression code. */
    public static boolean containsKey(String key) {
        for (Pattern pattern : emoticons.keySet()) {
            if (pattern.matcher(key).matches()) {
                return true;
            }
        }
        return false;
    }
}
