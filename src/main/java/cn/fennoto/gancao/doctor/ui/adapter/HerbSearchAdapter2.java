/*
 * Builds the list rows for herb search results: each entry's title, plus, in one display mode,
 * four preparation-form icons driven by the entry's flags. A row is inflated once, and its child
 * views are cached in a holder stored as the row's tag, so a recycled row skips the view lookups.
 * The filter it hands out returns null from filtering and publishes nothing, so the list given to
 * the constructor is what is displayed.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;

import java.util.List;

public class HerbSearchAdapter2 extends BaseAdapter implements Filterable {
    private List<HerbsSearch.Data> items;
    private Context context;
    public static final String TYPE_MEDICINE = "medicine";
    /**
     * Only the value "1" turns on the form icons; any other value, null included, hides all four
     * in every row.
     */
    private String displayMode;

    /**
     * Holds a row's child views after the first lookup, so reused rows read them from the tag
     * instead of calling findViewById again.
     */
    class ViewHolder {
        public TextView nameView;
        public ImageView granuleIcon;
        public ImageView decoctIcon;
        public ImageView pillIcon;
        public ImageView sliceIcon;
    }

    public HerbSearchAdapter2(Context context, List<HerbsSearch.Data> items, String displayMode) {
        this.context = context;
        this.items = items;
        this.displayMode = displayMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are only stable while the list is unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available, so the layout is inflated and its holder
        // attached; otherwise the holder comes back from the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_yao_search, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(R.id.medicine_name);
            viewHolder.granuleIcon = (ImageView) view.findViewById(R.id.iv_keliji_notsupport);
            viewHolder.sliceIcon = (ImageView) view.findViewById(R.id.iv_yp_notsupport);
            viewHolder.decoctIcon = (ImageView) view.findViewById(R.id.iv_dj_notsupport);
            viewHolder.pillIcon = (ImageView) view.findViewById(R.id.iv_wj_notsupport);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        HerbsSearch.Data data = items.get(i);
        // Entries of type "medicine" show the trimmed title as it is. Any other type gets the
        // "-常用方" suffix, with only the title part coloured; a title " 桂枝 " trims to two
        // characters, so the span covers 0..2 and the suffix keeps the default colour.
        if (TYPE_MEDICINE.equals(data.getType())) {
            viewHolder.nameView.setText(data.getTitle().trim());
        } else {
            SpannableString string = new SpannableString(data.getTitle().trim() + "-常用方");
            int color = Color.parseColor("#7C4527");
            // 指定部分字体颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // The span end is the length of the trimmed title, which is why trim() is repeated
            // here and must match the text built above.
            string.setSpan(colorSpan, 0, data.getTitle().trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.nameView.setText(string);
        }

        // Each icon is hidden when its flag is "1" and shown for any other value, null included.
        // Every branch sets visibility explicitly, so a recycled row never keeps the icons of the
        // entry it showed before.
        if ("1".equals(displayMode)) {
            if ("1".equals(data.getIs_granule())) {
                viewHolder.granuleIcon.setVisibility(View.GONE);
            } else {
                viewHolder.granuleIcon.setVisibility(View.VISIBLE);
            }
            if ("1".equals(data.getIs_slice())) {
                viewHolder.sliceIcon.setVisibility(View.GONE);
            } else {
                viewHolder.sliceIcon.setVisibility(View.VISIBLE);
            }
            if ("1".equals(data.getIs_decoct())) {
                viewHolder.decoctIcon.setVisibility(View.GONE);
            } else {
                viewHolder.decoctIcon.setVisibility(View.VISIBLE);
            }
            if ("1".equals(data.getIs_pill())) {
                viewHolder.pillIcon.setVisibility(View.GONE);
            } else {
                viewHolder.pillIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Outside mode "1", all four icons are forced off, which also resets rows recycled
            // from a different state.
            viewHolder.granuleIcon.setVisibility(View.GONE);
            viewHolder.decoctIcon.setVisibility(View.GONE);
            viewHolder.pillIcon.setVisibility(View.GONE);
            viewHolder.sliceIcon.setVisibility(View.GONE);
        }
        return view;
    }

    public Filter getFilter() {
        // A fresh filter is returned on every call; none of its results touch the adapter's list.
        return new EmptyFilter();
    }

    public class EmptyFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence arg0) {
            // Null results mean filtering produces nothing, and publishResults ignores its
            // arguments anyway.
            return null;
        }

        @Override
        protected void publishResults(CharSequence arg0, FilterResults arg1) {
        }
    }
}
