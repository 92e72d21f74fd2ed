/*
 * Adapts a list to a RecyclerView where each item is drawn by the MsgViewHolderBase subclass that
 * itemHolderClass picks. getItemViewType maps each class to a view type number, onCreateViewHolder
 * builds that class by reflection and wraps it with its view in Holder, and onBindViewHolder hands
 * the item to bindItem. The list passed in is kept as is, not copied.
 */
package cn.fennoto.gancao.doctor.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder.MsgViewHolderBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items of several kinds: each item gets the holder class that itemHolderClass names,
 * one view type per holder class.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T> extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.Holder> {

    protected final Context context;
    protected final List<T> data;
    /**
     * A class's index here is its view type; classes are only ever appended, so a number stays
     * tied to its class for the adapter's life.
     */
    private final List<Class<? extends MsgViewHolderBase>> holderClasses = new ArrayList<>();

    protected BaseMultiItemFetchLoadAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    protected abstract Class<? extends MsgViewHolderBase> itemHolderClass(T item);

    protected abstract void bindItem(MsgViewHolderBase holder, T item, int position);

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> clazz = itemHolderClass(data.get(position));
        int type = holderClasses.indexOf(clazz);
        // A class seen for the first time takes the next number: with holders A then B met in that
        // order, A gets 0 and B gets 1.
        if (type < 0) {
            holderClasses.add(clazz);
            type = holderClasses.size() - 1;
        }
        return type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Each holder class needs a public constructor taking BaseMultiItemFetchLoadAdapter;
            // otherwise the reflective failure is rethrown as IllegalStateException.
            MsgViewHolderBase holder = holderClasses.get(viewType)
                    .getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            return new Holder(holder, holder.create(parent));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bindItem(holder.holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        Holder(MsgViewHolderBase holder, android.view.View itemView) {
            super(itemView);
            this.holder = holder;
        }
    }
}
