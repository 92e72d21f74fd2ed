/*
 * Backs the ListViews in the two category popups, where each row inflates item_service_type and
 * shows one entry's title. The adapter keeps the list it was given rather than a copy, so the
 * owner changes that list in place and calls notifyDataSetChanged to refresh the rows. A null list
 * counts as empty.
 */
package cn.fennoto.gancao.doctor.ui.online_service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.ServiceType;

import java.util.List;

public class ServiceTypeAdapter extends BaseAdapter {

    private Context context;
    private List<ServiceType.DataBean> items;

    public ServiceTypeAdapter(Context context, List<ServiceType.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields 0; otherwise the nested test gives the plain size, e.g. 3 items give
        // 3 and an empty list gives 0.
        return items == null ? 0 : items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * There is no bounds check; positions come from the ListView and stay below getCount.
     */
    public ServiceType.DataBean getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id, so ids are not stable across refills.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are recycled: a new row gets its ViewHolder stored as the tag and a reused row gets
        // it back from the tag, so tvContent is looked up once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service_type, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvContent.setText(items.get(position).getTitle());
        return convertView;

    }

    static class ViewHolder {
        @Bind(R.id.tvContent) TextView tvContent;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
