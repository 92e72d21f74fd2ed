/*
 * Turns a list of questions into rows the user reorders by long-press and drag. A long press hides
 * the pressed row and draws a translucent, outlined snapshot of it over the list. The touch
 * handler then moves that snapshot with the finger. When the snapshot's top passes the top of the
 * row above or below, the two entries of the adapter's question list are swapped in place and the
 * adapter is notified. Releasing animates the snapshot back onto the row before showing it again.
 * The touch handler, the scroll listener and the swap and end routines all share the drag state
 * fields.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.fennoto.gancao.doctor.models.entity.Question_list;
import cn.fennoto.gancao.doctor.ui.adapter.InquiryDetailAdapter;

import java.util.List;

/**
 * 拖拽ListView
 */
public class SwapListView extends ListView {
    /**
     * Snapshot of the dragged row, drawn over the children in dispatchDraw; null when no drag is
     * showing.
     */
    private BitmapDrawable hoverDrawable;
    /**
     * Set only through setAdapter; the id lookups and the swap notifications go through it.
     */
    private InquiryDetailAdapter adapter;
    /**
     * Same list object the adapter returns from getQuestions, so swapping entries here reorders
     * what the adapter shows.
     */
    private List<Question_list> questions;
    /**
     * Where the dragged row sat when the drag began; the hover position is measured from its top.
     */
    private Rect originalBounds;
    private Rect hoverBounds;
    /**
     * Adapter ids of the dragged row and its current neighbours; set to invalidIndex once the
     * release animation ends.
     */
    private long dragItemId;
    private long aboveItemId;
    private long belowItemId;
    /**
     * touchDownY is the reference Y for the current leg of the drag and is moved to the finger
     * after each swap.
     */
    private int touchY;
    private int touchDownY;
    /**
     * Accumulated finger travel from earlier legs, added so the snapshot does not jump when
     * touchDownY is reset.
     */
    private int dragOffset;
    /**
     * Used both as the "no pointer" value and as the "no item" id.
     */
    private final int invalidIndex = -1;
    private int activePointerId = -1;
    private boolean dragging = false;
    private boolean autoScrolling = false;
    private final int animDuration = 150;
    /**
     * Multiplied by screen density in init.
     */
    private int scrollSpeed = 2;

    /**
     * Linearly interpolates each edge separately; with fraction 0.5, a top going from 100 to 300
     * gives 200.
     */
    private static final TypeEvaluator<Rect> boundsEvaluator = new TypeEvaluator<Rect>() {
        public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
            return new Rect(interpolate(fraction, startValue.left, endValue.left),
                            interpolate(fraction, startValue.top, endValue.top),
                            interpolate(fraction, startValue.right, endValue.right),
                            interpolate(fraction, startValue.bottom, endValue.bottom));
        }

