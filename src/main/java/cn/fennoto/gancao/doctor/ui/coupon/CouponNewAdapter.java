/*
 * Shows coupons in a ListView, sorting each one into valid, used, expired or plain invalid.
 * getItemViewType decides the status from is_valid, is_used and time_end. getView maps the three
 * non-valid statuses onto one layout with a tag label and the valid status onto a plainer layout,
 * recycling rows through holders kept in the view tags. For the tagged layout, the status becomes
 * the label text. The coupon list is kept without copying, so changes to it appear after
 * notifyDataSetChanged.
 */
package cn.fennoto.gancao.doctor.ui.coupon;

import android.content.Context;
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
import cn.fennoto.gancao.doctor.utils.DateUtil;

import java.util.List;

/**
 * des:优惠券适配器
 */
public class CouponNewAdapter extends BaseAdapter {

    public static final int TYPE_INVALID = 0;
    public static final int TYPE_VALID = 1;
    public static final int TYPE_USED = 2;//已使用
    public static final int TYPE_EXPIRED = 3;//已过期
    /**
     * Must be greater than the largest type, TYPE_EXPIRED = 3, because ListView indexes its
     * recycle pools by type; 3 + 1 meets that exactly.
     */
    public static final int TYPE_COUNT = 3 + 1; //*必须*
    private Context context;
    private List<CouponList.Data> coupons;
    private LayoutInflater inflater;

    public CouponNewAdapter(Context context, List<CouponList.Data> coupons) {
        this.context = context;
        this.coupons = coupons;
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
     * The checks run in order and the first match wins, so valid beats used and used beats
     * expired. String.valueOf lets each flag be compared with "1" whatever type its getter
     * returns. Example: is_valid 0, is_used 0 and time_end "100" give 100 * 1000 = 100000 ms; the
     * current time is past that, so the result is TYPE_EXPIRED. A blank time_end skips the date
     * test and yields TYPE_INVALID, and a non-numeric one throws.
     */
    public int getItemViewType(int position) {
        CouponList.Data coupon = coupons.get(position);
        if ("1".equals(String.valueOf(coupon.getIs_valid()))) {
            return TYPE_VALID;
        } else if ("1".equals(String.valueOf(coupon.getIs_used()))) {
            return TYPE_USED;
        } else if (!TextUtils.isEmpty(coupon.getTime_end()) && System.currentTimeMillis() > Long.parseLong(coupon.getTime_end()) * 1000) {
            // time_end is in seconds
            return TYPE_EXPIRED;
        }
        return TYPE_INVALID;
    }

    /**
     * Four types share two layouts, but each type has its own recycle pool, so a convertView
     * handed back for a type carries the holder class that is cast for that type below.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        final CouponList.Data coupon = coupons.get(position);
        int type = getItemViewType(position);
        ViewHolderInValid holderInValid = null;
        ViewHolderValid holderValid = null;
        // A new row is inflated without attaching it to parent, and its holder goes into the view
        // tag so that reuse skips the id lookups.
        if (null == convertView) {
            switch (type) {
                case TYPE_USED:
                case TYPE_EXPIRED:
                case TYPE_INVALID: {
                    convertView = inflater.inflate(R.layout.item_coupon_invalid, parent, false);
                    holderInValid = new ViewHolderInValid(convertView);
                    convertView.setTag(holderInValid);
                }
                break;
                case TYPE_VALID: {
                    convertView = inflater.inflate(R.layout.item_coupon_valid_me, parent, false);
                    holderValid = new ViewHolderValid(convertView);
                    convertView.setTag(holderValid);
                }
                break;
            }
        } else {
            switch (type) {
                case TYPE_USED:
                case TYPE_EXPIRED:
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

        switch (type) {
            case TYPE_USED:
            case TYPE_EXPIRED:
            case TYPE_INVALID: {
                setName(holderInValid.tvName, coupon.getName());
                setInstruction(holderInValid.tvInstruction, coupon.getInstruction());
                setRequired(holderInValid.tvRequired, coupon.getRequired());
                setTitle(holderInValid.tvTittle, coupon.getTitle());
                setTimeRange(holderInValid.tvTime, coupon.getTime_start(), coupon.getTime_end());
                // The label repeats getItemViewType's tests: a used coupon gets 已使用, and otherwise
                // a time_end already past gets 已过期. For a plain invalid coupon neither branch
                // runs, and tvTag is not written here.
                if ("1".equals(String.valueOf(coupon.getIs_used())))
                    holderInValid.tvTag.setText("已使用");
                else if (!TextUtils.isEmpty(coupon.getTime_end()) && System.currentTimeMillis() > Long.parseLong(coupon.getTime_end()) * 1000) {
                    holderInValid.tvTag.setText("已过期");
                }
            }
            break;
            // Valid rows use item_coupon_valid_me, whose holder has neither a checkbox nor a tag,
            // so only the five texts are written.
            case TYPE_VALID: {
                setName(holderValid.tvName, coupon.getName());
                setInstruction(holderValid.tvInstruction, coupon.getInstruction());
                setRequired(holderValid.tvRequired, coupon.getRequired());
                setTitle(holderValid.tvTittle, coupon.getTitle());
                setTimeRange(holderValid.tvTime, coupon.getTime_start(), coupon.getTime_end());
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
     * Times are epoch seconds as decimal strings; each is scaled by 1000 to milliseconds,
     * formatted as yyyy-MM-dd, and the two are joined by 至. A null or non-numeric start or end
     * throws NumberFormatException.
     */
    public void setTimeRange(TextView tv, String start, String end) {
        tv.setText(DateUtil.formatDate("yyyy-MM-dd", Long.parseLong(start) * 1000) + "至" + DateUtil.formatDate("yyyy-MM-dd", Long.parseLong(end) * 1000));
    }


    /**
     * Holder for valid coupons, bound through ButterKnife in its constructor.
     */
    public class ViewHolderValid {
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

        ViewHolderValid(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder shared by used, expired and invalid coupons; tvTag carries the status label.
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
