/*
 * Runs the prescription-editing section for a storage-based herbal order inside
 * CompleteInfoActivity: it wires the medicine list, advice, money, reduction and service-fee views
 * together and reacts to their callbacks. Most edits funnel into onAction, which first copies the
 * form into CompleteInfoActivity.lastDraft and RecipeCache via saveToCompleteInfo, then picks a
 * service fee and asks PrescriptionPresenter for a preview whose response updates the money and
 * coupon views. Nothing is previewed until loadData2 has restored saved state and set dataReady.
 * Results from the medicine search and service-fee screens, and storage events from EventBus, set
 * flags that make the next preview recompute the fee.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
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
import cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.SetServiceMoneyData;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.medicine.ChinsesMedicineSearchActivity;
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
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the child views' listener interfaces so their clicks and changes land in this
 * fragment, and DataView and TMHistoryDataView so it can be handed to the two presenters as their
 * view.
 */
public class StorageChineseFragment extends BaseFragment implements MyChineseMedicineInfo.ChineseMedicineListener, MyMoney.MoneyListener, MyReduction.SeverClickListener, ServiceMoney.OnSetUpClickListener, ParentView.OnActionListener, DataView, TMHistoryDataView {
    @Bind(R.id.mMedicineInfo)
    MyChineseMedicineInfo mMedicineInfo;
    @Bind(R.id.mAdvice)
    MyAdvice mAdvice;
    @Bind(R.id.mMoney)
    MyMoney mMoney;
    @Bind(R.id.mReduction)
    MyReduction mReduction;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    /**
     * Fee string passed to searchMedicines; onAction may replace it on each call and blanks it
     * when needRecalc or the medicine view's change flag is set.
     */
    private String calculatedFee = "";
    private PrescriptionPresenter previewPresenter;
    private HistoryDataPresenter billingPresenter;
    private CompleteInfoActivity activity;
    private int mode;
    private String prescriptionNo;
    private View rootView;
    private KeyboardHelper2 keyboardHelper;
    private String couponAmount;

    /**
     * Gate for onAction: false until loadData2 has restored the child views, so callbacks fired
     * during setup send no preview.
     */
    private boolean dataReady;
    private ServiceMoney serviceMoneyView;
    private OptionsPickerView loadingDialog;


    /**
     * Fee the doctor has chosen, either on the service-fee screen or adopted from the server's
     * checked value; saveToCompleteInfo writes it to RecipeCache as the checked service fee.
     */
    private String selectedServiceFee = "";
    /**
     * Set when the medicine list, storage or price changed; it makes onAction send an empty fee,
     * and the preview callback then takes the server default and clears the flag.
     */
    private boolean needRecalc = false;

    /**
     * Checked and default fee from the last handled preview response, forwarded to the service-fee
     * screen by onSetUpClick.
     */
    private String checkedServiceFee = "";
    private String defaultServiceFee = "";

    /**
     * Fee options from the last handled preview response; created lazily and refilled in place by
     * each success or warning callback.
     */
    private List<String> serviceFeeList;
    private int lastState;


    /**
     * Becomes true once the doctor picks a fee on the service-fee screen; from then on
     * onCouponChanged ignores coupon amounts and onAction skips the coupon-based fee. Nothing in
     * this class sets it back to false.
     */
    private boolean storageSwitched = false;
    /**
     * Fee last computed from a coupon or chosen on the fee screen, saved to RecipeCache as the end
     * service fee.
     */
    private String displayedServiceFee = "";

    /**
     * Written to RecipeCache by saveToCompleteInfo; the fee screen's result sets it from whether
     * feeNull came back non-empty, and a preview total that differs from the displayed money sets
     * it true.
     */
    private boolean saveOnExit = true;


    /**
     * Request code for SetSrviceMoneyActivity; the medicine search uses request code 1, so
     * onActivityResult can tell the two results apart.
     */
    private static final int REQUEST_SERVICE_FEE = 1001;
    /**
     * Buyer identity from the last onAction call that got past its checks; afterwards exactly one
     * of phone and uid is non-null, and onSetUpClick forwards both.
     */
    private String phone;

