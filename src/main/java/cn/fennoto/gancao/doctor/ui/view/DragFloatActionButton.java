/*
 * A RelativeLayout the user can drag with one finger, kept inside the screen minus the status bar;
 * when the finger lifts after a drag, it glides to the nearer left or right edge and tells an
 * optional listener which side. initScreenSize reads the screen sizes once at construction.
 * Between events, onTouchEvent keeps the last raw touch point, so each move applies only the
 * change since the previous accepted move.
 */
package cn.fennoto.gancao.doctor.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import cn.fennoto.gancao.doctor.utils.ScreenUtils3;

public class DragFloatActionButton extends RelativeLayout {
    private int screenWidth;//屏幕宽度
    private int screenHeight;//屏幕高度
    private int halfScreenWidth;//屏幕宽度一半
    private int statusBarHeight;//手机自带状态栏高度
    //上一次触摸的x,y
    private int lastRawX;
    private int lastRawY;
    private boolean dragging;//是否正在拖动

    private OnMovedListener movedListener;

    public void setOnMovedListener(OnMovedListener movedListener) {
        this.movedListener = movedListener;
    }

    public enum Side {
        LEFT, RIGHT
    }

    public interface OnMovedListener {
        void onMoved(Side side);
    }

    public DragFloatActionButton(Context context) {
        super(context);
        initScreenSize();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize();
    }

    /**
     * Reads screen metrics once per instance; the clamping and edge snapping in onTouchEvent use
     * these cached values.
     */
    private void initScreenSize() {
        screenWidth = ScreenUtils3.getScreenWidth(getContext());
        halfScreenWidth = screenWidth / 2;
        screenHeight = ScreenUtils3.getScreenHeight(getContext());
        statusBarHeight = ScreenUtils3.getStatusBarHeight(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                // Stops the parent from intercepting the gesture, so a scrolling container does
                // not take over the following moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;
                int distance = (int) Math.sqrt(dx * dx + dy * dy);//滑动的距离

                // lastRawX/Y are not updated here, so small steps add up until they pass 3 px; for
                // example, two 2 px moves make one 4 px step. Resetting dragging keeps a jittery
                // tap from snapping.
                if (distance < 3) {//防抖动
                    dragging = false;
                    break;
                }
                float finalX = getX() + dx;
                float finalY = getY() + dy;
                // Keeps x in [0, screenWidth - width]; for example, a 1080 px screen and a 150 px
                // view give a maximum x of 930.
                if (finalX < 0) {
                    finalX = 0;
                } else if (finalX > screenWidth - getWidth()) {
                    finalX = screenWidth - getWidth();
                }

                if (finalY < 0) {
                    finalY = 0;
                }
                //状态栏算在高度内，要减去，要不也会可以拖到状态栏上
                if (finalY > screenHeight - statusBarHeight - getHeight()) {
                    // For example, a 1920 px screen, a 72 px status bar and a 150 px view give a
                    // maximum y of 1698.
                    finalY = screenHeight - statusBarHeight - getHeight();
                }
                setX(finalX);
                setY(finalY);
                // The last point is updated only after an accepted move, so the next change is
                // measured from here.
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {                        //拖动后抬起
                    setPressed(false);
                    // The side is chosen by where the finger lifts, not by the view's centre; rawX
                    // 600 on a 1080 px screen (half is 540) snaps right.
                    if (rawX >= halfScreenWidth) {    //靠右侧边
                        if (movedListener != null) {
                            movedListener.onMoved(Side.RIGHT);
                        }
                        // xBy moves the view by the remaining gap to the right edge, screenWidth -
                        // width - x, over 500 ms with deceleration.
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500)
                                .xBy(screenWidth - getWidth() - getX()).start();
                    } else {    //靠左侧边
                        if (movedListener != null) {
                            movedListener.onMoved(Side.LEFT);
                        }
                        // Animates the x property from its current value to 0, the left edge, with
                        // the same 500 ms decelerating motion.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(500);
                        animator.start();
                    }

                }
                break;
        }
        // Without a drag, the default RelativeLayout handling decides the result, which lets a
        // plain tap reach click handling.
        return dragging || super.onTouchEvent(event); //如果是拖动,则消耗事件，不让外层机会拿到事件
    }
}
