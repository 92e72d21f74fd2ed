/*
 * Helpers for RecyclerView grids: setupGridSpanSize lets a SpanSizeCallback decide each position's
 * span on a GridLayoutManager, and setFullSpan2 makes one StaggeredGridLayoutManager item span
 * every column. Both do nothing for other layout managers.
 */
package cn.fennoto.gancao.doctor.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

public class GridSpanUtils {

    public static void setupGridSpanSize(final RecyclerView.Adapter adapter, final RecyclerView recyclerView,
                                         final SpanSizeCallback calculator) {
        // Forwards the attach event to the adapter directly; the lookup below is installed only if
        // a GridLayoutManager is already set.
        adapter.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) layoutManager;
            // The lookup in place before wrapping is passed to the callback for every position, so
            // it can delegate, e.g. return oldLookup.getSpanSize(position) for ordinary rows and
            // manager.getSpanCount() for full-width ones.
            final GridLayoutManager.SpanSizeLookup oldLookup = manager.getSpanSizeLookup();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return calculator.resolveSpanSize(manager, oldLookup, position);
                }
            });
            manager.setSpanCount(manager.getSpanCount());
        }
    }

    public static void setFullSpan2(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    public interface SpanSizeCallback {
        int resolveSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }
}
