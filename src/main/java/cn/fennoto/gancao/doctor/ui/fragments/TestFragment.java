/*
 * Shows the fragment_test layout, inflating it once and returning the same root view on later
 * onCreateView calls; loadData does nothing. The WebView and Handler fields are static, so one of
 * each is shared by every instance of the class.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;

public class TestFragment extends BaseFragment {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;


    private View rootView;
    public static WebView sharedWebView;

    public static Handler sharedHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view may have only one parent, so the cached root is detached from its old container
        // before it is returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_test, container, false);
        }
        return rootView;
    }

    @Override
    protected void loadData() {

    }

    private boolean ready;

    private String testUrl;

    private String testTitle;
}
