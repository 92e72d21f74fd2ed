/*
 * Robolectric tests that drive the older prescription screens by taps and typed text, against a
 * backend whose tables each test seeds and reads back. Before each test the backend is prepared,
 * permissions are granted and a doctor is logged in; after each test, pending posts are settled. A
 * test first fills RecipeCache as the host screen would and starts a screen through start. It then
 * moves from screen to screen with Host.follow, waiting with Host.until wherever a list, a price
 * or an order arrives later. It checks toasts, shown text and the rows the app wrote. RecipeCache
 * and Backend.state() are the state shared between the screens and the test.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.common.Keys;

/** The older prescription screens of ui.medicine, which the app's own menus no longer open. */
@RunWith(RobolectricTestRunner.class)
public class OlderPrescriptionTest {

    /** AddMedicineActivity posts from its own threads half a second after a tap. */
    @After
    public void tearDown() {
        Host.settle();
    }

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        Host.logIn("13800000001", "123456");
    }

    /**
     * Starts a screen as the prescription host does: the host (PatientInfoFragment) first points
     * RecipeCache's fee keys at the prescription's type; until then they all share one key.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent, String typeId) {
        RecipeCache.applySuffix(typeId);
        // Only the class of the caller's intent is set, and its extras stay, so callers pass a
        // bare Intent carrying extras such as "from" or "medicine_num".
        return Host.launch(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
    }

    private static String text(View root, int id) {
        // Fails with a ClassCastException if the view with this id is not a TextView, and with a
        // NullPointerException if the root holds no view with that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Types a key into the search box and taps the first suggestion. */
    private static void pickHerb(AddMedicineActivity add, String key) {
        // The label is tapped first to open the search box, and then the key is typed into the
        // input.
        add.findViewById(R.id.tv_input_herbs).performClick();
        ((EditText) add.findViewById(R.id.input_herbs)).setText(key);
        Host.pass(300);
        RecyclerView found = (RecyclerView) add.findViewById(R.id.recyclerview);
        // Both conditions are needed: the adapter can hold results before the RecyclerView has
        // laid out a child, and getChildAt(0) would then return null. The label names the key, so
        // a timeout shows which herb was not found.
        Host.until(() -> found.getAdapter().getItemCount() > 0 && found.getChildCount() > 0, "herbs for " + key);
        // Tapping the first row adds that herb as a new row of the container. weigh addresses
        // these rows by index, in the order the herbs were picked.
        found.getChildAt(0).performClick();
    }

    private static void weigh(AddMedicineActivity add, int row, String grams) {
        // Row 0 is the first herb picked and row 1 the second. An index past the last child makes
        // getChildAt return null, and the lookup then fails.
        LinearLayout rows = (LinearLayout) add.findViewById(R.id.container);
        ((EditText) rows.getChildAt(row).findViewById(R.id.herbs_g)).setText(grams);
    }

    /** A herb of the stand-in's own, stocked by every pharmacy like 甘草 (the seed's first). */
    private static void newHerb(String title, String key, String price) {
        // The herb is copied from the seed's medicine "1" so that it carries every field that row
        // has. Only its id, title, search key and price differ.
        JsonObject herb = Backend.state().find("medicines", "id", "1").deepCopy();
        // Dropping the copied id keeps the new row from carrying the seed herb's id "1".
        herb.remove("id");
        herb.addProperty("title", title);
        // The key is what pickHerb types into the search box, such as "hqi" and "dgu" below.
        herb.addProperty("key", key);
        herb.addProperty("price", price);
        Backend.state().insert("medicines", herb);
    }

    @Test
    public void herbsArePricedPreviewedAndOrderedAtAPharmacy() throws Exception {
        newHerb("黄芪", "hqi", "0.20");
        newHerb("当归", "dgu", "0.30");
        // as the host's patient screen leaves them: the patient, the diagnosis and two uploaded photos
        Context app = RuntimeEnvironment.getApplication();
        // The phone and diagnosis set here come back at the end of the test in the order's phone
        // and result fields.
        RecipeCache.setPhone(app, "13700000021");
        RecipeCache.setResult(app, "气血两虚");
        // The two comma-separated photo ids reach the order as the JSON array ["71","72"]. The two
        // matching paths make the preview show the second photo slot and leave the third
        // invisible.
        RecipeCache.setPhotoId(app, "71,72");
        RecipeCache.setPhotoPath(app, App.uploadUrl + "a71.jpg," + App.uploadUrl + "a72.jpg");
        // The decoction explanation comes from the server settings, and the explain page wraps it
        // in a paragraph tag, as checked just below.
        Backend.state().settings().addProperty("explain_decoc", "代煎：药房煎好后真空包装寄出");
        AddMedicineActivity add = start(AddMedicineActivity.class, new Intent().putExtra("from", "normal_commonfang"), "1");
        add.findViewById(R.id.tv_explain).performClick(); // 说明: the overlay's page, built from the setting
        assertTrue(add.findViewById(R.id.ll_explain).isShown() && Host.page((android.webkit.WebView) add.findViewById(R.id.webview)).contains("<p>代煎：药房煎好后真空包装寄出</p>"));
        // Tapping Next before any herb is added stops on a toast instead of opening the pharmacy
        // screen.
        add.findViewById(R.id.btnNext).performClick();
        assertEquals("请添加药材", ShadowToast.getTextOfLatestToast());

        pickHerb(add, "hqi");
        pickHerb(add, "dgu");
        // A second pick of the same herb is refused with a toast, so the container keeps its two
        // rows.
        pickHerb(add, "hqi");
        assertEquals("该药材已存在请勿重复添加", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((LinearLayout) add.findViewById(R.id.container)).getChildCount());
        // 黄芪 is row 0 and 当归 is row 1, following the pick order.
        weigh(add, 0, "18");
        weigh(add, 1, "9");
        Thread.sleep(600); // the button takes one tap per 500 ms of the clock
        add.findViewById(R.id.btnNext).performClick();

        ChooseStorageActivity storage = (ChooseStorageActivity) Host.follow(add);
        // The weight of one dose is the sum of the rows, 18 + 9 = 27, shown with one decimal.
        assertEquals("27.0", text(storage, R.id.tvPerweight)); // grams of one dose
        LinearLayout pharmacies = (LinearLayout) storage.findViewById(R.id.ll_container);
        Host.until(() -> pharmacies.getChildCount() > 0, "pharmacies");
        // The first listed pharmacy is chosen. Its id is then kept in RecipeCache, checked as "1"
        // below.
        pharmacies.getChildAt(0).findViewById(R.id.btn_select).performClick();
        View form = storage.getSupportFragmentManager().findFragmentById(R.id.fragment_yinpian).getView();
        Host.until(form::isShown, "the decoction form of the pharmacy");
        // Ticking the second dose count reprices the form: 18 × 0.20 = 3.60 and 9 × 0.30 = 2.70
        // make 6.30 a dose, and 7 doses make 44.10.
        ViewGroup doses = (ViewGroup) form.findViewById(R.id.tieshu).findViewById(R.id.ll_cb_container);
        ((CheckBox) doses.getChildAt(1)).performClick(); // 7帖
        // 7 doses of 黄芪 18g at 0.20 and 当归 9g at 0.30: 44.10
        Host.until(() -> text(form, R.id.money_recipe).equals("44.10元"), "the price of 7 doses");
        assertEquals("1", RecipeCache.getStorageId(storage));

        ((CheckBox) form.findViewById(R.id.jixing_daijian)).performClick(); // 代煎, then its first usage
        ((CheckBox) ((ViewGroup) form.findViewById(R.id.jixing_yp).findViewById(R.id.ll_cb_container)).getChildAt(0)).performClick();
        // With the decoction and its usage chosen but no taking time, submitting stops on a toast.
        form.findViewById(R.id.submitMoney).performClick();
        assertEquals("请选择服用时间", ShadowToast.getTextOfLatestToast());
        ((CheckBox) ((ViewGroup) form.findViewById(R.id.take_time).findViewById(R.id.flowLayout)).getChildAt(0)).performClick();
        // After the first taking time is ticked, submitting opens a confirm dialog. That time
        // reaches the order as usage_time "饭后半小时服用".
        form.findViewById(R.id.submitMoney).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog offers both preview and submit. It is kept in confirm and tapped
        // again after the preview to place the order.
        confirm.findViewById(R.id.btnPreview).performClick();

        Activity preview = Host.follow(storage);
        assertEquals(PreviewActivity.class, preview.getClass());
        // tvTotle shows the number of herbs, 2, and name1/k1 and name2/k2 list them in pick order.
        assertEquals("2", text(preview, R.id.tvTotle));
        assertEquals("黄芪:", text(preview, R.id.name1));
        assertEquals("18g", text(preview, R.id.k1));
        assertEquals("当归:", text(preview, R.id.name2));
        assertEquals("9g", text(preview, R.id.k2));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.photo2).getVisibility());
        assertEquals(View.INVISIBLE, preview.findViewById(R.id.photo3).getVisibility());

        // The new order is appended after the existing rows, so its index is the row count taken
        // before submitting.
        int before = Backend.state().rows("recipels").size();
        confirm.findViewById(R.id.btnSubmit).performClick();
        Host.until(() -> Backend.state().rows("recipels").size() > before, "the order");
        JsonObject order = Backend.state().rows("recipels").get(before);
        assertEquals("13700000021", order.get("phone").getAsString());
        assertEquals("气血两虚", order.get("result").getAsString());
        // amount is the ticked dose count, 7, and is_decoction "1" follows the 代煎 choice.
        assertEquals("7", order.get("amount").getAsString());
        assertEquals("1", order.get("is_decoction").getAsString());
        assertEquals("饭后半小时服用", order.get("usage_time").getAsString());
        assertEquals("[\"71\",\"72\"]", order.get("photo").toString());
        // Each content entry holds the herb's title under t and its grams under k. Entry 1 is 当归,
        // the second herb picked.
        JsonObject second = order.getAsJsonArray("content").get(1).getAsJsonObject();
        assertEquals("当归 9", second.get("t").getAsString() + " " + second.get("k").getAsString());
        // After the order, the pharmacy screen opens the completion screen, which receives the
        // order's pay_orderid as its order id extra.
        Activity done = Host.follow(storage);
        assertEquals(OpenFangCompleteActivity.class, done.getClass());
        assertEquals(order.get("pay_orderid").getAsString(), done.getIntent().getStringExtra(OpenFangCompleteActivity.EXTRA_ORDER_ID));
    }

    /** 甘草 10g, the first pharmacy, and its decoction form with the second dose count (7) ticked. */
    private View decoctionFormOfSevenDoses() throws Exception {
        // Shared by two tests. It starts from an empty prescription of type "1" and finds 甘草 by
        // its key "gc".
        AddMedicineActivity add = start(AddMedicineActivity.class, new Intent().putExtra("from", "normal_commonfang"), "1");
        pickHerb(add, "gc");
        weigh(add, 0, "10");
        Thread.sleep(600); // the button takes one tap per 500 ms of the clock
        add.findViewById(R.id.btnNext).performClick();
        ChooseStorageActivity storage = (ChooseStorageActivity) Host.follow(add);
        LinearLayout pharmacies = (LinearLayout) storage.findViewById(R.id.ll_container);
        Host.until(() -> pharmacies.getChildCount() > 0, "pharmacies");
        pharmacies.getChildAt(0).findViewById(R.id.btn_select).performClick();
        View form = storage.getSupportFragmentManager().findFragmentById(R.id.fragment_yinpian).getView();
        Host.until(form::isShown, "the decoction form of the pharmacy");
        ((CheckBox) ((ViewGroup) form.findViewById(R.id.tieshu).findViewById(R.id.ll_cb_container)).getChildAt(1)).performClick();
        // The returned view is the pharmacy's form fragment, inside which the tests tap and read.
        return form;
    }

    @Test
    public void theOtherDecoctionChoiceAsksForItsOwnUsage() throws Exception {
        View form = decoctionFormOfSevenDoses();

        // a usage of 代煎, then 不代煎, whose own usages are shown and none picked
        ViewGroup usages = (ViewGroup) form.findViewById(R.id.jixing_yp).findViewById(R.id.ll_cb_container);
        ((CheckBox) form.findViewById(R.id.jixing_daijian)).performClick();
        ((CheckBox) usages.getChildAt(0)).performClick();
        ((CheckBox) form.findViewById(R.id.jixing_budaijian)).performClick();
        // The first usage now reads as a 不代煎 choice, which shows that the usage list was replaced.
        assertEquals("每日1剂，开水冲泡代茶饮", ((CheckBox) usages.getChildAt(0)).getText().toString());
        // The usage ticked under 代煎 does not carry over, so submitting asks for a usage again.
        form.findViewById(R.id.submitMoney).performClick();
        assertEquals("请选择服法", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chinesePatentMedicineIsPreviewedAndSubmitted() {
        // Type "18" is stored on the order as type_id, as checked at the end.
        ChineseMecidineTypeActivity type = start(ChineseMecidineTypeActivity.class, new Intent(), "18");
        // Submitting with no medicine stops on a toast.
        type.findViewById(R.id.submit).performClick();
        assertEquals("请先添加药品", ShadowToast.getTextOfLatestToast());

        type.findViewById(R.id.ll_add_medicine).performClick();
        Activity search = Host.follow(type);
        ListView found = (ListView) search.findViewById(R.id.listView);
        // The list needs an adapter before typing, because the wait below reads that adapter.
        Host.until(() -> found.getAdapter() != null, "the first search");
        ((EditText) search.findViewById(R.id.et_search)).setText("gc");
        Host.pass(400);
        Host.until(() -> found.getAdapter().getCount() > 0, "medicines");
        // Picking row 0 sets the search screen's result. Robolectric does not hand that result to
        // the opening screen by itself, so the next line delivers it.
        found.performItemClick(null, 0, 0);
        shadowOf(type).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // One 甘草 at 0.12 makes the recipe price 0.12元.
        Host.until(() -> text(type, R.id.money_recipe).equals("0.12元"), "the price of one 甘草");

        type.findViewById(R.id.preview).performClick();
        Activity preview = Host.follow(type);
        assertEquals(PreviewActivity.class, preview.getClass());
        // The two screens format money differently, ".0元" here and two decimals on the preview, so
        // the first value is rewritten before comparing.
        assertEquals(text(type, R.id.money_all).replace(".0元", ".00元"), text(preview, R.id.money_all));

        // no diagnosis yet: the server refuses
        int before = Backend.state().rows("recipels").size();
        // RecipeCache holds no diagnosis yet, so the test waits for the server's refusal as a
        // toast, and no order is written.
        type.findViewById(R.id.submit).performClick();
        Host.until(() -> "请填写诊断结果".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
        RecipeCache.setPhone(type, "13700000011");
        RecipeCache.setResult(type, "胃脘痛");
        // The same tap succeeds once the phone and diagnosis are set, and the order lands at index
        // before.
        type.findViewById(R.id.submit).performClick();
        Host.until(() -> Backend.state().rows("recipels").size() > before, "the order");
        JsonObject order = Backend.state().rows("recipels").get(before);
        assertEquals("胃脘痛", order.get("result").getAsString());
        assertEquals("18", order.get("type_id").getAsString());
        assertTrue(order.get("content").toString().contains("\"t\":\"甘草\""));
    }

    @Test
    public void creamFormulaIsPricedByItsPackaging() {
        // The herbs are put in the cache before the screen starts, and medicine_num 2 matches the
        // two entries.
        RecipeCache.setContent(RuntimeEnvironment.getApplication(),
                "[{\"i\":\"13\",\"t\":\"阿胶\",\"k\":\"100\",\"u\":\"g\",\"b\":\"\"},"
                        + "{\"i\":\"1\",\"t\":\"甘草\",\"k\":\"50\",\"u\":\"g\",\"b\":\"\"}]");
        // Type "3" points the fee keys at the cream formula.
        GaofangActivity cream = start(GaofangActivity.class, new Intent().putExtra("medicine_num", 2), "3");
        // Previewing before a packaging is chosen stops on a toast.
        cream.findViewById(R.id.preview).performClick();
        assertEquals("请选择包装方式", ShadowToast.getTextOfLatestToast());

        // Choosing the 膏体 packaging reprices the cream: 100 × 1.80 = 180 plus 50 × 0.12 = 6 makes
        // 186.0.
        cream.findViewById(R.id.cb_gaoti).performClick();
        // 阿胶 100g at 1.80 and 甘草 50g at 0.12
        Host.until(() -> text(cream, R.id.money_recipe).equals("186.0元"), "the price of the cream");
        assertEquals("33", RecipeCache.getIsDecoctionList(cream));
        cream.findViewById(R.id.preview).performClick();
        Activity preview = Host.follow(cream);
        assertEquals(PreviewActivity.class, preview.getClass());
        // The preview adds delivery, 186.00 + 12.00 = 198.00, shown with two decimals.
        assertEquals("198.00元", text(preview, R.id.money_all)); // with 12.00 delivery
    }

    @Test
    public void patientSearchReturnsThePickedPatient() {
        PatientSearchActivity search = start(PatientSearchActivity.class, new Intent(), "1");
        ((EditText) search.findViewById(R.id.et_search)).setText("陈");
        ListView found = (ListView) search.findViewById(R.id.listView);
        Host.until(() -> found.getAdapter().getCount() > 0, "patients");
        // Exactly one seeded patient matches "陈", and row 0 is the one picked.
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        // The picked patient comes back as RESULT_OK, with the phone and name under the Keys
        // constants.
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("13700000012", result.getStringExtra(Keys.phone));
        assertEquals("陈强", result.getStringExtra(Keys.nameKey));
    }

    /** A coupon picked in the pharmacy form's list is kept for the order, shown, and taken off the total. */
    @Test
    public void aPickedCouponIsKeptShownAndTakenOffTheTotal() throws Exception {
        View form = decoctionFormOfSevenDoses();
        // One dose of 甘草 10g at 0.12 is 1.20, and 7 doses make 8.40. The total is read from the
        // screen rather than computed, since it may hold more than the recipe price.
        Host.until(() -> text(form, R.id.money_recipe).equals("8.40元"), "the price of 7 doses");
        float total = Float.parseFloat(text(form, R.id.money_all).replace("元", ""));

        cn.fennoto.gancao.doctor.ui.widgets.MrLiCoupon coupon = form.findViewById(R.id.coupon);
        cn.fennoto.gancao.doctor.models.prefs.RecipeCache.setOrderInfo(form.getContext(), "{}"); // as a priced order leaves it
        coupon.findViewById(R.id.ll_all_coupon).performClick();
        // The wait checks that the coupon dialog is showing, not only that it was created.
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the coupon list");
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        Host.settle(); // the rows are laid out, and bound again
        list.performItemClick(null, 1, 1); // below the header
        // The picked coupon's id is kept on the widget for the order, and its discount shows as
        // -20元.
        assertEquals("1", coupon.getCouponId());
        assertEquals("-20元", text(coupon, R.id.tv_youhui));
        // The new total is the old one less 20, compared within 0.001 because both values are
        // parsed as floats.
        assertEquals(total - 20, Float.parseFloat(text(form, R.id.money_all).replace("元", "")), 0.001);
    }
}
