package cn.fennoto.gancao.doctor.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Checks of what a user types. */
public class TextHelperTest {

    @Test
    public void anEmailMayHaveCapitalsAndNeedsDotsBetweenItsDomainLabels() {
        assertTrue(TextHelper.isEmail("doctor.li@example.com"));
        assertTrue(TextHelper.isEmail("Doctor.Li@Example.com"));
        assertFalse(TextHelper.isEmail("doctor.li@examplexcom"));
    }
}
