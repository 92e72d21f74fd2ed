/*
 * Binds a list of InquiryMannager.DataBean items to rows that show each item's invest name and a
 * radio button. Views are recycled through an InvestHolder stored as the row's tag. A row's radio
 * is checked only when its position equals selectedPosition. The constructor keeps the list, not a
 * copy, so changes to it show after the adapter is notified.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.listener;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.InquiryMannager;

import java.util.List;

public class InvestAdapter extends BaseAdapter {
    private Context context;
    private Activity activity;
    private List<InquiryMannager.DataBean> items;
    private OnInvestClickListener listener;
    /**
     * Starts at -1, which matches no position, so no row is checked until the value changes.
     */
    private int selectedPosition = -1;

    public InvestAdapter(Activity activity, Context context, List<InquiryMannager.DataBean> items, OnInvestClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A recycled view still carries the checked state of the row it last showed, so the radio is
     * set explicitly both ways on each bind.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        InvestHolder holder;
        if (view == null) {
            holder = new InvestHolder();
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_inquiry_homes, null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_invest_name);
            holder.defaultRadio = (RadioButton) view.findViewById(R.id.cb_is_default);
            view.setTag(holder);
        } else {
            holder = (InvestHolder) view.getTag();
        }
        final InquiryMannager.DataBean item = (InquiryMannager.DataBean) getItem(position);
        holder.nameView.setText(item.getInvest_name());
        if (selectedPosition == position) {
            holder.defaultRadio.setChecked(true);
        } else {
            holder.defaultRadio.setChecked(false);
        }

        return view;
    }

    public interface OnInvestClickListener {

        void onItemClick(View v);

        void onItemCheckChanged(View v, boolean isChecked);
    }

    public static class InvestHolder {
        public TextView nameView;
        public RadioButton defaultRadio;
    }
}
