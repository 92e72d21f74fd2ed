package cn.fennoto.gancao.doctor.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Money of bills and prescriptions as the server sends it (text), summed and shown to the cent. */
public class DecimalUtilTest {

    @Test
    public void addsAndSubtractsAmountsInDecimal() {
        assertEquals(0.3, DecimalUtil.add3("0.1", "0.2"), 0);
        assertEquals(0.7, DecimalUtil.subtract3("1.0", "0.3"), 0);
        assertEquals(-12.5, DecimalUtil.subtract3("87.5", "100"), 0);
    }

    @Test
    public void showsTwoDecimalsAndLeavesTextThatIsNoNumber() {
        assertEquals("12.50", DecimalUtil.formatTwoDecimals("12.5"));
        assertEquals("0.30", DecimalUtil.formatTwoDecimals(DecimalUtil.add3("0.1", "0.2")));
        assertEquals("待定", DecimalUtil.formatTwoDecimals("待定"));
        assertEquals("33.33%", DecimalUtil.formatPercent(3, 1));
    }
}
