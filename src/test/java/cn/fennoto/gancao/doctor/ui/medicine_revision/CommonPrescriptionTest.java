/*
 * Robolectric tests of the common prescription manager, reached from the home screen's 开方 popup.
 * openManage logs in, taps through the popup to the manager and waits for its list. titles reads
 * the list's items, row builds the view for one title, and name fills and submits the latest input
 * dialog. template looks up a saved prescription by title in the backend's prescripts table. Herbs
 * are added and clicks made with PrescriptionWritingTest's helpers, and setUp turns on their
 * debounced clicks. After a save, the manager is paused and resumed.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import static cn.fennoto.gancao.doctor.ui.medicine_revision.PrescriptionWritingTest.addHerb;
import static cn.fennoto.gancao.doctor.ui.medicine_revision.PrescriptionWritingTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;

/** Manage common prescriptions (常用方) from the home screen's 开方 popup -> 管理 (CommonMedicineActivity). */
@RunWith(RobolectricTestRunner.class)
public class CommonPrescriptionTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        PrescriptionWritingTest.debouncedClicksOn();
    }

    /** Home -> 开方 popup -> 管理: CommonMedicineActivity, once its list has come. */
    private static Activity openManage() {
        Activity main = Doctor.logIn();
        Host.pass(3000);
        click(main.findViewById(R.id.layPrescription));
        // The latest popup window the application has seen is the 开方 popup opened just above.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.layManage));
        Activity manage = Host.follow(main);
        Host.until(() -> titles(manage).size() > 0, "the common prescriptions");
        return manage;
    }

    private static List<String> titles(Activity manage) {
        ListView lv = (ListView) manage.findViewById(R.id.listView);
        List<String> t = new ArrayList<>();
        // Titles come from the adapter's items, not from row views, so they can be read before the
        // list lays anything out.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            t.add(((Prescriptions.Data) lv.getAdapter().getItem(i)).getTitle());
        }
        return t;
    }

    /** The row of the list with this title (waiting for it), as the list shows it. */
    private static android.view.View row(Activity manage, String title) {
        Host.until(() -> titles(manage).contains(title), title + " in " + titles(manage));
        ListView lv = (ListView) manage.findViewById(R.id.listView);
        // The row is built by the adapter at the title's index. The wait above makes sure indexOf
        // finds it.
        return lv.getAdapter().getView(titles(manage).indexOf(title), null, lv);
    }

    /** Types the name into the latest input dialog and submits it. */
    private static Dialog name(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etInput)).setText(text);
        // OK submits whatever was typed, including an empty name.
        d.findViewById(R.id.btnOk).performClick();
        return d;
    }

    private static JsonObject template(String title) {
        for (JsonObject p : Backend.state().rows("prescripts")) {
            // The first row with an equal title is returned, whether it is deleted or not. Null
            // means there is none yet, which the waits below treat as not saved.
            if (title.equals(p.get("title").getAsString())) {
                return p;
            }
        }
        return null;
    }

    /** The screen comes back to the front (its list reloads). */
    private static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    @Test
    public void addACommonPrescriptionAndFindItByAHerb() {
        Activity manage = openManage();
        Activity add = Doctor.tap(manage, R.id.tvAdd);
        addHerb(add, "gc", "10");
        addHerb(add, "gz", "9");
        // With herbs added, confirm asks for a name in a dialog.
        click(add.findViewById(R.id.btnConfirm));
        name("感冒方");
        // The add screen closes once the save is done.
        Host.until(add::isFinishing, "the saved prescription");

        JsonObject saved = template("感冒方");
        assertEquals("1", saved.get("did").getAsString());
        // content holds each herb's title under t and its grams under k: 甘草 from "gc" at 10, and
        // 桂枝 from "gz" at 9.
        String content = saved.get("content").toString();
        assertTrue(content, content.contains("\"t\":\"甘草\"") && content.contains("\"k\":\"10\"")
                && content.contains("\"t\":\"桂枝\"") && content.contains("\"k\":\"9\""));
        // The manager was behind the add screen, so it is resumed before 感冒方 is looked for in its
        // list.
        resume(manage);
        row(manage, "感冒方");

        // the search finds it by one of its herbs, beside the public 桂枝汤
        ((EditText) manage.findViewById(R.id.et_search)).setText("桂枝");
        // Exactly two results are expected: the new prescription and the public one.
        Host.until(() -> titles(manage).size() == 2, "the search " + titles(manage));
        assertTrue(titles(manage).containsAll(Arrays.asList("感冒方", "桂枝汤")));
    }

    @Test
    public void editThenDeleteACommonPrescription() {
        Activity manage = openManage();
        ListView lv = (ListView) manage.findViewById(R.id.listView);
        // The same index serves as both the position and the id of the click.
        int at = titles(manage).indexOf("安神方");
        lv.performItemClick(row(manage, "安神方"), at, at);
        Activity edit = Host.follow(manage);
        LinearLayout rows = (LinearLayout) edit.findViewById(R.id.ll_container);
        // 安神方 opens with its three herb rows.
        assertEquals(3, rows.getChildCount());
        // Only the first row's weight changes, to 20. The other herbs must survive the save under
        // the new name, as 酸枣仁 shows below.
        PrescriptionWritingTest.type(rows.getChildAt(0), R.id.herbs_g, "20");
        click(edit.findViewById(R.id.btnConfirm));
        name("安神汤");
        // The wait needs both the new title and the new weight, since the save arrives later.
        Host.until(() -> template("安神汤") != null && template("安神汤").get("content").toString().contains("\"k\":\"20\""), "the edited prescription");
        assertTrue(template("安神汤").get("content").toString().contains("酸枣仁"));

        resume(manage);
        // The delete icon sits inside the row view the adapter built, and the dialog's OK confirms
        // the delete.
        click(row(manage, "安神汤").findViewById(R.id.iv_del));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        Host.until(() -> "删除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), "the delete");
        // Deleting only flags the row: it stays in prescripts with is_del "1", so template still
        // finds it.
        assertEquals("1", template("安神汤").get("is_del").getAsString());
        Host.until(() -> !titles(manage).contains("安神汤"), "the list without it");
    }

    @Test
    public void noHerbsOrNoNameIsRefused() {
        Activity manage = openManage();
        Activity add = Doctor.tap(manage, R.id.tvAdd);
        // The latest dialog is kept before the tap, so the test can show that no new dialog
        // opened.
        Dialog last = ShadowDialog.getLatestDialog();
        // With no herbs, confirm stops on a toast and does not ask for a name.
        click(add.findViewById(R.id.btnConfirm));
        assertEquals("请先添加药材", ShadowToast.getTextOfLatestToast());
        assertTrue("no name is asked for", last == ShadowDialog.getLatestDialog());

        addHerb(add, "gc", "10");
        click(add.findViewById(R.id.btnConfirm));
        // The row count is taken before the empty name is submitted.
        int before = Backend.state().rows("prescripts").size();
        Dialog asked = name("");
        Host.until(() -> "请输入常用方名称".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), "the refusal");
        assertEquals(before, Backend.state().rows("prescripts").size());
        // The add screen and its name dialog stay open after the refusal, so a name can still be
        // typed.
        assertTrue(!add.isFinishing() && asked.isShowing());
    }
}
