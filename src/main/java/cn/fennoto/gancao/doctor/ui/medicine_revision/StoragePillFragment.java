/*
 * Runs the pill-prescription form for a chosen storage inside CompleteInfoActivity, with the bound
 * sub-views for medicines, take-way, money, reduction, advice and service fee reporting back to it
 * as listeners. Each change runs onAction, which checks the form, copies it into
 * CompleteInfoActivity.lastDraft and RecipeCache through saveToCompleteInfo, and then asks
 * herbsAlertPresenter for a price. The price callbacks record the service-fee options, show any
 * saving and pass the response to handleHerbsAlert, which can clear the service fee and run
 * onAction once more when the totals disagree. The fee screen reports back through
 * onActivityResult, and a storage change arrives as an EventBus event. Nothing is priced until
 * refreshAll sets the initialized flag.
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
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.SetServiceMoneyData;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.SetSrviceMoneyActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.MedicineStorageHelper;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.ParentView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.TMHistoryDataView;
import cn.fennoto.gancao.doctor.utils.CouponDeductionHelper;
import cn.fennoto.gancao.doctor.utils.FastClickGuard;
import cn.fennoto.gancao.doctor.utils.KeyboardHelper2;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 仓库丸药
 */
public class StoragePillFragment extends BaseFragment implements MyMedicineInfo.EditClickListener, MyMoney.MoneyListener, ServiceMoney.OnSetUpClickListener, ParentView.OnActionListener, DataView, TMHistoryDataView {

    /**
     * onActivityResult acts only when this request code comes back together with result code 2.
     */
    private static final int REQUEST_PRESCRIPTION = 1001;    // 设置服务费请求码
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    @Bind(R.id.mAdvice)
    MyAdvice mAdvice;                   //医嘱
    @Bind(R.id.medicineInfo)
    MyMedicineInfo mMedicineInfo;
    @Bind(R.id.mTakeWay)
    MyPillTakeWay mTakeWay;             //服用方法
    @Bind(R.id.myMoney)
    MyMoney mMoney;
    @Bind(R.id.mReduction)
    MyReduction mReduction;
    /**
     * Gate for onAction. It stays false until refreshAll runs, so listener callbacks fired while
     * the sub-views fill in send no price request.
     */
    private boolean initialized;
    /**
     * Sent as the prescription type in the price request and the fee-screen data, and passed to
     * mMoney.bindAlert. This class never changes it.
     */
    private int typeId = 1;   // 处方类型
    private ServiceMoney serviceMoneyView;          //设置服务费
    /**
     * Per-unit fee from setServiceFee. While it is non-empty and unlocked, onAction multiplies it
     * into recipeFee. It is blanked when the fee screen returns a fee or when handleHerbsAlert
     * sees the totals change.
     */
    private String serviceFee;                      //服务费
    private PrescriptionPresenter herbsAlertPresenter;
    private String phone;
    private String uid;
    /**
     * Fee string sent with each price request. onAction rebuilds it from serviceFee or from the
     * cached checked fee, and sends it empty while feeNeedsReset is set.
     */
    private String recipeFee = "";   //需要改变价格的服务费
    /**
     * Fee options from the latest price response. Each success or warning callback clears and
     * refills it, and onSetUpClick hands it to the fee screen.
     */
    private List<String> feeList;
    private int countValue;
    private OptionsPickerView dialog;
    private CompleteInfoActivity activity;
    /**
     * The chosen fee, which saveToCompleteInfo stores as the cached checked fee. A response sets
     * it only when no checked fee is cached, or sets it to the server default while a reset is
     * pending.
     */
    private String selectedFee = "";
    /**
     * Set when medicines, storage or totals change. The next response that was requested with an
     * empty fee then takes the server default and clears this flag.
     */
    private boolean feeNeedsReset = false;
    /**
     * Checked and default fees from the latest response, forwarded to the fee screen by
     * onSetUpClick.
     */
    private String checkedFee = "";
    private String defaultFee = "";
    /**
     * Set by handleHerbsAlert when the displayed total and the server total differ. It makes that
     * method run onAction once more, and it is cleared before the rerun.
     */
    private boolean moneyChanged = false;
    /**
     * Once true, setServiceFee stops overwriting serviceFee and onAction stops deriving recipeFee
     * from it. Nothing in this class sets it back to false.
     */
    private boolean serviceFeeLocked = false;
    private PrescriptionPresenter2 prescriptionPresenter;

