/*
 * Backs a list of TMHistory.Data records. getCount, getItem and getItemId read straight from the
 * list passed in. getView inflates item_treatment_history only when no recycled view is offered,
 * then hands the row to bindRow. bindRow is static and package-visible, so other code here can
 * fill the same layout from a record.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.adapter.ResultAdapter;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.DateUtil;
import cn.fennoto.gancao.doctor.utils.TextHelper;

/**
 * Rows of the treatment history list (item_treatment_history): patient, date, type, result and
 * amount of each record. The row buttons belong to the newer record list and stay hidden here.
 */
public class TreatmentItemAdapter extends ResultAdapter {
    protected final Context context;
    protected final Activity owner;
    /**
     * The caller's list is held, not copied, and positions index straight into it.
     */
    protected final List<TMHistory.Data> items;

    public TreatmentItemAdapter(Context context, Activity owner, List<TMHistory.Data> items) {
        this.context = context;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot, not the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; bindRow rewrites every field, so no values from its
        // earlier record remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_treatment_history, parent, false);
        }
        // Every field is rewritten on each call. Gender "1" shows 男 and any other value, null
        // included, shows 女. Payment status "1" shows 已付款, otherwise 未付款.
        bindRow(convertView, items.get(position));
        return convertView;
    }

    /** Fills one item_treatment_history row from a record; timeline is in seconds. */
    static void bindRow(View row, TMHistory.Data data) {
        ((TextView) row.findViewById(R.id.nameTittle)).setText(data.getPatient_name());
        ((TextView) row.findViewById(R.id.name)).setText(data.getPatient_name());
        ((TextView) row.findViewById(R.id.sex)).setText("1".equals(data.getPatient_gender()) ? "男" : "女");
        AgeFormatter.setAgeOrMonthText((TextView) row.findViewById(R.id.age), data.getPatient_age());
        ((TextView) row.findViewById(R.id.phone)).setText(data.getPhone());
        TextView date = (TextView) row.findViewById(R.id.date);
        if (!TextUtils.isEmpty(data.getTimeline())) {
            // timeline holds seconds, and multiplying by 1000 gives the milliseconds DateUtil
            // takes (1500000000 becomes 1500000000000). A non-numeric string makes Long.valueOf
            // throw NumberFormatException.
            date.setText(DateUtil.formatDate("yyyy-MM-dd", Long.valueOf(data.getTimeline()) * 1000L));
        } else {
            // Cleared on purpose, because a recycled row may still show an earlier record's date.
            date.setText("");
        }
        ((TextView) row.findViewById(R.id.tv_type)).setText(data.getOrdertype());
        ((TextView) row.findViewById(R.id.result)).setText(TextUtils.isEmpty(data.getResult()) ? "暂无" : data.getResult());
        ((TextView) row.findViewById(R.id.flag)).setText("1".equals(data.getStatus_pay()) ? "已付款" : "未付款");
        TextHelper.setYenText((TextView) row.findViewById(R.id.tvPrice), data.getMoney());
        // All five action views are hidden on every bind, so recycled rows never show them.
        row.findViewById(R.id.ivChat).setVisibility(View.GONE);
        row.findViewById(R.id.btnCancle).setVisibility(View.GONE);
        row.findViewById(R.id.btDelet).setVisibility(View.GONE);
        row.findViewById(R.id.btnPay).setVisibility(View.GONE);
        row.findViewById(R.id.btnVisit).setVisibility(View.GONE);
    }
}
