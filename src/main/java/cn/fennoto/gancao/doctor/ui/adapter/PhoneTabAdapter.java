package cn.fennoto.gancao.doctor.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Tabs of 修改手机号 (AlterPhoneActivity): verify by SMS code or by the login password. Each page holds the input of its way of verifying.
 */
public class PhoneTabAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"短信验证", "密码验证"};
    private static final String[] HINTS = {"请输入新手机号", "请输入登录密码"};
    private static final int[] INPUT_TYPES = {InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD};

    public PhoneTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Page page = new Page();
        Bundle args = new Bundle();
        args.putInt("position", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    /** One tab page: the input field of the tab at the "position" argument. */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int position = getArguments().getInt("position");
            EditText input = new EditText(getActivity());
            input.setHint(HINTS[position]);
            input.setInputType(INPUT_TYPES[position]);
            input.setSingleLine(true);
            return input;
        }
    }
}
