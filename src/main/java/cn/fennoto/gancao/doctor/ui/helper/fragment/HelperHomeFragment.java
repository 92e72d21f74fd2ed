/*
 * Hosts a two-page NoScrollViewPager filled by StudyCirclePagerAdapter, switched by two text tabs:
 * tv_study shows page 0 and tv_circle shows page 1. The root view is built once and reused when
 * the view is recreated, and loadData does nothing here.
 */
package cn.fennoto.gancao.doctor.ui.helper.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.helper.pager.StudyCirclePagerAdapter;
import cn.fennoto.gancao.doctor.utils.NoScrollViewPager;

public class HelperHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Page indexes of the two tabs; onClick uses the literals 0 and 1, which have the same values.
     */
    public static final int TAB_STUDY = 0;
    public static final int TAB_CIRCLE = 1;
    private View rootView;

    private TextView circleTab, studyTab;
    private NoScrollViewPager viewPager;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once; a kept root is detached from its old parent before it is
        // returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_helper_home, container, false);

            initViews(rootView);
            initListeners();
        }
        return rootView;
    }

    private void initViews(View rootView) {
        studyTab = (TextView) rootView.findViewById(R.id.tv_study);
        circleTab = (TextView) rootView.findViewById(R.id.tv_circle);
        viewPager = (NoScrollViewPager) rootView.findViewById(R.id.helper_home_vp);
        // Uses the child fragment manager for the page fragments.
        viewPager.setAdapter(new StudyCirclePagerAdapter(getChildFragmentManager()));
        // Starts on page 0, the study page.
        viewPager.setCurrentItem(0);
    }

    private void initListeners() {
        studyTab.setOnClickListener(this);
        circleTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only these two views have this listener, so no other id reaches here.
        switch (v.getId()) {
            case R.id.tv_study:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_circle:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void loadData() {

    }
}
