/*
 * Shows a coupon row for a medicine order and lets the doctor pick one coupon from a roller
 * dialog. Tapping the row asks CouponPresenter to load coupons for the cached order info, and
 * loaded lists arrive through setData as this view's DataView. setData refills the shared coupons
 * list, marks the group title and the current pick, and opens the dialog. Picking a coupon stores
 * its id in couponId, shows the reduction and passes it to the linked MrLiMoney. Choosing not to
 * use one resets couponId to "0" and restores the full amount, and callers read getCouponId
 * afterwards.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.CouponList;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.presenter.CouponCallbacks;
import cn.fennoto.gancao.doctor.presenter.impl.CouponPresenter;
import cn.fennoto.gancao.doctor.ui.coupon.CouponForMedicineAdapter;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券选择 for medicine
 *
 */
public class MrLiCoupon extends RelativeLayout implements View.OnClickListener, DataView<Object> {

    private LinearLayout couponLayout;
    private TextView couponText;
    /**
     * Linked total display. It stays null until setMrLiMoney is called, and every money update
     * below is skipped while it is null.
     */
    private MrLiMoney tv_money;

    public static final String BAIDU_URL = "www.baidu.com/";
    private CouponForMedicineAdapter adapter;
    /**
     * The same list object is handed to the adapter in initCouponList, and setData only clears and
     * refills it.
     */
    private List<CouponList.Data> coupons;
    private RollerDialog couponList;
    /**
     * "0" means no coupon is chosen. resetCoupon restores it, and setData compares each coupon's
     * id with it to mark the current pick.
     */
    private String couponId = "0";
    /**
     * Index in coupons of the last coupon whose id matched couponId. setData adds one to it for
     * the dialog's header row.
     */
    private int selectedIndex = 0;

    private double totalMoney = 0;
    private Context context;
    private CouponCallbacks presenter;

    public MrLiCoupon(Context context) {
        this(context, null);
    }

