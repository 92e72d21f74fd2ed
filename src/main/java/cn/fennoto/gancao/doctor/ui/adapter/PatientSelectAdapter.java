/*
 * Binds patient contacts to rows of a multi-select ListView. Each row shows name, gender, age,
 * avatar, disease tags, a flag strip and a checkbox that mirrors the contact's checked flag. Rows
 * reuse a ViewHolder kept in the view's tag, and getView clears the tag and flag containers before
 * refilling them so recycled rows carry nothing from earlier contacts. A row shows its sort letter
 * as a catalog heading only when it is the first contact with that letter and headerVisible is
 * true. setContacts swaps the shared list and redraws.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.MyPatient.Data.Contact_list;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PatientSelectAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private LayoutInflater inflater;
    private List<Contact_list> contacts;
    /**
     * The cycle length follows this array, so entries can be added without changing getView.
     */
    private int[] pointIcons = new int[]{R.drawable.point1, R.drawable.point2, R.drawable.point3};
    private boolean headerVisible = true;

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    public PatientSelectAdapter(Context context, List<Contact_list> contacts) {
        this.context = context;
        this.contacts = contacts;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Yields 0 for a null or empty list, so the adapter can be attached before data arrives.
        return contacts == null ? 0 : contacts.size() > 0 ? contacts.size() : 0;
    }

    /**
     * Keeps the given list by reference and redraws so getCount and getView read it.
     */
    public void setContacts(List<Contact_list> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Needs a non-null list and an index below getCount; otherwise the lookup throws.
     */
    public Contact_list getContact(int position) {
        return contacts.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new row is inflated against parent without attaching and its views, checkbox included,
        // are cached in the tag; a recycled row reads the holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_multi_choose_patient, parent, false);
            holder.tvRealname = (TextView) view.findViewById(R.id.realname);
            holder.ivAvatar = (CircleImageView) view.findViewById(R.id.user_center_image);
            holder.tvCatalog = (TextView) view.findViewById(R.id.catalog);
            holder.tvGender = (TextView) view.findViewById(R.id.gender);
            holder.tvAge = (TextView) view.findViewById(R.id.age);
            holder.tagContainer = (LinearLayout) view.findViewById(R.id.ll_tag_container);
            holder.flowLayout = (MyFlowLayout) view.findViewById(R.id.item_flowLayout);
            holder.cbChecked = (CheckBox) view.findViewById(R.id.cb);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final Contact_list contact = getContact(position);
        if (headerVisible) {
            Log.d("devuser", "qqqqqqq");
            // The section is the first sort letter's char code, and the row shows the catalog only
            // if it is the first row whose upper-cased letter matches. With A, A, B, rows 0 and 2
            // show it.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.tvCatalog.setVisibility(View.VISIBLE);
                holder.tvCatalog.setText(contact.getSortLetters());
            } else {
                holder.tvCatalog.setVisibility(View.GONE);
            }
        } else {
            // Hidden explicitly so a recycled row does not keep an earlier heading.
            holder.tvCatalog.setVisibility(View.GONE);
        }
        holder.tvRealname.setText(contact.getRealname());
        // Only "1" gives the male label; any other value, null included, gives the female label.
        holder.tvGender.setText("1".equals(contact.getGender()) ? "男" : "女");
        String ageStr = contact.getAge();
        AgeFormatter.setAgeOrMonthText(holder.tvAge, ageStr);
        // The photo path is appended to App.uploadUrl as it is.
        ImageLoader.loadImage(App.uploadUrl + contact.getUser_photo(), holder.ivAvatar);

        //显示标签
        holder.flowLayout.removeAllViews();
        // Each tag takes its dot icon from pointIcons by index, cycling through the three icons
        // when there are more tags.
        for (int i = 0; i < contact.getTags().size(); i++) {
            // The flow layout is never hidden here; with no tags it is simply left empty after
            // removeAllViews.
            View child = LayoutInflater.from(context).inflate(R.layout.tag_patient_disease, holder.flowLayout, false);
            TextView tvTag = (TextView) child.findViewById(R.id.tvTag);
            tvTag.setText(contact.getTags().get(i).getTag_name());
            View ivTag = child.findViewById(R.id.ivTag);
            ivTag.setBackgroundResource(pointIcons[i % pointIcons.length]);
            holder.flowLayout.addView(child);
        }

        String phone = contact.getPhone();
        // Cleared on every bind so a recycled row does not stack flag views from earlier contacts.
        holder.tagContainer.removeAllViews();
        if (!TextUtils.isEmpty(phone)) {
            holder.tvGender.setVisibility(View.VISIBLE);
            holder.tvAge.setVisibility(View.VISIBLE);
            String mFlag = contact.getPatient_flag();
            if (!TextUtils.isEmpty(mFlag)) {
                // Comma-separated flags give one tag_patient view each, so "a,b" gives two.
                String[] flags = mFlag.split(",");
                for (int i = 0; i < flags.length; i++) {
                    TextView child = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_patient, holder.tagContainer, false);
                    child.setText(flags[i]);
                    holder.tagContainer.addView(child);
                }
            }
        } else {
            // INVISIBLE keeps the space of gender and age, so rows without a phone keep their
            // layout; the branch above makes them visible again for reused rows.
            holder.tvGender.setVisibility(View.INVISIBLE);
            holder.tvAge.setVisibility(View.INVISIBLE);
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.patient_tv_new, holder.tagContainer, false);
            holder.tagContainer.addView(textView);
        }

        // Set on every bind so a recycled row never keeps the previous contact's tick.
        if (contact.isChecked()) {
            holder.cbChecked.setChecked(true);
        } else {
            holder.cbChecked.setChecked(false);
        }
        return view;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter, case unchanged; sort letters must be
        // non-empty.
        String sort = contacts.get(position).getSortLetters();
        return sort.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top for the first row whose upper-cased first letter equals the section,
        // else -1; sort letters must be upper case to match.
        for (int i = 0; i < getCount(); i++) {
            String sort = contacts.get(i).getSortLetters();
            char firstChar = sort.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public boolean isHeaderVisible() {
        return headerVisible;
    }

    /**
     * Only stores the flag and logs it; rows change when getView next runs.
     */
    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
        if (headerVisible) {
            Log.d("devuser", "有标题傻B");
        } else {
            Log.d("devuser", "没有标题");
        }
    }

    /**
     * Holds one row's child views and checkbox so getView can refill them without searching.
     */
    private class ViewHolder {
        public TextView tvCatalog, tvRealname, tvGender, tvAge;
        public CircleImageView ivAvatar;
        private LinearLayout tagContainer;
        private MyFlowLayout flowLayout;
        private CheckBox cbChecked;
    }
}
