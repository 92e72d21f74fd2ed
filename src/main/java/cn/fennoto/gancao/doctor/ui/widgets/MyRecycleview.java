package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView placed inside a scrolling page: it measures all its rows, so the page scrolls
 * instead of the list.
 */
public class MyRecycleview extends RecyclerView {

    public MyRecycleview(Context context) {
        super(context);
    }

    public MyRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
