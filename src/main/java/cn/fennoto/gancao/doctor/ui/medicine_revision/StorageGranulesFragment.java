/*
 * Runs the granule prescription form: it wires the child views, saves their values into a static
 * draft and RecipeCache, and asks the presenter for a price. onAction validates the form, picks
 * the service fee total and sends the query. The callbacks keep the fee options and pass the
 * result to handleAlert, which updates the money and coupon views and runs onAction once more when
 * the price moved. The fee screen, the storage event and the add button steer the next total
 * through feeChanged, feeEdited and serviceFee. No query runs before initViews.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.SetServiceMoneyData;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.SetSrviceMoneyActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.MedicineStorageHelper;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.ParentView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.TMHistoryDataView;
import cn.fennoto.gancao.doctor.utils.CouponDeductionHelper;
import cn.fennoto.gancao.doctor.utils.FastClickGuard;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 颗粒界面
 */
public class StorageGranulesFragment extends BaseFragment implements MyMedicineInfo.EditClickListener,
        MyMoney.MoneyListener,
        MyReduction.SeverClickListener, ServiceMoney.OnSetUpClickListener, ParentView.OnActionListener, DataView,TMHistoryDataView {

    public static final String DOSAGE_TEXT = "每天2次，1次1袋";
    /**
     * Request code for the service fee screen; onActivityResult acts only on a result carrying it
     * together with result code 2.
     */
    private static final int REQUEST_CODE_SERVICE = 1001;
    @Bind(R.id.medicineInfo)
    MyMedicineInfo mMedicineInfo;
    @Bind(R.id.mTakeWay)
    MyGranuleMedicineWay mTakeWay;
    @Bind(R.id.myMoney)
    MyMoney mMoney;
    @Bind(R.id.mAdvice)
    MyAdvice mAdvice;
    @Bind(R.id.mReduction)
    MyReduction mReduction;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    private PrescriptionPresenter presenter;
    /**
     * Sent as the type id in every price query, in bindAlert and in the data for the fee screen;
     * nothing here changes it.
     */
    private int typeId =1;
    private CompleteInfoActivity activity;
    /**
     * Service fee total sent with the price query. onAction derives it or loads it from the cache,
     * and sends it empty while feeChanged is set.
     */
    private String moneyTotal = "" ;
    /**
     * Chosen fee that saveToCompleteInfo writes to the cache as the checked fee; it is set from
     * the cache, from a response or from the fee screen.
     */
    private String couponFee= "" ;
    /**
     * When set, the next query sends an empty total. The first response that sees an empty total
     * takes its default fee as couponFee and clears this flag.
     */
    private  boolean feeChanged = false;
    private ServiceMoney serviceMoneyView;
    /**
     * checkedFee, defaultFee and feeList hold the service fee data of the latest response, and
     * onSetUpClick hands them to the fee screen.
     */
    private String checkedFee = "";
    private String defaultFee = "";
    private OptionsPickerView progressRequest;
    private List<String> feeList;
    private int pageIndex;
    private String patientId;
    private String prescriptionId;
    /**
     * phone and uid identify the patient in the query; onAction fills them and onSetUpClick reuses
     * them.
     */
    private String phone;
    private String uid;
    /**
     * Set when handleAlert sees the total change; handleAlert clears it before it calls
     * onAction again, so the re-query runs only once per change.
     */
    private boolean needRecalc = false;
    /**
     * Once true, onAction no longer derives the fee from serviceFee; a fee chosen by hand wins
     * over the derived one.
     */
    private  boolean  feeEdited = false;
    /**
     * Fee saved to the cache as the end fee; it is set from the derived total or from the fee
     * screen.
     */
    private String fee = "";
    /**
     * Factor that onAction multiplies by the recipe price and the amount. onFeeChanged sets it
     * only while feeEdited is false, and a price change or a fee screen result empties it.
     */
    private String serviceFee;
    /**
     * Saved as the cache's service-fee-is flag; it turns false only when the fee screen returns
     * without the feeNull extra.
     */
    private boolean feeFlag = true;
    private View rootView;
    private boolean dataLoaded;
    //当前药品数量
    private int countValue;
    private PrescriptionPresenter2 prescriptionPresenter;


    @Override
    public void setData(Object data) {
        // Any argument that is not a Prescriptions throws ClassCastException here, before
        // setPrescriptions is reached; that method has an empty body.
        Prescriptions entity = (Prescriptions) data;
        setPrescriptions(entity);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept. On later calls it is detached from its old parent,
        // since Android refuses to add a view that already has a parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Binding, the service money view, the activity cast and the listeners are set up only
            // on this first inflate. They run in this order because initListeners uses the bound
            // views and serviceMoneyView.
            rootView = inflater.inflate(R.layout.fragment_storage_granules, container, false);
            ButterKnife.bind(this, rootView);
            initServiceMoneyView();
            activity = (CompleteInfoActivity) getActivity();
            initListeners();
        }
        // This registers on the first onCreateView only and unregisters in onDestroy, so a
        // recreated view keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void initServiceMoneyView() {
        // Looked up by hand rather than bound; it must run before initListeners, which registers a
        // listener on it.
        serviceMoneyView = (ServiceMoney) rootView.findViewById(R.id.mService);
    }

    @Override
    protected void loadData() {}

    /**
     * Restores each child view's saved state before price queries are enabled.
     */
    public void initViews() {
        mAdvice.loadSavedData();
        mMedicineInfo.refresh();
        mTakeWay.restoreDraft();
        mReduction.refreshMoney();
        serviceMoneyView.refreshRemark();
        // onAction does nothing until this flag is set, so no price query runs before the
        // child views are initialised.
        dataLoaded = true;
        // A non-empty cached checked fee overrides couponFee, so a fee chosen earlier survives
        // until the next save writes couponFee back.
        if (!TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
            couponFee = RecipeCache.getServiceFeeChecked(activity);
        }
    }

    /**
     * 初始化Presenter和监听
     */
    private void initListeners() {
        presenter = new PrescriptionPresenterImpl(this);
        prescriptionPresenter = new HistoryDataPresenter(this);
        mMedicineInfo.setOnClickEditListener(this);
        mMoney.setOnSubmitMoneyClickListener(this);
        mMedicineInfo.setListener(this);
        mReduction.setOnClickSeverListener(this);
        mTakeWay.setListener(this);
        serviceMoneyView.setOnClickSetUpListener(this);
        // The coupon dialog uses the same validation chain as click() and onSetUpClick(). The
        // chain short-circuits, so it stops at the first section that fails.
        mReduction.setOnCouponClickListener(() -> {
            CompleteInfoActivity activity = (CompleteInfoActivity) getActivity();
            if (activity.patientInfoFragment.isPatientReady()
                    && mMedicineInfo.validateAndScroll(activity.mScrollView,
                    activity.patientInfoFragment.getRootHeight())
                    && mTakeWay.validateInput(activity.mScrollView,
                    activity.patientInfoFragment.getRootHeight() + mMedicineInfo.getHeight())
                    && mReduction.checkMoneyDoc()) {
                mReduction.showCouponDialog();
            }
        });
        mReduction.setListener(this);
        // mReduction gets the money view, and mTakeWay gets the advice and reduction views, so
        // these child views can read or update each other directly.
        mReduction.setMoney(mMoney);
        mTakeWay.setMyAdvice(mAdvice);
        mTakeWay.setMyReduction(mReduction);

    }

    /**
     * 选择仓库
     */
    @Override
    public void onEditClick() {
        // Saving first keeps the form in the draft and the cache before the storage dialog, and
        // the screen it opens, take over.
        saveToCompleteInfo();
        BottomDialogFragment dialogFragment = BottomDialogFragment.newInstance(getActivity().getSupportFragmentManager());
        // The dialog is three quarters of the screen width tall. The product is taken first in
        // integer math, so a width of 1080 gives 810.
        dialogFragment.setHeight(ScreenUtils2.getScreenWidth() * 3 / 4).setOnStorageSelectedListener(new BottomDialogFragment.OnStorageSelectedListener() {
            @Override
            public void onStorageSelected(ChooseStorage.Data.Storage_list storage_list) {
                // The chosen storage is passed on together with the current type, decoction flag,
                // storage name and id.
                MedicineStorageHelper.navigateToStorage(getActivity(), storage_list, mMedicineInfo.getTypeIds(), mMedicineInfo.getIsDeco(), mMedicineInfo.getStrogs_name(), mMedicineInfo.getStog_id());
            }
        }).show();
    }

    /**
     * 新增药品
     */
    @Override
    public void onAddClick() {
        // Any previously derived service fee makes the next price query go out with an empty
        // total, because of the feeChanged check in onAction.
        if (!TextUtils.isEmpty(serviceFee)) {
            feeChanged = true;
        }
        // The guard is keyed on R.id.tv_experience. A second tap inside its window returns here,
        // after feeChanged has already been set.
        if (FastClickGuard.isFastDoubleClick(R.id.tv_experience)) {
            return;
        }
        saveToCompleteInfo();

        Intent intent = new Intent(activity, AddMedicineSuperActivity.class);
        intent.putExtra(Keys.data, mMedicineInfo.getContent());
        intent.putExtra("storg", mMedicineInfo.getStog_id());
        intent.putExtra("type", mMedicineInfo.getTypeIds());
        intent.putExtra("isdeco", mMedicineInfo.getIsDeco());
        intent.putExtra("stroageName", mMedicineInfo.getStrogs_name());
        // Started with request code 1. onActivityResult does not act on that code, so this result
        // only reaches super.
        startActivityForResult(intent, 1);

    }

    @Override
    public void onSeverClick() {

    }

    /**
     * A non-empty checked value clears the cached checked fee, so onAction will not reuse it. The
     * fee itself becomes serviceFee unless a fee was set by hand.
     */
    public void onFeeChanged(String fee, String checked) {
        if (!TextUtils.isEmpty(checked)) {
            RecipeCache.setServiceFeeChecked(activity, "");
        }
        if (!feeEdited) {
            this.serviceFee = fee;
        }
    }



    @Override
    public void click() {
        CompleteInfoActivity activity = (CompleteInfoActivity) getActivity();
        if (activity.patientInfoFragment.isPatientReady()
                && mMedicineInfo.validateAndScroll(activity.mScrollView,
                activity.patientInfoFragment.getRootHeight())
                && mTakeWay.validateInput(activity.mScrollView,
                activity.patientInfoFragment.getRootHeight() + mMedicineInfo.getHeight())
                && mReduction.checkMoneyDoc()
                ) {
            // The draft is saved first, so it holds the current values when the preview is called.
            saveToCompleteInfo();
            // The count text is parsed twice for two derived arguments: a count of 7 sends 10 and
            // 5. A count that is not an integer makes parseInt throw.
            activity.previewPrescription(mReduction.getCouponId(), Integer.parseInt(mTakeWay.getCount()) + 3, Integer.parseInt(mTakeWay.getCount()) - 2, mMoney.getMoney());
        }
    }


    /**
     * 将已填数据存入暂存
     */
    public void saveToCompleteInfo() {
        // The draft on CompleteInfoActivity is static, so these values outlive this fragment. Type
        // "1", and decoction and source type "3", are fixed for this form.
        CompleteInfoActivity.lastDraft.setCount(mTakeWay.getCount());//数量
        CompleteInfoActivity.lastDraft.setStorageName(mMedicineInfo.getStorageName());//仓库名
        CompleteInfoActivity.lastDraft.setStorageId(mMedicineInfo.getStorageId());//仓库ID
        CompleteInfoActivity.lastDraft.setType("1");//处方类型
        CompleteInfoActivity.lastDraft.setIsDecoction("3");//颗粒
        CompleteInfoActivity.lastDraft.setSourceType("3");//颗粒
        CompleteInfoActivity.lastDraft.setContent(mMedicineInfo.getContent());
        CompleteInfoActivity.lastDraft.setPrescriptionId(prescriptionId);//处方ID
        CompleteInfoActivity.lastDraft.setUsageMode(mTakeWay.getModel());//用法
        CompleteInfoActivity.lastDraft.setUsageBrief(mTakeWay.getBrief());//用法简介
        CompleteInfoActivity.lastDraft.setTaboo(mAdvice.getTaboo());//禁忌
        CompleteInfoActivity.lastDraft.setUsageTime(mTakeWay.getTime());//用法时间
        CompleteInfoActivity.lastDraft.setDecoctWay(mTakeWay.getDecoctWay());//煎药方式
        CompleteInfoActivity.lastDraft.setAdvice(mAdvice.getAdvice());//医嘱
        CompleteInfoActivity.lastDraft.setRemark(serviceMoneyView.getRemark());//医生备注
        CompleteInfoActivity.lastDraft.setRegistrationFee(mReduction.getRegistration_fee());//挂号费
        CompleteInfoActivity.lastDraft.setMoneyDoc(mReduction.getMoneyDoc());//附加费用

        // The same values go to RecipeCache, which onAction reads back for the price query, so
        // this save must run before that query.
        RecipeCache.setStorageName(activity, mMedicineInfo.getStorageName());
        RecipeCache.setStorageId(activity, mMedicineInfo.getStorageId());
        RecipeCache.setIsDecoctionStorageList(activity, "3");
        RecipeCache.setType(activity, "1");
        RecipeCache.setContent(activity, mMedicineInfo.getContent());
        RecipeCache.setTime(activity, prescriptionId);
        RecipeCache.setAmount(activity, mTakeWay.getCount());
        RecipeCache.setUsageMode(activity, mTakeWay.getModel());
        RecipeCache.setUsageBrief(activity, mTakeWay.getBrief());
        RecipeCache.setTaboo(activity, mAdvice.getTaboo());
        RecipeCache.setIsDecoctionList(activity, "3");
        RecipeCache.setUsageTime(activity, mTakeWay.getTime());
        RecipeCache.setOthers(activity, mAdvice.getAdvice());//医嘱
        RecipeCache.setAdviceGranule(activity, mTakeWay.getDecoctWay());//颗粒煎药方式
        RecipeCache.setPillType(activity, "");//丸剂类型
        // The fee fields written here are feeFlag, fee and couponFee; onAction may clear the
        // checked fee again right after this save.
        RecipeCache.setServiceFeeIs(activity, feeFlag);
        RecipeCache.setServiceFeeEnd(activity, fee);
        RecipeCache.setServiceFeeChecked(activity, couponFee);
        RecipeCache.setRemark(activity, serviceMoneyView.getRemark());
        // The registration fee and the doctor's extra fee come from mReduction; the extra fee is
        // stored as text through String.valueOf.
        RecipeCache.setRegistrationFee(getAttachedActivity(), mReduction.getRegistration_fee());
        RecipeCache.setThisMoneyDoctor(getActivity(), String.valueOf(mReduction.getMoneyDoc()));
    }


    /**
     * 处方都准备好以后，去请求金额
     */
    @Override
    public void onAction() {
        if (!dataLoaded)
            return;
        // The checks run in this order, and the first one that fails only shows its prompt in the
        // money view. With no content and no usage mode, only the add-medicine prompt appears and
        // no query is sent.
        if (mMedicineInfo.isContentEmpty()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddMedicine));
        } else if (mMedicineInfo.hasShortMedicine()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseDelShortMedicine));
        } else if (mTakeWay.isModeUnset()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddUseMode));
        } else if (mTakeWay.isTieEmpty()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddCount));
        } else if (mTakeWay.isTimeUnset()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddTime));
        }else if (!mReduction.hasMoneyDoc()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddMoneyDoc));
        } else {
            // From here a query goes out, unless a derived fee lacks a recipe price.
            saveToCompleteInfo();
            // phone and uid are reset on each run. A cached phone wins; a cached uid is used only
            // when it parses to a positive integer; otherwise the fixed phone value below is sent.
            phone = null;
            uid = null;
            if (!TextUtils.isEmpty(RecipeCache.getPhone(activity))) {
                phone = RecipeCache.getPhone(activity);
            } else if (!TextUtils.isEmpty(RecipeCache.getUid(activity)) && Integer.parseInt(RecipeCache.getUid(activity)) > 0) {
                uid = RecipeCache.getUid(activity);
            } else {
                phone = "99999999999";
            }


            // With a serviceFee factor and no fee set by hand, the total is derived and the cached
            // checked fee is cleared. Without a factor, the cached checked fee, if any, becomes
            // the total; otherwise the earlier total stays.
            if (!TextUtils.isEmpty(serviceFee)){
                if (!feeEdited) {
                    RecipeCache.setServiceFeeChecked(activity, "");
                    if (TextUtils.isEmpty(mMedicineInfo.getMoneyRecipe())) {
                        // No recipe price means no derived total can be made, so this run ends
                        // without a query.
                        return;
                    }
                    String moneyRecperDrug = mMedicineInfo.getMoneyRecipe();
                    // The amount is the count that saveToCompleteInfo has just cached.
                    String amount = RecipeCache.getAmount(activity);

                    try{
                        int amountValue = Integer.parseInt(amount);
                        float moneyRecperDrugValue = Float.parseFloat(moneyRecperDrug);
                        // The total is factor × recipe price × amount, as a float string:
                        // serviceFee "2", recipe price "3.5" and amount "4" give "28.0". A parse
                        // failure is caught and leaves moneyTotal and fee as they were.
                        moneyTotal = "" + Float.parseFloat(serviceFee) * moneyRecperDrugValue * amountValue;
                        fee = moneyTotal;
                        Log.e("服务费","服务费是多少12344==GRANU："+fee);

                    }catch (Exception e){
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                }

            }else{
                if (!TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
                    moneyTotal = RecipeCache.getServiceFeeChecked(activity);
                }
            }


            if (feeChanged) {
                // feeChanged wins over every branch above and sends an empty total.
                moneyTotal = "";
            }

            // The callbacks below run later, so they read moneyTotal and feeChanged as they stand
            // when the response arrives.
            presenter.searchMedicines(phone, uid, RecipeCache.getContent(activity),
                    mTakeWay.getCount(), String.valueOf(typeId), RecipeCache.getRegistrationFee(activity),
                    RecipeCache.getIsDecoctionList(activity), RecipeCache.getOthers(activity),
                    RecipeCache.getThisMoneyDoctor(activity), "", RecipeCache.getAdviceGranule(activity), RecipeCache.getStorageId(activity),
                    "COUPON", mReduction.getCouponId(), "0", null,
                    moneyTotal, "", "", "", new PrescriptionPresenterImpl.AlertListener() {
                        @Override
                        public void onAlertSuccess(HerbsAlert herbsAlert) {
                            // The list is created once and emptied on each response, so it holds
                            // only the options of the latest one.
                            if (feeList == null) {
                                feeList = new ArrayList<>();
                            }
                            if (feeList.size() != 0) {
                                feeList.clear();
                            }
                            if (herbsAlert.getData().getService_fee_data() != null) {
                                checkedFee = herbsAlert.getData().getService_fee_data().getService_fee_checked();
                                defaultFee = "" + herbsAlert.getData().getService_fee_data().getService_fee_default();
                                // The response's checked fee becomes couponFee only when the cache
                                // holds no checked fee.
                                if (herbsAlert.getData() != null
                                        && herbsAlert.getData().getService_fee_data() != null
                                        && herbsAlert.getData().getService_fee_data().getService_fee_checked() != null
                                        && TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
                                    couponFee = herbsAlert.getData().getService_fee_data().getService_fee_checked();
                                }
                                // After an empty total was sent for a change, the default fee is
                                // taken as couponFee and the change flag is cleared.
                                if (TextUtils.isEmpty(moneyTotal) && feeChanged) {
                                    couponFee = "" + herbsAlert.getData().getService_fee_data().getService_fee_default();
                                    feeChanged = false;
                                }
                                try {
                                    // A default above the checked fee shows the saving: default 30
                                    // and checked "20" show 10. A checked value that is not an
                                    // integer throws; the exception is caught and the saving
                                    // display stays as it was.
                                    if (herbsAlert.getData().getService_fee_data().getService_fee_default() - Integer.parseInt(herbsAlert.getData().getService_fee_data().getService_fee_checked()) > 0) {
                                        int saveMoney = herbsAlert.getData().getService_fee_data().getService_fee_default() - Integer.parseInt(herbsAlert.getData().getService_fee_data().getService_fee_checked());
                                        mReduction.showSaveMoney("" + saveMoney, true);
                                    } else {
                                        mReduction.showSaveMoney("", false);
                                    }
                                } catch (Exception e) {
                                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                                }
                                List<String> list = herbsAlert.getData().getService_fee_data().getService_fee_list();
                                feeList.addAll(list);
                            }
                            // handleAlert runs for every success, with or without fee data.
                            handleAlert(herbsAlert);
                        }

                        @Override
                        public void onAlertWarning(HerbsAlert herbsAlert, String errorText) {
                            if (feeList == null) {
                                feeList = new ArrayList<>();
                            }
                            if (feeList.size() != 0) {
                                feeList.clear();
                            }
                            if (herbsAlert.getData().getService_fee_data() != null) {
                                checkedFee = herbsAlert.getData().getService_fee_data().getService_fee_checked();
                                defaultFee = "" + herbsAlert.getData().getService_fee_data().getService_fee_default();
                                if (herbsAlert.getData() != null
                                        && herbsAlert.getData().getService_fee_data() != null
                                        && herbsAlert.getData().getService_fee_data().getService_fee_checked() != null
                                        && TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
                                    couponFee = herbsAlert.getData().getService_fee_data().getService_fee_checked();
                                }
                                if (TextUtils.isEmpty(moneyTotal) && feeChanged) {
                                    couponFee = "" + herbsAlert.getData().getService_fee_data().getService_fee_default();
                                    feeChanged = false;
                                }
                                try {
                                    if (herbsAlert.getData().getService_fee_data().getService_fee_default() - Integer.parseInt(herbsAlert.getData().getService_fee_data().getService_fee_checked()) > 0) {
                                        int saveMoney = herbsAlert.getData().getService_fee_data().getService_fee_default() - Integer.parseInt(herbsAlert.getData().getService_fee_data().getService_fee_checked());
                                        mReduction.showSaveMoney("" + saveMoney, true);
                                    } else {
                                        mReduction.showSaveMoney("", false);
                                    }
                                } catch (Exception e) {
                                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                                }
                                List<String> list = herbsAlert.getData().getService_fee_data().getService_fee_list();
                                feeList.addAll(list);
                            }
                            handleAlert(herbsAlert);
                        }

                        @Override
                        public void onAlertFailure(HerbsAlert herbsAlert, String errorText) {
                            try {
                                ToastUtils.showToast(getActivity(), errorText, 2000);
                                // Every failure shows its text. Only status -4 with data still
                                // goes on to handleAlert, and any exception in these steps is
                                // caught.
                                if (herbsAlert.getStatus() == -4 && herbsAlert.getData() != null) {
                                    handleAlert(herbsAlert);
                                }
                            } catch (Exception e) {
                                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                            }
                        }
                    });
        }
    }

    @Override
    public void setData(TMHistoryData data) {
        // History data only produces a short toast of its message.
        ToastUtils.showShort(activity,data.getMsg());
    }

    private void handleAlert(HerbsAlert herbsAlert) {
        // Without data or a recipe price, nothing below runs: the money and coupon views keep
        // their values and no new query starts.
        if (herbsAlert == null || herbsAlert.getData() == null) {
            return;
        }
        if (TextUtils.isEmpty(herbsAlert.getData().getMoney_recipe())) {
            return;
        }
        //判断金额是否变化,如果变化了需要重新刷新数据
        try{
            // The comparison is skipped while the money view is empty or "0.00", or the count is
            // empty, so a first price does not count as a change.
            if (!TextUtils.isEmpty(mMoney.getMoneys()) && !"0.00".equals(mMoney.getMoneys()) && !TextUtils.isEmpty(mTakeWay.getCount())){
                countValue = Integer.parseInt(mTakeWay.getCount());
                String oldMoney = mMoney.getMoneys().replace("¥", "");
                float oldMoneyValue = Float.parseFloat(oldMoney);
                // Both prices are scaled by the count before they are formatted and compared. A
                // shown "¥12.50" with count 3 gives 37.5, and a new recipe price of "13" gives
                // 39.0, which counts as a change.
                String oldMoneyText = String.valueOf(oldMoneyValue * countValue);
                String newMoneyText = String.valueOf(Float.parseFloat(herbsAlert.getData().getMoney_recipe()) * countValue);
                if (!TextHelper.formatYenText(oldMoneyText).equals(TextHelper.formatYenText(newMoneyText))) {
                    // A change resets the fee state: the next query sends an empty total and the
                    // factor is emptied. feeEdited then stops onFeeChanged and onAction from
                    // deriving a new factor.
                    feeChanged = true;
                    needRecalc = true;
                    serviceFee = "";
                    feeEdited = true;
                    feeFlag = true;
                }
            }
        }catch (Exception e){
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

        // The coupon and money views are updated for every response that has a recipe price,
        // whether or not the price changed.
        CouponDeductionHelper.applyDoctorCoupon(activity, herbsAlert, mReduction);
        mMoney.bindAlert(herbsAlert.getData(), String.valueOf(typeId));

        // The flag is reset before the call; otherwise this method and onAction would call
        // each other again and again.
        if (needRecalc) {
            needRecalc = false;
            onAction();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fee screen's result with code 2 is handled; every other result just reaches
        // super.
        if (resultCode == 2 && requestCode == REQUEST_CODE_SERVICE) {
            String fe = data.getStringExtra(Keys.fee);

            // A non-empty feeNull extra keeps feeFlag true; without it, feeFlag becomes false.
            if (!TextUtils.isEmpty(data.getStringExtra(Keys.feeNull))) {
                feeFlag = true;

            } else {
                feeFlag = false;

            }
            // The returned fee becomes both the checked fee and the end fee that
            // saveToCompleteInfo stores.
            this.couponFee = fe;
            this.fee = fe;

            // A fee set by hand clears the coupon and the derived serviceFee, and marks it edited,
            // so onAction will not recompute it.
            mReduction.clearCoupon();
            serviceFee = "";//设置成空的
            feeEdited = true;
            // Saving before onAction writes the new fee to the cache ahead of the new query.
            saveToCompleteInfo();
            onAction();
        }
    }

    @Override
    public void onSetUpClick() {
        // Uses the same validation chain as click, so only a form that passes opens the fee
        // screen.
        CompleteInfoActivity currentActivity = (CompleteInfoActivity) getActivity();
        if (currentActivity.patientInfoFragment.isPatientReady()
                && mMedicineInfo.validateAndScroll(currentActivity.mScrollView,
                currentActivity.patientInfoFragment.getRootHeight())
                && mTakeWay.validateInput(currentActivity.mScrollView,
                currentActivity.patientInfoFragment.getRootHeight() + mMedicineInfo.getHeight())
                && mReduction.checkMoneyDoc()) {
            // onAction runs before the save and only sends a request, so the fee list and
            // defaults given to the next screen come from the last response received.
            onAction();
            saveToCompleteInfo();
            // The screen receives the last response's fee options and the cached query inputs. It
            // also gets phone and uid as onAction last set them.
            SetServiceMoneyData data = new SetServiceMoneyData();
            data.setFee_list(feeList);
            data.setDefult(defaultFee);
            data.setCheck(checkedFee);
            data.setFee(RecipeCache.getServiceFeeChecked(activity));
            data.setContent(RecipeCache.getContent(activity));
            data.setCount(mTakeWay.getCount());
            data.setType_id(String.valueOf(typeId));
            data.setIs_decoction_list(RecipeCache.getIsDecoctionList(activity));
            data.setRegistration_fee(RecipeCache.getRegistrationFee(activity));
            data.setCouponId(mReduction.getCouponId());
            data.setOthers(RecipeCache.getOthers(activity));
            data.setThisMoneyDoctor(RecipeCache.getThisMoneyDoctor(activity));
            data.setPillType(RecipeCache.getPillType(activity));
            data.setStorage_id(RecipeCache.getStorageId(activity));
            data.setPhone(phone);
            data.setUid(uid);
            data.setOperation("COUPON");
            data.setDoc_advice(RecipeCache.getAdviceGranule(activity));//颗粒煎药方式
            data.setMode(RecipeCache.getUsageMode(activity));//用法

            Intent intent = new Intent(activity, SetSrviceMoneyActivity.class);
            intent.putExtra(Keys.data, data);
            // Started with REQUEST_CODE_SERVICE, so onActivityResult picks up the chosen fee.
            StorageGranulesFragment.this.startActivityForResult(intent, REQUEST_CODE_SERVICE);
        }
    }

    @Subscribe
    public void getEventBus(ChooseStorage.Data.Storage_list storage_list) {
        feeChanged = true;
        RecipeCache.setServiceFeeChecked(activity, "");
        onAction();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setPrescriptions(Prescriptions prescriptions) {}

}
