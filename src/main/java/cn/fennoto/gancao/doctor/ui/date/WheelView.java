/*
 * Draws a wrap-around vertical list of strings, with the selected item in the middle third and one
 * neighbour above and one below, and reports the item that ends up centred. Dragging changes a
 * pixel offset and steps the index each time the offset passes half an item height. On release, a
 * Timer ticks every 10 ms and, through a Handler on the view's thread, eases the offset back to
 * zero before notifying the OnSelectListener once. The background is replaced by a drawable that
 * paints the separator lines and the outer bands.
 */
package cn.fennoto.gancao.doctor.ui.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.fennoto.gancao.doctor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚轮选择控件
 */
public class WheelView extends View {
    public static final String TAG = "WheelView";
    private int itemCount;//所有项目
    public static final float MIN_SPEED = 2;
    private Context context;
    private float lastTouchY;
    private int currentIndex;
    private float centerX;
    private float centerY;
    private Paint itemPaint;
    private Paint selectedPaint;
    private Paint linePaint;
    private OnSelectListener listener;
    /**
     * Pixel shift of all drawn items from their resting places. onTouchMove keeps it near half an
     * item height or less, and the handler eases it to zero after release.
     */
    private float offset = 0;
    private boolean measured = false;
    public static final int VISIBLE_RADIUS = 1;
    /**
     * Starts at 50 and changes to a third of the view height only when the background draws, so
     * touches before the first draw use 50.
     */
    private int itemHeight = 50;
    private List<String> items;
    private Timer timer;
    private ScrollTask scrollTask;
    /**
     * Runs once per ScrollTask tick. Each tick moves offset 2 px toward zero. Once offset is under
     * 2 px, it snaps to zero, the timer stops and the listener is notified. scrollTask is cleared
     * before notifying, so ticks already queued find it null and report nothing more. Starting
     * from -20, this takes ten moving ticks plus one final tick.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (Math.abs(offset) < MIN_SPEED) {
                offset = 0;
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                //这里可以自定义一个滑动速度，
                offset -= offset / Math.abs(offset) * MIN_SPEED;
            }
            invalidate();
        }
    };

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(int position, String item);
    }

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Loads the items WheelItems gives for the style, then clamps the index to the new size.
     */
    public void setWheelStyle(int style) {
       items = WheelItems.getItems(context,style);
        if (items != null) {
            itemCount = items.size();
            clampIndex();
            invalidate();
        } else {
            Log.i(TAG, "item is null");
        }
    }
    /**
     * Replaces the items without a separate redraw. clampIndex redraws when the kept index is
     * valid.
     */
    public void setWheelItemList(List<String> list){
        items = list;
        if (items != null) {
            itemCount = items.size();
            clampIndex();
        } else {
            Log.i(TAG, "item is null");
        }
    }

    /**
     * Pulls the index into 0..itemCount-1; for example, 30 with 28 items becomes 27. An empty list
     * leaves the index at -1 and only logs, and drawItems then draws nothing.
     */
    private void clampIndex() {
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        while (currentIndex >= itemCount) {
            currentIndex--;
        }
        if (currentIndex >= 0 && currentIndex < itemCount) {
            invalidate();
        } else {
            Log.i(TAG, "current item is invalid");
        }
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setCurrentItem(int position) {
        this.currentIndex = position;
        clampIndex();
    }

    public int getCurrentItem() {
        return currentIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        centerX = (float) (getMeasuredWidth() / 2.0);
        centerY = (float) (height / 2.0);
        measured = true;
        invalidate();
    }

    private void init(Context context) {
        this.context = context;
        timer = null;
        items = new ArrayList<String>();

        itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setStyle(Paint.Style.FILL);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setColor(getResources().getColor(R.color.wheel_unselect_text));
        itemPaint.setTextSize(DensityUtils.spToPx(context,18));

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(getResources().getColor(R.color.main_color2));
        selectedPaint.setTextSize(DensityUtils.spToPx(context,22));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(getResources().getColor(R.color.wheel_unselect_text));
        // Passing null still installs the custom drawable, because the override below ignores its
        // argument.
        setBackground(null);//替换为自绘背景
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
            drawItems(canvas);
        }
    }

