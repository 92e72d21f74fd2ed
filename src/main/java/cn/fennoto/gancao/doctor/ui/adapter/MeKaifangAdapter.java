/*
 * Lists TMHistory.Data entries in a ListView, one row each showing patient name, gender, age,
 * payment time and order type. Rows are reused through a ButterKnife-bound ViewHolder stored in
 * the view tag.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.DateUtil;

import java.util.List;

public class MeKaifangAdapter extends BaseAdapter {

    private Context context;
    private List<TMHistory.Data> items;
    private LayoutInflater inflater;

    public MeKaifangAdapter(Context context, List<TMHistory.Data> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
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

    class ViewHolder {
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSex)
        TextView tvSex;
        @Bind(R.id.tvAge)
        TextView tvAge;
        @Bind(R.id.view)
        View view;

        @Bind(R.id.tv_type)
        TextView tv_type;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflating against the parent without attaching gives the row the list's layout
            // params.
            view = inflater.inflate(R.layout.item_kaifang, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        TMHistory.Data item = (TMHistory.Data) getItem(position);
        // A null entry skips every setter, so the row keeps the text from its last bind.
        if (item != null) {
            viewHolder.tvName.setText(item.getPatient_name());
            // Gender "1" shows 男, and any other value, null included, shows 女.
            viewHolder.tvSex.setText("1".equals(item.getPatient_gender()) ? "男" : "女");
            AgeFormatter.setAgeOrMonthText(viewHolder.tvAge, item.getPatient_age());
            // getTime_pay is read as seconds and scaled to milliseconds, e.g. "1500000000" gives
            // 1500000000000. Long.valueOf throws NumberFormatException on a null or non-numeric
            // string.
            long hTime = Long.valueOf(item.getTime_pay()) * 1000;
            viewHolder.tvTime.setText(DateUtil.formatDate("yyyy-MM-dd HH:mm", hTime));
            viewHolder.tv_type.setText(item.getOrdertype());
        }
        return view;
    }

}
