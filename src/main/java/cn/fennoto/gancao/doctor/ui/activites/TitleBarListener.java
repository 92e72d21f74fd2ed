package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

/**
 * Toolbar back button of SearchActivity: closes the search.
 */
public class TitleBarListener implements View.OnClickListener {
    private final SearchActivity activity;

    public TitleBarListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
