/*
 * Adapter that shows a list of strings, one per row, each in the text1 view of R.layout.item_text.
 * When getView is handed a recycled row, it reuses that row and the ViewHolder kept in its tag, so
 * text1 is looked up only when a row is first inflated.
 */
package cn.fennoto.gancao.doctor.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

import java.util.List;

public class DialogAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;

    public DialogAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no items.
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it, since the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String item = (String) getItem(position);
        holder.text1.setText(item);
        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.text1)
        TextView text1;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
