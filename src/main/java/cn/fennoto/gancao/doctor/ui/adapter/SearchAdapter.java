/*
 * Shows a list of strings with one TextView per row, reusing row views through a holder kept in
 * the view tag. A null list gives zero rows.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
    private Context context;

    private List<String> items;

    public SearchAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size() > 0 ? items.size() : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SearchHolder holder;

        if (convertView == null) {
            holder = new SearchHolder();
            // The parent is passed for layout parameters, and attachToRoot is false because the
            // list attaches the row itself.
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_search, parent, false);

            holder.nameText = (TextView) view.findViewById(R.id.item_search_name);

            view.setTag(holder);
        } else {
            holder = (SearchHolder) convertView.getTag();
        }

        // Sets the string at this position directly as the row text.
        holder.nameText.setText(items.get(position));
        return view;
    }

    private class SearchHolder {
        /**
         * 搜索内容
         */
        public TextView nameText;
    }
}
