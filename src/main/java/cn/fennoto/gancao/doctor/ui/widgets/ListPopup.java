/*
 * Shows a list in a focusable popup window that closes on an outside touch. The list is filled
 * either with any ListAdapter or with an ArrayAdapter built from a list of items.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.fennoto.gancao.doctor.R;

import java.util.List;

public class ListPopup extends PopupWindow {

    private Context context;
    private ListView listView;
    private ListAdapter adapter;

    public ListPopup(Context context) {
        super(context);
        this.context = context;
        listView = new ListView(context);
        listView.setBackgroundColor(ContextCompat.getColor(context, R.color.main_light_bg));
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the list gets key and touch focus, and outside touches close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        // No window background is set, so the list's own main_light_bg colour is what shows.
        setBackgroundDrawable(null);
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(this.adapter);
    }

    /**
     * Uses item_tv for each row. Each string becomes one row.
     */
    public void setItems(List<String> items) {
        setItemsWithLayout(R.layout.item_tv, items);
    }

    public <T> void setItemsWithLayout(@LayoutRes int layoutId, List<T> items) {
        // With only a layout id, ArrayAdapter expects that layout's root to be a TextView, and it
        // shows each item's toString.
        adapter = new ArrayAdapter<>(context, layoutId, items);
        listView.setAdapter(adapter);
    }
}
