/*
 * ScrollView that reports each vertical scroll position to one optional listener; setting a new
 * listener replaces the previous one.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MrLiScrollview extends ScrollView {
    public MrLiScrollview(Context context) {
        this(context, null);
    }

    public MrLiScrollview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MrLiScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

     public interface  OnScrollListener{
        void  onScroll(int scrollY);
    }
    private OnScrollListener scrollListener;



    @Override
    public int computeVerticalScrollRange() {
        // Defers entirely to ScrollView, so the scroll range is unchanged.
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The listener gets the new vertical offset after ScrollView has handled the change; with
        // no listener set, scrolling just proceeds.
        if (scrollListener!=null){
            scrollListener.onScroll(y);
        }
    }
}
