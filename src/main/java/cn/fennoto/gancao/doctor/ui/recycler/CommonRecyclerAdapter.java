package cn.fennoto.gancao.doctor.ui.recycler;

import android.content.Context;

import java.util.List;

import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;

/**
 * RecyclerView adapter over items that share one row layout (see ui.adapter.BaseRecyclerAdapter).
 */
public class CommonRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    public CommonRecyclerAdapter(Context context, int layoutId, List<T> items) {
        super(context, layoutId, items);
    }
}
