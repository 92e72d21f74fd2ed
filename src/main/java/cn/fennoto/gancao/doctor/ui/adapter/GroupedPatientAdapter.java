/*
 * Feeds a grouped RecyclerView of patients. Each name in groupNames keys a list of contacts in
 * patientMap, and every group shows a header row with that name followed by one child row per
 * contact. The group count comes from the map size, while headers and children are looked up
 * through groupNames by position. Both collections must therefore describe the same groups in the
 * same order. No group has a footer.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.MyPatient.Data.Contact_list;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.ImageLoader;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GroupedPatientAdapter extends GroupedRecyclerViewAdapter {

    private List<String> groupNames;

    private HashMap<String, List<Contact_list>> patientMap;

    public GroupedPatientAdapter(Context context, List<String> groupNames, HashMap<String, List<Contact_list>> patientMap) {
        super(context);
        this.patientMap = patientMap;
        this.groupNames = groupNames;
    }

    @Override
    public int getGroupCount() {
        // Zero for a null map; otherwise one group per map entry, so groupNames needs at least
        // that many names.
        return patientMap == null ? 0 : patientMap.size();
    }

    @Override
    public int getChildrenCount(int i) {
        List<Contact_list> contacts = patientMap.get(groupNames.get(i));
        // A name with no map entry gives an empty group that still shows its header.
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        //头部layout
        return R.layout.item_patient_head;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        //子项layout
        return R.layout.item_patient_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        holder.setText(R.id.tv_header, groupNames.get(groupPosition));
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        List<Contact_list> list = patientMap.get(groupNames.get(groupPosition));
        holder.setText(R.id.tvNickName, list.get(childPosition).getRealname());
        holder.setVisible(R.id.tvGrend, View.VISIBLE);
        // "1" maps to the male label and "0" to the female label.
        if ("1".equals(list.get(childPosition).getGender())) {
            holder.setText(R.id.tvGrend, "男");
        } else if ("0".equals(list.get(childPosition).getGender())) {
            holder.setText(R.id.tvGrend, "女");
        } else {
            // An unknown gender hides the field; it is made visible again above when a recycled
            // holder is bound to a later row.
            holder.setVisible(R.id.tvGrend, View.GONE);
        }

        TextView tvAge = holder.get(R.id.tvAge);
        // An age that is empty or "0" hides the field and, like gender, it is shown again on
        // reuse when a valid age is bound.
        if (TextUtils.isEmpty(list.get(childPosition).getAge())
                || list.get(childPosition).getAge().equals("0")) {
            tvAge.setVisibility(View.GONE);
        } else {
            tvAge.setVisibility(View.VISIBLE);
            AgeFormatter.setAgeOrMonthText(tvAge, list.get(childPosition).getAge());
        }
        ImageView ivAvatar = holder.get(R.id.ivAvatar);
        // The URL is App.uploadUrl followed directly by the photo path.
        ImageLoader.loadImage(App.uploadUrl + list.get(childPosition).getUser_photo(), ivAvatar);
        holder.setText(R.id.tvDitch, list.get(childPosition).getContact_source_str());
        // The creation time string goes through formatTime, which throws if it is not numeric.
        holder.setText(R.id.tvTime, formatTime(list.get(childPosition).getTime_create()));
    }

    /**
     * Parses seconds since the epoch, multiplies by 1000 to get milliseconds and formats only
     * hours and minutes in the device's default time zone. For example, "0" gives "08:00" in a
     * UTC+8 zone. A null or non-numeric string makes Long.parseLong throw NumberFormatException.
     */
    public static String formatTime(String time) {
        long recoLong = Long.parseLong(time);
        recoLong = recoLong * 1000;
        Date date = new Date(recoLong);
        // A new formatter is built on each call, so calls share no formatter state.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String timeStr = timeFormat.format(date);
        return timeStr;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int i) {

    }

    @Override
    public boolean hasFooter(int i) {
        // Returning false for every group leaves all groups without footer rows.
        return false;
    }

    @Override
    public int getFooterLayout(int i) {
        return 0;
    }

}
