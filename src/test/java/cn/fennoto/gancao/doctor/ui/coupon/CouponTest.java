/*
 * Robolectric tests of the coupon screens reached from the Me tab, run against doctor 1's coupons
 * in the backend state. They check the tab's count of usable coupons, the usable list, the rules
 * page and the list of used and expired coupons. Tests that change the state undo the change in a
 * finally block, so later tests see the seeded coupons again.
 */
package cn.fennoto.gancao.doctor.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.State;
import cn.fennoto.gancao.doctor.Doctor;
import cn.fennoto.gancao.doctor.Host;
import cn.fennoto.gancao.doctor.R;

/** The doctor's coupons from the Me tab: usable ones first, used and expired ones behind the link. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void setUp() throws Exception {
        Host.backend();
        Host.grantAll();
    }

    @Test
    public void usableAndOverdueCoupons() throws Exception {
        Backend.state().settings().addProperty("coupon_intro", "每张处方限用一张优惠券");
        Activity main = Doctor.tab(R.id.radio_task);
        // The count loads asynchronously. With the seeded state, two coupons are usable.
        Host.until(() -> Doctor.text(main, R.id.tvCouponNum).equals("2张"), "the count of usable coupons");
        Activity coupons = Doctor.tap(main, R.id.rlCoupon);
        Doctor.sees(coupons, "商城折扣券");
        Doctor.sees(coupons, "问诊优惠券");
        // The prescription coupon must not appear among the usable ones; the overdue test finds it
        // on the overdue screen.
        assertFalse(String.join("|", Host.visibleText(coupons)).contains("处方优惠券"));
        // 使用说明 in the menu shows the rules page, built from the setting
        org.robolectric.Shadows.shadowOf(coupons).clickMenuItem(R.id.info);
        assertTrue(Host.page((android.webkit.WebView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.webview)).contains("<p>每张处方限用一张优惠券</p>"));

        // with coupons the link to the overdue ones is the list's footer
        ListView list = (ListView) Doctor.view(coupons, R.id.listview);
        // When coupons are listed, the link to the overdue screen is the footer, which is the
        // list's last child.
        list.getChildAt(list.getChildCount() - 1).performClick();
        Activity overdue = Host.follow(coupons);
        assertEquals(CouponOverdueActivity.class, overdue.getClass());
        Doctor.sees(overdue, "处方优惠券");
    }

    @Test
    public void aUsedCouponWithoutAnEndDateIsListedWithTheOverdueOnes() {
        JsonObject c = new JsonObject();
        // The coupon is used (is_used "1") and has an empty time_end. It is expected on the
        // overdue screen, next to the seeded overdue coupon.
        for (String[] f : new String[][]{{"id", "5"}, {"did", "1"}, {"name", "复诊优惠券"}, {"title", "5"}, {"required", "无门槛"},
                {"instruction", "复诊时使用"}, {"money_reduce", "5"}, {"table", "coupon_money"}, {"type", "CONSULT"},
                {"tag", "已使用"}, {"is_used", "1"}, {"time_start", "1780243200"}, {"time_end", ""}}) {
            c.addProperty(f[0], f[1]);
        }
        Backend.state().insert("coupons", c);
        try {
            Activity main = Doctor.tab(R.id.radio_task);
            Activity coupons = Doctor.tap(main, R.id.rlCoupon);
            Doctor.sees(coupons, "商城折扣券");
            ListView list = (ListView) Doctor.view(coupons, R.id.listview);
            list.getChildAt(list.getChildCount() - 1).performClick();
            Activity overdue = Host.follow(coupons);
            Doctor.sees(overdue, "复诊优惠券");
            Doctor.sees(overdue, "处方优惠券");
        } finally {
            // Removing the coupon in finally keeps it from reaching other tests, even when an
            // assertion fails.
            Backend.state().remove("coupons", c);
        }
    }

    @Test
    public void noUsableCouponShowsEmptyStateAndOverdueLink() {
        List<JsonObject> usable = new ArrayList<>();
        // Every unused coupon of doctor 1 is marked used in place and remembered. This takes
        // effect only if findAll returns the state's own objects, and the finally block sets them
        // back to "0".
        for (JsonObject c : Backend.state().findAll("coupons", "did", "1")) {
            if ("0".equals(State.str(c, "is_used"))) {
                usable.add(c);
                c.addProperty("is_used", "1");
            }
        }
        try {
            Activity main = Doctor.tab(R.id.radio_task);
            Host.until(() -> Doctor.text(main, R.id.tvCouponNum).equals("0张"), "no usable coupon");
            Activity coupons = Doctor.tap(main, R.id.rlCoupon);
            // With no usable coupon there is no list footer, so tvOverConpon is the link to the
            // overdue screen.
            Doctor.sees(coupons, "还没有优惠券哦");
            Activity overdue = Doctor.tap(coupons, R.id.tvOverConpon);
            Doctor.sees(overdue, "商城折扣券");
        } finally {
            for (JsonObject c : usable) {
                c.addProperty("is_used", "0");
            }
        }
    }
}
