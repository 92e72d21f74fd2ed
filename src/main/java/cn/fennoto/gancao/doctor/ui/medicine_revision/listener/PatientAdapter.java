/*
 * Fills patient list rows from MyPatient contact entries: name, gender, age, last contact time and
 * type, avatar, disease tags and patient flags. Rows are recycled through a PatientHolder kept as
 * the view's tag. Each bind first clears the two tag containers and then rebuilds them, so
 * recycled rows never keep another patient's tags. A patient without a phone number gets a single
 * fixed tag view in place of the flag tags.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.DateUtil;
import cn.fennoto.gancao.doctor.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.List;

public class PatientAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MyPatient.Data.Contact_list> patients;

    /**
     * Only three icons, so for a patient with more than three tags
     * the icons repeat in order.
     */
    private int[] tagIcons = new int[]{R.drawable.point1, R.drawable.point2, R.drawable.point3};
    public PatientAdapter(Context context, List<MyPatient.Data.Contact_list> patients) {
        this.context = context;
        this.patients = patients;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return patients.size();
    }

    @Override
    public Object getItem(int position) {
        return patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatientHolder holder;
        if (convertView == null) {
            holder = new PatientHolder();
            convertView = inflater.inflate(R.layout.item_consults_patient, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.realname);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.user_center_image);
            holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            holder.genderView = (TextView) convertView.findViewById(R.id.gender);
            holder.ageView = (TextView) convertView.findViewById(R.id.age);
            holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
            holder.priceView = (TextView) convertView.findViewById(R.id.tvYuan);
            holder.tagContainer = (LinearLayout) convertView.findViewById(R.id.ll_tag_container);
            holder.tagFlow = (MyFlowLayout) convertView.findViewById(R.id.item_flowLayout);
            convertView.setTag(holder);
        } else {
            holder = (PatientHolder) convertView.getTag();
        }

        final MyPatient.Data.Contact_list patient = (MyPatient.Data.Contact_list) getItem(position);
        holder.nameView.setText(patient.getRealname());
        // Only the string "1" shows 男. Any other value, including null, shows 女.
        holder.genderView.setText("1".equals(patient.getGender()) ? "男" : "女");
        holder.priceView.setText(patient.getRecently_chattype_str());
        if (patient.getRecently_time() != null) {
            // The stored time is in seconds and Date needs milliseconds, so "90" becomes 90000 ms.
            // A non-numeric value throws NumberFormatException.
            holder.timeView.setText(DateUtil.formatDate("yyyy-MM-dd HH:mm", new Date(Long.parseLong(patient.getRecently_time()) * 1000)));
        } else {
            holder.timeView.setText("");
        }
        AgeFormatter.setAgeOrMonthText(holder.ageView, patient.getAge());

        ImageLoader.displayImage(App.uploadUrl + patient.getUser_photo(), holder.avatarView);
        // Cleared on every bind because a recycled row still holds the previous patient's tag
        // views.
        holder.tagFlow.removeAllViews();
        //疾病标签
        if (patient.getTags().size() == 0) {
            holder.tagFlow.setVisibility(View.GONE);
        } else {
            holder.tagFlow.setVisibility(View.VISIBLE);
            for (int i = 0; i < patient.getTags().size(); i++) {
                View v = LayoutInflater.from(context).inflate(R.layout.tag_patient_disease, holder.tagFlow, false);
                TextView textView = (TextView) v.findViewById(R.id.tvTag);
                textView.setText(patient.getTags().get(i).getTag_name());
                // The icon index cycles through the array: the fifth tag (i=4) gets 4 % 3 = 1,
                // which is point2.
                v.findViewById(R.id.ivTag).setBackgroundResource(tagIcons[i % tagIcons.length]);
                holder.tagFlow.addView(v);
            }
        }


        String phone = patient.getPhone();
        holder.tagContainer.removeAllViews();
        // Gender and age are made visible in both branches. What differs is the content of
        // tagContainer: one view per flag when a phone exists, otherwise one patient_tv_new view.
        if (!TextUtils.isEmpty(phone)) {
            holder.genderView.setVisibility(View.VISIBLE);
            holder.ageView.setVisibility(View.VISIBLE);
            String patient_flag = patient.getPatient_flag();
            if (!TextUtils.isEmpty(patient_flag)) {
                // String.split drops trailing empty pieces, so "a,b," gives two tags. An empty
                // piece in the middle, as in "a,,b", still yields an empty tag.
                String[] flags = patient_flag.split(",");
                for (int i = 0; i < flags.length; i++) {
                    TextView tvTag = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_patient, holder.tagContainer, false);
                    tvTag.setText(flags[i]);
                    holder.tagContainer.addView(tvTag);
                }
            }
        } else {
            holder.genderView.setVisibility(View.VISIBLE);
            holder.ageView.setVisibility(View.VISIBLE);
            TextView tvTag = (TextView) LayoutInflater.from(context).inflate(R.layout.patient_tv_new, holder.tagContainer, false);
            holder.tagContainer.addView(tvTag);
        }

        return convertView;
    }

    /**
     * Inner, non-static class holding the row's views, cached through setTag so findViewById runs
     * only when a row is first inflated.
     */
    private class PatientHolder {
        public CircleImageView avatarView;
        public TextView nameView;
        public TextView catalogView;
        public TextView genderView;
        public TextView ageView;
        private TextView timeView;
        private TextView priceView;
        private LinearLayout tagContainer;
        private MyFlowLayout tagFlow;
    }

}