    /**
     * Stored as the service-fee end value in RecipeCache. It comes from the recipeFee computed in
     * onAction or from the fee the fee screen returns.
     */
    private String pillFee = "";
    private String storageRemark;
    private String pendingFee;
    private int count;
    private KeyboardHelper2 progressHelper;
    private View rootView;//主布局

    @Override
    public void setData(Object data) {
        setPrescription((Prescriptions) data);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across onCreateView calls. A view can have only one parent, so a
        // reused view must be detached from its old parent before it is returned.
        if (rootView != null) {
            // 移除parent view原有的view所在的parent,不等于null
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        } else {
            // On first creation, initServiceView must run before initListeners, because
            // initListeners registers this fragment on serviceMoneyView.
            rootView = inflater.inflate(R.layout.fragment_storage_pill, container, false);
            ButterKnife.bind(this, rootView);
            initServiceView();
            activity = (CompleteInfoActivity) getActivity();
            initListeners();
        }
        // Registration happens once per fragment instance, while onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    protected void loadData() {
    }

    public void setPrescription(Prescriptions prescriptions) {

    }

    private void initServiceView() {
        serviceMoneyView = (ServiceMoney) rootView.findViewById(R.id.mService);
    }

    /**
     * Reloads every sub-view from saved state and sets initialized before calling onAction. If
     * that order were reversed, the first price request would be skipped.
     */
    public void refreshAll() {
        mAdvice.loadSavedData();
        mMedicineInfo.refresh();
        mTakeWay.initDefaults();
        mReduction.refreshMoney();

        serviceMoneyView.refreshRemark();

        initialized = true;

        // Only a non-empty cached checked fee replaces selectedFee, so an empty cache keeps the
        // current choice.
        if (!TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
            selectedFee = RecipeCache.getServiceFeeChecked(activity);
        }

        onAction();
    }

