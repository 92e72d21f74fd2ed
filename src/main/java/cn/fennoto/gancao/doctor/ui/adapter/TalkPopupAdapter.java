/*
 * Lists strings for a popup. Each row has a name and a divider line, and only the last row hides
 * its divider. Row views are inflated with no parent and reused through a holder kept in the view
 * tag.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

import java.util.List;

public class TalkPopupAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;

    public TalkPopupAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null for every position, so a row's string has to be taken from the list by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PopupItemHolder holder;

        if (convertView == null) {
            // Inflated with a null parent, so no parent applies layout parameters from the row's
            // root.
            view = View.inflate(context, R.layout.popupwindow_item_talk, null);
            holder = new PopupItemHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            holder.divider = view.findViewById(R.id.view_line);

            view.setTag(holder);
        } else {
            holder = (PopupItemHolder) view.getTag();
        }

        // The divider is set in both directions on every bind because a recycled view may be the
        // former last row. Example with 3 items: positions 0 and 1 show it, and position 2 hides
        // it.
        if (position == items.size() -1) {
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.nameText.setText(items.get(position));
        return view;
    }

    class PopupItemHolder {
        TextView nameText;
        View divider;
    }
}
