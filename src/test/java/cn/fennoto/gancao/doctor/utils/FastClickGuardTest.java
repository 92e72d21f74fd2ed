package cn.fennoto.gancao.doctor.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A second tap on the same control within the interval is dropped; another control or a later tap is not. */
@RunWith(RobolectricTestRunner.class)
public class FastClickGuardTest {

    @Test
    public void dropsOnlyARepeatedTapOfTheSameControlWithinTheInterval() throws Exception {
        assertFalse(FastClickGuard.isFastDoubleClick(101));
        assertTrue(FastClickGuard.isFastDoubleClick(101));
        assertFalse(FastClickGuard.isFastDoubleClick(102));
        assertFalse(FastClickGuard.isFastDoubleClick(101));
        assertTrue(FastClickGuard.isFastDoubleClick(101, 300));
        Thread.sleep(400);
        assertFalse(FastClickGuard.isFastDoubleClick(101, 300));
    }
}
