/*
 * Price panel that shows the doctor's consultation fee, the amount saved and a coupon picker, and
 * recomputes the prescription's reduction whenever a coupon is chosen or cleared or the fee
 * changes. The constructor inflates the layout, binds the views and wires the clicks. Toggles or
 * edits in the embedded MrLiMoneyDoctor clear the coupon, while callbacks from the coupon dialog
 * store the choice. setReduction then rewrites the cached deduction list, saves it and pushes new
 * totals into the MyMoney given through setMoney, so setMoney has to be called before any coupon
 * or fee change reaches this view. Clicks on the fee row and the coupon row are only forwarded to
 * optional listeners.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Notes_deduction_list;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.GlobalFlags;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.ParentView;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiMoneyDoctor;
import cn.fennoto.gancao.doctor.utils.CouponDeductionHelper;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.List;

/**
 * 自定义价格相关View（定价 、优惠券）
 */
public class MyReduction extends ParentView implements View.OnClickListener {

    @Bind(R.id.llCoupon)
    LinearLayout llCoupon;

    @Bind(R.id.tvCoupon)
    TextView tvCoupon;
    @Bind(R.id.ll_all_coupon)
    LinearLayout ll_all_coupon;

    @Bind(R.id.money_doctor)
    MrLiMoneyDoctor mMoneyDoc;

    private MyMoney money;
    private RelativeLayout saveMoneyLayout;//节省费用布局
    private TextView saveMoneyText;//节省费用

    private TextView severMoneyText;//诊金

    /**
     * "0" marks that no coupon is chosen; clearCoupon resets the id to it, and the coupon dialog
     * receives the current id so it can mark the choice.
     */
    private String couponId = "0";
    /**
     * Stays empty until a coupon is picked, and applyCoupon does nothing while it is empty.
     */
    private String couponValue = "";//优惠券面值
    /**
     * Kept between setReduction calls, so a DEDUCTION_DOCTOR entry with empty money reuses the
     * figure from the previous call.
     */
    private float doctorDeduction;//医生优惠钱
    private float couponAmount;//优惠券面值

    public SeverClickListener severClickListener;
    public CouponClickListener couponClickListener;

    private Context context;

    public MyReduction(Context context) {
        this(context, null);
    }

