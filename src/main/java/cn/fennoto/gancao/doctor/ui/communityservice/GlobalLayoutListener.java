package cn.fennoto.gancao.doctor.ui.communityservice;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * While the soft keyboard covers part of CommunityHerbsActivity, the name row (titleLayout) is
 * hidden to leave room for the herb list.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final CommunityHerbsActivity activity;

    public GlobalLayoutListener(CommunityHerbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int rootHeight = activity.rootLayout.getRootView().getHeight();
        Rect rect = new Rect();
        activity.rootLayout.getWindowVisibleDisplayFrame(rect);
        activity.titleLayout.setVisibility(rootHeight - rect.height() > 200 ? View.GONE : View.VISIBLE);
    }
}
