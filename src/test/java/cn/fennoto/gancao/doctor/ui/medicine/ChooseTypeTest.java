/*
 * Drives ChooseTypeActivity, RecipeOneDetailActivity and the two herb importers under Robolectric,
 * each started directly through start. setUp logs in and sets RecipeCache's suffix before each
 * test. Each test writes the herb list and weight a screen reads into RecipeCache before opening
 * that screen. The form tests check prices, follow-up days and what RecipeCache holds after a
 * preview. The import tests run the 导药 menu through the common prescription picker and pass its
 * result back by hand.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.LocalReply;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.models.impl.TMHistoryServiceImpl;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.widgets.LoadingDialog;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The form chooser, the order detail and the herb importers of ui.medicine, which nothing in the app starts. */
@RunWith(RobolectricTestRunner.class)
public class ChooseTypeTest {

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
        RecipeCache.applySuffix("1"); // as the host's patient screen does for the prescription's type
    }

    /**
     * Sets the intent's target class within the test application before launching, so callers pass
     * only the extras.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) { return Host.launch(type, intent.setClass(RuntimeEnvironment.getApplication(), type)); }

    private static String text(Activity screen, int id) { return ((TextView) screen.findViewById(id)).getText().toString(); }

    @Test
    public void aFormIsPricedPerDoseAndPreviewedWithItsAdvice() {
        // Two herbs of 10 g each, with ids 1 and 4, make up the prescription the chooser prices.
        RecipeCache.setContent(RuntimeEnvironment.getApplication(),
                "[{\"i\":\"1\",\"t\":\"甘草\",\"k\":\"10\",\"u\":\"g\",\"b\":\"\"},{\"i\":\"4\",\"t\":\"生姜\",\"k\":\"10\",\"u\":\"g\",\"b\":\"\"}]");
        ChooseTypeActivity type = start(ChooseTypeActivity.class, new Intent().putExtra("from", "normal_commonfang")
                .putExtra("maxHeight", 400).putExtra("minHeight", 200).putExtra("medicine_num", 2));
        // The 代煎 intro text shows that the list of forms has loaded.
        Host.until(() -> text(type, R.id.intro_daijian).equals("代煎：药房代煎"), "the forms");
        // 生姜 is stocked by no granule pharmacy: that form refuses to open
        type.findViewById(R.id.ll_keliji).performClick();
        assertEquals("生姜不支持颗粒剂", ShadowToast.getTextOfLatestToast());
        // The info panel of the refused form stays hidden.
        assertEquals(View.GONE, type.findViewById(R.id.ll_keliji_info).getVisibility());
        type.findViewById(R.id.ll_daijian).performClick();
        type.findViewById(R.id.daijian_qi_tie).performClick();
        // 7 doses of 甘草 10g at 0.12 and 生姜 10g at 0.05
        Host.until(() -> text(type, R.id.money_recipe_daijian).equals("11.90元"), "the price of 7 doses");
        assertEquals("10天", text(type, R.id.tvTimeRe_Daijian)); // follow-up: doses + 3 days
        type.findViewById(R.id.preview_daijian).performClick();
        // Preview is refused until a decoction advice is ticked.
        assertEquals("请选择煎服方式", ShadowToast.getTextOfLatestToast());
        ViewGroup advices = (ViewGroup) type.findViewById(R.id.ll_cb_container);
        ((CheckBox) advices.getChildAt(0).findViewById(R.id.cb)).performClick();
        type.findViewById(R.id.preview_daijian).performClick();
        Host.until(() -> shadowOf(type).peekNextStartedActivity() != null, "the preview");
        assertEquals(PreviewActivity.class, Host.follow(type).getClass());
        // After the preview, RecipeCache holds a dose count of 7 and a decoction flag of 1.
        assertEquals("7", RecipeCache.getAmount(type));
        assertEquals("1", RecipeCache.getIsDecoctionList(type));
        // the submit buttons only refuse a herb list that still carries the search's is_granule field
        RecipeCache.setContent(type, "[{\"i\":\"1\",\"t\":\"甘草\",\"k\":\"10\",\"is_granule\":\"1\"}]");
        // The submit check reads RecipeCache at the click, so the list swapped in just before it
        // is the one refused.
        type.findViewById(R.id.submit_daijian).performClick();
        assertEquals("药材不能提交is_granule字段", ShadowToast.getTextOfLatestToast());
    }

    /** The pill form's dose changed before leaving comes back when the form is opened again, and the needed weight follows it. */
    @Test
    public void aPillDoseIsRestoredWithItsNeededWeight() {
        // One herb of 10 g and a recipe weight of 200 are cached before the pill form opens.
        RecipeCache.setContent(RuntimeEnvironment.getApplication(), "[{\"i\":\"1\",\"t\":\"甘草\",\"k\":\"10\",\"u\":\"g\",\"b\":\"\"}]");
        RecipeCache.setRecipeWeight(RuntimeEnvironment.getApplication(), "200");
        Intent intent = new Intent().putExtra("from", "normal_commonfang").putExtra("maxHeight", 400).putExtra("minHeight", 200).putExtra("medicine_num", 1);
        ChooseTypeActivity type = start(ChooseTypeActivity.class, intent);
        Host.until(() -> text(type, R.id.intro_wanji).equals("丸剂：药房制丸"), "the forms");
        type.findViewById(R.id.ll_wanji).performClick();
        // cb_mi is ticked and wanji_santie is picked before the dose controls are used.
        type.findViewById(R.id.cb_mi).performClick();
        type.findViewById(R.id.wanji_santie).performClick();
        Host.until(() -> text(type, R.id.money_recipe_wanji).endsWith("元"), "the price of 3 doses");
        type.findViewById(R.id.ci_reduce).performClick(); // 2 times a day
        type.findViewById(R.id.g_add).performClick(); // 10 g a time
        // Three doses give 300 g. At 2 times × 10 g, that is 20 g a day, and 300 ÷ 20 = 15 days.
        assertEquals("15天", text(type, R.id.use_days));
        // Leaving with back is what the test relies on to keep the changed dose for the next
        // opening.
        type.onBackPressed();

        // The same intent opens a new chooser, which has to show the kept 2 times and 10 g.
        ChooseTypeActivity again = start(ChooseTypeActivity.class, intent);
        Host.until(() -> text(again, R.id.intro_wanji).equals("丸剂：药房制丸"), "the forms");
        Host.until(() -> text(again, R.id.money_recipe_wanji).endsWith("元"), "the price of the saved doses");
        assertEquals("2", text(again, R.id.tv_count3));
        assertEquals("10", text(again, R.id.tv_count4));
        assertEquals("300.0g±5%", text(again, R.id.tv_tip2)); // 15 days of 2 × 10 g
    }

    @Test
    public void anOrderOfTheListIsShownInDetail() {
        List<TMHistory.Data> orders = new ArrayList<>();
        // The history service is called directly with ALL, the name 刘洋 and the values 20 and 0.
        // The data it returns is collected into orders.
        new TMHistoryServiceImpl().getTMHistoryDetailed("ALL", "刘洋", "", "20", "0", "", "", "", "", "", "",
                new Callback<TMHistory>() {
                    public void success(TMHistory list, Response response) { orders.addAll(list.getData()); }
                    public void failure(RetrofitError error) { throw new AssertionError(error); }
                });
        Host.until(() -> !orders.isEmpty(), "the orders");
        // The first order returned goes to the detail screen as extra_data.
        Activity detail = start(RecipeOneDetailActivity.class, new Intent().putExtra("extra_data", orders.get(0)));
        assertEquals("CF202611020001", text(detail, R.id.tvOrderId));
        assertEquals("中药饮片", text(detail, R.id.tvOrderType));
        // The name line starts with the name, then four spaces, then the sex.
        assertTrue(text(detail, R.id.tvPatientName).startsWith("刘洋    男"));
        assertEquals("脾胃气虚", text(detail, R.id.tvSuggestion));
        assertTrue(text(detail, R.id.tvDecoctMethod).startsWith("代煎。内服。饭后温服。"));
        assertEquals("无", text(detail, R.id.tvDoctorsAdvice));
    }

    /** Imports the doctor's 安神方 twice through the 导药 menu: the second time all its herbs are refused as duplicates. */
    private static void importTwice(Activity add) {
        importOnce(add);
        importOnce(add);
        // Both imports show dialogs. The scan over all shown dialogs keeps the last AlertDialog,
        // whose message lists the refused herbs in order.
        Dialog refused = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            refused = d instanceof AlertDialog ? d : refused; // the last one; a loading dialog may follow it
        }
        assertEquals("酸枣仁,茯苓,甘草", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void commonPrescriptionsAreImportedOnceIntoBothHerbLists() {
        AddMedicineActivity2 add2 = start(AddMedicineActivity2.class, new Intent().putExtra("from", "normal_commonfang"));
        importTwice(add2);
        // Three rows after two imports show that the second import added nothing.
        assertEquals(3, ((LinearLayout) add2.findViewById(R.id.container)).getChildCount());
        AddMedicinePlusActivity plus = start(AddMedicinePlusActivity.class, new Intent().putExtra("from", "normal_commonfang"));
        importTwice(plus);
        // The plus importer keeps its herbs in a ListView adapter instead of container rows, and
        // it also ends with three.
        assertEquals(3, ((ListView) plus.findViewById(R.id.listView)).getAdapter().getCount());
    }

    /** Imports the doctor's 安神方 (酸枣仁, 茯苓, 甘草) once through the 导药 menu. */
    private static void importOnce(Activity add) {
        // tv_daoyao opens the 导药 dialog, and its tv_common entry starts the common prescription
        // picker.
        add.findViewById(R.id.tv_daoyao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common).performClick();
        Activity common = Host.follow(add);
        ListView list = (ListView) common.findViewById(R.id.listView);
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, "common prescriptions");
        // Clicking the first prescription makes the picker set its result with that prescription's
        // herbs.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Host.until(() -> shadowOf(common).getResultIntent() != null, "the herbs of the prescription");
        // The picker's result is passed to the importer's onActivityResult by hand.
        shadowOf(add).receiveResult(common.getIntent(), shadowOf(common).getResultCode(), shadowOf(common).getResultIntent());
        // The import counts as done only when no LoadingDialog is showing, once the stock check is
        // over.
        Host.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()), "the stock check");
    }

    /** Insert chosen on the last herb, then every row deleted: the herbs imported next are simply added. */
    @Test
    public void herbsImportedAfterInsertingAndDeletingTheRowsAreAdded() {
        AddMedicineActivity2 add = start(AddMedicineActivity2.class, new Intent().putExtra("from", "normal_commonfang"));
        importOnce(add);
        LinearLayout rows = (LinearLayout) add.findViewById(R.id.container);
        assertEquals(3, rows.getChildCount());
        // Clicking rl_breif on the last row opens a dialog, and iv_insert is chosen there.
        rows.getChildAt(2).findViewById(R.id.rl_breif).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_insert).performClick();
        // Deleting row 0 three times clears all three rows, because each delete moves the next row
        // up to index 0.
        for (int i = 0; i < 3; i++) {
            rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        }
        importOnce(add);
        // The next import gives three rows in the prescription's order, starting with 酸枣仁.
        assertEquals(3, rows.getChildCount());
        assertEquals("酸枣仁", ((TextView) rows.getChildAt(0).findViewById(R.id.herbs_name)).getText().toString());
    }

    /** A form whose not_support list comes back empty lacks no herb: its intro and price are shown. */
    @Test
    public void aFormWithAnEmptyNotSupportListShowsItsIntroAndPrice() throws Exception {
        RecipeCache.setContent(RuntimeEnvironment.getApplication(), "[{\"i\":\"1\",\"t\":\"甘草\",\"k\":\"10\",\"u\":\"g\",\"b\":\"\"}]");
        // LocalReply answers /acrecipel/type_select with one 代煎 form whose not_support and other
        // lists are empty. The try-with-resources block closes it when the test ends.
        try (LocalReply local = LocalReply.start().json("/acrecipel/type_select", "{\"status\":1,\"msg\":\"成功\",\"data\":[{\"type_id\":\"1\","
                + "\"intro\":\"代煎：药房代煎\",\"is_decoction\":1,\"doc_advice\":[],\"money_recipe\":\"1.20\",\"list_suppliers\":[],\"not_support\":[]}]}")) {
            ChooseTypeActivity type = start(ChooseTypeActivity.class, new Intent().putExtra("from", "normal_commonfang")
                    .putExtra("maxHeight", 400).putExtra("minHeight", 200).putExtra("medicine_num", 1));
            // The served check shows the chooser read this reply.
            Host.until(() -> local.served.contains("/acrecipel/type_select"), "the forms");
            Host.until(() -> text(type, R.id.intro_daijian).equals("代煎：药房代煎"), "the form's intro");
            // An empty not_support list leaves the price shown.
            assertEquals(View.VISIBLE, type.findViewById(R.id.money_daijian).getVisibility());
        }
    }
}
