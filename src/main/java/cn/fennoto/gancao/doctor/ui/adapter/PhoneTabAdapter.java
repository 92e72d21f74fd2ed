package cn.fennoto.gancao.doctor.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.text.InputType;

/**
 * Tabs of 修改手机号 (AlterPhoneActivity): verify by SMS code or by the login password.
 * The pages are those of EmailTabAdapter.
 */
public class PhoneTabAdapter extends EmailTabAdapter {

    public PhoneTabAdapter(FragmentManager fm) {
        super(fm, new String[]{"短信验证", "密码验证"}, new String[]{"请输入新手机号", "请输入登录密码"},
                new int[]{InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD});
    }
}
