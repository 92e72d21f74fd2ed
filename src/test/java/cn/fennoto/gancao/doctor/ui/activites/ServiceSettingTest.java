/*
 * Tests the service settings screens reached from the Me tab against the backend's prices row for
 * doctor 1 and its inquiry_frees row. setUp keeps a deep copy of the prices row, and tearDown
 * writes its three fee fields back and drops any free clinic row, since both tests and screens
 * change them on the server. serviceSetting opens the screen once its fee range has loaded and
 * feeDialog drives the fee dialog; each test then checks what the dialog, the screen and the
 * server row show.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;

/** Service settings from the Me tab: the consultation fee within the title's range, and the free clinic (义诊). */
@RunWith(RobolectricTestRunner.class)
public class ServiceSettingTest {

    /**
     * Live prices row of doctor 1 in the backend; changing it changes the server's data.
     */
    private JsonObject price;
    private JsonObject saved;

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
        price = Backend.state().find("prices", "did", "1");
        // A deep copy, so later changes to price leave the saved values intact.
        saved = price.deepCopy();
    }

    @After
    public void tearDown() {
        price.addProperty("money", State.str(saved, "money"));
        price.addProperty("price_text", State.str(saved, "price_text"));
        price.addProperty("price_text_vip", State.str(saved, "price_text_vip"));
        // A free clinic row exists only if a test opened one; it is removed so the next test
        // starts without it.
        JsonObject free = Backend.state().find("inquiry_frees", "did", "1");
        if (free != null) {
            Backend.state().remove("inquiry_frees", free);
        }
    }

    /** Me tab -> 服务设置, with the server's prices shown. */
    private static Activity serviceSetting() {
        Activity main = Doctor.tab(R.id.radio_task);
        Activity settings = Doctor.tap(main, R.id.rlServiceSetting);
        // The range text shows the prices have loaded; the seeded title range is 10 to 500.
        Host.until(() -> Doctor.text(settings, R.id.tv_range).contains("10-500"), "the title's fee range");
        return settings;
    }

    /**
     * Opens the fee dialog, types the fee and presses OK, returning the dialog so callers can
     * check whether it stayed open.
     */
    private static Dialog feeDialog(Activity settings, String fee) {
        Doctor.view(settings, R.id.rlFee).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(fee);
        dialog.findViewById(R.id.tv_ok).performClick();
        return dialog;
    }

    @Test
    public void feeWithinRangeIsSaved() {
        Activity settings = serviceSetting();
        feeDialog(settings, "120");
        // 120 lies within 10 to 500, so both the screen and the server row take it.
        Host.until(() -> Doctor.text(settings, R.id.advise_money).equals("120"), "the new fee on the screen");
        assertEquals("120", State.str(price, "money"));
    }

    @Test
    public void feeOutsideRangeIsRefused() {
        Activity settings = serviceSetting();
        // 900 is above the upper limit of 500.
        Dialog dialog = feeDialog(settings, "900");
        // Waits a while so that any request sent would have reached the server before the row is
        // checked.
        Host.pass(500);
        assertTrue(dialog.isShowing());
        assertEquals("", ((EditText) dialog.findViewById(R.id.et_input)).getText().toString());
        // The money stays at the seeded 50.
        assertEquals("50", State.str(price, "money"));
    }

    /** A text-consultation fee with a decimal point, in the new- and the old-patient dialog, is refused as a fee out of range is: the field is emptied and the dialog stays. */
    @Test
    public void aDecimalTextFeeIsRefused() {
        Activity map = Doctor.tap(serviceSetting(), R.id.llMap);
        Host.until(() -> Doctor.text(map, R.id.tvTextMessageMax).length() > 0, "the text-consultation prices");
        // Both dialogs get the same checks: 12.5 is refused, the field is emptied and the dialog
        // stays open.
        for (int row : new int[]{R.id.rlNewTextPatient, R.id.rlOldTextPatient}) {
            Doctor.view(map, row).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText fee = dialog.findViewById(R.id.et_input);
            fee.setText("12.5");
            dialog.findViewById(R.id.tv_ok).performClick();
            assertTrue(dialog.isShowing());
            assertEquals("", fee.getText().toString());
            // Cancelling closes the dialog, so the next row's dialog becomes the latest one.
            dialog.findViewById(R.id.tv_cancle).performClick();
        }
        // Lets pending work finish before tearDown restores the row.
        Host.settle();
    }

    /** With neither text-consultation fee set yet, a fee for new patients, or one for old patients, is taken. */
    @Test
    public void aTextFeeIsTakenWhileTheOtherIsUnset() {
        // Both text fees are blanked on the server before any screen opens, so the screen loads
        // them as unset.
        price.addProperty("price_text", "");
        price.addProperty("price_text_vip", "");
        // Each pair is a clickable row and the text view showing its fee; each pass opens the
        // screens anew from the server.
        for (int[] row : new int[][]{{R.id.rlNewTextPatient, R.id.tvNewTextMoney}, {R.id.rlOldTextPatient, R.id.tvOldTextMoney}}) {
            Activity map = Doctor.tap(serviceSetting(), R.id.llMap);
            Host.until(() -> Doctor.text(map, R.id.tvTextMessageMax).length() > 0, "the text-consultation prices");
            Doctor.view(map, row[0]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_input)).setText("30");
            dialog.findViewById(R.id.tv_ok).performClick();
            // An accepted fee closes the dialog and appears in the row's text.
            assertFalse(dialog.isShowing());
            assertEquals("30", Doctor.text(map, row[1]));
        }
        Host.settle();
    }

    @Test
    public void freeClinicIsOpenedByPhone() {
        Activity settings = serviceSetting();
        Activity free = Doctor.tap(settings, R.id.ll_free);
        // Waits for the default start time before the toggle is used.
        Host.until(() -> Doctor.text(free, R.id.tvStartTime).equals("周一9:00"), "the default start time");
        free.findViewById(R.id.myToggle).performClick();
        Doctor.view(free, R.id.cb_tell).performClick();
        free.findViewById(R.id.btn_preview).performClick();
        Host.until(() -> Backend.state().find("inquiry_frees", "did", "1") != null, "the free clinic on the server");
        JsonObject row = Backend.state().find("inquiry_frees", "did", "1");
        assertEquals("1", State.str(row, "is_open"));
        assertEquals("2", State.str(row, "inquiry_type"));
        // week_day and week_time match the default start time the test left unchanged; num and
        // continued_time are the values the screen sent without edits.
        assertEquals("1", State.str(row, "week_day"));
        assertEquals("9", State.str(row, "week_time"));
        assertEquals("5", State.str(row, "num"));
        assertEquals("24", State.str(row, "continued_time"));
    }
}
