package cn.fennoto.gancao.doctor.ui.communityservice;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each edit of the herb box of CommunityHerbsActivity searches herbs by the trimmed text; a blank
 * box sends nothing.
 */
public class HerbsSearchWatcher implements TextWatcher {
    private final CommunityHerbsActivity activity;

    public HerbsSearchWatcher(CommunityHerbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        if (!"".equals(text)) {
            activity.commonPresenter.searchHerbs(text);
        }
    }
}
