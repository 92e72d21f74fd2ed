package cn.fennoto.gancao.doctor.ui.medicine_revision.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 圆形的view
 */
public class CircleView extends View {

    private int radius;// 半径
    private String color;// 颜色值
    private Paint paint;
    private String text = "";
    private Context context;
    private String tempColor = "";

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("devuser", "onDraw********************************");
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // The circle fills the smaller half of the view's size. The text is drawn at the view's
        // center.
        radius = Math.min(centerX, centerY);
        // color is set only in setText; nothing is drawn before setText has been called.
        if (TextUtils.isEmpty(color)) return;
        paint.setColor(Color.parseColor(color));// 圆形颜色
        canvas.drawCircle(centerX, centerY, radius, paint);// 画圆
        paint.setColor(Color.WHITE);
        paint.setTextSize(UIUtil.dip2px(context, 16));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Shifts the baseline by half of (top + bottom), which centers the glyphs vertically
        // around y = centerY.
        canvas.drawText(text, 0, text.length(), centerX, centerY + Math.abs(fontMetrics.top + fontMetrics.bottom) / 2, paint);
    }

    public void setText(String txt) {
        Log.d("devuser", "setText********************************");
        // Only the first character is shown: "张三" shows as "张", and null or empty text shows
        // nothing.
        if (!TextUtils.isEmpty(txt)) {
            if (txt.length() > 1) {
                text = txt.substring(0, 1);
            } else {
                text = txt;
            }
        } else {
            text = "";
        }
        Log.d("devuser", "tempColor*************" + tempColor);
        String randomColor = getRandomColor();
        this.color = randomColor;
        // A redraw is requested on every call, so the new color and text are shown.
        Log.d("devuser", "invalidate*************");
        invalidate();
        Log.d("devuser", "randomColor*************" + randomColor);
        tempColor = randomColor;
    }

    public String getRandomColor() {
        List<String> list = new ArrayList<>();
        list.add("#C39999");
        list.add("#D8A878");
        list.add("#789090");
        list.add("#D27E69");
        list.add("#906060");
        list.add("#6A97A8");
        list.add("#A8B4C0");

        double random = Math.random();       // [0, 1)
        // random is in [0, 1), so the index is 0 to 6 for the seven colors, and the picks are
        // evenly spread.
        int index = (int) (random * list.size());    //[0, list.size())
        return list.get(index);
    }
}
