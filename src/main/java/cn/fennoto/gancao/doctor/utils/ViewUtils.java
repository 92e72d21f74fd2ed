package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.widget.EditText;

/**
 * Input checks on form fields; the phone checks tell the user when the number is wrong.
 */
public class ViewUtils {
    public static boolean isValidPhone(Context context, EditText phoneEdit) {
        if (TextHelper.isMobileNumber(phoneEdit.getText().toString().trim())) {
            return true;
        }
        ToastUtils.showShort(context, "请输入正确的手机号码");
        return false;
    }

    public static boolean checkInput(Context context, EditText phoneEdit) {
        return isValidPhone(context, phoneEdit);
    }

    /** 6 to 16 letters and digits. */
    public static boolean isValidPassword(Context context, EditText passwordEdit) {
        String pwd = passwordEdit.getText().toString().trim();
        return pwd.length() >= 6 && pwd.length() <= 16 && TextHelper.isAlphanumericPassword(pwd);
    }
}
