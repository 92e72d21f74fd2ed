/*
 * Feeds OpenPrescriptionActivity's dosage dropdown straight from its dosageList. The list is read
 * again on every call, so the rows follow the list's current contents. Each row is a
 * popupwindow_item layout whose tv_name shows one dosage text.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

/**
 * Rows of the dosage dropdown of OpenPrescriptionActivity (its dosageList).
 */
public class DosageAdapter extends BaseAdapter {
    private final OpenPrescriptionActivity activity;

    public DosageAdapter(OpenPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.dosageList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.dosageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list passes one in; a new row is inflated only when
        // none is given.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.popupwindow_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(activity.dosageList.get(position));
        return convertView;
    }
}
