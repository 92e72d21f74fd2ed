/*
 * Draws a 50 by 28 dp pill-shaped track, green when on and grey when off, with a white knob at the
 * right or left end. Every finger lift while enabled goes through performClick, so touches and a
 * performClick from code flip the state the same way.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch. A tap flips the state and then tells the OnToggleClickListener if one is set,
 * else the OnCheckedChangeListener. setCurrState sets the state from code and tells the
 * OnCheckedChangeListener when the state changes.
 */
public class MyToggleButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }

    public interface OnToggleClickListener {
        void onToggleClick(View v);
    }

    private boolean currState;
    private OnCheckedChangeListener onCheckedChangeListener;
    private OnToggleClickListener onToggleClickListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public MyToggleButton(Context context) {
        this(context, null);
    }

    public MyToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public boolean isChecked() {
        return currState;
    }

    public boolean getCurrState() {
        return currState;
    }

    public void setCurrState(boolean state) {
        // Setting the current value again does nothing: no redraw and no callback.
        if (state == currState) return;
        currState = state;
        invalidate();
        if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(state);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    /**
     * This overload takes the toggle's own interface; View.setOnClickListener still exists
     * alongside it, and its listener runs from super.performClick.
     */
    public void setOnClickListener(OnToggleClickListener listener) {
        this.onToggleClickListener = listener;
    }

    @Override
    public boolean performClick() {
        // super.performClick runs before the flip, so a plain View.OnClickListener still sees the
        // old state.
        super.performClick();
        currState = !currState;
        invalidate();
        if (onToggleClickListener != null) {
            onToggleClickListener.onToggleClick(this);
        } else if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(currState);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch returns false and ignores the touch.
        if (!isEnabled()) return false;
        // The state flips on finger lift wherever the finger is then; down and move events are
        // consumed with no effect.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Defaults to 50 x 28 dp; resolveSize keeps an exact size and caps the default at an
        // AT_MOST size.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(currState ? Color.parseColor("#4CD964") : Color.parseColor("#D8D8D8"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The corner radius r = h / 2 rounds the ends, and the knob sits at one end: w 100 and h
        // 56 give r 28, so the centre is at 72 when on and 28 when off, with radius r less 2 dp.
        float cx = currState ? w - r : r;
        canvas.drawCircle(cx, r, r - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
