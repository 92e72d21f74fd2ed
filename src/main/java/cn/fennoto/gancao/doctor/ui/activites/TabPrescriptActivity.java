/*
 * Hosts two embedded activities as tabs: a photo prescription screen and an add-patient screen.
 * Each is given "istab" set to "1" and the caller's "flag" extra, and only the second also gets
 * "huifang". The "huifang" extra also decides which tab opens first. Every tab switch calls
 * selectTab, which resizes and restyles both indicators and shows the sample link only on the
 * photo tab. The back button finishes the group with a slide-out, and the sample link opens
 * PhotoSampleActivity on an example page.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;

public class TabPrescriptActivity extends ActivityGroup implements View.OnClickListener {

	private TabHost tabHost;
	private ImageButton backButton;
	private TextView sampleButton;
	private int bottomHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_prescript);
		App.getInstance().addActivity(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Indicator height is 4.5% of the screen height; on a 2000 px tall display that gives 90
		// px.
		bottomHeight = (int) (dm.heightPixels * 0.045);

		backButton = (ImageButton) findViewById(R.id.ibBack);
		backButton.setOnClickListener(this);
		sampleButton = (TextView) findViewById(R.id.tvSample);
		sampleButton.setOnClickListener(this);

		tabHost = (TabHost) findViewById(R.id.tabhost);
		// Setting up with the local activity manager is what lets the tabs below take Intents as
		// content.
		tabHost.setup(getLocalActivityManager());
		
		String flag = getIntent().getStringExtra("flag");
		String mode = getIntent().getStringExtra("huifang");
		
		Intent tab1 = new Intent(this, PhotoPrescriptActivity.class);
		tab1.putExtra("istab", "1");
		tab1.putExtra("flag", flag);
		
		Intent tab2 = new Intent(this, AddPatientActivity.class);
		tab2.putExtra("istab", "1");
		tab2.putExtra("flag", flag);
		tab2.putExtra("huifang", mode);
		
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("")
				.setContent(tab1));
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("")
				.setContent(tab2));
		// "reopen" starts on the add-patient tab. The change listener is attached only afterwards,
		// so selectTab is called directly for the first tab.
		if(mode != null && "reopen".equals(mode)){
			tabHost.setCurrentTab(1);
			selectTab(1);
		}else{
			selectTab(0);
		}
		
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// Maps tab tags back to the indices that selectTab expects.
				if ("tab1".equals(tabId)) {
					selectTab(0);
				} else if ("tab2".equals(tabId)) {
					selectTab(1);
				}
			}
		});
	}

	/**
	 * Gives both indicators bottomHeight. Position 1 sets the pre_normal backgrounds and hides the
	 * sample link; any other value sets the pre_photo backgrounds and shows it.
	 */
	final void selectTab(int position) {
		if (position == 1) {
			sampleButton.setVisibility(View.GONE);
			View view = tabHost.getTabWidget().getChildAt(0);
			view.getLayoutParams().height = bottomHeight;
			view.setBackgroundResource(R.mipmap.pre_normal1);
			view = tabHost.getTabWidget().getChildAt(position);
			view.getLayoutParams().height = bottomHeight;
			view.setBackgroundResource(R.mipmap.pre_normal2);
		} else {
			sampleButton.setVisibility(View.VISIBLE);
			View view = tabHost.getTabWidget().getChildAt(1);
			view.getLayoutParams().height = bottomHeight;
			view.setBackgroundResource(R.mipmap.pre_photo2);
			view = tabHost.getTabWidget().getChildAt(position);
			view.getLayoutParams().height = bottomHeight;
			view.setBackgroundResource(R.mipmap.pre_photo1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibBack:
			finish();
			// Called after finish: no enter animation, and this screen slides out to the right.
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
		case R.id.tvSample:
			Intent sample = new Intent(this, PhotoSampleActivity.class);
			sample.putExtra("weburl", "http://203.0.113.10//profile_examp");
			sample.putExtra("title", "照片示例");
			startActivity(sample);
			break;

		default:
			break;
		}
	}

}
