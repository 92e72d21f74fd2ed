/*
 * Closes the entry screen when its toolbar back button is tapped, by calling finish on the
 * activity it holds.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar back button of EntryActivity: closes the screen.
 */
public class EntryBackListener implements View.OnClickListener {
    private final Activity activity;

    public EntryBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
