package cn.fennoto.gancao.doctor.ui.medicine_revision;

import static cn.fennoto.gancao.doctor.ui.medicine_revision.PrescriptionWritingTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;

/** The writing screen's 导入药方 pickers (历史开方, 膏方大全 and its search, 药方大全, 常用方) return their herbs to it. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionImportTest {

    /** AddMedicineActivity posts from its own threads half a second after a tap. */
    @After
    public void tearDown() {
        Host.settle();
    }

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        PrescriptionWritingTest.debouncedClicksOn();
    }

    /** The writing screen (AddMedicineSuperActivity) of a prescription to 刘洋, from the home popup's 中药. */
    private static Activity writingScreen() {
        FragmentActivity info = (FragmentActivity) PrescriptionWritingTest.openPrescriptionPage();
        PrescriptionWritingTest.fillPatient(info, "脾胃气虚");
        PrescriptionWritingTest.type(info.getWindow().getDecorView(), R.id.phone, "13700000013");
        PrescriptionWritingTest.type(info.getWindow().getDecorView(), R.id.et_name, "刘洋");
        click(info.findViewById(R.id.btnChooseStorage));
        Host.pass(1000);
        Host.until(() -> PrescriptionWritingTest.dialog(info) != null
                && storages(info).getAdapter().getCount() > 0, "pharmacies");
        click(storages(info).getAdapter().getView(0, null, storages(info)).findViewById(R.id.llTags));
        return Host.follow(info);
    }

    private static ListView storages(FragmentActivity info) {
        return (ListView) PrescriptionWritingTest.dialog(info).getView().findViewById(R.id.listView);
    }

    /** 导入药方 -> the option: the picker screen it opened. */
    private static Activity importFrom(Activity add, String option) {
        click(add.findViewById(R.id.tvDaoyao));
        PrescriptionWritingTest.pick(option);
        return Host.follow(add);
    }

    private static void pickRow(ListView lv, int at) {
        lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, at);
    }

    /** Hands the picker's result back to the screen that started it. */
    private static void returned(Activity to, Activity picker) {
        Host.until(picker::isFinishing, picker.getClass().getSimpleName() + " closing");
        shadowOf(to).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** 历史开方 with no orders of the doctor: its empty view; with two new ones (one without a result): their rows. */
    @Test
    public void theHistoryShowsItsEmptyViewOrItsRows() throws Exception {
        try {
            Backend.state().findAll("recipels", "did", "1").forEach(o -> o.addProperty("is_del", "2"));
            Activity add = writingScreen();
            Activity none = importFrom(add, "历史开方");
            Host.until(() -> none.findViewById(R.id.ll_data_empty).getVisibility() == View.VISIBLE, "the empty view");
            assertTrue(Host.onScreen(none.findViewById(R.id.ll_data_empty)));
            RecordsAndPaymentTest.newOrder("CF202611020001", "CF202701050031", "is_del", "0", "result", "");
            RecordsAndPaymentTest.newOrder("CF202611020001", "CF202701050032", "is_del", "0", "patient_name", "孙丽");
            ListView orders = (ListView) importFrom(add, "历史开方").findViewById(R.id.listView);
            Host.until(() -> orders.getAdapter().getCount() == 2 && orders.getChildCount() > 0, "the two orders");
            assertTrue(Host.onScreen(orders.getChildAt(0)));
        } finally {
            Backend.reset(); // the seed's orders back for the other test
        }
    }

    /** 历史开方 -> 刘洋's order (白术 茯苓 甘草), imported into the writing screen. */
    private static void importLiuYangsOrder(Activity add) {
        Activity history = importFrom(add, "历史开方");
        ListView orders = (ListView) history.findViewById(R.id.listView);
        Host.until(() -> orders.getAdapter().getCount() > 0, "the orders");
        int at = 0;
        while (!"刘洋".equals(((TMHistory.Data) orders.getAdapter().getItem(at)).getPatient_name())) {
            at++;
        }
        pickRow(orders, at);
        returned(add, history);
        Doctor.sees(add, "白术");
    }

    /** 药方大全 -> 四君子汤 (人参 白术 茯苓 甘草), found by its name and imported into the writing screen. */
    private static void importSiJunZiTang(Activity add) {
        Activity all = importFrom(add, "药方大全");
        ListView formulas = (ListView) all.findViewById(R.id.listView);
        Host.until(() -> formulas.getAdapter() != null && formulas.getAdapter().getCount() == 3, "the formulas");
        ((EditText) all.findViewById(R.id.et_search)).setText("四君");
        Host.until(() -> formulas.getAdapter().getCount() == 1, "四君子汤");
        pickRow(formulas, 0);
        returned(add, all);
        Doctor.sees(add, "人参");
    }

    /** A weight cleared in a row stays cleared when a later import rebuilds the rows. */
    @Test
    public void aClearedWeightStaysClearedAfterAnImport() {
        Activity add = writingScreen();
        LinearLayout rows = (LinearLayout) add.findViewById(R.id.ll_container);
        importLiuYangsOrder(add);
        PrescriptionWritingTest.type(rows.getChildAt(0), R.id.herbs_g, ""); // 白术, 9 g
        importSiJunZiTang(add);
        assertEquals("白术", ((cn.fennoto.gancao.doctor.models.entity.Prescription) rows.getChildAt(0).getTag()).getT());
        assertEquals("", ((EditText) rows.getChildAt(0).findViewById(R.id.herbs_g)).getText().toString());
    }

    @Test
    public void everyPickerReturnsItsHerbs() {
        Activity add = writingScreen();
        LinearLayout rows = (LinearLayout) add.findViewById(R.id.ll_container);
        importLiuYangsOrder(add);
        assertEquals(3, rows.getChildCount()); // 白术 茯苓 甘草

        Activity creams = importFrom(add, "膏方大全");
        ListView hot = (ListView) creams.findViewById(R.id.listview);
        Host.until(() -> hot.getAdapter().getCount() == 3, "the hot creams");
        Activity search = Doctor.tap(creams, R.id.et_search);
        ((EditText) search.findViewById(R.id.et_search)).setText("止咳");
        ListView found = (ListView) search.findViewById(R.id.listview);
        Host.until(() -> found.getAdapter().getCount() == 1, "润肺止咳膏");
        pickRow(found, 0);
        returned(creams, search);
        returned(add, creams);
        Doctor.sees(add, "杏仁");
        assertEquals(5, rows.getChildCount()); // + 杏仁 阿胶 (甘草 is there already)

        importSiJunZiTang(add);
        assertEquals(6, rows.getChildCount()); // + 人参 (白术 茯苓 甘草 are there already)

        Activity common = importFrom(add, "常用方");
        ListView mine = (ListView) common.findViewById(R.id.listView);
        Host.until(() -> mine.getAdapter().getCount() == 3, "the common prescriptions");
        assertEquals(android.view.View.GONE, common.findViewById(R.id.tvAdd).getVisibility());
        int own = 0;
        while (!"安神方".equals(((cn.fennoto.gancao.doctor.models.entity.Prescriptions.Data) mine.getAdapter().getItem(own)).getTitle())) {
            own++;
        }
        pickRow(mine, own);
        returned(add, common);
        Doctor.sees(add, "酸枣仁");
        assertEquals(7, rows.getChildCount()); // + 酸枣仁
    }
}
