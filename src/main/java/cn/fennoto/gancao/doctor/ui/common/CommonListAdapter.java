package cn.fennoto.gancao.doctor.ui.common;

import android.content.Context;

import java.util.List;

/**
 * ListView adapter over items that share one item layout (see BaseListAdapter for the hooks).
 */
public class CommonListAdapter<T> extends BaseListAdapter<T> {

    public CommonListAdapter(Context context, List<T> items, int layoutId) {
        super(context, items, layoutId);
    }
}
