/*
 * Reuses GroupedPatientAdapter's header and child binding unchanged and restates its footer
 * settings, so no group gets a footer row.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;

import cn.fennoto.gancao.doctor.models.entity.MyPatient.Data.Contact_list;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class SimpleGroupedPatientAdapter extends GroupedPatientAdapter {

    /**
     * Passes the group names and map straight to the parent, which keeps them by reference.
     */
    public SimpleGroupedPatientAdapter(Context context, List<String> groupNames, HashMap<String, List<Contact_list>> patientMap) {
        super(context, groupNames, patientMap);
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int pos) {

    }

    /**
     * False for every group, matching the parent.
     */
    @Override
    public boolean hasFooter(int i) {
        return false;
    }

    @Override
    public int getFooterLayout(int i) {
        return 0;
    }

}
