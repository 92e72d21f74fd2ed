/*
 * Shows one row per month of a bill list with that month's income. A year heading is placed above
 * the first row of each run of months that share a year. getView fills each row from getItem and
 * asks isNewYear whether the year differs from the row above. hideAmount, set in the constructor
 * or by setHideAmount, replaces every amount with asterisks.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.MyBill.DataEntity.MonthEntity;

import java.util.List;

public class MonthBillAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MonthEntity> months;
    private boolean hideAmount = false;

    public MonthBillAdapter(Context context, List<MonthEntity> months, boolean hideAmount) {
        this.context = context;
        this.months = months;
        this.hideAmount = hideAmount;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (months != null) {
            return months.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list or an out-of-range position returns null instead of throwing; getView casts
        // the result and needs a non-null entry.
        if (months != null && position < getCount()) {
            return months.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Redraws at once so all visible rows switch between real and masked amounts.
     */
    public void setHideAmount(boolean hideAmount) {
        this.hideAmount = hideAmount;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the two text views are cached in a holder kept in the tag
            // for reuse.
            convertView = inflater.inflate(R.layout.item_listview_group, null);
            holder = new ViewHolder();
            holder.tvGroup = (TextView) convertView.findViewById(R.id.tvGroup);
            holder.tvMonth = (TextView) convertView.findViewById(R.id.tvMonth);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MonthEntity month = (MonthEntity) getItem(position);
        if (hideAmount) {
            // The masked text keeps the month and the "月收入" label but hides the money value.
            holder.tvMonth.setText(month.getMonth() + "月收入: ******");
        } else {
            holder.tvMonth.setText(month.getMonth() + "月收入: " + month.getMoney() + "元");
        }

        //显示大组标题
        if (isNewYear(position)) {
            holder.tvGroup.setText(month.getYear() + "年");
            holder.tvGroup.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly so a recycled row that headed a year does not keep its heading.
            holder.tvGroup.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The first row always heads a group, and later rows compare their year string with the row
     * above. If rows 0 and 1 share a year and row 2 has another, headings show on rows 0 and 2
     * only. Equal years must be adjacent in the list, and a missing entry counts as no new year.
     */
    private boolean isNewYear(int position) {
        if (position == 0) {
            return true;
        }
        if (position < 0) {
            return false;
        }

        String curYear;
        String preYear;
        MonthEntity entity = (MonthEntity) getItem(position);
        MonthEntity preEntity = (MonthEntity) getItem(position - 1);
        if (null != entity && null != preEntity) {
            curYear = entity.getYear() + "年";
            preYear = preEntity.getYear() + "年";
        } else {
            return false;
        }
        if (preYear == null || curYear == null) {
            return false;
        }
        return !curYear.equals(preYear);
    }

    private class ViewHolder {
        TextView tvGroup;
        TextView tvMonth;
    }
}
