/*
 * Drives the older prescribing flow across several activities, which the tests start directly with
 * Robolectric after Doctor.logIn(). history() opens the treatment history from the user centre.
 * tapOrder() waits for an order's row in a TMHistory list and opens it. patientStep() and
 * addHerb() fill the patient and herb steps, and orderDetail() opens an order from the later
 * treatment list. Tests walk the steps from phone to submit, then read the recipels rows and the
 * history screens. Tests that insert recipels rows remove them in finally blocks, because other
 * tests expect the fixture patient to have exactly one order.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import backend.Backend;
import backend.State;

import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.activites.prescription.AddUserActivity;
import cn.fennoto.gancao.doctor.ui.activites.prescription.OpenPrescriptionActivity;
import cn.fennoto.gancao.doctor.ui.activites.prescription.PreviewActivity;
import cn.fennoto.gancao.doctor.ui.activites.prescription.TreatmentActivity;

/**
 * The oldest medication-advice flow. UserCenterActivity, AddUserActivity and
 * TreatmentHistoryActivity are started by nothing, so they are started as the host would after a
 * log-in: the treatment history and its detail; advice written for a new patient (phone, name,
 * diagnosis, herbs, preview, submit) lands on the stand-in and in the history; the later list's
 * detail leads to the patient's orders and to prescribing again from the order.
 */
