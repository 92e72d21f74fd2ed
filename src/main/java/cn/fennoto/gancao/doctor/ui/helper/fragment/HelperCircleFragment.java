/*
 * Shows a static layout with no data loading; the view is inflated once, and later onCreateView
 * calls detach it from its old parent and return the same instance.
 */
package cn.fennoto.gancao.doctor.ui.helper.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;

public class HelperCircleFragment extends BaseFragment {

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_helper_circle, container, false);
        }
        return rootView;
    }

    /**
     * Nothing to fetch, since the layout is static.
     */
    @Override
    protected void loadData() {

    }
}
