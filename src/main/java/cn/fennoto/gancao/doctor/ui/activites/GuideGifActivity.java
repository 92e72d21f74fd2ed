/*
 * Shows a swipeable first-run guide of three images, each loaded by Glide into its own
 * GifImageView. A ViewPager adapter serves those prebuilt views, and a page listener shows the
 * start button only on the last page. The start button's click handler records that the app was
 * opened and, unless a flag extra is present, opens MainActivity before finishing.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.AppPrefs;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class GuideGifActivity extends Activity {
	private ViewPager viewPager;
	private List<GifImageView> gifViews;
	private Button startButton;
	
	/**
	 * Any non-empty value under this key makes click close the guide without starting
	 * MainActivity.
	 */
	public static final String EXTRA_FLAG = "flag";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_gif);

		App.getInstance().addActivity(this);
		initViews();
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.vp_guide_bg);
		startButton = (Button) findViewById(R.id.btn_guide_start);

		initIndicators();
		viewPager.setAdapter(new GuideGifPagerAdapter());
		viewPager.setOnPageChangeListener(new GuideGifPageChangeListener());
	}

	public void click(View v) {
		// Saved before the check below, so the guide counts as seen whichever path follows.
		AppPrefs.saveBoolean(this, "is_app_opened", true);

		// A missing or empty extra both mean the guide was shown at first start; then MainActivity
		// opens with a slide-out transition.
		if (getIntent().getStringExtra(EXTRA_FLAG) == null || "".equals(getIntent().getStringExtra(EXTRA_FLAG))) {
			startActivity(new Intent(this, MainActivity.class));
			overridePendingTransition(0, R.anim.base_slide_right_out);
		}

		finish();
	}

	@SuppressLint("NewApi")
	private void initIndicators() {
		// One page per guide image, as in the first-start guide; the adapter counts this list.
		gifViews = new ArrayList<GifImageView>();
		for (int image : new int[]{R.mipmap.splash1, R.mipmap.splash2, R.mipmap.splash3}) {
			GifImageView gifView = new GifImageView(getApplicationContext());
			Glide.with(this).load(Integer.valueOf(image)).into(gifView);
			gifViews.add(gifView);
		}
	}

	class GuideGifPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The page count follows gifViews, so initIndicators must run before the adapter is
			// set.
			return gifViews.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
								Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The same prebuilt view is added each time its page is created, and destroyItem
			// removes it, so each view sits in the container at most once.
			container.addView(gifViews.get(position));
			return gifViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	class GuideGifPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// The last index is size minus one; with three pages the button appears only at
			// position 2.
			if (position == gifViews.size() - 1) {
				startButton.setVisibility(View.VISIBLE);
			} else {
				startButton.setVisibility(View.GONE);
			}
		}
	}
}
