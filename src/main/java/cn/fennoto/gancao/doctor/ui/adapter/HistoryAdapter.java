/*
 * Shows a list of search texts in a ListView, one item_text row each, reusing recycled rows.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.fennoto.gancao.doctor.R;

/**
 * Search history: one search text per row.
 */
public class HistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> items;

    public HistoryAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the row's layout parameters;
            // the list attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text1)).setText(items.get(position));
        return convertView;
    }
}
