/*
 * Custom view that fills a triangle spanning its whole width and height, pointing left, up, right
 * or down. Direction and color come from XML attributes or the setters, with defaults when no
 * attributes are given. The path is built lazily in onDraw from the current size and then cached.
 * Size, color and direction changes drop the cache so the next draw rebuilds it.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import cn.fennoto.gancao.doctor.AppAttr;

public class TriangleView extends View {
    private static final Direction DEFAULT_DIRECTION = Direction.LEFT;
    private static final int DEFAULT_COLOR = 0xFF757575;
    private Paint paint;
    private Direction direction;
    private Path path;

    private int color;

    /**
     * Every constructor ends in readAttributes, so paint, direction and color are set before the
     * first draw.
     */
    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppAttr.StyleableAttrs.TriangleView);
            // index 1: direction, index 0: color
            switch (typedArray.getInt(1, 0)) {
                // Values 0, 1 and 2 give LEFT, UP and RIGHT, and any other value gives DOWN; an
                // absent attribute reads as 0, so LEFT.
                case 0:
                    this.direction = Direction.LEFT;
                    break;
                case 1:
                    this.direction = Direction.UP;
                    break;
                case 2:
                    this.direction = Direction.RIGHT;
                    break;
                default:
                    this.direction = Direction.DOWN;
                    break;
            }
            // DEFAULT_COLOR is used when the color attribute is absent.
            color = typedArray.getColor(0, DEFAULT_COLOR);
            // The TypedArray is recycled once read, and its values are not used after this.
            typedArray.recycle();
        } else {
            this.direction = DEFAULT_DIRECTION;
            color = DEFAULT_COLOR;
        }

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    public void setColor(int color) {
        // An unchanged color is skipped without a redraw.
        if (this.color != color) {
            this.color = color;
            if (paint != null)
                paint.setColor(color);
            path = null;
            invalidate();
        }
    }


    public void setDirection(Direction direction) {
        // Unlike setColor, this calls invalidate even when the direction is unchanged.
        if (direction != this.direction) {
            this.direction = direction;
            path = null;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cached path uses getWidth and getHeight, so a new size needs a new path.
        path = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path tri = getTrianglePath();
        canvas.drawPath(tri, paint);
    }

    private Path getTrianglePath() {
        // The path is built from the current size and cleared on resize, color or direction
        // change. For w=20, h=10 pointing LEFT: (20,0), (20,10), apex (0,5).
        if (path == null) {
            path = new Path();
            int w = getWidth();
            int h = getHeight();
            Point p1, p2, p3;

            // Two points lie on one edge and the apex sits mid-way along the opposite edge; for
            // DOWN with w=20, h=11 the points are (0,0), (20,0) and apex (10,11), while LEFT with
            // h=11 rounds the apex down to y=5.
            switch (direction) {
                case LEFT:
                    p1 = new Point(w, 0);
                    p2 = new Point(w, h);
                    p3 = new Point(0, h / 2);
                    break;
                case UP:
                    p1 = new Point(0, h);
                    p2 = new Point(w, h);
                    p3 = new Point(w / 2, 0);
                    break;
                case RIGHT:
                    p1 = new Point(0, 0);
                    p2 = new Point(0, h);
                    p3 = new Point(w, h / 2);
                    break;
                default:    // DOWN as default
                    p1 = new Point(0, 0);
                    p2 = new Point(w, 0);
                    p3 = new Point(w / 2, h);
                    break;
            }

            // The path is not closed, but FILL style fills it as if it were closed back to p1.
            path.moveTo(p1.x, p1.y);
            path.lineTo(p2.x, p2.y);
            path.lineTo(p3.x, p3.y);
        }
        return path;
    }

    /**
     * Declaration order matches the attribute values 0 to 3 as mapped in readAttributes.
     */
    public enum Direction {
        LEFT, UP, RIGHT, DOWN;
    }
}
