package cn.fennoto.gancao.doctor.ui.communityservice;

import cn.fennoto.gancao.doctor.ui.widgets.SideBar;

/**
 * Touching a letter of the side bar scrolls the list to the first prescription under it; nothing
 * happens before the list is loaded or when no title starts with that letter.
 */
public class SideBarTouchListener implements SideBar.OnTouchingLetterChangedListener {
    private final CommunityAllHerbsActivity activity;

    public SideBarTouchListener(CommunityAllHerbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        if (letter != null && activity.adapter != null) {
            int position = activity.adapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                activity.herbListView.setSelection(position);
            }
        }
    }
}
