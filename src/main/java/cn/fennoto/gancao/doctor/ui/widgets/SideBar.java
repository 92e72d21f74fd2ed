/*
 * Splits the inner height into equal cells, one per entry of LETTERS, and maps a touch's y
 * position to a cell. Drawing and touch handling share chosen: onTouchEvent sets it and calls
 * invalidate, and onDraw paints that letter in the highlight colour. Lifting or cancelling the
 * finger resets chosen to -1 and hides the text view. The listener fires only when the finger
 * enters a different cell, not on every move event.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index bar (A-Z and #) beside a sorted list. Touching a letter tells the listener and
 * shows the letter in the text view set by setTextView while the finger is down.
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * Index into LETTERS of the highlighted letter, or -1 while no finger is down.
     */
    private int chosen = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12 sp in pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Float division keeps every cell the same size: 540 px of inner height gives 20 px per
        // letter for the 27 letters.
        float cell = height / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline
            // until the glyph sits in the middle of cell i.
            float y = getPaddingTop() + cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: inner height 540, top padding 10, y 115 gives 105 / 540 * 27 = 5.25, so index 5
        // ("F"). The cast truncates toward zero, so a point less than one cell above the inner
        // area still gives 0. A height of zero or less yields -1, which the range check below
        // ignores.
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                if (textView != null) textView.setVisibility(View.INVISIBLE);
                invalidate();
                break;
            default:
                // The range check drops touches below the last cell. Comparing with chosen stops
                // the listener and the text view from being updated again while the finger stays
                // in one cell.
                if (index != chosen && index >= 0 && index < LETTERS.length) {
                    chosen = index;
                    if (listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every action, ACTION_DOWN included, keeps the gesture, so the
        // following move, up and cancel events reach this method.
        return true;
    }
}
