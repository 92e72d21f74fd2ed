/*
 * Robolectric tests that drive the doctor app from login through the patient page, pharmacy sheet,
 * herb screen, dosage-form fragments, fee dialog and preview, against a Backend whose State the
 * tests seed and read directly. The static helpers are also used by PrescriptionImportTest, and
 * they chain in a fixed order: openPrescriptionPage, fillPatient, a herbScreen variant, addHerb,
 * confirmHerbs, then work on the form fragment. Each finished screen's result is passed back by
 * hand with receiveResult. Every click goes through click, which first resets the two static click
 * guards. Tests that insert storages or medicines remove them in finally blocks, so later tests
 * see only the seed.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.fragments.ConsultChatTest;
import cn.fennoto.gancao.doctor.ui.medicine.OpenFangCompleteActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.MedicinePreviewActivity;

/** Write a prescription from the home screen's 开方 button to /acrecipel/transfer. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionWritingTest {

    /**
     * Each test starts from Host.backend and granted permissions, with the static click guards
     * cleared so the first tap is not dropped by state left over from an earlier test.
     */
    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        debouncedClicksOn();
    }

    /** A popup still showing after a test (the number keyboard) stays anchored; a layout pass left for the next test's setup would align it. */
    @After
    public void tearDown() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when the test showed no popup, so there is nothing to dismiss.
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * ButterKnife's DebouncingOnClickListener turns clicks off until a runnable on the main looper
     * turns them on again, and FastClickGuard drops a second click on the same id within two
     * seconds; both are static, so a click of a test here (seconds after the last one) must start
     * from them cleared.
     */
    static void debouncedClicksOn() {
        // Both fields are private statics: setAccessible must come before the write, and the null
        // receiver of setBoolean and setLong is what a static field takes.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field last = cn.fennoto.gancao.doctor.utils.FastClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // A last click time of zero makes the next click look more than two seconds after the
            // previous one, so FastClickGuard lets it through.
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test outright instead of leaving the guards set
            // and clicks silently ignored.
            throw new AssertionError(e);
        }
    }

    /** A click on a view that ButterKnife binds (the popup's re-enabling runnable never runs here). */
    static void click(View view) {
        // Clearing before every click lets successive taps in one test, which come with no real
        // time between them, all reach their listeners.
        debouncedClicksOn();
        view.performClick();
    }

    /** Home -> 开方 popup -> 中药: ChoosePatientActivity. */
    static Activity patientsPage() {
        // Logs in with the seeded doctor account, then passes 3000 ms before the home screen's 开方
        // button is tapped.
        Activity main = Host.logIn("13800000001", "123456");
        Host.pass(3000);
        click(main.findViewById(R.id.layPrescription));
        // The 开方 popup is the latest popup window the application showed, and its content view
        // holds the 中药 entry.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.layChinese_medicine));
        // Host.follow yields the activity that the tap started.
        return Host.follow(main);
    }

    /** Taps the patient of that name in ChoosePatientActivity's list. */
    static void tapPatient(ListView patients, String name) {
        // Linear scan by real name, with no bound, so the name must be in the adapter.
        int at = 0;
        while (!name.equals(((cn.fennoto.gancao.doctor.models.entity.ListRecipelData) patients.getAdapter().getItem(at)).getRealname())) {
            at++;
        }
        // performItemClick runs the list's item-click listener with the row view, position and id,
        // as a tap would.
        patients.performItemClick(patients.getAdapter().getView(at, null, patients), at, at);
    }

    /** Home -> 开方 popup -> 中药 -> ChoosePatientActivity -> 新患者开方 -> CompleteInfoActivity. */
    static Activity openPrescriptionPage() {
        Activity choose = patientsPage();
        // A pass before and after the 新患者开方 tap gives the patient list and then the info screen
        // time to load before fields are typed.
        Host.pass(1000);
        click(choose.findViewById(R.id.llkaifang));
        Activity info = Host.follow(choose);
        Host.pass(1000);
        return info;
    }

    /**
     * setText fires the EditText's text watchers, so screens react as they would to typing.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Fills every field the pharmacy button checks, and the sex is set by clicking R.id.man. The
     * result argument is the diagnosis, and an empty one is how
     * noPharmacyBeforeTheDiagnosisIsWritten gets its refusal.
     */
    static void fillPatient(Activity info, String result) {
        type(info.getWindow().getDecorView(), R.id.phone, "13700000099");
        type(info.getWindow().getDecorView(), R.id.et_name, "周杰");
        click(info.findViewById(R.id.man));
        type(info.getWindow().getDecorView(), R.id.et_age, "40");
        type(info.getWindow().getDecorView(), R.id.mDescribe, "咳嗽三天");
        type(info.getWindow().getDecorView(), R.id.mResult, result);
    }

    /**
     * The pharmacy and fee bottom sheets are fragments under this tag; findFragmentByTag gives
     * null when none is attached.
     */
    static Fragment dialog(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
    }

    /** Picks an entry of the latest ConfirmDialog option sheet. */
    static void pick(String option) {
        // Entries are matched by String.valueOf of each adapter item. An option the sheet lacks
        // throws an AssertionError naming it, so the caller never goes on with nothing picked.
        Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = (ListView) d.findViewById(R.id.lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (option.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                lv.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    /**
     * The key is typed into inputHerbs as a search. The first hit in the recyclerview is tapped,
     * which appends a row to ll_container, and the grams go into that newest, last row.
     */
    static void addHerb(Activity add, String key, String grams) {
        type(add.getWindow().getDecorView(), R.id.inputHerbs, key);
        Host.pass(100);
        RecyclerView found = (RecyclerView) add.findViewById(R.id.recyclerview);
        // Waits for laid-out children as well as adapter items, since getChildAt(0) needs a bound
        // view to click.
        Host.until(() -> found.getAdapter().getItemCount() > 0 && found.getChildCount() > 0, "herbs for " + key);
        found.getChildAt(0).performClick();
        LinearLayout rows = (LinearLayout) add.findViewById(R.id.ll_container);
        type(rows.getChildAt(rows.getChildCount() - 1), R.id.herbs_g, grams);
    }

    /** Picks the first pharmacy, from /acrecipel/storage_select: the herb screen it opens. */
    static Activity herbScreen(FragmentActivity info) {
        // Opens the pharmacy sheet, waits until its list has rows, and taps the llTags part of the
        // first row; the herb screen that opens is returned.
        click(info.findViewById(R.id.btnChooseStorage));
        Host.pass(1000);
        Host.until(() -> dialog(info) != null && ((ListView) dialog(info).getView().findViewById(R.id.listView)).getAdapter().getCount() > 0, "pharmacies");
        ListView storages = (ListView) dialog(info).getView().findViewById(R.id.listView);
        click(storages.getAdapter().getView(0, null, storages).findViewById(R.id.llTags));
        return Host.follow(info);
    }

    /** Picks the form's tile in the pharmacy dialog, then the one pharmacy that makes it: the herb screen it opens. */
    static Activity herbScreen(FragmentActivity info, int drug, String what) {
        // The same flow as the other herbScreen, except the pharmacy comes from a form tile
        // through formPharmacy.
        click(info.findViewById(R.id.btnChooseStorage));
        formPharmacy(info, drug, what);
        return Host.follow(info);
    }

    /** In the pharmacy dialog shown, picks the form's tile, then the one pharmacy that makes it (a new list, not the one shown). */
    static void formPharmacy(FragmentActivity info, int drug, String what) {
        Host.until(() -> dialog(info) != null && ((ListView) dialog(info).getView().findViewById(R.id.listView)).getAdapter().getCount() > 0, "pharmacies");
        ListView storages = (ListView) dialog(info).getView().findViewById(R.id.listView);
        // Item 0 of the list shown is remembered, so the wait below can tell the tile's new
        // one-row list from an old list that may also have one row.
        Object shown = storages.getAdapter().getItem(0);
        // drug is the id of the tile's layout, such as R.id.drugPill, R.id.drugPowder or
        // R.id.drugCream; its rl_drug child takes the click.
        click(dialog(info).getView().findViewById(drug).findViewById(R.id.rl_drug));
        Host.until(() -> storages.getAdapter().getCount() == 1 && storages.getAdapter().getItem(0) != shown, what);
        click(storages.getAdapter().getView(0, null, storages).findViewById(R.id.llTags));
    }

    /** Confirms the herb screen and hands its result to the form. */
    static void confirmHerbs(FragmentActivity info, Activity add) {
        // btnConfirm sets the herb screen's result and finishes it, and receiveResult hands that
        // code and intent to info, as a return to it would.
        click(add.findViewById(R.id.btnConfirm));
        shadowOf(info).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    /** Picks the first pharmacy and adds 甘草 10 and 桂枝 9: the dosage-form fragment then shown. */
    static Fragment sliceForm(FragmentActivity info) {
        Activity add = herbScreen(info);
        addHerb(add, "gc", "10");
        addHerb(add, "gz", "9");
        // both rows, the totals and 确定 lie on the screen
        Host.pass(100);
        // The cast is needed to reach the screen's fields for the on-screen checks.
        AddMedicineSuperActivity herbs = (AddMedicineSuperActivity) add;
        for (View v : new View[] {herbs.ll_container.getChildAt(0), herbs.ll_container.getChildAt(1), herbs.tvCount,
                herbs.tvWeight, herbs.tvMoney, herbs.btnConfirm}) {
            assertTrue(Host.onScreen(v));
        }
        confirmHerbs(info, add);
        // Confirming must close the herb screen; if it stayed open, a validation toast refused the
        // herbs.
        assertTrue(add.isFinishing());
        Host.pass(1000);

        // the dosage-form fragment that the pharmacy's form picked
        Fragment form = null;
        // Of the visible fragments whose class name starts with "Storage", the last one wins, and
        // null comes back if none is visible.
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getClass().getSimpleName().startsWith("Storage")) {
                form = f;
            }
        }
        return form;
    }

    @Test
    public void writePreviewAndSubmitAPrescription() throws Exception {
        FragmentActivity info = (FragmentActivity) openPrescriptionPage();
        fillPatient(info, "风寒感冒");
        Fragment form = sliceForm(info);
        // The first pharmacy in the seed gives the slice form.
        assertEquals(StorageSliceFragment.class, form.getClass());
        // way, doses, time, then the fees
        View fv = form.getView();
        // The taking method, the dose count of 7 and the taking time must all be set before
        // submitMoney opens the fee dialog.
        click(fv.findViewById(R.id.cbOrally));
        type(fv, R.id.et_tie, "7");
        click(fv.findViewById(R.id.llTakeTime));
        pick("饭后半小时服用");
        Host.pass(500);
        click(fv.findViewById(R.id.submitMoney));
        Host.until(() -> dialog(info) instanceof MoneyDialogFragment, "the fee dialog");
        click(dialog(info).getView().findViewById(R.id.btnPreview));

        Activity preview = Host.follow(info);
        assertEquals(MedicinePreviewActivity.class, preview.getClass());
        assertTrue(Host.visibleText(preview).toString().contains("7帖"));
        // Rows are appended, so the count taken before the submit is the index at which the new
        // order is read below.
        int before = Backend.state().rows("recipels").size();
        click(preview.findViewById(R.id.btnSubmit));
        Activity done = Host.follow(preview);
        assertEquals(OpenFangCompleteActivity.class, done.getClass());

        JsonObject order = Backend.state().rows("recipels").get(before);
        assertEquals("13700000099", order.get("phone").getAsString());
        assertEquals("周杰", order.get("patient_name").getAsString());
        assertEquals("风寒感冒", order.get("result").getAsString());
        assertEquals("7", order.get("amount").getAsString());
        // content is checked as JSON text: each herb is an object whose t is the herb's name and
        // whose k is its grams, as typed by sliceForm (甘草 10, 桂枝 9).
        String content = order.get("content").toString();
        assertTrue(content, content.contains("\"t\":\"甘草\"") && content.contains("\"k\":\"10\"")
                && content.contains("\"t\":\"桂枝\"") && content.contains("\"k\":\"9\""));
        // A just-submitted order is stored with paid_flag "0".
        assertEquals("0", order.get("paid_flag").getAsString());
    }

    /** 开方 -> 中药 -> a patient with an order and a saved draft (刘洋): the draft opens, not his last order over it. */
    @Test
    public void aPatientsSavedDraftIsNotOverwrittenByHisLastOrder() {
        Activity choose = patientsPage();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // defaultValue is set to the patient's phone followed by the name before the draft's
        // result is written, and set again before it is read, so the read uses the same value
        // whatever the screens set in between.
        cn.fennoto.gancao.doctor.models.prefs.RecipeCache.defaultValue = "13700000013刘洋";
        cn.fennoto.gancao.doctor.models.prefs.RecipeCache.setResult(app, "肝胃不和");
        ListView patients = (ListView) choose.findViewById(R.id.listView);
        Host.until(() -> patients.getAdapter().getCount() > 0, "the patients");
        tapPatient(patients, "刘洋");
        Activity info = Host.follow(choose);
        assertEquals(CompleteInfoActivity.class, info.getClass());
        // The info screen was started without an is_reopen extra, and the cached result read below
        // is still the draft's.
        assertNull(info.getIntent().getStringExtra("is_reopen"));
        cn.fennoto.gancao.doctor.models.prefs.RecipeCache.defaultValue = "13700000013刘洋";
        assertEquals("肝胃不和", cn.fennoto.gancao.doctor.models.prefs.RecipeCache.getResult(app));
    }

    /** 开方 -> 中药 -> 王芳, then 刘洋 before 王芳's last order is back: only 刘洋's last order reopens, under his name. */
    @Test
    public void aPatientTappedWhileAnotherOnesOrderLoadsReopensOnlyHisOwn() {
        Activity choose = patientsPage();
        ListView patients = (ListView) choose.findViewById(R.id.listView);
        Host.until(() -> patients.getAdapter().getCount() > 0, "the patients");
        tapPatient(patients, "王芳");
        tapPatient(patients, "刘洋");
        // A one-element array lets the polling lambda keep the intent it found.
        Intent[] reopened = {null};
        // getNextStartedActivity removes the intent it returns, so the first non-null one is the
        // first activity started after the taps.
        Host.until(() -> (reopened[0] = shadowOf(choose).getNextStartedActivity()) != null, "a reopened order");
        Host.settle(); // the other order's reply too
        assertEquals("刘洋", ((cn.fennoto.gancao.doctor.models.entity.ListRecipelData) reopened[0].getSerializableExtra(Keys.data)).getRealname());
        assertEquals("刘洋", reopened[0].getStringExtra(Keys.userNickname));
        // Even after settling, no second activity was started, so the reply for the first patient
        // tapped opened nothing.
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    /** 代煎 needs at least 3 doses: with 2 the fees ask for more and no preview is sent. */
    @Test
    public void twoDosesWithDecoctionAreRefused() {
        FragmentActivity info = (FragmentActivity) openPrescriptionPage();
        fillPatient(info, "风寒感冒");
        View fv = sliceForm(info).getView();
        click(fv.findViewById(R.id.cbOrally));
        // rbDecoct selects 代煎. The count of 2 is one below the minimum of 3 that the toast states.
        click(fv.findViewById(R.id.rbDecoct));
        type(fv, R.id.et_tie, "2");
        click(fv.findViewById(R.id.llTakeTime));
        pick("饭后半小时服用");
        Host.pass(500);
        click(fv.findViewById(R.id.submitMoney));
        Host.pass(500);
        assertEquals("帖数至少为3帖", ShadowToast.getTextOfLatestToast());
        // The refusal leaves no fee dialog attached.
        assertNull(dialog(info));
    }

    /** 丸剂: the pharmacy and herbs chosen before any dose count, then the count typed: 服用天数 lists its days. */
    @Test
    public void pillDaysListOpensOnceTheDoseCountIsTyped() {
        FragmentActivity info = (FragmentActivity) openPrescriptionPage();
        fillPatient(info, "气血两虚");
        // The pill tile's single pharmacy is chosen, and the herb screen is filled before any dose
        // count exists on the pill form.
        Activity add = herbScreen(info, R.id.drugPill, "the pill pharmacy");
        addHerb(add, "gc", "300");
        addHerb(add, "gz", "300");
        confirmHerbs(info, add);
        Host.pass(1000);
        // The pill form is a fixed fragment, found by its container id rather than by the tag or
        // the class-name scan.
        View form = info.getSupportFragmentManager().findFragmentById(R.id.fragment_pill).getView();
        assertTrue(form.isShown());
        type(form, R.id.et_tie, "2");
        // The llTittle of the takeUsedays block opens the option sheet of 服用天数, whose entries end
        // in 天.
        click(form.findViewById(R.id.takeUsedays).findViewById(R.id.llTittle));
        ListView days = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        assertTrue(days.getAdapter().getCount() > 0);
        assertTrue(String.valueOf(days.getAdapter().getItem(0)).endsWith("天"));
    }

    /** A weight of 0.0 is refused like 0: the herb screen stays open and says so. */
    @Test
    public void aHerbWeighingZeroPointZeroIsRefused() {
        FragmentActivity info = (FragmentActivity) openPrescriptionPage();
        fillPatient(info, "风寒感冒");
        Activity add = herbScreen(info);
        // "0.0" is typed as the grams. It is numerically zero, and the herb screen must refuse it
        // just as it refuses "0".
        addHerb(add, "gc", "0.0");
        click(add.findViewById(R.id.btnConfirm));
        assertEquals("甘草重量需大于1", ShadowToast.getTextOfLatestToast());
        // The herb screen stays open, so no result goes back to the form.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void noPharmacyBeforeTheDiagnosisIsWritten() {
        FragmentActivity info = (FragmentActivity) openPrescriptionPage();
        // An empty diagnosis: the pharmacy button must toast and open no sheet.
        fillPatient(info, "");
        click(info.findViewById(R.id.btnChooseStorage));
        Host.pass(500);
        assertEquals("请填写诊断建议", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(info));
    }

    @Test
    public void aPatientWithoutARecordedSexIsAskedForOne() {
        // Seeds a patient of the logged-in doctor whose gender is empty.
        Backend.state().insert("patients", ConsultChatTest.row("{did:'1', nickname:'吴静', gender:'', age:'30', phone:'13700000031'}"));
        FragmentActivity info = (FragmentActivity) openPrescriptionPage();
        // Typing the phone makes the info screen load that record, so the wait on the name field
        // marks the load's end; sex is never clicked.
        type(info.getWindow().getDecorView(), R.id.phone, "13700000031");
        EditText name = (EditText) info.findViewById(R.id.et_name);
        Host.until(() -> "吴静".equals(name.getText().toString()), "the patient's record");
        click(info.findViewById(R.id.btnChooseStorage));
        Host.pass(500);
        assertEquals("请选择患者性别", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(info));
    }

    /**
     * The slice form's pharmacy changed to a patent-medicine one opens ChinsesMedicineSearchActivity,
     * which lists the hits by pinyin initial (SortModel2Comparator) and returns the one tapped.
     */
    @Test
    public void patentMedicinesSortedByLetterAndOnePicked() throws Exception {
        // The storage is inserted with type_id and forms of 18, and the inserted row's id is read
        // with State.str.
        String storage = State.str(Backend.state().insert("storages", ConsultChatTest.row("{name:'中成药房', type_id:'18', forms:'18', info:'中成药'}")), "id");
        // Each entry closes the title's quote and adds a key: "逍遥丸', key:'xyw" makes the row begin
        // {title:'逍遥丸', key:'xyw', unit:...
        for (String m : new String[]{"逍遥丸', key:'xyw", "大活络丸', key:'dhlw", "安宫牛黄丸', key:'agnhw"}) {
            // Every medicine lists the new storage's id, so only that pharmacy carries them.
            Backend.state().insert("medicines", ConsultChatTest.row("{title:'" + m + "', unit:'丸', format:'中成药', origin:'北京', retail_price:'9.50',"
                    + " taking_type:'口服', usage:'一次1丸', amount:'2', storages:'" + storage + "'}"));
        }
        FragmentActivity info = (FragmentActivity) openPrescriptionPage();
        fillPatient(info, "肝郁脾虚");
        // tvEditMedicine on the slice form reopens the pharmacy sheet, from which the form's
        // pharmacy can be changed.
        click(sliceForm(info).getView().findViewById(R.id.tvEditMedicine));
        Host.until(() -> dialog(info) != null && ((ListView) dialog(info).getView().findViewById(R.id.listView)).getAdapter().getCount() > 0, "pharmacies");
        // the 中成药 tile asks /acrecipel/storage_select for the pharmacies that make form 18
        View tile = dialog(info).getView().findViewById(R.id.drugChinese);
        assertEquals("中成药", ((android.widget.TextView) tile.findViewById(R.id.tv_name)).getText().toString());
        click(tile.findViewById(R.id.rl_drug));
        ListView storages = (ListView) dialog(info).getView().findViewById(R.id.listView);
        Host.until(() -> storages.getAdapter().getCount() == 1, "the patent-medicine pharmacy");
        View row = storages.getAdapter().getView(0, null, storages);
        assertEquals("中成药房", ((android.widget.TextView) row.findViewById(R.id.tv_storage_name)).getText().toString());
        // tvInfo opens a WebView page whose HTML Host.page reads; llTags on the same row then
        // picks the pharmacy.
        click(row.findViewById(R.id.tvInfo)); // the pharmacy's page, built from its row
        assertTrue(Host.page((android.webkit.WebView) Host.follow(info).findViewById(R.id.webview)).contains("<h3>中成药房</h3><p>中成药</p>"));
        click(row.findViewById(R.id.llTags));

        Activity search = Host.follow(info);
        ListView hits = (ListView) search.findViewById(R.id.listView);
        Host.until(() -> hits.getAdapter() != null, "the first search");
        // The wait below treats a new adapter object as the reply to the next search, so the first
        // search's adapter is kept for comparison.
        Object before = hits.getAdapter();
        type(search.getWindow().getDecorView(), R.id.et_search, "无此药");
        Host.pass(400);
        Host.until(() -> hits.getAdapter() != before, "the search for 无此药");
        assertEquals(0, hits.getAdapter().getCount());
        type(search.getWindow().getDecorView(), R.id.et_search, "丸");
        Host.pass(400);
        Host.until(() -> hits.getAdapter().getCount() == 3, "the search for 丸");
        // Each hit contributes its sort letter followed by its title, so both the order and the
        // letters are checked: A, D, X.
        String shown = "";
        for (int i = 0; i < 3; i++) {
            HerbsSearch.Data hit = (HerbsSearch.Data) hits.getAdapter().getItem(i);
            shown += hit.getSortLetters() + hit.getTitle() + " ";
        }
        assertEquals("A安宫牛黄丸 D大活络丸 X逍遥丸 ", shown);

        // Position 1 after the sort is 大活络丸, whose id must come back in the result's "data" extra.
        hits.performItemClick(hits.getAdapter().getView(1, null, hits), 1, 1);
        assertTrue(search.isFinishing());
        HerbsSearch.Data picked = (HerbsSearch.Data) shadowOf(search).getResultIntent().getSerializableExtra("data");
        assertEquals(Backend.state().find("medicines", "title", "大活络丸").get("id").getAsString(), picked.getId());
        shadowOf(info).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Host.pass(1000);
        // the caller's form lists it with its way of taking (taking_type,usage、amount) and price
        String form = Host.visibleText(info).toString();
        // The row joins title, 厂商 origin, format/unit, taking_type with usage and amount, the unit
        // and the price with 元, as in this string.
        assertTrue(form, form.contains("大活络丸, 厂商:北京, 中成药/丸, 口服,一次1丸、2, 丸, 9.50元"));
    }

    /** The slice form's 修改 -> 中成药 -> the named pharmacy: its medicine search. */
    static Activity patentSearch(FragmentActivity info, String storage) {
        // From the slice form: 修改, then the 中成药 tile, then the pharmacy whose tv_storage_name
        // equals storage; the search that opens is returned.
        click(sliceForm(info).getView().findViewById(R.id.tvEditMedicine));
        Host.until(() -> dialog(info) != null && ((ListView) dialog(info).getView().findViewById(R.id.listView)).getAdapter().getCount() > 0, "pharmacies");
        click(dialog(info).getView().findViewById(R.id.drugChinese).findViewById(R.id.rl_drug));
        ListView storages = (ListView) dialog(info).getView().findViewById(R.id.listView);
        View[] row = {null};
        // Each poll rebuilds every row view, since the list is replaced after the tile click, and
        // the wait ends once a row with the name has been seen.
        Host.until(() -> {
            for (int i = 0; i < storages.getAdapter().getCount(); i++) {
                View r = storages.getAdapter().getView(i, null, storages);
                // The ternary keeps an earlier match when a later row's name differs, and with
                // duplicates the last matching row is taken.
                row[0] = storage.equals(((android.widget.TextView) r.findViewById(R.id.tv_storage_name)).getText().toString()) ? r : row[0];
            }
            return row[0] != null;
        }, storage);
        click(row[0].findViewById(R.id.llTags));
        return Host.follow(info);
    }

    /** Searches the medicine by its name and hands the one hit back to the form. */
    static void pickMedicine(FragmentActivity info, Activity search, String title) {
        // The title must give exactly one hit. That hit is tapped, its result is handed to info,
        // and a 1000 ms pass follows for the form to list it.
        ListView hits = (ListView) search.findViewById(R.id.listView);
        Host.until(() -> hits.getAdapter() != null, "the first search");
        type(search.getWindow().getDecorView(), R.id.et_search, title);
        Host.pass(400);
        Host.until(() -> hits.getAdapter().getCount() == 1, "the search for " + title);
        hits.performItemClick(hits.getAdapter().getView(0, null, hits), 0, 0);
        shadowOf(info).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Host.pass(1000);
    }

    /** A patent medicine's usage pasted past its 40 characters is cut back to 40 at the cursor. */
    @Test
    public void aUsagePastedPastFortyCharactersIsCutToForty() {
        // These rows are inserted ahead of the try, and the finally removes them whatever the
        // assertions do.
        JsonObject store = Backend.state().insert("storages", ConsultChatTest.row("{name:'丸药房', type_id:'18', forms:'18', info:'中成药'}"));
        JsonObject pill = Backend.state().insert("medicines", ConsultChatTest.row("{title:'六味地黄丸', key:'lwdhw', unit:'丸', format:'中成药', origin:'河南',"
                + " retail_price:'6.50', taking_type:'口服', usage:'一次8丸', amount:'3', storages:'" + State.str(store, "id") + "'}"));
        try {
            FragmentActivity info = (FragmentActivity) openPrescriptionPage();
            fillPatient(info, "肝肾阴虚");
            pickMedicine(info, patentSearch(info, "丸药房"), "六味地黄丸");

            // et_brief on the patent-medicine fragment holds the usage text.
            EditText usage = (EditText) info.getSupportFragmentManager().findFragmentById(R.id.fragment_chinese).getView().findViewById(R.id.et_brief);
            String before = usage.getText().toString();
            StringBuilder pasted = new StringBuilder();
            // Repeats the four-character phrase until the total reaches at least 45, past the
            // limit of 40; with 4 characters already in the field, eleven repeats give 48.
            while (before.length() + pasted.length() < 45) {
                pasted.append("温水送服");
            }
            usage.setSelection(before.length());
            // Inserting through the Editable at the end mimics a paste at the cursor, as setText
            // would not.
            usage.getText().insert(before.length(), pasted); // a paste at the cursor
            // The first 40 characters of the combined text remain, and the cursor sits at their
            // end, 40.
            assertEquals((before + pasted).substring(0, 40), usage.getText().toString());
            assertEquals(40, usage.getSelectionStart());
        } finally {
            Backend.state().remove("medicines", pill);
            Backend.state().remove("storages", store);
        }
    }

    /** A patent medicine the pharmacy has run out of is marked; deleted, it no longer stops the prescription from going on to its fees. */
    @Test
    public void aShortMedicineDeletedNoLongerStopsThePrescription() {
        JsonObject store = Backend.state().insert("storages", ConsultChatTest.row("{name:'缺药药房', type_id:'18', forms:'18', info:'中成药'}"));
        JsonObject[] pills = new JsonObject[2];
        int at = 0;
        // The second medicine is inserted with is_short '1' and the first with '0', so only the
        // second row gets the short mark.
        for (String m : new String[]{"六味地黄丸', key:'lwdhw', is_short:'0", "逍遥丸', key:'xyw', is_short:'1"}) {
            pills[at++] = Backend.state().insert("medicines", ConsultChatTest.row("{title:'" + m + "', unit:'丸', format:'中成药', origin:'河南',"
                    + " retail_price:'6.50', taking_type:'口服', usage:'一次8丸', amount:'3', storages:'" + State.str(store, "id") + "'}"));
        }
        try {
            FragmentActivity info = (FragmentActivity) openPrescriptionPage();
            fillPatient(info, "肝肾阴虚");
            pickMedicine(info, patentSearch(info, "缺药药房"), "六味地黄丸");
            View form = info.getSupportFragmentManager().findFragmentById(R.id.fragment_chinese).getView();
            // btnAdd opens another search, which pickMedicine uses to add the second medicine.
            click(form.findViewById(R.id.btnAdd));
            pickMedicine(info, Host.follow(info), "逍遥丸");
            LinearLayout rows = (LinearLayout) form.findViewById(R.id.mMedicineInfo).findViewById(R.id.llContainer);
            // The wait requires both rows and the visible iv_not_exist on the second.
            Host.until(() -> rows.getChildCount() == 2 && rows.getChildAt(1).findViewById(R.id.iv_not_exist).getVisibility() == View.VISIBLE, "逍遥丸 marked short");
            click(rows.getChildAt(1).findViewById(R.id.iv_del));
            // The delete asks for confirmation, and btnOk of that dialog removes the row.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
            Host.pass(1000);
            // With the short row gone, submitMoney must open the fee dialog.
            click(form.findViewById(R.id.submitMoney));
            Host.until(() -> dialog(info) instanceof MoneyDialogFragment, "the fee dialog");
        } finally {
            for (JsonObject pill : pills) {
                Backend.state().remove("medicines", pill);
            }
            Backend.state().remove("storages", store);
        }
    }

    /** 散剂 first, then 修改 to 膏方: the cream is submitted with no services, as its preview was priced, not with the powder's. */
    @Test
    public void aCreamWrittenAfterAPowderIsSubmittedWithoutThePowdersServices() {
        FragmentActivity info = (FragmentActivity) openPrescriptionPage();
        fillPatient(info, "气血两虚");
        // The powder tile's pharmacy, with one herb at 20 g.
        Activity add = herbScreen(info, R.id.drugPowder, "the powder pharmacy");
        addHerb(add, "gc", "20");
        confirmHerbs(info, add);
        Host.pass(1000);
        // the powder's herbs go on to the cream form
        click(info.getSupportFragmentManager().findFragmentById(R.id.fragment_powder).getView().findViewById(R.id.tvEditMedicine));
        // Switches to the cream tile's pharmacy from the powder form's 修改, and the herbs carry
        // over to the cream form.
        formPharmacy(info, R.id.drugCream, "the cream pharmacy");
        View form = info.getSupportFragmentManager().findFragmentById(R.id.fragment_cream).getView();
        LinearLayout herbs = (LinearLayout) form.findViewById(R.id.mMedicineInfo).findViewById(R.id.llContainer);
        Host.until(() -> herbs.getChildCount() > 0, "the herbs on the cream form");
        // A cream form needs its way of making, picked from the llCreamWay sheet, before the fees
        // open.
        click(form.findViewById(R.id.llCreamWay));
        pick("流浸膏小包装");
        Host.pass(500);
        click(form.findViewById(R.id.submitMoney));
        Host.until(() -> dialog(info) instanceof MoneyDialogFragment, "the fee dialog");
        int before = Backend.state().rows("recipels").size();
        // Submits straight from the fee dialog, without a preview.
        click(dialog(info).getView().findViewById(R.id.btnSubmit));
        Host.until(() -> Backend.state().rows("recipels").size() > before, "the order");
        JsonObject order = Backend.state().rows("recipels").get(before);
        // The stored order carries is_decoction "31" and an empty doc_advice, with none of the
        // powder's services.
        assertEquals("31", order.get("is_decoction").getAsString());
        assertEquals("", order.get("doc_advice").getAsString());
    }

    /** 膏方 with 阿胶, an auxiliary: its grams begun with a lone "." are priced once a number is typed. */
    @Test
    public void anAuxiliarysGramsBegunWithAPointArePricedOnceTyped() {
        FragmentActivity info = (FragmentActivity) openPrescriptionPage();
        fillPatient(info, "气血两虚");
        Activity add = herbScreen(info, R.id.drugCream, "the cream pharmacy");
        addHerb(add, "gc", "100");
        // Adds 阿胶 next to 甘草; on the cream form it becomes an auxiliary row.
        addHerb(add, "aj", "100");
        confirmHerbs(info, add);
        Host.pass(1000);

        // the herbs once more (添加药材), now as a cream's: 阿胶 moves to the auxiliary rows
        View form = info.getSupportFragmentManager().findFragmentById(R.id.fragment_cream).getView();
        // ll_edit reopens the herb screen, and confirming it unchanged rebuilds the cream form's
        // rows, which moves 阿胶 to the auxiliary rows.
        click(form.findViewById(R.id.mMedicineInfo).findViewById(R.id.ll_edit));
        add = Host.follow(info);
        confirmHerbs(info, add);
        LinearLayout auxiliaries = (LinearLayout) form.findViewById(R.id.mCreamWay).findViewById(R.id.llContainer);
        Host.until(() -> auxiliaries.getChildCount() > 0, "the row of 阿胶");
        View row = auxiliaries.getChildAt(0);
        EditText grams = (EditText) row.findViewById(R.id.etUnit);
        // These three setText calls mimic typing: cleared, a lone ".", then ".5". The price must
        // follow the last value and not stop at the unparsable ".".
        grams.setText("");
        grams.setText(".");
        grams.setText(".5");
        // For 0.5 g the row shows 0.90元.
        assertEquals("0.90元", ((android.widget.TextView) row.findViewById(R.id.tvPrice)).getText().toString());
    }
}