    private String uid;

    @Override
    protected void loadData() {

    }

    /**
     * Presenter callback that casts the data to Prescriptions; any other type throws
     * ClassCastException.
     */
    @Override
    public void setData(Object data) {
        bindPrescriptions((Prescriptions) data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built once and reused: later calls only detach it from its old parent,
        // because a view that still has a parent cannot be added to a new container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {

            // First call only: binding, the EventBus registration undone in onDestroy, and
            // listener setup happen once per fragment instance, not once per view creation.
            rootView = inflater.inflate(R.layout.fragment_storage_chinese, container, false);
            ButterKnife.bind(this, rootView);
            initServiceView();
            EventBus.getDefault().register(this);
            // The host must be a CompleteInfoActivity or this cast throws; the RecipeCache calls
            // below use this reference as their context.
            activity = (CompleteInfoActivity) getActivity();

            initListeners();
        }
        return rootView;
    }

    private void initServiceView() {

        // The service-fee view is looked up by hand rather than bound; initListeners uses it, so
        // this must run first.
        serviceMoneyView = (ServiceMoney) rootView.findViewById(R.id.mService);

    }

    /**
     * Restores saved advice, medicines, money and remark, and only then opens the dataReady gate
     * and triggers the first preview. A non-empty cached checked fee becomes the selected fee
     * before that preview, so the save inside onAction writes the same value back.
     */
    public void loadData2() {
        mAdvice.loadSavedData();
        mMedicineInfo.restoreFromStorage();
        mReduction.refreshMoney();
        serviceMoneyView.refreshRemark();
        dataReady = true;

        if (!TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
            selectedServiceFee = RecipeCache.getServiceFeeChecked(activity);
        }

        onAction();
    }

    public void bindPrescriptions(Prescriptions prescriptions) {
    }


    /**
     * Creates both presenters with this fragment as their view and points every child-view
     * callback here. It also links the reduction view to the money view and the medicine view to
     * the reduction view.
     */
    private void initListeners() {
        previewPresenter = new PrescriptionPresenterImpl(this);
        billingPresenter = new HistoryDataPresenter(this);
        mMedicineInfo.setOnClickEditListener(this);
        mMoney.setOnSubmitMoneyClickListener(this);
        mMedicineInfo.setListener(this);
        mReduction.setOnClickSeverListener(this);
        serviceMoneyView.setOnClickSetUpListener(this);

        // The coupon dialog opens only if patient info is ready, the medicine list validates
        // against the activity's scroll view and patient section height, and the doctor's money is
        // set; && short-circuits, so later checks are skipped once one fails.
        mReduction.setOnCouponClickListener(() -> {
            CompleteInfoActivity activity = ((CompleteInfoActivity) StorageChineseFragment.this.getActivity());

            boolean complete = activity.patientInfoFragment.isPatientReady();
            boolean validate = complete && mMedicineInfo.validate(activity.mScrollView, activity.patientInfoFragment.getRootHeight());
            boolean hasMoneyDoc = validate && mReduction.checkMoneyDoc();

            if (complete && validate && hasMoneyDoc) {
                mReduction.showCouponDialog();
            }
        });
        mReduction.setListener(this);
        mReduction.setMoney(mMoney);
        mMedicineInfo.setMyReduction(mReduction);

        keyboardHelper = new KeyboardHelper2(getActivity());

        // Keyboard show is ignored; hiding the keyboard is the point where the medicine view runs
        // fillDefaultUsage.
        keyboardHelper.setKeyboardListener(new KeyboardHelper2.KeyboardListener() {
            @Override
            public void onKeyboardShow(int height) {

            }

            @Override
            public void onKeyboardHide() {
                mMedicineInfo.fillDefaultUsage();
            }
        });

    }


