/*
 * Static string helpers for forms and display. They cover decimal truncation and trimming, a
 * width-weighted length with ellipsis, and regex checks for phone numbers, email, passwords and
 * names. There are also phone masking, money text with a yuan or yen sign, age text, address
 * length checks that toast their error, and clipboard copy. The money formatters parse with
 * Float.parseFloat and print through the pattern #0.00, so non-numeric text throws
 * NumberFormatException.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.DecimalFormat;

/**
 * 字符工具类
 *
 */
public class TextHelper {

    /**
     * 保留小数点后最多两位（截断）
     *
     * @param str
     * @return
     */
    public static String truncateToTwoDecimals(String str) {
        // Keeps the dot plus at most two digits after it: "3.14159" has its dot at 1, so it ends
        // at 4 and gives "3.14". "3.1" is capped at its length 3 and stays "3.1".
        return str.contains(".") ? str.substring(0, Math.min(str.indexOf(".") + 3, str.length())) : str;
    }

    /**
     * 去掉小数部分
     *
     * @param str
     * @return
     */
    public static String truncateDecimals(String str) {
        // No rounding: "12.9" gives "12".
        return str.contains(".") ? str.substring(0, str.indexOf(".")) : str;
    }

    /**
     * 去掉最后一个字符
     *
     * @param str
     * @return
     */
    public static String removeLastChar(String str) {
        return str.substring(0, str.length() - 1);
    }

