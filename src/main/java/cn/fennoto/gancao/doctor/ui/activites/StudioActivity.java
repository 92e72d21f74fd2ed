/*
 * Screen with a back-arrow toolbar and a tab strip over a pager of audit pages; it registers
 * itself with App, finds the two views, then wires the adapter to them.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.adapter.AuditPagerAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

public class StudioActivity extends SwipeBackActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, getString(R.string.studio), R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // initResId must run first because initEvent uses the views it finds.
        initResId();
        initEvent();
    }

    @Override
    protected void initResId() {
        tabLayout = ((TabLayout) findViewById(R.id.tabLayout));
        viewPager = ((ViewPager) findViewById(R.id.viewPager));
    }

    @Override
    protected void initEvent() {
        AuditPagerAdapter pagerAdapter = new AuditPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages, and MODE_FIXED spreads them
        // evenly across the strip instead of letting it scroll.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

}