    /**
     * Saves the form first so the draft and cache hold current values, then opens the storage
     * picker at three quarters of the screen height. Picking a storage navigates via
     * MedicineStorageHelper with the medicine view's current type ids, decoction flag and storage
     * name and id.
     */
    @Override
    public void onEditClick() {
        saveToCompleteInfo();
        BottomDialogFragment instance = BottomDialogFragment.newInstance(getActivity().getSupportFragmentManager());
        instance.setHeight(ScreenUtils2.getScreenHeight() * 3 / 4).setOnStorageSelectedListener(new BottomDialogFragment.OnStorageSelectedListener() {
            @Override
            public void onStorageSelected(ChooseStorage.Data.Storage_list storage) {
                Log.e("huancun", "00000001123huanc=" + storage.getStorage().getStorage_name());
                MedicineStorageHelper.navigateToStorage(StorageChineseFragment.this.getActivity(), storage,
                        mMedicineInfo.getTypeIds(), mMedicineInfo.getIsDeco(), mMedicineInfo.getStrogs_name(), mMedicineInfo.getStog_id());
            }
        }).show();
    }

    /**
     * A non-empty couponId clears the cached checked service fee. The amount is stored only while
     * storageSwitched is false, so after a manual fee choice coupons no longer feed the fee
     * calculation.
     */
    public void onCouponChanged(String couponAmount, String couponId) {

        if (!TextUtils.isEmpty(couponId)) {
            RecipeCache.setServiceFeeChecked(activity, "");
        }
        if (!storageSwitched) {
            this.couponAmount = couponAmount;

        }
    }

