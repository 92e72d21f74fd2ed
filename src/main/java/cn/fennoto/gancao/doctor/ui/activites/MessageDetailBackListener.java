package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of {@link MessageDetailActivity}: closes the screen.
 */
public class MessageDetailBackListener implements View.OnClickListener {
    private final MessageDetailActivity activity;

    public MessageDetailBackListener(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
