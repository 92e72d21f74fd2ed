package cn.fennoto.gancao.doctor.utils;

import cn.fennoto.gancao.doctor.App;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 由于Java的简单类型不能够精确的对浮点数进行运算，这个工具类提供精确的浮点数运算，包括加减乘除和四舍五入。
 */
public class DecimalUtil {

    // 除法的默认精度
    private static final int DIVISION_SCALE = 10;

    /**
     * double类型数据加法运算 add(double v1,double v2)<br>
     *
     * @param v1 需要相加的数字1
     * @param v2 需要相加的数字2
     * @return 两个参数的和
     */
    public static double add2(double v1, double v2) {
        String s1 = Double.toString(v1);
        String s2 = Double.toString(v2);
        return new BigDecimal(s1).add(new BigDecimal(s2)).doubleValue();
    }

    /**
     * str类型数据加法运算 add(double v1,double v2)<br>
     *
     * @param s1 字符串1
     * @param s2 字符串2
     * @return 两个参数的和
     */
    public static double add3(String s1, String s2) {
        return new BigDecimal(s1).add(new BigDecimal(s2)).doubleValue();
    }

    /**
     * double类型数据减法运算 subtract(double v1,double v2)<br>
     *
     * @param v1 需要相减的数字1
     * @param v2 需要相减的数字2
     * @return 两个参数的差
     */
    public static double subtract2(double v1, double v2) {
        String s1 = Double.toString(v1);
        String s2 = Double.toString(v2);
        return new BigDecimal(s1).subtract(new BigDecimal(s2)).doubleValue();
    }

    /**
     * str类型数据减法运算 subtract(double v1,double v2)<br>
     *
     * @param s1 字符串1
     * @param s2 字符串2
     * @return 两个参数的差
     */
    public static double subtract3(String s1, String s2) {
        return new BigDecimal(s1).subtract(new BigDecimal(s2)).doubleValue();
    }

    /**
     * double类型数据乘法运算 multiply(double v1,double v2)<br>
     *
     * @param v1 需要相乘的数字1
     * @param v2 需要相乘的数字2
     * @return 两个参数的积
     */
    public static double multiply2(double v1, double v2) {
        String s1 = Double.toString(v1);
        String s2 = Double.toString(v2);
        return new BigDecimal(s1).multiply(new BigDecimal(s2)).doubleValue();
    }

    /**
     * str类型数据乘法运算 multiply(double v1,double v2)<br>
     *
     * @param s1 字符串1
     * @param s2 字符串2
     * @return 两个参数的积
     */
    public static double multiply3(String s1, String s2) {
        return new BigDecimal(s1).multiply(new BigDecimal(s2)).doubleValue();
    }

    /**
     * double类型数据除法运算  divideDefault(double v1,double v2)<br>
     * 采用默认精度
     *
     * @param v1 需要被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static double divideDefault(double v1, double v2) {
        return divide2(v1, v2, DIVISION_SCALE);
    }

    /**
     * str类型数据除法运算  divideDefault(String s1,String s2)<br>
     * 采用默认精度
     *
     * @param s1 需要被除数
     * @param s2 除数
     * @return 两个参数的商
     */
    public static double divideDefault(String s1, String s2) {
        return divide3(s1, s2, DIVISION_SCALE);
    }

    /**
     * double类型数据除法运算 divide(double v1,double v2,int scale)<br>
     * scale小数多精确（点后位数），舍入模式采用ROUND_HALF_UP<br>
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static double divide2(double v1, double v2, int scale) {
        String s1 = Double.toString(v1);
        String s2 = Double.toString(v2);
        return divide3(s1, s2, scale);
    }

    /**
     * 提供（相对）准确的除法运算。当发生除不尽的情况时，由scale参数指<br>
     * 定精度，以后的数字四舍五入。
     *
     * @param s1    被除数
     * @param s2    除数
     * @param scale 表示表示需要精确到小数点以后几位<br>
     * @return 两个参数的商
     */
    public static double divide3(String s1, String s2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        return new BigDecimal(s1).divide(new BigDecimal(s2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 格式化百分比
     *
     * @param total
     * @param cur
     */
    public static String formatPercent(int total, int cur) {
        String str = "0.00%"; //0.00为精度，就是保留两位小数
        DecimalFormat df = new DecimalFormat(str);
        return df.format(cur * 1.0 / total);
    }

    public static String formatTwoDecimals(double value) {
        return String.format(Locale.getDefault(), "%.2f", value);
    }

    public static String formatTwoDecimals(String value) {
        String str = value;
        try {
            str = String.format(Locale.getDefault(), "%.2f", Double.valueOf(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dipToPx(int dp) {
        float scale = App.getInstance().getResources().getDisplayMetrics().density;
        int px = (int) (dp * scale + 0.5f);
        return px;
    }
}
