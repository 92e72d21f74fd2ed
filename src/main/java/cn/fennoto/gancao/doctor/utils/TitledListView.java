/*
 * Paints a light grey band with a title across the top of the list after the rows are drawn, so
 * the band stays put while rows scroll beneath it; callers pass the title through
 * updateTitlePosition, and a null or empty title leaves the list bare.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that keeps the title of the section at its top drawn over the list.
 */
public class TitledListView extends ListView {
    private final Paint bandPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String title;

    public TitledListView(Context context) {
        this(context, null);
    }

    public TitledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        bandPaint.setColor(Color.rgb(0xF2, 0xF2, 0xF2));
        textPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        // 14 dp in pixels: at density 2.0 the text size is 28 px.
        textPaint.setTextSize(14 * density);
    }

    /**
     * Only stores the title and asks for a redraw; the band appears in the next dispatchDraw.
     */
    public void updateTitlePosition(String title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows first, so the band is painted over them rather than under them.
        super.dispatchDraw(canvas);
        if (title == null || title.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float height = 32 * density;
        canvas.drawRect(0, 0, getWidth(), height, bandPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Baseline that centres the glyphs in the band: ascent is negative, so with height 64,
        // ascent -26 and descent 7 it is (64 + 26 - 7) / 2 = 41.5; the text starts 15 dp from the
        // left edge.
        canvas.drawText(title, 15 * density, (height - fm.ascent - fm.descent) / 2, textPaint);
    }
}
