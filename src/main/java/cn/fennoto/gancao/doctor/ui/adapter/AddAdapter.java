/*
 * Shows a row of date cells in a RecyclerView, each with a two-line date label and a checkable box
 * that shows a remaining count or a plus sign. bindItemHolder fills each holder from items, stores
 * its CheckBox by position in checkBoxes, and restores the check from selectedPosition. selectItem
 * and clearSelection work on the stored boxes, so a position can only be selected after it has
 * been bound. Taps on a box go to the OnItemClickListener set before binding.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Add;
import cn.fennoto.gancao.doctor.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class AddAdapter extends RecyclerView.Adapter {
    private List<Add.Data> items;
    private OnItemClickListener itemClickListener;
    /**
     * Holds the box last bound at each adapter position, so it grows to the highest position bound
     * so far.
     */
    private List<CheckBox> checkBoxes;
    /**
     * The selected adapter position, or -1 when nothing is selected, which matches no bound
     * position.
     */
    private int selectedPosition = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((AddViewHolder) holder, position);
    }

    public AddAdapter(List<Add.Data> items) {
        this.items = items;
        checkBoxes = new ArrayList<>();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * viewType is ignored because every cell uses item_add. The holder keeps the parent's Context
     * for weekday formatting.
     */
    public AddViewHolder createItemHolder(ViewGroup viewGroup, final int i) {
        AddViewHolder viewHolder = new AddViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_add, viewGroup, false));
        viewHolder.context = viewGroup.getContext();
        return viewHolder;
    }

    public void bindItemHolder(final AddViewHolder holder, int i) {
        // getPlustime is read as seconds and scaled to milliseconds, e.g. "1500000000" gives
        // 1500000000000. A non-numeric string throws NumberFormatException.
        long pTime = Long.parseLong(items.get(i).getPlustime()) * 1000;
        String mmDD = DateUtil.formatDate("MM-dd", pTime);
        // The first line is month-day from DateUtil and the second is the weekday name in the
        // device locale from DateUtils.
        holder.dataText.setText(mmDD + "\n" + DateUtils.formatDateTime(holder.context, pTime, DateUtils.FORMAT_SHOW_WEEKDAY));
        // Backgrounds alternate by position: 0, 2 and 4 use radio_theme_selector, and 1 and 3 use
        // radio_theme_selector1.
        if (i % 2 == 0) {
            holder.numberBox.setBackgroundResource(R.drawable.radio_theme_selector);
        } else {
            holder.numberBox.setBackgroundResource(R.drawable.radio_theme_selector1);
        }
        // An item with id 0 shows a grey plus sign at size 30 in place of its remaining count.
        if (items.get(i).getId() == 0) {
            holder.numberBox.setText("＋");
            holder.numberBox.setTextSize(30);
            holder.numberBox.setTextColor(Color.parseColor("#DBDBDB"));
        } else {
            holder.numberBox.setText("剩余\n" + items.get(i).getRemain());
        }
        if (itemClickListener != null) {
            holder.numberBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at bind, so
                    // it stays right after items move.
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemClick(v, pos);
                }
            });
        }
        // 保存CheckBox: one per position, replaced when a recycled view is bound to it again; a
        // position bound ahead of the ones before it fills their places until they are bound
        while (checkBoxes.size() <= i) {
            checkBoxes.add(holder.numberBox);
        }
        checkBoxes.set(i, holder.numberBox);
        // A recycled view would otherwise keep the check of the position it showed before.
        holder.numberBox.setChecked(i == selectedPosition);
    }

    /**
     * 取消所有选中
     */
    public void clearSelection() {
        // Only the stored boxes are unchecked. selectedPosition is left as it was, so a later bind
        // checks that position again.
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setChecked(false);
        }
    }

    /**
     * 选中当前项
     *
     * @param position
     */
    public void selectItem(int position) {
        clearSelection();
        selectedPosition = position;
        // position must already have been bound, or checkBoxes.get throws
        // IndexOutOfBoundsException.
        checkBoxes.get(position).setChecked(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {

        public TextView dataText;
        public CheckBox numberBox;
        public Context context;

        public AddViewHolder(View v) {
            super(v);
            dataText = (TextView) v.findViewById(R.id.item_add_data);
            numberBox = (CheckBox) v.findViewById(R.id.item_add_number);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
