/*
 * A 56 dp round text button that drags its own window. Once setParams has given it the window's
 * layout params and setIsShowing(true) has been called, each move event shifts params.x and
 * params.y by the finger's travel and asks the WindowManager to relayout it.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Round button floating over other apps (added to the WindowManager by AppCacheManager). It can
 * be dragged; the layout params given by setParams follow the finger.
 */
public class FloatView extends TextView {

    private WindowManager.LayoutParams params;
    private boolean isShowing;
    private float lastX, lastY;

    public FloatView(Context context) {
        super(context);
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        setWidth(size);
        setHeight(size);
        setGravity(Gravity.CENTER);
        setText("甘草");
        setTextColor(Color.WHITE);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#CC8B5A2B"));
        setBackground(bg);
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    public void setIsShowing(boolean showing) {
        this.isShowing = showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are stored because the view itself moves while dragging,
                // so view-relative positions would shift under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (params != null && isShowing) {
                    // Adds the travel since the last event: last raw x 300 and now 312 gives
                    // params.x += 12. The last position is then updated so the next move adds only
                    // its own distance.
                    params.x += (int) (event.getRawX() - lastX);
                    params.y += (int) (event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this, params);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
