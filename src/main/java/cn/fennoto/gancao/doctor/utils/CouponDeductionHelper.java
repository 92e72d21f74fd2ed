/*
 * Adjusts an order summary for a doctor coupon and keeps order data in RecipeCache as JSON.
 * applyDoctorCoupon changes the HerbsAlert data in place and saves it with setOrderInfo, and
 * getCachedAlert reads it back. saveDeductionList and getDeductionList pair the same way for the
 * deduction notes. Each reader returns null when nothing non-empty is cached.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Notes_deduction_list;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MyReduction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CouponDeductionHelper {
    /**
     * Moves the coupon amount out of the deduction and into the payable money. Example: money
     * "100", deduction "30" and coupon "20" give money "120.0" and deduction "10.0", and every
     * DEDUCTION_DOCTOR note then shows "0.00". All three values are parsed before any setter runs,
     * so an unparsable or null field leaves data unchanged, yet it is still cached below.
     */
    public static void applyDoctorCoupon(Context context, HerbsAlert herbsAlert, MyReduction tvDeductions) {
        if (herbsAlert.getData() == null || TextUtils.isEmpty(herbsAlert.getData().getMoney()))
            return;

        HerbsAlert.Data data = herbsAlert.getData();
        try {
            double couponMoney = Double.valueOf(data.getMoney_coupon_doctor());
            if (couponMoney > 0) {
                double money = Double.valueOf(data.getMoney());
                double deduction = Double.valueOf(data.getMoney_deduction());

                money = money + couponMoney;
                deduction = deduction - couponMoney;
                data.setMoney(String.valueOf(money));
                data.setMoney_deduction(String.valueOf(deduction));
                List<Notes_deduction_list> deductionListList = data.getNotes_deduction_list();
                if (deductionListList != null && deductionListList.size() > 0) {
                    int i = 0;
                    for (; i < deductionListList.size(); i++) {
                        if ("DEDUCTION_DOCTOR".equals(deductionListList.get(i).getType())) {
                            deductionListList.get(i).setMoney("0.00");
                        }
                    }
                }
            }
        } catch (Exception e1) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e1);
        }

        RecipeCache.setOrderInfo(context, new Gson().toJson(data));
        // Only the exact string "0" clears the coupon view. A zero coupon skips the adjustment
        // above, but the data is cached first.
        if("0".equals(herbsAlert.getData().getMoney_coupon_doctor())){
            tvDeductions.clearCoupon();
        }
    }

    public static HerbsAlert.Data getCachedAlert(Context context) {

        String json = RecipeCache.getOrderInfo(context);
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, HerbsAlert.Data.class);
        }
        return null;
    }

    public static void saveDeductionList(Context context, List<Notes_deduction_list> deductionListList) {
        if (deductionListList == null || deductionListList.size() <= 0) {
            return;
        }
        Gson gson = new Gson();
        // If toJson throws, this initial value is stored, and getDeductionList, which checks
        // TextUtils.isEmpty, then returns null.
        String deductionListJson = "";
        try {
            deductionListJson = gson.toJson(deductionListList);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

        RecipeCache.setNotesDeduction(context, deductionListJson);
    }

    public static List<Notes_deduction_list> getDeductionList(Context context) {
        String deductionListJson = RecipeCache.getNotesDeduction(context);
        if (!TextUtils.isEmpty(deductionListJson)) {

            // The TypeToken keeps the element type, so Gson builds Notes_deduction_list objects
            // rather than maps.
            return new Gson().fromJson(deductionListJson, new TypeToken<List<Notes_deduction_list>>() {
            }.getType());
        }
        return null;
    }
}
