/*
 * Binds a list to rows of one layout and recycles each row together with its ViewFinder through
 * the view's tag. A new row is inflated only when the ListView offers none to reuse. All ten hooks
 * run on every bind, so a recycled row keeps the previous item's values unless a hook overwrites
 * them.
 */
package cn.fennoto.gancao.doctor.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list of items that all use one item layout. Each row keeps a
 * ViewFinder; getView calls the item hooks (convert/bindItem/bindData with the item) and then the
 * position hooks (convert/bindPosition/bindHolder/bindEvents/bindListeners/bindCheckListener with
 * the position), so a subclass overrides the ones it needs.
 */
public class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    protected int layoutId;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the item, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewFinder finder;
        if (convertView == null) {
            // Passing parent with false takes the parent's layout params without attaching; the
            // ListView attaches the row itself.
            convertView = inflater.inflate(layoutId, parent, false);
            finder = new ViewFinder(convertView);
            convertView.setTag(finder);
        } else {
            // A recycled row already carries the ViewFinder stored when it was inflated.
            finder = (ViewFinder) convertView.getTag();
        }
        T item = getItem(position);
        // Item hooks run before position hooks, so a subclass overriding both sees the item's
        // values set first.
        convert(finder, item);
        bindItem(finder, item);
        bindData(finder, item);
        convert(finder, position);
        bindPosition(finder, position);
        bindHolder(finder, position);
        bindEvents(finder, position);
        bindListeners(finder, position);
        bindCheckListener(finder, position);
        return convertView;
    }

    protected void convert(ViewFinder finder, T item) {
    }

    protected void bindItem(ViewFinder finder, T item) {
    }

    protected void bindData(ViewFinder finder, T item) {
    }

    protected void convert(ViewFinder finder, int position) {
    }

    protected void bindPosition(ViewFinder finder, int position) {
    }

    protected void bindHolder(ViewFinder finder, int position) {
    }

    protected void bindEvents(ViewFinder finder, int position) {
    }

    protected void bindListeners(ViewFinder finder, int position) {
    }

    protected void bindCheckListener(ViewFinder finder, int position) {
    }
}
