/*
 * Drives a storage and dosage selection screen hosted by ChooseStorageActivity. bindStorage
 * records the chosen storage in RecipeCache, fills the widgets and links the money widget to the
 * others; user choices then trigger submitOrder. submitOrder sends the cached prescription fields
 * and the selected tieshu value to the prescription presenter, and saveAlert copies the returned
 * money figures back into RecipeCache before refreshing the money widget. A public static handler
 * lets outside code switch the decoction mode, which re-submits the order and makes the activity
 * reload prescriptions. onCreateView must run first, since it binds the widgets and sets the
 * presenter and context that the other methods use.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.TMHistoryDataView;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiCoupon;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiJixingYp;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiMoney;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiResult;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiStorageDetail;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiTakeTime;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiTieshu;
import cn.fennoto.gancao.doctor.utils.SpUtils2;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class StorageYinpianFragment extends BaseFragment implements DataView, TMHistoryDataView {

    /**
     * Created in initPresenters with this fragment as its DataView; submitOrder uses it for every
     * request.
     */
    private PrescriptionPresenter repository;
    private PrescriptionPresenter2 presenter;
    @Bind(R.id.take_time)
    MrLiTakeTime mTakeTime;
    @Bind(R.id.storage)
    MrLiStorageDetail mStorage;
    @Bind(R.id.jixing_yp)
    MrLiJixingYp mJixingYp;
    @Bind(R.id.tieshu)
    MrLiTieshu mTieshu;
    @Bind(R.id.coupon)
    MrLiCoupon mCoupon;
    @Bind(R.id.result)
    MrLiResult mResult;
    @Bind(R.id.money)
    MrLiMoney mMoney;
    private View rootView;

    private Context context;
    private String fromId;
    private ChooseStorageActivity activity;
    public static final int MSG_TYPE_ZERO = 0x00;
    public static final int MSG_TYPE_ONE = 0x01;
    /**
     * Static and public so code outside this fragment can post MSG_TYPE_ZERO or MSG_TYPE_ONE to
     * it; replaced in each onStart and cleared in onDestroy.
     */
    public static Handler handler;
    /**
     * Remembers which handler this instance created, so onDestroy clears the static field only
     * when no other instance has replaced it.
     */
    private Handler ownHandler;

    @Override
    protected void loadData() {
    }

    @Override
    public void setData(Object object) {
        // Any result that is not a Prescriptions throws ClassCastException here.
        Prescriptions data = (Prescriptions) object;
        handlePrescriptions(data);
    }

    @Override
    public void setData(TMHistoryData object) {

    }

    public void handlePrescriptions(Prescriptions data) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Created without a Looper argument, so it runs on the thread calling onStart, which is
        // the main thread for fragment callbacks.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_TYPE_ZERO:
                        // The flag is cached before submitOrder, which reads it back through
                        // RecipeCache.getIsDecoctionList, so the request uses the new mode.
                        RecipeCache.setIsDecoctionList(context,"0");
                        submitOrder();
                        // The activity is told the mode and then asked to reload; message one does
                        // the same with "1".
                        activity.updatePrescriptionsForMode(0);
                        activity.loadPrescriptions();
                        break;
                    case MSG_TYPE_ONE:
                        RecipeCache.setIsDecoctionList(context,"1");
                        submitOrder();
                        activity.updatePrescriptionsForMode(1);
                        activity.loadPrescriptions();
                        break;
                }
            }
        };
        ownHandler = handler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null && handler == ownHandler) {
            // Pending messages are dropped so none reaches a destroyed fragment.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        ownHandler = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused fragment keeps its first view. The view is detached from its old parent, since
        // a view can have only one parent, and binding and presenter setup are not repeated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_storage_yinpian, container, false);
            ButterKnife.bind(this, rootView);
            context = getActivity();
            // Throws ClassCastException if the host is not a ChooseStorageActivity.
            activity = (ChooseStorageActivity) getActivity();
            // Read once per inflated view and sent as a string with every order request.
            fromId = String.valueOf(SpUtils2.getStoredInt());
            initPresenters();
        }
        return rootView;
    }

    private void initPresenters() {
        repository = new PrescriptionPresenterImpl(this);
        presenter = new HistoryDataPresenter(this);
        mStorage.setOnclickListener(new MrLiStorageDetail.OnStorageClickListener() {
            @Override
            public void onStorageClick() {
                // Money is reset before the host hides its fragments.
                mMoney.resetMoney();
                ((ChooseStorageActivity) getActivity()).hideFragments();
            }
        });
    }

    /**
     * 绑定库房
     */
    public void bindStorage(ChooseStorage.Data.Storage_list mData) {
        String isDecoctionList = RecipeCache.getIsDecoctionList(context);
        // Any value other than exactly "0" or "1", including null, is replaced by "0,1".
        if (!"1".equals(isDecoctionList) && !"0".equals(isDecoctionList)) {
            //煎药类型未设置时默认设为 "0,1"
            RecipeCache.setIsDecoctionList(getActivity(), "0,1");
        }

        //记录库房ID
        RecipeCache.setStorageId(getActivity(), mData.getStorage().getStorage_id());
        RecipeCache.setStorageName(getActivity(), mData.getStorage().getStorage_name());

        mStorage.setData(mData);
        mJixingYp.setData(mData);
        mTieshu.setOnTieshuOnclickListenter(new MrLiTieshu.OnTieshuClickListener() {
            @Override
            public void onTieshuSelected(String str) {
                submitOrder();
            }

            @Override
            public void onOptionChecked(CompoundButton button, boolean isChecked) {
                // Checking an option re-submits the order; unchecking clears the money only once
                // no option is left checked.
                if (isChecked) {
                    submitOrder();
                } else {
                    if (mTieshu.isNoneChecked()) {
                        mMoney.clearMoney();
                    }
                }
            }
        });
        // Each check may send its own request, so a preset tieshu and a preset selection give two
        // submitOrder calls.
        if (mTieshu.hasTieshu()) {
            submitOrder();
        }
        if (mJixingYp.hasSelection()) {
            submitOrder();
        }
        mJixingYp.refresh();
        mTakeTime.init();
        mResult.init();

        // The coupon and money widgets get references to each other. The money widget also gets
        // the other four widgets, the activity and the activity's fromSource.
        mCoupon.setMrLiMoney(mMoney);
        mCoupon.loadCoupons();

        mMoney.setMrLiCoupon(mCoupon);
        mMoney.setMrLiJixingYp(mJixingYp);
        mMoney.setMrLiTieshu(mTieshu);
        mMoney.setMrLiTakeTime(mTakeTime);
        mMoney.setMrLiResult(mResult);
        mMoney.setActivity(getActivity());
        mMoney.setFrom(activity.fromSource);
    }

    /**
     * 提交订单详情
     */
    private void submitOrder() {
        // Without a tieshu value, a toast asks for one and no request is sent.
        String tieshu = mTieshu.getTieshu();
        if (TextUtils.isEmpty(tieshu)) {
            ToastUtils.showShort(getActivity(), "请选择帖数");
            return;
        }

        // The coupon widget is reset before getCouponId is read for the request.
        mCoupon.reset();
        // When no phone is cached, the uid identifies the patient; otherwise the phone is sent
        // with an empty uid. All other arguments are the same in both branches.
        if (TextUtils.isEmpty(RecipeCache.getPhone(context))) {
            repository.searchMedicines(RecipeCache.getPhone(context),
                    RecipeCache.getUid(context), RecipeCache.getContent(context),
                    tieshu, fromId, RecipeCache.getRegistrationFee(context),
                    RecipeCache.getIsDecoctionList(context), RecipeCache.getOthers(context),
                    RecipeCache.getThisMoneyDoctor(context), "", "", RecipeCache.getStorageId(context),
                    "COUPON", mCoupon.getCouponId(), "0", null, "",
                    RecipeCache.getPack(context), "", "", new PrescriptionPresenterImpl.AlertListener() {

                        @Override
                        public void onAlertSuccess(HerbsAlert herbsAlert) {
                            saveAlert(herbsAlert);
                        }

                        @Override
                        public void onAlertWarning(HerbsAlert herbsAlert, String msg) {
                            saveAlert(herbsAlert);
                        }

                        @Override
                        public void onAlertFailure(HerbsAlert herbsAlert, String msg) {
                            try {
                                ToastUtils.showToast(getActivity(), msg, 2000);
                                // Only status -4 with data still saves the returned figures; any
                                // other failure just shows the message for 2000 ms. A null alert
                                // throws and ends in the catch.
                                if (herbsAlert.getStatus() == -4 && herbsAlert.getData() != null) {
                                    saveAlert(herbsAlert);
                                }
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    });
        } else {
            repository.searchMedicines(RecipeCache.getPhone(context), "",
                    RecipeCache.getContent(context), tieshu,
                    fromId, RecipeCache.getRegistrationFee(context),
                    RecipeCache.getIsDecoctionList(context), RecipeCache.getOthers(context),
                    RecipeCache.getThisMoneyDoctor(context), "", "", RecipeCache.getStorageId(context),
                    "COUPON", mCoupon.getCouponId(), "0", null, "",
                    RecipeCache.getPack(context), "", "", new PrescriptionPresenterImpl.AlertListener() {

                        @Override
                        public void onAlertSuccess(HerbsAlert herbsAlert) {
                            saveAlert(herbsAlert);
                        }

                        @Override
                        public void onAlertWarning(HerbsAlert herbsAlert, String msg) {
                            saveAlert(herbsAlert);
                        }

                        @Override
                        public void onAlertFailure(HerbsAlert herbsAlert, String msg) {
                            try {
                                ToastUtils.showToast(getActivity(), msg, 2000);
                                // Same rule as the other branch: only status -4 with data is
                                // saved.
                                if (herbsAlert.getStatus() == -4 && herbsAlert.getData() != null) {
                                    saveAlert(herbsAlert);
                                }
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    });
        }
    }


    /**
     * Expects getData() to be non-null. Success and warning results arrive here, as does a -4
     * failure with data.
     */
    private void saveAlert(HerbsAlert herbsAlert) {
        RecipeCache.setMoneyTotal(context, herbsAlert.getData().getMoney_total());
        RecipeCache.setMoney(context, herbsAlert.getData().getMoney());
        RecipeCache.setMoneyDoctor(context, herbsAlert.getData().getMoney_doctor());
        RecipeCache.setMoneyOrder(context, herbsAlert.getData().getMoney_order());
        RecipeCache.setMoneyRecipe(context, herbsAlert.getData().getMoney_recipe());
        RecipeCache.setMoneyDeduction(context, herbsAlert.getData().getMoney_deduction());
        RecipeCache.setMoneyDelivery(context, herbsAlert.getData().getMoney_delivery());
        RecipeCache.setMoneyProduce(context, herbsAlert.getData().getMoney_produce());
        RecipeCache.setMsgDelivery(context, herbsAlert.getData().getMsg_delivery());

        // Overwrites the decoction flag with the widget's current list, replacing the "0", "1" or
        // "0,1" written earlier.
        RecipeCache.setIsDecoctionList(context, mJixingYp.getIsDecList());
        // Runs last, once every figure is in the cache.
        mMoney.updateMoney();
    }

    public void resetMoney() {
        // mMoney is null until onCreateView binds the views.
        if (mMoney != null) {
            mMoney.resetMoney();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same null guard as resetMoney; each resume refreshes the money widget.
        if (mMoney != null) {
            mMoney.refresh();
        }
    }
}
