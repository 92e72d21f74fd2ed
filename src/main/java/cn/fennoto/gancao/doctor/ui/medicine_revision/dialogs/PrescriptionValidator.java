/*
 * Checks the herb rows of a LinearLayout, where each child view carries its Prescription as the
 * tag and holds an herbs_g EditText for the weight. Both weight checks walk the rows in order and
 * stop at the first row with an empty or zero weight. At that row they show a toast built from the
 * row's getT() value and return true. They differ only on a null or childless layout, which
 * validateHerbWeights reports as an error and checkHerbWeights accepts. hasDifficultPowder reads a
 * flag on each row's Prescription and shows no message.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

// 组分重量校验
public class PrescriptionValidator {
    // 校验所有组分的重量，如果有错误则返回true，否则返回false
    // 包括两个部分：1. 是否填写了重量 2. 重量是否大于0
    public static boolean validateHerbWeights(Context mContext, LinearLayout flowLayout) {
        if (flowLayout != null && flowLayout.getChildCount() > 0) {
            for (int i = 0; i < flowLayout.getChildCount(); i++) {

                View item = flowLayout.getChildAt(i);
                // Every child must have a Prescription tag and an herbs_g EditText. Any other view
                // here fails the cast or throws on null.
                Prescription prescription = (Prescription) item.getTag();
                EditText herbsGml = (EditText) item.findViewById(R.id.herbs_g);
                // 如果没有输入，给予提示
                if (TextUtils.isEmpty(herbsGml.getText().toString())) {
                    ToastUtils.showShort(mContext, "请输入" + prescription.getT() + "重量");
                    return true;
                }

                String dosage = herbsGml.getText().toString();

                // 如果输入0，给予提示
                if ("0".equals(dosage) || (dosage.startsWith("0") && !dosage.contains("."))
                        || dosage.matches("(0+\\.0*)|(0*\\.0+)")) {
                    ToastUtils.showShort(mContext, prescription.getT() + "重量需大于1");
                    return true;
                }
            }
            return false;
        } else {
            // An empty herb list counts as an error in this method, unlike in checkHerbWeights.
            ToastUtils.showShort(mContext, "请先添加药材");
            return true;
        }

    }


    // 检测所有组分重量，如果错误则弹出提示，没有错误返回false
    // 包括两个部分：1. 是否填写了重量 2. 重量是否大于0
    public static boolean checkHerbWeights(Context mContext, LinearLayout flowLayout) {
        if (flowLayout != null && flowLayout.getChildCount() > 0) {
            for (int i = 0; i < flowLayout.getChildCount(); i++) {
                View item = flowLayout.getChildAt(i);
                Prescription prescription =
                        (Prescription) item.getTag();
                EditText herbsGml = (EditText) item.findViewById(R.id.herbs_g);
                // 如果没有输入，给予提示
                if (TextUtils.isEmpty(herbsGml.getText().toString())) {
                    ToastUtils.showShort(mContext, "请输入" + prescription.getT() + "重量");
                    return true;
                }

                // 如果输入0，给予提示
                String dosage = herbsGml.getText().toString();
                if ("0".equals(dosage) || (dosage.startsWith("0") && !dosage.contains("."))
                        || dosage.matches("(0+\\.0*)|(0*\\.0+)")) {
                    ToastUtils.showShort(mContext, prescription.getT() + "重量需大于1");
                    return true;
                }
            }
            return false;
        }
        // A null or childless layout passes here with no message.
        return false;
    }


    // 检测是否有难溶组分
    public static boolean hasDifficultPowder(Context mContext, LinearLayout flowLayout) {
        if (flowLayout != null && flowLayout.getChildCount() > 0) {
            for (int i = 0; i < flowLayout.getChildCount(); i++) {
                View item = flowLayout.getChildAt(i);
                Prescription prescription = (Prescription) item.getTag();
                Log.e("asdad11", "asdad22=" + prescription.getIs_difficult_powder());
                EditText herbsGml = (EditText) item.findViewById(R.id.herbs_g);
                // Returns true at the first row whose flag is "1" or "2". A null flag or any other
                // value lets the loop move on.
                if ("1".equals(prescription.getIs_difficult_powder()) || "2".equals(prescription.getIs_difficult_powder())) {
                    Log.e("asdad11", prescription.getIs_difficult_powder());
                    return true;
                }
            }
            return false;
        }
        return false;
    }


}
