/*
 * Lists plain strings in a popup ListView and reports a tap on a row's name area, with that row's
 * position, to an OnPopupItemClickListener. Rows are reused through a holder kept in the view tag.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

import java.util.List;

public class PopupItemAdapter extends BaseAdapter {

    private Context context;
    private List<String> names;

    public PopupItemAdapter(Context context, List<String> names) {
        this.names = names;
        this.context = context;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int i) {
        return names.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        PopupItemHolder holder = null;
        if (view == null) {
            // Inflated with no parent, so the layout params on the XML root are not applied.
            view = View.inflate(context, R.layout.popupwindow_item2, null);
            holder = new PopupItemHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            holder.nameLayout = (LinearLayout) view.findViewById(R.id.ll_name);
            view.setTag(holder);
        } else {
            holder = (PopupItemHolder) view.getTag();
        }

        holder.nameText.setText(names.get(position));
        // A new listener capturing this position is set on every bind, so a reused row reports the
        // item it now shows. listener must be set before any tap.
        holder.nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        return view;
    }

    class PopupItemHolder {
        LinearLayout nameLayout;
        TextView nameText;
    }

    /**
     * Shared by every row and read when a tap happens, not when the row is bound.
     */
    OnPopupItemClickListener listener;

    public void setListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnPopupItemClickListener {
        void onItemClick(View view, int position);
    }
}
