/*
 * Tests qualification upload for an account not yet audited, with a backend reseeded for each
 * test. openUpload logs in, switches to the me tab and taps the qualification entry. pickPhoto
 * answers the album picker with a JPEG written into the cache directory. After the upload toast,
 * the stored upload record gives the path that the doctor record must then reference. tearDown
 * stops the backend, so audit changes do not leak into the next test.
 */
package cn.fennoto.gancao.doctor.ui.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.Backend;
import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.activites.MainActivity;
import cn.fennoto.gancao.doctor.ui.activites.UploadInfoActivity2;
import cn.fennoto.gancao.doctor.ui.activites.UserCenterActivity;

/**
 * A doctor not yet audited opens 资质认证 from the "me" tab, uploads a practice certificate and
 * sends the qualification; the account is then under review (UploadAuditTwoActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class QualificationUploadTest {

    static final String PHONE = "13800000031";  // seed.d/account.json: audit 0

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    @After
    public void tearDown() {
        Backend.stop();  // the next test starts from the seed again
    }

    /**
     * Looks the record up anew on each call, so reads made after a submit see the updated fields.
     */
    private static JsonObject doctor() {
        return Backend.state().find("doctors", "phone", PHONE);
    }

    private static UploadStepOneActivity openUpload() {
        MainActivity main = (MainActivity) Host.logIn(PHONE, "123456");
        main.findViewById(R.id.radio_task).performClick();
        // Doctor.tap returns the activity the tap started; here that is the first upload step.
        return (UploadStepOneActivity) Doctor.tap(main, R.id.rlQuality);
    }

    /** Slot 1 of the practice certificates: its picture, "album", then the picker's answer. */
    private static void pickPhoto(UploadStepOneActivity step) throws Exception {
        step.findViewById(R.id.upZy1).findViewById(R.id.ivUpload).performClick();
        Host.until(() -> ShadowDialog.getLatestDialog() != null, "the camera-or-album choice");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_photo).performClick();
        // Takes the picker intent from the for-result queue. The next line drains it from the
        // plain started-activity queue too, so later reads there do not return the picker.
        ShadowActivity.IntentForResult picker = shadowOf(step).getNextStartedActivityForResult();
        shadowOf(step).getNextStartedActivity();  // the picker, answered below
        File photo = new File(step.getCacheDir(), "certificate.jpg");
        // A small solid-colour 120×90 bitmap, compressed to JPEG at quality 90, gives the app a
        // real image file to read.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 220, 240));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        // Delivers RESULT_OK to the picker's own request, with the file's path in a
        // SELECTED_PHOTOS list.
        shadowOf(step).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
    }

    @Test
    public void uploadedCertificateIsSentAndTheAccountGoesUnderReview() throws Exception {
        UploadStepOneActivity step = openUpload();
        pickPhoto(step);
        Host.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), "the upload");
        JsonObject upload = Backend.state().find("uploads", "did", "31");
        String path = upload.get("path").getAsString();

        step.findViewById(R.id.btnSubmit).performClick();
        Activity next = Host.follow(step);
        assertEquals(UploadAuditTwoActivity.class, next.getClass());
        // Submitting moves audit from "0" to "2", and photo_reg must include the uploaded path.
        assertEquals("2", doctor().get("audit").getAsString());
        assertTrue(doctor().get("photo_reg").getAsString().contains(path));
        assertEquals("赵敏", doctor().get("nickname").getAsString());
    }

    @Test
    public void nothingIsSentWithoutAPracticeCertificate() {
        UploadStepOneActivity step = openUpload();
        step.findViewById(R.id.btnSubmit).performClick();
        // The short pass lets the toast post before it is read. Neither a new screen nor an audit
        // change may follow.
        Host.pass(100);
        assertEquals("请上传执业资质", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step).getNextStartedActivity());
        assertEquals("0", doctor().get("audit").getAsString());
    }

    /** The older user centre's 资质上传 opens the list of photos to upload, the certificate slots included. */
    @Test
    public void theUserCentresUploadListShowsTheCertificateSlots() {
        Host.logIn(PHONE, "123456");
        // The user centre is built directly rather than reached by navigation; logging in first
        // gives it a session.
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        Activity upload = Doctor.tap(centre, R.id.user_center_aptitude_upload);
        assertEquals(UploadInfoActivity2.class, upload.getClass());
        assertTrue(Host.onScreen(Doctor.view(upload, R.id.imgZYZCZ1)));
    }
}
