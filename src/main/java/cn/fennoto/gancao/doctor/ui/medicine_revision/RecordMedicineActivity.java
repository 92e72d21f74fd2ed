/*
 * Shows medicine records split into four status tabs. Each tab is backed by its own RecordFragment
 * in a ViewPager, with a MagicIndicator tab strip above it. onCreate inflates the layout and binds
 * views with ButterKnife before initEvent and initTabsAndPager run, because both use the bound
 * fields. Tab titles, fragments and pager positions share one index, so the title at position i
 * labels fragment i. Changing the selected page pushes the activity's keyword into the fragment
 * now showing.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.RecordSearchActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class RecordMedicineActivity extends SwipeBackActivity {
	private List<String> tabTitles; // 全部 那几个tab
	/**
	 * One fragment per tab title, in the same order. refreshCurrentPage indexes this list by the
	 * pager's current item.
	 */
	private List<RecordFragment> fragments;
	private RecordPagerAdapter pagerAdapter;
	private net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter indicatorAdapter;

	@Bind(R.id.magic_indicator)
	MagicIndicator mIndicator;
	@Bind(R.id.view_pager)
	ViewPager mViewPager;
	@Bind(R.id.ll_back)
	LinearLayout ll_back;
	@Bind(R.id.et_search)
	TextView edit;
	/**
	 * Passed to whichever fragment is showing each time the selected page changes.
	 */
	private String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_medicine);
		ButterKnife.bind(this);
		initEvent();
		initTabsAndPager();
	}

	@Override
	protected void initEvent() {
		// The back container delegates to onBackPressed, so it behaves like the system back key.
		ll_back.setOnClickListener(v -> onBackPressed());
		// The search field acts as a button that opens RecordSearchActivity rather than taking
		// input on this screen.
		edit.setOnClickListener(v -> startActivity(new Intent(RecordMedicineActivity.this, RecordSearchActivity.class)));
	}

	/**
	 * Needs initTabsAndPager to have run first. The current item maps straight into fragments
	 * because the adapter was built from that same list.
	 */
	public void refreshCurrentPage() {
		fragments.get(mViewPager.getCurrentItem()).setKeyword(keyword);
	}

	private void initTabsAndPager() {
		tabTitles = new ArrayList<>();
		tabTitles.add("全部");
		tabTitles.add("待付款");
		tabTitles.add("制作中");
		tabTitles.add("已发货");

		fragments = new ArrayList<>();
		// Each fragment receives its tab position as the "index" argument. For example, the third
		// title gets 2.
		for (int i = 0; i < tabTitles.size(); i++) {
			RecordFragment fragment = new RecordFragment();
			Bundle args = new Bundle();
			args.putInt("index", i);
			fragment.setArguments(args);
			fragments.add(fragment);
		}
		pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager(), fragments);
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// ViewPager calls this only when the selection changes, so the page shown at
				// startup does not get the keyword from here.
				refreshCurrentPage();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		mIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
		net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this);
		// Adjust mode spreads the four titles evenly across the indicator's width instead of
		// sizing them to their text.
		commonNavigator.setAdjustMode(true);
		indicatorAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// Returns zero tabs if the title list is absent.
				return tabTitles == null ? 0 : tabTitles.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				// The colour-transition title blends between the grey normal colour and the dark
				// selected colour as the pager scrolls.
				net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
				simplePagerTitleView.setText(tabTitles.get(index));
				simplePagerTitleView.setTextSize(14);
				simplePagerTitleView.setNormalColor(Color.parseColor("#FF7B7B7B"));
				simplePagerTitleView.setSelectedColor(Color.parseColor("#FF333333"));
				// Tapping a title moves the pager, and the resulting onPageSelected then refreshes
				// that page.
				simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
				return simplePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
				// The 3dp underline height is converted to pixels for the screen density.
				indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0));
				indicator.setColors(Color.parseColor("#FFFBE251"));
				return indicator;
			}
		};
		commonNavigator.setAdapter(indicatorAdapter);
		mIndicator.setNavigator(commonNavigator);
		// Forwards the pager's scroll and selection events to the indicator, so the underline and
		// title colours follow swipes.
		ViewPagerHelper.bind(mIndicator, mViewPager);
	}
}
