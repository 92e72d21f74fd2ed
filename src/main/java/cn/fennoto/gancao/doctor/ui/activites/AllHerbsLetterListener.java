package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.ui.widgets.SideBar;

/**
 * Touching a letter of the side bar scrolls the list to the first prescription under it; nothing
 * happens before the list is loaded or when no title starts with that letter.
 */
public class AllHerbsLetterListener implements SideBar.OnTouchingLetterChangedListener {
    private final AllHerbsActivity activity;

    public AllHerbsLetterListener(AllHerbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        if (letter != null && activity.herbAdapter != null) {
            int position = activity.herbAdapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                activity.herbListView.setSelection(position);
            }
        }
    }
}
