/*
 * Fills a list of coupon rows from CouponList.Data items and reuses each row's ViewHolderValid
 * through the view tag. getView writes the name, instruction, requirement, title and date range
 * into the row. It then works out the row's state: a used or expired label, whether the use prompt
 * and divider show, the amount colour, and whether the discount mark or the currency mark appears.
 * The constructor keeps the given list by reference and does not copy it.
 */
package cn.fennoto.gancao.doctor.ui.coupon;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.CouponList;
import cn.fennoto.gancao.doctor.ui.widgets.LabelView;
import cn.fennoto.gancao.doctor.utils.DateUtil;

import java.util.List;

public class CouponShowAdapter extends BaseAdapter {
    private List<CouponList.Data> items;
    private Context context;

    public CouponShowAdapter(Context context, List<CouponList.Data> items) {
        this.context = context;
        this.items = items;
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
        // The position doubles as the id, so ids follow positions rather than coupons.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final CouponList.Data item = items.get(position);

        ViewHolderValid holderValid;
        // A null view means there is no row to recycle. In that case the row is inflated, its
        // holder is bound, and the holder is stored as the tag so that a reused row skips the
        // lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_coupon_show, viewGroup, false);
            holderValid = new ViewHolderValid(view);
            view.setTag(holderValid);
        } else {
            holderValid = (ViewHolderValid) view.getTag();
        }


        // setTimeRange parses the start with Long.parseLong, so an empty or null start throws
        // here; an empty end is left out, as the expiry check below tolerates it.
        setName(holderValid.tvName, item.getName());
        setInstruction(holderValid.tvNameTag, item.getInstruction());
        setRequiredText(holderValid.tvValueTag, item.getRequired());
        setTitle(holderValid.tvValue, item.getTitle());
        setTimeRange(holderValid.tvTime, item.getTime_start(), item.getTime_end());
        // Rows are recycled, so each visibility below is reset first. Without the reset, a reused
        // row would keep the label or prompt of the coupon it showed before.
        holderValid.tvFlag.setVisibility(View.GONE);
        // String.valueOf lets the check work whatever type getIs_used returns. This branch is
        // tested first, so a used coupon gets the used label even when it is past its end.
        if ("1".equals(String.valueOf(item.getIs_used()))) {
            holderValid.tvFlag.setText("已使用");
            holderValid.tvFlag.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.getTime_end()) && System.currentTimeMillis() / 1000 > Long.parseLong(item.getTime_end())) {
            holderValid.tvFlag.setText("已过期");
            holderValid.tvFlag.setVisibility(View.VISIBLE);
        }
        holderValid.tvUse.setVisibility(View.GONE);
        // The use prompt reads tvFlag's visibility, so this block must come after the flag logic.
        // MALL_ types get the divider and the coupon_mall colour. Other types hide the divider
        // while keeping its space, and use tv_error.
        if (item.getType().startsWith("MALL_")) {
            holderValid.vDivider.setVisibility(View.VISIBLE);

            if (holderValid.tvFlag.getVisibility() == View.GONE) {
                holderValid.tvUse.setVisibility(View.VISIBLE);
            }
            holderValid.tvRmb.setTextColor(ContextCompat.getColor(context, R.color.coupon_mall));
            holderValid.tvValue.setTextColor(ContextCompat.getColor(context, R.color.coupon_mall));
        } else
        {
            holderValid.vDivider.setVisibility(View.INVISIBLE);
            holderValid.tvRmb.setTextColor(ContextCompat.getColor(context, R.color.tv_error));
            holderValid.tvValue.setTextColor(ContextCompat.getColor(context, R.color.tv_error));
        }
        // Discount-table coupons show tvDis in place of tvRmb, and exactly one of the two is
        // visible.
        if ("coupon_discount".equals(item.getTable())) {
            holderValid.tvDis.setVisibility(View.VISIBLE);
            holderValid.tvRmb.setVisibility(View.GONE);
        } else {
            holderValid.tvDis.setVisibility(View.GONE);
            holderValid.tvRmb.setVisibility(View.VISIBLE);
        }

        return view;
    }


    public void setTitle(TextView view, String name) {
        view.setText(name);
    }

    public void setRequiredText(TextView view, String text) {
        view.setText(text);
    }

    public void setName(TextView view, String text) {
        view.setText(text);
    }

    public void setInstruction(TextView view, String text) {
        view.setText(text);
    }

    /**
     * Both times are epoch seconds, multiplied by 1000 to give DateUtil milliseconds. The text is
     * the start date, then 至, then the end date. An empty end leaves nothing after 至.
     */
    public void setTimeRange(TextView view, String start, String end) {
        String str = "";
        str += DateUtil.formatDate("yyyy-MM-dd", Long.parseLong(start) * 1000);
        str += "至";
        str += TextUtils.isEmpty(end) ? "" : DateUtil.formatDate("yyyy-MM-dd", Long.parseLong(end) * 1000);
        view.setText(str);
    }

    public class ViewHolderValid {
        @Bind(R.id.vDivider)
        View vDivider;
        @Bind(R.id.tvDis)
        TextView tvDis;
        @Bind(R.id.tvRmb)
        TextView tvRmb;
        @Bind(R.id.tvUse)
        TextView tvUse;
        @Bind(R.id.tvValue)
        TextView tvValue;
        @Bind(R.id.tvValueTag)
        TextView tvValueTag;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvNameTag)
        TextView tvNameTag;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvFlag)
        LabelView tvFlag;

        ViewHolderValid(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
