/*
 * Fragment inside ChooseStorageActivity where a storage is picked and one of three checkbox
 * options is selected, after which the order price is fetched and shown. selectStorage receives
 * the chosen storage, writes the storage and option into RecipeCache, restores the matching
 * checkbox and wires the money, coupon and result widgets together. Each checkbox change stores
 * the selected code as the decoction list and calls requestOrderPrice, whose presenter callbacks
 * copy the returned amounts into RecipeCache before mMoney refreshes. RecipeCache is the state
 * shared between these steps and the widgets.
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
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiCoupon;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiMoney;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiResult;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiStorageDetail;
import cn.fennoto.gancao.doctor.utils.SpUtils2;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 处方仓库 - 膏方
 */

public class StorageGaoFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, DataView {

    @Bind(R.id.storage)
    MrLiStorageDetail mStorage;
    @Bind(R.id.cb_liujin)
    CheckBox cb_liujin;
    @Bind(R.id.cb_ganqie)
    CheckBox cb_ganqie;
    @Bind(R.id.cb_gaoti)
    CheckBox cb_gaoti;
    @Bind(R.id.result)
    MrLiResult mResult;
    @Bind(R.id.money)
    MrLiMoney mMoney;
    @Bind(R.id.coupon)
    MrLiCoupon mCoupon;

    /**
     * timeStamp is read once from SpUtils2 on first inflation and sent with every price request.
     */
    private String from;
    private String timeStamp;
    private Context context;
    /**
     * Holds the three option boxes in a fixed order, used to attach the listener and to clear them
     * all.
     */
    private List<CheckBox> checkBoxes;
    private ChooseStorageActivity chooseActivity;
    private View rootView;
    private PrescriptionPresenter2 repository;
    private PrescriptionPresenter presenter;
    private String sourceTag;

