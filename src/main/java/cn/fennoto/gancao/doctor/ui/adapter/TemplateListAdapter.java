/*
 * Abstract base for list adapters whose rows all use one layout resource. getView inflates that
 * layout only when no recycled view is given, wraps it in a ViewFinder kept in the tag, and then
 * calls bindHolder followed by bindItem with the item at that position. Subclasses supply only
 * those two binding steps.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.fennoto.gancao.doctor.ui.common.ViewFinder;

import java.util.List;

public abstract class TemplateListAdapter<T> extends BaseAdapter {
    private Context context;

    private List<T> items;
    private int layoutResId;
    /**
     * Stays -1 until a row is inflated; after that it is the position of the last row whose view
     * was freshly inflated rather than recycled.
     */
    private int selectedPosition = -1;

    public TemplateListAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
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
        if (items == null) {
            return null;
        } else {
            return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        if (items == null) {
            // A null list gives id -1; otherwise the id is the position.
            return -1;
        } else {
            return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewFinder finder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(layoutResId, parent, false);

            finder = new ViewFinder(view);

            // Updated only when a new view is inflated, so binds on recycled rows leave it
            // unchanged.
            selectedPosition = position;

            view.setTag(finder);
        } else {
            finder = (ViewFinder) convertView.getTag();
        }

        // bindHolder always runs before bindItem on the same ViewFinder.
        bindHolder(finder, position);
        bindItem(finder, items.get(position), position);

        return view;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 绑定数据到holder
     *
     * @param view     ViewFinder
     * @param position item位置
     */
    protected abstract void bindHolder(ViewFinder view, int position);

    /**
     * 将数据绑定到holder所对应的view
     *
     * @param view finder
     * @param item 具体item
     */
    protected abstract void bindItem(ViewFinder view, T item, int position);
}
