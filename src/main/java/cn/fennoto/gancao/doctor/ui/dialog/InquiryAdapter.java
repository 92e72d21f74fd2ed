/*
 * Adapter that lists InquiryMannager.Data1Bean items, showing each item's tag name in an
 * item_inquiry_homes row. When a row is first inflated, its name text and check box are looked up
 * once and kept in an InquiryViewHolder in the view's tag, and recycled rows reuse that holder.
 */
package cn.fennoto.gancao.doctor.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.InquiryMannager;

import java.util.List;

public class InquiryAdapter extends BaseAdapter {


    private Context context;
    private Activity activity;
    private List<InquiryMannager.Data1Bean> items;
    private int selectedPosition = -1;

    public InquiryAdapter(Activity activity, Context context, List<InquiryMannager.Data1Bean> items) {
        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The list passed in must be non-null, since size() is called on it directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        InquiryViewHolder lvh = null;

        if (view == null) {

            lvh = new InquiryViewHolder();
            // The inflater comes from the context's system service, and the row is inflated
            // without a parent.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_inquiry_homes, null);
            lvh.nameView = (TextView) view.findViewById(R.id.tv_invest_name);
            lvh.checkBox = (CheckBox) view.findViewById(R.id.cb_is_default);

            view.setTag(lvh);
        } else {
            lvh = (InquiryViewHolder) view.getTag();
        }


        InquiryMannager.Data1Bean item = (InquiryMannager.Data1Bean) getItem(position);

        lvh.nameView.setText(item.getTag_name());


        return view;
    }


    public class InquiryViewHolder {
        public TextView nameView;
        public CheckBox checkBox;
    }
}
