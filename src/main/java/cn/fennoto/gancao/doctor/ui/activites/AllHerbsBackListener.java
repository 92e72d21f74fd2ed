/*
 * Click handler that finishes the AllHerbsActivity it was built with.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of AllHerbsActivity: closes the screen.
 */
public class AllHerbsBackListener implements View.OnClickListener {
    private final AllHerbsActivity activity;

    public AllHerbsBackListener(AllHerbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closing without setResult leaves the caller with RESULT_CANCELED.
        activity.finish();
    }
}
