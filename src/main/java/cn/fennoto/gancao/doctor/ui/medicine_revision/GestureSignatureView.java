/*
 * Collects every finger stroke into one Path. A touch-down starts a new sub-path at the finger,
 * each move extends it with a straight segment, and onDraw strokes the whole path with one
 * round-capped black paint. The touched flag rises on the first touch after creation or clear, and
 * save checks it. clear empties the path, lowers the flag and tells the SignTouchListener, which
 * hears onSignStart once per signature.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A pad the doctor signs on with a finger. The strokes are kept in one path; save writes them as
 * a PNG on a white ground, or returns null when nothing was drawn.
 */
public class GestureSignatureView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * This is false until the first touch-down and again after each clear; onSignStart fires only
     * when it changes from false to true.
     */
    private boolean touched = false;
    private SignTouchListener signTouchListener;

    public GestureSignatureView(Context context) {
        this(context, null);
    }

    public GestureSignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // moveTo starts a separate stroke, so lifting the finger and touching again does
                // not join the two strokes with a line.
                path.moveTo(event.getX(), event.getY());
                if (!touched) {
                    touched = true;
                    if (signTouchListener != null) {
                        signTouchListener.onSignStart();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the view keeps receiving the moves and the up that
        // follow the down.
        return true;
    }

    public void clear() {
        path.reset();
        touched = false;
        invalidate();
        if (signTouchListener != null) {
            signTouchListener.onSignClear();
        }
    }

    public boolean getTouched() {
        return touched;
    }

    public File save(String filePath) throws IOException {
        if (!touched) {
            return null;
        }
        // The width and height are at least 1, so a view that has not been laid out yet still
        // yields a 1x1 bitmap rather than failing in createBitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first because a new ARGB_8888 bitmap starts out transparent.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        File file = new File(filePath);
        // Missing parent folders are created before the file is opened.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // An error while opening or writing the file propagates as IOException, and the finally
        // block closes the stream either way.
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    public void setSignTouchListener(SignTouchListener signTouchListener) {
        this.signTouchListener = signTouchListener;
    }

    public interface SignTouchListener {
        void onSignStart();

        void onSignClear();
    }
}