    private void drawItems(Canvas canvas) {
        if (!items.isEmpty()) {
            drawSelectedItem(canvas);
            // With VISIBLE_RADIUS 1, each loop draws one neighbour: sign -1 is above the centre
            // and +1 is below.
            for (int i = 1; i < 1 + VISIBLE_RADIUS; i++) {
                drawItem(canvas, i, -1);
            }
            for (int i = 1; i < 1 + VISIBLE_RADIUS; i++) {
                drawItem(canvas, i, 1);
            }
        }
    }

    private void drawSelectedItem(Canvas canvas) {
        float y = centerY + offset;
        Paint.FontMetricsInt fmi = selectedPaint.getFontMetricsInt();
        // top is negative and bottom positive, so subtracting their mean centres the glyph box on
        // y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(currentIndex), centerX, baseline, selectedPaint);
    }

    private void drawItem(Canvas canvas, int i, int sign) {
        // Neighbour indexes wrap around, so the item above index 0 is the last one.
        int index = currentIndex + sign * i;
        if (index >= itemCount) {
            index -= itemCount;
        }
        if (index < 0) {
            index += itemCount;
        }
        String item = items.get(index);
        // The integer third of the height is the spacing. The sign terms shift both neighbours by
        // +offset: with height 150 and offset 10, they land at 35 and 135 around a centre of 85.
        float y = getHeight() / 3 * i;
        y = y + sign * offset;
        y = centerY + sign * y;
        Paint.FontMetricsInt fmi = itemPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(item, centerX, baseline, itemPaint);
    }

    //忽略传入的背景，改为绘制选中区域的上下分隔线及上下两块遮罩
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                // The band height matches drawItem's spacing. The lines mark the edges of the
                // middle band, and the outer bands are filled with wheel_bg. A View draws its
                // background before onDraw, so the text appears over these fills.
                itemHeight = getHeight() / 3;
                int viewWidth = getWidth();
                linePaint.setColor(getResources().getColor(R.color.wheel_unselect_text));
                canvas.drawLine(0, itemHeight, viewWidth,
                        itemHeight, linePaint);
                canvas.drawLine(0, itemHeight * 2, viewWidth, itemHeight * 2, linePaint);
                // linePaint's colour is changed to the mask colour after the lines are drawn and
                // is set back to the line colour at the start of each draw.
                linePaint.setColor(getResources().getColor(R.color.wheel_bg));
                canvas.drawRect(new Rect(0,0,viewWidth,itemHeight), linePaint);
                canvas.drawRect(new Rect(0,itemHeight * 2,viewWidth,itemHeight * 3), linePaint);

            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return 0;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                break;
        }
        // Every event is consumed so that the move and up events of the same gesture keep
        // arriving.
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        // Stops the easing ticks so the finger takes over from the current offset. The timer is
        // kept for reuse.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void onTouchMove(MotionEvent event) {
        offset += event.getY() - lastTouchY;
        // Past half an item height, the index steps and offset loses or gains a whole item. With
        // itemHeight 50, an offset of 30 becomes -20 and the index moves back one, wrapping from 0
        // to the last item.
        if (offset > itemHeight / 2) {
            offset -= itemHeight;
            currentIndex--;
            if (currentIndex < 0) {
                currentIndex = itemCount - 1;
            }
        } else if (offset < -itemHeight / 2) {
            offset += itemHeight;
            currentIndex++;
            if (currentIndex >= itemCount) {
                currentIndex = 0;
            }
        }
        lastTouchY = event.getY();
        invalidate();
    }

    private void onTouchUp() {
        // A release with no remaining offset starts no scroll, so the listener is not notified.
        if (Math.abs(offset) < 0.0001) {
            offset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer == null) {
            timer = new Timer();
        }
        scrollTask = new ScrollTask(handler);
        // The first tick fires at once and then every 10 ms on the timer thread. ScrollTask only
        // posts to the handler, so offset changes on the view's thread.
        timer.schedule(scrollTask, 0, 10);
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onSelect(currentIndex, items.get(currentIndex));
        } else {
            Log.i(TAG, "null listener");
        }
    }

    /**
     * Forwards each timer tick to the Handler as an empty message.
     */
    class ScrollTask extends TimerTask {
        Handler handler;
        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }
}
