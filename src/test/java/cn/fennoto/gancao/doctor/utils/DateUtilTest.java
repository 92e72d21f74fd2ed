package cn.fennoto.gancao.doctor.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

/** Dates of the server (seconds since 1970) shown in China time; call lengths as mm:ss. */
public class DateUtilTest {

    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void formatsTheServersSecondsAndGivesNothingForABadValue() {
        assertEquals("2017-07-14 10:40", DateUtil.formatTimestamp("yyyy-MM-dd HH:mm", "1500000000"));
        assertEquals("", DateUtil.formatTimestamp("yyyy-MM-dd", "明天"));
        assertArrayEquals(new String[]{"2017", "07/14"}, DateUtil.parseYearMonthDay("1500000000"));
        assertEquals("2017/07/14", DateUtil.formatDate("yyyy/MM/dd", DateUtil.parseDate("yyyy-MM-dd", "2017-07-14")));
    }

    @Test
    public void formatsDurationsAsMinutesAndSeconds() {
        assertEquals("01:05", DateUtil.formatDuration(65000));
        assertEquals("12分03秒", DateUtil.formatDuration(723000, "分", "秒"));
        assertEquals("00:01", DateUtil.formatDuration(1400));
        assertEquals("01:05", DateUtil.formatMillis(65999));
    }
}
