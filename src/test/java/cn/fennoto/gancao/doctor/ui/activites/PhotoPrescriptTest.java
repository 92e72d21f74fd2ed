/*
 * Tests the photo prescription flow. photoTab logs in with privilege and fee ceiling set on the
 * doctor row, opens an old order through tapOrder and its reopen button, and returns the photo tab
 * that the TabScreens shadow built; pick uploads a real JPEG through the picker's result, and
 * commit types a fee and reports the latest toast. Tests then check the rows the backend recorded
 * in recipelpres and recipels, and the last test checks row recycling in the treatment list
 * adapter. All three shadows in @Config are needed, since the tab screen exists only when the real
 * TabHost calls the replaced LocalActivityManager.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.*;
import android.widget.*;
import com.google.gson.JsonObject;
import java.io.*;
import java.util.*;
import java.util.stream.IntStream;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.*;

/** Older photo prescription: 重新处方 -> TabPrescriptActivity's photo tab -> submit -> PhotoPrescriptDetailActivity. Robolectric's
 * TabHost shadow adds no tab and its ActivityThread starts no embedded screen: the real TabHost runs; Robolectric builds a tab's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhotoPrescriptTest.RealTabHost.class, PhotoPrescriptTest.RealTabSpec.class, PhotoPrescriptTest.TabScreens.class})
public class PhotoPrescriptTest {
    // An empty shadow for TabHost replaces Robolectric's own, so the framework's TabHost code runs
    // on top of a plain ShadowViewGroup.
    @Implements(TabHost.class) public static class RealTabHost extends ShadowViewGroup { }
    // Likewise for TabSpec, so the real spec builds each tab's indicator and content.
    @Implements(TabHost.TabSpec.class) public static class RealTabSpec { }
    // Stands in for LocalActivityManager, which TabHost asks for each tab's content. The first
    // time an id is asked for, it builds the tab's activity through create, start, postCreate and
    // resume, caches it by id and hands back its Window for TabHost to embed; later requests for
    // that id reuse the cached screen. getActivity returns that screen, or null for an id never
    // started.
    @Implements(LocalActivityManager.class) public static class TabScreens {
        private final Map<String, Activity> screens = new HashMap<>();
        @Implementation protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            // The class comes from the intent's component name; asSubclass throws
            // ClassCastException if it is not an Activity.
            if (!screens.containsKey(id)) screens.put(id, Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).create().start().postCreate(null).resume().get());
            return screens.get(id).getWindow();
        }
        @Implementation protected Activity getActivity(String id) { return screens.get(id); }
    }

    @Before public void setUp() throws Exception { Host.backend(); Host.grantAll(); }

    /** Taps the order's row in the treatment list; returns the screen it opened. */
    private static Activity tapOrder(String orderId) {
        // Built through setup, so the list screen is created, resumed and starts loading.
        TreatmentHistoryActivity history = Robolectric.buildActivity(TreatmentHistoryActivity.class, new Intent().putExtra("from", "preview")).setup().get();
        ListView list = history.findViewById(R.id.listView);
        // A one-element array lets the lambda below store the index it found, since captured
        // locals must be effectively final.
        int[] row = {-1};
        // Polls until the loaded treatments include the order; the index stays -1 while the list
        // is empty or lacks that pay_orderid.
        Host.until(() -> (row[0] = IntStream.range(0, history.treatments.size())
                .filter(i -> orderId.equals(history.treatments.get(i).getPay_orderid())).findFirst().orElse(-1)) >= 0, "the row of " + orderId);
        // The row's view comes from the adapter itself, and position and id are both the row
        // index.
        list.performItemClick(list.getAdapter().getView(row[0], null, list), row[0], row[0]);
        return Host.follow(history);
    }

    /** Log-in (photo privilege, fee ceiling 40), an order's 重新处方 -> TabPrescriptActivity (照片示例 opens); its photo tab. */
    private static PhotoPrescriptActivity photoTab() {
        // The doctor row is edited before log-in so the log-in reply carries the photo privilege
        // and a fee ceiling of 40, the value the refusal toasts quote as 40.0.
        Backend.state().find("doctors", "phone", "13800000001").addProperty("photo_recipe_privilege", "1");
        Backend.state().find("doctors", "phone", "13800000001").addProperty("money_doctor_max", "40");
        Activity main = Doctor.logIn();
        // Waits until the privilege has been written to the user preferences under recipe.
        Host.until(() -> "1".equals(main.getSharedPreferences("user", Context.MODE_PRIVATE).getString("recipe", "")), "the privilege");
        Activity detail = tapOrder("CF202611020001");
        // The order detail loads asynchronously; the patient line shows it is filled before reopen
        // is tapped.
        Host.until(() -> "患者：刘洋".equals(((TextView) detail.findViewById(R.id.name)).getText().toString()), "the order");
        detail.findViewById(R.id.reopen).performClick();
        TabPrescriptActivity tabs = (TabPrescriptActivity) Host.follow(detail);
        // Opening the sample screen is checked on the way, then the first tab is selected.
        tabs.findViewById(R.id.tvSample).performClick(); // 照片示例
        assertEquals(PhotoSampleActivity.class, Host.follow(tabs).getClass());
        ((TabHost) tabs.findViewById(R.id.tabhost)).getTabWidget().getChildAt(0).performClick();
        // The photo tab is registered under id tab1, so its screen is the one TabScreens cached
        // for that id.
        return (PhotoPrescriptActivity) tabs.getLocalActivityManager().getActivity("tab1");
    }

    /** 照片: the picker answers a JPEG, deleted once uploaded (Robolectric decodes no file); its path on the server. */
    private static String pick(PhotoPrescriptActivity photo) throws Exception {
        // The row count before the pick is kept, so the new upload is the row at that index.
        int uploads = Backend.state().rows("uploads").size();
        photo.findViewById(R.id.photo1).performClick();
        // A real 60 by 40 JPEG is written to the cache dir because the app uploads the file from
        // disk.
        File file = new File(photo.getCacheDir(), "recipe.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the picker activity the app started with a one-path SELECTED_PHOTOS list.
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(file.getAbsolutePath()))));
        // A plain wait on the clock, up to 15 s, until a new upload row appears; the file has to
        // exist until then and is deleted right after.
        for (long end = System.currentTimeMillis() + 15000; Backend.state().rows("uploads").size() == uploads && System.currentTimeMillis() < end; ) Thread.sleep(20);
        file.delete();
        // photo2 becomes visible once the app has handled the finished upload.
        Host.until(() -> photo.findViewById(R.id.photo2).getVisibility() == View.VISIBLE, "the photo's upload");
        // The path column of the new row is what later lookups compare against.
        return State.str(Backend.state().rows("uploads").get(uploads), "path");
    }

    // The toast returned is the latest one shown, so a click that shows none returns an earlier
    // toast.
    private static String commit(PhotoPrescriptActivity photo, String fee) {
        ((TextView) photo.findViewById(R.id.editMoney)).setText(fee);
        photo.findViewById(R.id.btnCommit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aPhotoPrescriptionWithAFeeIsSubmittedAndShownInItsDetail() throws Exception {
        PhotoPrescriptActivity photo = photoTab();
        String path = pick(photo);
        // llFee selects the paid option before the fee is typed.
        photo.findViewById(R.id.llFee).performClick();
        commit(photo, "30");
        Host.until(photo::isFinishing, "the submit");
        // The prescription row is found by its photo column, which holds the uploaded path
        // followed by ",x,".
        JsonObject pre = Backend.state().find("recipelpres", "photo", path + ",x,");
        // A paid prescription records registration_fee 1; the free one in a later test records 0.
        assertEquals("1", State.str(pre, "registration_fee"));
        JsonObject order = Backend.state().find("recipels", "orderid", State.str(pre, "orderid"));
        // The order keeps the photo as a JSON array holding the one uploaded path.
        assertEquals("[\"" + path + "\"]", order.get("photo").toString());
        // The order stores the fee with two decimals, while the detail screen below shows 30.0元.
        assertEquals("30.00", State.str(order, "money_doctor"));
        // Tapping the new order's row opens PhotoPrescriptDetailActivity, which the cast requires.
        PhotoPrescriptDetailActivity detail = (PhotoPrescriptDetailActivity) tapOrder(State.str(order, "pay_orderid"));
        Host.until(() -> "30.0元".equals(((TextView) detail.findViewById(R.id.tvFee)).getText().toString()), "the fee shown");
        assertEquals(State.str(order, "pay_orderid"), ((TextView) detail.findViewById(R.id.tvOrderNo)).getText().toString());
    }

    @Test
    public void noPhotoNoFeeOrAFeeAboveTheCeilingIsRefused() throws Exception {
        PhotoPrescriptActivity photo = photoTab();
        int before = Backend.state().rows("recipelpres").size();
        // Refusals are checked in order: no photo first, then after the pick an empty fee, then
        // 60, above the ceiling of 40.
        assertEquals("请先上传处方照片", commit(photo, ""));
        pick(photo);
        photo.findViewById(R.id.llFee).performClick();
        assertEquals("咨询费需为大于0的整数", commit(photo, ""));
        assertEquals("您最多可设置咨询费40.0元", commit(photo, "60"));
        // None of the refused commits added a prescription row.
        assertEquals(before, Backend.state().rows("recipelpres").size());
    }

    @Test
    public void aFreePrescriptionIsSubmittedAfterAFeeAboveTheCeilingWasTyped() throws Exception {
        PhotoPrescriptActivity photo = photoTab();
        String path = pick(photo);
        photo.findViewById(R.id.llFee).performClick();
        assertEquals("您最多可设置咨询费40.0元", commit(photo, "60"));
        // Switching to free submits without clearing the refused 60 from the fee field, and the
        // row still records registration_fee 0.
        photo.findViewById(R.id.llFree).performClick();
        photo.findViewById(R.id.btnCommit).performClick();
        Host.until(photo::isFinishing, "the submit");
        assertEquals("0", State.str(Backend.state().find("recipelpres", "photo", path + ",x,"), "registration_fee"));
    }

    /** A treatment row drawn again for a record whose status has no label shows none, not the label of the record it showed before. */
    @Test
    public void aTreatmentRowDrawnAgainForAStatusWithNoLabelShowsNone() {
        Doctor.logIn();
        // Serves only as context and parent list for a hand-built adapter; waiting for treatments
        // makes sure the screen has loaded.
        TreatmentHistoryActivity history = Robolectric.buildActivity(TreatmentHistoryActivity.class, new Intent().putExtra("from", "preview")).setup().get();
        Host.until(() -> !history.treatments.isEmpty(), "the treatments");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        ListView list = history.findViewById(R.id.listView);
        // Two records with known statuses: PAID draws a label and CANCEL is one the adapter gives
        // none.
        cn.fennoto.gancao.doctor.ui.adapter.TreatmentHistoryAdapter adapter = new cn.fennoto.gancao.doctor.ui.adapter.TreatmentHistoryAdapter(history, Arrays.asList(
                gson.fromJson("{timeline:'1797400000', patient_name:'刘洋', patient_age:'35', money:'30', status_schedule:'PAID'}", cn.fennoto.gancao.doctor.models.entity.TMHistory.Data.class),
                gson.fromJson("{timeline:'1797300000', patient_name:'王芳', patient_age:'28', money:'30', status_schedule:'CANCEL'}", cn.fennoto.gancao.doctor.models.entity.TMHistory.Data.class)));
        View row = adapter.getView(0, null, list);
        assertEquals("已付款", ((TextView) row.findViewById(R.id.flag)).getText().toString());
        // Position 1 is drawn into the view that position 0 returned, as a ListView recycles rows;
        // the label must be cleared, not kept from the first record.
        adapter.getView(1, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.flag)).getText().toString());
    }
}
