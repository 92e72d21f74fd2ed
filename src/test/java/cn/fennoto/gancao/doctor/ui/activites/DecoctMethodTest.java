/*
 * Checks the herb list, decoction and preview screens of a medication order against Backend,
 * starting from a treatment-history order whose reopen action loads its herbs and patient as the
 * draft. The helpers tap an order's row once it is listed, add a herb through the first
 * auto-complete suggestion and read view texts. AddMedicineActivity is built directly after
 * reopen, so the draft must already be in place when it starts. Tests move through the screens by
 * following each started Intent and assert the toasts that block a step, the prices shown and the
 * order row written on submit.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.models.store.PatientStore;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Second half of the medication-advice flow: nothing starts AddMedicineActivity, so it is started as the host would
 * once a patient is chosen (by "reopen" on 刘洋's order, whose herbs become the draft); herbs -> decoction (priced by the
 * stand-in) -> preview -> submit -> the order on the stand-in and in the treatment list; the checks on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class DecoctMethodTest {
    /** AddMedicineActivity posts from its own threads half a second after a tap. */
    @After
    public void tearDown() {
        // Waits for those posts so that none is still pending when the test ends.
        Host.settle();
    }

    @Before
    public void setUp() throws Exception {
        // Only the backend and permissions are set up here; each test logs in itself.
        Host.backend(); Host.grantAll();
    }

    private static Activity tapOrder(Activity screen, String orderId) { // taps the order's row once listed
        ListView list = screen.findViewById(R.id.listView);
        // A one-element array holds the index because the lambda can only capture effectively
        // final locals; it stays -1 until the order is found, and if several rows match, the last
        // one wins.
        int[] row = {-1};
        Host.until(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                row[0] = orderId.equals(((TMHistory.Data) list.getAdapter().getItem(i)).getPay_orderid()) ? i : row[0];
            }
            return row[0] >= 0;
        }, "the row of " + orderId);
        // The row's bound view is passed so that the click listener receives a real view.
        list.performItemClick(list.getAdapter().getView(row[0], null, list), row[0], row[0]);
        return Host.follow(screen);
    }
    private static void addHerb(AddMedicineActivity add, String name, String grams) { // first suggestion; weight
        AutoCompleteTextView box = add.findViewById(R.id.input_herbs);
        box.setText(name);
        // Waits for any non-empty suggestion adapter; the first suggestion is then picked through
        // a throwaway ListView subclass that installs that adapter in its initializer.
        Host.until(() -> box.getAdapter() != null && box.getAdapter().getCount() > 0, "herbs named " + name);
        box.getOnItemClickListener().onItemClick(new ListView(add) {{ setAdapter(box.getAdapter()); }}, null, 0, 0);
        ViewGroup rows = add.findViewById(R.id.container);
        ((TextView) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.herbs_g)).setText(grams);
    }
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }
    /**
     * For example, two ids whose texts are "a" and "b" give "a|b".
     */
    private static String text(Activity a, int... ids) { // the views' texts joined by "|"
        return Arrays.stream(ids).mapToObj(id -> ((TextView) a.findViewById(id)).getText().toString())
                .collect(Collectors.joining("|"));
    }

    @Test
    public void herbsGoThroughTheDecoctionAndThePreviewIntoAnOrder() {
        Doctor.logIn();
        Activity detail = tapOrder(Robolectric.buildActivity(TreatmentHistoryActivity.class,
                new Intent().putExtra("from", "preview")).setup().get(), "CF202611020001");
        Host.until(() -> "患者：刘洋".equals(text(detail, R.id.name)), "the order's patient");
        detail.findViewById(R.id.reopen).performClick();
        shadowOf(detail).getNextStartedActivity(); // reopen's own next screen (AddPatientActivity), not taken here
        // Built after reopen so that it starts from the reopened order's herbs.
        AddMedicineActivity add = Robolectric.buildActivity(AddMedicineActivity.class).setup().get();
        assertEquals("共3味", text(add, R.id.medicine_num)); // 白术 9g, 茯苓 12g, 甘草 6g of the order
        addHerb(add, "大枣", "10");
        add.findViewById(R.id.btnNext).performClick();
        DecoctMethodActivity decoct = (DecoctMethodActivity) Host.follow(add);
        // One dose is refused before the method is checked: at least two doses are needed.
        type(decoct, R.id.number, "1");
        type(decoct, R.id.day, "7");
        decoct.findViewById(R.id.preview).performClick();
        assertEquals("贴数至少为2贴", getTextOfLatestToast());
        type(decoct, R.id.number, "5");
        decoct.findViewById(R.id.preview).performClick();
        assertEquals("请选择煎服方式", getTextOfLatestToast());
        // While the decoction method is missing, no screen is started.
        assertNull(shadowOf(decoct).peekNextStartedActivity());
        // Text typed in et_input counts as the decoction method, so preview then goes ahead.
        type(decoct, R.id.et_input, "200ml/包，一天2次");
        decoct.findViewById(R.id.preview).performClick();
        PreviewActivity preview = (PreviewActivity) Host.follow(decoct);
        // herbs: (0.22 x 9 + 0.16 x 12 + 0.12 x 6 + 0.08 x 10) x 5 doses, as the stand-in prices them
        assertEquals("患者：刘洋|4|5|7天|代煎|27.1元", text(preview, R.id.name, R.id.tvTotle, R.id.tv_count,
                R.id.tv_day, R.id.tv_daijian, R.id.money_recipe));
        assertEquals("54.10", PatientStore.getTotalPrice(preview)); // the priced total is the shared total price
        preview.findViewById(R.id.submit).performClick();
        Host.until(preview::isFinishing, "the order submitted");
        // Reads the orders of contact_id 3 and takes the last one as the order just submitted.
        List<JsonObject> orders = Backend.state().findAll("recipels", "contact_id", "3");
        JsonObject order = orders.get(orders.size() - 1);
        // The content holds 4 herbs, with the added one at index 3; amount is the 5 doses and
        // doc_advice is the typed method.
        assertEquals("4 大枣 5 200ml/包，一天2次", order.getAsJsonArray("content").size() + " "
                + State.str(order.getAsJsonArray("content").get(3).getAsJsonObject(), "t") + " "
                + State.str(order, "amount") + " " + State.str(order, "doc_advice"));
        // Finding the new order's row on the screen the preview opens shows that the order was
        // listed.
        tapOrder(Host.follow(preview), State.str(order, "pay_orderid")); // the treatment list shows it
    }

    private static void reopen(String orderId, String patient) { // the order's herbs and patient become the draft
        Activity detail = tapOrder(Robolectric.buildActivity(TreatmentHistoryActivity.class,
                new Intent().putExtra("from", "preview")).setup().get(), orderId);
        // Waits for the patient's name so that reopen acts on the loaded order.
        Host.until(() -> ("患者：" + patient).equals(text(detail, R.id.name)), "the order's patient");
        detail.findViewById(R.id.reopen).performClick();
        // The started screen is taken off the queue without being opened.
        shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void aRemovedLastHerbDoesNotHoldBackTheOthers() {
        Doctor.logIn();
        reopen("CF202611020001", "刘洋");
        AddMedicineActivity add = Robolectric.buildActivity(AddMedicineActivity.class).setup().get();
        // The added herb has no weight; removing its row must drop it from both the count and the
        // checks that next runs.
        addHerb(add, "大枣", "");
        ViewGroup rows = add.findViewById(R.id.container);
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.remove).performClick();
        assertEquals("共3味", text(add, R.id.medicine_num));
        add.findViewById(R.id.btnNext).performClick();
        // Next reaches the decoction screen, so the removed row's blank weight raised no error.
        assertEquals(DecoctMethodActivity.class, Host.follow(add).getClass());
    }

    @Test
    public void aCreamOrderReopenedGoesThroughTheDecoctionToThePreview() {
        Doctor.logIn();
        // A deep copy is taken so that the changes below leave the seeded order untouched; its id
        // is removed before the insert.
        JsonObject cream = Backend.state().find("recipels", "pay_orderid", "CF202611020001").deepCopy();
        cream.remove("id");
        cream.addProperty("orderid", "CF202611020009");
        cream.addProperty("pay_orderid", "CF202611020009");
        cream.addProperty("type_id", "3"); // 膏方: no decoction method to pick, no days yet
        Backend.state().insert("recipels", cream);
        reopen("CF202611020009", "刘洋");
        AddMedicineActivity add = Robolectric.buildActivity(AddMedicineActivity.class).setup().get();
        add.findViewById(R.id.btnNext).performClick();
        DecoctMethodActivity decoct = (DecoctMethodActivity) Host.follow(add);
        // Only the days are typed, with no doses and no method, and the preview still opens for
        // this type.
        type(decoct, R.id.day, "7");
        decoct.findViewById(R.id.preview).performClick();
        assertEquals(PreviewActivity.class, Host.follow(decoct).getClass());
    }

    @Test
    public void theHerbListRefusesNoHerbsADuplicateAndAMissingWeight() {
        Doctor.logIn();
        AddMedicineActivity add = Robolectric.buildActivity(AddMedicineActivity.class).setup().get();
        // With no herbs at all, next is refused first.
        add.findViewById(R.id.btnNext).performClick();
        assertEquals("请添加药材", getTextOfLatestToast());
        addHerb(add, "茯苓", "");
        // Picking the same herb twice: the second pick is refused, so one herb remains.
        addHerb(add, "茯苓", "");
        assertEquals("该药已存在，不再重复添加", getTextOfLatestToast());
        assertEquals("共1味", text(add, R.id.medicine_num));
        add.findViewById(R.id.btnNext).performClick();
        // The remaining herb has no weight, so next stops there and nothing is started.
        assertEquals("请输入药品重量", getTextOfLatestToast());
        assertNull(shadowOf(add).peekNextStartedActivity());
    }
}
