/*
 * Drives a prescription form built from child widgets for the medicine list, taking method, price,
 * advice, coupon reduction and service fee, and keeps a draft of it in both the static lastDraft
 * and RecipeCache. Widget changes call onAction, which, once refresh has marked the form ready,
 * checks the inputs in order, saves the draft and sends it to the alert presenter. The response
 * fills the service-fee state and is applied through applyAlert, which can trigger onAction again.
 * Results from the service-fee screen and a storage choice posted on EventBus feed back into the
 * same fields and re-run onAction. The root view is inflated once and reused across view
 * recreations.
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
import cn.fennoto.gancao.doctor.utils.KeyboardHelper2;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * 完善处方信息
 */
public class StorageBigPillFrafment extends BaseFragment implements MyMedicineInfo.EditClickListener,
        MyMoney.MoneyListener, ServiceMoney.OnSetUpClickListener, ParentView.OnActionListener, DataView,
        TMHistoryDataView {

    /**
     * These six are set by ButterKnife.bind in onCreateView on first inflation only;
     * initPresenters relies on them being non-null.
     */
    @Bind(R.id.medicineInfo)
    MyMedicineInfo mMedicineInfo;
    @Bind(R.id.mTakeWay)
    MyBigPillTakeWay mTakeWay;
    @Bind(R.id.myMoney)
    MyMoney mMoney;
    @Bind(R.id.mAdvice)
    MyAdvice mAdvice;
    @Bind(R.id.mReduction)
    MyReduction mReduction;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;

    /**
     * Looked up by hand in findServiceView rather than bound, and must be set before
     * initPresenters registers its set-up listener.
     */
    private ServiceMoney serviceMoneyView;
    private View rootView;

    /**
     * Sent as the string "1" for the type id to the presenter, the service-fee screen and
     * mMoney.bindAlert; nothing in this class changes it.
     */
    private int typeId = 1;
    /**
     * Stays false until refresh runs, so onAction ignores widget callbacks that arrive while the
     * form is still loading.
     */
    private boolean isReady;
    /**
     * Filled by each onAction that gets past validation; onSetUpClick forwards whatever the last
     * such call left here.
     */
    private String phone;
    private String uid;

    private static final int REQUEST_CODE_SERVICE_FEE = 1001;
    /**
     * Service fee the form treats as chosen; saveToPreferences writes it to RecipeCache, and
     * onAction reads it back from there as the amount to send.
     */
    private String checkedServiceFee = "";
    /**
     * Per-unit fee rate from onServiceFeeChanged; when non-empty and not manual, onAction
     * multiplies it by the recipe price and the amount.
     */
    private String serviceFee;
    /**
     * One-shot request for the server default: onAction then sends an empty fee, and the next
     * alert response copies the default into checkedServiceFee and clears the flag.
     */
    private boolean useDefaultServiceFee = false;
    /**
     * Raw checked value, default value and option list from the latest alert response, passed on
     * to the service-fee screen.
     */
    private String serviceFeeChecked = "";
    private List<String> serviceFeeList;
    private String serviceFeeDefault = "";
    private String serviceFeeAmount = "";
    private boolean needRefresh = false;
    private PrescriptionPresenter alertPresenter;
    /**
     * Once true, onServiceFeeChanged stops overwriting serviceFee and onAction stops recomputing
     * the fee; nothing in this class sets it back to false.
     */
    private boolean manualServiceFee = false;
    private int countValue;
    private int tempCount;
    private KeyboardHelper2 helper;
    private String serviceFeeTotal = "";
    private CompleteInfoActivity parentActivity;
    private PrescriptionPresenter2 prescriptionPresenter;
    private String prescriptionContent;
    /**
     * Saved to RecipeCache as the service-fee flag; set from the service-fee screen's result and
     * reset to true when applyAlert sees a price mismatch.
     */
    private boolean isCouponValid = true;
    private OptionsPickerView loader;
    private String extraText;

    @Override
    public void setData(Object data) {
        // The cast accepts null but throws ClassCastException for any object that is not a
        // Prescriptions.
        setPrescription((Prescriptions) data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so a cached root is detached from its old container
        // before it is returned again; binding, listeners and presenters are set up only on first
        // inflation.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_storage_bigpill, container, false);
            ButterKnife.bind(this, rootView);
            findServiceView();
            // The cast fails unless the host is a CompleteInfoActivity; the RecipeCache calls
            // below go through parentActivity.
            parentActivity = (CompleteInfoActivity) getActivity();
            initPresenters();
        }
        // Registration is checked on every view creation while unregistration happens only in
        // onDestroy, so the bus sees this subscriber once across view recreations.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void findServiceView() {
        serviceMoneyView = (ServiceMoney) rootView.findViewById(R.id.mService);
    }

    @Override
    protected void loadData() {

    }

    public void refresh() {
        // Each widget reloads its saved state before the form is marked ready, so the onAction at
        // the end validates the reloaded values rather than stale ones.
        mAdvice.loadSavedData();
        mMedicineInfo.refresh();
        mTakeWay.refreshContent();
        mReduction.refreshMoney();
        serviceMoneyView.refreshRemark();
        isReady = true;
        // A cached checked fee replaces the in-memory one only when non-empty; an empty cache
        // keeps the current value.
        if (!TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(parentActivity))) {
            checkedServiceFee = RecipeCache.getServiceFeeChecked(parentActivity);
        }
        onAction();
    }

    private void initPresenters() {
        alertPresenter = new PrescriptionPresenterImpl(this);
        prescriptionPresenter = new HistoryDataPresenter(this);
        mMedicineInfo.setOnClickEditListener(this);
        mMoney.setOnSubmitMoneyClickListener(this);
        mReduction.setMoney(mMoney);
        mMedicineInfo.setListener(this);
        mTakeWay.setListener(this);
        mReduction.setListener(this);
        serviceMoneyView.setOnClickSetUpListener(this);
        // Validation is a short-circuit chain: patient info, then the medicine list (scrolling to
        // it on failure), then the taking method, then the doctor's fee. The coupon dialog opens
        // only when all pass, and the same chain guards click and onSetUpClick.
        mReduction.setOnCouponClickListener(() -> {
            CompleteInfoActivity parentActivity = (CompleteInfoActivity) getActivity();
            if (parentActivity.patientInfoFragment.isPatientReady() && mMedicineInfo.validateAndScroll(parentActivity.mScrollView, parentActivity.patientInfoFragment.getRootHeight()) && mTakeWay.validate(parentActivity.mScrollView, parentActivity.patientInfoFragment.getRootHeight(), mMedicineInfo.getHeight()) && mReduction.checkMoneyDoc()) {
                mReduction.showCouponDialog();
            }
        });
        mTakeWay.setMyReduction(mReduction);
    }

    @Override
    public void onEditClick() {
        // Saved first so the draft survives the storage screen opened from the dialog. The dialog
        // height is three quarters of the screen width, e.g. a 1080 px wide screen gives 810 px.
        saveToPreferences();
        BottomDialogFragment.newInstance(getActivity().getSupportFragmentManager())
                .setHeight(ScreenUtils2.getScreenWidth() * 3 / 4)
                .setOnStorageSelectedListener(new BottomDialogFragment.OnStorageSelectedListener() {
                    @Override
                    public void onStorageSelected(ChooseStorage.Data.Storage_list data) {
                        // The chosen storage is passed to the helper for navigation together with
                        // the current type ids, decoction flag, storage name and storage id.
                        MedicineStorageHelper.navigateToStorage(
                                getActivity(), data, mMedicineInfo.getTypeIds(), mMedicineInfo.getIsDeco(), mMedicineInfo.getStrogs_name(), mMedicineInfo.getStog_id());
                    }
                })
                .show();
    }

    @Override
    public void onAddClick() {
        // Set even when the guard below swallows the click, so the next onAction asks for the
        // server default fee.
        if (!TextUtils.isEmpty(serviceFee)) {
            useDefaultServiceFee = true;
        }
        if (!FastClickGuard.isFastDoubleClick(R.id.tv_experience)) {
            saveToPreferences();
            // Uses request code 1; onActivityResult in this class acts only on
            // REQUEST_CODE_SERVICE_FEE, so this result is not read here.
            this.startActivityForResult(new Intent(parentActivity,
                    AddMedicineSuperActivity.class)
                    .putExtra(Keys.data, mMedicineInfo.getContent())
                    .putExtra("storg", mMedicineInfo.getStog_id())
                    .putExtra("type", mMedicineInfo.getTypeIds())
                    .putExtra("isdeco", mMedicineInfo.getIsDeco())
                    .putExtra("stroageName", mMedicineInfo.getStrogs_name()), 1);
        }
    }

    public void onServiceFeeChanged(String serviceFee, String valuesSet) {
        // A non-empty valuesSet clears the cached checked fee so onAction will not send it; the
        // rate is ignored once manualServiceFee is true.
        if (!TextUtils.isEmpty(valuesSet)) {
            RecipeCache.setServiceFeeChecked(parentActivity, "");
        }
        if (!manualServiceFee) {
            this.serviceFee = serviceFee;
        }
    }

    @Override
    public void click() {
        CompleteInfoActivity parentActivity = (CompleteInfoActivity) getActivity();
        if (parentActivity.patientInfoFragment.isPatientReady() && mMedicineInfo.validateAndScroll(parentActivity.mScrollView, parentActivity.patientInfoFragment.getRootHeight()) && mTakeWay.validate(parentActivity.mScrollView, parentActivity.patientInfoFragment.getRootHeight(), mMedicineInfo.getHeight()) && mReduction.checkMoneyDoc()) {
            saveToPreferences();
            // The two day values are derived from use days: with 10 days this passes 17 and 4;
            // with 5 days the second value would be -1, so 1 is passed instead.
            parentActivity.previewPrescription(mReduction.getCouponId(),mTakeWay.getUseDays() + 7,mTakeWay.getUseDays() - 6 <= 0 ? 1 : mTakeWay.getUseDays() - 6, mMoney.getMoney());
        }
    }

    public void saveToPreferences() {
        // Writes the same form state twice, to the static lastDraft and to RecipeCache, with type
        // "1" and the decoction flags "5" as constants. onAction and onSetUpClick read the values
        // back from RecipeCache, so this must run before them.
        CompleteInfoActivity.lastDraft.setStorageName(mMedicineInfo.getStorageName());
        CompleteInfoActivity.lastDraft.setStorageId(mMedicineInfo.getStorageId());
        CompleteInfoActivity.lastDraft.setType("1");
        CompleteInfoActivity.lastDraft.setIsDecoctionStorageList("5");
        CompleteInfoActivity.lastDraft.setIsDecoctionList("5");
        CompleteInfoActivity.lastDraft.setContent(mMedicineInfo.getContent());
        CompleteInfoActivity.lastDraft.setSpecification(mTakeWay.getSpecification());
        CompleteInfoActivity.lastDraft.setTime(prescriptionContent);
        CompleteInfoActivity.lastDraft.setAmount(mTakeWay.getCount());
        CompleteInfoActivity.lastDraft.setTaboo(mAdvice.getTaboo());
        CompleteInfoActivity.lastDraft.setUsageTime(mTakeWay.getTime());
        CompleteInfoActivity.lastDraft.setAdviceMi(mTakeWay.getDecoctWay());
        CompleteInfoActivity.lastDraft.setOthers(mAdvice.getAdvice());
        CompleteInfoActivity.lastDraft.setRemark(serviceMoneyView.getRemark());

        CompleteInfoActivity.lastDraft.setRegistrationFee(mReduction.getRegistration_fee());
        CompleteInfoActivity.lastDraft.setThisMoneyDoctor(mReduction.getMoneyDoc());
        CompleteInfoActivity.lastDraft.setUid(RecipeCache.getUid(parentActivity));
        CompleteInfoActivity.lastDraft.setTakeDays(mTakeWay.getTakeDays());
        CompleteInfoActivity.lastDraft.setScale(mTakeWay.getScales());

        RecipeCache.setType(parentActivity, "1");
        RecipeCache.setStorageName(parentActivity, mMedicineInfo.getStorageName());
        RecipeCache.setStorageId(parentActivity, mMedicineInfo.getStorageId());
        RecipeCache.setIsDecoctionStorageList(parentActivity, "5");
        RecipeCache.setIsDecoctionList(parentActivity, "5");
        RecipeCache.setContent(parentActivity, mMedicineInfo.getContent());
        RecipeCache.setTime(parentActivity, prescriptionContent);
        RecipeCache.setSpecification(parentActivity, mTakeWay.getSpecification());
        RecipeCache.setAmount(parentActivity, mTakeWay.getCount());
        RecipeCache.setTaboo(parentActivity, mAdvice.getTaboo());
        RecipeCache.setUsageTime(parentActivity, mTakeWay.getTime());
        RecipeCache.setAdviceMi(parentActivity, mTakeWay.getDecoctWay());
        RecipeCache.setServiceFeeChecked(parentActivity, checkedServiceFee);
        RecipeCache.setRemark(parentActivity, serviceMoneyView.getRemark());
        RecipeCache.setServiceFeeIs(parentActivity, isCouponValid);
        RecipeCache.setServiceFeeEnd(parentActivity, serviceFeeTotal);
        RecipeCache.setScale(parentActivity, mTakeWay.getScales());

        RecipeCache.setOthers(parentActivity, mAdvice.getAdvice());
        // The pill type is always stored empty, and onSetUpClick forwards that value.
        RecipeCache.setPillType(parentActivity, "");
        RecipeCache.setTakeDays(parentActivity, mTakeWay.getTakeDays());
        RecipeCache.setRegistrationFee(getAttachedActivity(), mReduction.getRegistration_fee());
        // Stored as text through String.valueOf, and onAction passes that text on unchanged.
        RecipeCache.setThisMoneyDoctor(getActivity(), String.valueOf(mReduction.getMoneyDoc()));
    }

    @Override
    public void setData(TMHistoryData data) {
        // Only the response message is used, shown as a short toast.
        ToastUtils.showShort(parentActivity, data.getMsg());
    }

    @Override
    public void onAction() {
        // Ignored until refresh sets isReady. The checks run in order and the first failing one
        // replaces the price with its message, so only one hint shows at a time; a total weight of
        // 480 g, for example, shows the 500 g hint.
        if (!isReady) {
            return;
        }
        if (mMedicineInfo.isContentEmpty()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddMedicine));
        } else if (mMedicineInfo.hasShortMedicine()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseDelShortMedicine));
        } else if (mTakeWay.isTieEmpty()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddCount));
        } else if (mTakeWay.getTotalWeight() < 500f) {  //小于500克时提示用户增加
            mMoney.setMoneyGone(App.getInstance().getString(R.string.weightNeedThanFiveHundredGrams));
        } else if (!mReduction.hasMoneyDoc()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddMoneyDoc));
        } else {
            // Saved before the request because the request arguments below are read back from
            // RecipeCache, not from the widgets.
            saveToPreferences();

            // Phone wins over uid; uid is used only when it parses to a positive integer,
            // otherwise the fixed number is sent. Both fields are cleared first, so no value set
            // by an earlier call is sent together with the newer one.
            phone = null;
            uid = null;
            if (!TextUtils.isEmpty(RecipeCache.getPhone(parentActivity))) {
                phone = RecipeCache.getPhone(parentActivity);
            } else if (!TextUtils.isEmpty(RecipeCache.getUid(parentActivity)) && Integer.parseInt(RecipeCache.getUid(parentActivity)) > 0) {
                uid = RecipeCache.getUid(parentActivity);
            } else {
                // 既无手机号也无用户ID时使用占位号码
                phone = "99999999999";
            }

            // Fee priority: a non-manual rate is turned into an amount, otherwise a cached checked
            // fee is sent; useDefaultServiceFee then overrides either with an empty amount.
            if (!TextUtils.isEmpty(serviceFee)) {
                if (!manualServiceFee) {
                    RecipeCache.setServiceFeeChecked(parentActivity, "");
                    // Without a recipe price the method returns here and no request is sent.
                    if (TextUtils.isEmpty(mMedicineInfo.getMoneyRecipe())) {
                        return;
                    }
                    String moneyRecipe = mMedicineInfo.getMoneyRecipe();
                    String amount = RecipeCache.getAmount(parentActivity);
                    try {
                        int amount1 = Integer.parseInt(amount);
                        float recipePrice = Float.parseFloat(moneyRecipe);
                        float serviceFeeCache = Float.parseFloat(serviceFee);
                        // The amount is rate × recipe price × count as a float string, e.g. rate
                        // "2", price "1.5" and amount "4" give "12.0". On any parse failure the
                        // previous serviceFeeAmount is kept and the request still goes out.
                        serviceFeeAmount = serviceFeeCache * recipePrice * amount1 + "";
                        serviceFeeTotal = serviceFeeAmount;
                        Log.e("服务费", "服务费是多少12344==BIG：" + serviceFeeTotal);
                    } catch (Exception e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                }
            } else if (!TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(parentActivity))) {
                serviceFeeAmount = RecipeCache.getServiceFeeChecked(parentActivity);
            }
            if (useDefaultServiceFee) {
                serviceFeeAmount = "";
            }

            // Arguments come from RecipeCache as just saved, plus the current coupon id and the
            // fee amount chosen above; the presenter answers asynchronously through one of the
            // three listener methods.
            alertPresenter.searchMedicines(
                    phone, uid, RecipeCache.getContent(parentActivity), mTakeWay.getCount(), String.valueOf(typeId), RecipeCache.getRegistrationFee(parentActivity),
                    RecipeCache.getIsDecoctionList(parentActivity), RecipeCache.getOthers(parentActivity), RecipeCache.getThisMoneyDoctor(parentActivity),
                    "", RecipeCache.getAdviceMi(parentActivity), RecipeCache.getStorageId(parentActivity), "COUPON", mReduction.getCouponId(), "0", null, serviceFeeAmount, "", "", "", new PrescriptionPresenterImpl.AlertListener() {
                        @Override
                        public void onAlertSuccess(HerbsAlert alert) {
                            // The option list is created once and emptied on each response, so it
                            // holds only the latest server options.
                            if (serviceFeeList == null) {
                                serviceFeeList = new ArrayList<>();
                            }
                            if (serviceFeeList.size() != 0) {
                                serviceFeeList.clear();
                            }
                            if (alert.getData().getService_fee_data() != null) {
                                serviceFeeChecked = alert.getData().getService_fee_data().getService_fee_checked();
                                serviceFeeDefault = alert.getData().getService_fee_data().getService_fee_default() + "";
                                // A fee already cached by the user wins; the server's checked fee
                                // is taken only while the cache is empty.
                                if (alert.getData() != null && alert.getData().getService_fee_data() != null && alert.getData().getService_fee_data().getService_fee_checked() != null && TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(parentActivity))) {
                                    checkedServiceFee = alert.getData().getService_fee_data().getService_fee_checked();
                                }
                                // Consumes the default-fee request: only when no amount was sent
                                // does the server default become the checked fee, and the flag is
                                // cleared so this happens once.
                                if (TextUtils.isEmpty(serviceFeeAmount) && useDefaultServiceFee) {
                                    checkedServiceFee = alert.getData().getService_fee_data().getService_fee_default() + "";
                                    useDefaultServiceFee = false;
                                }
                                try {
                                    // The saving is default minus checked, e.g. default 30 and
                                    // checked "20" show 10, while checked "35" hides it. A
                                    // non-numeric checked value throws, is caught, and leaves the
                                    // display unchanged.
                                    if (alert.getData().getService_fee_data().getService_fee_default() - Integer.parseInt(alert.getData().getService_fee_data().getService_fee_checked()) > 0) {
                                        int saving = alert.getData().getService_fee_data().getService_fee_default() - Integer.parseInt(alert.getData().getService_fee_data().getService_fee_checked());
                                        mReduction.showSaveMoney(saving + "", true);
                                    } else {
                                        mReduction.showSaveMoney("", false);
                                    }
                                } catch (Exception e) {
                                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                                }

                                List<String> list = alert.getData().getService_fee_data().getService_fee_list();
                                serviceFeeList.addAll(list);
                            }
                            // Applied after the fee state is updated, since applyAlert may call
                            // onAction again.
                            applyAlert(alert);
                        }

                        @Override
                        public void onAlertWarning(HerbsAlert alert, String msg) {
                            // A warning response is handled exactly like a success; the message is
                            // not shown.
                            if (serviceFeeList == null) {
                                serviceFeeList = new ArrayList<>();
                            }
                            if (serviceFeeList.size() != 0) {
                                serviceFeeList.clear();
                            }
                            if (alert.getData().getService_fee_data() != null) {
                                serviceFeeChecked = alert.getData().getService_fee_data().getService_fee_checked();
                                serviceFeeDefault = alert.getData().getService_fee_data().getService_fee_default() + "";
                                if (alert.getData() != null && alert.getData().getService_fee_data() != null && alert.getData().getService_fee_data().getService_fee_checked() != null && TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(parentActivity))) {
                                    checkedServiceFee = alert.getData().getService_fee_data().getService_fee_checked();
                                }
                                if (TextUtils.isEmpty(serviceFeeAmount) && useDefaultServiceFee) {
                                    checkedServiceFee = alert.getData().getService_fee_data().getService_fee_default() + "";
                                    useDefaultServiceFee = false;
                                }
                                try {
                                    if (alert.getData().getService_fee_data().getService_fee_default() - Integer.parseInt(alert.getData().getService_fee_data().getService_fee_checked()) > 0) {
                                        int saving = alert.getData().getService_fee_data().getService_fee_default() - Integer.parseInt(alert.getData().getService_fee_data().getService_fee_checked());
                                        mReduction.showSaveMoney(saving + "", true);
                                    } else {
                                        mReduction.showSaveMoney("", false);
                                    }
                                } catch (Exception e) {
                                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                                }
                                List<String> list = alert.getData().getService_fee_data().getService_fee_list();
                                serviceFeeList.addAll(list);
                            }
                            applyAlert(alert);
                        }

                        @Override
                        public void onAlertFailure(HerbsAlert alert, String msg) {
                            try {
                                ToastUtils.showToast(getActivity(), msg, 2000);
                                // The message is always toasted for 2000 ms; only status -4 with
                                // data present still applies the response, and any exception here
                                // is caught and printed.
                                if (alert.getStatus() == -4) {
                                    if (alert.getData() != null) {
                                        applyAlert(alert);
                                    }
                                }
                            } catch (Exception e) {
                                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                            }
                        }
                    });
        }
    }


    private void applyAlert(HerbsAlert alert) {
        // Only responses that carry a recipe price are applied; others leave the price and coupon
        // untouched.
        if (alert != null && alert.getData() != null && !TextUtils.isEmpty(alert.getData().getMoney_recipe())) {
            try {/*判断处方计算金额和服务费计算金额是否相同，不同则清空服务费*/
                // Runs only when a price is shown, it is not "0.00" and a count is set. Both
                // totals are formatted the same way before comparing: shown "¥12.50" with count 4
                // gives 50, and server price "12.5" also gives 50, so nothing changes; a server
                // price of "13" gives 52 and resets the fee.
                if (!TextUtils.isEmpty(mMoney.getMoneys()) && !"0.00".equals(mMoney.getMoneys()) && !TextUtils.isEmpty(mTakeWay.getCount())) {
                    countValue = Integer.parseInt(mTakeWay.getCount());
                    String moneyValue = mMoney.getMoneys().replace("\u00a5", "");
                    float moneyRecipe = Float.parseFloat(moneyValue);//计算出来的价格
                    float sum = moneyRecipe * countValue;
                    String sum1 = TextHelper.formatYenText(String.valueOf(sum));


                    float seviceMoneyPriceDoc = Float.parseFloat(alert.getData().getMoney_recipe());
                    float txtMoneyTotalValue = seviceMoneyPriceDoc * countValue;
                    String txtMoneyTotalVal = TextHelper.formatYenText(String.valueOf(txtMoneyTotalValue));
                    // On a mismatch the fee state is reset so that the next onAction sends no
                    // amount and takes the server default.
                    if (!sum1.equals(txtMoneyTotalVal)) {
                        useDefaultServiceFee = true;
                        needRefresh = true;
                        serviceFee = "";
                        manualServiceFee = true;
                        isCouponValid = true;
                    }
                }
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
            // The coupon is applied before the price widget is bound to the response data.
            CouponDeductionHelper.applyDoctorCoupon(parentActivity, alert, mReduction);
            mMoney.bindAlert(alert.getData(), String.valueOf(typeId));
            // The flag is cleared before onAction is re-entered, so this mismatch causes one new
            // request, and another follows only if that response mismatches again.
            if (needRefresh) {
                needRefresh = false;
                onAction();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the service-fee screen's result code 2 is handled. A non-empty feeNull extra sets
        // the coupon flag to true; otherwise it becomes false.
        if (resultCode == 2 && requestCode == REQUEST_CODE_SERVICE_FEE) {
            String fee = data.getStringExtra(Keys.fee);
            String isValid = data.getStringExtra(Keys.feeNull);
            if (!TextUtils.isEmpty(isValid)) {
                isCouponValid = true;
            } else {
                isCouponValid = false;
            }
            // The chosen fee becomes both the checked fee and the total; the coupon is dropped and
            // the rate cleared with manualServiceFee set, so later rate callbacks cannot replace
            // it. Saving first puts the fee into RecipeCache, where onAction picks it up and sends
            // it.
            checkedServiceFee = fee;
            serviceFeeTotal = fee;
            mReduction.clearCoupon();
            serviceFee = "";
            manualServiceFee = true;
            saveToPreferences();
            onAction();
        }
    }

    @Override
    public void onSetUpClick() {
        CompleteInfoActivity activity = (CompleteInfoActivity) getActivity();
        // Uses the same validation chain as click. onAction runs first to refresh phone and uid,
        // but its request is asynchronous, so the default, checked value and list copied below
        // come from the last response that has already arrived.
        if (activity.patientInfoFragment.isPatientReady() && mMedicineInfo.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight())
                && mTakeWay.validate(activity.mScrollView, activity.patientInfoFragment.getRootHeight(), mMedicineInfo.getHeight())
                && mReduction.checkMoneyDoc()) {
            onAction();
            saveToPreferences();
            SetServiceMoneyData data = new SetServiceMoneyData();
            data.setDefult(serviceFeeDefault);
            data.setCheck(serviceFeeChecked);
            data.setFee_list(serviceFeeList);
            data.setFee(RecipeCache.getServiceFeeChecked(parentActivity));
            data.setContent(RecipeCache.getContent(parentActivity));
            data.setCount(mTakeWay.getCount());
            data.setType_id(String.valueOf(typeId));
            data.setIs_decoction_list(RecipeCache.getIsDecoctionList(parentActivity));
            data.setRegistration_fee(RecipeCache.getRegistrationFee(parentActivity));
            data.setCouponId(mReduction.getCouponId());
            data.setOthers(RecipeCache.getOthers(parentActivity));
            data.setThisMoneyDoctor(RecipeCache.getThisMoneyDoctor(parentActivity));
            data.setPillType(RecipeCache.getPillType(parentActivity));
            data.setStorage_id(RecipeCache.getStorageId(parentActivity));
            data.setPhone(phone);
            data.setUid(uid);
            data.setOperation("COUPON");
            data.setDoc_advice(RecipeCache.getAdviceMi(parentActivity));
            Intent intent = new Intent(parentActivity, SetSrviceMoneyActivity.class);
            intent.putExtra(Keys.data, data);
            // The result comes back through onActivityResult with REQUEST_CODE_SERVICE_FEE.
            startActivityForResult(intent, REQUEST_CODE_SERVICE_FEE);
        }
    }

    @Subscribe
    public void getEventBus(ChooseStorage.Data.Storage_list data) {
        // A storage choice posted on the bus drops any cached fee and asks for the server default
        // on the next request.
        useDefaultServiceFee = true;
        RecipeCache.setServiceFeeChecked(parentActivity, "");
        onAction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register in onCreateView, so view recreations before this point
        // leave a single registration.
        EventBus.getDefault().unregister(this);
    }

    public void setPrescription(Prescriptions prescription) {
    }
}
