/*
 * Generic RecyclerView adapter that inflates the same layout for every row and wraps it in a
 * ViewHolder. On each bind it passes the row and its item to the fill hooks, then wires the row's
 * click and long click. The listener is read from a field when the click happens, so it can be set
 * or replaced after rows are bound.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list of items that share one row layout. A subclass fills a row in
 * convert (or bindItem); clicks and long clicks on a row go to the OnItemClickListener.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    protected int layoutId;
    protected List<T> items;
    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final T item = items.get(position);
        try {
            // Both hooks run, convert first, so a subclass may override either one; overriding
            // both fills the row twice.
            convert(holder, item, position);
            bindItem(holder, item, position);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // item and position are the values captured when this row was bound; the
                    // parent is the view that holds the row.
                    onItemClickListener.onItemClick((ViewGroup) v.getParent(), v, item, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the long click returns false and is not consumed.
                return onItemClickListener != null
                        && onItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** Fills a row. */
    public void convert(ViewHolder holder, T item, int position) throws NoSuchFieldException {
    }

    /** Fills a row (older name of convert). */
    public void bindItem(ViewHolder holder, T item, int position) throws NoSuchFieldException {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Same as setOnItemClickListener.
     */
    public void setListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }
}