        public int interpolate(float fraction, int start, int end) {
            return (int) (start + fraction * (end - start));
        }
    };

    public SwapListView(Context context) {
        super(context);
        init(context);
    }

    public SwapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwapListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOnScrollListener(new ScrollListener());
        setOnItemLongClickListener(new LongClickListener());
        // The compound assignment truncates to int, for example 2 at density 1.5 gives 3 and at
        // density 3 gives 6.
        scrollSpeed *= context.getResources().getDisplayMetrics().density;
    }

    /**
     * 拖动事件开始
     *
     * @param position 拖动的Item
     */
    public void startDrag(int position) {
        // Hides the real row and shows its snapshot in its place. Requires position to be on
        // screen, since getChildForPosition returns null otherwise.
        dragOffset = 0;
        View view = getChildForPosition(position);
        view.setVisibility(View.INVISIBLE);
        hoverDrawable = createHoverDrawable(view);
        dragItemId = getAdapter().getItemId(position);
        updateNeighbors(dragItemId);
        dragging = true;
    }

    /**
     * 拖动事件开始
     *
     * @param position 拖动的Item
     */
    public void beginDrag(int position) {
        // Same steps as startDrag and as the long-click listener.
        dragOffset = 0;
        View view = getChildForPosition(position);
        view.setVisibility(View.INVISIBLE);
        hoverDrawable = createHoverDrawable(view);
        dragItemId = getAdapter().getItemId(position);
        updateNeighbors(dragItemId);
        dragging = true;
    }

    /**
     * 获取当前View
     *
     * @param position position
     * @return 当前的View
     */
    public View getChildForPosition(int position) {
        final int firstPosition = getFirstVisiblePosition();
        // Maps an adapter position to a child index by subtracting the first visible position, so
        // only on-screen positions yield a view.
        return getChildAt(position - firstPosition);
    }

    /**
     * 根据Item的ID获取View
     *
     * @param itemId item的ID
     * @return View
     */
    public View getViewForItemId(long itemId) {
        final int firstPosition = getFirstVisiblePosition();
        // Only attached children are scanned, so an item scrolled off screen gives null.
        for (int i = 0; i < getChildCount(); i++) {
            final View item = getChildAt(i);
            final int position = firstPosition + i;
            if (adapter.getItemId(position) == itemId) {
                return item;
            }
        }
        return null;
    }

    /**
     * 查找Item的位置
     *
     * @param itemId item的ID
     * @return int 获取到的位置
     */
    public int getPositionForItemId(long itemId) {
        final View item = getViewForItemId(itemId);
        if (item == null) {
            // -1 also means the item is not currently visible.
            return -1;
        } else {
            return getPositionForView(item);
        }
    }


    /**
     * 更新相邻Item的ID
     *
     * @param currentItemId 当前拖动的ID
     */
    private void updateNeighbors(long currentItemId) {
        final int itemPosition = getPositionForItemId(currentItemId);
        // Stores the ids of the adapter positions directly before and after the dragged item;
        // swapIfNeeded compares against these rows.
        aboveItemId = adapter.getItemId(itemPosition - 1);
        belowItemId = adapter.getItemId(itemPosition + 1);
    }

    /**
     * 拖动时创建的影子
     *
     * @param view 当前拖动的View
     * @return BitmapDrawable
     */
    private BitmapDrawable createHoverDrawable(View view) {
        final int l = view.getLeft();
        final int t = view.getTop();
        final int r = l + view.getMeasuredWidth();
        final int b = t + view.getMeasuredHeight();

        // Renders the row as it currently looks into an off-screen bitmap.
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Outlines the snapshot with a 12-pixel stroke; the stroke is centred on the bitmap edge,
        // so about half of it is clipped.
        paint.setStrokeWidth(12.0F);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF1F8C03);
        canvas.drawRect(rect, paint);
        final BitmapDrawable hoverDrawable = new BitmapDrawable(this.getResources(), bitmap);

        // The snapshot starts exactly over the row's on-screen rectangle.
        originalBounds = new Rect(l, t, r, b);
        hoverBounds = new Rect(originalBounds);

        hoverDrawable.setBounds(hoverBounds);
        // Alpha 120 of 255 makes the snapshot partly see-through.
        hoverDrawable.setAlpha(120);
        return hoverDrawable;
    }

    /**
     * 监听各种滑动或触摸事件
     *
     * @param event MotionEvent
     * @return boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                final int downPointerIndex = MotionEventCompat.getActionIndex(event);
                // Only the pointer that went down first is tracked; its Y is the base for hover
                // movement.
                activePointerId = MotionEventCompat.getPointerId(event, downPointerIndex);
                if (activePointerId == invalidIndex) {
                    break;
                }
                touchDownY = (int) MotionEventCompat.getY(event, downPointerIndex);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerId1 = MotionEventCompat.getPointerId(event, MotionEventCompat.getActionIndex(event));
                // Lifting a second finger ends the drag only when it is the tracked one.
                if (pointerId1 == activePointerId) {
                    endDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    break;
                }
                final int activeIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
                if (activeIndex == -1) {
                    break;
                }
                touchY = (int) MotionEventCompat.getY(event, activeIndex);
                // Hover top = original top + finger travel + earlier offset; with original top
                // 200, touchDownY 250, touchY 300 and dragOffset 0 it is 250.
                int topY = touchY - touchDownY;
                hoverBounds.offsetTo(hoverBounds.left, originalBounds.top + topY + dragOffset);
                hoverDrawable.setBounds(hoverBounds);
                swapIfNeeded();
                // Reset before the check so the flag reflects only this move's edge test.
                autoScrolling = false;
                autoScrolling = autoScrollIfNeeded();
                invalidate();
                // Returning false skips super, so the list does not scroll by itself while a row
                // is being dragged.
                return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Only an InquiryDetailAdapter is accepted; any other adapter throws ClassCastException
        // here.
        this.adapter = (InquiryDetailAdapter) adapter;
        this.questions = this.adapter.getQuestions();
    }

    /**
     * 交换位置
     */
    private void swapIfNeeded() {
        // Null until a first drag has created the snapshot.
        if (originalBounds == null) {
            return;
        }

        final int topY = touchY - touchDownY;
        final int hoverOffsetY = originalBounds.top + dragOffset + topY;
        final View belowView = getViewForItemId(belowItemId);
        final View mobileView = getViewForItemId(dragItemId);
        final View aboveView = getViewForItemId(aboveItemId);
        // A swap triggers once the hover's top passes the top of the neighbour row below, or rises
        // above the top of the neighbour row above.
        final boolean isBelow = (belowView != null) && (hoverOffsetY > belowView.getTop());
        final boolean isAbove = (aboveView != null) && (hoverOffsetY < aboveView.getTop());

        if (isBelow || isAbove) {
            final long switchItemId = isBelow ? belowItemId : aboveItemId;
            final View switchView = isBelow ? belowView : aboveView;
            final int originalItem = getPositionForView(mobileView);

            swapItems(originalItem, getPositionForView(switchView));
            // After rebinding, the dragged item's data moves into the neighbour's slot, so that
            // slot is hidden and the old slot, now showing the neighbour, is made visible again.
            switchView.setVisibility(View.INVISIBLE);
            mobileView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            // Starts a new leg at the current finger position; adding topY to dragOffset keeps the
            // hover still. Example: 250 above, then touchY 310 gives topY 10 and dragOffset 50, so
            // the top is 260.
            touchDownY = touchY;
            updateNeighbors(dragItemId);

            dragOffset += topY;

            // Id lookup through the adapter after the swap finds the child now holding the
            // neighbour. Translating it by the gap to its old row and animating back to 0 slides
            // it into place.
            final View switchViewStartPos = getViewForItemId(switchItemId);
            int deltaY = switchView.getTop() - switchViewStartPos.getTop();
            switchViewStartPos.setTranslationY(deltaY);

            ObjectAnimator animator = ObjectAnimator.ofFloat(switchViewStartPos, "translationY", 0.0F);
            // 150 ms slide.
            animator.setDuration(animDuration);
            animator.start();

        }
    }

    /**
     * 交换集合中的位置
     *
     * @param oldPosition 旧的位置
     * @param newPosition 新的位置
     */

    private void swapItems(int oldPosition, int newPosition) {
        // Swaps the two entries in place; both positions come from visible rows.
        Question_list item = questions.get(oldPosition);
        questions.set(oldPosition, questions.get(newPosition));
        questions.set(newPosition, item);
    }

    /**
     * 拖动结束时调用
     */
    private void endDrag() {
        final View mobileView = getViewForItemId(dragItemId);
        if (dragging) {
            dragging = false;
            autoScrolling = false;
            activePointerId = -1;
            // Target is the dragged row's current slot, so the snapshot settles onto it.
            hoverBounds.offsetTo(originalBounds.left, mobileView.getTop());

            // 位置还原动画
            ObjectAnimator hoverViewAnimator = ObjectAnimator.ofObject(hoverDrawable, "bounds", boundsEvaluator, hoverBounds);
            hoverViewAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // The drawable is painted in dispatchDraw, so each frame needs a redraw.
                    invalidate();
                }
            });

            hoverViewAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Touch is turned off during the settle animation so a new drag cannot start
                    // midway.
                    setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the ids and the drawable ends the drag visually; the row is shown
                    // only once the snapshot has landed.
                    aboveItemId = invalidIndex;
                    dragItemId = invalidIndex;
                    belowItemId = invalidIndex;
                    mobileView.setVisibility(VISIBLE);
                    hoverDrawable = null;
                    setEnabled(true);
                    invalidate();
                }
            });

            hoverViewAnimator.start();
        } else {
            // A release without an active drag still resets the pointer and flags.
            cancelDrag();
        }
    }

    /**
     * 自动滚动
     *
     * @return boolean
     */
    private boolean autoScrollIfNeeded() {
        final int height = getHeight();
        // Scrolls 4 pixels up when the snapshot's top leaves the top edge, or 4 down when its
        // bottom passes the list height; the duration is 0.
        if (hoverBounds.top < 0) {
            smoothScrollBy(-4, 0);
            return true;
        } else if (hoverBounds.top + hoverBounds.height() > height) {
            smoothScrollBy(4, 0);
            return true;
        }
        return false;
    }

    private void cancelDrag() {
        if (dragging) {
            // Shows the row at once, with no settle animation.
            getViewForItemId(dragItemId).setVisibility(View.VISIBLE);
            hoverDrawable = null;
            invalidate();
        }
        dragging = false;
        autoScrolling = false;
        activePointerId = -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the snapshot sits on top of every row.
        if (hoverDrawable != null) {
            hoverDrawable.draw(canvas);
        }
    }

    private class LongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Starts a drag on long press; returning true consumes the press so no click follows.
            dragOffset = 0;
            View review = getChildForPosition(position);
            review.setVisibility(View.INVISIBLE);
            hoverDrawable = createHoverDrawable(review);
            dragItemId = getAdapter().getItemId(position);
            updateNeighbors(dragItemId);
            dragging = true;
            return true;
        }
    }

    private class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Keeps scrolling while the snapshot stays past an edge.
            if (dragging && autoScrolling) {
                autoScrolling = autoScrollIfNeeded();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Scrolling moves rows under a still snapshot, so swaps and neighbours are rechecked
            // here as well as on touch moves.
            if (dragging) {
                swapIfNeeded();
                updateNeighbors(dragItemId);
            }
        }
    }
}