    public MyReduction(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.my_reduction, this, true);
        // Binding has to come before initViews and initCoupon, because initCoupon uses the bound
        // fields llCoupon, ll_all_coupon and mMoneyDoc.
        ButterKnife.bind(this, contentView);
        initViews();
        initCoupon();


    }

    private void initViews() {
        saveMoneyLayout = (RelativeLayout) this.findViewById(R.id.rlSaveMoney);
        saveMoneyText = (TextView) this.findViewById(R.id.tvSaveMoney);
        severMoneyText = (TextView) this.findViewById(R.id.tvSeverMoney);
        ((RelativeLayout) this.findViewById(R.id.rlSever)).setOnClickListener(this);

    }

    public void setSeverMoney(String money) {
        severMoneyText.setText(money);
    }

    /**
     * When isShow is false the row is hidden with GONE and its old text is left in place; when it
     * is shown, the amount is formatted to two decimals.
     */
    public void showSaveMoney(String money, boolean isShow) {
        if (isShow) {
            saveMoneyLayout.setVisibility(VISIBLE);
            saveMoneyText.setText(TextHelper.formatTwoDecimalsPlain(money));
        } else {
            saveMoneyLayout.setVisibility(GONE);
        }
    }

    public String getSeverMoney() {
        return severMoneyText.getText().toString();
    }

    public void setOnClickSeverListener(SeverClickListener severClickListener) {
        this.severClickListener = severClickListener;
    }

    /**
     * 金额刷新
     */
    public void refreshMoney() {
        mMoneyDoc.initMoneyInput();
    }

    /**
     * 优惠券设置
     */
    private void initCoupon() {
        llCoupon.setOnClickListener(this);
        // The whole coupon section is hidden when the stored count of valid coupons is the string
        // "0"; any other value shows it.
        if ("0".equals(UserPrefs.getCouponValidNum(context))) {
            ll_all_coupon.setVisibility(GONE);
        } else {
            ll_all_coupon.setVisibility(VISIBLE);
        }
        // Any toggle or edit of the fee drops the selected coupon, so the reduction is recomputed
        // with a coupon of zero before getMoney runs.
        mMoneyDoc.setOnToggleListener(new MrLiMoneyDoctor.OnToggleListener() {
            @Override
            public void onToggle() {
                // 清除优惠券
                clearCoupon();
                getMoney();
            }

            @Override
            public void onMoneyChanged() {
                clearCoupon();
                getMoney();
            }
        });
    }

    public void setMoney(MyMoney money) {
        this.money = money;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; when no listener is set, the click is ignored.
        switch (v.getId()) {
            case R.id.rlSever: //诊金编辑
                if (severClickListener != null) {
                    severClickListener.onSeverClick();
                }
                break;
            case R.id.llCoupon:
                if (couponClickListener != null) {
                    couponClickListener.onCouponClick();
                }
                break;
        }

    }

    //点击诊金编辑框
    public interface SeverClickListener {
        void onSeverClick();
    }

    public void setOnCouponClickListener(CouponClickListener listener) {
        this.couponClickListener = listener;
    }

    public interface CouponClickListener {
        void onCouponClick();
    }

    /**
     * 优惠券对话框
     */
    public void showCouponDialog() {
        // context must be an AppCompatActivity for the cast to its support fragment manager to
        // work. The sheet is three quarters of the screen height, so a 1920 px screen gives 1440
        // px.
        CouponFragment
                .newInstance(((AppCompatActivity) context).getSupportFragmentManager())
                .setCouponSelectListener(new CouponFragment.CouponSelectListener() {
                    @Override
                    public void onCouponSelected(String couponValue, String couponId) {
                        // Both callbacks set GlobalFlags.enabled to false before they change the
                        // coupon.
                        GlobalFlags.enabled = false;
                        MyReduction.this.couponId = couponId;
                        MyReduction.this.couponValue = couponValue;
                        // Parsing to double adds a decimal place, so a value of "5" is shown as
                        // "-5.0元".
                        tvCoupon.setText("-" + Double.parseDouble(couponValue) + "元");
                        setReduction(couponValue);
                    }

                    @Override
                    public void onCouponCleared() {
                        GlobalFlags.enabled = false;
                        clearCoupon();
                    }
                })
                .setBottomHeight(ScreenUtils2.getScreenHeight() * 3 / 4)
                .setCouponId(couponId)
                .showDialog();
    }

    /**
     * 优惠金额：诊金优惠 DEDUCTION_DOCTOR 加上优惠券
     *
     * @param couponValue 优惠券面值
     */
    public void setReduction(String couponValue) {
        // Works only on the cached alert; if the alert or its deduction list is missing or empty,
        // nothing changes and MyMoney is not told.
        HerbsAlert.Data data = CouponDeductionHelper.getCachedAlert(context);
        if (null != data) {
            List<Notes_deduction_list> herbsDeductionList = data.getNotes_deduction_list();
            if (null != herbsDeductionList && herbsDeductionList.size() > 0) {
                for (int i = 0; i < herbsDeductionList.size(); i++) {
                    // Each DEDUCTION_DOCTOR entry gets its own money plus the coupon amount
                    // written back as a float string; money "10" with coupon "5" becomes "15.0".
                    if ("DEDUCTION_DOCTOR".equals(herbsDeductionList.get(i).getType())) {
                        if (!TextUtils.isEmpty(herbsDeductionList.get(i).getMoney())) {
                            doctorDeduction = Float.parseFloat(herbsDeductionList.get(i).getMoney());
                        }
                        if (!TextUtils.isEmpty(couponValue)) {
                            couponAmount = Float.parseFloat(couponValue);
                        }
                        float AmountDeduction = doctorDeduction + couponAmount;
                        herbsDeductionList.get(i).setMoney("" + AmountDeduction);//设置现有的优惠钱（优惠诊金+优惠券）
                    }
                }
                // The changed list is saved back to the cache before MyMoney is notified.
                CouponDeductionHelper.saveDeductionList(context, herbsDeductionList);//计算好的优惠钱保存
                // money must already have been set through setMoney.
                this.money.setReduction(herbsDeductionList);//通知处方区域的总钱有变化
                if (!TextUtils.isEmpty(data.getMoney_deduction())) {
                    // The reduction title is the prescription's money_deduction plus the coupon;
                    // "20" and "5" give "25.0".
                    float HerbsAmountDeduction = Float.parseFloat(data.getMoney_deduction()) + Float.parseFloat(couponValue);
                    this.money.setReductionTittle(String.valueOf(HerbsAmountDeduction));//设置处方优惠的钱（处方的优惠钱加设置优惠券后的金额）
                }
                if (!TextUtils.isEmpty(data.getMoney())) {
                    // The total is the prescription money minus the coupon; "100" and "5" give
                    // "95.0".
                    float HerbsAmount = Float.parseFloat(data.getMoney()) - Float.parseFloat(couponValue);
                    this.money.setMoneyAll(String.valueOf(HerbsAmount));
                }

            }
        }
    }

    //    优惠券清空后，设置优惠的钱
    public void clearCoupon() {
        couponId = "0";
        tvCoupon.setText("选择优惠券");
        // Passing "0" makes the coupon add nothing to each of the sums in setReduction.
        setReduction("0");
    }

    /**
     * 应用优惠券
     */
    public void applyCoupon() {
        // Applies the stored coupon value again to the label and to the sums; nothing happens
        // while no coupon has been chosen.
        if (!couponValue.equals("")) {
            tvCoupon.setText("-" + Double.parseDouble(couponValue) + "元");
            // 计算优惠券
            setReduction(couponValue);
        }
    }

    /**
     * 获取优惠券ID
     */
    public String getCouponId() {
        return couponId;
    }

    public String getRegistration_fee() {
        return mMoneyDoc.getRegistration_fee();
    }

    public String getMoneyDoc() {
        return mMoneyDoc.getMoneyDoc();
    }

    public boolean checkMoneyDoc() {
        // Shows a toast asking for the fee and returns false when the fee input is not valid;
        // otherwise returns true.
        if (!hasMoneyDoc()) {
            ToastUtils.showShort(context, "请填写诊金");
            return false;
        } else {
            return true;
        }
    }

    public boolean hasMoneyDoc() {
        return mMoneyDoc.isMoneyValid();
    }

}
