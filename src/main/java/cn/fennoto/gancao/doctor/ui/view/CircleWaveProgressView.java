/*
 * Draws a circular outline and, clipped inside it, a filled wave whose baseline rises with
 * progress. setProgress runs a ValueAnimator that, on each frame, writes progress, updates the
 * optional text and redraws. onDraw turns progress into a level and, while running is true, moves
 * the wave phase and schedules the next draw 40 ms later, which keeps the wave moving. The level
 * animation and the wave motion are set separately.
 */
package cn.fennoto.gancao.doctor.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A circle filled with a moving wave up to the progress (0 to 100). setProgress animates the
 * level; while it runs the text view set by setTextViewVaule shows what the UpdateTextListener
 * makes of the current value (formatText(value, 1, 100)).
 */
public class CircleWaveProgressView extends View {

    private static final float MAX_PROGRESS = 100f;

    public interface UpdateTextListener {
        String formatText(float changedValue, float maxValue, float originValue);
    }

    private float progress;
    private boolean running;
    private float phase;
    private TextView textView;
    private UpdateTextListener updateTextListener;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    public CircleWaveProgressView(Context context) {
        this(context, null);
    }

    public CircleWaveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleWaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        circlePaint.setColor(Color.parseColor("#FF9A3C"));
        wavePaint.setColor(Color.parseColor("#FFC38A"));
    }

    public void setRunning(boolean running) {
        this.running = running;
        invalidate();
    }

    public void setTextViewVaule(TextView textView) {
        this.textView = textView;
    }

    public void setUpdateTextListener(UpdateTextListener listener) {
        this.updateTextListener = listener;
    }

    /** Animates the level from 0 to progress (0 to 100) in duration milliseconds. */
    public void setProgress(float target, int duration) {
        // The target is clamped to 0..100 (150 becomes 100, -5 becomes 0), and each call animates
        // up from 0, not from the level shown.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, Math.max(0f, Math.min(target, MAX_PROGRESS)));
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                if (textView != null && updateTextListener != null) {
                    textView.setText(updateTextListener.formatText(progress, 1f, MAX_PROGRESS));
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The full stroke width is taken off the radius so the outline, drawn centred on r, stays
        // inside the view: a 200 px view at density 2 has a 4 px stroke and r = 96.
        float r = size / 2f - circlePaint.getStrokeWidth();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        // Maps progress to a y: 0 gives cy + r (bottom of the circle) and 100 gives cy - r (top);
        // with cy 100, r 96 and progress 25 the level is 100 + 96 - 48 = 148.
        float level = cy + r - 2 * r * progress / MAX_PROGRESS;
        float amplitude = r / 12f;
        wavePath.reset();
        wavePath.moveTo(cx - r, cy + r);
        for (float x = cx - r; x <= cx + r; x += 2) {
            // (x - cx) / r * 2π runs from -2π to 2π across the diameter, so two full waves fit,
            // each r/12 high; phase shifts them sideways.
            float y = level + amplitude * (float) Math.sin((x - cx) / r * Math.PI * 2 + phase);
            wavePath.lineTo(x, y);
        }
        wavePath.lineTo(cx + r, cy + r);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        // The clip is undone before the outline is drawn, so the ring is not cut by its own
        // circle.
        canvas.restore();
        canvas.drawCircle(cx, cy, r, circlePaint);
        if (running) {
            phase += 0.15f;
            postInvalidateDelayed(40);
        }
    }
}
