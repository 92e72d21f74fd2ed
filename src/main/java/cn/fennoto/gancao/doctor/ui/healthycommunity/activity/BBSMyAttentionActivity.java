/*
 * Screen with a back image and a tab strip over a pager whose pages come from
 * AttentionPagerAdapter. initEvent wires the back click, attaches the adapter, selects the first
 * page and links the tabs to the pager. The only click handled is the back image.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.adapter.AttentionPagerAdapter;

/**
 * 我的关注
 */
public class BBSMyAttentionActivity extends SwipeBackActivity implements View.OnClickListener {
	@Bind(R.id.imgBack) ImageView imgBack;
	@Bind(R.id.viewpager) ViewPager viewpager;
	@Bind(R.id.tabLayout) TabLayout tabLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbs_my_attention);
		ButterKnife.bind(this);
		App.getInstance().addActivity(this);
		initEvent();
	}

	@Override
	protected void initEvent() {
		imgBack.setOnClickListener(this);
		AttentionPagerAdapter attentionAdapter = new AttentionPagerAdapter(getSupportFragmentManager());
		viewpager.setAdapter(attentionAdapter);
		viewpager.setCurrentItem(0);
		// Linking after setAdapter lets the tab strip be built from the adapter's pages.
		tabLayout.setupWithViewPager(viewpager);
		attentionAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgBack:
				onBackPressed();
				break;
		}
	}

}
