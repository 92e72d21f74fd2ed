/*
 * updateList passes the adapter, the shown list and the newly loaded page straight to the
 * inherited onDataLoaded. Construction is the parent's.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListLoadMoreHelper under the name an older screen uses.
 */
public class ListHelper extends ListLoadMoreHelper {
    public ListHelper(Context context) {
        super(context);
    }

    public <T> void updateList(BaseAdapter adapter, List<T> dataList, List<T> data) {
        onDataLoaded(adapter, dataList, data);
    }
}
