/*
 * Drives the common-prescription screens through Robolectric against Backend's state, which tests
 * seed and then read back to check what the screens saved. setUp starts the backend, grants
 * permissions and logs in before any screen opens. Helpers read list titles, pick herbs through
 * the delayed auto-complete, type into rows and turn a saved prescription's herbs into a string.
 * Tests poll with Host.until for results that arrive later rather than asserting at once. The last
 * test runs CommonHerbsAdapter on its own over a bare Activity.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.gson.JsonElement;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import java.util.*;
import backend.Backend;
import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.SortModel;
import cn.fennoto.gancao.doctor.ui.adapter.CommonHerbsAdapter;
import cn.fennoto.gancao.doctor.ui.casemanager.PatientBookTest;
import cn.fennoto.gancao.doctor.ui.fragments.ConsultChatTest;

/** The oldest screens: the user centre's common prescriptions (常用方), adding, editing, detail, all prescriptions. */
@RunWith(RobolectricTestRunner.class)
public class CommonHerbsTest {

    @Before
    public void setUp() throws Exception {
        // The backend and permissions come first so that the log-in and every screen opened later
        // find them in place.
        Host.backend();
        Host.grantAll();
        Doctor.logIn();  // the user centre and these screens are opened as the host would after the log-in
    }

    /**
     * Collects every row's display name, or an empty list while the list has no adapter yet, so
     * Host.until can poll it before the data arrives; the adapter is read again on each pass
     * because the screen may replace it.
     */
    private static List<String> titles(ListView list) {
        List<String> t = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            // Rows are either SortModel or Prescriptions.Data, depending on the list; a row of any
            // other type throws ClassCastException.
            t.add(o instanceof SortModel ? ((SortModel) o).getName() : ((Prescriptions.Data) o).getTitle());
        }
        return t;
    }

    /** Two new prescriptions of the doctor, "黄芪散" and "白术散" (with no time). */
    public static void twoPrescriptions() {
        // Both rows belong to did '1' and have is_del '0'; the second has an empty timeline and an
        // empty content array, so it has no herbs.
        Backend.state().insert("prescripts", ConsultChatTest.row("{did:'1', title:'黄芪散', is_del:'0', timeline:'1797000000', content:[{t:'黄芪', i:'6', k:'30', u:'g', b:'', p:'0.30'}]}"));
        Backend.state().insert("prescripts", ConsultChatTest.row("{did:'1', title:'白术散', is_del:'0', timeline:'', content:[]}"));
    }

    /** Types the herb's key, picks the first suggestion (the search goes 300 ms after the typing), types its weight; returns the row. */
    private static View addHerb(Activity screen, String key, String grams) {
        AutoCompleteTextView input = screen.findViewById(R.id.input_herbs);
        // The adapter in place before typing is kept so that the wait below ends only when the
        // search installs a new one, not on an adapter left over from an earlier herb.
        Object before = input.getAdapter();
        input.setText(key);
        // Advances the clock past the 300 ms delay; without it the search never runs and the wait
        // times out.
        Host.pass(300);
        Host.until(() -> input.getAdapter() != before, "herbs for " + key);
        // A throwaway ListView carries the suggestion adapter so the screen's own click listener
        // can be fired for position 0, the first suggestion.
        ListView list = new ListView(screen);
        list.setAdapter(input.getAdapter());
        input.getOnItemClickListener().onItemClick(list, null, 0, 0);
        LinearLayout rows = screen.findViewById(R.id.container);
        // Picking a herb appends its row at the end of the container, so the last child is the row
        // just added; an empty grams string leaves that row's weight blank.
        type(rows.getChildAt(rows.getChildCount() - 1), R.id.herbs_g, grams);
        return rows.getChildAt(rows.getChildCount() - 1);
    }

    /** The herbs of a prescription the stand-in holds: "name weight " each. */
    private static String herbs(String title) {
        StringBuilder b = new StringBuilder();
        // Looks the prescription up in Backend by title and joins each herb's name and weight; for
        // the first row seeded by twoPrescriptions this gives "黄芪 30 ", with a space after every
        // weight, including the last.
        for (JsonElement e : Backend.state().find("prescripts", "title", title).getAsJsonArray("content"))
            b.append(e.getAsJsonObject().get("t").getAsString()).append(' ').append(e.getAsJsonObject().get("k").getAsString()).append(' ');
        return b.toString();
    }

    /**
     * Finds the text view under either an Activity or a View; any other argument throws
     * ClassCastException.
     */
    private static void type(Object in, int id, String text) {
        ((TextView) (in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id))).setText(text);
    }

    @Test
    public void theUserCentreListsAddsEditsAndRemovesCommonPrescriptions() {
        Activity common = Doctor.tap(Robolectric.buildActivity(UserCenterActivity.class).setup().get(), R.id.user_center_prescript_editor);
        ListView list = common.findViewById(R.id.listView);  // the doctor's and the public prescriptions
        Host.until(() -> titles(list).containsAll(Arrays.asList("安神方", "桂枝汤", "四君子汤")), "the common prescriptions");
        shadowOf(common).clickMenuItem(R.id.action_add);
        Activity add = Host.follow(common);
        type(add, R.id.edtHerbsName, "安神方");
        // The key gc picks 甘草 and gz picks 桂枝, as the saved herbs below show; the second is left
        // without a weight so that the first save is refused on the screen itself.
        addHerb(add, "gc", "10");
        View gz = addHerb(add, "gz", "");
        add.findViewById(R.id.add_common).performClick();
        assertEquals("请输入药品重量", ShadowToast.getTextOfLatestToast());
        type(gz, R.id.herbs_g, "9");
        add.findViewById(R.id.add_common).performClick();
        // 安神方 already exists, so the server refuses the save and the screen stays open; only the
        // renamed prescription is saved.
        Host.until(() -> "常用方名称已存在".equals(ShadowToast.getTextOfLatestToast()), "the server's refusal");
        assertFalse(add.isFinishing());
        type(add, R.id.edtHerbsName, "桂甘方");
        add.findViewById(R.id.add_common).performClick();
        Host.until(add::isFinishing, "the saved prescription");
        // Herbs are saved in the order they were added, each with the weight typed in its row.
        assertEquals("甘草 10 桂枝 9 ", herbs("桂甘方"));
        // The list only shows the new prescription after a pause and a resume, so the test goes
        // through both before waiting for it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(common);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(common);
        Host.until(() -> titles(list).contains("桂甘方"), "the new prescription in the list");
        // from the user centre a row opens for editing, with its name and herbs
        int row = titles(list).indexOf("桂甘方");
        list.performItemClick(null, row, row);
        Activity edit = Host.follow(common);
        assertEquals("桂甘方", ((EditText) edit.findViewById(R.id.edtHerbsName)).getText().toString());
        // Child 0 of the container is the first herb, 甘草, whose weight goes from 10 to 6.
        type(((LinearLayout) edit.findViewById(R.id.container)).getChildAt(0), R.id.herbs_g, "6");
        type(edit, R.id.edtHerbsName, "桂枝甘草汤");
        edit.findViewById(R.id.add_common).performClick();
        Host.until(edit::isFinishing, "the edit");
        assertEquals("甘草 6 桂枝 9 ", herbs("桂枝甘草汤"));
        // The list has not reloaded since the edit, so this row still holds the same prescription
        // under its old title; its remove button is taken from a freshly bound view of that row.
        list.getAdapter().getView(row, null, list).findViewById(R.id.imgRemove).performClick();
        Host.until(() -> !titles(list).contains("桂甘方") && titles(list).contains("安神方"), "the list without it");
        // Removing keeps the server row and only sets is_del to 1 on the renamed prescription.
        assertEquals("1", Backend.state().find("prescripts", "title", "桂枝甘草汤").get("is_del").getAsString());
    }

    @Test
    public void theEditScreenSavesANewPrescriptionButNotWithoutNameOrHerbs() {
        // An Intent with no extras opens the screen for a new prescription.
        Activity edit = Host.launch(HerbsEditActivity.class, new Intent());
        // The name is checked before the herbs: with neither, the toast asks for the name; with a
        // name alone, it asks for herbs.
        shadowOf(edit).clickMenuItem(R.id.action_ok);
        assertEquals("请填写常用方的名称", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edtHerbsName, "桂枝单方");
        edit.findViewById(R.id.add_common).performClick();
        assertEquals("请添加药材", ShadowToast.getTextOfLatestToast());
        addHerb(edit, "gz", "12");
        shadowOf(edit).clickMenuItem(R.id.action_ok);
        Host.until(edit::isFinishing, "the saved prescription");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("桂枝 12 ", herbs("桂枝单方"));
    }

    /** Opened for a result (as the prescription screens open them), both lists give back a row's herbs; the detail shows them. */
    @Test
    public void pickersReturnHerbsAllIsIndexedByInitialAndTheDetailShowsThem() {
        twoPrescriptions();
        Activity all = Host.launch(AllHerbsActivity.class, new Intent());
        ListView list = all.findViewById(R.id.listView);
        Host.until(() -> titles(list).contains("四君子汤"), "all prescriptions");
        type(all, R.id.edit, "散");  // the side bar beside the list leaves the rows and the search box on the screen
        assertTrue(PatientBookTest.rowOnScreen(list, "黄芪散") && PatientBookTest.rowOnScreen(list, "白术散") && Host.onScreen(all.findViewById(R.id.edit)));
        type(all, R.id.edit, "汤");  // a part of the name, or the start of its pinyin
        // Only the two names that contain 汤 remain; 黄芪散 and 白术散 drop out.
        assertEquals(Arrays.asList("桂枝汤", "四君子汤"), titles(list));
        // Each row is headed by the initial of its pinyin: G for 桂枝汤 (gui) and S for 四君子汤 (si);
        // typing si then matches only 四君子汤.
        assertEquals("G", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.catalog)).getText().toString());
        assertEquals("S", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.catalog)).getText().toString());
        type(all, R.id.edit, "si");
        assertEquals(Arrays.asList("四君子汤"), titles(list));
        // Tapping a row sets the result at once; its list extra holds 4 items.
        list.performItemClick(null, 0, 0);
        assertEquals(4, shadowOf(all).getResultIntent().getParcelableArrayListExtra("list").size());

        Activity common = Host.launch(CommonHerbsActivity.class, new Intent());
        ListView mine = common.findViewById(R.id.listView);
        Host.until(() -> titles(mine).contains("安神方"), "the common prescriptions");
        // Picking from the common list also finishes it with a result, and that result Intent is
        // reused below to launch the detail screen.
        mine.performItemClick(null, titles(mine).indexOf("安神方"), 0);
        assertTrue(all.isFinishing() && common.isFinishing());
        // The detail gets the common list's result extras plus a title; its visible text starts
        // with the title, then each herb's name, weight and unit.
        Activity detail = Host.launch(HerbsDetailActivity.class, new Intent(shadowOf(common).getResultIntent()).putExtra("title", "安神方"));
        assertEquals(Arrays.asList("安神方", "酸枣仁", "15", "g", "茯苓", "15", "g", "甘草", "6", "g"), Host.visibleText(detail));
    }

    /** The editable herb list: a gram edited in a row is kept when the row is rebound, for itself and for the next row it shows. */
    @Test
    public void anEditedGramSurvivesTheRowsRebind() {
        List<Prescription> herbs = new ArrayList<>();
        for (String[] h : new String[][] {{"甘草", "10"}, {"桂枝", "9"}}) {
            Prescription p = new Prescription();
            p.setT(h[0]);
            p.setK(h[1]);
            herbs.add(p);
        }
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(screen);
        CommonHerbsAdapter adapter = new CommonHerbsAdapter(screen, herbs);
        // The row is bound without a recycled view, then its weight field is edited directly, as a
        // user would edit it.
        View row = adapter.getView(0, null, list);
        type(row, R.id.herbs_g, "12");
        assertEquals("12", ((TextView) adapter.getView(0, row, list).findViewById(R.id.herbs_g)).getText().toString());
        adapter.getView(1, row, list);  // scrolled: the row's view now shows 桂枝
        // The edit belongs to item 0 alone: after the view is rebound to item 1, item 0 keeps 12
        // and item 1 keeps its own 9 rather than the 12 left in the field.
        assertEquals("12", adapter.getPrescriptions().get(0).getK());
        assertEquals("9", adapter.getPrescriptions().get(1).getK());
    }
}
