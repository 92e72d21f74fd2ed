/*
 * Shows the chosen Wanji storage inside ChooseStorageActivity, keeps a honey-or-water pill-type
 * choice, lets the user pick a tieshu, and requests a price through the prescription presenter.
 * The returned amounts are stored in RecipeCache before the MrLiMoney widget redraws. onCreateView
 * inflates and binds the layout once and reuses it. showStorage then records the storage, restores
 * earlier choices, links the widgets and installs the tieshu listener. Each tieshu choice calls
 * submitOrder and then has the take-way widget fill in days and update its tip, while the
 * presenter's AlertListener feeds applyAlert.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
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
import cn.fennoto.gancao.doctor.ui.widgets.MrLiTieshu;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiWjTakeWay;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.SpUtils2;

public class StorageWanjiFragment extends BaseFragment implements DataView {

    /**
     * Root view kept across onCreateView calls, so the layout is inflated and bound only once per
     * fragment instance.
     */
    private View rootView;

    @Bind(R.id.storage)
    MrLiStorageDetail mStorage;
    /**
     * Once either pill-type box has changed, the listeners in initListeners keep exactly one of
     * the two checked. If neither is ever set, both can stay unchecked.
     */
    @Bind(R.id.jixing_water)
    CheckBox cb_shui;
    @Bind(R.id.jixing_honey)
    CheckBox cb_mi;
    @Bind(R.id.tieshu)
    MrLiTieshu mTieshu;
    @Bind(R.id.result)
    MrLiResult mResult;
    @Bind(R.id.wj_take_way)
    MrLiWjTakeWay mTakeWay;
    @Bind(R.id.money)
    MrLiMoney mMoney;
    @Bind(R.id.coupon)
    MrLiCoupon mCoupon;

    private Context context;
    private String userId;
    /**
     * Created in initListeners with this fragment as its DataView; every submitOrder request goes
     * through it.
     */
    private PrescriptionPresenter orderPresenter;
    private PrescriptionPresenter2 recipePresenter;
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
        // The cached root may still sit in its old container. ViewGroup will not add a view that
        // already has a parent, so it is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_storage_wanji, container, false);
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
        // Tapping the storage header resets the Wanji money display on mMoney, then asks the
        // activity to hide its fragments.
        mStorage.setOnclickListener(new MrLiStorageDetail.OnStorageClickListener() {
            @Override
            public void onStorageClick() {
                mMoney.resetWanji();
                ((ChooseStorageActivity) getActivity()).hideFragments();
            }
        });

        // honey and water pills are mutually exclusive
        cb_mi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // CompoundButton only notifies when the state actually changes, which keeps the
                // pair from looping. Example: unchecking honey checks water; water's listener then
                // calls cb_mi.setChecked(false) on a box already unchecked, so no further event
                // fires and exactly one box stays checked.
                if (isChecked) {
                    cb_shui.setChecked(false);
                } else {
                    cb_shui.setChecked(true);
                }
            }
        });

        cb_shui.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_mi.setChecked(false);
                } else {
                    cb_mi.setChecked(true);
                }
            }
        });
    }

    public void showStorage(ChooseStorage.Data.Storage_list storageList) {
        // Stores this fragment's decoction-list code and the storage's id and name first, because
        // submitOrder reads the list code and storage id back from RecipeCache.
        RecipeCache.setIsDecoctionList(getActivity(), "2");
        RecipeCache.setStorageId(getActivity(), storageList.getStorage().getStorage_id());
        RecipeCache.setStorageName(getActivity(), storageList.getStorage().getStorage_name());
        mStorage.setData(storageList);
        // The take-way widget receives the tieshu widget before any autoFillDays call, both those
        // further down and those in the tieshu callbacks.
        mTakeWay.setTieshu(mTieshu);
        mTieshu.setOnTieshuOnclickListenter(new MrLiTieshu.OnTieshuClickListener() {
            @Override
            public void onOptionChecked(CompoundButton cb, boolean isChecked) {
                // When an option is checked, days and tip are updated only if getTieshu is
                // non-empty, the same test submitOrder applies. onTieshuSelected updates them
                // without that test.
                if (isChecked) {
                    submitOrder();
                    if (!TextUtils.isEmpty(mTieshu.getTieshu())) {
                        mTakeWay.autoFillDays();
                        mTakeWay.updateTip();
                    }
                } else {
                    if (mTieshu.isNoneSelected()) {
                        mMoney.clearMoney();
                    }
                }
            }

            @Override
            public void onTieshuSelected(String tieshu) {
                submitOrder();
                mTakeWay.autoFillDays();
                mTakeWay.updateTip();
            }
        });
        // When restoreSelection reports true, a price is requested at once, before the pill type
        // is restored and before the widgets are linked below.
        if (mTieshu.restoreSelection()) {
            submitOrder();
        }

        // Applies the cached pill type, restores the tieshu again, resets the take-way and its
        // take time, then fills days and the tip. The take-way state is rebuilt this way from the
        // restored tieshu on every showStorage call.
        restoreSelection();
        mTieshu.restoreSelection();
        mTakeWay.reset();
        mTakeWay.resetTakeTime();
        mTakeWay.autoFillDays();
        mTakeWay.updateTip();
        mResult.loadResult();
        mCoupon.setMrLiMoney(mMoney);
        mMoney.setMrLiCoupon(mCoupon);
        mCoupon.onRefresh();
        // The money widget receives the honey box first and the water box second, along with the
        // other widgets, the activity and fromSource.
        mMoney.setPillTypeBoxes(cb_mi, cb_shui);
        mMoney.setMrLiCoupon(mCoupon);
        mMoney.setMrLiTieshu(mTieshu);
        mMoney.setMrLiTakeWay(mTakeWay);
        mMoney.setMrLiResult(mResult);
        mMoney.setActivity(getActivity());
        mMoney.setFrom(activity.fromSource);
    }

    public void restoreSelection() {

        // HONEY checks cb_mi and WATER checks cb_shui, and the listeners uncheck the other box.
        // Any other value, including null or empty, leaves both boxes as they are.
        String pillType = RecipeCache.getPillType(context);
        if ("HONEY".equals(pillType)) {
            cb_mi.setChecked(true);
        } else if ("WATER".equals(pillType)) {
            cb_shui.setChecked(true);
        }
    }

    private void submitOrder() {
        // With no tieshu selected, only a short toast is shown and no request is sent.
        String tieshu = mTieshu.getTieshu();
        if (TextUtils.isEmpty(tieshu)) {
            ToastUtils.showShort(getActivity(), "请选择帖数");
            return;
        }

        // The coupon is reset before getCouponId is read into the request.
        mCoupon.resetCoupon();
        // Both branches send the cached pack, unlike in the Keliji fragment; the phone decides
        // only the uid. An empty phone sends the cached uid, and a stored phone sends an empty
        // uid.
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
                    RecipeCache.getPack(context),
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
     * Stores all eight price fields of the response in RecipeCache, then calls updateMoney. Null
     * data throws here; only the failure path checks for it first.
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
        // may be called at those times.
        if (mMoney != null) {
            mMoney.resetWanji();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Returns while mMoney is null, before binding or after unbind. Otherwise the money widget
        // refreshes on each resume.
        if (mMoney == null) return;
        mMoney.refresh();
    }

    /**
     * Empty body, so Prescriptions passed through setData are ignored.
     */
    public void bindPrescriptions(Prescriptions datas) {

    }

    /**
     * Overrides BaseFragment's hook with an empty body; data reaches this fragment through
     * showStorage.
     */
    @Override
    protected void loadData() {

    }
}
