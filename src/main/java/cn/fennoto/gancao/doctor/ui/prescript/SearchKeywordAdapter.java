/*
 * Supplies keyword suggestions to a list view. getView inflates search_list_item rows and caches
 * each row's TextView in a ViewHolder tag, so recycled rows skip findViewById, then shows the
 * string at that position. getFilter hands out one lazily made KeywordFilter, whose results either
 * notify the adapter of a change or invalidate it.
 */
package cn.fennoto.gancao.doctor.ui.prescript;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

import java.util.ArrayList;

/**
 * 联想列表的适配器
 *
 */
public class SearchKeywordAdapter extends BaseAdapter implements Filterable {

	private Context context = null;
	/**
	 * 要显示的项目列表
	 */
	private ArrayList<String> items = new ArrayList<String>();
	private LayoutInflater inflater = null;
	private Filter filter = null;

	/**
	 * Keeps the caller's list object rather than a copy, so later edits to it show after a notify;
	 * the list must be non-null because getCount reads its size.
	 */
	public SearchKeywordAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A null argument leaves the old list in place; no notify is sent, so the caller must refresh
	 * the view.
	 */
	public void setItems(final ArrayList<String> items) {
		if (items != null)
			this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int position) {
		// Out-of-range positions, such as -1 or size, yield null instead of throwing.
		if (position >= 0 && position < items.size())
			return items.get(position);
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_list_item, null);
			viewHolder = new ViewHolder();

			viewHolder.keywordText = (TextView) convertView.findViewById(R.id.text_keywords);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();

		viewHolder.keywordText.setText(items.get(position));

		return convertView;
	}

	/**
	 * ViewHolder
	 */
	private class ViewHolder {
		TextView keywordText = null;
	}

	@Override
	public Filter getFilter() {
		if (filter == null)
			filter = new KeywordFilter();

		return filter;
	}

	/**
	 * 联想关键字的过滤
	 */
	private class KeywordFilter extends Filter {

		@Override
		protected Filter.FilterResults performFiltering(final CharSequence constraint) {
			FilterResults filterResults = new FilterResults();

			Log.i("tag", "mOriginalValues.size=" + items.size());
			// Results wrap a copy of every current item, so count equals items.size(); for
			// example, 5 items give count 5.
			ArrayList<String> list = new ArrayList<String>(items);
			filterResults.values = list;
			filterResults.count = list.size();

			return filterResults;
		}

		@Override
		protected void publishResults(final CharSequence constraint, final FilterResults results) {
			// With zero results the adapter is invalidated rather than just told its data changed.
			if (results.count > 0)
				notifyDataSetChanged();
			else
				notifyDataSetInvalidated();
		}
	}
}
