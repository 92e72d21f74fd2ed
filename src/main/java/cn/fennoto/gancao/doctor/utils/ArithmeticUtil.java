/*
 * Wraps double and String arithmetic in BigDecimal so sums, differences, products and quotients
 * are worked out on decimal values, and only the final result is turned back into a double. The
 * double overloads go through Double.toString first, so each input is taken as its short decimal
 * form rather than its full binary expansion. The String overloads parse the text directly.
 * Division rounds half-up to a scale, ten places by default, and formatTwoDecimals renders a
 * number with exactly two decimals.
 */
package cn.fennoto.gancao.doctor.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Description:算术类
 */
public class ArithmeticUtil {

    // 默认除法运算精度
    private static final int DEFAULT_SCALE = 10;

    /**
     * Private constructor, since every member is static and the class is never instantiated.
     */
    private ArithmeticUtil() {
    }

    /**
     * 提供（相对）精确的加法
     */
    public static double add4(double value1, double value2) {
        // Double.toString gives the shortest decimal that reads back as the same double, so 0.1 +
        // 0.2 is summed as 0.1 and 0.2 and returns 0.3 instead of 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的加法
     */
    public static double add5(String value1, String value2) {
        // The strings are parsed as written; null or text BigDecimal cannot read throws before any
        // arithmetic.
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的减法
     */
    public static double subtract4(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的减法
     */
    public static double subtract5(String value1, String value2) {
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的乘法
     */
    public static double multiply4(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的乘法
     */
    public static double multiply5(String value1, String value2) {
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.multiply(b2).doubleValue();
    }


    /**
     * 提供（相对）精确的除法。当发生除不尽的情况时，精确到小数点以后10位，以后的数字四舍五入
     */
    public static double divide4(double value1, double value2) {
        // Uses DEFAULT_SCALE, so divide4(1, 3) returns 0.3333333333.
        return divide6(value1, value2, DEFAULT_SCALE);
    }


    public static double divide5(String value1, String value2) {
        return divide7(value1, value2, DEFAULT_SCALE);
    }


    /**
     * 提供（相对）精确的除法
     */
    public static double divide6(double value1, double value2, int scale) {
        // The scale is checked before anything is parsed, so a negative scale fails even for valid
        // operands.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        // A zero divisor makes divide throw ArithmeticException; otherwise the quotient is cut to
        // scale places with half-up rounding, e.g. 2 / 3 at scale 2 gives 0.67.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供（相对）精确的除法
     */
    public static double divide7(String value1, String value2, int scale) {
        // Same scale check as divide6, applied before the strings are parsed.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 保留两位小数
     */
    public static String formatTwoDecimals(double num) {

        // The empty string is what callers get if formatting throws; otherwise a value such as
        // 3.14159 comes out as "3.14".
        String value = "";
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            value = df.format(num);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return value;
    }

}
