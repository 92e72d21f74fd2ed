/*
 * Checks DistrictDatabase under Robolectric in three ways: the table and version stored after a
 * log-in, how replaceDistricts swaps rows and the version kept under VERSION_PREF_KEY, and what a
 * database with no top-level rows does. setUp clears the static instance field by reflection, so
 * getInstance builds a fresh helper in each test. version() reads the stored version with 1 as its
 * default, so 1 means either nothing stored or a reset.
 */
package cn.fennoto.gancao.doctor.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.models.entity.District;
import cn.fennoto.gancao.doctor.models.event.AppEvent;
import cn.fennoto.gancao.doctor.utils.RxBus;
import cn.fennoto.gancao.doctor.utils.SpUtils;

/**
 * The province/city/district table: MainActivity loads the server's table (/district/get_table)
 * when the config names a newer version, and DistrictDatabase replaces its rows and version.
 */
@RunWith(RobolectricTestRunner.class)
public class DistrictDatabaseTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        context = RuntimeEnvironment.getApplication();
        // the app keeps one helper per process; each test here is a new process
        Field instance = DistrictDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A static field takes null as its target object; after this, the next getInstance call
        // creates the helper again.
        instance.set(null, null);
    }

    private static int version() {
        return (Integer) SpUtils.get(DistrictDatabase.VERSION_PREF_KEY, 1);
    }

    private static List<String> names(List<District> districts) {
        List<String> names = new ArrayList<>();
        for (District d : districts) {
            // Name and suffix are joined, so 北京 with 市 reads as 北京市, the spelling the assertions
            // use.
            names.add(d.getName() + d.getSuffix());
        }
        return names;
    }

    private static District district(String id, String name, String parentid, String suffix) {
        District d = new District();
        d.setId(id);
        d.setName(name);
        d.setParentid(parentid);
        d.setSuffix(suffix);
        return d;
    }

    @Test
    public void mainActivityImportsTheServersTableAndVersion() {
        assertEquals(1, version());
        Host.logIn("13800000001", "123456");
        // The table is imported in the background after the log-in, so the test polls until the
        // stored version reaches 2 instead of checking at once.
        Host.until(() -> version() == 2, "the district table stored at version 2");
        DistrictDatabase db = DistrictDatabase.getInstance(context);
        // Parent id "0" holds the top level, and the expected order is the order listChildren
        // returns.
        assertEquals(Arrays.asList("北京市", "上海市", "浙江省", "江苏省"), names(db.listChildren("0")));
        assertEquals(Arrays.asList("杭州市", "宁波市"), names(db.listChildren("11")));
        assertEquals("西湖", db.findDistrict("384").getName());
    }

    @Test
    public void aNewTableReplacesTheOldRowsAndAnEmptyOneIsIgnored() {
        DistrictDatabase db = new DistrictDatabase(context);
        db.replaceDistricts(Arrays.asList(district("1", "北京", "0", "市"), district("2", "上海", "0", "市")), 3);
        db.replaceDistricts(Arrays.asList(district("11", "浙江", "0", "省")), 4);
        // Only 浙江省 is left after version 4 follows version 3: the earlier rows are replaced, not
        // merged.
        assertEquals(Arrays.asList("浙江省"), names(db.listChildren("0")));
        assertEquals(4, version());

        db.replaceDistricts(new ArrayList<>(), 5);
        // An empty list changes neither the rows nor the stored version, which stays 4 instead of
        // 5.
        assertEquals(Arrays.asList("浙江省"), names(db.listChildren("0")));
        assertEquals(4, version());

        db.replaceDistricts(Arrays.asList(district("12", "江苏", "0", "省")), 0);
        // With version 0 and a non-empty list, version() reads 1 afterwards.
        assertEquals(1, version());
    }

    @Test
    public void noProvincesResetTheVersionAndAskForTheConfigAgain() {
        // A stored version of 6 and a fresh database with no top-level rows: listChildren("0")
        // finds nothing, and that resets the version to 1 and posts one AppEvent with status -2 on
        // RxBus.
        SpUtils.put(DistrictDatabase.VERSION_PREF_KEY, 6);
        List<AppEvent> events = new ArrayList<>();
        io.reactivex.disposables.Disposable subscription =
                RxBus.getInstance().toObservable(AppEvent.class).subscribe(events::add);
        try {
            assertTrue(new DistrictDatabase(context).listChildren("0").isEmpty());
        } finally {
            // Disposing in finally ends the subscription even when the assertion above fails.
            subscription.dispose();
        }
        assertEquals(1, version());
        assertEquals(1, events.size());
        assertEquals(-2, events.get(0).status);
    }
}
