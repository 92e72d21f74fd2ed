/*
 * Robolectric tests drive the community consultation's advice prescription through each screen,
 * using the backend that Backend.state() reads. In the first flow, the chat starts the treatment
 * screen, which takes a photo, a description and a diagnosis. The herb screen fills rows from
 * suggestions, the decoction screen takes the dosage, and the preview submits. The test then
 * checks the stored rows and the detail screen. A second test checks that each screen refuses
 * empty input, and that the detail screen refuses an unknown id. A third covers saving, editing,
 * removing and picking common prescriptions. tearDown puts back the static state that the flow
 * changes, so the tests do not depend on their order.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.im.chat.ChatActivity;
import cn.fennoto.gancao.doctor.ui.activites.CommonHerbsTest;
import cn.fennoto.gancao.doctor.ui.casemanager.PatientBookTest;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.ui.common.IntentKeys;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;

/** A doctor writes an advice prescription (建议方) for a community consultation, and keeps common prescriptions. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPrescriptionTest {

    /**
     * The seeded consultation's order id. It goes into the chat's intent, and later it is the key
     * for finding the advice row in recipe_bbs and the order row in community_orders.
     */
    static final String ORDER = "SQ20261216001";  // seed.d/communityservice.json: doctor 1's, started
    /**
     * Holds CommunityUtils.prefsName as it was before the test, because openTreatment overwrites
     * it.
     */
    private String prefsName;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        // Captured before any test step runs, so tearDown can restore the original value even
        // after openTreatment changes it.
        prefsName = CommunityUtils.prefsName;
    }

    /** The flow leaves static state behind (the chat's "advice written" flag, the prefs file name). */
    @After
    public void tearDown() {
        // The submit sets these statics, and the first test asserts that ChatActivity.ID equals
        // the stored advice id. Left set, they would carry into later tests in the same JVM.
        ChatActivity.isOkCommunityAdvise = false;
        ChatActivity.ID = 0;
        CommunityUtils.prefsName = prefsName;
    }

    /** After the app's log-in, the consultation's chat starts the treatment screen (CommunityRefundView: no advice yet). */
    private static CommunityTreatmentActivity openTreatment() {
        // Log-in may start activities of its own, so the queue of started activities is emptied
        // first. Otherwise Host.follow(chat) could return one of those instead of the treatment
        // screen.
        Activity chat = Host.logIn("13800000001", "123456");
        while (shadowOf(chat).getNextStartedActivity() != null) ;
        // These extras become the patient shown later: the preview is asserted to show the title
        // given here, and orderId ties the advice to ORDER.
        chat.setIntent(new Intent().putExtra("title", "周涛").putExtra("age", "52").putExtra("sex", "男")
                .putExtra("orderId", ORDER).putExtra("userId", "35"));
        // The prefs file name is switched before startTransfer uses it. tearDown restores the
        // saved name.
        CommunityUtils.prefsName = "community_transfer";
        CommunityPrefs.startTransfer(chat);
        // The cast fails unless startTransfer opened the treatment screen.
        return (CommunityTreatmentActivity) Host.follow(chat);
    }

    /**
     * With a null root, the search covers the whole window. Given a row, the search stays inside
     * it, which is needed because every herb row has its own herbs_g field with the same id.
     */
    private static void type(Activity screen, View root, int id, String text) {
        ((EditText) (root != null ? root : screen.getWindow().getDecorView()).findViewById(id)).setText(text);
    }

    /** Types a herb's key, picks the first suggestion, then types its weight. */
    private static void addHerb(Activity screen, String key, String grams) {
        AutoCompleteTextView input = (AutoCompleteTextView) screen.findViewById(R.id.input_herbs);
        // The adapter is kept by reference. Each reply installs a new adapter, so an identity
        // check detects the reply even when it holds the same number of items as before.
        Object before = input.getAdapter();
        input.setText(key);
        Host.until(() -> input.getAdapter() != before, "herbs for " + key);  // each reply sets a new adapter
        // A throwaway ListView carries the suggestions adapter, so the input's click listener gets
        // a parent whose adapter holds the suggestions. Position 0 picks the first suggestion.
        ListView list = new ListView(screen);
        list.setAdapter(input.getAdapter());
        input.getOnItemClickListener().onItemClick(list, null, 0, 0);
        // Picking a suggestion appends a row to the container, so the last child is the herb just
        // picked, and its weight field receives the grams.
        LinearLayout rows = (LinearLayout) screen.findViewById(R.id.container);
        type(screen, rows.getChildAt(rows.getChildCount() - 1), R.id.herbs_g, grams);
    }

    /** The photo picker's answer. Once uploaded, the file goes before the reply is handled: under
     * Robolectric, ImageView.setImageURI cannot decode a local file (its ImageDecoder is null). */
    private static void pickPhoto(Activity treat) throws Exception {
        treat.findViewById(R.id.photo1).performClick();
        // Robolectric records startActivityForResult in both queues. The for-result entry supplies
        // the request intent for receiveResult. Taking the plain entry as well keeps the later
        // Host.follow(treat) after submit from landing on the picker.
        ShadowActivity.IntentForResult picker = shadowOf(treat).getNextStartedActivityForResult();
        shadowOf(treat).getNextStartedActivity();  // the picker, answered below
        // A real 60×40 JPEG is written to the cache so the upload has a readable file.
        File photo = new File(treat.getCacheDir(), "tongue.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList(photo.getAbsolutePath()));
        // The answer imitates the picker: RESULT_OK, with the chosen path in the "SELECTED_PHOTOS"
        // list.
        shadowOf(treat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        // Polls every 20 ms, for up to 15 seconds, for doctor 1's upload row. On timeout the loop
        // simply ends, and the assertions after it report the failure.
        for (long end = System.currentTimeMillis() + 15000; Backend.state().find("uploads", "did", "1") == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // The delete must succeed, which proves the file was still there when the upload finished.
        // photo2 becoming visible then marks the upload's reply as handled.
        assertTrue(photo.delete());
        Host.until(() -> treat.findViewById(R.id.photo2).getVisibility() == View.VISIBLE, "the photo's upload");
    }

    @Test
    public void prescribeWithAPhotoAndSubmitThenReadTheAdvice() throws Exception {
        CommunityTreatmentActivity treat = openTreatment();
        pickPhoto(treat);
        // Both fields are required, and the second test shows the refusal for each. With both
        // filled, submit opens the herb screen.
        type(treat, null, R.id.describe, "失眠多梦两月");
        type(treat, null, R.id.result, "心脾两虚");
        treat.findViewById(R.id.submit).performClick();
        Activity add = Host.follow(treat);
        // "gc" and "gz" each take their first suggestion. The content asserts below show these
        // resolving to herb ids 1 and 2, with weights 10 and 9.
        addHerb(add, "gc", "10");
        addHerb(add, "gz", "9");
        // btnNext must lie within the visible screen, not just exist in the layout.
        assertTrue(Host.onScreen(add.findViewById(R.id.btnNext))); // no keyboard: llay1's buttons show
        add.findViewById(R.id.btnNext).performClick();
        Activity decoct = Host.follow(add);
        type(decoct, null, R.id.day, "7");
        type(decoct, null, R.id.number, "7");
        type(decoct, null, R.id.et_input, "200ml/包，一天2次");
        decoct.findViewById(R.id.preview).performClick();
        Activity preview = Host.follow(decoct);
        // The patient line comes from the "title" extra that openTreatment put on the chat's
        // intent.
        assertTrue(Host.visibleText(preview).contains("患者：周涛"));
        preview.findViewById(R.id.submit).performClick();
        // The submit answers asynchronously, so the test waits for the success toast before
        // reading the state.
        Host.until(() -> "建议方已提交".equals(ShadowToast.getTextOfLatestToast()), "the submit");

        // The herbs are held as JSON text in "content". They are checked as substrings, so the
        // order of entries and any other keys don't matter.
        JsonObject held = Backend.state().find("recipe_bbs", "orderid_inquiry", ORDER);
        assertTrue(held.get("content").getAsString().contains("\"t\":\"甘草\",\"i\":\"1\",\"k\":\"10\""));
        assertTrue(held.get("content").getAsString().contains("\"t\":\"桂枝\",\"i\":\"2\",\"k\":\"9\""));
        assertEquals("心脾两虚", held.get("result").getAsString());
        // The advice's photo is the uploaded file's stored path, which links the upload made in
        // pickPhoto to this advice.
        assertEquals(Backend.state().find("uploads", "did", "1").get("path").getAsString(), held.get("photo").getAsString());
        // The advice id is recorded in two places: on the order row, as recipel_bbs_id, and in the
        // static ChatActivity.ID that the chat reads.
        assertEquals(held.get("id").getAsString(), Backend.state().find("community_orders", "orderid", ORDER).get("recipel_bbs_id").getAsString());
        assertEquals(held.get("id").getAsString(), String.valueOf(ChatActivity.ID));
        assertTrue(preview.isFinishing() && treat.isFinishing());

        // the chat opens the advice it sent: the record of this consultation
        Activity detail = Host.launch(CommunityAdviseDetail.class, new Intent().putExtra(IntentKeys.TITLE, "建议方")
                .putExtra(IntentKeys.ID, ORDER).putExtra(IntentKeys.KEY, String.valueOf(ChatActivity.ID)));
        // Exactly one child in the container means the advice record was loaded and drawn.
        Host.until(() -> ((LinearLayout) detail.findViewById(R.id.container)).getChildCount() == 1, "the advice");
        // The grams are shown with a "g" suffix, as "10g", and each herb name carries a trailing
        // colon.
        assertTrue(Host.visibleText(detail).containsAll(Arrays.asList("周涛", "男", "心脾两虚", "甘草:", "10g", "桂枝:", "9g")));
    }

    @Test
    public void emptyFieldsAndAnUnknownAdviceAreRefused() {
        CommunityTreatmentActivity treat = openTreatment();
        // The checks run in a fixed order: the description first, then the diagnosis, then the
        // herbs on the next screen.
        treat.findViewById(R.id.submit).performClick();
        assertEquals("请填写病症描述", ShadowToast.getTextOfLatestToast());
        type(treat, null, R.id.describe, "头痛");
        treat.findViewById(R.id.submit).performClick();
        assertEquals("请填写诊断建议", ShadowToast.getTextOfLatestToast());
        // Nothing may have been started, so the refused submits did not open the herb screen.
        assertNull(shadowOf(treat).getNextStartedActivity());
        type(treat, null, R.id.result, "肝阳上亢");
        treat.findViewById(R.id.submit).performClick();
        Activity add = Host.follow(treat);
        // Next with no herb rows is refused, and the decoction screen is not started.
        add.findViewById(R.id.btnNext).performClick();
        assertEquals("请添加药材", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());

        // "999" matches no advice in the state, so the detail screen shows the refusal toast and
        // adds no rows.
        Activity detail = Host.launch(CommunityAdviseDetail.class, new Intent().putExtra(IntentKeys.TITLE, "建议方")
                .putExtra(IntentKeys.ID, ORDER).putExtra(IntentKeys.KEY, "999"));
        Host.until(() -> "建议方不存在".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
        assertEquals(0, ((LinearLayout) detail.findViewById(R.id.container)).getChildCount());
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // Each adapter item is cast to Prescriptions.Data, so any other item type throws
        // ClassCastException.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((Prescriptions.Data) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    @Test
    public void addEditRemoveAndPickCommonPrescriptions() {
        // Only the logged-in session is needed; the herbs screen is launched directly.
        Host.logIn("13800000001", "123456");
        CommunityHerbsActivity herbs = Host.launch(CommunityHerbsActivity.class, new Intent());
        // The save checks the name first, then the herbs.
        herbs.findViewById(R.id.add_common).performClick();
        assertEquals("请输入常用药方名称", ShadowToast.getTextOfLatestToast());
        type(herbs, null, R.id.edtHerbsName, "甘桂方");
        herbs.findViewById(R.id.add_common).performClick();
        assertEquals("请添加药材", ShadowToast.getTextOfLatestToast());
        addHerb(herbs, "gc", "6");
        herbs.findViewById(R.id.add_common).performClick();
        // The screen finishes only once the save's reply is handled, so finishing marks the stored
        // row as ready.
        Host.until(herbs::isFinishing, "the saved prescription");
        // The row is looked up by its title. It must belong to doctor 1, and its first herb's "k"
        // must be the 6 typed.
        JsonObject saved = Backend.state().find("prescripts", "title", "甘桂方");
        assertEquals("1", saved.get("did").getAsString());
        assertEquals("6", saved.getAsJsonArray("content").get(0).getAsJsonObject().get("k").getAsString());

        // the common list shows it; a row's tap gives its title, id and herbs, which the edit screen reads
        Activity common = Host.launch(CommunityCommonHerbsActivity.class, new Intent().putExtra("flag", true));
        ListView list = (ListView) common.findViewById(R.id.listView);
        Host.until(() -> list.getAdapter() != null && titles(list).contains("甘桂方"), "the common prescriptions");
        // The row index serves as both the position and the id of the item click.
        int row = titles(list).indexOf("甘桂方");
        list.performItemClick(null, row, row);
        Intent edit = shadowOf(common).getNextStartedActivity();
        // The intent the tap started is replayed on a fresh CommunityHerbsActivity, with the class
        // set explicitly, so the edit screen reads that row's extras.
        CommunityHerbsActivity editing = Host.launch(CommunityHerbsActivity.class, new Intent(edit).setClass(common, CommunityHerbsActivity.class));
        type(editing, null, R.id.edtHerbsName, "甘草汤");
        editing.findViewById(R.id.add_common).performClick();
        Host.until(editing::isFinishing, "the edit");
        // This reads the object found before the edit, so it passes only if the state updated that
        // same object in place.
        assertEquals("甘草汤", saved.get("title").getAsString());

        // removing it there removes it on the server
        list.getAdapter().getView(row, null, list).findViewById(R.id.imgRemove).performClick();
        Host.until(() -> !titles(list).contains("甘桂方"), "the list without it");
        // Removal marks is_del as "1" on the same row instead of taking the row out of the state.
        assertEquals("1", saved.get("is_del").getAsString());

        // the full list picks a prescription's herbs for the caller; its rows and search box lie on the screen
        CommonHerbsTest.twoPrescriptions();
        Activity all = Host.launch(CommunityAllHerbsActivity.class, new Intent());
        ListView allList = (ListView) all.findViewById(R.id.listView);
        Host.until(() -> allList.getAdapter() != null && allList.getAdapter().getCount() > 0, "all prescriptions");
        // The search "散" must keep both matching rows and the search box within the visible
        // screen.
        type(all, null, R.id.edit, "散");
        assertTrue(PatientBookTest.rowOnScreen(allList, "黄芪散") && PatientBookTest.rowOnScreen(allList, "白术散") && Host.onScreen(all.findViewById(R.id.edit)));
        // "桂枝" narrows the list to one prescription. Tapping it finishes the screen with a "list"
        // result that holds its five herbs.
        type(all, null, R.id.edit, "桂枝");
        assertEquals(1, allList.getAdapter().getCount());
        allList.performItemClick(null, 0, 0);
        assertTrue(all.isFinishing());
        assertEquals(5, shadowOf(all).getResultIntent().getParcelableArrayListExtra("list").size());
    }
}
