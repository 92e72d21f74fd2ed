/*
 * Adapts a List to a ListView with row recycling. getView inflates a row only when the ListView
 * offers none to reuse, and wraps it in an EasyLVHolder that tags itself onto the row. Otherwise
 * getView takes that holder back from the row's tag, and convert fills it either way.
 */
package cn.fennoto.gancao.doctor.reader.easy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a list, every row inflated from one layout; subclasses fill a row in convert.
 */
public abstract class EasyLVAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    protected int layoutId;
    private final LayoutInflater inflater;

    public EasyLVAdapter(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        this.mList = list;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the adapter can be built before data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EasyLVHolder holder;
        if (convertView == null) {
            holder = new EasyLVHolder(inflater.inflate(layoutId, parent, false));
        } else {
            // Reused rows were inflated by this adapter, whose holder set itself as the tag, so
            // the cast holds.
            holder = (EasyLVHolder) convertView.getTag();
        }
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(EasyLVHolder holder, int position, T item);
}
