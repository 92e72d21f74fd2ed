/*
 * Binds a list of patient contacts to ListView rows, one row per contact. Through SectionIndexer,
 * a row shows its sort letter as a catalog heading only when it is the first contact with that
 * letter. getView reuses a ViewHolder cached in the row's tag. It then fills in the name, gender,
 * age, avatar, disease tags and a flag strip, first clearing any child views left from the
 * previous contact. The contacts list is shared by getCount, getContact and both section methods.
 * setContacts swaps that list and redraws, while headerVisible decides whether catalog letters
 * appear at all.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class ConsultPatientAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private LayoutInflater inflater;
    private List<Contact_list> contacts;
    /**
     * Read with i % pointIcons.length, so the cycle length follows this array and entries can be
     * added without touching getView.
     */
    private int[] pointIcons = new int[]{R.drawable.point1, R.drawable.point2, R.drawable.point3};
    /**
     * Starts true, so catalog letters show until setHeaderVisible(false) is called.
     */
    private boolean headerVisible = true;

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    public ConsultPatientAdapter(Context context, List<Contact_list> contacts) {
        this.context = context;
        this.contacts = contacts;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Yields 0 for a null list, so the adapter can be attached before data arrives; an empty
        // list also yields 0, otherwise the size.
        return contacts == null ? 0 : contacts.size() > 0 ? contacts.size() : 0;
    }

    /**
     * Keeps the given list by reference, then triggers a redraw so getCount and getView read the
     * new data.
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
     * Needs a non-null list and an index below getCount; otherwise the list lookup throws.
     */
    public Contact_list getContact(int position) {
        return contacts.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new row is inflated against parent without attaching, and its child views are cached
        // in a ViewHolder stored as the tag; a recycled row reads the holder back and skips
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_consult_patient, parent, false);
            holder.tvRealname = (TextView) view.findViewById(R.id.realname);
            holder.ivAvatar = (CircleImageView) view.findViewById(R.id.user_center_image);
            holder.tvCatalog = (TextView) view.findViewById(R.id.catalog);
            holder.tvGender = (TextView) view.findViewById(R.id.gender);
            holder.tvAge = (TextView) view.findViewById(R.id.age);
            holder.tagContainer = (LinearLayout) view.findViewById(R.id.ll_tag_container);
            holder.flowLayout = (MyFlowLayout) view.findViewById(R.id.item_flowLayout);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final Contact_list contact = getContact(position);
        if (headerVisible) {
            Log.d("devuser", "qqqqqqq");
            // The section is the char code of this contact's first sort letter, and
            // getPositionForSection returns the first row whose upper-cased first letter equals
            // it. With sort letters A, A, B, rows 0 and 2 show the catalog and row 1 hides it.
            // Sort letters must be non-empty.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.tvCatalog.setVisibility(View.VISIBLE);
                holder.tvCatalog.setText(contact.getSortLetters());
            } else {
                holder.tvCatalog.setVisibility(View.GONE);
            }
        } else {
            // Hidden explicitly so a recycled row that showed a heading does not keep it.
            holder.tvCatalog.setVisibility(View.GONE);
        }
        holder.tvRealname.setText(contact.getRealname());
        // Only the string "1" gives the male label "男"; any other value, null included, gives "女".
        holder.tvGender.setText("1".equals(contact.getGender()) ? "男" : "女");
        String ageStr = contact.getAge();
        AgeFormatter.setAgeOrMonthText(holder.tvAge, ageStr);
        // The photo path is appended to App.uploadUrl as it is, with no separator added here.
        ImageLoader.loadImage(App.uploadUrl + contact.getUser_photo(), holder.ivAvatar);

        //显示标签
        holder.flowLayout.removeAllViews();
        // The flow layout was emptied just above, so it ends up holding only this contact's tags.
        // getTags must not return null, and an empty list hides the whole layout.
        if (contact.getTags().size() == 0) {
            holder.flowLayout.setVisibility(View.GONE);
        } else {
            holder.flowLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < contact.getTags().size(); i++) {
                View child = LayoutInflater.from(context).inflate(R.layout.tag_patient_disease, holder.flowLayout, false);
                TextView tvTag = (TextView) child.findViewById(R.id.tvTag);
                tvTag.setText(contact.getTags().get(i).getTag_name());
                View ivTag = child.findViewById(R.id.ivTag);
                // Only three icons exist, so they repeat in turn for a contact with more than three
                // tags.
                ivTag.setBackgroundResource(pointIcons[i % pointIcons.length]);
                holder.flowLayout.addView(child);
            }
        }

        String phone = contact.getPhone();
        // Cleared on every bind so a recycled row does not stack flag views from earlier contacts.
        holder.tagContainer.removeAllViews();
        // A non-empty phone selects the flag strip; a null or empty phone shows a single
        // patient_tv_new view instead.
        if (!TextUtils.isEmpty(phone)) {
            holder.tvGender.setVisibility(View.VISIBLE);
            holder.tvAge.setVisibility(View.VISIBLE);
            String mFlag = contact.getPatient_flag();
            if (!TextUtils.isEmpty(mFlag)) {
                // Flags are comma-separated, one tag_patient view each: "a,b" gives two views, and
                // a trailing comma adds no empty view because String.split drops trailing empty
                // strings.
                String[] flags = mFlag.split(",");
                for (int i = 0; i < flags.length; i++) {
                    TextView child = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_patient, holder.tagContainer, false);
                    child.setText(flags[i]);
                    holder.tagContainer.addView(child);
                }
            }
        } else {
            // Both branches make gender and age visible, so in this adapter their visibility never
            // depends on the phone.
            holder.tvGender.setVisibility(View.VISIBLE);
            holder.tvAge.setVisibility(View.VISIBLE);
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.patient_tv_new, holder.tagContainer, false);
            holder.tagContainer.addView(textView);
        }
        return view;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter as the section number, with its case
        // unchanged.
        String sort = contacts.get(position).getSortLetters();
        return sort.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first matching row, or -1 when none match. The letter
        // is upper-cased before the compare, so sort letters must be upper case for a row to match
        // its own section.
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
     * Only stores the flag and logs it; visible rows change when the list next calls getView, for
     * example after setContacts.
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
     * Holds one row's looked-up child views so getView can refill them without searching the view
     * tree.
     */
    private class ViewHolder {
        public TextView tvCatalog, tvRealname, tvGender, tvAge;
        public CircleImageView ivAvatar;
        private LinearLayout tagContainer;
        private MyFlowLayout flowLayout;
    }
}
