/*
 * Lists phone numbers and filters them by prefix. contacts is what the list view shows, and
 * sourceList keeps the caller's original list as the base for every filter pass.
 * PhoneContactFilter computes matches in performFiltering, which Filter runs off the UI thread.
 * publishResults then swaps contacts on the UI thread and notifies the view.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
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

public class PhoneContactAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The rows currently shown; each published filter result replaces this reference.
     */
    private List<PhoneContact> contacts;
    /**
     * Copy taken at the start of each filter pass and read only within that pass.
     */
    private ArrayList<PhoneContact> originalList;
    /**
     * Always the list given to the constructor; filtering never reassigns it.
     */
    private List<PhoneContact> sourceList;

    public PhoneContactAdapter(Context context, List<PhoneContact> contacts) {
        this.context = context;
        this.contacts = contacts;
        this.sourceList = contacts;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // Throws if contacts is null; the constructor stores the list without a check.
        return contacts.size();
    }

    @Override
    public Object getItem(int i) {
        return contacts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PhoneViewHolder holder;

        // General ListView optimization code.
        if (view == null) {
            holder = new PhoneViewHolder();
            // Inflated against the parent without attaching, so the row keeps the parent's layout
            // params.
            view = inflater.inflate(R.layout.item_phone, viewGroup, false);
            holder.phoneView = (TextView) view.findViewById(R.id.tv_phone);
            view.setTag(holder);
        } else {
            holder = (PhoneViewHolder) view.getTag();
        }
        PhoneContact contact = contacts.get(i);
        holder.phoneView.setText(contact.getPhone());

        return view;
    }

    @Override
    public Filter getFilter() {
        // Each call creates a new PhoneContactFilter; none is cached.
        return new PhoneContactFilter();
    }

    private class PhoneViewHolder {
        public TextView phoneView;
    }

    public class PhoneContactFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            final FilterResults results = new FilterResults();
            // The caller's list is snapshotted on every filter pass, so every query matches
            // against the full, current set rather than the last result.
            originalList = new ArrayList<>(sourceList);
            // An empty or null query restores the caller's list itself.
            if (charSequence == null || charSequence.length() == 0) {
                results.values = sourceList;
                results.count = sourceList.size();
            } else {
                // Lower-casing only affects letters. Matching uses startsWith, so the query 138
                // keeps 13850 and drops 813850.
                String prefixString = charSequence.toString().toLowerCase();
                final ArrayList originalItems = originalList;
                final int count = originalItems.size();
                // Sized to the whole list, so it never grows even if every contact matches.
                final ArrayList<PhoneContact> newItems = new ArrayList(count);
                for (int i = 0; i < count; i++) {
                    final PhoneContact contact = (PhoneContact) originalItems.get(i);
                    // Null contacts and contacts with no phone never match.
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
            // Zero matches call notifyDataSetInvalidated instead of notifyDataSetChanged, which
            // tells the view the data is no longer valid.
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
