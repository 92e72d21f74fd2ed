/*
 * Robolectric tests of the photo prescription path: the home screen's 拍方 entry, the photo page
 * with its upload and patient fields, the order it sends, and the record that shows it afterwards.
 * photoEntry sets the doctor's privilege flag, logs in and keeps the home screen in main, which
 * openPhotoPage then follows. pickPhoto answers the photo picker with a JPEG written to the cache.
 * sendPhotoPrescription chains these steps with the patient fields and the 中药饮片 type. The tests
 * read the uploads, recipelpres and recipels tables, open the record through openRecord, or check
 * what the page refuses.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;
import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.prescript.PhotoPrescriptDetailActivity;
import cn.fennoto.gancao.doctor.ui.prescript.PreviewNextActivity;
import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.fragment.ImagePagerFragment;

/** A prescription from photos, from the home screen's 开方 popup (拍方) to the stand-in, and its detail. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPrescriptionTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        PrescriptionWritingTest.debouncedClicksOn();
    }

    /**
     * Set by photoEntry and by the last test. openPhotoPage follows from it, so photoEntry must
     * run before it.
     */
    private Activity main;

    /** Home -> 开方 popup, with the server's photo-prescription privilege flag (sent in /doctor/get_info); its 拍方 entry. */
    private View photoEntry(String privilege) {
        // The flag is written on the doctor row before logging in, so it is in place when the
        // profile is loaded.
        Backend.state().find("doctors", "phone", "13800000001").addProperty("photo_recipe_privilege", privilege);
        main = Host.logIn("13800000001", "123456");
        Host.pass(3000);
        click(main.findViewById(R.id.layPrescription));
        // The 拍方 entry is returned, not tapped, so a test can check its visibility.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layPhoto);
    }

    /** 拍方 -> ChoosePatientActivity (photo_fang) -> 拍照开方 -> PhotoMedicineActivity. */
    private FragmentActivity openPhotoPage() {
        click(photoEntry("1"));
        Activity choose = Host.follow(main);
        Host.pass(1000);
        // 拍照开方 opens the photo page.
        click(choose.findViewById(R.id.llPhotoFang));
        FragmentActivity page = (FragmentActivity) Host.follow(choose);
        assertEquals(PhotoMedicineActivity.class, page.getClass());
        return page;
    }

    /** The first photo slot -> 照片 -> the picker's answer, a JPEG on the device; waits for its upload. */
    private static void pickPhoto(FragmentActivity page) throws Exception {
        click(page.findViewById(R.id.photo1));
        Host.until(() -> PrescriptionWritingTest.dialog(page) instanceof PhotoDialogFragment, "the album-or-camera sheet");
        click(PrescriptionWritingTest.dialog(page).getView().findViewById(R.id.btnPhoto));
        // The picker was started for a result. Its intent is kept so the answer can be matched to
        // it.
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        // The same start also sits in the plain started-activity queue. Taking it from there keeps
        // later checks of started screens, such as the assertNull at the end of a test, from
        // seeing the picker.
        shadowOf(page).getNextStartedActivity(); // the picker, answered below
        // A real 160 by 120 JPEG is written, so the path handed back names an existing image file.
        File photo = new File(page.getCacheDir(), "recipe.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>(Collections.singletonList(photo.getAbsolutePath()));
        // The answer lists the file's absolute path, as a one-item list, under SELECTED_PHOTOS.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        MedicinePhotoFragment fragment = (MedicinePhotoFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The photo fragment stops reporting no photos once the upload has come back.
        Host.until(() -> !fragment.hasNoPhotos(), "the uploaded photo");
    }

    private static void click(View view) {
        PrescriptionWritingTest.click(view);
    }

    private static void type(Activity page, int id, String text) {
        PrescriptionWritingTest.type(page.getWindow().getDecorView(), id, text);
    }

    private static void fillPatient(FragmentActivity page) {
        type(page, R.id.phone, "13700000077");
        type(page, R.id.et_name, "孙悦");
        // The women option is stored as patient_gender "0".
        click(page.findViewById(R.id.women));
        type(page, R.id.et_age, "36");
    }

    /** Taps 提交; the toast it gave. */
    private static String submit(FragmentActivity page) {
        click(page.findViewById(R.id.btnSubmit));
        Host.pass(300);
        // ShadowToast gives the latest toast shown, so if this tap showed none, an earlier toast
        // comes back.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The whole run: photo uploaded, patient entered, 中药饮片 (代煎) sent; the screen it opened. */
    private Activity sendPhotoPrescription() throws Exception {
        FragmentActivity page = openPhotoPage();
        pickPhoto(page);
        fillPatient(page);
        click(page.findViewById(R.id.llDrugUseWay));
        // The decoction-pieces type is picked from the drug-use choices.
        PrescriptionWritingTest.pick(PhotoMedicineActivity.DRUG_TYPE_DECOCTION_PIECES);
        // rbDecoct makes the order carry is_decoction "1".
        click(page.findViewById(R.id.rbDecoct));
        submit(page);
        // The screen returned is whatever the page started after submitting, which is the preview
        // in the first test.
        return Host.follow(page);
    }

    private static JsonObject last(String table) {
        List<JsonObject> rows = Backend.state().rows(table);
        // The newest row is the last one, and the table must not be empty.
        return rows.get(rows.size() - 1);
    }

    @Test
    public void aPhotoPrescriptionIsSentWithItsPhotoAndPatient() throws Exception {
        Activity preview = sendPhotoPrescription();
        assertEquals(PreviewNextActivity.class, preview.getClass());
        // The latest upload is the one pickPhoto made.
        String path = last("uploads").get("path").getAsString();
        JsonObject pre = last("recipelpres");
        // The pre-order row holds the entered patient: the phone, the name, gender "0" for the
        // women option, and age 36.
        assertEquals("13700000077 孙悦 0 36", pre.get("phone").getAsString() + " " + pre.get("patient_name").getAsString()
                + " " + pre.get("patient_gender").getAsString() + " " + pre.get("patient_age").getAsString());
        // The pre-order row names its order, whose photo list holds only the uploaded path.
        JsonObject order = Backend.state().find("recipels", "orderid", pre.get("orderid").getAsString());
        assertEquals("[\"" + path + "\"]", order.get("photo").toString());
        assertEquals("1", order.get("is_decoction").getAsString());
        // The preview receives the order id as its orderId extra, which openRecord uses to find
        // the row.
        assertEquals(order.get("orderid").getAsString(), preview.getIntent().getStringExtra("orderId"));
    }

    /** The preview's back leads to the prescription records; the row of its order (the photo prescription) opened. */
    private static Activity openRecord(Activity preview) {
        preview.onBackPressed();
        FragmentActivity records = (FragmentActivity) Host.follow(preview);
        Host.pass(1000);
        // A one-element array lets the lambda below keep the list it found.
        ListView[] list = new ListView[1];
        Host.until(() -> records.getSupportFragmentManager().getFragments().get(0).getView() != null
                && (list[0] = (ListView) records.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listview)).getAdapter() != null
                && list[0].getAdapter().getCount() > 0, "the records");
        int row = RecordsAndPaymentTest.rowOf(list[0], preview.getIntent().getStringExtra("orderId")); // not the first: another test's may share its second
        list[0].performItemClick(list[0].getAdapter().getView(row, null, list[0]), row, row);
        Activity detail = Host.follow(records);
        assertEquals(PhotoPrescriptDetailActivity.class, detail.getClass());
        // The detail loads later, and the patient's phone in its text shows that the record
        // arrived.
        Host.until(() -> Host.visibleText(detail).contains("13700000077"), "the record");
        return detail;
    }

    /** 开方记录 -> the photo prescription -> its photo: the viewer shows the uploaded photo, the only one (the second slot is empty). */
    @Test
    public void theRecordsPhotoOpensInTheViewer() throws Exception {
        Activity detail = openRecord(sendPhotoPrescription());
        click(detail.findViewById(R.id.photo1));
        FragmentActivity viewer = (FragmentActivity) Host.follow(detail);
        assertEquals(PhotoPagerActivity.class, viewer.getClass());
        // "1/1" is the pager's count: photo one of one.
        assertTrue(Host.visibleText(viewer).toString(), Host.visibleText(viewer).contains("1/1"));
        ImagePagerFragment pager = (ImagePagerFragment) viewer.getSupportFragmentManager().getFragments().get(0);
        // The viewer is given the full address, the upload base followed by the stored path.
        assertEquals(Collections.singletonList(App.uploadUrl + last("uploads").get("path").getAsString()), pager.getPaths());
        ImageView photo = (ImageView) pager.getViewPager().getChildAt(0);
        // The image loads later, so the test waits for a drawable.
        Host.until(() -> photo.getDrawable() != null, "the photo shown");
    }

    @Test
    public void theRecordShowsThePhotoPrescriptionWhichCanBeCancelledAndDeleted() throws Exception {
        Activity detail = openRecord(sendPhotoPrescription());
        List<String> shown = Host.visibleText(detail);
        // The detail shows the patient, her gender as 女 and the state 录入中.
        assertTrue(shown.toString(), shown.contains("孙悦") && shown.contains("女") && shown.contains("录入中"));
        JsonObject pre = last("recipelpres");

        // Cancel, confirmed in its dialog, marks the pre-order row is_del "1", and the detail then
        // shows 已取消.
        click(detail.findViewById(R.id.btnCancles));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Host.until(() -> Host.visibleText(detail).contains("已取消"), "the cancelled state");
        assertEquals("1", pre.get("is_del").getAsString());
        // Delete, also confirmed, sets is_del to "2" and closes the detail.
        click(detail.findViewById(R.id.btnDel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Host.until(detail::isFinishing, "the detail to close");
        assertEquals("2", pre.get("is_del").getAsString());
    }

    @Test
    public void photoEntryOnlyWithThePrivilegeAndNothingSentWithoutPhotoPhoneOrType() throws Exception {
        // With the flag "0", the 拍方 entry is hidden.
        assertEquals(View.GONE, photoEntry("0").getVisibility());

        FragmentActivity page = openPhotoPage();
        // The row count taken before the attempts shows at the end that none of them sent
        // anything.
        int before = Backend.state().rows("recipelpres").size();
        fillPatient(page);
        // The photo is checked first, so the patient fields are already filled at this point.
        assertEquals("请先上传处方照片", submit(page));
        pickPhoto(page);
        type(page, R.id.phone, "");
        assertEquals("请输入手机号", submit(page));
        // Ten digits are refused as a wrong phone number.
        type(page, R.id.phone, "1370000007");
        assertEquals("请填写正确的手机号", submit(page));
        type(page, R.id.phone, "13700000077");
        // With the photo and phone valid, the missing prescription type is the last refusal.
        assertEquals("请选择药方类型", submit(page));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(before, Backend.state().rows("recipelpres").size());
    }

    /** A history reply that holds no record for the order leaves the open detail as it was. */
    @Test
    public void aHistoryReplyWithNoRecordLeavesTheDetailAsItWas() throws Exception {
        main = Host.logIn("13800000001", "123456");
        // The detail is started directly with an order id, not through the records list.
        PhotoPrescriptDetailActivity detail = Host.launch(PhotoPrescriptDetailActivity.class, new Intent().putExtra("orderid", "CF202611020001"));
        Host.until(() -> Host.visibleText(detail).contains("CF202611020001"), "the record");
        // The presenter is a private field, reached by reflection so the test can hand it a reply
        // itself. Gson's fromJson on a string accepts the reply's unquoted keys.
        java.lang.reflect.Field presenter = PhotoPrescriptDetailActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        ((cn.fennoto.gancao.doctor.presenter.impl.TMHistoryPresenter) presenter.get(detail)).success(new com.google.gson.Gson()
                .fromJson("{status:1, data:[]}", cn.fennoto.gancao.doctor.models.entity.TMHistory.class), null);
        // A reply with status 1 and an empty data list leaves the order id still shown.
        assertTrue(Host.visibleText(detail).contains("CF202611020001"));
    }
}
