/*
 * A prescription form section that wires child views for the medicine list, taking method, money,
 * advice and reduction together. It copies their values into RecipeCache and
 * CompleteInfoActivity.lastDraft, and sends a preview request once the form is complete. onAction
 * is the central path: it validates in a fixed order, saves, works out the service fee and calls
 * the preview presenter. The presenter's callbacks store the server's fee options and hand the
 * response to handleAlert, which can lock the fee and run onAction once more when the server total
 * differs from the shown one. The fee moves through several shared fields and the cached checked
 * fee, so the order in which they are set and cleared matters.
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
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the listener for its own child views, as the view for two presenters and as an EventBus
 * subscriber, so most entry points are callbacks rather than direct calls.
 */
public class StorageSliceFragment extends BaseFragment implements MyMedicineInfo.EditClickListener, MyMoney.MoneyListener, ServiceMoney.OnSetUpClickListener, ParentView.OnActionListener, DataView, TMHistoryDataView {
    /**
     * onActivityResult acts only on this request code; the add-medicine screen is started with
     * request code 1, which is not handled here.
     */
    private static final int REQUEST_CODE_SET_SERVICE_MONEY = 1001;
    @Bind(R.id.medicineInfo)
    MyMedicineInfo mMedicineInfo;
    @Bind(R.id.mTakeWay)
    MyTakeMedicineWay mTakeWay;

    @Bind(R.id.myMoney)
    MyMoney mMoney;
    @Bind(R.id.mAdvice)
    MyAdvice mAdvice;
    @Bind(R.id.mReduction)
    MyReduction mReduction;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    /**
     * Set once on the first inflate and used as the Context for RecipeCache reads and writes.
     */
    private CompleteInfoActivity activity;

    private String content;
    /**
     * Sent as a string with each preview request, passed to the fee screen and to
     * mMoney.bindAlert.
     */
    private int typeId = 1;
    /**
     * Fee value sent with the preview request: derived from the rate in onAction, copied from the
     * cached checked fee, or emptied for forced updates and low dose counts.
     */
    private String serviceFee = "";
    /**
     * The chosen fee. It is seeded from the server's checked fee when the cache has none, from the
     * server default after a forced update, or from the fee screen result. saveFormData stores it
     * as the cached checked fee.
     */
    private String feeText = "";
    /**
     * Rate-derived fee or the fee screen result, stored by saveFormData as the ServiceFeeEnd cache
     * entry.
     */
    private String feeDisplay = "";
    /**
     * 是否强制更新服务费
     */
    private boolean forceFeeUpdate = false;
    /**
     * Starts true; the fee screen result sets it from whether the feeNull extra is non-empty, and
     * a money mismatch in handleAlert sets it back to true.
     */
    private boolean hasCoupon = true;
    /**
     * The checked fee and the default fee from the latest preview response that carried fee data;
     * both are passed to the fee screen.
     */
    private String feeChecked = "";
    private String feeDefault = "";
    private String phone;
    private String uid;
    private View rootView;
    private PrescriptionPresenter2 prescriptionPresenter;
    private ServiceMoney serviceMoneyView;
    private OptionsPickerView loadingDialog;
    /**
     * Raised by handleAlert on a money mismatch and cleared in the same call before it triggers
     * one more onAction.
     */
    private boolean moneyChanged = false;

