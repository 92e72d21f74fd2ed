/*
 * A progress dialog whose content is a single image backed by a ClipDrawable, revealed step by
 * step. A background thread raises a shared progress counter and sends a message on each tick, and
 * the main-thread handler applies the counter as the drawable's level. The counter climbs by 100
 * every 18 ms and wraps once it passes MAX_PROGRESS, so the reveal repeats until stopAnimation
 * clears the running flag.
 */
package cn.fennoto.gancao.doctor.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import cn.fennoto.gancao.doctor.R;

public class ClipProgressDialog extends ProgressDialog {
    private Context context;
    private ClipDrawable clipDrawable;
    private int progress = 0;
    private boolean running;
    /**
     * ClipDrawable levels run from 0 to 10000, where 10000 shows the whole image.
     */
    private static final int MAX_PROGRESS = 10000;

    /**
     * Created with no looper argument, so it runs on the thread that builds the dialog; setLevel
     * is applied there instead of on the worker thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x123:
                    clipDrawable.setLevel(progress);
                    break;

                default:
                    break;
            }
        }
    };
    Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            running = true;
            while (running) {
                handler.sendEmptyMessage(0x123);
                // The wrap check comes before the increment, so the counter goes 10000, 10100,
                // then back to 100.
                progress = progress > MAX_PROGRESS ? 0 : progress;
                progress += 100;
                try {
                    Thread.sleep(18);
                } catch (InterruptedException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    };

    public ClipProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // startAnimation sets the content view and starts the worker thread; initViews has no
        // body.
        startAnimation();
        initViews();
    }

    private void startAnimation() {
        // The inflated view replaces the progress dialog's own content, so clipDrawable is the
        // image this dialog shows.
        View view = View.inflate(context, R.layout.custom_loading, null);
        setContentView(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_progress);
        clipDrawable = (ClipDrawable) imageView.getDrawable();
        new Thread(progressTask).start();
    }

    /**
     * Clearing running is what ends the worker loop; the counter reset makes a later run start
     * from an empty image.
     */
    public void stopAnimation() {
        progress = 0;
        running = false;
    }

    private void initViews() {

    }
}
