/*
 * Supplies a list of strings to an adapter-backed list widget, one item_short row per string.
 * Inflated rows are reused through a holder kept in each row's tag.
 */
package cn.fennoto.gancao.doctor.nim.session.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

import java.util.List;

public class ShortAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * This is the caller's list itself, so getCount and getView read its current contents on every
     * call.
     */
    private List<String> mList;

    public ShortAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than staying with an
        // item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already carries its holder, so inflation and findViewById run only once
        // per row.
        if (convertView == null) {
            holder = new ViewHolder();
            // attachToRoot is false because the adapter view adds the returned row to the parent
            // itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_short, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Text is set on every call, because a recycled row still shows the string it held before.
        holder.name.setText(mList.get(position));

        return convertView;
    }

    private class ViewHolder {
        public TextView name;
    }

}