    /**
     * 截取字符串省略号
     *
     * @param str 原字符串
     * @param len 截取长度
     * @return 截取后的字符串
     */
    public static String ellipsize(String str, int len) {
        try {
            // Each character outside 0x00 to 0xff becomes two asterisks, so wide characters weigh
            // 2.
            String s = str.replaceAll("[^\\x00-\\xff]", "**");
            int size = s.length();
            if (size > len) {
                // Cuts the original string to len / 2 characters. For example, len 10 on
                // "abcdefghijkl" (weight 12) gives "abcde...".
                return str.substring(0, len / 2) + "...";
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * 获取字符串byte长度
     *
     * @param str 内容
     * @return 字符串byte长度
     */
    public static int getByteLength(String str) {
        // "ab中" gives 4.
        String s = str.replaceAll("[^\\x00-\\xff]", "**");
        int size = s.length();
        return size;
    }

    /**
     * 匹配手机号
     *
     * @param str 手机号
     * @return 匹配结果
     */
    public static boolean isMobileNumber(String str) {
        if ("".equals(str))
            return false;
        // A 1, then a digit from 3 to 9, then nine digits: exactly 11 digits in all.
        return str.matches("[1][3-9]\\d{9}");
    }

    /**
     * 校验是否邮箱
     *
     * @param str 邮箱
     * @return 校验结果
     */
    public static boolean isEmail(String str) {
        if ("".equals(str))
            return false;
        // Letters of either case and digits; a dot ends each label of the domain but the last.
        String reg = "^[a-zA-Z0-9]+([._\\\\-]*[a-zA-Z0-9])*@([a-zA-Z0-9]+[-a-zA-Z0-9]*[a-zA-Z0-9]+\\.){1,63}[a-zA-Z0-9]+$";
        return str.matches(reg);
    }

    /**
     * 字母或数字
     *
     * @param str
     * @return 密码必须大于等于6位，数字或字母
     */
    public static boolean isAlphanumericPassword(String str) {
        if ("".equals(str))
            return false;
        // Between 6 and 20 ASCII letters or digits, with no other characters.
        String reg = "^[0-9A-Za-z]{6,20}$";
        return str.matches(reg);
    }

    /**
     * 字母或数字
     *
     * @param str
     * @return
     */
    public static boolean isAlphanumeric(String str) {
        if ("".equals(str))
            return false;
        // The * would accept zero characters, but the empty string is already rejected above.
        String reg = "[a-zA-Z0-9]*";
        return str.matches(reg);
    }

    public static boolean isChineseOrLetters(String str) {
        if ("".equals(str))
            return false;
        // ASCII letters, spaces and characters in the range 4E00 to 9FA5, at least one of them.
        String reg = "^[a-zA-Z \\u4E00-\\u9FA5]+$";
        return str.matches(reg);
    }

    /**
     * 手机号掩码处理
     *
     * @param mobileNumber 原手机号
     * @return 掩码手机号
     */
    public static String maskPhoneNumber(String mobileNumber) {
        if (isMobileNumber(mobileNumber)) {
            // Keeps the first three and last four digits: "13900000000" gives "139****0000".
            return mobileNumber.substring(0, 3) + "****" + mobileNumber.substring(7);
        } else
            return mobileNumber;
    }

    public static String formatYuan(String money) {
        String result;
        // Only these three spellings count as zero; "0.000" or "00" get 元 appended.
        if ("0".equals(money) || "0.0".equals(money) || "0.00".equals(money)) {
            result = "未填写";
        } else {
            result = money + "元";
        }
        return result;

    }

    public static boolean isPositiveAmount(String money) {
        // Rejects null, empty and the same three zero spellings only; any other text, even "-1",
        // returns true.
        if (TextUtils.isEmpty(money) || "0".equals(money) || "0.0".equals(money) || "0.00".equals(money)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isNonZeroAmount(String money) {
        // Null and empty return true here, unlike isPositiveAmount.
        if ("0".equals(money) || "0.0".equals(money) || "0.00".equals(money)) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 提取字符串中的数字
     *
     * @param str 原字符串
     * @return 字符串中的数字
     */
    public static String extractDigits(String str) {
        String strDigits = "";
        if ((str == null) || "".equals(str)) {
            return strDigits;
        }

        for (int i = 0; i < str.length(); i++) {
            // Only ASCII digits are kept: "a1b2" gives "12".
            if ((str.charAt(i) >= '0') && (str.charAt(i) <= '9')) {
                strDigits += str.charAt(i);
            }
        }
        return strDigits;
    }


    /**
     * 钱+元   设置到Text
     *
     * @param tvText
     * @param money
     */
    public static void setYuanText(TextView tvText, String money) {
        float x = Float.parseFloat(money);
        // #0.00 keeps at least one integer digit and exactly two decimals: "5" gives "5.00元" and
        // ".5" gives "0.50元".
        tvText.setText(new DecimalFormat("#0.00").format(x) + "元");

    }

    public static String formatYuanDecimal(String money) {
        float x = Float.parseFloat(money);
        return new DecimalFormat("#0.00").format(x) + "元";
    }

    /***
     * 钱￥  设置到Text
     *
     * @param tvText
     * @param money
     */
    public static void setYenText(TextView tvText, String money) {
        float x = Float.parseFloat(money);
        // Same number format as setYuanText, with the sign in front.
        tvText.setText("¥" + new DecimalFormat("#0.00").format(x));
    }


    /***
     * 钱￥  格式化
     *
     * @param money
     */
    public static String formatYenText(String money) {
        float x = Float.parseFloat(money);
        return "¥" + new DecimalFormat("#0.00").format(x);
    }

    /***
     * 保留两位小数
     *
     * @param money
     */
    public static String formatTwoDecimals(String money) {
        float x = Float.parseFloat(money);
        return new DecimalFormat("#0.00").format(x);
    }

    /***
     * 前缀+钱￥  设置到Text
     *
     * @param tvText
     * @param prefix
     * @param money
     */
    public static void setPrefixedYenText(TextView tvText, String prefix, String money) {
        float x = Float.parseFloat(money);
        // prefix is placed before the yen sign, e.g. prefix "合计" and "8" give "合计¥8.00".
        tvText.setText(prefix + "¥" + new DecimalFormat("#0.00").format(x));
    }

    /***
     * 钱￥  格式化
     *
     * @param money
     */
    public static String formatYen(String money) {
        float x = Float.parseFloat(money);
        return "¥" + new DecimalFormat("#0.00").format(x);
    }

    /***
     * 保留两位小数
     *
     * @param money
     */
    public static String formatTwoDecimalsPlain(String money) {
        float x = Float.parseFloat(money);
        return new DecimalFormat("#0.00").format(x);
    }

    /**
     * 复制到剪贴板
     *
     * @param text
     * @param context
     */
    public static void copy(String text, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Leading and trailing whitespace is trimmed before copying.
        cmb.setText(text.trim());
    }

    /**
     * 格式化年龄
     *
     * @param age
     * @return
     */
    public static String formatAgeText(String age) {
        float ageValue = 0;
        try {
            // Unparsable text leaves ageValue at 0, which shows as 0 years.
            ageValue = Float.parseFloat(age);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // 小于1岁的按月显示
        String ageText;
        // Zero and values of 1 or more are truncated to whole years: "2.7" gives 2.
        if (ageValue == 0 || ageValue >= 1) {
            ageText = (int) ageValue + "  " + App.getInstance().getString(R.string.years_of_age);
        } else {
            // Below 1, the fraction times 100 is read as months, so "0.5" shows 50.
            ageText = (int) (ageValue * 100) + "  " + App.getInstance().getString(R.string.month);
        }
        return ageText;
    }

    // 收货地址
    public static boolean validateAddress(String address) {
        // Valid lengths run from 5 to 60 characters inclusive. Each failure shows a short toast
        // and returns false.
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort(App.getAppContext(), "请填写详细地址");
            return false;
        } else if (address.length() < 5) {
            ToastUtils.showShort(App.getAppContext(), "详细地址至少为5个字");
            return false;
        } else if (address.length() > 60) {
            ToastUtils.showShort(App.getAppContext(), "详细地址最多为60个字");
            return false;
        }
        return true;
    }

    public static String floatToIntString(float num) {
        String text = String.valueOf(num);
        int index = text.lastIndexOf(".");
        // Cuts at the last dot of the float's text: 12.5f gives "12.5" and so "12", and 3f gives
        // "3.0" and so "3".
        return text.substring(0, index);
    }

    /**
     * Drops a zero fraction: "12.0" gives "12", "12.50" gives "12.5", "3" stays "3".
     */
    public static String stripDecimals(String str) {
        if (str == null || !str.contains(".")) {
            return str;
        }
        str = str.replaceAll("0+$", "");
        return str.endsWith(".") ? str.substring(0, str.length() - 1) : str;
    }

    /**
     * Same output as formatTwoDecimals.
     */
    public static String formatAmount(String money) {
        return formatTwoDecimals(money);
    }
}
