/*
 * Turns a stored age string into display text: a value below 1 counts as months and is multiplied
 * by 100, any other value counts as years. The number then goes through TextHelper.stripDecimals
 * and gets 岁 or 月 appended. The methods differ only in where the result goes, and none of them
 * catches NumberFormatException for non-numeric input.
 */
package cn.fennoto.gancao.doctor.utils;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 年龄格式化
 */
public class AgeFormatter {

    public static final String YEAR_UNIT = "岁";
    public static final String MONTH_UNIT = "月";

    public static void setAgeOrMonthText(TextView textView, String datum) {
        // Only these exact zero spellings clear the view; a string such as "0.000" is not matched
        // and goes on to the month branch.
        if (TextUtils.isEmpty(datum) || "0".equals(datum) || "0.0".equals(datum) || "0.00".equals(datum)) {
            textView.setText("");
            return;
        }
        if (!TextUtils.isEmpty(datum)) {
            float age = Float.parseFloat(datum);
            // For example "0.06" is multiplied to roughly 6 and shown with the month unit, while
            // "1.5" is shown as years.
            if (age < 1) {
                textView.setText(TextHelper.stripDecimals(String.valueOf(age * 100)) + MONTH_UNIT);
            } else {
                textView.setText(TextHelper.stripDecimals(String.valueOf(age)) + YEAR_UNIT);
            }
        }
    }

    public static String formatAgeOrMonth(String datum) {
        String ageOrMonth;
        // There is no empty check before the parse here, so an empty string throws
        // NumberFormatException.
        float age = Float.parseFloat(datum);
        if (age < 1) {
            ageOrMonth = TextHelper.stripDecimals(String.valueOf(age * 100)) + MONTH_UNIT;
        } else {
            ageOrMonth = TextHelper.stripDecimals(String.valueOf(age)) + YEAR_UNIT;
        }

        return ageOrMonth;
    }

    public static void fillAgeFields(EditText age, TextView ageUnit, String ageText) {
        // An empty ageText leaves both the field and the unit label as they were.
        if (!TextUtils.isEmpty(ageText)) {
            float ageValue = Float.parseFloat(ageText);
            if (ageValue < 1) {
                ageUnit.setText("月");
                age.setText(TextHelper.stripDecimals(String.valueOf(ageValue * 100)));
            } else {
                ageUnit.setText("岁");
                age.setText(TextHelper.stripDecimals(String.valueOf(ageValue)));
            }
        }
    }

    public static void setAgeOrMonthTextSimple(TextView textView, String datum) {
        if (!TextUtils.isEmpty(datum)) {
            float age = Float.parseFloat(datum);
            if (age < 1) {
                // The escaped characters are the same units as MONTH_UNIT and YEAR_UNIT.
                textView.setText(TextHelper.stripDecimals(String.valueOf(age * 100)) + "\u6708");
            } else {
                textView.setText(TextHelper.stripDecimals(String.valueOf(age)) + "\u5C81");
            }
        }
    }


    public static void setPatientInfoText(TextView textView, String patientName, String patientSex, String datum) {
        // An empty age leaves the text untouched, so name and sex are not shown either.
        if (!TextUtils.isEmpty(datum)) {
            float age = Float.parseFloat(datum);
            if (age < 1) {
                textView.setText(patientName + "  " + patientSex + "  " + TextHelper.stripDecimals(String.valueOf(age * 100)) + "\u6708");
            } else {
                textView.setText(patientName + "  " + patientSex + "  " + TextHelper.stripDecimals(String.valueOf(age)) + "\u5C81");
            }
        }
    }

}
