/*
 * Feeds a list of coupons to a ListView as two kinds of row: coupons whose money_reduce parses
 * above zero get a selectable layout with a checkbox, and all others get a layout with a tag
 * label. getItemViewType picks the kind, and getView inflates or recycles the matching layout and
 * keeps its holder in the view tag. The set* helpers then write the coupon's texts into the
 * holder's views. The list passed in is kept without copying, so changes to it show after
 * notifyDataSetChanged.
 */
package cn.fennoto.gancao.doctor.ui.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.CouponList;
import cn.fennoto.gancao.doctor.utils.DateUtil;

import java.util.List;

/**
 * des:优惠券适配器
 */
public class CouponForMedicineAdapter extends BaseAdapter {

    public static final int TYPE_INVALID = 0;
    public static final int TYPE_VALID = 1;
    /**
     * Returned by getViewTypeCount, so it must exceed the largest type returned, which is 1,
     * because ListView indexes its recycle pools by type.
     */
    public static final int TYPE_COUNT = 3 + 1; //*必须*
    private Context context;
    private List<CouponList.Data> coupons;
    private LayoutInflater inflater;

    /**
     * equityList is stored as given and must not be null, because getCount calls size() on it.
     */
    public CouponForMedicineAdapter(Context context, List<CouponList.Data> equityList) {
        this.context = context;
        this.coupons = equityList;
        this.inflater = LayoutInflater.from(this.context);
    }

    public int getCount() {
        return coupons.size();
    }

    public Object getItem(int position) {
        return coupons.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * A blank money_reduce counts as invalid; any other value must parse as a number. Example:
     * "5.00" parses to 5.0, which is greater than 0, so the result is TYPE_VALID, while "0" or ""
     * gives TYPE_INVALID. A non-numeric value throws NumberFormatException.
     */
    public int getItemViewType(int position) {
        CouponList.Data coupon = coupons.get(position);
        if (!TextUtils.isEmpty(coupon.getMoney_reduce()) && Double.parseDouble(coupon.getMoney_reduce()) > 0) {
            return TYPE_VALID;
        } else {
            return TYPE_INVALID;
        }
    }

    /**
     * The holder casts rely on ListView handing back only a convertView that was created for the
     * same view type, which follows from getViewTypeCount and getItemViewType.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        final CouponList.Data coupon = coupons.get(position);
        int type = getItemViewType(position);
        ViewHolderInValid holderInValid = null;
        ViewHolderValid holderValid = null;
        // A new row is inflated against parent without attaching it, and its holder is stored as
        // the view tag so that reuse skips the id lookups.
        if (null == convertView) {
            switch (type) {
                case TYPE_INVALID: {
                    convertView = inflater.inflate(R.layout.item_coupon_invalid, parent, false);
                    holderInValid = new ViewHolderInValid(convertView);
                    convertView.setTag(holderInValid);
                }
                break;
                case TYPE_VALID: {
                    convertView = inflater.inflate(R.layout.item_coupon_valid, parent, false);
                    holderValid = new ViewHolderValid(convertView);
                    convertView.setTag(holderValid);
                }
                break;
            }
        } else {
            switch (type) {
                case TYPE_INVALID: {
                    holderInValid = (ViewHolderInValid) convertView.getTag();
                }
                break;
                case TYPE_VALID: {
                    holderValid = (ViewHolderValid) convertView.getTag();
                }
                break;
            }
        }

        // Every field is written on each call, because a recycled row still shows the previous
        // coupon's texts.
        switch (type) {
            case TYPE_INVALID: {
                setName(holderInValid.tvName, coupon.getName());
                setInstruction(holderInValid.tvInstruction, coupon.getInstruction());
                setRequired(holderInValid.tvRequired, coupon.getRequired());
                setTitle(holderInValid.tvTittle, coupon.getTitle());
                setTimeRange(holderInValid.tvTime, coupon.getTime_start(), coupon.getTime_end());
                holderInValid.tvTag.setText(coupon.getTag());
            }
            break;
            case TYPE_VALID: {
                setName(holderValid.tvName, coupon.getName());
                setInstruction(holderValid.tvInstruction, coupon.getInstruction());
                setRequired(holderValid.tvRequired, coupon.getRequired());
                setTitle(holderValid.tvTittle, coupon.getTitle());
                setTimeRange(holderValid.tvTime, coupon.getTime_start(), coupon.getTime_end());
                // The checkbox is set both ways so that a recycled row does not keep an earlier
                // coupon's check state.
                if (coupon.isSelected()) {
                    holderValid.cb.setChecked(true);
                } else {
                    holderValid.cb.setChecked(false);
                }
                // The row container's tag holds the list position, so code that reads the tag can
                // find the coupon's index in coupons.
                holderValid.ll_coupon.setTag(position);
            }
            break;
        }

        return convertView;
    }

    public void setTitle(TextView tv, String text) {
        tv.setText(text);
    }

    public void setRequired(TextView tv, String text) {
        tv.setText(text);
    }

    public void setName(TextView tv, String text) {
        tv.setText(text);
    }

    public void setInstruction(TextView tv, String text) {
        tv.setText(text);
    }

    /**
     * start and end are epoch seconds as decimal strings; each is multiplied by 1000 to get
     * milliseconds, formatted as yyyy-MM-dd, and the two are joined by 至. Example: "86400" becomes
     * 86400000 ms. A null or non-numeric value throws.
     */
    public void setTimeRange(TextView tv, String start, String end) {
        tv.setText(DateUtil.formatDate("yyyy-MM-dd", Long.parseLong(start) * 1000) + "至" + DateUtil.formatDate("yyyy-MM-dd", Long.parseLong(end) * 1000));
    }


    /**
     * Holder for the selectable layout; its constructor binds the annotated fields through
     * ButterKnife.
     */
    public class ViewHolderValid {
        @Bind(R.id.cb)
        CheckBox cb;
        @Bind(R.id.title)
        TextView tvTittle;//标题
        @Bind(R.id.required)
        TextView tvRequired;//条件
        @Bind(R.id.name)
        TextView tvName;
        @Bind(R.id.instruction)
        TextView tvInstruction;//说明
        @Bind(R.id.time)
        TextView tvTime;//时间
        @Bind(R.id.ll_coupon)
        LinearLayout ll_coupon;

        ViewHolderValid(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for the other layout, which has a tag label in place of the checkbox.
     */
    public class ViewHolderInValid {
        @Bind(R.id.title)
        TextView tvTittle;//标题
        @Bind(R.id.required)
        TextView tvRequired;//条件
        @Bind(R.id.name)
        TextView tvName;
        @Bind(R.id.instruction)
        TextView tvInstruction;//说明
        @Bind(R.id.time)
        TextView tvTime;//时间
        @Bind(R.id.tag)
        TextView tvTag;//标签

        ViewHolderInValid(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
