/*
 * Renders the table of contents. Rows without a parent name are top-level chapters in larger text,
 * with a divider above all but the first row. Rows with a parent name are indented sections in a
 * hint color, and the row at the stored selection is recolored.
 */
package cn.fennoto.gancao.doctor.reader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.reader.easy.EasyLVAdapter;
import cn.fennoto.gancao.doctor.reader.easy.EasyLVHolder;

import java.util.List;

public class TocListAdapter extends EasyLVAdapter<Chapter> {

    private Context context;
    /**
     * -1 means no row is highlighted, and setSelection only stores the index, which takes effect
     * when rows are next bound.
     */
    private int mSelection = -1;

    public TocListAdapter(Context context, List<Chapter> datas) {
        super(context, datas, R.layout.item_book_read_toc_list);
        this.context = context;
    }

    public void setSelection(int position) {
        mSelection = position;
    }

    @Override
    public void convert(EasyLVHolder holder, int position, Chapter item) {
        // Hidden on every bind so that only the top-level branch can show it.
        holder.setVisible(R.id.divider, View.GONE);
        if (TextUtils.isEmpty(item.getParentName())) {
            if (position != 0) holder.setVisible(R.id.divider, View.VISIBLE);
            holder.setTextColor(R.id.tvTocItem, context.getResources().getColor(R.color.read_text_chapter));
            holder.setTextSize(R.id.tvTocItem, 18);
            holder.setText(R.id.tvTocItem, item.getName());
        } else {
            holder.setTextColor(R.id.tvTocItem, context.getResources().getColor(R.color.read_text_chapter_hint));
            holder.setTextSize(R.id.tvTocItem, 15);
            holder.setText(R.id.tvTocItem, "\t\t·\t\t" + item.getName());
        }
        if (position == mSelection) {
            // Applied last so it overrides the chapter or section color.
            holder.setTextColor(R.id.tvTocItem, context.getResources().getColor(R.color.main_color));
        }
    }

}
