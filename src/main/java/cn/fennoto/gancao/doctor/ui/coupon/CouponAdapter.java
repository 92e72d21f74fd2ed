/*
 * Shows coupons in a ListView with four row layouts, one per coupon state. getItemViewType sorts
 * each coupon by its is_valid flag, then its is_used flag, then whether its end time has passed.
 * getView inflates or reuses a row of that type and keeps the matching holder in the row's tag.
 * All four holders have the same five text fields, which getView fills through the small setters;
 * setTime turns second timestamps into yyyy-MM-dd dates. The coupon list is kept by reference, so
 * changes the caller makes appear after notifyDataSetChanged.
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

public class CouponAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, stored without copying; getCount and getItem read it directly.
     */
    private List<CouponList.Data> coupons;
    private LayoutInflater inflater;

    public static final int TYPE_INVALID = 0;//未失效
    public static final int TYPE_VALID = 1;//可用
    public static final int TYPE_USED = 2;//已使用
    public static final int TYPE_EXPIRED = 3;//已过期
    /**
     * ListView needs getItemViewType to return values from 0 to getViewTypeCount() minus 1, so the
     * four TYPE_ constants must stay 0 through 3 and this count must match them.
     */
    public static final int VIEW_TYPE_COUNT = 4;//总类型数

    public CouponAdapter(Context context, List<CouponList.Data> coupons) {
        this.context = context;
        this.coupons = coupons;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row position rather than the
        // coupon.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        //总类型个数
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        //设置每条Item的类型
        CouponList.Data data = coupons.get(position);
        // Checks run in order, so a coupon flagged valid is shown as valid even if it is also
        // flagged used; in each check the flag's text form is compared with "1".
        if ("1".equals(String.valueOf(data.getIs_valid()))) {
            return TYPE_VALID;
        } else if ("1".equals(String.valueOf(data.getIs_used()))) {
            return TYPE_USED;
        } else if (!TextUtils.isEmpty(data.getTime_end())) {
            // time_end is in seconds
            long timeEnd = Long.parseLong(data.getTime_end()) * 1000L;
            // Example: time_end "1500000000" gives 1500000000000 ms; a current time after that
            // returns TYPE_EXPIRED, and an equal or earlier time returns TYPE_INVALID. A
            // non-numeric end time throws NumberFormatException.
            long currentTime = System.currentTimeMillis();
            if (currentTime > timeEnd) {
                return TYPE_EXPIRED;
            } else {
                return TYPE_INVALID;
            }
        }
        // A coupon that is neither valid nor used and has no end time is never treated as expired
        // and falls back to TYPE_INVALID.
        return TYPE_INVALID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponList.Data data = coupons.get(position);
        // The type is computed once and then used for inflating, recovering the holder and filling
        // it, so all three steps agree.
        int type = getItemViewType(position);
        ViewHolderExpired holderExpired = null;
        ViewHolderUsed holderUsed = null;
        ViewHolderInValid holderInValid = null;
        ViewHolderValid holderValid = null;
        View view = convertView;
        // Because the adapter declares four view types, ListView hands back a convertView only
        // from a row of the same type, which is why the tag can be cast to this type's holder
        // below.
        if (view == null) {
            switch (type) {
                // A fresh row gets its holder bound once and stored in the tag, so later reuse
                // skips the view lookups.
                case TYPE_INVALID:
                    view = inflater.inflate(R.layout.item_coupon_invalid, parent, false);
                    holderInValid = new ViewHolderInValid(view);
                    view.setTag(holderInValid);
                    break;
                case TYPE_USED:
                    view = inflater.inflate(R.layout.item_coupon_used, parent, false);
                    holderUsed = new ViewHolderUsed(view);
                    view.setTag(holderUsed);
                    break;
                case TYPE_EXPIRED:
                    view = inflater.inflate(R.layout.item_coupon_expired, parent, false);
                    holderExpired = new ViewHolderExpired(view);
                    view.setTag(holderExpired);
                    break;
                case TYPE_VALID:
                    view = inflater.inflate(R.layout.item_coupon_valid, parent, false);
                    holderValid = new ViewHolderValid(view);
                    view.setTag(holderValid);
                    break;
                default:
                    break;
            }
        } else {
            //否则存在，判断holder
            //如果返回的view对象和创建view时的不吻合，类型不同，处于不同状态holder不同
            switch (type) {
                case TYPE_INVALID:
                    holderInValid = (ViewHolderInValid) view.getTag();
                    break;
                case TYPE_USED:
                    holderUsed = (ViewHolderUsed) view.getTag();
                    break;
                case TYPE_EXPIRED:
                    holderExpired = (ViewHolderExpired) view.getTag();
                    break;
                case TYPE_VALID:
                    holderValid = (ViewHolderValid) view.getTag();
                    break;
                default:
                    break;
            }
        }

        //设置数据源
        switch (type) {
            // Only the holder for this type was assigned above; all four branches fill the same
            // fields because the holders differ only in their layout.
            case TYPE_VALID:
                setName(holderValid.tvName, data.getName());
                setInstruction(holderValid.tvInstruction, data.getInstruction());
                setRequired(holderValid.tvRequired, data.getRequired());
                setTitle(holderValid.tvTittle, data.getTitle());
                setTime(holderValid.tvTime, data.getTime_start(), data.getTime_end());
                break;
            case TYPE_EXPIRED:
                setName(holderExpired.tvName, data.getName());
                setInstruction(holderExpired.tvInstruction, data.getInstruction());
                setRequired(holderExpired.tvRequired, data.getRequired());
                setTitle(holderExpired.tvTittle, data.getTitle());
                setTime(holderExpired.tvTime, data.getTime_start(), data.getTime_end());
                break;
            case TYPE_INVALID:
                setName(holderInValid.tvName, data.getName());
                setInstruction(holderInValid.tvInstruction, data.getInstruction());
                setRequired(holderInValid.tvRequired, data.getRequired());
                setTitle(holderInValid.tvTittle, data.getTitle());
                setTime(holderInValid.tvTime, data.getTime_start(), data.getTime_end());
                break;
            case TYPE_USED:
                setName(holderUsed.tvName, data.getName());
                setInstruction(holderUsed.tvInstruction, data.getInstruction());
                setRequired(holderUsed.tvRequired, data.getRequired());
                setTitle(holderUsed.tvTittle, data.getTitle());
                setTime(holderUsed.tvTime, data.getTime_start(), data.getTime_end());
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Each setter just sets the text, and a null value shows an empty view.
     */
    public void setTitle(TextView tvTittle, String title) {
        tvTittle.setText(title);
    }

    public void setRequired(TextView tvRequired, String required) {
        tvRequired.setText(required);
    }

    public void setName(TextView tvName, String name) {
        tvName.setText(name);
    }

    public void setInstruction(TextView tvInstruction, String instruction) {
        tvInstruction.setText(instruction);
    }

    /**
     * Both times are seconds since the epoch; for example "1500000000" becomes 1500000000000 ms
     * before formatting. An empty or missing end time is shown blank; any other null or
     * non-numeric value throws.
     */
    public void setTime(TextView tvTime, String startTime, String endTime) {
        String start = DateUtil.formatDate("yyyy-MM-dd", Long.parseLong(startTime) * 1000L);
        String end = TextUtils.isEmpty(endTime) ? "" : DateUtil.formatDate("yyyy-MM-dd", Long.parseLong(endTime) * 1000L);
        // When there is no end time, the text stops right after the separator character.
        tvTime.setText(start + "至" + end);
    }


    /**
     * Holder for TYPE_INVALID rows; ButterKnife.bind fills the five fields from the row view and
     * fails if an id is missing.
     */
    public class ViewHolderInValid {
        @Bind(R.id.title)
        TextView tvTittle;
        @Bind(R.id.required)
        TextView tvRequired;
        @Bind(R.id.name)
        TextView tvName;
        @Bind(R.id.instruction)
        TextView tvInstruction;
        @Bind(R.id.time)
        TextView tvTime;

        ViewHolderInValid(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for TYPE_VALID rows, with the same fields and binding as the other holders.
     */
    public class ViewHolderValid {
        @Bind(R.id.title)
        TextView tvTittle;
        @Bind(R.id.required)
        TextView tvRequired;
        @Bind(R.id.name)
        TextView tvName;
        @Bind(R.id.instruction)
        TextView tvInstruction;
        @Bind(R.id.time)
        TextView tvTime;

        ViewHolderValid(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for TYPE_USED rows, bound from the used row layout.
     */
    public class ViewHolderUsed {
        @Bind(R.id.title)
        TextView tvTittle;
        @Bind(R.id.required)
        TextView tvRequired;
        @Bind(R.id.name)
        TextView tvName;
        @Bind(R.id.instruction)
        TextView tvInstruction;
        @Bind(R.id.time)
        TextView tvTime;

        ViewHolderUsed(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for TYPE_EXPIRED rows, bound from the expired row layout.
     */
    public class ViewHolderExpired {
        @Bind(R.id.title)
        TextView tvTittle;
        @Bind(R.id.required)
        TextView tvRequired;
        @Bind(R.id.name)
        TextView tvName;
        @Bind(R.id.instruction)
        TextView tvInstruction;
        @Bind(R.id.time)
        TextView tvTime;

        ViewHolderExpired(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
