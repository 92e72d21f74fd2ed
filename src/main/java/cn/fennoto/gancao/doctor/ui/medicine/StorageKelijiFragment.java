/*
 * Shows one chosen Keliji storage inside ChooseStorageActivity, lets the user pick a tieshu, and
 * requests a price through the prescription presenter. The returned amounts are written into
 * RecipeCache before the MrLiMoney widget is asked to redraw. onCreateView inflates and binds the
 * layout once and reuses the same root afterwards. showStorage, called with a Storage_list,
 * records the storage in RecipeCache, links the widgets to each other and installs the tieshu
 * listener; until it runs, no price request is made. Each tieshu choice goes through submitOrder
 * to searchMedicines, whose AlertListener callbacks feed applyAlert, and RecipeCache holds the
 * state that submitOrder reads back.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiCoupon;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiMoney;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiResult;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiStorageDetail;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiTakeTime;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiTakeWay;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiTieshu;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.SpUtils2;

public class StorageKelijiFragment extends BaseFragment implements DataView {

    /**
     * Root view kept across onCreateView calls, so the layout is inflated and bound only once per
     * fragment instance.
     */
    private View rootView;

    @Bind(R.id.storage)
    MrLiStorageDetail mStorage;
    @Bind(R.id.tieshu)
    MrLiTieshu mTieshu;
    @Bind(R.id.take_way)
    MrLiTakeWay mTake_way;
    @Bind(R.id.take_time)
    MrLiTakeTime mTakeTime;
    @Bind(R.id.result)
    MrLiResult mResult;
    @Bind(R.id.money)
    MrLiMoney mMoney;
    @Bind(R.id.coupon)
    MrLiCoupon mCoupon;

    /**
     * Created in initListeners with this fragment as its DataView. submitOrder calls through it,
     * so the first onCreateView must have run before any price request.
     */
    private PrescriptionPresenter orderPresenter;
    private Context context;
    /**
     * The SpUtils2 stored int, turned into a string once when the view is first created and sent
     * as the fifth argument of every searchMedicines call.
     */
    private String userId;
    /**
     * Hosting activity, cast once in onCreateView; the cast throws ClassCastException under any
     * other activity, and showStorage reads its fromSource.
     */
    private ChooseStorageActivity activity;

    @Override
    public void setData(Object o) {
        bindPrescriptions((Prescriptions) o);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later call the cached root may still be attached to its previous container.
        // Detaching it first matters because ViewGroup refuses to add a view that already has a
        // parent, throwing IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_storage_keliji, container, false);
            // Binding must come before initListeners, which dereferences mStorage.
            ButterKnife.bind(this, rootView);
            context = getActivity();
            activity = (ChooseStorageActivity) getActivity();
            userId = String.valueOf(SpUtils2.getStoredInt());
            initListeners();
        }

        return rootView;
    }

    private void initListeners() {
        orderPresenter = new PrescriptionPresenterImpl(this);
        // Tapping the storage header clears the Keliji money display and then asks the activity to
        // hide its fragments.
        mStorage.setOnclickListener(new MrLiStorageDetail.OnStorageClickListener() {
            @Override
            public void onStorageClick() {
                resetMoney();
                ((ChooseStorageActivity) getActivity()).hideFragments();
            }
        });
    }

    public void showStorage(ChooseStorage.Data.Storage_list storageList) {
        // Stores this fragment's decoction-list code and the chosen storage's id and name first,
        // because submitOrder reads the list code and storage id back from RecipeCache.
        RecipeCache.setIsDecoctionList(getActivity(), "3");
        RecipeCache.setStorageId(getActivity(), storageList.getStorage().getStorage_id());
        RecipeCache.setStorageName(getActivity(), storageList.getStorage().getStorage_name());
        mStorage.setData(storageList);
        mTake_way.setData(storageList);
        // Both callbacks lead to submitOrder. Unchecking clears the price only when no tieshu
        // option remains selected, so deselecting one of several leaves the last price shown.
        mTieshu.setOnTieshuOnclickListenter(new MrLiTieshu.OnTieshuClickListener() {
            @Override
            public void onOptionChecked(CompoundButton cb, boolean isChecked) {
                if (isChecked) {
                    submitOrder();
                } else {
                    if (mTieshu.isNoneSelected()) {
                        mMoney.clearMoney();
                    }
                }
            }

            @Override
            public void onTieshuSelected(String tieshu) {
                submitOrder();
            }
        });
        // When restoreSelection reports true, a price is requested at once without waiting for a
        // click. This runs before the money widget is linked to the other widgets below.
        if (mTieshu.restoreSelection()) {
            submitOrder();
        }
        mTake_way.refresh();
        mTakeTime.restoreSelection();
        mResult.loadResult();
        // Links the coupon and money widgets to each other before the coupon's onRefresh. The
        // money widget then receives the tieshu, take-way, result and take-time widgets, the
        // activity and the activity's fromSource.
        mCoupon.setMrLiMoney(mMoney);
        mMoney.setMrLiCoupon(mCoupon);
        mCoupon.onRefresh();
        mMoney.setMrLiCoupon(mCoupon);
        mMoney.setMrLiTieshu(mTieshu);
        mMoney.setMrLiKeliijiTakeWay(mTake_way);
        mMoney.setMrLiResult(mResult);
        mMoney.setMrLiTakeTime(mTakeTime);
        mMoney.setActivity(getActivity());
        mMoney.setFrom(activity.fromSource);
    }

    private void submitOrder() {
        // With no tieshu selected, only a short toast is shown and no request is sent.
        String tieshu = mTieshu.getTieshu();
        if (TextUtils.isEmpty(tieshu)) {
            ToastUtils.showShort(getActivity(), "请选择帖数");
            return;
        }

        // The coupon is reset before its id is read into the request, so each new price is asked
        // for with whatever getCouponId returns after that reset.
        mCoupon.resetCoupon();
        // The branch depends on whether a phone is cached. With no phone, the cached uid and pack
        // are sent. With a phone set, the uid slot and the pack slot both go out as empty strings.
        // Example: an empty phone sends ("", uid, content, tieshu, userId, …, pack, …), while a
        // stored phone sends (phone, "", content, …, "", …).
        if (TextUtils.isEmpty(RecipeCache.getPhone(context))) {
            orderPresenter.searchMedicines(RecipeCache.getPhone(context),
                    RecipeCache.getUid(context),
                    RecipeCache.getContent(context),
                    tieshu,
                    userId,
                    RecipeCache.getRegistrationFee(context),
                    RecipeCache.getIsDecoctionList(context),
                    RecipeCache.getOthers(context),
                    RecipeCache.getThisMoneyDoctor(context),
                    "", "",
                    RecipeCache.getStorageId(context),
                    "COUPON",
                    mCoupon.getCouponId(),
                    "0",
                    null, "",
                    RecipeCache.getPack(context), "", "",
                    new PrescriptionPresenterImpl.AlertListener() {
                        @Override
                        public void onAlertSuccess(HerbsAlert herbsAlert) {
                            applyAlert(herbsAlert);
                        }

                        @Override
                        public void onAlertWarning(HerbsAlert herbsAlert, String message) {
                            applyAlert(herbsAlert);
                        }

                        @Override
                        public void onAlertFailure(HerbsAlert herbsAlert, String message) {
                            // Failures always show the message. Amounts are applied only when the
                            // status is -4 and data is non-null, because applyAlert dereferences
                            // getData.
                            ToastUtils.showShort(getActivity(), message);
                            if (herbsAlert.getStatus() == -4 && herbsAlert.getData() != null) {
                                applyAlert(herbsAlert);
                            }
                        }
                    }
            );
        } else {
            orderPresenter.searchMedicines(RecipeCache.getPhone(context),
                    "",
                    RecipeCache.getContent(context),
                    tieshu,
                    userId,
                    RecipeCache.getRegistrationFee(context),
                    RecipeCache.getIsDecoctionList(context),
                    RecipeCache.getOthers(context),
                    RecipeCache.getThisMoneyDoctor(context),
                    "", "",
                    RecipeCache.getStorageId(context),
                    "COUPON",
                    mCoupon.getCouponId(),
                    "0",
                    null, "",
                    "",
                    "", "",
                    new PrescriptionPresenterImpl.AlertListener() {
                        @Override
                        public void onAlertSuccess(HerbsAlert herbsAlert) {
                            applyAlert(herbsAlert);
                        }

                        @Override
                        public void onAlertWarning(HerbsAlert herbsAlert, String message) {
                            applyAlert(herbsAlert);
                        }

                        @Override
                        public void onAlertFailure(HerbsAlert herbsAlert, String message) {
                            ToastUtils.showShort(getActivity(), message);
                            if (herbsAlert.getStatus() == -4 && herbsAlert.getData() != null) {
                                applyAlert(herbsAlert);
                            }
                        }
                    }
            );
        }

    }

    /**
     * Copies the eight price fields of the response into RecipeCache, and only then calls
     * updateMoney, so that call comes after the full set is stored. Null data throws here, which
     * is why only the failure path checks getData first.
     */
    private void applyAlert(HerbsAlert herbsAlert) {
        RecipeCache.setMoneyTotal(context, herbsAlert.getData().getMoney_total());
        RecipeCache.setMoney(context, herbsAlert.getData().getMoney());
        RecipeCache.setMoneyDoctor(context, herbsAlert.getData().getMoney_doctor());
        RecipeCache.setMoneyRecipe(context, herbsAlert.getData().getMoney_recipe());
        RecipeCache.setMoneyDeduction(context, herbsAlert.getData().getMoney_deduction());
        RecipeCache.setMoneyDelivery(context, herbsAlert.getData().getMoney_delivery());
        RecipeCache.setMoneyProduce(context, herbsAlert.getData().getMoney_produce());
        RecipeCache.setMsgDelivery(context, herbsAlert.getData().getMsg_delivery());
        mMoney.updateMoney();
    }

    public void resetMoney() {
        // mMoney is null before the first onCreateView and after unbind, and this public method
        // can be reached at those times.
        if (mMoney != null) {
            mMoney.resetKeliji();
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // onResume can run while mMoney is null, before binding or after unbind. Otherwise the
        // money widget refreshes on every resume.
        if (mMoney == null) return;
        mMoney.refresh();
    }


    /**
     * Empty body, so Prescriptions passed through setData are ignored.
     */
    public void bindPrescriptions(Prescriptions datas) {

    }

    /**
     * Overrides BaseFragment's hook with an empty body; this fragment's data comes in through
     * showStorage instead.
     */
    @Override
    protected void loadData() {

    }
}
