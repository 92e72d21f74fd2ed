/*
 * Hosts the cream-prescription form and keeps its price in sync with the server. The form is made
 * of widgets for medicines, the cream-making way, reductions and coupons, advice, money and
 * service fee, which are wired to one another in initListeners and refreshData. onAction is the
 * central step: it checks the form in a fixed order and shows a prompt for the first gap. Once the
 * form is complete it saves the form to CompleteInfoActivity.lastDraft and RecipeCache, then asks
 * herbsPresenter for a price alert. The alert callbacks keep the service-fee options and pass the
 * response to applyHerbsAlert, which fills in the widgets. Returns from the service-fee screen,
 * along with storage-selection events on EventBus, change the fee state and run onAction again.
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
import cn.fennoto.gancao.doctor.models.entity.Auxiliary;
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
import cn.fennoto.gancao.doctor.ui.widgets.DialogPrescription;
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

public class StorageCreamFragment extends BaseFragment implements MyMedicineInfo.EditClickListener, MyMoney.MoneyListener, MyReduction.SeverClickListener, ServiceMoney.OnSetUpClickListener, ParentView.OnActionListener, DataView, TMHistoryDataView {
  @Bind(R.id.mMedicineInfo)
  MyMedicineInfo mMedicineInfo;
  @Bind(R.id.mCreamWay)
  MyCreamTakeMedicineWay mCreamWay;
  @Bind(R.id.mReduction)
  MyReduction mReduction;
  @Bind(R.id.mAdvice)
  MyAdvice mAdvice;
  @Bind(R.id.myMoney)
  MyMoney mMoney;
  @Bind(R.id.llContainer)
  LinearLayout llContainer;
  /**
   * Shared static flag: onAction returns at once while it is false, and onDestroy sets it back to
   * false.
   */
  public static boolean isActive;
  private PrescriptionPresenter2 prescriptionPresenter;
  private PrescriptionPresenter herbsPresenter;
  private String typeId;
  private CompleteInfoActivity activity;
  private ServiceMoney serviceMoneyView;
  private View rootView;
  /**
   * Request code for SetSrviceMoneyActivity; it is the only request code onActivityResult acts on.
   */
  private final static int REQUEST_SERVICE_MONEY = 1001;
  private String phone;
  private String uid;
  long lastUpdate = 0;
  /**
   * Fee value sent with the price request: computed from manualFee, or else read from the cached
   * checked fee, and blanked when forceRefresh is set.
   */
  private String serviceFee = "";
  private String cachedK;
  private String cachedJ;
  /**
   * Per-unit fee text from updateFeeInput; while it is non-empty and not locked, onAction turns it
   * into serviceFee.
   */
  private String manualFee;
  /**
   * When true, the next request is sent with an empty fee, and the response's default fee then
   * becomes selectedFee.
   */
  private boolean forceRefresh = false;
  private String checkedFee = "";
  private String defaultFee = "";
  private List<String> feeList;
  private String selectedFee = "";
  private OptionsPickerView subscription;
  private String auxiliaryWarning;
  private boolean moneyChanged = false;
  /**
   * Once true, updateFeeInput ignores new text and onAction skips the manual fee calculation; it
   * is set after a price mismatch or after a fee is chosen on the service-fee screen.
   */
  private boolean manualFeeLocked = false;
  private int pendingCount;
  private int pageIndex;
  private String serviceFeeAmount = "";
  private boolean useDefaultFee = true;

  @Override
  public void setData(Object object) {
    bindPrescriptions((Prescriptions) object);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The root view is built once and reused across view recreation, but it must be detached from
    // its old parent first, because Android refuses to add a view that already has a parent.
    if (rootView != null) {
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }
    } else {
      rootView = inflater.inflate(R.layout.fragment_storage_cream, container, false);
      ButterKnife.bind(this, rootView);
      initViews();
      // activity must be assigned before initListeners, which uses it to read typeId from
      // RecipeCache.
      activity = (CompleteInfoActivity) getActivity();
      initListeners();
    }
    // Runs on every onCreateView but is only undone in onDestroy. It registers only when not
    // already registered, because EventBus refuses to register the same subscriber twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    return rootView;
  }

  private void initViews() {
    serviceMoneyView = (ServiceMoney) rootView.findViewById(R.id.mService);
  }

  private void initListeners() {
    typeId = RecipeCache.getType4(activity);
    herbsPresenter = new PrescriptionPresenterImpl(this);
    prescriptionPresenter = new HistoryDataPresenter(this);
    mMedicineInfo.setOnClickEditListener(this);
    mMedicineInfo.setListener(this);
    mCreamWay.setListener(this);
    mReduction.setListener(this);
    mReduction.setOnClickSeverListener(this);
    serviceMoneyView.setOnClickSetUpListener(this);
    // Runs the same check chain as click and onSetUpClick: patient ready, then medicines, then
    // cream way, then doctor fee. The dialog opens only if all of them pass.
    mReduction.setOnCouponClickListener(() -> {

      CompleteInfoActivity activity = ((CompleteInfoActivity) getActivity());
      if (!activity.patientInfoFragment.isPatientReady())
        return;

      if (!mMedicineInfo.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight())) {
        return;
      }

      // The scroll offset is the patient section height plus the medicine section height, which is
      // where the cream-way section starts.
      if (!mCreamWay.validateInputs(activity.mScrollView, activity.patientInfoFragment.getRootHeight() +
          mMedicineInfo.getHeight())) {
        return;
      }

      if (mReduction.checkMoneyDoc())
        mReduction.showCouponDialog();
    });
    mMoney.setOnSubmitMoneyClickListener(this);
    mCreamWay.setListener(this);
    mCreamWay.setMyReduction(mReduction);
  }

  /**
   * Links the sibling widgets together and reloads their saved values, then recomputes the price
   * through onAction.
   */
  public void refreshData() {
    mAdvice.loadSavedData();
    mReduction.setMoney(mMoney);
    mMedicineInfo.setMyCreamMedicineWay(mCreamWay);
    mMedicineInfo.refresh();
    mReduction.refreshMoney();
    mCreamWay.setMyMedicineInfo(mMedicineInfo);
    mCreamWay.loadWayOptions();
    serviceMoneyView.refreshRemark();

    // 检查该类型改变时，所修改的服务费是否存在
    if (!TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
      selectedFee = RecipeCache.getServiceFeeChecked(activity);
    }

    onAction();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    isActive = false;
    EventBus.getDefault().unregister(this);
  }

  /**
   * A non-empty second argument clears the cached checked fee. The first argument becomes
   * manualFee unless the manual fee has been locked.
   */
  public void updateFeeInput(String text, String text2) {
    if (!TextUtils.isEmpty(text2))
      RecipeCache.setServiceFeeChecked(activity, "");
    if (manualFeeLocked) {
      return;
    }
    manualFee = text;
  }

  @Override
  public void onEditClick() {
    // Saves the form first, so the storage picker and the screen it leads to see the current
    // medicines and storage.
    saveStorageState();
    BottomDialogFragment.newInstance(getActivity().getSupportFragmentManager())
        .setHeight(ScreenUtils2.getScreenHeight() * 3 / 4)
        .setOnStorageSelectedListener(new BottomDialogFragment.OnStorageSelectedListener() {
          @Override
          public void onStorageSelected(ChooseStorage.Data.Storage_list storage) {
            MedicineStorageHelper.navigateToStorage(getActivity(), storage,
                mMedicineInfo.getTypeIds(), mMedicineInfo.getIsDeco(),
                mMedicineInfo.getStrogs_name(), mMedicineInfo.getStog_id());
          }
        })
        .show();
  }


  @Override
  public void onAddClick() {
    // A manual fee on record forces the next price request to drop it and fall back to the server
    // default.
    if (!TextUtils.isEmpty(manualFee)) {
      forceRefresh = true;
    }
    if (!FastClickGuard.isFastDoubleClick(R.id.tv_experience)) {
      saveStorageState();
      // The result under request code 1 is ignored, because onActivityResult handles only
      // REQUEST_SERVICE_MONEY.
      startActivityForResult(new Intent(activity, AddMedicineSuperActivity.class).
          putExtra(Keys.data, mMedicineInfo.getContent()).putExtra("storg", mMedicineInfo.getStog_id())
          .putExtra("type", mMedicineInfo.getTypeIds()).putExtra("isdeco", mMedicineInfo.getIsDeco()).
              putExtra("stroageName", mMedicineInfo.getStrogs_name()), 1);
      if (DialogPrescription.creamSelected)
        DialogPrescription.enabled = true;
    }

  }

  @Override
  public void onAction() {
    if (!StorageCreamFragment.isActive) {
      return;
    }
    // The checks run in order and the first failure hides the money area with its prompt. Only
    // when every check passes is the form saved and a price requested.
    if (mMedicineInfo.isContentEmpty()) {
      mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddMedicine));
    } else if ((mMedicineInfo.hasShortMedicine())) {
      mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseDelShortMedicine));
    } else if (mCreamWay.isWayUnselected()) {
      mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseCreamWay));
    } else if (mCreamWay.hasEmptyUnit()) {
      mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddAuxiliaryUnit));
    } else if (!mReduction.hasMoneyDoc()) {
      mMoney.setMoneyGone(App.getInstance().getString(R.string.pleaseAddMoneyDoc));
    } else {
      saveStorageState();
      mMoney.showMoneyLayout();

      // Chooses the customer identity: the cached phone if present, else a uid that parses to a
      // positive integer, else a fixed phone string. Exactly one of phone and uid is non-null
      // afterwards.
      if (!TextUtils.isEmpty(RecipeCache.getPhone(activity))) {
        phone = RecipeCache.getPhone(activity);
        uid = null;
      } else if (!TextUtils.isEmpty(RecipeCache.getUid(activity)) && Integer.parseInt(RecipeCache.getUid(activity)) > 0) {
        uid = RecipeCache.getUid(activity);
        phone = null;
      } else {
        phone = "99999999999";
        uid = null;
      }

      if (!TextUtils.isEmpty(manualFee)) {
        if (!manualFeeLocked) {
          RecipeCache.setServiceFeeChecked(activity, "");
          // With no recipe price yet, no fee can be computed, so no request is sent.
          if (TextUtils.isEmpty(mMedicineInfo.getMoneyRecipe())) {
            return;
          }
          String moneyRecipe = mMedicineInfo.getMoneyRecipe();
          String amount = RecipeCache.getAmount(activity);
          // serviceFee = manualFee × recipe price × amount. The amount is always "1" here, because
          // saveStorageState has just stored it. Example: "0.5", "200" and "1" give "100.0". A
          // value that fails to parse leaves serviceFee as it was.
          try {
            int amountValue = Integer.parseInt(amount);
            double recipePrice = Double.parseDouble(moneyRecipe);
            serviceFee = (Float.parseFloat(manualFee) * recipePrice * amountValue) + "";
            serviceFeeAmount = serviceFee;
            Log.e("服务费", "服务费是多少12344==Cresm：" + serviceFeeAmount);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      } else if (!TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity))) {
        serviceFee = RecipeCache.getServiceFeeChecked(activity);
      }

      if (forceRefresh) {
        serviceFee = "";
      }

      // Sends the saved form, read back from RecipeCache, with the cream_select operation, the
      // current coupon and serviceFee. The response is handled by one of the three callbacks
      // below.
      herbsPresenter.searchMedicines(phone, uid, RecipeCache.getContent(activity), "1", RecipeCache.getType4(activity), RecipeCache.getRegistrationFee(activity), RecipeCache.getIsDecoctionList(activity), RecipeCache.getOthers(activity), RecipeCache.getThisMoneyDoctor(activity), "", "", RecipeCache.getStorageId(activity),
          "cream_select", mReduction.getCouponId(), "0", null, serviceFee, "", "", "", new PrescriptionPresenterImpl.AlertListener() {
            @Override
            public void onAlertSuccess(HerbsAlert herbsAlert) {
              // The fee options are rebuilt from each response, so onSetUpClick hands over the
              // latest list.
              if (feeList == null) {
                feeList = new ArrayList<String>();
              }
              if (feeList.size() != 0) {
                feeList.clear();
              }
              if (herbsAlert.getData().getService_fee_data() != null) {
                checkedFee = herbsAlert.getData().getService_fee_data().getService_fee_checked();
                defaultFee = herbsAlert.getData().getService_fee_data().getService_fee_default() + "";
                // The server's checked fee becomes selectedFee only when no fee is cached, so a
                // fee the user picked earlier is kept.
                if (herbsAlert != null && herbsAlert.getData() != null && herbsAlert.getData().getService_fee_data() != null && herbsAlert.getData().getService_fee_data().getService_fee_checked() != null && TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity)))
                  selectedFee = herbsAlert.getData().getService_fee_data().getService_fee_checked();
                // When the request went out without a fee because of forceRefresh, the server
                // default wins and the flag is cleared.
                if (TextUtils.isEmpty(serviceFee) && forceRefresh) {
                  selectedFee = "" + herbsAlert.getData().getService_fee_data().getService_fee_default();
                  forceRefresh = false;
                }
                List<String> serviceFeeMoney = herbsAlert.getData().getService_fee_data().getService_fee_list();
                feeList.addAll(serviceFeeMoney);
              }

              if (herbsAlert != null && herbsAlert.getData() != null && herbsAlert.getData().getCream_info() != null) {
                // Only the success path updates the auxiliary-material warning; the warning path
                // below leaves it untouched.
                if (!TextUtils.isEmpty(herbsAlert.getData().getCream_info().getMsg_auxiliary_warn())) {
                  auxiliaryWarning = herbsAlert.getData().getCream_info().getMsg_auxiliary_warn();
                  Log.d("zhangsan", "辅料提示:************" + auxiliaryWarning);
                } else {
                  auxiliaryWarning = "";
                  Log.d("zhangsan", "辅料提示无");
                }
              }
              applyHerbsAlert(herbsAlert);
            }

            @Override
            public void onAlertWarning(HerbsAlert alert, String msg) {
              // Handles fees in the same way as onAlertSuccess, then applies the response.
              if (feeList == null) {
                feeList = new ArrayList<String>();
              }
              if (feeList.size() != 0) {
                feeList.clear();
              }
              if (alert.getData().getService_fee_data() != null) {
                checkedFee = alert.getData().getService_fee_data().getService_fee_checked();
                defaultFee = alert.getData().getService_fee_data().getService_fee_default() + "";
                if (alert != null && alert.getData() != null && alert.getData().getService_fee_data() != null && alert.getData().getService_fee_data().getService_fee_checked() != null && TextUtils.isEmpty(RecipeCache.getServiceFeeChecked(activity)))
                  selectedFee = alert.getData().getService_fee_data().getService_fee_checked();
                if (TextUtils.isEmpty(serviceFee) && forceRefresh) {
                  selectedFee = "" + alert.getData().getService_fee_data().getService_fee_default();
                  forceRefresh = false;
                }
                List<String> serviceFeeMoney = alert.getData().getService_fee_data().getService_fee_list();
                feeList.addAll(serviceFeeMoney);
              }
              applyHerbsAlert(alert);
            }


            @Override
            public void onAlertFailure(HerbsAlert alert, String msg) {
              try {
                ToastUtils.showToast(getActivity(), msg, 2000);
                // A failure with status -4 that still carries data is applied like a success,
                // after the message toast.
                if (alert.getStatus() == -4) {
                  if (alert.getData() != null) {
                    applyHerbsAlert(alert);
                  }
                }
                // An empty money value in the failure data hides the money area without a prompt.
                if (alert != null && alert.getData() != null
                    && TextUtils.isEmpty(alert.getData().getMoney())) {
                  mMoney.setMoneyGone("");
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          });
    }
  }


  /**
   * 显示金额与药方金额不一致时强制刷新服务费
   */
  private void applyHerbsAlert(HerbsAlert alert) {

    if (alert != null && alert.getData() != null && !TextUtils.isEmpty(alert.getData().getMoney_recipe())) {
      try {
        // Compares the displayed money, with ¥ removed, against money_recipe after both are
        // formatted the same way. For example, "¥120.00" against "118.5" differ, so the manual fee
        // is dropped and locked, the default fee is restored and a re-query is scheduled. An empty
        // display or "0.00" skips the check.
        if (!TextUtils.isEmpty(mMoney.getMoneys())) {
          if (!"0.00".equals(mMoney.getMoneys())) {
            float currentMoney = Float.parseFloat(mMoney.getMoneys().replace("¥", "")) * 1;
            float recipeMoney = Float.parseFloat(alert.getData().getMoney_recipe()) * 1;
            if (!TextHelper.formatYenText(String.valueOf(currentMoney)).equals(
                TextHelper.formatYenText(String.valueOf(recipeMoney)))) {
              forceRefresh = true;
              moneyChanged = true;
              manualFee = "";
              manualFeeLocked = true;
              useDefaultFee = true;
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      // The doctor coupon is applied before the money widget is bound from the same response.
      CouponDeductionHelper.applyDoctorCoupon(activity, alert, mReduction);
      mMoney.bindAlert(alert.getData(), String.valueOf(typeId));

      if (alert.getData().getCream_info() != null &&
          alert.getData().getCream_info().getAuxiliary_list() != null) {
        // The sugar, wine and other auxiliary lists are passed to the cream-way widget in that
        // order.
        List<Auxiliary> list1 = alert.getData().getCream_info().getAuxiliary_list().getSugar();
        List<Auxiliary> list2 = alert.getData().getCream_info().getAuxiliary_list().getWine();
        List<Auxiliary> list3 = alert.getData().getCream_info().getAuxiliary_list().getAuxiliary_other();
        mCreamWay.setAuxiliaryLists(list1, list2, list3);
        if (!TextUtils.isEmpty(alert.getData().getCream_info().getMsg_gelatin())) {
          mCreamWay.setTag1(alert.getData().getCream_info().getMsg_gelatin());
        } else {
          mCreamWay.hideTag1();//膏方构建隐藏最大胶容
        }
        mCreamWay.setTag2(alert.getData().getCream_info().getMsg_capacity());
      }

    } else {

      // A response without a recipe price hides the money area.
      mMoney.setMoneyGone("");

    }
    // The flag is cleared before onAction runs again, so the next response triggers another
    // re-query only if the amounts still differ.
    if (moneyChanged) {
      moneyChanged = false;
      onAction();
    }
  }

  /**
   * Passes the same checks as the coupon click, saves the form and opens the prescription preview
   * with the coupon and the displayed money.
   */
  @Override
  public void click() {
    CompleteInfoActivity activity = ((CompleteInfoActivity) getActivity());
    if (!activity.patientInfoFragment.isPatientReady())
      return;

    if (!mMedicineInfo.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight())) {
      return;
    }

    if (!mCreamWay.validateInputs(activity.mScrollView, activity.patientInfoFragment.getRootHeight() +
        mMedicineInfo.getHeight())) {
      return;
    }

    if (mReduction.checkMoneyDoc()) {
      saveStorageState();
      activity.previewPrescription(mReduction.getCouponId(), 30, 6, mMoney.getMoney());
    }
  }


  /**
   * Scrolls to the cream-way section, using the same offset the validation uses.
   */
  public void scrollToCreamWay() {
    CompleteInfoActivity activity = ((CompleteInfoActivity) getActivity());
    mCreamWay.scrollToPosition(activity.mScrollView, activity.patientInfoFragment.getRootHeight() +
        mMedicineInfo.getHeight());
  }


  /**
   * Writes the form to two places: the static lastDraft on CompleteInfoActivity and RecipeCache,
   * which the price request reads back. Type "3", type ids "31,32,33" and a count of "1" are fixed
   * for cream.
   */
  public void saveStorageState() {
    CompleteInfoActivity.lastDraft.setStorageName(mMedicineInfo.getStorageName());
    CompleteInfoActivity.lastDraft.setStorageId(mMedicineInfo.getStorageId());
    CompleteInfoActivity.lastDraft.setType("3");
    CompleteInfoActivity.lastDraft.setTypeIds("31,32,33");
    CompleteInfoActivity.lastDraft.setIsDecoction(mCreamWay.getIsDecoction());
    CompleteInfoActivity.lastDraft.setContent(mMedicineInfo.getContent());
    // The second setContent replaces the first, so lastDraft keeps the cream content.
    CompleteInfoActivity.lastDraft.setContent(mMedicineInfo.getCreamContent());
    CompleteInfoActivity.lastDraft.setCount("1");//数量
    CompleteInfoActivity.lastDraft.setTaboo(mAdvice.getTaboo());//病人禁忌
    CompleteInfoActivity.lastDraft.setAdvice(mAdvice.getAdvice());//医生嘱咐
    CompleteInfoActivity.lastDraft.setRemark(serviceMoneyView.getRemark());
    CompleteInfoActivity.lastDraft.setRegistrationFee(mReduction.getRegistration_fee());//挂号费
    CompleteInfoActivity.lastDraft.setMoneyDoctor(mReduction.getMoneyDoc());//专家费


    RecipeCache.setStorageName(activity, mMedicineInfo.getStorageName());
    RecipeCache.setStorageId(activity, mMedicineInfo.getStorageId());
    RecipeCache.setIsDecoctionStorageList(activity, "31,32,33");
    RecipeCache.setContent(activity, mMedicineInfo.getCreamContent());
    RecipeCache.setType(activity, "3");
    RecipeCache.setIsDecoctionList(activity, mCreamWay.getIsDecoction());
    RecipeCache.setAmount(activity, "1");
    RecipeCache.setOthers(activity, mAdvice.getAdvice());
    RecipeCache.setTaboo(activity, mAdvice.getTaboo());
    // Persists selectedFee, which refreshData, onAction and onSetUpClick later read back as the
    // checked fee.
    RecipeCache.setServiceFeeChecked(activity, selectedFee);
    RecipeCache.setUsageTime(activity, "");
    RecipeCache.setPillType(activity, "");
    RecipeCache.setServiceFeeIs(activity, useDefaultFee);
    RecipeCache.setServiceFeeEnd(activity, serviceFeeAmount);
    RecipeCache.setRemark(activity, serviceMoneyView.getRemark());
    RecipeCache.setRegistrationFee(getAttachedActivity(), mReduction.getRegistration_fee());
    RecipeCache.setThisMoneyDoctor(getActivity(), String.valueOf(mReduction.getMoneyDoc()));
  }

  @Override
  protected void loadData() {
  }

  @Override
  public void setData(TMHistoryData tmHistoryData) {
    ToastUtils.showShort(activity, tmHistoryData.getMsg());
  }

  public void bindPrescriptions(Prescriptions prescriptions) {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 2 is handled; any other result leaves the fee state unchanged.
    if (resultCode != 2) {
      return;
    }
    switch (requestCode) {
      case REQUEST_SERVICE_MONEY:
        String fee = data.getStringExtra(Keys.fee);
        // A non-empty feeNull extra marks the fee as the default one.
        if (!TextUtils.isEmpty(data.getStringExtra(Keys.feeNull))) {
          useDefaultFee = true;
        } else {
          useDefaultFee = false;
        }
        selectedFee = fee;
        serviceFeeAmount = selectedFee;
        // A new fee clears the coupon and locks out manual input. The form is saved before
        // onAction because, with manualFee empty, onAction reads the checked fee back from
        // RecipeCache.
        mReduction.clearCoupon();
        manualFee = "";
        manualFeeLocked = true;
        saveStorageState();
        onAction();
        break;
    }
  }

  @Override
  public void onSeverClick() {

  }

  /**
   * Opens the service-fee screen only after the usual checks pass. onAction runs first so phone
   * and uid are set from the cache.
   */
  @Override
  public void onSetUpClick() {
    CompleteInfoActivity activity = ((CompleteInfoActivity) getActivity());
    if (!activity.patientInfoFragment.isPatientReady())
      return;

    if (!mMedicineInfo.validateAndScroll(activity.mScrollView, activity.patientInfoFragment.getRootHeight())) {
      return;
    }

    if (!mCreamWay.validateInputs(activity.mScrollView, activity.patientInfoFragment.getRootHeight() +
        mMedicineInfo.getHeight())) {
      return;
    }

    if (mReduction.checkMoneyDoc()) {
      onAction();
      saveStorageState();
      SetServiceMoneyData data = new SetServiceMoneyData();
      data.setCheck(checkedFee);
      data.setDefult(defaultFee);
      data.setFee_list(feeList);
      // The fee is read from the cache after saveStorageState has stored selectedFee there; the
      // options come from the last price response.
      data.setFee(RecipeCache.getServiceFeeChecked(this.activity));
      data.setContent(RecipeCache.getContent(this.activity));
      data.setCount("1");
      data.setType_id(RecipeCache.getType4(this.activity));
      data.setIs_decoction_list(RecipeCache.getIsDecoctionList(this.activity));
      data.setRegistration_fee(RecipeCache.getRegistrationFee(this.activity));
      data.setCouponId(mReduction.getCouponId());
      data.setOthers(RecipeCache.getOthers(this.activity));
      data.setThisMoneyDoctor(RecipeCache.getThisMoneyDoctor(this.activity));
      data.setPillType("");
      data.setStorage_id(RecipeCache.getStorageId(this.activity));
      data.setPhone(phone);
      data.setUid(uid);
      data.setOperation("cream_select");
      data.setDoc_advice("");


      Intent intent = new Intent(this.activity, SetSrviceMoneyActivity.class);
      intent.putExtra(Keys.data, data);
      startActivityForResult(intent, REQUEST_SERVICE_MONEY);

    }
  }

  /**
   * A newly chosen storage drops the cached fee and forces a re-query, so the new storage's
   * default fee applies.
   */
  @Subscribe
  public void getEventBus(ChooseStorage.Data.Storage_list targetStorage) {
    forceRefresh = true;
    RecipeCache.setServiceFeeChecked(activity, "");
    onAction();
  }

}
