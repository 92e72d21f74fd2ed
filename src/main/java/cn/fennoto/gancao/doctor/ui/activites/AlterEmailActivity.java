/*
 * Shows a screen of fixed tabs over a ViewPager whose pages come from EmailTabAdapter, under a
 * toolbar with a back button. onCreate sets the layout and toolbar, then initViews looks up the
 * two views and initData wires them together, so initViews must run first because initData uses
 * the fields it fills.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.ui.adapter.EmailTabAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;

public class AlterEmailActivity extends SwipeBackActivity {

  private TabLayout tabLayout;
  private ViewPager viewPager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_alter);
    NavigationHelper.getInstance()
        .setupToolbar(this, getString(R.string.alter_email), R.mipmap.back,
            new AlterEmailBackListener(this));
    initViews();
    initData();
  }

  @Override protected void initViews() {
    tabLayout = (TabLayout) findViewById(R.id.tabLayout);
    viewPager = (ViewPager) findViewById(R.id.viewPager);
  }

  /**
   * The adapter is attached before setupWithViewPager so the tabs are built from its pages;
   * MODE_FIXED keeps every tab on screen instead of letting the strip scroll.
   */
  @Override protected void initData() {
    EmailTabAdapter adapter = new EmailTabAdapter(getSupportFragmentManager());
    viewPager.setAdapter(adapter);
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setTabMode(TabLayout.MODE_FIXED);
  }
}