    /**
     * The coupon is cleared even when the tap is rejected as a fast double click; only accepted
     * taps save the form and open the medicine search with request code 1.
     */
    @Override
    public void onAddClick() {
        mReduction.clearCoupon();
        if (!FastClickGuard.isFastDoubleClick(R.id.tv_experience)) {
            saveToCompleteInfo();
            startActivityForResult(new Intent(getActivity(), ChinsesMedicineSearchActivity.class), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1: {

                Log.e("huancun", "nihao*5888888888sada===");

                // Returning without a selection leaves the flags and the cache untouched.
                if (data == null) {
                    return;
                }
                // A new medicine forces a fresh fee: the flag and the cleared cached fee make
                // onAction send an empty fee, and its callback then adopts the server default.
                needRecalc = true;
                RecipeCache.setServiceFeeChecked(activity, "");

                onAction();


                // The Prescription is created by reading from an empty Parcel through its CREATOR,
                // then its fields are set to empty strings before the search result is copied in.
                Parcel emptyParcel = Parcel.obtain();
                Prescription parcelItem = Prescription.CREATOR.createFromParcel(emptyParcel);
                emptyParcel.recycle();
                parcelItem.setPrescriptionId("");
                parcelItem.setDosage("");
                parcelItem.setTitle("");
                parcelItem.setUnit("");
                parcelItem.setBrand("");

                Bundle extras = data.getExtras();
                // The search screen returns a HerbsSearch.Data under the "data" key; id, title and
                // unit are trimmed, so a null in any of them throws here.
                HerbsSearch.Data medicine = (HerbsSearch.Data) extras.getSerializable("data");
                Log.e("huancun", "nihao*5888888888sada===" + medicine.getTitle().trim());
                String id = medicine.getId().trim();
                String title = medicine.getTitle().trim();
                String dosage = medicine.getUnit().trim();
                // Joins taking type, usage and amount, e.g. taking type A, usage B and amount 3
                // give "A,B、3".
                String brand = medicine.getTaking_type() + "," + medicine.getUsage() + "、" + medicine.getAmount();
                String origin = medicine.getOrigin();
                String format = medicine.getFormat();
                String retail_price = medicine.getRetail_price();

                parcelItem.setPrescriptionId(id);
                parcelItem.setTitle(title);
                parcelItem.setUnit(dosage);
                parcelItem.setBrand(brand);

                parcelItem.setOrigin(origin);
                parcelItem.setForm(format);
                parcelItem.setPrice(retail_price);

                mMedicineInfo.setData(parcelItem);

                return;
            }
            // Result of the service-fee screen: the chosen fee becomes both selected and displayed
            // fee, the coupon is dropped and storageSwitched shuts out coupon-based fees, then the
            // form is saved and a new preview requested.
            case REQUEST_SERVICE_FEE: {
                String fee = data.getStringExtra(Keys.fee);

                String feeNull = data.getStringExtra(Keys.feeNull);
                if (!TextUtils.isEmpty(feeNull)) {
                    saveOnExit = true;
                } else {
                    saveOnExit = false;
                }
                selectedServiceFee = fee;

                displayedServiceFee = fee;
                mReduction.clearCoupon();
                couponAmount = "";
                storageSwitched = true;
                saveToCompleteInfo();
                onAction();

                return;

            }


        }


    }


    /**
     * Preview button: runs the same three checks as the coupon click, saves the form, then hands
     * the coupon id and the money view's amount to the activity's preview.
     */
    @Override
    public void click() {
        CompleteInfoActivity activity = ((CompleteInfoActivity) StorageChineseFragment.this.getActivity());
        boolean complete = activity.patientInfoFragment.isPatientReady();
        boolean validate = complete && mMedicineInfo.validate(activity.mScrollView, activity.patientInfoFragment.getRootHeight());
        boolean hasMoneyDoc = validate && mReduction.checkMoneyDoc();
        if (complete && validate && hasMoneyDoc) {
            saveToCompleteInfo();
            activity.previewPrescription(mReduction.getCouponId(), 10, 3, mMoney.getMoney());
        }


    }

    /**
     * Mirrors the form into two places: the static CompleteInfoActivity.lastDraft shared with the
     * host, and RecipeCache, which onAction and onSetUpClick read back. Type and decoction fields
     * are fixed at "18" and the count at "1", so the count onAction reads through
     * RecipeCache.getAmount is 1 after any save. The doctor's advice text goes to the cache's
     * others entry while its advice entry is set empty.
     */
    public void saveToCompleteInfo() {
        CompleteInfoActivity.lastDraft.setStorageName(mMedicineInfo.getStorageName());
        CompleteInfoActivity.lastDraft.setStorageId(mMedicineInfo.getStorageId());
        CompleteInfoActivity.lastDraft.setTypeId("18");

        CompleteInfoActivity.lastDraft.setDecoctionType("18");
        CompleteInfoActivity.lastDraft.setIsDecoctionList("18");
        CompleteInfoActivity.lastDraft.setContent(mMedicineInfo.getPrescriptionJson());
        CompleteInfoActivity.lastDraft.setPrescriptionNo(prescriptionNo);
        CompleteInfoActivity.lastDraft.setCount("1");
        CompleteInfoActivity.lastDraft.setTaboo(mAdvice.getTaboo());
        CompleteInfoActivity.lastDraft.setAdvice(mAdvice.getAdvice());
        CompleteInfoActivity.lastDraft.setRemark(serviceMoneyView.getRemark());
        CompleteInfoActivity.lastDraft.setRegistrationFee(mReduction.getRegistration_fee());
        CompleteInfoActivity.lastDraft.setMoneyDoc(mReduction.getMoneyDoc());
        CompleteInfoActivity.lastDraft.setUid(RecipeCache.getUid(activity));
        RecipeCache.setStorageName(activity, mMedicineInfo.getStorageName());
        RecipeCache.setStorageId(activity, mMedicineInfo.getStorageId());
        RecipeCache.setIsDecoctionStorageList(activity, "18");
        RecipeCache.setType(activity, "18");
        RecipeCache.setContentChinese(activity, mMedicineInfo.getPrescriptionJson());
        RecipeCache.setIsDecoctionList(activity, "18");
        RecipeCache.setTime(activity, prescriptionNo);
        RecipeCache.setTaboo(activity, mAdvice.getTaboo());
        RecipeCache.setAmount(activity, "1");
        RecipeCache.setAdvice(activity, "");
        RecipeCache.setOthers(activity, mAdvice.getAdvice());
        // Persists the fee state fields so loadData2 and later onAction calls can read them back.
        RecipeCache.setServiceFeeChecked(activity, selectedServiceFee);
        RecipeCache.setRemark(activity, serviceMoneyView.getRemark());
        RecipeCache.setServiceFeeIs(activity, saveOnExit);
        RecipeCache.setServiceFeeEnd(activity, displayedServiceFee);
        RecipeCache.setRegistrationFee(getAttachedActivity(), mReduction.getRegistration_fee());
        RecipeCache.setThisMoneyDoctor(getActivity(), String.valueOf(mReduction.getMoneyDoc()));
    }

    private String priceType;

    @Override
    public void onAction() {
        // Calls before loadData2 are ignored; an empty prescription or missing doctor money shows
        // a prompt in the money view instead of a total, and no request is sent.
        if (!dataReady) return;

        if (mMedicineInfo.isPrescriptionEmpty()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddMedicine));
            return;
        } else if (!mReduction.hasMoneyDoc()) {
            mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddMoneyDoc));
            return;
        }

        // Saving first refreshes the cache entries that the request below reads, such as storage
        // id, registration fee, others and doctor money.
        saveToCompleteInfo();
        // The buyer is identified by the cached phone first, then by a positive uid. Otherwise a
        // fixed placeholder phone is used. A non-numeric uid makes parseInt throw here. Both
        // fields are cleared first, so no value from an earlier call remains.
        phone = null;
        uid = null;
        if (!TextUtils.isEmpty(RecipeCache.getPhone(activity))) {

            phone = RecipeCache.getPhone(activity);

        } else if (!TextUtils.isEmpty(RecipeCache.getUid(activity)) && Integer.parseInt(RecipeCache.getUid(activity)) > 0) {
            uid = RecipeCache.getUid(activity);
        } else {
            phone = "99999999999";
        }

        // With a coupon and no manual fee, the fee comes from the coupon amount, the medicine
        // view's price and the cached count; otherwise a non-empty cached checked fee is reused.
        // For example couponAmount "0.5", price "30" and count "1" give 15.0, sent as "15.0". An
        // empty getMoeny() value ends onAction without a request, and a parse error is logged and
        // leaves calculatedFee and displayedServiceFee as they were.
        if (!TextUtils.isEmpty(couponAmount)) {

            if (!storageSwitched) {
                RecipeCache.setServiceFeeChecked(activity, "");

                if (TextUtils.isEmpty(mMedicineInfo.getMoeny())) {
                    return;
                }
                String Regis = mMedicineInfo.getMoeny();

                String count = RecipeCache.getAmount(activity);
                try {
                    int counts = Integer.parseInt(count);
                    float regi = Float.parseFloat(Regis);
                    // fee = rate * medicine price * count
                    calculatedFee = "" + Float.parseFloat(couponAmount) * regi * counts;
                    displayedServiceFee = calculatedFee;
                    Log.e("服务费", "服务费是多少12344==CHINES：" + displayedServiceFee);

                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        } else if (!TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
            calculatedFee = RecipeCache.getServiceFeeChecked(activity);
        }
        // A pending recalculation or a price change in the medicine view overrides both choices
        // above and sends an empty fee.
        if (needRecalc || mMedicineInfo.getChangeMoney()) {
            calculatedFee = "";
        }


        String pro_id = RecipeCache.getStorageId(activity);
        // Requests a "preview" check with type "18", count "1", the cached registration fee,
        // others, doctor money and storage id, and the chosen fee; the response arrives in one of
        // the three AlertListener methods below.
        previewPresenter.searchMedicines(phone, uid, mMedicineInfo.getPrescriptionJson(), "1", "18",
                RecipeCache.getRegistrationFee(activity), "18", RecipeCache.getOthers(activity)
                , RecipeCache.getThisMoneyDoctor(activity), "", "", RecipeCache.getStorageId(activity), "preview", "0","0"
                , null, calculatedFee, "", "", "", new PrescriptionPresenterImpl.AlertListener() {
                    @Override
                    public void onAlertSuccess(HerbsAlert alert) {
                        // One list is reused and emptied before refilling, so fee options never
                        // pile up across responses.
                        if (serviceFeeList == null) {
                            serviceFeeList = new ArrayList<>();
                        }
                        if (serviceFeeList.size() != 0) {
                            serviceFeeList.clear();
                        }


                        if (alert.getData().getService_fee_data() != null) {
                            checkedServiceFee = alert.getData().getService_fee_data().getService_fee_checked();
                            defaultServiceFee = alert.getData().getService_fee_data().getService_fee_default() + "";


                            // The server's checked fee becomes the selection only when no checked
                            // fee is cached, so a cached choice wins.
                            if (alert.getData().getService_fee_data().getService_fee_checked() != null) {
                                if (TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
                                    selectedServiceFee = alert.getData().getService_fee_data().getService_fee_checked();
                                }
                            }
                            // The test reads as (empty calculatedFee and needRecalc) or
                            // changeMoney: a change flag in the medicine view alone is enough to
                            // take the server default and clear both flags.
                            if (TextUtils.isEmpty(calculatedFee) && needRecalc || mMedicineInfo.getChangeMoney()) {
                                selectedServiceFee = alert.getData().getService_fee_data().getService_fee_default() + "";
                                needRecalc = false;
                                mMedicineInfo.setChangeMoney(false);
                            }

                            List<String> service_fee_list = alert.getData().getService_fee_data().getService_fee_list();
                            serviceFeeList.addAll(service_fee_list);
                        }
                        applyAlert(alert);


                    }

                    @Override
                    public void onAlertWarning(HerbsAlert alert, String message) {


                        if (serviceFeeList == null) {
                            serviceFeeList = new ArrayList<>();
                        }
                        if (serviceFeeList.size() != 0) {
                            serviceFeeList.clear();
                        }

                        if (alert.getData().getService_fee_data() != null) {
                            checkedServiceFee = alert.getData().getService_fee_data().getService_fee_checked();
                            defaultServiceFee = alert.getData().getService_fee_data().getService_fee_default() + "";


                            if (alert.getData().getService_fee_data().getService_fee_checked() != null) {
                                if (TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
                                    selectedServiceFee = alert.getData().getService_fee_data().getService_fee_checked();
                                }
                            }
                            if (TextUtils.isEmpty(calculatedFee) && needRecalc || mMedicineInfo.getChangeMoney()) {
                                selectedServiceFee = alert.getData().getService_fee_data().getService_fee_default() + "";
                                mMedicineInfo.setChangeMoney(false);
                                needRecalc = false;
                            }

                            List<String> service_fee_list = alert.getData().getService_fee_data().getService_fee_list();
                            serviceFeeList.addAll(service_fee_list);
                        }

                        applyAlert(alert);


                    }


                    @Override
                    public void onAlertFailure(HerbsAlert alert, String message) {

                        // Only two statuses are handled: -4 still applies a response that carries
                        // data, and -5 with data2 shows the message, replaces the total with a
                        // prompt and marks the short items in the medicine view. Any other status
                        // changes nothing.
                        if (alert.getStatus() == -4) {
                            if (alert.getData() != null) {
                                applyAlert(alert);

                            }
                        }
                        if (alert.getStatus() == -5) {
                            if (alert.getData2() != null) {
                                //缺少药品
                                ToastUtils.showShort(activity, message);
                                mMoney.setMoneyGone(getResources().getString(R.string.pleaseDelShortMedicine));
                                mMedicineInfo.setShortMedicine(alert);

                            }
                        }


                    }
                });
    }

    /**
     * Applies a response only if it has a non-empty money_recipe. When the money view shows a
     * non-zero amount, that amount without its ¥ sign and money_recipe are both formatted with
     * TextHelper.formatYenText and compared; a mismatch sets needRecalc and saveOnExit, so the
     * next preview recomputes the fee. A parse failure is logged and skips only the comparison;
     * the coupon deduction and the money view binding still run.
     */
    private void applyAlert(HerbsAlert alert) {

        if (alert != null && alert.getData() != null
                && !TextUtils.isEmpty(alert.getData().getMoney_recipe())) {
            try {
                if (!(TextUtils.isEmpty(mMoney.getMoneys()) || "0.00".equals(mMoney.getMoneys()))) {
                    String money = mMoney.getMoneys().replace("¥", "");
                    String s = String.valueOf((Float.parseFloat(money) * 1.0F));
                    String formattedMoney = TextHelper.formatYenText(s);
                    String s2 = String.valueOf((Float.parseFloat(alert.getData().getMoney_recipe()) * 1.0F));
                    String formattedRecipe = TextHelper.formatYenText(s2);
                    if (!formattedMoney.equals(formattedRecipe)) {
                        needRecalc = true;
                        saveOnExit = true;
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            CouponDeductionHelper.applyDoctorCoupon(activity, alert, mReduction);
            mMoney.bindAlert(alert.getData(), "18");
        }
    }

    /**
     * Opens the service-fee screen after the same three checks. onAction and saveToCompleteInfo
     * run first so the cache and phone and uid are current; the fee list, default and checked
     * values are those the last handled preview response left. The result comes back with
     * REQUEST_SERVICE_FEE.
     */
    @Override
    public void onSetUpClick() {
        CompleteInfoActivity activity = ((CompleteInfoActivity) StorageChineseFragment.this.getActivity());
        boolean complete = activity.patientInfoFragment.isPatientReady();
        boolean validate = complete && mMedicineInfo.validate(activity.mScrollView, activity.patientInfoFragment.getRootHeight());
        boolean hasMoneyDoc = validate && mReduction.checkMoneyDoc();
        if (complete && validate && hasMoneyDoc) {
            onAction();
            saveToCompleteInfo();

            List<String> feeList = serviceFeeList;

            SetServiceMoneyData setServiceMoneyData = new SetServiceMoneyData();
            setServiceMoneyData.setDefult(defaultServiceFee);
            setServiceMoneyData.setCheck(checkedServiceFee);
            setServiceMoneyData.setFee_list(serviceFeeList);
            setServiceMoneyData.setFee(RecipeCache.getServiceFeeChecked(activity));
            setServiceMoneyData.setContent(mMedicineInfo.getPrescriptionJson());
            setServiceMoneyData.setCount("1");
            setServiceMoneyData.setType_id("18");
            setServiceMoneyData.setIs_decoction_list("18");
            setServiceMoneyData.setRegistration_fee(RecipeCache.getRegistrationFee(activity));
            setServiceMoneyData.setCouponId(mReduction.getCouponId());
            setServiceMoneyData.setOthers(RecipeCache.getOthers(activity));
            setServiceMoneyData.setThisMoneyDoctor(RecipeCache.getThisMoneyDoctor(activity));
            setServiceMoneyData.setPillType("");
            setServiceMoneyData.setStorage_id(RecipeCache.getStorageId(activity));
            setServiceMoneyData.setPhone(phone);
            setServiceMoneyData.setUid(uid);
            setServiceMoneyData.setOperation("0");
            setServiceMoneyData.setDoc_advice("");

            Intent intent = new Intent(activity, SetSrviceMoneyActivity.class);
            intent.putExtra(Keys.data, setServiceMoneyData);
            startActivityForResult(intent, REQUEST_SERVICE_FEE);
        }


    }

    /**
     * Runs for each ChooseStorage.Data.Storage_list posted on the default EventBus while this
     * fragment is registered; it drops the cached checked fee and forces a fresh fee on the next
     * preview.
     */
    @Subscribe
    public void getEventBus(ChooseStorage.Data.Storage_list storage_list) {
        needRecalc = true;
        RecipeCache.setServiceFeeChecked(activity, "");
        onAction();
    }


    /**
     * Undoes the single registration made when the root view was first created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSeverClick() {

    }

    @Override
    public void setData(TMHistoryData data) {

    }
}
