/*
 * checkPhone forwards to ViewUtils.isValidPhone, which also toasts when it rejects the number.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.widget.EditText;

public class ValidateUtil {
    public static boolean checkPhone(Context context, EditText phoneEdit) {
        return ViewUtils.isValidPhone(context, phoneEdit);
    }
}
