/*
 * Opens one question photo full screen, using the index fixed when the listener was built.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import cn.fennoto.gancao.doctor.App;

/**
 * A tap on a question's photo opens it full screen.
 */
public class PhotoClickListener implements View.OnClickListener {
    private final CommunitySpeedDetailActivity activity;
    /**
     * Position in activity.photos; it must still be in range when the tap arrives, or get throws.
     */
    private final int index;

    public PhotoClickListener(CommunitySpeedDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The full address is App.uploadUrl joined directly to the stored path.
        activity.openPhotoPager(index, App.uploadUrl + activity.photos.get(index));
    }
}
