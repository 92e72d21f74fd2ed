/*
 * Collects a powder prescription from several child form views, stores it in the shared static
 * draft on CompleteInfoActivity and in RecipeCache preferences, and asks the prescription
 * presenter for a price quote once the form checks pass. onAction is the central recalculation:
 * listener callbacks from the child views, storage-selection events from EventBus, the service-fee
 * screen's result and refresh all lead to it. onAction does nothing until refresh has set
 * initialized. The service fee moves through editedFee, fromResult, feeChanged, checkedFee,
 * totalFee and the cached checked fee. Each quote response can update those fields and may start
 * one more onAction pass through applyAlert.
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
import cn.fennoto.gancao.doctor.utils.KeyboardHelper2;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoragePowderFragment extends BaseFragment implements MyMedicineInfo.EditClickListener, MyMoney.MoneyListener,
        ServiceMoney.OnSetUpClickListener, ParentView.OnActionListener, DataView, TMHistoryDataView {
    private LinearLayout powderContainer;
    private CompleteInfoActivity hostActivity;
    private String label = "";
    /**
     * Never reassigned, so 1 is the type sent to the presenter, to bindAlert and to the
     * service-fee screen.
     */
    private int typeId = 1;
    private String serviceFeeAmount = "";
    private String remark = "";
    private String lastCount;
    private String recipeId;
    private String pendingNote;
    private String defaultValue = "1";
    /**
     * Set by updateFee while fromResult is false and cleared by onActivityResult. When non-empty,
     * onAction derives the service fee from it instead of using the cached checked fee.
     */
    private String editedFee;
    /**
     * Set by onAddClick, by a money mismatch in applyAlert and by a storage event. While set,
     * onAction sends an empty fee, and the alert callbacks clear it after adopting the server
     * default.
     */
    private boolean feeChanged = false;
    private String phoneNumber;
    private String userId;
    private String medicinePrice;
    private String countText;
    private int count;
    /**
     * Written to the cached checked fee on every saveFormData call, so it overwrites whatever the
     * cache held before.
     */
    private String checkedFee = "";
    private String totalFee = "";
    /**
     * Saved as the "fee is set" flag. It becomes false only when the service-fee screen returns an
     * empty feeNull extra.
     */
    private boolean hasExtra = true;
    private String serviceFeeChecked = "";
    private String serviceFeeDefault = "";
    /**
     * Set only by refresh. Until then onAction returns without doing anything.
     */
    private boolean initialized;
    /**
     * Set only in onActivityResult. From then on updateFee stops recording edits and onAction
     * skips the edited-fee calculation.
     */
    private boolean fromResult = false;
    /**
     * Used both to start the service-fee screen and to match its result in onActivityResult.
     */
    private static final int REQUEST_CODE = 1001;
    private OptionsPickerView progressDialog;
    private PrescriptionPresenter prescriptionPresenter;
    private PrescriptionPresenter2 historyDataPresenter;
    private View rootView;
    private MyMedicineInfo medicineInfoView;
    private PowderMedicineWay takeWayView;
    private MyMoney moneyView;
    private MyAdvice adviceView;
    private MyReduction reductionView;
    private LinearLayout containerLayout;
    private ServiceMoney serviceMoneyView;
    /**
     * Rebuilt from each quote response and passed as the fee options to the service-fee screen.
     */
    private List<String> serviceFeeList;
    /**
     * One-shot flag. applyAlert sets it on a money mismatch and clears it before running onAction
     * again.
     */
    private boolean moneyChanged = false;
    private KeyboardHelper2 keyboardHelper;

    @Override
    public void setData(Object data) {
        // The cast throws ClassCastException if anything other than a Prescriptions is passed.
        setPrescriptions((Prescriptions) data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept across view re-creation. It must be detached from its old parent first,
        // because adding a View that still has a parent throws IllegalStateException. findViews
        // and initListeners therefore run only on the first inflate.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_storage_powder, container, false);
            findViews();
            // The host must be a CompleteInfoActivity, or this cast throws.
            hostActivity = (CompleteInfoActivity) getActivity();
            initListeners();
        }
        // This runs on every onCreateView, but unregister happens only in onDestroy, so an existing
        // registration is kept. EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * The layout must contain each of these ids with the matching view type, or the casts throw.
     */
    private void findViews() {
        medicineInfoView = (MyMedicineInfo) rootView.findViewById(R.id.medicineInfo);
        takeWayView = (PowderMedicineWay) rootView.findViewById(R.id.mTakeWay);
        moneyView = (MyMoney) rootView.findViewById(R.id.myMoney);
        adviceView = (MyAdvice) rootView.findViewById(R.id.mAdvice);
        reductionView = (MyReduction) rootView.findViewById(R.id.mReduction);
        containerLayout = (LinearLayout) rootView.findViewById(R.id.llContainer);
        serviceMoneyView = (ServiceMoney) rootView.findViewById(R.id.mService);
        powderContainer = (LinearLayout) rootView.findViewById(R.id.llPowder);
    }

    /**
     * Reloads each child view, then sets initialized before calling onAction, because onAction is
     * a no-op while initialized is false. checkedFee is taken from the cache only when the cached
     * value is non-empty, so an empty cache keeps the current field.
     */
    public void refresh() {
        adviceView.loadSavedData();
        medicineInfoView.refresh();
        takeWayView.initWithFragmentManager(getFragmentManager());
        serviceMoneyView.refreshRemark();
        reductionView.refreshMoney();
        initialized = true;
        if (!TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(hostActivity))) {
            checkedFee = RecipeCache.getServiceFeeChecked(hostActivity);
        }
        onAction();

    }

    /**
     * Registers this fragment as the listener for the child views and gives reductionView the
     * money view it reads from. Callers must run this before any listener can fire.
     */
    private void initListeners() {
        prescriptionPresenter = new PrescriptionPresenterImpl(this);
        historyDataPresenter = new HistoryDataPresenter(this);
        medicineInfoView.setOnClickEditListener(this);
        moneyView.setOnSubmitMoneyClickListener(this);
        reductionView.setMoney(moneyView);
        medicineInfoView.setListener(this);
        takeWayView.setListener(this);
        reductionView.setListener(this);
        serviceMoneyView.setOnClickSetUpListener(this);
        // Runs the same check chain as click and onSetUpClick, in order: patient info, medicine
        // list, take-way (offset by the medicine view's height when scrolling), then doctor price.
        // Short-circuiting stops at the first failing check, which scrolls to its field.
        reductionView.setOnCouponClickListener(() -> {
            CompleteInfoActivity activity = (CompleteInfoActivity) getActivity();
            if (activity.patientInfoFragment.isPatientReady() &&
                    medicineInfoView.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight()) &&
                    takeWayView.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight(), medicineInfoView.getHeight()) &&
                    reductionView.checkMoneyDoc()) {
                reductionView.showCouponDialog();
            }
        });

        // Gives takeWayView direct access to the advice and reduction views.
        takeWayView.setMyAdvice(adviceView);
        takeWayView.setMyReduction(reductionView);
    }


    @Override
    public void onEditClick() {
        // Saves the form first so the current entries are cached before the storage picker opens.
        // The sheet takes three quarters of the screen height, for example 1600 for a 2400-pixel
        // screen.
        saveFormData();
        BottomDialogFragment.newInstance(getActivity().getSupportFragmentManager()).setHeight(ScreenUtils2.getScreenHeight() * 3 / 4).setOnStorageSelectedListener(new BottomDialogFragment.OnStorageSelectedListener() {
            @Override
            public void onStorageSelected(ChooseStorage.Data.Storage_list data) {
                // Passes the chosen storage and the current medicine type, decoction and storage
                // fields to MedicineStorageHelper.
                MedicineStorageHelper.navigateToStorage(getActivity(), data,
                        medicineInfoView.getTypeIds(),
                        medicineInfoView.getIsDeco(),
                        medicineInfoView.getStrogs_name(),
                        medicineInfoView.getStog_id());
            }
        }).show();
    }

    @Override
    public void onAddClick() {
        // An edited fee marks the fee as changed, so the next onAction sends an empty fee and the
        // server default applies to the changed medicine list.
        if (!TextUtils.isEmpty(editedFee)) {
            feeChanged = true;
        }
        // Saves before leaving so the medicine content and settings are in the cache while the add
        // screen is open.
        saveFormData();
        startActivityForResult(new Intent(hostActivity, AddMedicineSuperActivity.class)
                .putExtra(Keys.data, medicineInfoView.getContent()).putExtra("storg", medicineInfoView.getStog_id())
                .putExtra("type", medicineInfoView.getTypeIds()).putExtra("isdeco", medicineInfoView.getIsDeco())
                .putExtra("stroageName", medicineInfoView.getStrogs_name()), 1);
    }

    //记录编辑后的服务费
    public void updateFee(String s, String serviceFeeChecked) {
        // A non-empty checked value clears the cached checked fee, so onAction does not fall back
        // to it.
        if (!TextUtils.isEmpty(serviceFeeChecked)) {
            RecipeCache.setServiceFeeChecked(hostActivity, "");
        }
        // After the service-fee screen has returned a result, edits are no longer recorded.
        if (!fromResult) {
            editedFee = s;
        }
    }

    @Override
    public void click() {
        CompleteInfoActivity activity = (CompleteInfoActivity) getActivity();
        // Same check chain as the coupon click. The preview is built only when every check passes.
        if (activity.patientInfoFragment.isPatientReady() &&
                medicineInfoView.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight()) &&
                takeWayView.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight(), medicineInfoView.getHeight()) &&
                reductionView.checkMoneyDoc()) {
            saveFormData();
            // The count must parse as an integer, or this throws. The second value is count+3 and
            // the third is count-2 with a floor of 1. For example, count 5 gives 8 and 3, and
            // count 2 gives 5 and 1 because 0 is not above zero.
            activity.previewPrescription(reductionView.getCouponId(),
                    Integer.parseInt(takeWayView.getCount()) + 3, Integer.parseInt(takeWayView.getCount())-2 <= 0 ?1:
                    Integer.parseInt(takeWayView.getCount()) - 2, moneyView.getMoney());
        }
    }

    /**
     * Copies the form into the static draft shared through CompleteInfoActivity and into
     * RecipeCache. Other methods read the cache right after calling this, so the order of calls
     * matters.
     */
    public void saveFormData() {
        Log.e("服务费", "pitllyupe=" + takeWayView.getPillType() + "4");
        CompleteInfoActivity.lastDraft.setStorageName(medicineInfoView.getStorageName());
        CompleteInfoActivity.lastDraft.setStorageId(medicineInfoView.getStorageId());
        // Type and both decoction flags are fixed values in this fragment and do not depend on any
        // view.
        CompleteInfoActivity.lastDraft.setType("1");
        CompleteInfoActivity.lastDraft.setIsDecoctionStorageList("4");
        CompleteInfoActivity.lastDraft.setIsDecoctionList("4");
        CompleteInfoActivity.lastDraft.setContent(medicineInfoView.getContent());
        CompleteInfoActivity.lastDraft.setPillType(takeWayView.getPillType());
        CompleteInfoActivity.lastDraft.setTime(recipeId);
        CompleteInfoActivity.lastDraft.setGramNum(takeWayView.getCount());
        CompleteInfoActivity.lastDraft.setUsageMode(takeWayView.getModel());
        CompleteInfoActivity.lastDraft.setUsageBrief(takeWayView.getBriefs());
        CompleteInfoActivity.lastDraft.setTaboo(adviceView.getTaboo());
        CompleteInfoActivity.lastDraft.setUsageTime(takeWayView.getTime());
        CompleteInfoActivity.lastDraft.setDecoctWay(takeWayView.getDecoctWay());
        CompleteInfoActivity.lastDraft.setOthers(adviceView.getAdvice());
        CompleteInfoActivity.lastDraft.setRemark(serviceMoneyView.getRemark());
        CompleteInfoActivity.lastDraft.setRegistrationFee(reductionView.getRegistration_fee());
        CompleteInfoActivity.lastDraft.setThisMoneyDoctor(reductionView.getMoneyDoc());
        CompleteInfoActivity.lastDraft.setUid(RecipeCache.getUid(hostActivity));
        CompleteInfoActivity.lastDraft.setPack(takeWayView.getPacks());
        CompleteInfoActivity.lastDraft.setUsageType(takeWayView.getBsrief());

        // Keeps the dose count as of the latest save.
        lastCount = takeWayView.getCount();
        RecipeCache.setType(hostActivity, "1");
        RecipeCache.setStorageName(hostActivity, medicineInfoView.getStorageName());
        RecipeCache.setStorageId(hostActivity, medicineInfoView.getStorageId());
        RecipeCache.setIsDecoctionStorageList(hostActivity, "4");
        RecipeCache.setIsDecoctionList(hostActivity, "4");
        RecipeCache.setContent(hostActivity, medicineInfoView.getContent());
        RecipeCache.setTime(hostActivity, recipeId);
        RecipeCache.setGramNum(hostActivity, takeWayView.getCount());
        RecipeCache.setTaboo(hostActivity, adviceView.getTaboo());
        RecipeCache.setUsageTime(hostActivity, takeWayView.getTime());
        RecipeCache.setUsageMode(hostActivity, takeWayView.getModel());
        RecipeCache.setOthers(hostActivity, adviceView.getAdvice());
        RecipeCache.setAdvice(hostActivity, takeWayView.getDocAdvice());
        if (!TextUtils.isEmpty(RecipeCache.getUid(hostActivity))) {
            RecipeCache.setUid(hostActivity, RecipeCache.getUid(hostActivity));
        }
        RecipeCache.setRemark(hostActivity, serviceMoneyView.getRemark());
        RecipeCache.setPack(hostActivity, takeWayView.getPacks());
        //服务费处理
        RecipeCache.setServiceFeeIs(hostActivity, hasExtra);
        // The three service-fee values come from fields, not views, so they hold whatever the last
        // result, quote response or refresh set.
        RecipeCache.setServiceFeeEnd(hostActivity,totalFee);
        // Because onAction calls this method before it reads the cached checked fee, that read
        // returns checkedFee.
        RecipeCache.setServiceFeeChecked(hostActivity, checkedFee);

        RecipeCache.setTakeDays(hostActivity, takeWayView.getTakeDays());
        RecipeCache.setUsageBrief(hostActivity, takeWayView.getBriefs());
        RecipeCache.setUsageType(hostActivity, takeWayView.getBsrief());
        RecipeCache.setPillType(hostActivity, takeWayView.getPillType());
        RecipeCache.setRegistrationFee(getAttachedActivity(), reductionView.getRegistration_fee());//挂号费处理
        RecipeCache.setThisMoneyDoctor(getActivity(), String.valueOf(reductionView.getMoneyDoc()));
    }

    @Override
    public void setData(TMHistoryData data) {
        // The response is shown only as a toast message.
        ToastUtils.showShort(hostActivity, data.getMsg());
    }


    @Override
    public void onAction() {
        // The whole calculation is skipped before refresh has run.
        if (initialized) {
            //单付金额
            if(!TextUtils.isEmpty(takeWayView.getYaoMoney())&&takeWayView.getYaoMoney()!=null) {
                // The unit price text has its 元 suffix removed, for example "12.5元" becomes
                // "12.5". An empty value falls back to "1".
                medicinePrice = takeWayView.getYaoMoney().replace("元", "");
            }else {
                medicinePrice="1";

            }
            //付数
            if(!TextUtils.isEmpty(takeWayView.getCount())&&takeWayView.getCount()!=null) {
                // An empty dose count falls back to "1" for this estimate only. Later steps still
                // read the view's own count.
                countText = takeWayView.getCount();
            }else {
                countText="1";
            }

            // A non-numeric price or count throws NumberFormatException here, and this method does
            // not catch it. With price 12.5 and count 10, v is 125.
            float v = Float.parseFloat(medicinePrice)*Integer.parseInt(countText);
            // The checks run in order, and the first one that fails shows its hint through
            // setMoneyGone and ends the pass without a request. Only a fully valid form reaches
            // the quote request.
            if (medicineInfoView.isContentEmpty()) {
                moneyView.setMoneyGone(App.getInstance().getString(R.string.pleaseAddMedicine));//请添加药品
            } else if (medicineInfoView.hasShortMedicine()) {
                moneyView.setMoneyGone(App.getInstance().getString(R.string.pleaseDelShortMedicine));//请删除不足药品
            } else if (takeWayView.isTieEmpty()) {
                moneyView.setMoneyGone(App.getInstance().getString(R.string.pleaseAddCount));//请添加总剂量
            } else if (TextUtils.isEmpty(takeWayView.getBsrief())) {
                moneyView.setMoneyGone(App.getInstance().getString(R.string.pleaseAddBsrief));//请装包
            }else if(takeWayView.getTotalWeight()<150&& Float.parseFloat(medicinePrice)<150&&v<150){
               moneyView.setMoneyGone(App.getInstance().getString(R.string.weightPowder));//总重量过轻
            }else if (!reductionView.hasMoneyDoc()) {
                moneyView.setMoneyGone(App.getInstance().getString(R.string.pleaseAddMoneyDoc));//请输入售价
            } else {
                // Saving first means every RecipeCache read below sees the current form.
                saveFormData();
                // Both are reset so exactly one of them is set below.
                phoneNumber = null;
                userId = null;
                // A cached phone wins. Otherwise a missing or non-positive uid sends the fixed
                // phone string, and a positive uid sends the uid. A non-numeric uid makes parseInt
                // throw.
                if (!TextUtils.isEmpty(RecipeCache.getPhone(hostActivity))) {
                    phoneNumber = RecipeCache.getPhone(hostActivity);
                } else if (TextUtils.isEmpty(RecipeCache.getUid(hostActivity)) || Integer.parseInt(RecipeCache.getUid(hostActivity)) <= 0) {
                    phoneNumber = "99999999999";
                } else {
                    userId = RecipeCache.getUid(hostActivity);
                }
                //服务费处理
                String moneyDocString=null;
                // Edited-fee path, used only before any result has arrived: fee = editedFee ×
                // recipe money × cached amount. With "0.1", "30" and "5", the fee is 15.0 and is
                // sent as "15.0". An empty recipe money returns without any request. A parse
                // failure is caught and leaves serviceFeeAmount at its previous value.
                if (!TextUtils.isEmpty(editedFee)) {
                    if (!fromResult) {
                        RecipeCache.setServiceFeeChecked(hostActivity,"");
                        if(TextUtils.isEmpty(medicineInfoView.getMoneyRecipe())){
                            return;
                        }else{
                            moneyDocString = medicineInfoView.getMoneyRecipe();
                            String gramNum = RecipeCache.getAmount(hostActivity);
                            try{
                                int num = Integer.parseInt(gramNum);
                                float money = Float.parseFloat(moneyDocString);
                                serviceFeeAmount=""+ Float.parseFloat(editedFee)*money*num;
                                totalFee=serviceFeeAmount;
                                Log.e("服务费","服务费是多少12344Powde==："+totalFee);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                } else if(!TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(hostActivity))){
                    serviceFeeAmount = RecipeCache.getServiceFeeChecked(hostActivity);
                }
                // A pending change overrides both paths above. The request then carries an empty
                // fee, and the response callbacks take the server default.
                if (feeChanged) {
                    serviceFeeAmount = "";
                }
                String pack = "";
                // A pack value is sent only for these three pill types. Every other type sends an
                // empty pack.
                if ("O_TEA".equals(RecipeCache.getPillType(hostActivity))) {
                    pack =RecipeCache.getPack(hostActivity);
                    Log.e("服务费111333","服务费是多少最终版1="+ RecipeCache.getAdvicePowder(hostActivity)+"=="+"pack"+pack+"="+"mode="+RecipeCache.getUsageMode(hostActivity)+"="+"type="+RecipeCache.getUsageType(hostActivity)+""+"=="+"pitt_type=="+RecipeCache.getPillType(hostActivity));
                }else if("E_SACHET".equals(RecipeCache.getPillType(hostActivity))) {
                    pack = RecipeCache.getPack(hostActivity);
                    Log.e("服务费111333","服务费是多少最终版2="+ RecipeCache.getAdvicePowder(hostActivity)+"=="+"pack"+pack);
                }else if("E_FEET".equals(RecipeCache.getPillType(hostActivity))) {
                    Log.e("服务费111333","服务费是多少最终版3="+ RecipeCache.getAdvicePowder(hostActivity)+"=="+"pack");
                    pack =RecipeCache.getPack(hostActivity);
                }else {
                    Log.e("服务费111333","服务费是多少最终版4="+ RecipeCache.getAdvicePowder(hostActivity)+"=="+"pack");
                }
                RecipeCache.getContent(hostActivity);
                Log.e("服务费111333","服务费是多少最终版5="+ RecipeCache.getAdvicePowder(hostActivity)+"=="+"pack"+pack+"="+"mode="+RecipeCache.getUsageMode(hostActivity)+"="+"type="+RecipeCache.getUsageType(hostActivity)+""+"=="+"pitt_type=="+RecipeCache.getPillType(hostActivity)+""+"is_decion"+ RecipeCache.getIsDecoctionList(hostActivity));

                // The request uses the cached form values saved above together with the identity
                // and fee worked out in this pass. The results come back through the listener
                // below.
                prescriptionPresenter.searchMedicines(phoneNumber,
                        userId,
                        RecipeCache.getContent(hostActivity),
                        takeWayView.getCount(),
                        String.valueOf(typeId),
                        RecipeCache.getRegistrationFee(hostActivity),
                        RecipeCache.getIsDecoctionList(hostActivity),
                        RecipeCache.getOthers(hostActivity),
                        RecipeCache.getThisMoneyDoctor(hostActivity),
                        RecipeCache.getPillType(hostActivity),
                        RecipeCache.getAdvicePowder(hostActivity),
                        RecipeCache.getStorageId(hostActivity),
                        "COUPON",
                        reductionView.getCouponId(),
                        "0",
                        null,
                        serviceFeeAmount,
                        pack,
                        RecipeCache.getUsageMode(hostActivity),
                        RecipeCache.getUsageType(hostActivity),
                        new PrescriptionPresenterImpl.AlertListener() {
                            @Override
                            public void onAlertSuccess(HerbsAlert herbsAlert) {
                                // The option list is emptied before refilling, so each response
                                // replaces the earlier options.
                                if (serviceFeeList == null) {
                                    serviceFeeList = new ArrayList<>();
                                }
                                if (serviceFeeList.size() != 0) {
                                    serviceFeeList.clear();
                                }
                                if (herbsAlert.getData().getService_fee_data() != null) {
                                    serviceFeeChecked = herbsAlert.getData().getService_fee_data().getService_fee_checked();
                                    serviceFeeDefault = herbsAlert.getData().getService_fee_data().getService_fee_default() + "";

                                    // The server's checked fee is adopted only when the cache
                                    // holds none. A fee already chosen by the user survives the
                                    // response.
                                    if (herbsAlert.getData().getService_fee_data().getService_fee_checked() != null) {
                                        if(TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(hostActivity))) {
                                            checkedFee = herbsAlert.getData().getService_fee_data().getService_fee_checked();
                                        }
                                    }
                                    // Once a pending change has been sent with an empty fee, the
                                    // server default becomes the checked fee and the flag is
                                    // cleared.
                                    if (TextUtils.isEmpty(serviceFeeAmount)&&feeChanged) {
                                        checkedFee=""+herbsAlert.getData().getService_fee_data().getService_fee_default();
                                        feeChanged=false;
                                    }
                                    try {
                                        // Saving = default minus checked. For example, default 20
                                        // and checked "15" show 5, while 0 or less hides the
                                        // display. A null or non-integer checked value is caught,
                                        // and the display is left unchanged.
                                        int saving = herbsAlert.getData().getService_fee_data().getService_fee_default() -
                                                Integer.parseInt(herbsAlert.getData().getService_fee_data().getService_fee_checked());
                                        if (saving > 0) {
                                            reductionView.showSaveMoney(saving + "", true);
                                        } else {
                                            reductionView.showSaveMoney("", false);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    List<String> feeList = herbsAlert.getData().getService_fee_data().getService_fee_list();
                                    for (int i = 0; i < feeList.size(); i++) {
                                    }
                                    serviceFeeList.addAll(feeList);
                                }
                                // Runs whether or not fee data was present.
                                applyAlert(herbsAlert);
                            }

                            @Override
                            public void onAlertWarning(HerbsAlert herbsAlert, String msg) {
                                // Same fee handling as onAlertSuccess but without the saving
                                // display. The warning message itself is not shown here.
                                if (serviceFeeList == null) {
                                    serviceFeeList = new ArrayList<>();
                                }
                                if (serviceFeeList.size() != 0) {
                                    serviceFeeList.clear();
                                }
                                if (herbsAlert.getData().getService_fee_data() != null) {
                                    serviceFeeChecked = herbsAlert.getData().getService_fee_data().getService_fee_checked();
                                    serviceFeeDefault = herbsAlert.getData().getService_fee_data().getService_fee_default() + "";

                                    if (herbsAlert.getData().getService_fee_data().getService_fee_checked() != null) {
                                        if(TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(hostActivity))) {
                                            checkedFee = herbsAlert.getData().getService_fee_data().getService_fee_checked();
                                        }
                                    }
                                    if (TextUtils.isEmpty(serviceFeeAmount) && feeChanged) {
                                        checkedFee = "" + herbsAlert.getData().getService_fee_data().getService_fee_default();
                                        feeChanged = false;
                                    }
                                    List<String> feeList = herbsAlert.getData().getService_fee_data().getService_fee_list();
                                    serviceFeeList.addAll(feeList);
                                }
                                applyAlert(herbsAlert);
                            }

                            @Override
                            public void onAlertFailure(HerbsAlert herbsAlert, String msg) {
                                try {
                                    ToastUtils.showToast(getActivity(), msg, 2000);
                                    // Apart from the toast, only status -4 with data present still
                                    // updates the views. Exceptions thrown here, including from
                                    // the toast, are caught.
                                    if (herbsAlert.getStatus() == -4 && herbsAlert.getData() != null) {
                                        applyAlert(herbsAlert);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            }
        }
    }

    private void applyAlert(HerbsAlert herbsAlert) {
        // Nothing happens unless the response has non-empty recipe money.
        if (herbsAlert != null && herbsAlert.getData() != null && !TextUtils.isEmpty(herbsAlert.getData().getMoney_recipe())) {
            takeWayView.setTip(herbsAlert.getData().getNotes_powder_tip());
            takeWayView.setNotTip(herbsAlert.getData().getPowder_wastage());
            try {
                // The displayed money is compared before bindAlert gives it the new data. Only a
                // shown, non-zero amount with a count is compared.
                if (!TextUtils.isEmpty(moneyView.getMoneys()) && !"0.00".equals(moneyView.getMoneys()) && !TextUtils.isEmpty(takeWayView.getCount())) {
                    count = Integer.parseInt(takeWayView.getCount());
                    // Both sides are multiplied by the count and formatted the same way. For
                    // example, shown "¥10.00" with count 3 gives 30, and server "12" gives 36.
                    // Because these differ, the flags are set.
                    String shownTotal = TextHelper.formatYenText(String.valueOf(Float.parseFloat(moneyView.getMoneys().replace("¥", "")) * count));
                    String serverTotal = TextHelper.formatYenText(String.valueOf(Float.parseFloat(herbsAlert.getData().getMoney_recipe()) * count));
                    Log.e("金额改变","服务费是多少改变2211113==："+shownTotal+"====="+serverTotal);

                    if (!shownTotal.equals(serverTotal)) {
                        Log.e("金额改变","服务费是多少改变223=="+"："+checkedFee);
                        // A mismatch marks the fee as changed and schedules one more onAction pass
                        // below, so the fee is quoted again against the new price.
                        feeChanged = true;
                        moneyChanged = true;
                        hasExtra = true;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Coupon deduction and the money view are updated from this response before any repeat
            // pass.
            CouponDeductionHelper.applyDoctorCoupon(hostActivity, herbsAlert, reductionView);
            moneyView.bindAlert(herbsAlert.getData(), String.valueOf(typeId));

            if (moneyChanged) {
                Log.e("金额改变","服务费是多少改变3323=="+"："+checkedFee);
                // The flag is cleared before calling onAction, so this mismatch triggers only one
                // repeat pass.
                moneyChanged = false;
                onAction();
            }
        }
    }

    @Subscribe
    public void getEventBus(ChooseStorage.Data.Storage_list data) {
        // A new storage discards the chosen fee, both in the flag and in the cache, before
        // recalculating.
        feeChanged = true;
        RecipeCache.setServiceFeeChecked(hostActivity, "");
        // onAction runs before takeWayView gets the new storage, so this pass uses the take-way
        // state from before the change.
        onAction();
        if (data != null) {
            takeWayView.setData(data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. The view may be re-created many times, but
        // this runs once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for the service-fee request is handled here.
        if (resultCode == 2 && requestCode == REQUEST_CODE) {
            String Fee = data.getStringExtra(Keys.fee);
            String feeIs = data.getStringExtra(Keys.feeNull);//判断是否设置过服务费（null没设置）
            // A non-empty feeNull extra sets hasExtra to true, and an empty or missing one sets it
            // to false.
            if (!TextUtils.isEmpty(feeIs)) {
                hasExtra = true;
            } else {
                hasExtra = false;
            }
            // Any selected coupon is dropped once a new fee comes back.
            reductionView.clearCoupon();//清除优惠券
            // The returned fee becomes both the checked and the total fee. Clearing editedFee and
            // setting fromResult keeps the edited-fee path off from now on.
            checkedFee = Fee;
            totalFee=Fee;
            editedFee = "";
            fromResult = true;
            // Saving writes the new fee into the cache before onAction reads it.
            saveFormData();
            onAction();
        }
    }

    @Override
    public void onSetUpClick() {
        CompleteInfoActivity activity = (CompleteInfoActivity) getActivity();
        // Same check chain as click, so the fee screen opens only for a complete form.
        if (activity.patientInfoFragment.isPatientReady() &&
                medicineInfoView.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight()) &&
                takeWayView.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight(), medicineInfoView.getHeight()) &&
                reductionView.checkMoneyDoc()) {
            // onAction refreshes phoneNumber, userId and the cache, and saveFormData then writes
            // the fee fields again. The checked and default fees and the option list come from the
            // most recent quote response.
            onAction();
            saveFormData();
            SetServiceMoneyData setServiceMoneyData = new SetServiceMoneyData();
            setServiceMoneyData.setCheck(serviceFeeChecked);
            setServiceMoneyData.setDefult(serviceFeeDefault);
            setServiceMoneyData.setFee_list(serviceFeeList);
            // saveFormData has just set the cached checked fee to checkedFee.
            setServiceMoneyData.setFee(RecipeCache.getServiceFeeChecked(hostActivity));
            setServiceMoneyData.setContent(RecipeCache.getContent(hostActivity));
            setServiceMoneyData.setCount(takeWayView.getCount());
            setServiceMoneyData.setType_id(String.valueOf(typeId));
            setServiceMoneyData.setIs_decoction_list(RecipeCache.getIsDecoctionList(hostActivity));
            setServiceMoneyData.setRegistration_fee(RecipeCache.getRegistrationFee(hostActivity));
            setServiceMoneyData.setCouponId(reductionView.getCouponId());
            setServiceMoneyData.setOthers(RecipeCache.getOthers(hostActivity));
            setServiceMoneyData.setThisMoneyDoctor(RecipeCache.getThisMoneyDoctor(hostActivity));
            setServiceMoneyData.setPillType(RecipeCache.getPillType(hostActivity));
            setServiceMoneyData.setStorage_id(RecipeCache.getStorageId(hostActivity));
            setServiceMoneyData.setPhone(phoneNumber);
            setServiceMoneyData.setUid(userId);
            setServiceMoneyData.setOperation("COUPON");
            setServiceMoneyData.setDoc_advice(RecipeCache.getAdvicePowder(hostActivity));
            setServiceMoneyData.setPack(RecipeCache.getPack(hostActivity));
            setServiceMoneyData.setMode(RecipeCache.getUsageMode(hostActivity));
            setServiceMoneyData.setUsage_type(RecipeCache.getUsageType(hostActivity));
            Intent intent = new Intent(hostActivity, SetSrviceMoneyActivity.class);
            intent.putExtra(Keys.data, setServiceMoneyData);
            // The result comes back to onActivityResult under this request code.
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    protected void loadData() {

    }

    public int getPowderHeight() {
        // Returns 0 until the container has been laid out.
        return powderContainer.getHeight();
    }

    public void setPrescriptions(Prescriptions data) {

    }
}
