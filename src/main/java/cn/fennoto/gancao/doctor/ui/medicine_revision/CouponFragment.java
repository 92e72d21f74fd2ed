/*
 * Picks a coupon for the prescription being written. bindView wires the views, gives the adapter
 * the coupons list and asks CouponPresenter for coupons using the order info from RecipeCache. The
 * reply comes back through setData, which refills that list and marks the coupon whose id equals
 * couponId. A tap on a usable row, the not-use button or the cancel area dismisses the dialog, and
 * the first two also report to the CouponSelectListener. To use it, build it with newInstance,
 * chain the setters, then call showDialog.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.CouponList;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.presenter.impl.CouponPresenter;
import cn.fennoto.gancao.doctor.ui.coupon.CouponForMedicineAdapter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 开处方 选择优惠券对话框: lists the doctor's coupons for the cached order info; a usable coupon
 * is handed to the listener with its reduction, "不使用优惠券" clears the choice.
 */
public class CouponFragment extends BottomDialogFragment2 implements View.OnClickListener, DataView<Object> {

    @Bind(R.id.tvTittle)
    TextView tvTittle;
    @Bind(R.id.rlCancle)
    RelativeLayout rlCancle;
    @Bind(R.id.btnNotUse)
    Button btnNotUse;
    @Bind(R.id.listview)
    ListView mListview;

    /**
     * Kept from newInstance so that showDialog has a manager to show the dialog with.
     */
    private FragmentManager fragmentManager;
    /**
     * Starts at the base default of -1, which onStart turns into a sheet as high as its content.
     * Calling setBottomHeight with a positive value before the dialog starts sets a fixed height
     * instead.
     */
    private int bottomHeight = super.getBottomHeight();
    /**
     * The id of the coupon chosen earlier, which setData uses to mark the matching coupon as
     * selected. With the default "0", a coupon is marked only if its own id is "0".
     */
    private String couponId = "0";
    private CouponSelectListener couponSelectListener;
    private List<CouponList.Data> coupons = new ArrayList<>();
    private CouponForMedicineAdapter adapter;

    public static CouponFragment newInstance(FragmentManager fragmentManager) {
        CouponFragment fragment = new CouponFragment();
        fragment.fragmentManager = fragmentManager;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_coupon;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
        tvTittle.setText("医生优惠券");
        rlCancle.setOnClickListener(this);
        btnNotUse.setOnClickListener(this);
        adapter = new CouponForMedicineAdapter(getActivity(), coupons);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows with a reduction above zero can be chosen.
                if (adapter.getItemViewType(position) != CouponForMedicineAdapter.TYPE_VALID) {
                    return;
                }
                // The row position indexes straight into coupons, the same list the adapter was
                // built with.
                CouponList.Data coupon = coupons.get(position);
                // The dialog is dismissed before the listener runs. The listener gets the
                // reduction as the text from getMoney_reduce, together with the coupon id.
                dismissDialog();
                if (couponSelectListener != null) {
                    couponSelectListener.onCouponSelected(coupon.getMoney_reduce(), coupon.getId());
                }
            }
        });
        // This runs on every view creation, so a re-created view asks for the list again.
        new CouponPresenter(this).loadCoupons(RecipeCache.getOrderInfo(getActivity()), "", "");
    }

    @Override
    public void setData(Object data) {
        // Any reply that is not a CouponList with non-null data leaves the rows already shown as
        // they are.
        if (data instanceof CouponList && ((CouponList) data).getData() != null) {
            // The list object the adapter was given is cleared and refilled in place, and
            // notifyDataSetChanged then redraws it.
            coupons.clear();
            coupons.addAll(((CouponList) data).getData());
            for (CouponList.Data coupon : coupons) {
                coupon.setIsSelected(couponId.equals(coupon.getId()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNotUse:
                dismissDialog();
                if (couponSelectListener != null) {
                    couponSelectListener.onCouponCleared();
                }
                break;
            // Cancel only closes the dialog. The listener hears nothing, so whatever choice the
            // caller holds stays as it was.
            case R.id.rlCancle:
                dismissDialog();
                break;
        }
    }

    @Override
    public int getBottomHeight() {
        return bottomHeight;
    }

    /**
     * Each setter returns this, so a caller can chain
     * newInstance(fm).setCouponId(id).setCouponSelectListener(l).showDialog().
     */
    public CouponFragment setCouponSelectListener(CouponSelectListener couponSelectListener) {
        this.couponSelectListener = couponSelectListener;
        return this;
    }

    public CouponFragment setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
        return this;
    }

    public CouponFragment setCouponId(String couponId) {
        this.couponId = couponId;
        return this;
    }

    public BottomDialogFragment2 showDialog() {
        show(fragmentManager);
        return this;
    }

    public interface CouponSelectListener {
        void onCouponSelected(String couponValue, String couponId);

        void onCouponCleared();
    }
}
