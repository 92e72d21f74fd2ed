package cn.fennoto.gancao.doctor.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click and long click on a row of a BaseRecyclerAdapter; item is the row's data.
 */
public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, Object item, int position);

    boolean onItemLongClick(ViewGroup parent, View view, Object item, int position);
}
