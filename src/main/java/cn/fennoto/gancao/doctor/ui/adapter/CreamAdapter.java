/*
 * Lists cream items in a ListView. Each row shows title, efficacy and indications, plus a
 * prescription panel that is shown or hidden from the item's expand flag. getView reuses rows
 * through a ButterKnife-bound ViewHolder kept in the view tag and fills the panel through
 * HerbTextFormatter. A tap on the prescription bar does not change the flag; it only reports the
 * requested state to OnExpandClickListener. The panel therefore changes only when the flag changes
 * and the list is drawn again.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.CreamList;
import cn.fennoto.gancao.doctor.ui.medicine.HerbTextFormatter;

import java.util.List;

public class CreamAdapter extends BaseAdapter {
    List<CreamList.Data> items;
    Context context;

    @Override
    public Object getItem(int position) {
        return getDataAt(position);
    }

    public CreamAdapter(Context context, List<CreamList.Data> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public CreamList.Data getDataAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            // Inflating against the parent without attaching gives the row the list's layout
            // params.
            view = LayoutInflater.from(context).inflate(R.layout.item_cream_list, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        CreamList.Data data = getDataAt(position);
        viewHolder.tv_title.setText(data.getTitle());
        viewHolder.tv_efficacy.setText(data.getEfficacy());
        viewHolder.tv_indications.setText(data.getIndications());
        // This runs on every bind, expanded or not, so the hidden panel also holds this item's
        // info.
        HerbTextFormatter.setHerbCreamItems(viewHolder.ll_info_detail, data.getInfo(), context);
        if (data.isExpand()) {
            viewHolder.ll_info.setVisibility(View.VISIBLE);
            viewHolder.tv_prescription.setText("收起药方");
            // The arrow image follows the same expand flag as the panel.
            com.squareup.picasso.Picasso.with(context).load(R.mipmap.iv_up).into(viewHolder.iv_expand);
        } else {
            viewHolder.ll_info.setVisibility(View.GONE);
            viewHolder.tv_prescription.setText("查看药方");
            com.squareup.picasso.Picasso.with(context).load(R.mipmap.iv_down2).into(viewHolder.iv_expand);
        }
        // The position tag lets the listener tell which row was tapped from the view it receives.
        viewHolder.ll_prescription.setTag(position);
        viewHolder.ll_prescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is the opposite of what is shown: a hidden panel asks to expand
                // (true) and a visible one asks to collapse (false). expandListener must be set
                // before any row is tapped.
                if (viewHolder.ll_info.getVisibility() == View.GONE) {
                    expandListener.onExpandClick(v, true);
                } else {
                    expandListener.onExpandClick(v, false);
                }
            }
        });
        return view;
    }

    /**
     * A single listener receives the requests from every row.
     */
    OnExpandClickListener expandListener;

    public void setExpandListener(OnExpandClickListener expandListener) {
        this.expandListener = expandListener;
    }

    public interface OnExpandClickListener {
        void onExpandClick(View view, boolean isExpand);
    }

    class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_indications)
        TextView tv_indications;
        @Bind(R.id.tv_efficacy)
        TextView tv_efficacy;
        @Bind(R.id.ll_info)
        LinearLayout ll_info;
        @Bind(R.id.ll_info_detail)
        LinearLayout ll_info_detail;
        @Bind(R.id.ll_prescription)
        LinearLayout ll_prescription;
        @Bind(R.id.tv_prescription)
        TextView tv_prescription;
        @Bind(R.id.iv_expand)
        ImageView iv_expand;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
