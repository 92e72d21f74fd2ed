/*
 * Shows names in a list grouped under letter headers, with a header only on the first row of each
 * sort letter. getView reuses rows through a view holder and asks the SectionIndexer methods
 * whether the row starts its section. setSortList replaces the list reference and redraws.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.SortModel;

import java.util.List;

public class HerbsSortAdapter extends BaseAdapter implements SectionIndexer {

    private List<SortModel> sortList = null;
    private Context context;

    public HerbsSortAdapter(Context context, List<SortModel> sortList) {
        this.context = context;
        this.sortList = sortList;
    }

    /**
     * Null is accepted; getCount then reports zero.
     */
    public void setSortList(List<SortModel> sortList) {
        this.sortList = sortList;
        notifyDataSetChanged();
    }

    public int getCount() {
        // Returns 0 for null; the conditional yields the size, and 0 for an empty list.
        if (sortList == null) return 0;
        return sortList.size() > 0 ? this.sortList.size() : 0;
    }

    public Object getItem(int position) {
        return getSortModel(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public SortModel getSortModel(int position) {
        return sortList.get(position);
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        HerbsSortViewHolder holder;
        // Throws if the position is outside the list.
        final SortModel model = sortList.get(position);

        if (view == null) {
            holder = new HerbsSortViewHolder();
            // Inflated without a parent, so root layout attributes that need one are ignored.
            view = LayoutInflater.from(context).inflate(R.layout.item_herbs, null);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.catalogView = (TextView) view.findViewById(R.id.catalog);
            view.setTag(holder);
        } else {
            holder = (HerbsSortViewHolder) view.getTag();
        }

        // Example: sort letters B, C, C give headers at rows 0 and 1, because
        // getPositionForSection('C') returns 1 and row 2 does not equal it.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(model.getSortLetters());
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }
        holder.titleView.setText(sortList.get(position).getName());

        return view;
    }

    public int getSectionForPosition(int position) {
        // Uses the raw first character as the section code; an empty sort string throws.
        return sortList.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        // Returns the first row whose upper-cased first sort character matches, or -1; the cost
        // grows with the list length on every bind.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sortList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public Object[] getSections() {
        // No section labels are supplied to the list.
        return null;
    }

    /**
     * Kept as the row's tag so a recycled row reuses its lookups.
     */
    final static class HerbsSortViewHolder {
        TextView titleView;
        TextView catalogView;
    }
}
