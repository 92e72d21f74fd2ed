package cn.fennoto.gancao.doctor.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Money arithmetic of prescriptions and bills: decimal, not binary, results. */
public class ArithmeticUtilTest {

    @Test
    public void addsAndMultipliesInDecimal() {
        assertEquals(0.3, ArithmeticUtil.add4(0.1, 0.2), 0);
        assertEquals(3.3, ArithmeticUtil.multiply5("1.1", "3"), 0);
        assertEquals(0.7, ArithmeticUtil.subtract5("1.0", "0.3"), 0);
    }

    @Test
    public void dividesRoundingHalfUpAtTheScale() {
        assertEquals(0.3333333333, ArithmeticUtil.divide4(1, 3), 0);
        assertEquals(0.67, ArithmeticUtil.divide7("2", "3", 2), 0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesANegativeScale() {
        ArithmeticUtil.divide6(1, 3, -1);
    }

    @Test(expected = ArithmeticException.class)
    public void refusesADivisionByZero() {
        ArithmeticUtil.divide5("1", "0");
    }

    @Test
    public void formatsTwoDecimals() {
        assertEquals("12.50", ArithmeticUtil.formatTwoDecimals(12.5));
    }
}
