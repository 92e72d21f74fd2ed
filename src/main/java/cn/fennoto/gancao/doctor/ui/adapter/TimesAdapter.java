/*
 * Shows a list of strings, one per row, each in the single text view of item_number. The list is
 * kept by reference and must not be null, since getCount, getItem and getView read it directly.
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

public class TimesAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> items;


    public TimesAdapter(Context context, List<String> times) {
        this.context = context;
        this.items = times;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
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
        // A new row caches its text view in a holder stored as the tag; a reused row fetches it
        // back.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_number, parent, false);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_tieshu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String s = items.get(position);
        holder.tvNumber.setText(s);
        return convertView;
    }

    public class ViewHolder {
        TextView tvNumber;
    }
}
