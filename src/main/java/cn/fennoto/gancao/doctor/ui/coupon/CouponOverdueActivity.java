/*
 * Lists coupons on one screen. On creation it sets up the layout, toolbar and list, and asks a
 * CouponPresenter to load coupons. The result arrives in setData, which refills the shared list,
 * toggles the empty state and refreshes the adapter.
 */
package cn.fennoto.gancao.doctor.ui.coupon;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.impl.CouponPresenter;
import cn.fennoto.gancao.doctor.models.entity.CouponList;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 已过期优惠券
 */
public class CouponOverdueActivity extends SwipeBackActivity implements DataView<Object> {
    @Bind(R.id.listview)
    ListView mListview;
    @Bind(R.id.empty_img)
    ImageView empty_img;
    @Bind(R.id.empty_txt)
    TextView empty_txt;
    @Bind(R.id.empty)
    RelativeLayout empty;
    private List<CouponList.Data> coupons;
    private CouponShowAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conpon);
        // ButterKnife.bind must follow setContentView, because the ids it binds are looked up in
        // the content just set.
        ButterKnife.bind(this);
        ToolbarHelper.getInstance()
                .setupToolbarWithTitleAndIcon(this, "我的优惠券", R.mipmap.back, v -> onBackPressed());
        initEvent();
    }

    @Override
    protected void initEvent() {
        coupons = new ArrayList<>();
        // The presenter gets this activity as its DataView and answers through setData.
        new CouponPresenter(this).loadCoupons("", "0", "");
        // The adapter wraps this same coupons instance, so setData fills the list in place instead
        // of replacing it.
        adapter = new CouponShowAdapter(this, coupons);
        mListview.setBackgroundColor(ContextCompat.getColor(this, R.color.main_gray_bg));
        mListview.setAdapter(adapter);
    }

    @Override
    public void setData(Object data) {
        // Results of any other type are ignored. A null data list shows the empty state and leaves
        // coupons unchanged. An empty list also shows it, while a list of, say, three coupons
        // hides it.
        if (data instanceof CouponList) {
            CouponList couponList = (CouponList) data;
            if (couponList.getData() != null) {
                coupons.clear();
                coupons.addAll(couponList.getData());
                empty.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
                empty_img.setImageResource(R.mipmap.empty_coupon);
                empty_txt.setText("还没有优惠券哦");
            } else {
                empty.setVisibility(View.VISIBLE);
                empty_img.setImageResource(R.mipmap.empty_coupon);
                empty_txt.setText("还没有优惠券哦");

            }
            adapter.notifyDataSetChanged();
        }
    }
}
