package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

public class InputValidator {
    /** False, with a message naming the field (its hint), when the field is empty. */
    public static boolean checkNotEmpty(Context context, EditText editText) {
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            return true;
        }
        CharSequence hint = editText.getHint();
        ToastUtils.showShort(context, TextUtils.isEmpty(hint) ? "请填写完整" : hint);
        return false;
    }

    public static boolean checkPhone(Context context, EditText phoneEdit) {
        return ViewUtils.isValidPhone(context, phoneEdit);
    }
}
