/*
 * Covers the patient book under the home tab. It checks the scanned and full patient lists, a
 * patient's history page with its case notes, the patient's tags, the mall's recommend-to-patients
 * chooser, and the row adapter of the history list. Helpers log in and reach the book, insert
 * patients for the seed doctor, and open the seeded patient's page. tapRow waits until a list
 * holds a matching item, then clicks it. Each test ends with Backend.stop, so every test starts
 * from the seed data, and the note counts and row positions asserted below depend on that seed.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Predicate;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.models.entity.PatientInfo;
import cn.fennoto.gancao.doctor.ui.activites.MainActivity;
import cn.fennoto.gancao.doctor.ui.activites.MainShellTest;
import cn.fennoto.gancao.doctor.ui.healthymall.MallWebFragment;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.CommunityFeedTest;

/**
 * The patient book (home tab -> 我的患者) and its scanned patients (ScanPatinetActivity), a
 * patient's page, his tags (MyLabelActivity) and case notes (NoteDisplayActivity, NoteActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class PatientBookTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    @After
    public void tearDown() {
        Backend.stop(); // the next test starts from the seed again
    }

    /** Taps the first row of the list whose item passes the test, once the list shows it. */
    private static void tapRow(ListView list, Predicate<Object> which, String what) {
        // A one-element array carries the matched index out of the lambda.
        final int[] at = {-1};
        Host.until(() -> {
            Adapter a = list.getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                // Null items are skipped before the predicate sees them; the first passing item
                // wins.
                if (a.getItem(i) != null && which.test(a.getItem(i))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        }, what);
        // Clicks through the ListView's item listener with no row view, at the index found above.
        list.performItemClick(null, at[0], at[0]);
    }

    /** Home tab -> 我的患者. */
    private static Activity book() {
        Activity main = Doctor.logIn();
        // the home tab shows one of its two rows of entries (as the server's settings say); each has 我的患者
        Host.until(() -> main.findViewById(R.id.ll_patient).isShown() || main.findViewById(R.id.ll_patients).isShown(), "我的患者");
        // Taps whichever of the two entry rows is shown.
        return Doctor.tap(main, main.findViewById(R.id.ll_patient).isShown() ? R.id.ll_patient : R.id.ll_patients);
    }

    /** A new patient of the seed doctor, come by the way given ("scan" or ""). */
    static JsonObject addPatient(String name, String phone, String source) {
        JsonObject p = new JsonObject();
        // The id comes from the backend's next id for the table, so later lookups by id match this
        // row.
        p.addProperty("id", Backend.state().nextId("patients"));
        // did 1 ties the patient to the seed doctor who logs in.
        p.addProperty("did", "1");
        p.addProperty("nickname", name);
        p.addProperty("gender", "0");
        p.addProperty("age", "30");
        p.addProperty("phone", phone);
        p.addProperty("data_source", source);
        // time_create is written in seconds since the epoch.
        p.addProperty("time_create", String.valueOf(System.currentTimeMillis() / 1000));
        return Backend.state().insert("patients", p);
    }

    /** Home tab -> 我的患者 -> the patient 王芳's page. */
    private static PatientInfoActivity wangFang() {
        Activity book = book();
        tapRow((ListView) Doctor.view(book, R.id.listview),
                o -> "王芳".equals(((MyPatient.Data.Contact_list) o).getRealname()), "王芳 in the patient list");
        PatientInfoActivity info = (PatientInfoActivity) Host.follow(book);
        // The page is used only once the patient's name shows on it.
        Doctor.sees(info, "王芳");
        return info;
    }

    @Test
    public void aCaseNoteIsShownAndEditedFromThePatientsPage() {
        PatientInfoActivity info = wangFang();
        tapRow((ListView) info.findViewById(R.id.listview),
                o -> "NOTE".equals(((PatientInfo.Data) o).getChattype()), "the note in the patient's history");
        Activity note = Host.follow(info);
        assertTrue(Doctor.text(note, R.id.tv_note).contains("初诊：失眠多梦"));

        // The field with id et_search on the note screen opens the note editor.
        Activity edit = Doctor.tap(note, R.id.et_search);
        ((EditText) edit.findViewById(R.id.editNote)).setText("复诊：睡眠好转，守方续服。");
        edit.findViewById(R.id.submit).performClick();
        Host.until(edit::isFinishing, "the saved note");

        // Note id 1 is the seeded note that was opened and edited.
        assertEquals("复诊：睡眠好转，守方续服。", Backend.state().find("notes", "id", "1").get("describe").getAsString());
    }

    @Test
    public void newNotesAreAddedAndAnEmptyOneIsRefused() {
        PatientInfoActivity info = wangFang();
        Activity empty = Doctor.tap(info, R.id.ll_note);
        // Submitting with no text must be refused with a toast.
        empty.findViewById(R.id.submit).performClick();
        Host.pass(500);
        assertEquals("请填写笔记内容", ShadowToast.getTextOfLatestToast());
        // Only the seeded note exists, so the refused note never reached the backend.
        assertEquals(1, Backend.state().rows("notes").size());

        String[] texts = {"二诊：入睡较前容易。", "三诊：偶有心悸，加龙骨。"};
        for (String text : texts) {
            Activity edit = Doctor.tap(info, R.id.ll_note);
            ((EditText) edit.findViewById(R.id.editNote)).setText(text);
            edit.findViewById(R.id.submit).performClick();
            Host.until(edit::isFinishing, "the new note saved");
        }
        // Rows come back in insertion order: index 0 is the seeded note, and 1 and 2 are the two
        // added here.
        List<JsonObject> notes = Backend.state().findAll("notes", "contact_id", "1");
        assertEquals(3, notes.size());
        assertEquals(texts[0], notes.get(1).get("describe").getAsString());
        assertEquals(texts[1], notes.get(2).get("describe").getAsString());
        // the patient's page, opened again, lists them
        Activity again = Host.launch(PatientInfoActivity.class, info.getIntent());
        CommunityFeedTest.waitForRow(again.findViewById(R.id.listview), texts[1]);
    }

    @Test
    public void theFirstNoteOfAPatientWithNoHistoryTakesThePlaceOfTheEmptyPage() {
        addPatient("吴迪", "13700000062", "");
        Activity book = book();
        tapRow((ListView) Doctor.view(book, R.id.listview),
                o -> "吴迪".equals(((MyPatient.Data.Contact_list) o).getRealname()), "吴迪 in the patient list");
        Intent[] next = new Intent[1];
        // The intent is assigned inside the condition, so the wait both polls for it and keeps it.
        Host.until(() -> (next[0] = shadowOf(book).getNextStartedActivity()) != null, "the patient's page");
        // Built through a controller so the page can be paused and resumed after the note is
        // saved.
        ActivityController<PatientInfoActivity> page = Robolectric.buildActivity(PatientInfoActivity.class, next[0]).setup();
        PatientInfoActivity info = page.get();
        View empty = info.findViewById(R.id.empty);
        // With no records, the page shows its empty view.
        Host.until(() -> empty.getVisibility() == View.VISIBLE, "the empty history");

        Activity edit = Doctor.tap(info, R.id.ll_note);
        ((EditText) edit.findViewById(R.id.editNote)).setText("初诊：咳嗽三日，痰白。");
        edit.findViewById(R.id.submit).performClick();
        Host.until(edit::isFinishing, "the new note saved");
        page.pause().resume(); // back on the patient's page, which reloads the history
        CommunityFeedTest.waitForRow(info.findViewById(R.id.listview), "初诊：咳嗽三日，痰白。");
        // The new note replaces the empty view.
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void aNoteWhosePhotoIsRemovedIsShownWithoutIt() {
        // Gives the seeded note one photo id, so the note screen draws one thumbnail.
        Backend.state().find("notes", "id", "1").addProperty("photos", "7");
        PatientInfoActivity info = wangFang();
        tapRow((ListView) info.findViewById(R.id.listview),
                o -> "NOTE".equals(((PatientInfo.Data) o).getChattype()), "the note in the patient's history");
        Activity note = Host.follow(info);
        android.view.ViewGroup thumbs = note.findViewById(R.id.ll_container);
        assertEquals(1, thumbs.getChildCount());

        Doctor.view(note, R.id.et_search).performClick();
        // The editor is started for a result; the request is kept so that result can be handed
        // back below.
        org.robolectric.shadows.ShadowActivity.IntentForResult editing = shadowOf(note).getNextStartedActivityForResult();
        Activity edit = Host.open(editing.intent);
        // A long click on the photo asks for confirmation; the positive button removes it.
        edit.findViewById(R.id.photo1).performLongClick();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.pass(100); // the dialog hands the click on through the main looper
        edit.findViewById(R.id.submit).performClick();
        Host.until(edit::isFinishing, "the saved note");
        // With its only photo removed, the note is saved with an empty photos field.
        assertEquals("", Backend.state().find("notes", "id", "1").get("photos").getAsString());

        // Robolectric does not pass the result back between activities, so it is delivered here by
        // hand; the note screen then redraws without the thumbnail.
        shadowOf(note).receiveResult(editing.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(0, thumbs.getChildCount());
    }

    @Test
    public void theScannedPatientsAreThoseWhoCameByTheDoctorsCode() {
        addPatient("周静", "", "scan"); // no phone yet: the row marks a new patient
        addPatient("吴迪", "13700000062", "");
        Activity book = book();
        Doctor.view(book, R.id.layPatient).performClick();
        Activity scan = Host.follow(book);
        // Two scanned patients: the one added here and one from the seed data.
        Doctor.sees(scan, "共有2位扫码患者");
        List<String> rows = CommunityFeedTest.rows(scan.findViewById(R.id.listview));
        assertEquals(rows.toString(), 2, rows.size());
        // The new scanned patient is listed before the seeded one.
        assertTrue(rows.toString(), rows.get(0).contains("周静") && rows.get(1).contains("孙丽"));
        ListView list = scan.findViewById(R.id.listview);
        // The tag and both rows must lie within the screen, not only exist in the adapter.
        assertTrue(Host.onScreen(scan.findViewById(R.id.tvTag)) && rowOnScreen(list, "周静") && rowOnScreen(list, "孙丽"));
        Doctor.view(book, R.id.allMan).performClick(); // 全部患者 lists both new patients
        Activity all = Host.follow(book);
        ListView everyone = all.findViewById(R.id.listview);
        assertTrue(rowOnScreen(everyone, "吴迪") && rowOnScreen(everyone, "周静"));
    }

    @Test
    public void aScannedPatientWithNoNameYetIsListedWithTheOthers() {
        // A scanned patient with no name and no phone.
        addPatient("", "", "scan");
        Activity book = book();
        Doctor.view(book, R.id.layPatient).performClick();
        Activity scan = Host.follow(book);
        // The nameless patient still counts and shows among the scanned patients.
        Doctor.sees(scan, "共有2位扫码患者");
        assertEquals(2, CommunityFeedTest.rows(scan.findViewById(R.id.listview)).size());
        Doctor.view(book, R.id.allMan).performClick(); // 全部患者 lists him too
        Activity all = Host.follow(book);
        // The full list still lays out its other rows with the nameless patient added.
        assertTrue(rowOnScreen(all.findViewById(R.id.listview), "孙丽"));
    }

    /** Whether the list's row that shows the name, scrolled to, lies on the screen. */
    public static boolean rowOnScreen(ListView list, String name) {
        // waitForRow returns the adapter index of the row showing the name.
        int at = CommunityFeedTest.waitForRow(list, name);
        list.setSelection(at);
        Host.pass(100); // a frame, to lay the rows out
        // Child views are indexed from the first visible row, not from the adapter's start.
        View row = list.getChildAt(at - list.getFirstVisiblePosition());
        return row != null && CommunityFeedTest.rowText(row).contains(name) && Host.onScreen(row);
    }

    @Test
    public void theMallsRecommendationGoesToThePatientsPickedFromTheLetteredList() throws Exception {
        String quiet = State.str(addPatient("安然", "", ""), "id"); // no phone: the row hides sex and age
        String zheng = State.str(addPatient("郑红", "13700000063", ""), "id");
        MainActivity main = Doctor.tab(R.id.radio_healthy);
        MallWebFragment mall = MainShellTest.fragment(main, MallWebFragment.class);
        // the shop page's share button calls the app's bridge
        Object bridge = shadowOf((WebView) mall.getView().findViewById(R.id.webview)).getJavascriptInterface("webView");
        // The bridge's info method takes five strings and is called by reflection, as the shop
        // page would call it.
        Method info = bridge.getClass().getMethod("info", String.class, String.class, String.class, String.class, String.class);
        info.setAccessible(true);
        // The url points at a product detail page under App.baseUrl, which makes the share board
        // open.
        info.invoke(bridge, "冬季养生膏方", "detail", App.baseUrl + "site/views_app/webmall/dist/index.html?/detail/1", "", "");
        // The board is looked up by its tag in the mall fragment's child fragment manager.
        Host.until(() -> mall.getChildFragmentManager().findFragmentByTag("ShareBoardDialog") != null, "the share board");
        RecyclerView channels = ((ShareBoardDialog) mall.getChildFragmentManager().findFragmentByTag("ShareBoardDialog"))
                .getDialog().findViewById(R.id.recycler_view);
        // The channel list must have at least three entries before the third is clicked.
        Host.until(() -> channels.getChildCount() > 2, "the channels");
        channels.getChildAt(2).findViewById(R.id.lay).performClick(); // 我的患者
        Activity chooser = Host.follow(main);
        assertEquals(MultiChoosePatientActivity.class, chooser.getClass());

        ListView list = chooser.findViewById(R.id.listview);
        CommunityFeedTest.waitForRow(list, "郑红");
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(((MyPatient.Data.Contact_list) list.getAdapter().getItem(i)).getRealname()).append(' ');
        }
        // The chooser sorts names by their initial letter (安 A, 陈 C, 刘 L, 孙 S, 王 W, 郑 Z), which
        // puts the two new patients first and last.
        assertEquals("安然 陈强 刘洋 孙丽 王芳 郑红 ", names.toString());
        // Row 0 is the patient with no phone, whose gender view is hidden.
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.gender).getVisibility());
        list.performItemClick(null, 0, 0);
        // Picks positions 0 and 5, the first and last patients in the sorted list.
        list.performItemClick(null, 5, 5);
        chooser.findViewById(R.id.tvConfirm).performClick();
        // One push row per picked patient, recorded in the order they were picked.
        Host.until(() -> Backend.state().rows("mall_pushes").size() == 2, "the recommendation sent");
        assertEquals(quiet, Backend.state().rows("mall_pushes").get(0).get("uid").getAsString());
        assertEquals(zheng, Backend.state().rows("mall_pushes").get(1).get("uid").getAsString());
    }

    @Test
    public void theTagsPickedForThePatientAreBoundOnTheServer() {
        PatientInfoActivity info = wangFang();
        info.findViewById(R.id.tvLabel).performClick();
        Activity label = Host.follow(info);
        // Waits until the doctor's tag checkboxes have been added to the layout.
        Host.until(() -> label.findViewById(R.id.text) != null, "the doctor's tags");
        android.view.ViewGroup flow = (android.view.ViewGroup) label.findViewById(R.id.mFlowLayout);
        for (int i = 0; i < flow.getChildCount(); i++) {
            CheckBox cb = (CheckBox) flow.getChildAt(i).findViewById(R.id.text);
            // Checks only the two tags named 失眠 and 高血压; the others stay as they were.
            if ("失眠".equals(cb.getText().toString()) || "高血压".equals(cb.getText().toString())) {
                cb.performClick();
            }
        }
        label.findViewById(R.id.btn_submit).performClick();
        Host.until(label::isFinishing, "the saved tags");

        JsonObject patient = Backend.state().find("patients", "id", "1");
        // The picked tags are bound as their ids joined by commas.
        assertEquals("1,2", patient.get("tag_ids").getAsString());
    }

    /** A record in the patient's history whose content list holds a single entry is drawn with that entry. */
    @Test
    public void aRecordWithASingleContentEntryIsDrawn() {
        PatientInfoActivity info = wangFang();
        // Gson reads this single-quoted, unquoted-key JSON; content holds a single entry.
        PatientInfo.Data recipe = new com.google.gson.Gson().fromJson(
                "{chattype:'RECIPEL', time_create:'1797400000', content:[{c1:'心脾两虚', c2:''}]}", PatientInfo.Data.class);
        // The adapter draws one row without attaching it to the list.
        View row = new PatientChatAdapter(info, java.util.Collections.singletonList(recipe))
                .getView(0, null, (ListView) info.findViewById(R.id.listview));
        assertEquals("心脾两虚", ((android.widget.TextView) row.findViewById(R.id.tv_c1)).getText().toString());
    }

    /** A row drawn again for a record with no content text shows none, not the lines of the record it showed before. */
    @Test
    public void aRowDrawnAgainForARecordWithNoContentShowsNone() {
        PatientInfoActivity info = wangFang();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        ListView list = info.findViewById(R.id.listview);
        PatientChatAdapter adapter = new PatientChatAdapter(info, java.util.Arrays.asList(
                gson.fromJson("{chattype:'RECIPEL', time_create:'1797400000', content:[{c1:'心脾两虚', c2:''}, {c1:'', c2:'归脾汤'}]}", PatientInfo.Data.class),
                gson.fromJson("{chattype:'RECIPEL', time_create:'1797300000', content:[]}", PatientInfo.Data.class)));
        // A record with two content entries fills both lines.
        View row = adapter.getView(0, null, list);
        assertEquals("心脾两虚|归脾汤", lines(row));
        // The same view is reused for a record with an empty content list, as the list does when
        // it recycles rows.
        adapter.getView(1, row, list);
        assertEquals("|", lines(row));
    }

    /** A history row's two content lines, joined by "|". */
    private static String lines(View row) {
        // Joins the two lines with "|", so a row with empty lines reads "|".
        return ((android.widget.TextView) row.findViewById(R.id.tv_c1)).getText() + "|" + ((android.widget.TextView) row.findViewById(R.id.tv_c2)).getText();
    }
}