    private int takeCount;
    /**
     * Once true, setRate no longer replaces serviceFeeRate. Nothing in this class sets it back to
     * false.
     */
    private boolean feeLocked = false;
    /**
     * Gate for onAction: until refreshPreview sets this, onAction returns without doing anything.
     */
    private boolean previewLoaded;
    private PrescriptionPresenter previewPresenter;              // 预览转换接口
    private String serviceFeeRate;                              // 配置的服务费比例，可空
    /**
     * Fee options from the latest preview response, emptied and refilled on every success or
     * warning callback, and handed to the fee screen.
     */
    private List<String> serviceFeeList;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept for the fragment's whole life. On later calls it is only
        // detached from its old parent and returned. Binding, findViews, the activity reference
        // and the listeners are set up on the first call only.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_storage_slice, container, false);
            ButterKnife.bind(this, rootView);
            // findViews must run before initListeners, because initListeners registers a listener
            // on serviceMoneyView, which is not bound by ButterKnife.
            findViews();
            activity = (CompleteInfoActivity) getActivity();
            initListeners();
        }
        // onCreateView may run again while the fragment lives, but unregistering happens only in
        // onDestroy. Registration is skipped when this subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void findViews() {
        serviceMoneyView = (ServiceMoney) rootView.findViewById(R.id.mService);
    }

    /**
     * 依次刷新所有子视图，然后重新请求预览。
     */
    public void refreshPreview() {
        mAdvice.loadSavedData();
        mMedicineInfo.refresh();
        // The content is cached after mMedicineInfo.refresh, so the preview request, which reads
        // content from the cache, sends the refreshed list.
        RecipeCache.setContent(activity, mMedicineInfo.getContent());
        Log.e("hahhhh", "12313" + RecipeCache.getContent(activity) + "asdasda=" + mMedicineInfo.getContent());
        mTakeWay.restoreState();
        mReduction.refreshMoney();
        serviceMoneyView.refreshRemark();
        previewLoaded = true;
        // A cached checked fee is restored into feeText only when the cached dose count is 3 or
        // more. For example, amount "5" restores it and "2" does not.
        if (!TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity)) && !TextUtils.isEmpty(RecipeCache.getAmount(activity)) && Integer.parseInt(RecipeCache.getAmount(activity)) >= 3) {
            feeText = RecipeCache.getServiceFeeChecked(activity);
            Log.e("服务费", "服务费是多少1111111111111==：" + serviceFee);
        }
        onAction();
    }

    private void initListeners() {
        // previewPresenter carries every preview request made by onAction; both presenters report
        // back to this fragment.
        previewPresenter = new PrescriptionPresenterImpl(this);
        prescriptionPresenter = new HistoryDataPresenter(this);
        mMedicineInfo.setOnClickEditListener(this);
        mMedicineInfo.setListener(this);
        mTakeWay.setListener(this);
        //设置服务费点击监听
        serviceMoneyView.setOnClickSetUpListener(this);
        // The coupon dialog opens only after a dose count is entered. When the decoction list is
        // "1" and the count is below 3, it scrolls past the patient and medicine sections and
        // shows the three-dose toast instead. Otherwise the patient, medicine, take-way and
        // doctor-money checks run in that order, and && stops at the first one that fails.
        mReduction.setOnCouponClickListener(() -> {
            if (!TextUtils.isEmpty(mTakeWay.getCount())) {
                CompleteInfoActivity activity = (CompleteInfoActivity) getActivity();
                if ("1".equals(mTakeWay.getIsDecList()) && Integer.parseInt(mTakeWay.getCount()) < 3) {
                    activity.mScrollView.smoothScrollTo(0, activity.patientInfoFragment.getRootHeight()+ mMedicineInfo.getHeight());
                    ToastUtils.showShort(this.activity, "帖数至少为3帖");
                } else if (activity.patientInfoFragment.isPatientReady() && mMedicineInfo.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight()) && mTakeWay.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight() + mMedicineInfo.getHeight()) && mReduction.checkMoneyDoc()) {
                    mReduction.showCouponDialog();
                }
            }
        });
        mReduction.setListener(this);
        mMoney.setOnSubmitMoneyClickListener(this);
        mReduction.setMoney(mMoney);
        mTakeWay.setMyAdvice(mAdvice);
        mTakeWay.setMyReduction(mReduction);
        mTakeWay.setMoneys(mMoney);
        mTakeWay.setMedicineInfo(mMedicineInfo);
    }


    /**
     * 药房-编辑点击
     */
    @Override
    public void onEditClick() {
        // The current form is saved first, so the cache and draft hold the latest values before
        // the storage picker opens.
        saveFormData();
        //设置底部对话框显示
        BottomDialogFragment.newInstance(getActivity().getSupportFragmentManager()).setHeight(ScreenUtils2.getScreenHeight() * 3 / 4).setOnStorageSelectedListener(storage_list -> {
            mTakeWay.resetDecoctWay();                      // 切换库重置代建方式
            RecipeCache.setAdvice(activity, "");           // 切换库时清空自定义代建
            MedicineStorageHelper.navigateToStorage(
                    getActivity(),
                    storage_list,
                    mMedicineInfo.getTypeIds(),
                    mMedicineInfo.getIsDeco(),
                    mMedicineInfo.getStrogs_name(),
                    mMedicineInfo.getStog_id()
            );
        }).show();
    }


    /**
     * 打开添加药材界面
     */
    @Override
    public void onAddClick() {
        // With a configured rate, adding medicines forces a fee refresh: the next preview sends an
        // empty fee and the response's default becomes feeText.
        if (!TextUtils.isEmpty(serviceFeeRate)) {
            forceFeeUpdate = true;
        }
        saveFormData();
        startActivityForResult(
                new Intent(activity, AddMedicineSuperActivity.class)
                        .putExtra(Keys.data, mMedicineInfo.getContent())
                        .putExtra("storg", mMedicineInfo.getStog_id())
                        .putExtra("type", mMedicineInfo.getTypeIds())
                        .putExtra("isdeco", mMedicineInfo.getIsDeco())
                        .putExtra("stroageName", mMedicineInfo.getStrogs_name()),
                1
        );
    }

    public void setRate(String rate, String fee) {
        // A non-empty fee clears the cached checked fee. The rate is taken only while the fee is
        // not locked, so a fee fixed by the fee screen or by a money mismatch outlasts later
        // rates.
        if (!TextUtils.isEmpty(fee)) {
            RecipeCache.setServiceFeeChecked(activity, "");
        }
        if (!feeLocked) {
            this.serviceFeeRate = rate;
        }
    }

    @Override
    public void setData(Object data) {
        // Presenter results arrive as Object and are cast to Prescriptions; any other type throws
        // ClassCastException.
        setPrescription((Prescriptions) data);
    }


    @Override
    public void setData(TMHistoryData data) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void click() {
        CompleteInfoActivity activity = (CompleteInfoActivity) getActivity();
        // Uses the same validation chain as the coupon click but without the three-dose check,
        // then saves and asks the activity for a preview. The two count arguments are derived from
        // the dose count: for example, a count of 7 passes 10 and 5.
        if (activity.patientInfoFragment.isPatientReady() && mMedicineInfo.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight()) && mTakeWay.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight() + mMedicineInfo.getHeight()) && mReduction.checkMoneyDoc()) {
            saveFormData();
            activity.previewPrescription(mReduction.getCouponId(), Integer.parseInt(mTakeWay.getCount()) + 3, Integer.parseInt(mTakeWay.getCount()) - 2, mMoney.getMoney());
        }
    }

    /**
     * 保存表单数据
     */
    public void saveFormData() {
        // Writes every form value to RecipeCache. onAction, refreshPreview and the fee screen read
        // the form back from this cache, not from the views.
        RecipeCache.setStorageName(activity, mMedicineInfo.getStorageName());
        RecipeCache.setStorageId(activity, mMedicineInfo.getStorageId());
        RecipeCache.setType(activity, "1");
        RecipeCache.setIsDecoctionStorageList(activity, "0,1");
        RecipeCache.setContent(activity, mMedicineInfo.getContent());
        Log.e("代建不代建", "代建不代建88888===:" + mMedicineInfo.getContent());
        RecipeCache.setIsDecoctionList(activity, mTakeWay.getIsDecList());
        RecipeCache.setIsDijian(activity, mTakeWay.getIsDecList());
        RecipeCache.setTime(activity, content);
        RecipeCache.setAmount(activity, mTakeWay.getCount());
        RecipeCache.setUsageMode(activity, mTakeWay.getModel());
        RecipeCache.setUsageBrief(activity, mTakeWay.getBrief());
        RecipeCache.setTaboo(activity, mAdvice.getTaboo());
        RecipeCache.setUsageTime(activity, mTakeWay.getTime());
        // feeText becomes the cached checked fee here, so each save overwrites any earlier
        // clearing of that entry. onAction therefore clears it again after saving.
        RecipeCache.setServiceFeeChecked(activity, feeText);
        RecipeCache.setServiceFeeIs(activity, hasCoupon);
        RecipeCache.setServiceFeeEnd(activity, feeDisplay);
        mTakeWay.getDecoctWay();
        RecipeCache.setAdvice(activity, mTakeWay.getDecoctWay());
        RecipeCache.setOthers(activity, mAdvice.getAdvice());
        RecipeCache.setPillType(activity, "");
        RecipeCache.setRemark(activity, serviceMoneyView.getRemark());
        RecipeCache.setRegistrationFee(getAttachedActivity(), mReduction.getRegistration_fee());
        RecipeCache.setThisMoneyDoctor(getActivity(), String.valueOf(mReduction.getMoneyDoc()));
        // lastDraft is static on CompleteInfoActivity and so shared by all its instances. It gets
        // the form fields but none of the service-fee fields.
        CompleteInfoActivity.lastDraft.setCount(mTakeWay.getCount());
        CompleteInfoActivity.lastDraft.setStorageName(mMedicineInfo.getStorageName());
        CompleteInfoActivity.lastDraft.setStorageId(mMedicineInfo.getStorageId());
        CompleteInfoActivity.lastDraft.setType("1");
        CompleteInfoActivity.lastDraft.setIsDecoctionStorageList("0,1");
        CompleteInfoActivity.lastDraft.setIsDecoctionList(mTakeWay.getIsDecList());
        CompleteInfoActivity.lastDraft.setContent(mMedicineInfo.getContent());
        CompleteInfoActivity.lastDraft.setIsDijian(mTakeWay.getIsDecList());
        CompleteInfoActivity.lastDraft.setTime(content);
        CompleteInfoActivity.lastDraft.setUsageMode(mTakeWay.getModel());
        CompleteInfoActivity.lastDraft.setUsageBrief(mTakeWay.getBrief());
        CompleteInfoActivity.lastDraft.setTaboo(mAdvice.getTaboo());
        CompleteInfoActivity.lastDraft.setUsageTime(mTakeWay.getTime());
        CompleteInfoActivity.lastDraft.setAdvice(mTakeWay.getDecoctWay());
        CompleteInfoActivity.lastDraft.setOthers(mAdvice.getAdvice());
        CompleteInfoActivity.lastDraft.setRemark(serviceMoneyView.getRemark());
        CompleteInfoActivity.lastDraft.setRegistrationFee(mReduction.getRegistration_fee());
        CompleteInfoActivity.lastDraft.setThisMoneyDoctor(mReduction.getMoneyDoc());
    }

    /**
     * 校验表单后请求处方预览接口
     */
    @Override
    public void onAction() {
        if (!previewLoaded) return;
        // Checks run in a fixed order, and only the first failure is shown in place of the money.
        // For example, an empty medicine list shows pleaseAddMedicine even if the count and taking
        // time are also missing; no request is sent on any failure.
        if (mMedicineInfo.isContentEmpty()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddMedicine));
        } else if (mMedicineInfo.hasShortMedicine()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseDelShortMedicine));
        } else if (mTakeWay.isUseModeEmpty()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddUseMode));
        } else if (mTakeWay.isTieEmpty()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddCount));
        } else if (TextUtils.isEmpty(mTakeWay.getDecoctWay())) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddTakeWay));
        } else if (mTakeWay.isTakeTimeUnset()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddTime));
        } else if (!mReduction.hasMoneyDoc()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddMoneyDoc));
        } else {
            // Saving first puts the current view values into the cache, which the request
            // parameters below read.
            saveFormData();
            // Customer identity takes the cached phone first, then a positive numeric uid, then a
            // placeholder phone. Both fields are cleared first, so no value from an earlier call
            // remains.
            phone = null;
            uid = null;
            if (!TextUtils.isEmpty(RecipeCache.getPhone(activity))) {
                phone = RecipeCache.getPhone(activity);
            } else if (!TextUtils.isEmpty(RecipeCache.getUid(activity)) && Integer.parseInt(RecipeCache.getUid(activity)) > 0) {
                uid = RecipeCache.getUid(activity);
            } else {
                phone = "99999999999";
            }
            // With a rate and no lock, fee = rate × recipe money × dose count. For example, rate
            // 0.1, money 20 and count 5 give "10.0". If the recipe money is empty, the method
            // returns without sending a request. Without a rate, a non-empty cached checked fee
            // replaces serviceFee.
            if (!TextUtils.isEmpty(serviceFeeRate)) {
                if (!feeLocked) {
                    Log.e("服务费", "服务费是多少123==：" + feeText);
                    // Clearing the cached checked fee lets the response's checked fee seed feeText
                    // again in the callback.
                    RecipeCache.setServiceFeeChecked(activity, "");
                    if (TextUtils.isEmpty(mMedicineInfo.getMoneyRecipe())) {
                        return;
                    }
                    String moneyRecipe = mMedicineInfo.getMoneyRecipe();
                    String amount = RecipeCache.getAmount(activity);
                    // A non-numeric amount, money or rate is caught and leaves serviceFee and
                    // feeDisplay as they were.
                    try {
                        int am = Integer.parseInt(amount);
                        float mR = Float.parseFloat(moneyRecipe);
                        float serviceF = Float.parseFloat(serviceFeeRate);
                        serviceFee = serviceF * mR * am + "";
                        feeDisplay = serviceFee;
                        Log.e("服务费", "服务费是多少12344==：" + feeDisplay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (!TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
                    Log.e("服务费", "服务费是多少1235566123==:" + serviceFee);
                    serviceFee = RecipeCache.getServiceFeeChecked(activity);
                }
            }
            if (!TextUtils.isEmpty(RecipeCache.getAmount(activity))) {
                String amount = RecipeCache.getAmount(activity);
                // A forced update, or a count under 3 when the decoction list isn't "0", sends an
                // empty fee. For example, list "1" with count 2 clears it, while list "0" with
                // count 2 keeps it.
                if (forceFeeUpdate || (!"0".equals(RecipeCache.getIsDecoctionList(activity)) && Integer.parseInt(amount) < 3)) {
                    serviceFee = "";
                    RecipeCache.setServiceFeeChecked(activity, "");
                    Log.e("服务费", "服务费是多少12355667777==：" + serviceFee);
                }
            }
            // Parameters are positional. The decoction list prefers the live take-way value and
            // falls back to the cache; phone and uid are the values just chosen above.
            previewPresenter.searchMedicines(
                    phone,
                    uid,
                    RecipeCache.getContent(activity),
                    mTakeWay.getCount(),
                    String.valueOf(typeId),
                    RecipeCache.getRegistrationFee(activity),
                    !TextUtils.isEmpty(mTakeWay.getIsDecList()) ? mTakeWay.getIsDecList() : RecipeCache.getIsDecoctionList(activity),
                    RecipeCache.getOthers(activity),
                    RecipeCache.getThisMoneyDoctor(activity),
                    "",
                    RecipeCache.getAdvice(activity),
                    RecipeCache.getStorageId(activity),
                    "preview",
                    mReduction.getCouponId(),
                    "0",
                    null,
                    serviceFee,
                    "",
                    "",
                    "",
                    new PrescriptionPresenterImpl.AlertListener() {
                        @Override
                        public void onAlertSuccess(HerbsAlert alert) {
                            // Success and warning callbacks treat fee data the same way, and both
                            // then pass the response to handleAlert.
                            int servicePrice = 0;
                            // The list is reused and emptied first, so it holds only this
                            // response's fee options.
                            if (serviceFeeList == null) {
                                serviceFeeList = new ArrayList<>();
                            }

                            if (serviceFeeList.size() != 0) {
                                serviceFeeList.clear();
                            }

                            if (alert.getData().getService_fee_data() != null) {
                                feeChecked = alert.getData().getService_fee_data().getService_fee_checked();
                                feeDefault = alert.getData().getService_fee_data().getService_fee_default() + "";

                                // The server's checked fee seeds feeText only while the cached
                                // checked fee is empty, so a fee already saved there is kept.
                                if (alert.getData() != null && alert.getData().getService_fee_data() != null && alert.getData().getService_fee_data().getService_fee_checked() != null && TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
                                    feeText = alert.getData().getService_fee_data().getService_fee_checked();
                                    Log.e("服务费", "服务费是多少1==：" + feeText);
                                }

                                // After a forced update that sent no fee, the server default
                                // becomes feeText and the force flag is consumed, so later
                                // responses leave it alone.
                                if (TextUtils.isEmpty(serviceFee) && forceFeeUpdate) {
                                    feeText = alert.getData().getService_fee_data().getService_fee_default() + "";
                                    forceFeeUpdate = false;
                                    Log.e("服务费", "服务费是多少2222==：" + feeText);
                                }

                                try {
                                    // Savings = default − checked. For example, default 30 and
                                    // checked "20" show 10, while zero or less hides the savings.
                                    // A checked fee that doesn't parse is caught and leaves the
                                    // display unchanged.
                                    servicePrice = alert.getData().getService_fee_data().getService_fee_default() - Integer.parseInt(alert.getData().getService_fee_data().getService_fee_checked());
                                    if (servicePrice > 0) {
                                        mReduction.showSaveMoney(servicePrice + "", true);
                                    } else {
                                        mReduction.showSaveMoney("", false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                List<String> service_fee_list = alert.getData().getService_fee_data().getService_fee_list();
                                serviceFeeList.addAll(service_fee_list);
                            }
                            handleAlert(alert);
                        }


                        @Override
                        public void onAlertWarning(HerbsAlert alert, String alertListener) {
                            int servicePrice1 = 0;
                            if (serviceFeeList == null) {
                                serviceFeeList = new ArrayList<>();
                            }
                            if (serviceFeeList.size() != 0) {
                                serviceFeeList.clear();
                            }
                            if (alert.getData().getService_fee_data() != null) {
                                feeChecked = alert.getData().getService_fee_data().getService_fee_checked();
                                feeDefault = alert.getData().getService_fee_data().getService_fee_default() + "";

                                // The same seeding rule as in onAlertSuccess: the cache must have
                                // no checked fee.
                                if (alert.getData() != null && alert.getData().getService_fee_data() != null && alert.getData().getService_fee_data().getService_fee_checked() != null && TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
                                    feeText = alert.getData().getService_fee_data().getService_fee_checked();
                                    Log.e("服务费", "服务费是多少2==：" + feeText);
                                }

                                if (TextUtils.isEmpty(serviceFee) && forceFeeUpdate) {
                                    feeText = alert.getData().getService_fee_data().getService_fee_default() + "";
                                    forceFeeUpdate = false;
                                    Log.e("服务费", "服务费是多少21==：" + feeText);
                                }
                                try {
                                    servicePrice1 = alert.getData().getService_fee_data().getService_fee_default() - Integer.parseInt(alert.getData().getService_fee_data().getService_fee_checked());
                                    if (servicePrice1 > 0) {
                                        mReduction.showSaveMoney(servicePrice1 + "", true);
                                    } else {
                                        mReduction.showSaveMoney("", false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                List<String> service_fee_list = alert.getData().getService_fee_data().getService_fee_list();
                                serviceFeeList.addAll(service_fee_list);
                            }
                            handleAlert(alert);
                        }

                        @Override
                        public void onAlertFailure(HerbsAlert alert, String msg) {
                            try {
                                // The failure message is shown for 2000 ms. The money is still
                                // updated through handleAlert only when the status is -4 and data
                                // is present.
                                ToastUtils.showToast(getActivity(), msg, 2000);
                                if (alert.getStatus() == -4 && alert.getData() != null) {
                                    handleAlert(alert);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
        }
    }


    /**
     * 处理数据，成功和警告有相同处理
     *
     * @param alert
     */
    private void handleAlert(HerbsAlert alert) {
        // Responses without recipe money change nothing here: no coupon, no money binding and no
        // rerun.
        if (alert == null) return;
        if (alert.getData() == null) return;
        if (TextUtils.isEmpty(alert.getData().getMoney_recipe())) return;
        try {
            // Compares the shown price and the server price, each multiplied by the dose count
            // after the currency sign is stripped and formatted the same way. For example, shown
            // 12.00 and server 12.5 at 3 doses give 36 against 37.5, a mismatch. A mismatch drops
            // the rate, locks the fee, forces a fee refresh and marks the money as changed. An
            // empty or "0.00" shown price skips the comparison.
            if (!TextUtils.isEmpty(mMoney.getMoneys()) && !"0.00".equals(mMoney.getMoneys())) {
                if (!TextUtils.isEmpty(mTakeWay.getCount())) {
                    takeCount = Integer.parseInt(mTakeWay.getCount());
                    String shownTotal = TextHelper.formatYenText(String.valueOf(Float.parseFloat(mMoney.getMoneys().replace("\u00a5", "")) * takeCount));
                    String serverTotal = TextHelper.formatYenText(String.valueOf(Float.parseFloat(alert.getData().getMoney_recipe()) * takeCount));
                    Log.e("金额改变", "服务费是多少改变2211113==：" + shownTotal + "=====" + serverTotal);
                    if (!shownTotal.equals(serverTotal)) {
                        Log.e("金额改变", "服务费是多少改变223==：" + feeText);
                        forceFeeUpdate = true;
                        moneyChanged = true;
                        serviceFeeRate = "";
                        feeLocked = true;
                        hasCoupon = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The coupon and money are applied from this response before any rerun, so the rerun
        // starts from the server's figures.
        CouponDeductionHelper.applyDoctorCoupon(activity, alert, mReduction);
        mMoney.bindAlert(alert.getData(), String.valueOf(typeId));
        // The flag is cleared before onAction runs, so each mismatch causes a single rerun. The
        // rerun's response comes back through here and repeats only if the totals still differ.
        if (moneyChanged) {
            Log.e("金额改变", "服务费是多少改变3323==：" + feeText);
            moneyChanged = false;
            onAction();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 2 for the fee request is handled. The returned fee becomes both feeText
        // and feeDisplay, the coupon is cleared, and the rate is dropped and locked so later
        // setRate calls can't replace it.
        if (resultCode == 2 && requestCode == REQUEST_CODE_SET_SERVICE_MONEY) {
            String fee = data.getStringExtra(Keys.fee);
            String serviceIs = data.getStringExtra(Keys.feeNull);
            if (!TextUtils.isEmpty(serviceIs)) {
                hasCoupon = true;
            } else {
                hasCoupon = false;
            }
            feeText = fee;
            feeDisplay = fee;
            mReduction.clearCoupon();
            serviceFeeRate = "";
            feeLocked = true;
            // Saving writes feeText into the cached checked fee, so onAction, which now has no
            // rate, sends it, unless a forced update or a low dose count empties it.
            saveFormData();
            onAction();
        }
    }

    @Override
    public void onSetUpClick() {
        CompleteInfoActivity activity = (CompleteInfoActivity) getActivity();
        // Uses the same gate as the coupon click: a dose count is required, a count below 3 is
        // refused when the decoction list is "1", and then the four checks run in order.
        if (!TextUtils.isEmpty(mTakeWay.getCount())) {
            if ("1".equals(mTakeWay.getIsDecList()) && Integer.parseInt(mTakeWay.getCount()) < 3) {
                activity.mScrollView.smoothScrollTo(0, activity.patientInfoFragment.getRootHeight() + mMedicineInfo.getHeight());
                ToastUtils.showShort(this.activity, "帖数至少为3帖");
            } else if (activity.patientInfoFragment.isPatientReady() && mMedicineInfo.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight()) && mTakeWay.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight() + mMedicineInfo.getHeight()) && mReduction.checkMoneyDoc()) {
                // The fee fields below are read as soon as onAction returns, so they hold whatever
                // preview response was last handled by that point.
                onAction();
                Log.e("服务费", "服务费是多少3==：" + feeText + "===" + RecipeCache.getServiceFeeChecked(this.activity));
                RecipeCache.getServiceFeeChecked(this.activity);
                String defaultFee = feeDefault;
                SetServiceMoneyData serviceMoneyData = new SetServiceMoneyData();
                serviceMoneyData.setFee_list(serviceFeeList);
                serviceMoneyData.setCheck(feeChecked);
                serviceMoneyData.setDefult(feeDefault);
                serviceMoneyData.setFee(feeText);
                serviceMoneyData.setContent(RecipeCache.getContent(this.activity));
                serviceMoneyData.setCount(mTakeWay.getCount());
                serviceMoneyData.setType_id(String.valueOf(typeId));
                serviceMoneyData.setIs_decoction_list(!TextUtils.isEmpty(mTakeWay.getIsDecList()) ? mTakeWay.getIsDecList() : RecipeCache.getIsDecoctionList(this.activity));
                serviceMoneyData.setRegistration_fee(RecipeCache.getRegistrationFee(this.activity));
                serviceMoneyData.setCouponId(mReduction.getCouponId());
                serviceMoneyData.setOthers(RecipeCache.getOthers(this.activity));
                serviceMoneyData.setThisMoneyDoctor(RecipeCache.getThisMoneyDoctor(this.activity));
                serviceMoneyData.setPillType("");
                serviceMoneyData.setStorage_id(RecipeCache.getStorageId(this.activity));
                // phone and uid come from the last onAction call that passed its own checks.
                serviceMoneyData.setPhone(phone);
                serviceMoneyData.setUid(uid);
                serviceMoneyData.setOperation("COUPON");
                serviceMoneyData.setDoc_advice(RecipeCache.getAdvice(this.activity));
                Intent intent2 = new Intent(this.activity, SetSrviceMoneyActivity.class);
                intent2.putExtra(Keys.data, serviceMoneyData);
                startActivityForResult(intent2, REQUEST_CODE_SET_SERVICE_MONEY);
            }
        }
    }

    @Subscribe
    public void getEventBus(ChooseStorage.Data.Storage_list storage_list) {
        forceFeeUpdate = true;// 强制更新服务费
        RecipeCache.setServiceFeeChecked(activity, "");
        onAction();
    }

    @Override
    public void onDestroy() {
        // Unregistering here, not when the view is destroyed, matches the guarded register in
        // onCreateView, so events keep arriving while the retained view is detached.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setPrescription(Prescriptions prescription) {
    }
}
