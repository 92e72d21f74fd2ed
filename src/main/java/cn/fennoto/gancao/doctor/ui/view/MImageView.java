/*
 * An image view whose height follows its drawable's aspect ratio at the width it is given; with no
 * drawable, it measures normally.
 */
package cn.fennoto.gancao.doctor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class MImageView extends AppCompatImageView {
    public MImageView(Context context) {
        super(context);
    }

    public MImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            int ms_width = View.MeasureSpec.getSize(widthMeasureSpec);
            //按图片宽高比计算高度
            int ms_height = (int) Math.ceil((float) ms_width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());

            setMeasuredDimension(ms_width, ms_height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
