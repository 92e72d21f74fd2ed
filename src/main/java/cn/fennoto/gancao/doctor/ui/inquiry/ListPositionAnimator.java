package cn.fennoto.gancao.doctor.ui.inquiry;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.HashMap;

/**
 *  ListView 位置动画
 */
public class ListPositionAnimator<AdapterItem> {
    private static final int DEFAULT_DURATION = 333;
    private final ListView listView;
    /**
     * Items are map keys, so the adapter's items must have stable equals/hashCode between
     * recording and animating.
     */
    private HashMap<AdapterItem, Integer> positions = new HashMap<>();
    private Interpolator interpolator = new DecelerateInterpolator();

    public ListPositionAnimator(ListView listView) {
        this.listView = listView;
        recordPositions();
    }

    private void recordPositions() {
        positions.clear();

        // including partially visible views
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();

        // get positions of all available items of the list
        BaseAdapter baseAdapter = (BaseAdapter) listView.getAdapter();
        // 保存所有item的位置
        for (int i = 0; i < baseAdapter.getCount(); i++) {
            if (i >= firstVisiblePosition && i <= lastVisiblePosition) {
                Integer top = listView.getChildAt(i - firstVisiblePosition).getTop();
                AdapterItem item = (AdapterItem) baseAdapter.getItem(i);
                positions.put(item, top);
            } else if (i < firstVisiblePosition) {
                /*
                view is above the list, record a value half the list height above its top
				so it would be offscreen when animating
				*/
                Integer top = listView.getTop() - listView.getHeight() / 2;
                AdapterItem item = (AdapterItem) baseAdapter.getItem(i);
                positions.put(item, top);
            } else if (i > lastVisiblePosition) {
                // view is below the list, record a value half the list height below its bottom
                Integer top = listView.getBottom() + listView.getHeight() / 2;
                AdapterItem item = (AdapterItem) baseAdapter.getItem(i);
                positions.put(item, top);
            }
        }
        // override existing values with visible views
        for (int i = 0; i < listView.getChildCount(); i++) {
            Integer top = listView.getChildAt(i).getTop();
            AdapterItem item = (AdapterItem) baseAdapter.getItem(firstVisiblePosition + i);
            positions.put(item, top);
        }
    }

    public static int getSystemAnimDuration() {
        Resources system = Resources.getSystem();
        if (system == null) return DEFAULT_DURATION;
        // Uses the platform's medium animation time, and falls back to 333 ms when system
        // resources are unavailable.
        return system.getInteger(android.R.integer.config_mediumAnimTime);
    }

    /**
     * 开始执行动画
     */
    public void animateWithSystemDuration() {
        animateWithDuration(getSystemAnimDuration());
    }

    /**
     * 按指定时间执行动画
     *
     * @param duration 动画时间
     */
    public void animateWithDuration(int duration) {
        int firstVisiblePos = listView.getFirstVisiblePosition();
        listView.getLastVisiblePosition();

        BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
        for (int i = 0; i < listView.getChildCount(); i++) {
            AdapterItem item = (AdapterItem) adapter.getItem(firstVisiblePos + i);
            // check if we actually have previous position in cache
            if (positions.containsKey(item)) {
                View view = listView.getChildAt(i);
                int previousPosY = positions.get(item);
                int deltaY = view.getTop() - previousPosY;
                // animate Y from previous to current position
                TranslateAnimation translate = new TranslateAnimation(0, 0, -deltaY, 0);
                translate.setInterpolator(interpolator);
                translate.setDuration(duration);
                view.startAnimation(translate);
            }
        }

        // reload list adapter
        adapter.notifyDataSetChanged();
    }
}
