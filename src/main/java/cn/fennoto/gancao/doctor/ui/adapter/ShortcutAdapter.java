/*
 * Base adapter for shortcut rows, each showing text and a remove icon. getView fills in the text
 * and connects the icon to the abstract onRemove with that row's position. Subclasses decide what
 * removal does. getData returns the adapter's own list object, so changes made through it appear
 * after the next notifyDataSetChanged.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Shortcut;

import java.util.List;

public abstract class ShortcutAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Shortcut.Data> data;

    public ShortcutAdapter(Context context, List<Shortcut.Data> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        }
        // Returns 0 for a null list; otherwise returns the size.
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ShortcutViewHolder holder;

        // General ListView optimization code.
        if (view == null) {
            holder = new ShortcutViewHolder();
            // Inflated against the parent without attaching, so the row keeps the parent's layout
            // params.
            view = inflater.inflate(R.layout.item_shortcut_list, viewGroup, false);
            holder.contentView = (TextView) view.findViewById(R.id.content);
            holder.removeView = (ImageView) view.findViewById(R.id.remove);
            view.setTag(holder);
        } else {
            holder = (ShortcutViewHolder) view.getTag();
        }

        holder.contentView.setText(data.get(i).getContent());

        // A new listener is set on every bind, so a recycled row reports the position it shows
        // now, not the one it was created for.
        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound; if the list changes before a
                // redraw, it may refer to a different item.
                onRemove(i);
            }
        });

        return view;
    }

    private class ShortcutViewHolder {
        public TextView contentView;
        public ImageView removeView;
    }

    public List<Shortcut.Data> getData() {
        return data;
    }

    /**
     * Receives the position of the row whose remove icon was tapped.
     */
    protected abstract void onRemove(int i);
}
