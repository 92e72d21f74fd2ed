/*
 * Lists contacts by phone number and filters them by prefix. The first filter pass copies the list
 * shown at that moment into originalList, and every later pass matches against that copy.
 * getFilter creates one ContactListFilter and reuses it. publishResults replaces contacts, and
 * getContacts returns that current list.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.PhoneContact;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactListAdapter extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * May be null, in which case the list shows no rows; each published filter result replaces it.
     */
    private List<PhoneContact> contacts;
    /**
     * Filled once, on the first filter pass, and never refreshed afterwards.
     */
    private ArrayList<PhoneContact> originalList;
    private ContactListFilter filter;

    public PhoneContactListAdapter(List<PhoneContact> contacts, Context context) {
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int i) {
        // Throws if contacts is null or the index is out of range.
        return contacts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ContactViewHolder holder;

        if (convertView == null) {
            // View.inflate with a null root, so attributes on the row's root that need a parent
            // are not applied.
            convertView = View.inflate(context, R.layout.phone_item, null);

            holder = new ContactViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.emailView = (TextView) convertView.findViewById(R.id.tv_email);

            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        PhoneContact contact = contacts.get(i);
        holder.phoneView.setText(contact.getPhone());

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so every query shares the same originalList snapshot.
        if (filter == null) {
            filter = new ContactListFilter();
        }
        return filter;
    }

    private class ContactListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();

            // The snapshot comes from contacts before any result has replaced it, so an empty
            // query later restores this full copy.
            if (originalList == null) {
                originalList = new ArrayList<>(contacts);
            }

            if (charSequence == null || charSequence.length() == 0) {
                results.values = originalList;
                results.count = originalList.size();
            } else {
                // Only letters change when lower-cased; phone strings are matched as given with
                // startsWith.
                String prefixString = charSequence.toString().toLowerCase();
                final ArrayList originalItems = originalList;
                final int count = originalItems.size();
                final ArrayList<PhoneContact> newItems = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    final PhoneContact contact = (PhoneContact) originalItems.get(i);
                    // Null entries and entries with no phone are skipped.
                    if (contact != null && contact.getPhone() != null
                        && contact.getPhone().startsWith(prefixString)) {
                        newItems.add(contact);
                    }
                }
                results.values = newItems;
                results.count = newItems.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            //noinspection unchecked
            contacts = (List<PhoneContact>)filterResults.values;
            // When nothing matches, the view is told its data is invalid rather than changed.
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    static class ContactViewHolder {
        public TextView nameView;
        public TextView phoneView;
        public TextView emailView;
    }

    /**
     * Returns the list now shown: the caller's list before any filtering, and the filter's result
     * list after it.
     */
    public List<PhoneContact> getContacts() {
        return contacts;
    }
}
