/*
 * Covers the address list reached from the Me tab, the edit screen with its province, city and
 * county drop-downs, and the MrLiAddressForSelect spinner widget. setUp clears the static district
 * helper so it is built for this test's application. tearDown stops the backend, so each test
 * starts from the seed. The tests pick regions by their shown names, then check the row the
 * backend stored, or that no row was stored.
 */
package cn.fennoto.gancao.doctor.ui.addressmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.Backend;
import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.database.DistrictDatabase;
import cn.fennoto.gancao.doctor.models.entity.District;
import cn.fennoto.gancao.doctor.ui.activites.MainActivity;
import cn.fennoto.gancao.doctor.ui.activites.RegisterTest;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiAddressForSelect;

/** The doctor's delivery addresses, reached from the Me tab's address row. */
@RunWith(RobolectricTestRunner.class)
public class AddressManageTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        // the process-wide district helper of an earlier test still holds that test's application
        Field instance = DistrictDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        Backend.stop(); // the next test starts from the seed again
    }

    /** Me tab -> 地址管理 (the list shows the server's address) -> 新增 -> the edit screen. */
    private static AddressManageEditActivity newAddress() {
        MainActivity main = Doctor.tab(R.id.radio_task);
        // The districts must be loaded before the edit screen's drop-downs can list them.
        RegisterTest.waitForDistricts(main);
        Activity list = Doctor.tap(main, R.id.rlAddress);
        // The list must show the seeded address before the add button is used.
        Doctor.sees(list, "解放路1号诊所");
        return (AddressManageEditActivity) Doctor.tap(list, R.id.btnAdd);
    }

    /** Opens the drop-down under the field and picks the row with that name. */
    private static void pick(Activity edit, int field, String name) {
        edit.findViewById(field).performClick();
        // Each field opens its own popup; the test waits for the newest one to show.
        Host.until(() -> popup() != null && popup().isShowing(), "the region drop-down");
        ListView rows = (ListView) popup().getContentView();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            District d = (District) rows.getAdapter().getItem(i);
            // The shown text is name plus suffix, e.g. a row named 广东 with suffix 省 matches "广东省".
            if ((d.getName() + d.getSuffix()).equals(name)) {
                // The click goes through the ListView with no row view, which is enough to fire
                // its item listener.
                rows.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name + " in the drop-down");
    }

    private static PopupWindow popup() {
        // The newest popup window created in the application, if any.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void fill(Activity edit, String name, String phone, String address) {
        ((EditText) edit.findViewById(R.id.etName)).setText(name);
        ((EditText) edit.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) edit.findViewById(R.id.etAddress)).setText(address);
    }

    @Test
    public void aNewAddressIsSavedWithTheRegionPicked() {
        AddressManageEditActivity edit = newAddress();
        fill(edit, "李华", "13900000022", "西湖区文二路8号");
        pick(edit, R.id.tvProvince, "浙江省");
        pick(edit, R.id.tvCity, "杭州市");
        pick(edit, R.id.tvArea, "西湖区");
        // The edit screen finishes once the server has accepted the address.
        edit.findViewById(R.id.btnSubmit).performClick();
        Host.until(edit::isFinishing, "the saved address");

        JsonObject saved = Backend.state().find("addresses", "realname", "李华");
        // addr_ids joins the picked province, city and county ids with commas, in that order.
        assertEquals("11,383,384", saved.get("addr_ids").getAsString());
        assertEquals("西湖区文二路8号", saved.get("addr").getAsString());
        assertEquals("13900000022", saved.get("phone").getAsString());
    }

    @Test
    public void anAddressWithoutCityIsRefusedBeforeSending() {
        AddressManageEditActivity edit = newAddress();
        fill(edit, "李华", "13900000022", "西湖区文二路8号");
        pick(edit, R.id.tvProvince, "浙江省");
        edit.findViewById(R.id.btnSubmit).performClick();
        // Gives the refusal time to post its toast.
        Host.pass(500);

        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        // No row reached the backend, so the refusal happened before any request.
        assertNull(Backend.state().find("addresses", "realname", "李华"));
    }

    private static JsonObject district(String id, String name, String parentid, String suffix) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("name", name);
        d.addProperty("parentid", parentid);
        d.addProperty("suffix", suffix);
        return d;
    }

    /** Selects the entry of the picker's spinner that shows this name. */
    private static void choose(MrLiAddressForSelect picker, int spinner, String name) {
        Spinner s = picker.findViewById(spinner);
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (name.equals(s.getAdapter().getItem(i))) {
                // After setSelection, pass(10) lets the spinner's selection listener run on the
                // main looper before the next check.
                s.setSelection(i);
                Host.pass(10);
                return;
            }
        }
        throw new AssertionError("no " + name + " in the spinner");
    }

    /**
     * The region spinners with prompts (MrLiAddressForSelect) show a saved address, then another
     * province whose first city has no counties (东莞): the city is taken and the county stays empty.
     */
    @Test
    public void theRegionSpinnersTakeACityWithoutCounties() {
        // A province and a child city (parentid 19) with no counties below it.
        Backend.state().insert("districts", district("19", "广东", "0", "省"));
        Backend.state().insert("districts", district("300", "东莞", "19", "市"));
        // The wait for districts follows the inserts, so the district data the app loads includes
        // both rows.
        RegisterTest.waitForDistricts(Doctor.tab(R.id.radio_task));

        // A bare activity hosts the widget on its own, outside any app screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MrLiAddressForSelect picker = new MrLiAddressForSelect(screen);
        screen.setContentView(picker);
        // Starts from a saved address, so changing the province has to replace the city and the
        // county.
        picker.setmAddress_ids("11,383,384");
        choose(picker, R.id.province, "广东省");

        // The trailing comma is the empty county: province 19, city 300, no county id.
        assertEquals("19,300,", picker.getAddrIds());
        assertTrue(picker.getAddr().startsWith("广东省东莞市"));
    }
}
