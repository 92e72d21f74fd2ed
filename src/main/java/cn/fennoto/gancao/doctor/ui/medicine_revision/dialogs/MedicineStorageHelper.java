/*
 * Maps mpt_id and mpt_ids string pairs to codes, routes to a medicine list after a storage is
 * chosen, and formats prescriptions into one summary line. The two lookups are plain string
 * matches and return an empty string for any pair they don't list. navigateToStorage either
 * reloads the cached list for the chosen storage type or opens the matching selection screen, and
 * in both cases it then scrolls the activity to patient info.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.medicine.ChinsesMedicineSearchActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.AddMedicineSuperActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.CompleteInfoActivity;

import java.util.List;

public class MedicineStorageHelper {

    /**
     * Examples: ("1","0,1") gives RecipeCache.sliceType, and ("3", any value) gives creamType.
     * ("1","6") or a null mpt_id gives "". mpt_ids is only consulted when mpt_id is "1".
     */
    public static String resolveStorageCode(String mpt_id, String mpt_ids) {
        String code = "";
        if ("1".equals(mpt_id)) {
            if ("0".equals(mpt_ids) || "1".equals(mpt_ids) || "0,1".equals(mpt_ids)) {
                code = RecipeCache.sliceType;
            } else if ("2".equals(mpt_ids)) {
                code = RecipeCache.pillType;
            } else if ("3".equals(mpt_ids)) {
                code = RecipeCache.granulesType;
            } else if ("4".equals(mpt_ids)) {
                code = RecipeCache.powderType;
            } else if ("5".equals(mpt_ids)) {
                code = RecipeCache.bigPillType;
            }
        } else if ("3".equals(mpt_id)) {
            code = RecipeCache.creamType;
        } else if ("18".equals(mpt_id)) {
            code = RecipeCache.chineseType;
        }
        return code;
    }



    /**
     * Unlike resolveStorageCode, only single values are accepted under mpt_id "1": "0" and "1"
     * both map to "0,1", while an input of "0,1" gives "". Under "3", the values 31, 32 and 33 all
     * map to "31,32,33", and anything else gives "".
     */
    public static String resolveStorageGroupCode(String mpt_id, String mpt_ids) {
        String code = "";
        if ("1".equals(mpt_id)) {
            if ("0".equals(mpt_ids) || "1".equals(mpt_ids)) {
                code = "0,1";
            } else if ("2".equals(mpt_ids)) {
                code = "2";
            } else if ("3".equals(mpt_ids)) {
                code = "3";
            } else if ("4".equals(mpt_ids)) {
                code = "4";
            } else if ("5".equals(mpt_ids)) {
                code = "5";
            }
        } else if ("3".equals(mpt_id)) {
            if ("31".equals(mpt_ids) || "32".equals(mpt_ids) || "33".equals(mpt_ids)) {
                code = "31,32,33";
            }
        } else if ("18".equals(mpt_id)) {
            code = "18";
        }
        return code;
    }

    /**
     * 有缓存时直接加载对应类型的药材，否则跳转到药材选择页面
     * @param activity    必须是 CompleteInfoActivity
     * @param storage     选中的药房
     * @param type        传给 "type"
     * @param isdeco      传给 "isdeco"
     * @param stroageName 传给 "stroageName"
     * @param storg       传给 "storg"
     */
    public static void navigateToStorage(Activity activity,
                                         ChooseStorage.Data.Storage_list storage,
                                         String type,
                                         String isdeco,
                                         String stroageName,
                                         String storg) {
        // Precondition: activity must be a CompleteInfoActivity, otherwise this cast throws
        // ClassCastException.
        CompleteInfoActivity completeInfoActivity = ((CompleteInfoActivity) activity);
        // Type id "18" checks the separate Chinese-medicine cache; every other type checks
        // RecipeCache.getContent.
        if ("18".equals(storage.getStorage().getType_id())) { // 中药
            if (!TextUtils.isEmpty(RecipeCache.getContentChinese(activity))) {// 存在缓存
                Log.e("huancun", "nihao55555" + storage.getStorage().getIs_decoction_list());
                completeInfoActivity.loadFragmentForType(
                        storage.getStorage().getIs_decoction_list(), false);

            } else { // 不存在缓存
                Log.e("huancun", "nihao899898989" + storage.getStorage().getIs_decoction_list());

                // Started through chineseFragment, so the result for request code 1 is delivered
                // to that fragment's onActivityResult instead of the activity's.
                completeInfoActivity.chineseFragment.startActivityForResult(
                        new Intent(activity, ChinsesMedicineSearchActivity.class)
                                .putExtra("storg", storg)
                                .putExtra("type", type)
                                .putExtra("isdeco", isdeco)
                                .putExtra("stroageName", stroageName)
                        , 1);
            }

        } else {
            if (!TextUtils.isEmpty(RecipeCache.getContent(activity))) {// 存在缓存
                Log.e("huancun", "nihao666666666" + storage.getStorage().getIs_decoction_list());

                completeInfoActivity.loadFragmentForType(
                        storage.getStorage().getIs_decoction_list(), false);

            } else { // 不存在缓存
                // Here the activity itself receives the result for request code 1.
                activity.startActivityForResult(
                        new Intent(activity, AddMedicineSuperActivity.class)
                                .putExtra("storg", storg)
                                .putExtra("type", type)
                                .putExtra("isdeco", isdeco)
                                .putExtra("stroageName", stroageName)
                        , 1);
            }
        }

        // Runs in every branch right after the load or the launch, without waiting for a launched
        // screen to return.
        completeInfoActivity.scrollToPatientInfo();
    }

    public static String buildPrescriptionSummary(List<Prescription> prescriptions) {
        String data = "";

        if (prescriptions != null && prescriptions.size() > 0) {
            for (int i = 0; i < prescriptions.size(); i++) {
                if (i == prescriptions.size() - 1) {
                    data = data + prescriptions.get(i).getT() + "   " + prescriptions
                            .get(i)
                            .getK()
                            + prescriptions.get(i).getU() + prescriptions
                            .get(i).getB();
                } else {
                    data = data + prescriptions.get(i).getT() + "   " + prescriptions.get(i)
                            .getK()
                            + prescriptions.get(i).getU() + prescriptions.get(i).getB() +
                            "\u3001";
                }
            }
        }

        return data;
    }


}
