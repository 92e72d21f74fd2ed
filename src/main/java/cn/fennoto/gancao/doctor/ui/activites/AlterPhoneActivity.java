/*
 * Shows fixed tabs over a ViewPager whose pages come from PhoneTabAdapter, reusing the
 * activity_alter layout and toolbar setup of the email screen. initViews fills the two view fields
 * and initData then connects them, so the calls must stay in that order.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.ui.adapter.PhoneTabAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;

public class AlterPhoneActivity extends SwipeBackActivity {

  private TabLayout tabLayout;
  private ViewPager viewPager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_alter);
    NavigationHelper.getInstance()
        .setupToolbar(this, getString(R.string.alter_phone), R.mipmap.back,
            new AlterPhoneBackListener(this));
    initViews();
    initData();
  }

  @Override protected void initViews() {
    tabLayout = (TabLayout) findViewById(R.id.tabLayout);
    viewPager = (ViewPager) findViewById(R.id.viewPager);
  }

  /**
   * Setting the adapter first lets setupWithViewPager create one tab per page; MODE_FIXED spreads
   * the tabs across the width rather than scrolling them.
   */
  @Override protected void initData() {
    PhoneTabAdapter adapter = new PhoneTabAdapter(getSupportFragmentManager());
    viewPager.setAdapter(adapter);
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setTabMode(TabLayout.MODE_FIXED);
  }
}