    private void initListeners() {
        // Both presenters report to this fragment as their view. herbsAlertPresenter carries the
        // price request in onAction.
        herbsAlertPresenter = new PrescriptionPresenterImpl(this);
        prescriptionPresenter = new HistoryDataPresenter(this);

        mMedicineInfo.setOnClickEditListener(this);
        mMoney.setOnSubmitMoneyClickListener(this);
        // mReduction reads totals from mMoney, and mTakeWay is given mReduction further down.
        mReduction.setMoney(mMoney);

        // A change in any of these three sub-views calls onAction and reprices.
        mMedicineInfo.setListener(this);
        mTakeWay.setListener(this);
        mReduction.setListener(this);
        serviceMoneyView.setOnClickSetUpListener(this);

        // The coupon chooser opens only after the same ordered checks that click uses. Each check
        // receives the combined height of the sections above it as its scroll offset, and the
        // short-circuit means only the first failing section is checked and scrolled to.
        mReduction.setOnCouponClickListener(() -> {
            CompleteInfoActivity activity = (CompleteInfoActivity) getActivity();
            if (activity.patientInfoFragment.isPatientReady() &&
                    mMedicineInfo.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight()) &&
                    mTakeWay.validate(activity.mScrollView, activity.patientInfoFragment.getRootHeight() + mMedicineInfo
                            .getHeight()) && mReduction.checkMoneyDoc()) {
                mReduction.showCouponDialog();
            }
        });
        mTakeWay.setMyReduction(mReduction);
    }

    @Override
    public void onEditClick() {//仓库编辑

        // Copies the form into the draft and the cache before the storage dialog can navigate
        // away.
        saveToCompleteInfo();

        // The bottom sheet is three quarters of the screen height. Picking a storage passes the
        // current type, decoction flag, storage name and storage id to
        // MedicineStorageHelper.navigateToStorage.
        BottomDialogFragment
                .newInstance(getActivity().getSupportFragmentManager())
                .setHeight(ScreenUtils2.getScreenHeight() * 3 / 4)
                .setOnStorageSelectedListener(new BottomDialogFragment.OnStorageSelectedListener() {// 调整仓库
                    @Override
                    public void onStorageSelected(ChooseStorage.Data.Storage_list storage) {
                        MedicineStorageHelper.navigateToStorage(
                                getActivity(),
                                storage,
                                mMedicineInfo.getTypeIds(),
                                mMedicineInfo.getIsDeco(),
                                mMedicineInfo.getStrogs_name(),
                                mMedicineInfo.getStog_id()
                        );
                    }
                }).show();
    }

    @Override
    public void onAddClick() {//添加药品

        // Adding medicines changes the price, so an existing service fee is flagged for reset. The
        // flag is set before the double-click guard, so it is set even on an ignored tap.
        if (!TextUtils.isEmpty(serviceFee)) {
            feeNeedsReset = true;// 当用户再次添加药品时，更新服务费
        }
        if (FastClickGuard.isFastDoubleClick(R.id.tv_experience)) {
            return;
        }

        saveToCompleteInfo();

        // Opens the medicine editor with request code 1 and the current content, storage, type and
        // decoction flag. onActivityResult here handles only REQUEST_PRESCRIPTION.
        startActivityForResult(new Intent(activity, AddMedicineSuperActivity.class)// 添加药品
                .putExtra(Keys.data, mMedicineInfo.getContent())//药品内容
                .putExtra("storg", mMedicineInfo.getStog_id())
                .putExtra("type", mMedicineInfo.getTypeIds())
                .putExtra("isdeco", mMedicineInfo.getIsDeco())//是否煎药
                .putExtra("stroageName", mMedicineInfo.getStrogs_name()), 1);//仓库名
    }

    public void setServiceFee(String serviceFee, String strogName) { // 服务费
        // A non-empty storage name clears the cached checked fee. serviceFee itself changes only
        // while it is not locked.
        if (!TextUtils.isEmpty(strogName)) {
            RecipeCache.setServiceFeeChecked(activity, "");
        }
        if (!serviceFeeLocked) {
            this.serviceFee = serviceFee;
        }
    }

    @Override
    public void click() {// 点击下一步 预览开药

        CompleteInfoActivity activity = (CompleteInfoActivity) getActivity();
        // The checks run in order and stop at the first failure, so only that section scrolls into
        // view.
        if (activity.patientInfoFragment.isPatientReady() &&
                mMedicineInfo.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight()) &&
                mTakeWay.validate(activity.mScrollView, activity.patientInfoFragment.getRootHeight() + mMedicineInfo
                        .getHeight()) &&
                mReduction.checkMoneyDoc()) {
            saveToCompleteInfo();
            // The second argument is 7 plus the use days, and the third is the use days minus 6
            // with a floor of 1. For example, 10 days gives 17 and 4, and 3 days gives 10 and 1.
            activity.previewPrescription(mReduction.getCouponId(), 7 + mTakeWay.getUseDays(),
                    mTakeWay.getUseDays() - 6 <= 0 ? 1 : mTakeWay.getUseDays() - 6, mMoney.getMoney());
        }
    }

    // 保存当前药方信息
    public void saveToCompleteInfo() {
        Log.e("12312", "111111pilltyoe" + RecipeCache.getPillType(activity) + "type==" + mTakeWay.getPillType());
        // Writes into the static draft shared through CompleteInfoActivity. This form always
        // writes type "1" and "2" for both decoction lists.
        CompleteInfoActivity.lastDraft.setStorageName(mMedicineInfo.getStorageName());//仓库名
        CompleteInfoActivity.lastDraft.setStorageId(mMedicineInfo.getStorageId());//仓库ID
        CompleteInfoActivity.lastDraft.setType("1");
        CompleteInfoActivity.lastDraft.setIsDecoctionStorageList("2");
        CompleteInfoActivity.lastDraft.setIsDecoctionList("2");
        CompleteInfoActivity.lastDraft.setContent(mMedicineInfo.getContent());//药方内容
        CompleteInfoActivity.lastDraft.setPillType(mTakeWay.getPillType());//丸药
        CompleteInfoActivity.lastDraft.setTime(storageRemark);

        CompleteInfoActivity.lastDraft.setAmount(mTakeWay.getCount());
        CompleteInfoActivity.lastDraft.setTaboo(mAdvice.getTaboo());//忌口
        CompleteInfoActivity.lastDraft.setUsageTime(mTakeWay.getTime());//服用时间
        CompleteInfoActivity.lastDraft.setAdvicePill(mTakeWay.getDecoctWay());
        CompleteInfoActivity.lastDraft.setOthers(mAdvice.getAdvice());//医嘱

        CompleteInfoActivity.lastDraft.setRemark(serviceMoneyView.getRemark());

        CompleteInfoActivity.lastDraft.setRegistrationFee(mReduction.getRegistration_fee());//挂号费
        CompleteInfoActivity.lastDraft.setMoneyDoc(mReduction.getMoneyDoc());

        CompleteInfoActivity.lastDraft.setUid(RecipeCache.getUid(activity));
        CompleteInfoActivity.lastDraft.setTakeDays(mTakeWay.getTakeDays());

        // Mirrors the same values into RecipeCache. onAction and onSetUpClick read their request
        // fields back from the cache, so this copy must happen before they build a request.
        RecipeCache.setType(activity, "1");                         //丸药
        RecipeCache.setStorageName(activity, mMedicineInfo.getStorageName());
        RecipeCache.setStorageId(activity, mMedicineInfo.getStorageId());
        RecipeCache.setIsDecoctionStorageList(activity, "2");
        RecipeCache.setIsDecoctionList(activity, "2");
        RecipeCache.setContent(activity, mMedicineInfo.getContent());
        RecipeCache.setTime(activity, storageRemark);
        RecipeCache.setAmount(activity, mTakeWay.getCount());
        RecipeCache.setTaboo(activity, mAdvice.getTaboo());
        RecipeCache.setUsageTime(activity, mTakeWay.getTime());
        RecipeCache.setAdvicePill(activity, mTakeWay.getDecoctWay());
        RecipeCache.setOthers(activity, mAdvice.getAdvice());
        RecipeCache.setPillType(activity, mTakeWay.getPillType());

        RecipeCache.setTakeDays(activity, mTakeWay.getTakeDays());
        // Caches the useDecoction flag, pillFee and selectedFee, so the fee state outlives this
        // fragment.
        RecipeCache.setServiceFeeIs(activity, useDecoction);
        RecipeCache.setServiceFeeEnd(activity, pillFee);

        RecipeCache.setServiceFeeChecked(activity, selectedFee);

        RecipeCache.setRemark(activity, serviceMoneyView.getRemark());

        RecipeCache.setRegistrationFee(getAttachedActivity(), mReduction.getRegistration_fee());//挂号费
        RecipeCache.setThisMoneyDoctor(getActivity(), String.valueOf(mReduction.getMoneyDoc()));

    }

    @Override
    public void setData(TMHistoryData data) {
        // History-data results are only shown as a toast of their message.
        ToastUtils.showShort(activity, data.getMsg());
    }

    /**
     * 校验输入并请求药方价格
     */
    @Override
    public void onAction() {
        // Before refreshAll has run, changes are ignored and no request is sent.
        if (!initialized) {
            return;
        }
        // The checks run in order, and the first one that fails hides the price behind its message
        // and sends no request. The weight check needs a total of at least 500.
        if (mMedicineInfo.isContentEmpty()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddMedicine));
        } else if (mMedicineInfo.hasShortMedicine()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseDelShortMedicine));
        } else if (mTakeWay.isPillTypeUnchecked()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddPillWay));
        } else if (mTakeWay.isTieEmpty()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddCount));
        } else if (mTakeWay.getTotalWeight() < 500) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.weightNeedThanFiveHundredGrams));
        } else if (!mReduction.hasMoneyDoc()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddMoneyDoc));
        } else {

            saveToCompleteInfo();
            // The patient is identified by the cached phone first, then by a positive cached uid,
            // and otherwise by a fixed phone string. Both fields are cleared first, so no value
            // from an earlier call remains.
            phone = null;
            uid = null;
            if (!TextUtils.isEmpty(RecipeCache.getPhone(activity))) {
                phone = RecipeCache.getPhone(activity);
            } else if (!TextUtils.isEmpty(RecipeCache.getUid(activity)) && Integer.parseInt(RecipeCache.getUid(activity)) > 0) {
                uid = RecipeCache.getUid(activity);
            } else {
                phone = "99999999999";
            }

            // A per-unit fee is multiplied by the medicine price and the cached amount. For
            // example, fee "2", price "30" and amount "5" give 30 × 2 × 5 = "300.0". An empty
            // medicine price returns early without a request.
            if (!TextUtils.isEmpty(serviceFee)) {
                if (!serviceFeeLocked) {
                    RecipeCache.setServiceFeeChecked(activity, "");
                    if (TextUtils.isEmpty(mMedicineInfo.getMoneyRecipe())) {
                        return;
                    }
                    String moneyRecipe = mMedicineInfo.getMoneyRecipe();
                    // Reads the amount that saveToCompleteInfo has just cached.
                    String amout = RecipeCache.getAmount(activity);

                    // If parsing fails, recipeFee and pillFee keep their previous values.
                    try {
                        int amountValue = Integer.parseInt(amout);
                        float recipePrice = Float.parseFloat(moneyRecipe);//需要改变价格的服务费
                        recipeFee = recipePrice * Float.parseFloat(serviceFee) * amountValue + "";    //服务费
                        pillFee = recipeFee;
                        Log.e("服务费", "服务费是多少" + "12344==Pill：" + pillFee);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            } else if (!TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
                recipeFee = RecipeCache.getServiceFeeChecked(activity);
            }

            // A pending reset sends an empty fee, which the callbacks below then replace with the
            // server default.
            if (feeNeedsReset) {
                recipeFee = "";
            }

            // The arguments are the phone or uid, content, count, type, registration fee,
            // decoction list, other advice, doctor money, pill type, pill advice and storage id,
            // then the "COUPON" mode, the coupon id and the chosen recipeFee.
            herbsAlertPresenter.searchMedicines(
                    phone,
                    uid,
                    RecipeCache.getContent(activity),    //处方内容
                    mTakeWay.getCount(),                            //剂数
                    typeId + "",                                                //处方类型
                    RecipeCache.getRegistrationFee(activity),
                    RecipeCache.getIsDecoctionList(activity),
                    RecipeCache.getOthers(activity),
                    RecipeCache.getThisMoneyDoctor(activity),
                    RecipeCache.getPillType(activity),  //丸药类型
                    RecipeCache.getAdvicePill(activity),
                    RecipeCache.getStorageId(activity),                  // 仓库id
                    "COUPON",
                    mReduction.getCouponId(),
                    "0",
                    null,
                    recipeFee,
                    "",
                    "",
                    "",
                    new PrescriptionPresenterImpl.AlertListener() {
                        @Override
                        public void onAlertSuccess(HerbsAlert response) {

                            // The list is reused and emptied on each response, so it holds only
                            // the latest options.
                            if (feeList == null) {
                                feeList = new ArrayList<>();
                            }
                            if (feeList.size() != 0) {
                                feeList.clear();
                            }

                            if (response.getData().getService_fee_data() != null) {
                                checkedFee = response.getData().getService_fee_data().getService_fee_checked();
                                defaultFee = response.getData().getService_fee_data().getService_fee_default() + "";

                                // The server's checked fee is adopted only when the doctor has no
                                // cached choice.
                                if (response.getData() != null &&
                                        response.getData().getService_fee_data() != null &&
                                        response.getData().getService_fee_data().getService_fee_checked() != null &&
                                        TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
                                    selectedFee = response.getData().getService_fee_data().getService_fee_checked();
                                }

                                // The reset is applied only when this request was sent with an
                                // empty fee, and the flag is then cleared.
                                if (TextUtils.isEmpty(recipeFee) && feeNeedsReset) {
                                    selectedFee = response.getData().getService_fee_data().getService_fee_default() + "";
                                    feeNeedsReset = false;
                                }

                                try {
                                    // The saving is the default fee minus the checked fee. For
                                    // example, default 50 and checked "30" show 20, while a
                                    // checked fee equal to or above the default hides the saving.
                                    // A non-numeric checked fee throws and leaves the display
                                    // unchanged.
                                    int checkFee = response.getData().getService_fee_data().getService_fee_default() -
                                            Integer.parseInt(response.getData().getService_fee_data().getService_fee_checked());

                                    // 如果差额大于 0，则显示节省的费用
                                    if (checkFee > 0) {
                                        checkFee = response.getData().getService_fee_data().getService_fee_default() -
                                                Integer.parseInt(response.getData().getService_fee_data().getService_fee_checked());

                                        // 设置节省金额
                                        mReduction.showSaveMoney(checkFee + "", true);
                                    } else {
                                        // 如果差额不大于 0，清除节省费用并隐藏相关组件
                                        mReduction.showSaveMoney("", false);
                                    }
                                } catch (Exception e) {
                                    ThrowableExtension.printStackTrace(e);
                                }

                                // Added after the clear above, so feeList mirrors the server list.
                                List<String> feeList1 = response.getData().getService_fee_data().getService_fee_list();
                                feeList.addAll(feeList1);
                            }

                            handleHerbsAlert(response);
                        }

                        @Override
                        public void onAlertWarning(HerbsAlert response, String error) {
                            if (feeList == null) {
                                feeList = new ArrayList<>();
                            }
                            if (feeList.size() != 0) {
                                feeList.clear();
                            }

                            if (response.getData().getService_fee_data() != null) {
                                checkedFee = response.getData().getService_fee_data().getService_fee_checked();
                                defaultFee = response.getData().getService_fee_data().getService_fee_default() + "";

                                if (response.getData() != null &&
                                        response.getData().getService_fee_data() != null &&
                                        response.getData().getService_fee_data().getService_fee_checked() != null &&
                                        TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
                                    selectedFee = response.getData().getService_fee_data().getService_fee_checked();
                                }

                                if (TextUtils.isEmpty(recipeFee) && feeNeedsReset) {
                                    selectedFee = response.getData().getService_fee_data().getService_fee_default() + "";
                                    feeNeedsReset = false;
                                }

                                try {
                                    int checkFee = response.getData().getService_fee_data().getService_fee_default() -
                                            Integer.parseInt(response.getData().getService_fee_data().getService_fee_checked());

                                    // 如果差额大于 0，则显示节省的费用
                                    if (checkFee > 0) {
                                        checkFee = response.getData().getService_fee_data().getService_fee_default() -
                                                Integer.parseInt(response.getData().getService_fee_data().getService_fee_checked());

                                        // 设置节省金额
                                        mReduction.showSaveMoney(checkFee + "", true);
                                    } else {
                                        // 如果差额不大于 0，清除节省费用并隐藏相关组件
                                        mReduction.showSaveMoney("", false);
                                    }
                                } catch (Exception e) {
                                    ThrowableExtension.printStackTrace(e);
                                }

                                List<String> feeList1 = response.getData().getService_fee_data().getService_fee_list();
                                feeList.addAll(feeList1);
                            }

                            handleHerbsAlert(response);
                        }

                        @Override
                        public void onAlertFailure(HerbsAlert response, String error) {
                            try {
                                ToastUtils.showToast(getActivity(), error, 2000);
                                // The error is shown for 2000 ms. Of the failed responses, only
                                // status -4 with data is still passed on to be priced.
                                if (response.getStatus() == -4 && response.getData() != null) {
                                    handleHerbsAlert(response);
                                }
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    }
            );

        }
    }

    /**
     * Compares the shown total with the server total for the same count. For example, "¥12.5" with
     * count "4" gives 50.0, and money_recipe "13" gives 52.0. Because these differ, the service
     * fee is cleared and locked, a reset is flagged, and one extra onAction runs after the display
     * is rebound.
     */
    private void handleHerbsAlert(HerbsAlert response) {
        if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getMoney_recipe())) {
            try {
                // The comparison is skipped when the display is empty or "0.00" or the count is
                // empty, so the very first priced response never triggers it.
                if (!TextUtils.isEmpty(mMoney.getMoneys()) && !"0.00".equals(mMoney.getMoneys()) && !TextUtils.isEmpty(mTakeWay.getCount())) {
                    countValue = Integer.parseInt(mTakeWay.getCount());
                    String moneyValue = mMoney.getMoneys().replace("¥", "");
                    float shownMoney = Float.parseFloat(moneyValue);
                    String shownTotal = shownMoney * countValue + "";
                    String moneys = TextHelper.formatYenText(shownTotal);
                    String alertMoneys = TextHelper.formatYenText(Float.parseFloat(response.getData().getMoney_recipe()) * countValue + "");
                    if (!moneys.equals(alertMoneys)) {
                        feeNeedsReset = true;
                        moneyChanged = true;
                        serviceFee = "";
                        serviceFeeLocked = true;
                        useDecoction = true;
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

            // The coupon deduction is applied before mMoney is rebound with the new data.
            CouponDeductionHelper.applyDoctorCoupon(activity, response, mReduction);

            mMoney.bindAlert(response.getData(), String.valueOf(typeId));

            // The rerun sends an empty fee, because feeNeedsReset is now set. It comes after
            // bindAlert, so the next comparison uses the updated total.
            if (moneyChanged) {
                moneyChanged = false; // Reset the flag
                onAction();
            }
        }
    }

    /**
     * Cached as the service-fee flag. It starts true, and the fee screen result sets it from
     * whether the feeNull extra is present.
     */
    private boolean useDecoction = true;

    //获取直接划算的服务费
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 on REQUEST_PRESCRIPTION is handled. Any other result leaves the form
        // unchanged.
        if (resultCode == 2 && requestCode == REQUEST_PRESCRIPTION) {
            String fee = data.getStringExtra(Keys.fee);
            String day = data.getStringExtra("day");
            String isDecoction = data.getStringExtra(Keys.feeNull);
            if (!TextUtils.isEmpty(isDecoction)) {
                useDecoction = true;
            } else {
                useDecoction = false;
            }
            // The days returned by the fee screen fill the take-way section and turn off automatic
            // day calculation.
            mTakeWay.setConentDay(day);
            mTakeWay.setAutoUseDays(false);
            selectedFee = fee;

            pillFee = fee;

            // The coupon is cleared. serviceFee is blanked and locked, so later setServiceFee
            // calls cannot replace the chosen fee. The form is then saved and repriced.
            mReduction.clearCoupon();
            serviceFee = "";
            serviceFeeLocked = true;
            saveToCompleteInfo();
            onAction();
        }
    }

    @Override
    public void onSetUpClick() {
        CompleteInfoActivity hostActivity = (CompleteInfoActivity) getActivity();
        // Uses the same ordered checks as click, with each comment naming the section it checks.
        if (hostActivity.patientInfoFragment.isPatientReady() && // 仓库
                mMedicineInfo.validateAndScroll(hostActivity.mScrollView, hostActivity.patientInfoFragment.getRootHeight()) && // 添加药方
                mTakeWay.validate(hostActivity.mScrollView, hostActivity.patientInfoFragment.getRootHeight() + // 服用方法
                        mMedicineInfo.getHeight()) && mReduction.checkMoneyDoc()) { // 优惠券
            // onAction sets phone and uid at once, but its price request is asynchronous. The
            // defaultFee, checkedFee and feeList packed below therefore come from the previous
            // response.
            onAction();
            saveToCompleteInfo();
            SetServiceMoneyData data = new SetServiceMoneyData();
            data.setDefult(defaultFee);
            data.setCheck(checkedFee);
            data.setFee_list(feeList);
            // This value was cached from selectedFee by the saveToCompleteInfo call just above.
            data.setFee(RecipeCache.getServiceFeeChecked(activity));
            data.setContent(RecipeCache.getContent(activity));
            data.setCount(mTakeWay.getCount());
            data.setType_id(typeId + "");
            data.setIs_decoction_list(RecipeCache.getIsDecoctionList(activity));
            data.setRegistration_fee(RecipeCache.getRegistrationFee(activity));
            data.setCouponId(mReduction.getCouponId());

            data.setOthers(RecipeCache.getOthers(activity));
            data.setThisMoneyDoctor(RecipeCache.getThisMoneyDoctor(activity));
            data.setPillType(RecipeCache.getPillType(activity));

            data.setStorage_id(RecipeCache.getStorageId(activity));  // 仓库id
            data.setPhone(phone);
            data.setUid(uid);
            data.setOperation("COUPON");//操作模式
            data.setDoc_advice(RecipeCache.getAdvicePill(activity));
            data.setDay(mTakeWay.getTakeDays());
            Intent intent = new Intent(activity, SetSrviceMoneyActivity.class);
            intent.putExtra(Keys.data, data);
            startActivityForResult(intent, REQUEST_PRESCRIPTION);
        }
    }

    /**
     * A storage selection clears the cached checked fee and flags a reset, so repricing falls back
     * to the server default.
     */
    @Subscribe
    public void getEventBus(ChooseStorage.Data.Storage_list s) {
        feeNeedsReset = true;
        RecipeCache.setServiceFeeChecked(activity, "");
        onAction();
    }

    /**
     * Unregisters from EventBus, pairing with the registration in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
