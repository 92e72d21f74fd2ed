package cn.fennoto.gancao.doctor.ui.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position (OnScrollListener) and, on each scroll, whether
 * the bottom of its content has been reached (OnScrollToBottomListener).
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrolled(int scrollY);
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom(boolean isBottom);
    }

    private OnScrollListener onScrollListener;
    private OnScrollToBottomListener onScrollToBottomListener;
    /** Whether the last scroll moved the content up, towards its bottom. */
    private boolean scrollingDown;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
        this.onScrollToBottomListener = listener;
    }

    /** True when the last scroll went towards the bottom (the content moved up). */
    public boolean isTop() {
        return scrollingDown;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollingDown = t > oldt;
        if (onScrollListener != null) {
            onScrollListener.onScrolled(t);
        }
        if (onScrollToBottomListener != null && getChildCount() > 0) {
            View child = getChildAt(0);
            onScrollToBottomListener.onScrollToBottom(t + getHeight() >= child.getMeasuredHeight());
        }
    }
}
