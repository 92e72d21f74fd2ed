package cn.fennoto.gancao.doctor.utils;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

/**
 * ListLoadMoreHelper set up at construction, under the name an older screen uses.
 */
public class ListRefreshHelper extends ListLoadMoreHelper {
    public ListRefreshHelper(SwipeRefreshLayout swipeRefreshLayout, ListView listView, PageListener pageListener) {
        super(listView.getContext());
        setup(swipeRefreshLayout, listView, pageListener);
    }
}
