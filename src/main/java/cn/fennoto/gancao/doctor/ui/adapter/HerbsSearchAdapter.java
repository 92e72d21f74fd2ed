/*
 * Shows herb search results in a list grouped under letter headers. getView inflates a row or
 * reuses one through a view holder, then fills in the item's fields. It shows the catalog header
 * only on the row that getPositionForSection reports as the first of its section. setData swaps in
 * the caller's list as the same reference, without copying it, and redraws.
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
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;

import java.util.List;

public class HerbsSearchAdapter extends BaseAdapter implements SectionIndexer {

    private List<HerbsSearch.Data> data;
    private Context context;

    public HerbsSearchAdapter(Context context, List<HerbsSearch.Data> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Null is accepted, because getCount then reports zero rows.
     */
    public void setData(List<HerbsSearch.Data> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns 0 for a null list and otherwise the size; the conditional gives the same value for
     * an empty list.
     */
    public int getCount() {
        if (data == null) return 0;
        return data.size() > 0 ? this.data.size() : 0;
    }

    public Object getItem(int position) {
        return getData(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Throws if the list is null or the position is outside it.
     */
    public HerbsSearch.Data getData(int position) {
        return data.get(position);
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        HerbsSearchViewHolder holder;
        final HerbsSearch.Data item = getData(position);

        if (view == null) {
            holder = new HerbsSearchViewHolder();
            // Inflated with a null parent, so layout attributes on the row's root that need a
            // parent are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_chinese_search, null);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.catalogView = (TextView) view.findViewById(R.id.catalog);
            holder.formatView = (TextView) view.findViewById(R.id.tv_format);
            holder.priceView = (TextView) view.findViewById(R.id.tv_price);
            holder.originView = (TextView) view.findViewById(R.id.tv_origin);
            view.setTag(holder);
        } else {
            holder = (HerbsSearchViewHolder) view.getTag();
        }

        // Example: with sort letters A, A, B, the sections are 'A', 'A', 'B', and
        // getPositionForSection returns 0 and 2, so headers appear on rows 0 and 2 only.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(item.getSortLetters());
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }
        holder.titleView.setText(item.getTitle());
        holder.formatView.setText(item.getFormat() + "/" + item.getUnit());
        holder.priceView.setText(item.getRetail_price() + "元");
        holder.originView.setText("厂商:" + item.getOrigin());

        return view;
    }

    /**
     * The section is the character code of the sort string's first character, taken as is; an
     * empty sort string throws StringIndexOutOfBoundsException.
     */
    public int getSectionForPosition(int position) {
        return data.get(position).getSortLetters().charAt(0);
    }

    /**
     * Linear scan that returns the first row whose upper-cased first sort character equals the
     * section code, or -1 if none matches; it runs for every bound row.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = data.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public Object[] getSections() {
        // Returns null, so the list receives no section labels.
        return null;
    }

    /**
     * Cached child views stored as the row's tag, so a reused row skips findViewById.
     */
    final static class HerbsSearchViewHolder {
        TextView titleView;
        TextView catalogView;
        TextView formatView;
        TextView priceView;
        TextView originView;
    }
}