    @Override
    protected void loadData() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The view is inflated and bound once and reused on later calls; a reused view is first
        // detached from its old parent, because Android refuses to add a view that still has one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_storage_gao, container, false);
            ButterKnife.bind(this, rootView);
            checkBoxes = new ArrayList<>();
            context = getActivity();
            // The cast requires the host to be ChooseStorageActivity; selectStorage reads its
            // fromSource and the storage click calls its hideFragments.
            chooseActivity = (ChooseStorageActivity) getActivity();
            timeStamp = String.valueOf(SpUtils2.getStoredInt());
            setupListeners();
        }
        return rootView;
    }

    private void setupListeners() {
        presenter = new PrescriptionPresenterImpl(this);
        mStorage.setOnclickListener(new MrLiStorageDetail.OnStorageClickListener() {
            @Override
            public void onStorageClick() {
                // The money display is hidden before the host hides the fragments.
                clearMoney();
                ((ChooseStorageActivity) getActivity()).hideFragments();
            }
        });
        checkBoxes.add(cb_liujin);
        checkBoxes.add(cb_ganqie);
        checkBoxes.add(cb_gaoti);

        for (CheckBox checkBox : checkBoxes) {
            checkBox.setOnCheckedChangeListener(this);
        }
    }

    public void selectStorage(ChooseStorage.Data.Storage_list storage) {
        // type is read before the fallback write, so a cache holding anything but 31, 32 or 33
        // (for example empty) is replaced with "31,32,33", but no box is checked and
        // requestOrderPrice sends nothing. A cached "32" checks cb_ganqie, whose listener stores
        // it and requests a price.
        String type = RecipeCache.getIsDecoctionList(context);
        if (!("33".equals(type) || "32".equals(type) || "31".equals(type))) {
            // no paste type chosen yet: offer all three
            RecipeCache.setIsDecoctionList(getActivity(), "31,32,33");
        }

        RecipeCache.setStorageId(getActivity(), storage.getStorage().getStorage_id());
        RecipeCache.setStorageName(getActivity(), storage.getStorage().getStorage_name());
        mStorage.setData(storage);
        if (!TextUtils.isEmpty(type)) {
            if ("31".equals(type)) {
                cb_liujin.setChecked(true);
            } else if ("32".equals(type)) {
                cb_ganqie.setChecked(true);
            } else if ("33".equals(type)) {
                cb_gaoti.setChecked(true);
            }
        }
        requestOrderPrice();
        mResult.loadResult();
        // The coupon, money and result widgets get references to each other, the activity, the
        // source and the checkboxes here, so mMoney is wired only after a storage has been
        // selected.
        mCoupon.setMrLiMoney(mMoney);
        mCoupon.onRefresh();
        mMoney.setMrLiCoupon(mCoupon);
        mMoney.setMrLiCoupon(mCoupon);
        mMoney.setMrLiResult(mResult);
        mMoney.setActivity(getActivity());
        mMoney.setFrom(chooseActivity.fromSource);
        mMoney.setDecoctionChecks(cb_liujin, cb_ganqie,cb_gaoti);

    }

    private void requestOrderPrice() {
        // Nothing is requested while no box is checked; resetCoupon runs before getCouponId is
        // read into the request.
        if (!TextUtils.isEmpty(getSelectedType())) {
            mCoupon.resetCoupon();
            // With no cached phone and a positive uid, the request identifies the patient by uid
            // with an empty phone; otherwise it sends the phone, or a fixed literal when the phone
            // is null, with an empty uid. Integer.parseInt throws if the cached uid is not
            // numeric.
            if (TextUtils.isEmpty(RecipeCache.getPhone(context)) && Integer.parseInt(RecipeCache.getUid(context)) > 0) {
                presenter.searchMedicines(RecipeCache.getPhone(context), RecipeCache.getUid(context),
                        RecipeCache.getContent(context), "1",
                        timeStamp, RecipeCache.getRegistrationFee(context),
                        RecipeCache.getIsDecoctionList(context), RecipeCache.getOthers(context),
                        RecipeCache.getThisMoneyDoctor(context), "", "", RecipeCache.getStorageId(context),
                        "COUPON", mCoupon.getCouponId(), "0", null, "",
                        RecipeCache.getPack(context), "", "", new PrescriptionPresenterImpl.AlertListener() {
                            @Override
                            public void onAlertSuccess(HerbsAlert o) {
                                applyHerbsAlert(o);
                            }

                            @Override
                            public void onAlertWarning(HerbsAlert t, String msg) {
                                applyHerbsAlert(t);
                            }

                            // A failure shows msg; the amounts are still applied when the status
                            // is -4 and data is present.
                            @Override
                            public void onAlertFailure(HerbsAlert t, String msg) {
                                ToastUtils.showShort(getActivity(), msg);
                                if (t.getStatus() == -4 && t.getData() != null) {
                                    applyHerbsAlert(t);
                                }
                            }
                        });
            } else {
                presenter.searchMedicines(RecipeCache.getPhone(context) == null ? "99999999999" : RecipeCache.getPhone(context),
                        "", RecipeCache.getContent(context), "1",
                        timeStamp, RecipeCache.getRegistrationFee(context),
                        RecipeCache.getIsDecoctionList(context), RecipeCache.getOthers(context),
                        RecipeCache.getThisMoneyDoctor(context), "", "",
                        RecipeCache.getStorageId(context), "COUPON", mCoupon.getCouponId(), "0", null, "",
                        RecipeCache.getPack(context), "", "", new PrescriptionPresenterImpl.AlertListener() {
                            @Override
                            public void onAlertSuccess(HerbsAlert o) {
                                applyHerbsAlert(o);
                            }

                            @Override
                            public void onAlertWarning(HerbsAlert t, String msg) {
                                applyHerbsAlert(t);
                            }

                            @Override
                            public void onAlertFailure(HerbsAlert t, String msg) {
                                ToastUtils.showShort(getActivity(), msg);
                                if (t.getStatus() == -4 && t.getData() != null) {
                                    applyHerbsAlert(t);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Copies the amounts and delivery message from the response into RecipeCache first, then asks
     * mMoney to refresh; o.getData() must be non-null.
     */
    private void applyHerbsAlert(HerbsAlert o) {
        RecipeCache.setMoneyTotal(context, o.getData().getMoney_total());
        RecipeCache.setMoney(context, o.getData().getMoney());

        RecipeCache.setMoneyDoctor(context, o.getData().getMoney_doctor());
        RecipeCache.setMoneyRecipe(context, o.getData().getMoney_recipe());
        RecipeCache.setMoneyDeduction(context, o.getData().getMoney_deduction());
        RecipeCache.setMoneyDelivery(context, o.getData().getMoney_delivery());
        RecipeCache.setMoneyAuxiliary(context, o.getData().getMoney_auxiliary());
        RecipeCache.setMoneyProduce(context, o.getData().getMoney_produce());
        RecipeCache.setMsgDelivery(context, o.getData().getMsg_delivery());

        mMoney.refreshMoney();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every box is cleared first, then the box that fired is checked again, so at most one
        // option is left selected and its tag becomes the cached decoction list before a new price
        // request. Unchecking with no box left checked resets the money display.
        uncheckAll();
        if (isChecked) {
            buttonView.setChecked(true);
            String type = (String) buttonView.getTag();
            RecipeCache.setIsDecoctionList(context, type);
            requestOrderPrice();
        } else {
            if (!(cb_liujin.isChecked() || cb_gaoti.isChecked() || cb_ganqie.isChecked())) {
                mMoney.resetMoney();
            }
        }
    }

    public void uncheckAll() {
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setChecked(false);
        }
    }

    @Override
    public void setData(Object data) {
        // data must be a Prescriptions, or the cast throws.
        applyPrescription((Prescriptions) data);
    }

    public void applyPrescription(Prescriptions data) {
    }

    /**
     * Checks boxes in the order listed and returns the first checked one's code, or an empty
     * string when none is checked.
     */
    public String getSelectedType() {
        String type = "";
        if (cb_liujin.isChecked()) {
            type = "31";
        } else if (cb_ganqie.isChecked()) {
            type = "32";
        } else if (cb_gaoti.isChecked()) {
            type = "33";
        }
        return type;
    }

    /**
     * mMoney is null until the view has been bound, hence the guard here and in onResume.
     */
    public void clearMoney() {
        if(mMoney != null) {
            mMoney.onHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mMoney != null) {
            mMoney.onShow();
        }
    }
}
