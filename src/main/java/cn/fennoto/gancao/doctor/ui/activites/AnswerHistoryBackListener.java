/*
 * Click handler that finishes the AnswerHistoryActivity it was built with.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of AnswerHistoryActivity: closes the list.
 */
public class AnswerHistoryBackListener implements View.OnClickListener {
    private final AnswerHistoryActivity activity;

    public AnswerHistoryBackListener(AnswerHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No result is set, so a caller started for a result receives RESULT_CANCELED.
        activity.finish();
    }
}
