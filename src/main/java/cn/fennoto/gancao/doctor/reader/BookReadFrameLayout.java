package cn.fennoto.gancao.doctor.reader;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Root of the reading screen. It watches the touches that pass through it without taking them,
 * and reports a tap on the page: in the middle third of the width as onCenterClick, in the left
 * or right third as onSideClick(true for the left). Taps on a visible overlay above the page
 * (its first child) belong to that overlay and are not reported.
 */
public class BookReadFrameLayout extends FrameLayout {

    public interface OnScreenClickListener {
        void onCenterClick();

        void onSideClick(boolean pre);
    }

    private OnScreenClickListener listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean moved;

    public BookReadFrameLayout(Context context) {
        this(context, null);
    }

    public BookReadFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScreenClickListener(OnScreenClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && listener != null && !onOverlay((int) downX, (int) downY)) {
                    int third = getWidth() / 3;
                    if (downX < third) {
                        listener.onSideClick(true);
                    } else if (downX > getWidth() - third) {
                        listener.onSideClick(false);
                    } else {
                        listener.onCenterClick();
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    private boolean onOverlay(int x, int y) {
        Rect rect = new Rect();
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(rect);
                if (rect.contains(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }
}
