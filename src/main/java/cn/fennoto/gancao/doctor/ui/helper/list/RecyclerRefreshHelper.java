package cn.fennoto.gancao.doctor.ui.helper.list;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

/**
 * Pull-to-refresh over a scrolling view: pulling the SwipeRefreshLayout down calls onRefresh4.
 * The spinner stops when the owner calls setRefreshing(false) once the reload is done.
 */
public class RecyclerRefreshHelper<T> {

    public interface RecyclerLoadListener {
        void onLoadMore();

        void onRefresh4();
    }

    public RecyclerRefreshHelper(Context context, SwipeRefreshLayout refreshLayout, View scrollView,
                                 final RecyclerLoadListener listener) {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh4();
            }
        });
    }
}
