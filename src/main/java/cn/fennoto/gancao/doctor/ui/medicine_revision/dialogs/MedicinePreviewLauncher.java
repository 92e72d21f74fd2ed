/*
 * Opens MedicinePreviewActivity by packing the prescription and its context into an Intent. The
 * HerbsAlert object is changed in place first: it gets the coupon deduction list when that list is
 * non-empty, and it gets the given money. Gson then turns it into JSON under Keys.data, next to
 * the time, feedback days, coupon id, source and state extras.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs;

import android.content.Intent;

import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Notes_deduction_list;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.medicine_revision.CompleteInfoActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.MedicinePreviewActivity;
import cn.fennoto.gancao.doctor.utils.CouponDeductionHelper;

import com.google.gson.Gson;

import java.util.List;

// 跳转到处方预览页面
public class MedicinePreviewLauncher {
    /** @param activity 用于启动activity
     * @param medicine 要预览的处方
     * @param couponId 优惠券id
     * @param time 时间
     * @param feedbackDays 反馈天数
     * @param money 金额
     * @param state 状态*/
    public static void openMedicinePreview(CompleteInfoActivity activity,
                                           HerbsAlert medicine,
                                           String couponId,
                                           String time,
                                           String feedbackDays,
                                           String money,
                                           String state) {
        List<Notes_deduction_list> notes_deduction_list = CouponDeductionHelper.getDeductionList(activity);

        // A null or empty list skips the setter, so any list the prescription already holds stays
        // as it is.
        if (notes_deduction_list != null && notes_deduction_list.size() > 0) {
            medicine.getData().setNotes_deduction_list(CouponDeductionHelper.getDeductionList(activity));
        }

        medicine.getData().setMoney(money);
        Intent intent = new Intent(activity, MedicinePreviewActivity.class);
        // Serializing after both setters means the JSON carries the deduction list and the money.
        String data = new Gson().toJson(medicine);
        intent.putExtra(Keys.data, data);
        intent.putExtra(Keys.reTime, time);
        intent.putExtra("FEEDBACK_DAYS", feedbackDays);
        intent.putExtra("coupon_id", couponId);
        // The source value is copied from the calling activity's fromSource field.
        intent.putExtra("from", activity.fromSource);
        intent.putExtra("state", state);
        activity.startActivity(intent);
    }
}
