/*
 * Provides a relative layout that inflates the weight tip layout into itself and binds its tip
 * container and two text views through ButterKnife. Both constructors lead to the two-argument
 * one, so inflation and binding happen once however the view is created.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

public class MrLiWeight extends RelativeLayout {
	private Context context;


	@Bind(R.id.ll_tip)
	LinearLayout ll_tip;
	@Bind(R.id.tv_tip1)
	TextView tv_tip1;
	@Bind(R.id.tv_tip2)
	TextView tv_tip2;

	public MrLiWeight(Context context) {
		this(context, null);
	}

	public MrLiWeight(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		bindViews();
	}

	private void bindViews(){
		View view = LayoutInflater.from(context).inflate(R.layout.item_wanji_weight, this, true);
		ButterKnife.bind(this, view);
	}
}