    /**
     * The context must be an Activity, because initCouponList casts it for the RollerDialog.
     */
    public MrLiCoupon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        coupons = new ArrayList<>();
        presenter = new CouponPresenter(this);
        initView();
        initCouponList();
    }

    public void setMrLiMoney(MrLiMoney money) {
        tv_money = money;
    }

    public String getCouponId() {
        return couponId;
    }

    /**
     * Kept as fields so that the web page's close link can dismiss the info dialog it was opened
     * in.
     */
    AlertDialog.Builder dialogBuilder;
    AlertDialog couponDialog;
    private void initCouponList() {
        adapter = new CouponForMedicineAdapter(context, coupons);
        couponList = new RollerDialog((Activity)context, adapter);
        View v = View.inflate(context, R.layout.item_coupon_header, null);
        // The header adds one row ahead of the coupons, which is why positions are shifted by one
        // in the item listener and in setData.
        couponList.setHeaderView(v);
        couponList.setNotUseListener(new RollerDialog.NotUseClickListener() {
            @Override
            public void onNotUseClick() {
                resetCoupon();
            }
        });
        couponList.setItemListener(new RollerDialog.ItemClickListener() {
            @Override
            public void onItemClick2(int position) {
                // position counts the header row; the header, the footer and coupons without a
                // reduction pick nothing. A pick is kept, shown and taken off the total.
                int index = position - 1;
                if (index < 0 || index >= coupons.size() || adapter.getItemViewType(index) != CouponForMedicineAdapter.TYPE_VALID) {
                    return;
                }
                CouponList.Data coupon = coupons.get(index);
                couponId = coupon.getId();
                couponText.setText("-" + coupon.getMoney_reduce() + "元");
                if (tv_money != null) {
                    // The reduction is truncated to a whole number, e.g. "12.5" becomes 12.
                    tv_money.setMoneyAllHasCoupon((int) Double.parseDouble(coupon.getMoney_reduce()));
                }
            }
        });
        couponList.setInfoListener(new RollerDialog.InfoClickListener() {
            @Override
            public void onInfoClick() {
                dialogBuilder = new AlertDialog.Builder(context);

                View v = View.inflate(context, R.layout.dialog_webview, null);
                WebView webView = (WebView) v.findViewById(R.id.webview);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Every URL load inside the page returns true, so no link navigates; only
                        // the close link has an effect, dismissing the dialog.
                        if (url.equals("clientapp://closeCoupon/")) {
                            if (couponDialog != null) {
                                couponDialog.dismiss();
                            }
                        }
                        return true;
                    }
                });
                webView.loadUrl(App.webUrl + "/docCoupon");
                dialogBuilder.setView(v);
                couponDialog = dialogBuilder.show();
            }
        });

        // build() runs after all listeners are set; the chained calls then set the title, show the
        // not-use and info rows, and hide cancel.
        couponList.build()
                .setTitle("医生优惠券")
                .showNotUseLayout()
                .showInfoView()
                .setCancelVisibility(GONE);
    }

    /**
     * Clears the selection: the id goes back to "0", the placeholder text returns, and the linked
     * total is recomputed without a reduction.
     */
    public void resetCoupon() {
        couponId = "0";
        couponText.setText("点击选择优惠券");
        if (tv_money != null) {
            tv_money.updateMoney();
        }
    }

    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.item_medicine_coupon, this, true);
        couponText = (TextView) v.findViewById(R.id.tv_youhui);
        couponLayout = (LinearLayout) v.findViewById(R.id.ll_all_coupon);
        couponLayout.setOnClickListener(this);
        // The row starts hidden when the stored count of valid coupons is "0".
        if ("0".equals(UserPrefs.getCouponValidNum(context))) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showCoupon() {
        // A "0" count keeps the row hidden even when showCoupon is called.
        if (!"0".equals(UserPrefs.getCouponValidNum(context))) {
            couponLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideCoupon() {
        couponLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all_coupon:
                // With no cached order info, nothing loads and no dialog opens.
                if (!TextUtils.isEmpty(RecipeCache.getOrderInfo(context))) {
                    presenter.loadCoupons(RecipeCache.getOrderInfo(context), "", "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(Object data) {
        if (data instanceof CouponList) {
            CouponList couponList1 = (CouponList) data;
            if (couponList1.getData() != null) {
                // The list is replaced when data is present; on null data the old entries are
                // cleared and the empty view is shown.
                coupons.clear();
                coupons.addAll(couponList1.getData());
                couponList.hideEmpty();
            } else {
                coupons.clear();
                couponList.showEmpty();
            }

            // Example: reductions "10", "0", "0" give the group title only to the second coupon. A
            // coupon whose id equals couponId is marked selected, and its index is saved.
            if (coupons != null && coupons.size() > 0) {
                boolean isFirstCanUse = false;
                for (int i = 0; i < coupons.size(); i++) {
                    CouponList.Data coupon = coupons.get(i);

                    String moneyCanReduce = coupon.getMoney_reduce();
                    //第一张优惠金额为0的券显示分组标题
                    if (!TextUtils.isEmpty(moneyCanReduce)) {
                        // Empty reductions are skipped before parsing; a non-numeric one makes
                        // parseDouble throw NumberFormatException.
                        if (Double.parseDouble(moneyCanReduce) == 0) {
                            if (!isFirstCanUse) {
                                coupon.setHasTittle(true);
                                isFirstCanUse = true;
                            }
                        }
                    }

                    if (couponId.equals(coupon.getId())) {
                        coupon.setIsSelected(true);
                        selectedIndex = i;
                    }
                }
            }

            adapter.notifyDataSetChanged();
            if (couponList != null) {
                // Example: selectedIndex 2 selects dialog position 3, one past the header.
                if (selectedIndex > 0) {
                    couponList.selectItem(selectedIndex + 1);
                }
                couponList.show();
            }
        }
    }

    /**
     * The loading, error, update and token callbacks of DataView do nothing in this view.
     */
    @Override
    public void showError(String s) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void onRefresh() {

    }

    @Override
    public void isUpdate(Base base) {

    }

    @Override
    public void tokenError(Base base) {

    }

    /** Older name of onRefresh. */
    public void loadCoupons() {
        onRefresh();
    }

    /** Older name of resetCoupon. */
    public void reset() {
        resetCoupon();
    }
}
