/*
 * Shows a single drawable resource full-screen, with a back control that simply finishes the
 * activity.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;

import com.bumptech.glide.Glide;

public class ShowBigImageActivity extends SwipeBackActivity {

	/**
	 * The drawable id travels in the "extra_flag" extra. onCreate reads it back with 0 as the
	 * default, and 0 means nothing gets loaded.
	 */
	public static void start(Context context, @DrawableRes int id) {
		context.startActivity(
				new Intent(context, ShowBigImageActivity.class).putExtra("extra_flag", id));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);

		findViewById(R.id.ivBack).setOnClickListener(v -> finish());
		ImageView imageView = (ImageView) findViewById(R.id.image);
		int id = getIntent().getIntExtra("extra_flag", 0);
		if (id != 0) {
			// Glide treats the Integer model as an Android resource id.
			Glide.with(this).load(Integer.valueOf(id)).into(imageView);
		}
	}
}
