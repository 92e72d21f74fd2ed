package cn.fennoto.gancao.doctor.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A patient's age as the server sends it: years, or months as hundredths below one year. */
@RunWith(RobolectricTestRunner.class)
public class AgeFormatterTest {

    private static String shown(String age) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("旧值");
        AgeFormatter.setAgeOrMonthText(view, age);
        return view.getText().toString();
    }

    @Test
    public void showsYearsMonthsOrNothing() {
        assertEquals("35岁", shown("35"));
        assertEquals("35.5岁", shown("35.50"));
        assertEquals("5月", shown("0.05"));
        assertEquals("11月", shown("0.11"));
        assertEquals("", shown("0.00"));
        assertEquals("", shown(""));
        assertEquals("2岁", AgeFormatter.formatAgeOrMonth("2.0"));
    }

    @Test
    public void fillsTheAgeFieldAndItsUnit() {
        EditText age = new EditText(RuntimeEnvironment.getApplication());
        TextView unit = new TextView(RuntimeEnvironment.getApplication());
        AgeFormatter.fillAgeFields(age, unit, "0.08");
        assertEquals("8", age.getText().toString());
        assertEquals("月", unit.getText().toString());
        AgeFormatter.fillAgeFields(age, unit, "42");
        assertEquals("42", age.getText().toString());
        assertEquals("岁", unit.getText().toString());
    }
}
