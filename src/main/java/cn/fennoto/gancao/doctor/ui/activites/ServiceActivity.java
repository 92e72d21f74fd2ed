/*
 * Shows the service setup screen: a toolbar whose title comes from a string resource and whose
 * back icon acts as Back, above a ViewPager filled by ServicePagerAdapter. The activity registers
 * itself with App's list of activities. initResId must run before initEvent, because initEvent
 * uses both views that initResId looks up.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.adapter.ServicePagerAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

public class ServiceActivity extends SwipeBackActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, getString(R.string.service_setup),
                R.mipmap.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        initResId();
        initEvent();
    }

    @Override
    protected void initResId() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // The tab strip is hidden, so only the pager's pages are visible even though the tabs are
        // still linked to it.
        tabLayout.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initEvent() {
        ServicePagerAdapter servicePagerAdapter = new ServicePagerAdapter( getSupportFragmentManager());
        viewPager.setAdapter(servicePagerAdapter);
        // setupWithViewPager builds tabs from the adapter's pages and keeps them in step with the
        // pager, even while the strip is hidden.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
