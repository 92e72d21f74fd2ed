/*
 * Binds herb Prescription rows showing the herb name, a brief text and the gram value. Row views
 * are reused through a holder kept in the view tag. A bottom divider is shown only under the last
 * row, and only while bottomLineVisible is true. The flag is read during binding, so changing it
 * affects rows only when they are bound again.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Prescription;

import java.util.List;

public class PrescriptionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    private List<Prescription> prescriptions;

    /**
     * Defaults to true, so the last row shows its divider until setBottomLineVisible(false) is
     * called.
     */
    private boolean bottomLineVisible = true;

    public PrescriptionAdapter(Context context, List<Prescription> prescriptions) {
        this.context = context;
        this.prescriptions = prescriptions;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Has no null check, so the list must be non-null.
        return prescriptions.size();
    }

    @Override
    public Object getItem(int position) {
        return prescriptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PrescriptionHolder holder;

        if (convertView == null) {
            holder = new PrescriptionHolder();

            view = inflater.inflate(R.layout.item_medicine_herbs_bug, parent, false);

            holder.herbNameText = (TextView) view.findViewById(R.id.herbs_name);
            holder.briefText = (TextView) view.findViewById(R.id.tv_breif);
            holder.notSupportKeImage = (ImageView) view.findViewById(R.id.iv_notsupport_ke);
            holder.notSupportYpImage = (ImageView) view.findViewById(R.id.iv_notsupport_yp);
            holder.notSupportDjImage = (ImageView) view.findViewById(R.id.iv_notsupport_dj);
            holder.notSupportWjImage = (ImageView) view.findViewById(R.id.iv_notsupport_wj);
            holder.gramEdit = (EditText) view.findViewById(R.id.herbs_g);
            holder.deleteText = (TextView) view.findViewById(R.id.tv_delete);
            holder.bottomDivider = view.findViewById(R.id.view_bottom);

            view.setTag(holder);
        } else {
            holder = (PrescriptionHolder) convertView.getTag();
        }

        Prescription prescription = prescriptions.get(position);
        holder.herbNameText.setText(prescription.getT());
        holder.briefText.setText(prescription.getB());
        holder.gramEdit.setText(prescription.getK());
        // The divider is set on every bind in both directions because a recycled view may come
        // from the former last row. Example with 3 rows: positions 0 and 1 are always GONE, and
        // position 2 is VISIBLE only while the flag is true.
        if (position == getCount() - 1) {
            if (bottomLineVisible) {
                holder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                holder.bottomDivider.setVisibility(View.GONE);
            }
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * 是否显示最底部的分隔线
     */
    public boolean getBottomLineVisible() {
        return bottomLineVisible;
    }

    /**
     * 设置底部分隔线
     */
    public void setBottomLineVisible(boolean bottomLineVisible) {
        // Only stores the flag; rows already drawn change only after they are rebound, for example
        // through notifyDataSetChanged.
        this.bottomLineVisible = bottomLineVisible;
    }

    private class PrescriptionHolder {
        /**
         * 药材名称
         */
        public TextView herbNameText;

        /**
         * 药材简介
         */
        public TextView briefText;

        public ImageView notSupportKeImage;

        public ImageView notSupportYpImage;

        public ImageView notSupportDjImage;

        public ImageView notSupportWjImage;

        /**
         * 克数
         */
        public EditText gramEdit;

        /**
         * 删除
         */
        public TextView deleteText;

        /**
         * 分隔线
         */
        public View bottomDivider;
    }
}
