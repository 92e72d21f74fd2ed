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
 * Tabs of 修改邮箱 (AlterEmailActivity): verify by phone or by the old email. Each page holds the input of its way of verifying.
 * PhoneTabAdapter gives the same tabs other titles and inputs.
 */
public class EmailTabAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final String[] hints;
    private final int[] inputTypes;

    public EmailTabAdapter(FragmentManager fm) {
        this(fm, new String[]{"手机验证", "邮箱验证"}, new String[]{"请输入手机号", "请输入原邮箱"},
                new int[]{InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS});
    }

    /** Tabs of the given titles; each page's input has the hint and input type at its position. */
    protected EmailTabAdapter(FragmentManager fm, String[] titles, String[] hints, int[] inputTypes) {
        super(fm);
        this.titles = titles;
        this.hints = hints;
        this.inputTypes = inputTypes;
    }

    @Override
    public Fragment getItem(int position) {
        Page page = new Page();
        Bundle args = new Bundle();
        args.putString("hint", hints[position]);
        args.putInt("inputType", inputTypes[position]);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /** One tab page: an input field with the "hint" and "inputType" arguments. */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            EditText input = new EditText(getActivity());
            input.setHint(getArguments().getString("hint"));
            input.setSingleLine(true);
            input.setInputType(getArguments().getInt("inputType"));
            return input;
        }
    }
}
