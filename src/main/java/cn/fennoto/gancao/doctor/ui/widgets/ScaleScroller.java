/*
 * Scroller that scales every startScroll duration by a settable factor and leaves distances
 * unchanged; a factor of 2 turns a 250 ms scroll into 500 ms.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaleScroller extends Scroller{
    private double scaleFactor = 1;

    public ScaleScroller(Context context) {
        super(context);
    }

    public ScaleScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is truncated to int, so 250 times 0.333 gives 83.
        super.startScroll(startX, startY, dx, dy, (int) (duration*scaleFactor));
    }
}
