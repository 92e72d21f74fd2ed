/*
 * Shows a three-page first-run guide with a row of grey dots and a moving red dot. initPoints
 * builds one Glide-loaded ImageView page and one 10dp dot per entry of splashImages. The page
 * listener slides the red dot in step with the swipe and shows the start button only on the last
 * page. The start button's click handler records that the guide was seen and opens MainActivity
 * unless a flag extra is set.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.AppPrefs;
import cn.fennoto.gancao.doctor.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class GuideUIActivity extends Activity {
	private List<ImageView> pages;
	private ViewPager viewPager;
	private LinearLayout pointsLayout;
	private ImageView redPoint;
	private Button startButton;
	private int pointSize;
	private Bitmap bitmap1, bitmap2;
	/**
	 * The length of this array sets both the page count and the dot count.
	 */
	int[] splashImages = {R.mipmap.splash1, R.mipmap.splash2, R.mipmap.splash3};
	
	public static final String EXTRA_FLAG = "flag";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		App.getInstance().addActivity(this);
		initViews();
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.vp_guide_bg);
		pointsLayout = (LinearLayout) findViewById(R.id.ll_guide_points);
		redPoint = (ImageView) findViewById(R.id.iv_guide_redPoint);
		startButton = (Button) findViewById(R.id.btn_guide_start);
		initPoints();
		viewPager.setAdapter(new GuideUIPagerAdapter());
		viewPager.setOnPageChangeListener(new GuideUIPageChangeListener());
	}

	@SuppressLint("NewApi")
	/**
	 * 初始化引导界面小圆点
	 */
	private void initPoints() {
		// Filled here, before the adapter is set in initViews, because getCount reads its size.
		pages = new ArrayList<ImageView>(); // 用来保存引导界面的背景图
		int num = splashImages.length;
		for (int i = 0; i < num; i++) {
			ImageView imageView = new ImageView(getApplicationContext());
			Glide.with(this).load(Integer.valueOf(splashImages[i])).into(imageView);
			pages.add(imageView);

			View pointView = new View(getApplicationContext());
			pointView.setBackgroundResource(R.drawable.guide_point_hui_10px);

			// Each dot is 10dp square, and every dot but the first gets a 10dp left margin, so dot
			// starts are 20dp apart; onPageScrolled relies on that 20.
			pointSize = ScreenUtils.dpToPx(10, this);

			LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(pointSize, pointSize);

			if (i != 0) {
				pointParams.leftMargin = pointSize;
			}

			pointView.setLayoutParams(pointParams);
			pointsLayout.addView(pointView);
		}
	}

	public void click(View v) {
		// Saved before the flag check, so the guide counts as seen on both paths.
		AppPrefs.saveBoolean(this, "is_app_opened", true);

		// A missing or empty extra opens MainActivity; any other value only finishes back to the
		// caller.
		if (getIntent().getStringExtra(EXTRA_FLAG) == null || "".equals(getIntent().getStringExtra(EXTRA_FLAG))) {
			startActivity(new Intent(this, MainActivity.class));
			overridePendingTransition(0, R.anim.base_slide_right_out);	
		}

		finish();
	}

	class GuideUIPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
								Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The same stored view is added each time its page is created, and destroyItem removes
			// it again.
			container.addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	class GuideUIPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
			System.out.println("position::" + position);
			System.out.println("positionOffset::" + positionOffset);
			System.out.println("positionOffsetPixels::" + positionOffsetPixels);
			// The offset in dp follows the 20dp dot spacing: at position 1 with offset 0.5, 1 * 20
			// + 0.5 * 20 = 30, which is then converted to pixels.
			int leftMargin = (int) (position * 20 + positionOffset * 20);
			System.out.println(leftMargin);
			// The cast requires redPoint to sit directly inside a RelativeLayout in
			// activity_guide.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) redPoint.getLayoutParams();
			params.leftMargin = ScreenUtils.dpToPx(leftMargin, getApplicationContext());// 需要动画的左边距
			redPoint.setLayoutParams(params);
		}

		@Override
		public void onPageSelected(int position) {
			if (position == pages.size() - 1) {
				startButton.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the button's space, so the layout does not
				// shift between pages.
				startButton.setVisibility(View.INVISIBLE);
			}
		}
	}
}