@RunWith(RobolectricTestRunner.class)
public class TreatmentFlowTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    /** Logs in and opens the user centre's treatment history (用药历史). */
    private static AnswerHistoryActivity history() {
        Doctor.logIn();
        // The user centre is built and set up directly. Tapping its history row starts the screen
        // that is followed and cast.
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        centre.findViewById(R.id.user_center_usemedicine_histroy).performClick();
        return (AnswerHistoryActivity) Host.follow(centre);
    }

    /** Waits for the order's row in the screen's list and taps it; returns the screen it opened. */
    private static Activity tapOrder(Activity screen, int listId, String orderId) {
        ListView list = screen.findViewById(listId);
        // A one-element array lets the polling lambda record the matching index.
        int[] row = {-1};
        Host.until(() -> {
            // The loop has no break, so if several rows carry the order id, the last one is
            // tapped.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (orderId.equals(((TMHistory.Data) list.getAdapter().getItem(i)).getPay_orderid())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        }, "the row of " + orderId);
        // performItemClick goes through the list's item-click listener as a tap on the row would.
        // The row index is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(row[0], null, list), row[0], row[0]);
        return Host.follow(screen);
    }

    @Test
    public void theHistoryListsTheTreatmentsAndOpensOne() {
        Activity detail = tapOrder(history(), R.id.listView, "CF202611020001");
        assertEquals("订单号：CF202611020001", ((TextView) detail.findViewById(R.id.order)).getText().toString());
        assertEquals("名字：刘洋", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("随访：7天", ((TextView) detail.findViewById(R.id.day)).getText().toString());
        assertEquals("脾胃气虚", ((TextView) detail.findViewById(R.id.result)).getText().toString());
        // The herb text is checked by containment. Each herb appears as its name, a colon, a tab
        // and its weight in grams.
        assertTrue(((TextView) detail.findViewById(R.id.herbs)).getText().toString().contains("茯苓:\t12g"));
        assertEquals("已支付", ((TextView) detail.findViewById(R.id.payState)).getText().toString());
    }

    /** Types the phone on 添加患者 and goes on to the patient step. */
    private static Activity patientStep(String phone) {
        AddUserActivity user = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        type(user, R.id.phone, phone);
        user.findViewById(R.id.submit).performClick();
        return Host.follow(user);
    }

    /** Types the text into a view of the screen. */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Searches a herb in the herb box and picks the first suggestion; the row gets the weight. */
    private static void addHerb(OpenPrescriptionActivity open, String name, String grams) {
        AutoCompleteTextView box = open.findViewById(R.id.input_herbs);
        box.setText(name);
        // Typing starts a search whose results fill the box's adapter later, so the wait ends once
        // it holds at least one suggestion.
        Host.until(() -> box.getAdapter() != null && box.getAdapter().getCount() > 0, "herbs named " + name);
        // The box's drop-down list cannot be reached from the test, so a ListView is wrapped
        // around the box's adapter. It is passed to the box's item-click listener at position 0,
        // as picking the first suggestion would.
        ListView suggestions = new ListView(open);
        suggestions.setAdapter(box.getAdapter());
        box.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        // The picked herb appears as the last child of the container, so its weight field is
        // filled there.
        ViewGroup rows = open.findViewById(R.id.container);
        ((EditText) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.herbs_g)).setText(grams);
    }

    @Test
    public void adviceWrittenForANewPatientIsSubmittedAndListed() {
        Doctor.logIn();
        AddUserActivity user = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        // Ten digits are refused with a toast and no screen starts. The eleven-digit number typed
        // next passes.
        type(user, R.id.phone, "1390000007");
        user.findViewById(R.id.submit).performClick();
        assertEquals("手机号码必须是11位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(user).peekNextStartedActivity());
        type(user, R.id.phone, "13900000077");
        user.findViewById(R.id.submit).performClick();

        Activity patient = Host.follow(user);
        type(patient, R.id.name, "王芳");
        type(patient, R.id.phone, "13900000077");
        patient.findViewById(R.id.submit).performClick();
        TreatmentActivity treatment = (TreatmentActivity) Host.follow(patient);
        assertEquals("患者姓名：王芳", ((TextView) treatment.findViewById(R.id.name)).getText().toString());
        type(treatment, R.id.describe, "失眠多梦两周。");
        type(treatment, R.id.result, "心脾两虚");
        treatment.findViewById(R.id.submit).performClick();

        OpenPrescriptionActivity open = (OpenPrescriptionActivity) Host.follow(treatment);
        type(open, R.id.day, "7");
        type(open, R.id.number, "5");
        type(open, R.id.et_input, "200ml/包，一天2次");
        open.findViewById(R.id.preview).performClick();
        // Previewing before any herb has been added is refused with a toast.
        assertEquals("药材不能为空", ShadowToast.getTextOfLatestToast());
        addHerb(open, "茯苓", "15");
        addHerb(open, "甘草", "6");
        open.findViewById(R.id.preview).performClick();

        PreviewActivity preview = (PreviewActivity) Host.follow(open);
        assertEquals("名字：王芳", ((TextView) preview.findViewById(R.id.name)).getText().toString());
        preview.findViewById(R.id.submit).performClick();
        Host.until(preview::isFinishing, "the advice submitted");

        // The loop keeps the last recipels row for this phone, which is taken as the advice just
        // submitted.
        JsonObject order = null;
        for (JsonObject o : Backend.state().findAll("recipels", "phone", "13900000077")) {
            order = o;
        }
        assertEquals("心脾两虚", State.str(order, "result"));
        assertEquals("5", State.str(order, "amount"));
        // Two herbs were added, so the stored content array holds two entries.
        assertEquals(2, order.getAsJsonArray("content").size());
        // The new order is then found in the history list by its pay order id.
        Activity detail = tapOrder(history(), R.id.listView, State.str(order, "pay_orderid"));
        assertEquals("心脾两虚", ((TextView) detail.findViewById(R.id.result)).getText().toString());
        // the patient and follow-up days that the advice was sent with; no age was given, so none is shown
        assertEquals("名字：王芳", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("随访：7天", ((TextView) detail.findViewById(R.id.day)).getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.age)).getText().toString());
    }

    /** Every herb row's weight of 0 is refused, and a removed row's no longer counts. */
    @Test
    public void aZeroWeightIsRefusedInAnyRowButNotInARemovedOne() {
        Doctor.logIn();
        Activity patient = patientStep("13900000077");
        type(patient, R.id.name, "王芳");
        type(patient, R.id.phone, "13900000077");
        patient.findViewById(R.id.submit).performClick();
        TreatmentActivity treatment = (TreatmentActivity) Host.follow(patient);
        type(treatment, R.id.describe, "失眠多梦两周。");
        type(treatment, R.id.result, "心脾两虚");
        treatment.findViewById(R.id.submit).performClick();

        OpenPrescriptionActivity open = (OpenPrescriptionActivity) Host.follow(treatment);
        type(open, R.id.day, "7");
        type(open, R.id.number, "5");
        type(open, R.id.et_input, "200ml/包，一天2次");
        addHerb(open, "茯苓", "0");
        addHerb(open, "甘草", "6");
        open.findViewById(R.id.preview).performClick();
        // Row 0 has weight 0, so the preview is refused even though row 1 has 6 g.
        assertEquals("药材量不能为0g", ShadowToast.getTextOfLatestToast());
        ViewGroup rows = open.findViewById(R.id.container);
        ((EditText) rows.getChildAt(0).findViewById(R.id.herbs_g)).setText("15");
        addHerb(open, "白芍", "0");
        // Child 2 is the third herb row, the 0 g one just added. Removing it leaves rows of 15 and
        // 6, so the preview now opens, and only remaining rows are checked.
        rows.getChildAt(2).findViewById(R.id.remove).performClick();
        open.findViewById(R.id.preview).performClick();
        assertEquals(PreviewActivity.class, Host.follow(open).getClass());
    }

    /** 历史 of the patient step lists the orders of the phone number typed there. */
    @Test
    public void thePatientStepsHistoryListsTheOrdersOfTheTypedPhone() {
        Doctor.logIn();
        Activity patient = patientStep("13700000013");
        // The phone is typed again on the patient step, and the history search then lists that
        // phone's orders.
        type(patient, R.id.phone, "13700000013");
        patient.findViewById(R.id.history).performClick();
        SearchActivity search = (SearchActivity) Host.follow(patient);
        ListView found = search.findViewById(R.id.search_list);
        // The fixture holds one order for that phone, so the wait ends when the search list shows
        // exactly one item.
        Host.until(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1, "刘洋's one order");
    }

    /** Logs in and opens this order of 刘洋 from the later treatment list (what the newer preview opens). */
    private static Activity orderDetail(String orderid) {
        Doctor.logIn();
        // The extra from=preview opens the list as the newer preview does.
        TreatmentHistoryActivity list = Robolectric.buildActivity(TreatmentHistoryActivity.class,
                new android.content.Intent().putExtra("from", "preview")).setup().get();
        Activity detail = tapOrder(list, R.id.listView, orderid);
        TextView name = detail.findViewById(R.id.name);
        // The detail fills in its patient after a request, so the name is awaited before the
        // caller uses the screen.
        Host.until(() -> "患者：刘洋".equals(name.getText().toString()), "the order's patient");
        return detail;
    }

    /** The later treatment list (what the newer preview opens) leads to a detail and the patient's other orders. */
    @Test
    public void theTreatmentListOpensADetailAndThePatientsOrders() {
        Activity detail = orderDetail("CF202611020001");
        detail.findViewById(R.id.history).performClick();
        SearchActivity search = (SearchActivity) Host.follow(detail);
        ListView found = search.findViewById(R.id.search_list);
        Host.until(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1, "刘洋's one order");

        // prescribing again starts from the order's patient and diagnosis
        detail.findViewById(R.id.reopen).performClick();
        AddPatientActivity again = (AddPatientActivity) Host.follow(detail);
        // The re-prescribe screen starts with the order's patient name, and the treatment step
        // after it with the order's diagnosis.
        assertEquals("刘洋", ((TextView) again.findViewById(R.id.name)).getText().toString());
        type(again, R.id.phone, "13700000013");
        again.findViewById(R.id.submit).performClick();
        TreatmentActivity treatment = (TreatmentActivity) Host.follow(again);
        assertEquals("脾胃气虚", ((TextView) treatment.findViewById(R.id.result)).getText().toString());
    }

    /** A cream order prescribed again: the pack picked after going back from the preview is the one shown and sent. */
    @Test
    public void aCreamsPackPickedAgainAfterThePreviewIsSent() {
        // A deep copy of the fixture order, with a fresh id, new order numbers and type_id "3", is
        // inserted as the cream order to prescribe again.
        JsonObject cream = Backend.state().find("recipels", "pay_orderid", "CF202611020001").deepCopy();
        cream.addProperty("id", Backend.state().nextId("recipels"));
        cream.addProperty("orderid", "CF202612180031");
        cream.addProperty("pay_orderid", "CF202612180031");
        cream.addProperty("type_id", "3");
        Backend.state().insert("recipels", cream);
        JsonObject order = null;
        try {
            Activity detail = orderDetail("CF202612180031");
            detail.findViewById(R.id.reopen).performClick();
            Activity again = Host.follow(detail);
            type(again, R.id.phone, "13700000013");
            again.findViewById(R.id.submit).performClick();
            Activity treatment = Host.follow(again);
            treatment.findViewById(R.id.submit).performClick();

            OpenPrescriptionActivity open = (OpenPrescriptionActivity) Host.follow(treatment);
            type(open, R.id.day, "7");
            type(open, R.id.et_input, "温水冲服");
            open.findViewById(R.id.preview).performClick();
            PreviewActivity preview = (PreviewActivity) Host.follow(open);
            // The first preview shows the pack the copied order carries. Finishing it returns to
            // the prescription screen.
            assertEquals("包装方式：膏体罐装", ((TextView) preview.findViewById(R.id.advice_two)).getText().toString());
            preview.finish();
            ((android.widget.Spinner) open.findViewById(R.id.boxType)).setSelection(1);
            open.findViewById(R.id.preview).performClick();
            preview = (PreviewActivity) Host.follow(open);
            assertEquals("包装方式：流浸膏小包装", ((TextView) preview.findViewById(R.id.advice_two)).getText().toString());
            // The rows for this phone are captured before submit, so the new row can be told apart
            // from them.
            java.util.List<JsonObject> before = Backend.state().findAll("recipels", "phone", "13700000013");
            preview.findViewById(R.id.submit).performClick();
            Host.until(preview::isFinishing, "the advice submitted");

            for (JsonObject o : Backend.state().findAll("recipels", "phone", "13700000013")) {
                // Keeps the last row that was not present before the submit. Rows that already
                // existed leave order unchanged.
                order = before.contains(o) ? order : o;
            }
            assertEquals("3", State.str(order, "type_id"));
            assertEquals("流浸膏小包装", State.str(order, "pack"));
        } finally {
            Backend.state().remove("recipels", cream); // 刘洋 has one order in the other tests
            // order stays null if the test fails before the new row is found, so only a row this
            // test created is removed.
            if (order != null) {
                Backend.state().remove("recipels", order);
            }
        }
    }

    /** The later list's detail shows the order's photos from the uploads and opens the tapped one. */
    @Test
    public void theDetailShowsTheOrdersPhotosFromTheUploads() throws Exception {
        // Two images of widths 48 and 40 are placed at upload paths, and a copied order refers to
        // both. The widths then identify which image each view shows.
        MainShellTest.picture("advice/tongue.png", 48, 32);
        MainShellTest.picture("advice/face.png", 40, 30);
        JsonObject order = Backend.state().find("recipels", "pay_orderid", "CF202611020001").deepCopy();
        order.addProperty("id", Backend.state().nextId("recipels"));
        order.addProperty("orderid", "CF202612180021");
        order.addProperty("pay_orderid", "CF202612180021");
        order.add("photo", new com.google.gson.Gson().toJsonTree(java.util.Arrays.asList("advice/tongue.png", "advice/face.png")));
        Backend.state().insert("recipels", order);
        try {
            showsThePhotos("CF202612180021");
        } finally {
            Backend.state().remove("recipels", order); // 刘洋 has one order in the other tests
        }
    }

    private static void showsThePhotos(String orderId) {
        Doctor.logIn();
        TreatmentHistoryActivity list = Robolectric.buildActivity(TreatmentHistoryActivity.class,
                new android.content.Intent().putExtra("from", "preview")).setup().get();
        Activity detail = tapOrder(list, R.id.listView, orderId);
        android.widget.ImageView first = detail.findViewById(R.id.photo1);
        android.widget.ImageView second = detail.findViewById(R.id.photo2);
        // Time is passed on each poll so image loading can progress. The wait ends when both views
        // hold bitmaps.
        Host.until(() -> {
            Host.pass(200);
            return first.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    && second.getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
        }, "the order's photos");
        assertEquals(48, ((android.graphics.drawable.BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
        assertEquals(40, ((android.graphics.drawable.BitmapDrawable) second.getDrawable()).getBitmap().getWidth());
        second.performClick();
        android.content.Intent viewer = Host.follow(detail).getIntent();
        // The viewer gets the list of photo URLs and the tapped index. The entry at that index
        // must be the upload URL of the second photo, face.png.
        assertEquals(cn.fennoto.gancao.doctor.App.uploadUrl + "advice/face.png",
                viewer.getStringArrayListExtra("photos").get(viewer.getIntExtra("current_item", -1)));
    }
}
