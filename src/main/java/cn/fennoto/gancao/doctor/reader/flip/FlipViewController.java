package cn.fennoto.gancao.doctor.reader.flip;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows one page of an Adapter at a time and turns pages: a fling to the left or upwards shows
 * the next page, to the right or downwards the previous one; setSelection jumps to a page. Each
 * page selected is reported to the ViewFlipListener (onViewFlipped, then onLayout with the laid-out
 * page view); setAdapter shows the page without reporting it.
 */
public class FlipViewController extends FrameLayout {

    public interface ViewFlipListener {
        void onViewFlipped(View view, int position);

        /** The page view at this position has been filled and laid out. */
        void onLayout(View view, int position);

        /** Turned past the last page. */
        void onNextChapter();

        /** Turned back before the first page. */
        void onPreChapter();
    }

    private Adapter adapter;
    private ViewFlipListener listener;
    private int position;
    private View pageView;
    private final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage(position, false);
        }
    };

    public FlipViewController(Context context) {
        this(context, null);
    }

    public FlipViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float v = Math.abs(velocityX) > Math.abs(velocityY) ? velocityX : velocityY;
                setSelection(v < 0 ? position + 1 : position - 1);
                return true;
            }
        });
    }

    public void setOnViewFlipListener(ViewFlipListener listener) {
        this.listener = listener;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // the page is reported once the caller selects one (a jump reads state that a report resets)
        ViewFlipListener reported = listener;
        listener = null;
        showPage(position, false);
        listener = reported;
    }

    public int getSelectedItemPosition() {
        return position;
    }

    /** Shows the page at this position, kept within the first and the last page. */
    public void setSelection(int selection) {
        showPage(selection, true);
    }

    private void showPage(int selection, boolean flipped) {
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViews();
            pageView = null;
            position = 0;
            return;
        }
        position = Math.max(0, Math.min(selection, adapter.getCount() - 1));
        View view = adapter.getView(position, pageView, this);
        if (view != pageView) {
            removeAllViews();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pageView = view;
        }
        if (listener != null) {
            if (flipped) {
                listener.onViewFlipped(view, position);
            }
            listener.onLayout(view, position);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }

    /** Pages are plain views: nothing runs while the screen is away. */
    public void onResume() {
    }

    public void onPause() {
    }
}
