/*
 * A progress dialog that replaces its content with a custom layout: a frame animation above a text
 * hint. The constructor stores the hint and an animation resource id. onCreate must look up the
 * views in initViews before startAnimation, which uses both of them.
 */
package cn.fennoto.gancao.doctor.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

public class LoadingDialog extends ProgressDialog {
    private Context context;
    private String hint;
    private AnimationDrawable animationDrawable;
    private int index = 0;
    private String message;
    private int backgroundResId;
    private TextView textView;
    private ImageView imageView;

    public LoadingDialog(Context context, String hint, int backgroundResId) {
        super(context);
        this.context = context;
        this.message = hint;
        this.backgroundResId = backgroundResId;
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        startAnimation();
    }

    private void initViews() {
        setContentView(R.layout.progress_dialog);
        textView = (TextView) findViewById(R.id.loadingTv);
        imageView = (ImageView) findViewById(R.id.loadingIv);
    }

    private void startAnimation() {
        imageView.setBackgroundResource(backgroundResId);
        // The resource must be an animation-list drawable, or this cast throws ClassCastException.
        animationDrawable = (AnimationDrawable) imageView.getBackground();
        // Starting is posted to the view's queue so it runs after onCreate has returned.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                animationDrawable.start();
            }
        });
        textView.setText(message);
    }
}
