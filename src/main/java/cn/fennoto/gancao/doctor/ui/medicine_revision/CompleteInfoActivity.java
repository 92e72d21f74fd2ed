/*
 * Drives the prescription-writing screen: a patient-info fragment plus seven dosage-form
 * fragments, of which at most one is shown, chosen by a type-code string. onCreate reads intent
 * extras and looks up every fragment before anything else touches them, then registers for
 * EventBus. It then either loads the reopened type or restores draft state, and the latter can
 * offer a cached draft through DraftKeys. Nearly all form data lives in RecipeCache, which the
 * fragments write and this class reads. Submitting runs a chain: preview check, then cream
 * warnings, then excess or sign dialogs, then the fee dialog, then the final submit or a detail
 * preview. A successful submit sets a flag that makes onPause delete the saved draft.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.ListRecipelData;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.models.event.ImMessageEvent;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.nim.session.SessionHelper;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.PrescriptSwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.dialog.GelatinFragment;
import cn.fennoto.gancao.doctor.ui.medicine.OpenFangCompleteActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.DraftKeys;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.MedicinePreviewLauncher;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.MedicineStorageHelper;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.ExcessAndRestrictFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.ExcessFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.PatientInfoFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.SignFristDialogFragment;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.TMHistoryDataView;
import cn.fennoto.gancao.doctor.ui.widgets.DialogPrescription;
import cn.fennoto.gancao.doctor.usermodel.PatientInfo2;
import cn.fennoto.gancao.doctor.usermodel.PatientInfoDao;
import cn.fennoto.gancao.doctor.utils.CacheManager;
import cn.fennoto.gancao.doctor.utils.RxBus;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开具处方主页
 */

public class CompleteInfoActivity extends PrescriptSwipeBackActivity implements DataView, TMHistoryDataView {

    /**
     * Dosage type codes, compared with equals against the whole cached type string. A combined
     * value such as "0,1" matches only that exact text, so the single codes "0", "1", "31", "32"
     * and "33" are tested separately wherever these constants are used.
     */
    public static final String TYPE_DECOCTION = "0,1";
    public static final String TYPE_GRANULES = "3";
    public static final String TYPE_PILL = "2";
    public static final String TYPE_CREAM = "31,32,33";
    public static final String TYPE_CHINESE = "18";
    public static final String TYPE_BIG_PILL = "5";
    public static final String TYPE_POWDER = "4";

    /**
     * Overwritten with the newest screen in each onCreate and reachable statically from other
     * code.
     */
    public static CompleteInfoActivity instance;
    /**
     * A fresh record per onCreate; onPause stamps the user photo on it and stores it only when the
     * cached age, phone, sex and nickname are all non-empty.
     */
    public static PatientInfo2 lastDraft;
    /**
     * totalFee and payFee first come from previewPrescription's arguments, then are replaced by
     * the integers the fee dialog returns, and are sent as strings on submit or detail preview.
     */
    private int totalFee;
    private int payFee;
    /**
     * Set by previewPrescription and reused unchanged by submitPrescription and
     * launchPrescriptionDetail.
     */
    private String recipeNo;
    /**
     * Shown in the fee dialog with "元" appended.
     */
    private String priceText;
    /**
     * Auxiliary warning text from the cream info, reset to empty when the alert carries none,
     * shown in the confirm dialog.
     */
    private String warnMessage;
    private int count;
    private int flag;
    private StorageBigPillFrafment bigPillFragment;
    /**
     * Keys.visit extra; when non-empty it replaces fromSource during the non-draft branch of
     * restoreDraftState, before the draft check runs.
     */
    private String presetFrom;
    /**
     * Preview identity pair: exactly one of patientKey and recipeUid is non-empty after
     * previewPrescription picks phone, uid or the default phone.
     */
    private String patientKey;
    private String recipeUid;
    private String diagnosisText;
    private String uidExtra;
    private String userPhoto;
    private String prescriptionTag;
    private String storageCode;
    /**
     * Submit identity pair, chosen by the same phone-then-uid-then-default rule as
     * patientKey/recipeUid.
     */
    private String patientCode;
    private String recipeCode;
    private String isGrayList;
    private String advisory;
    private PatientInfoDao patientInfoDao;
    /**
     * Filled only by the sticky setDrats event; restoreDraftState reads its id type and decoction
     * type when the draft extra is empty.
     */
    private PatientInfo2 drafts;
    private String typeCode;
    private String idType;
    private String draft;
    private String patientPhone;
    private String patientName;
    /**
     * Sent on submit: empty when RecipeCache.getServiceFeeIs is true, otherwise the cached
     * getServiceFeeEnd value.
     */
    private String serviceFee = "";
    private boolean loaded = false;
    /**
     * The code treats a cached phone equal to this value like an empty phone and falls back to the
     * uid. It also uses it as the patient key when neither is available.
     */
    private String defaultPhone = "99999999999";

    /**
     * 强制胶性
     */
    private String gelatinFlag = "1"; //1-无需提示（已选择或无需选择） 0-提示

    /**
     * Written into recipeData's phone whenever the incoming recipe data has no phone of its own.
     */
    private String placeholderPhone = "99999999999";
    /**
     * "0" on the first submit; becomes "1" once the user confirms resubmitting an existing order,
     * and stays "1" for any later submit from this screen.
     */
    private String retryFlag = "0";
    /**
     * Intent value marking arrival from the draft list; setDrats forces it to "1" so
     * restoreDraftState takes its draft branch.
     */
    private String draftState = "";
    /**
     * Set only after a successful submit; the next onPause then deletes the stored draft whose key
     * is phone plus nickname.
     */
    private boolean submitted = false;
    /**
     * When an EventBus Boolean sets this false, the next onActivityResult skips the fragment
     * reload and switches it back to true, so exactly one result is ignored.
     */
    private boolean resultEnabled = true;

    public void onPrescriptionsLoaded(Prescriptions data) {
    }

    /**
     * The incoming object must be a Prescriptions, or the cast throws ClassCastException; the
     * handler it forwards to ignores the data.
     */
    @Override
    public void setData(Object data) {
        onPrescriptionsLoaded((Prescriptions) data);
    }
    @Override
    public void setData(TMHistoryData data) {
    }
    /**
     * Filled by the generated view binder during ButterKnife.bind in onCreate.
     */
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    /**
     * Static fragment from the layout, looked up by id in onCreate; the restore, load and save
     * paths all depend on it being non-null.
     */
    public PatientInfoFragment patientInfoFragment;

    public StorageChineseFragment chineseFragment;
    @Bind(R.id.phone)
    EditText etPhone;

    @Bind(R.id.et)
    EditText et;
    /**
     * The "from" extra; the value "wechat_commonfang" switches patient lookup to the separate
     * cache keys and treatment refresh mode.
     */
    public String fromSource;
    /**
     * Only the exact value "reopen" makes onCreate load the type given in the Keys.isDecoction
     * extra.
     */
    public String reopenFlag;
    public StoragePowderFragment powderFragment;
    private StorageSliceFragment sliceFragment; // 饮片
    private StorageGranulesFragment granulesFragment; // 颗粒
    private StoragePillFragment pillFragment; // 丸料
    private StorageCreamFragment creamFragment; // 膏方
    private String reopenType;
    private Context context;
    private PrescriptionPresenter prescriptionPresenter;
    private PrescriptionPresenter2 historyPresenter;
    private ListRecipelData recipeData;
    private PatientInfo2 draftInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);

        // Binding must come right after setContentView, because the fragment setup below uses
        // mScrollView and the focus helpers use etPhone.
        ButterKnife.bind(this);

        App.getInstance().addActivity(this);
        context = CompleteInfoActivity.this;

        patientInfoDao = App.getDaoSession().getPatientInfoDao();

        // The toolbar back icon reports an event through sendCodeAndAttrs, then runs the same
        // onBackPressed path, which also saves the visible fragment.
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "开建议方", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.getInstance().sendCodeAndAttrs("024", "");
                onBackPressed();
            }
        });

        // Both statics are reset on every creation, so a previous instance's draft record is not
        // reused.
        instance = this;
        lastDraft = new PatientInfo2();

        fromSource = getIntent().getStringExtra("from");//微信端常用方
        diagnosisText = getIntent().getStringExtra(Keys.feeRate);
        advisory = getIntent().getStringExtra(Keys.advisory);
        typeCode = getIntent().getStringExtra(Keys.isDecocList);
        idType = getIntent().getStringExtra(Keys.idType);
        draft = getIntent().getStringExtra(Keys.drafts);
        uidExtra = getIntent().getStringExtra(Keys.patientUid);
        fromDraft = getIntent().getStringExtra("from_dratf");
        userPhoto = getIntent().getStringExtra(Keys.userPhoto);
        storageCode = getIntent().getStringExtra(Keys.fuFang);
        prescriptionTag = getIntent().getStringExtra(Keys.userNickname);
        reopenFlag = getIntent().getStringExtra("is_reopen");
        draftState = getIntent().getStringExtra(Keys.draft);//从草稿来
        recipeData = (ListRecipelData) getIntent().getSerializableExtra(Keys.DATA);
        draftInfo = (PatientInfo2) getIntent().getSerializableExtra(Keys.dataDraft);

        presetFrom = getIntent().getStringExtra(Keys.visit);

        // Fragments are declared in the layout, so they already exist after setContentView; every
        // call below assumes these lookups returned non-null.
        patientInfoFragment = (PatientInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_patientInfo);

        // A non-empty from_dratf extra is handed to the patient fragment as its treatment code
        // before any data is loaded.
        if (!TextUtils.isEmpty(fromDraft)) {
            patientInfoFragment.setTreatmentCode(fromDraft);
        }

        if (!TextUtils.isEmpty(fromSource) && fromSource.equals("wechat_commonfang")) {
            patientInfoFragment.setPatientId("wechat_commonfang");
        }
        patientInfoFragment.setScrollView(mScrollView);

        sliceFragment = (StorageSliceFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_slice);
        granulesFragment = (StorageGranulesFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_granules);
        pillFragment = (StoragePillFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_pill);
        creamFragment = (StorageCreamFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_cream);
        chineseFragment = (StorageChineseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_chinese);
        bigPillFragment = (StorageBigPillFrafment) getSupportFragmentManager().findFragmentById(R.id.fragment_bigPill);
        powderFragment = (StoragePowderFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_powder);

        // Registered after the fragment lookups, because a sticky PatientInfo2 event is delivered
        // right at registration and setDrats needs the fragment fields.
        EventBus.getDefault().register(this);

        // For the "wechat_commonfang" source, patient details are filled from the uid, nickname
        // and photo extras unless the uid is empty or exactly "-2".
        if (!TextUtils.isEmpty(fromSource) && fromSource.equals("wechat_commonfang")) {
            //常用方来源（公众号）
            if (!TextUtils.isEmpty(uidExtra) && (!"-2".equals(uidExtra))) {
                Log.e("缓存", "sdasddad++++");
                patientInfoFragment.fillPatientInfo(uidExtra, prescriptionTag, userPhoto);
            }
        }

        // With DialogPrescription.creamSelected false, any non-empty reopen type is loaded. With
        // it true, only cream codes load. For example, creamSelected true and type "3" falls
        // through to restoreDraftState.
        if (!TextUtils.isEmpty(reopenFlag) && "reopen".equals(reopenFlag)) {
            reopenType = getIntent().getStringExtra(Keys.isDecoction);
            if ((!TextUtils.isEmpty(reopenType) && !DialogPrescription.creamSelected)
                    || (DialogPrescription.creamSelected && ("31".equals(reopenType) || "32".equals(reopenType)
                    || "33".equals(reopenType) || "31,32,33".equals(reopenType)))) {
                Log.e("huancun", "nihao998989");
                loadFragmentForType(reopenType, true);
            } else {
                Log.e("huancun", "nihao11998989");
                restoreDraftState();
            }
        } else {
            Log.e("huancun", "nihao222998989");
            //恢复缓存的Fragment
            restoreDraftState();
        }


        // Presenters are created after the restore step; draft callbacks and dialogs that use them
        // fire later, from user actions.
        prescriptionPresenter = new PrescriptionPresenterImpl(this);
        historyPresenter = new HistoryDataPresenter(this);
        mScrollView.smoothScrollTo(0, 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("开始了", "开始了onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("开始了", "开始了onStart");
    }

    /**
     * Saving the patient selection first lets the RecipeCache checks below see the latest patient
     * fields.
     */
    @Override
    protected void onPause() {
        super.onPause();

        //     缓存开发票数据
        patientInfoFragment.saveSelection();

        lastDraft.setUserPhoto(userPhoto);

        Log.e("开始了","开始了1111"+RecipeCache.getAge(context)+"分割线——"+RecipeCache.getPhone(context)+"---------"+RecipeCache.getSex(context));

        // The draft row is written with the current epoch milliseconds as its save time;
        // insertOrReplace overwrites an existing row with the same key.
        if (!TextUtils.isEmpty(RecipeCache.getAge(context)) && !TextUtils.isEmpty(RecipeCache.getPhone(context)) && !TextUtils.isEmpty(RecipeCache.getSex(context)) && !TextUtils.isEmpty(RecipeCache.getNickname(context))) {
                lastDraft.setSaveTime("" + System.currentTimeMillis());
                patientInfoDao.insertOrReplace(lastDraft);
        }


        Log.e("开始了", "开始了onPause");
        // After a successful submit, the row whose PatientName column equals phone followed by
        // nickname is looked up and removed by id. With no match, nothing is deleted.
        if (submitted) {//开方后删除缓存
            PatientInfoDao patientInfoDao1 = App.getDaoSession().getPatientInfoDao();
            PatientInfo2 tmHistoryData1 = patientInfoDao1.queryBuilder().where(
                    PatientInfoDao.Properties.PatientName.eq(RecipeCache.getPhone(context)+RecipeCache.getNickname(context))).build().unique();
            if (null != tmHistoryData1) {
                patientInfoDao1.deleteByKey(tmHistoryData1.getId());
                Log.e("778899", "id=" + tmHistoryData1.getId());
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("开始了", "开始了onStop");

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("开始了", "开始了onResume");

    }

    /**
     * 恢复缓存数据
     */
    //恢复草稿的状态
    private void restoreDraftState() {
        Log.e("缓存", "fragmnetBUG");
        // Uses plain commit, unlike the show paths, which use commitAllowingStateLoss.
        getSupportFragmentManager().beginTransaction()
                .hide(sliceFragment)
                .hide(granulesFragment)
                .hide(pillFragment)
                .hide(creamFragment)
                .hide(chineseFragment)
                .hide(bigPillFragment)
                .hide(powderFragment)
                .commit();

        powderFragment.updateFee(diagnosisText, storageCode);
        sliceFragment.setRate(diagnosisText, storageCode);
        granulesFragment.onFeeChanged(diagnosisText, storageCode);
        pillFragment.setServiceFee(diagnosisText, storageCode);
        chineseFragment.onCouponChanged(diagnosisText, storageCode);
        creamFragment.updateFeeInput(diagnosisText, storageCode);
        bigPillFragment.onServiceFeeChanged(diagnosisText, storageCode);
        //从其他页面（草稿，完善信息）跳转而来
        if (!TextUtils.isEmpty(fromDraft)) {
            if (!TextUtils.isEmpty(draftState)) {
                Log.e("huancun", "huanc1=" + typeCode + "type=" + idType);
                //从草稿箱那边来，加载草稿相关数据
                if (!TextUtils.isEmpty(draft)) {
                    RecipeCache.applySuffix(MedicineStorageHelper.resolveStorageCode(idType, typeCode));
                    loadFragmentForType(typeCode, true);
                    focusPhoneAndScrollTop();
                } else {
                    RecipeCache.applySuffix(MedicineStorageHelper.resolveStorageCode(drafts.getIdType(), drafts.getDecoctionType()));
                    loadFragmentForType(drafts.getDecoctionType(), true);
                    focusPhoneAndScrollTop();
                }
            }
        } else {
            //不是从草稿来了
            if (this.recipeData != null) {
                Log.e("缓存", "缓存=11111");
                if (!TextUtils.isEmpty(this.recipeData.getPhone())) {
                    Log.e("缓存", "缓存=2222");
                    patientInfoFragment.setRecipeData(this.recipeData);
                    //缓存修改信息
                    patientPhone = this.recipeData.getPhone();
                    patientName = this.recipeData.getRealname();
                } else {
                    Log.e("缓存", "缓存=333333");
                    if (!TextUtils.isEmpty(CacheManager.get(this).getAsString(DraftKeys.FILE_WECHAT_KEY))) {
                        Log.e("缓存", "缓存=444444");
                        // patientName has not been set yet on the first pass, so for non-null real
                        // names this comparison is true and the default phone is applied.
                        if (!this.recipeData.getRealname().equals(patientName)) {
                            Log.e("缓存", "缓存=444444+55555");
                            this.recipeData.setPhone(placeholderPhone);
                            patientInfoFragment.setRecipeData(this.recipeData);
                            //缓存修改信息
                            patientPhone = this.recipeData.getPhone();
                            patientName = this.recipeData.getRealname();
                        }
                        // These cache values override the phone and name set just above, and
                        // checkHaveCache receives them.
                        patientPhone = CacheManager.get(this).getAsString(DraftKeys.WECHAT_PHONE_KEY);
                        patientName = CacheManager.get(this).getAsString(DraftKeys.WECHAT_NICKNAME_KEY);

                    } else {
                        Log.e("缓存", "缓存=55555555");
                        this.recipeData.setPhone(placeholderPhone);
                        patientInfoFragment.setRecipeData(this.recipeData);
                        //缓存修改信息
                        patientPhone = this.recipeData.getPhone();
                        patientName = this.recipeData.getRealname();
                    }
                }

            } else {
                // Without recipe data, the source picks which cache key set supplies phone and
                // name. If that cache file key is empty, both stay as they were, possibly null.
                Log.e("缓存", "缓存=6666666666");
                //常用方来源,缓存用name2phone
                if (!TextUtils.isEmpty(fromSource) && fromSource.equals("wechat_commonfang")) {
                    Log.e("缓存", "缓存=777777777");
                    if (!TextUtils.isEmpty(CacheManager.get(this).getAsString(DraftKeys.FILE_WECHAT_KEY))) {//修改患者信息缓存
                        patientPhone = CacheManager.get(this).getAsString(DraftKeys.WECHAT_PHONE_KEY);
                        patientName = CacheManager.get(this).getAsString(DraftKeys.WECHAT_NICKNAME_KEY);
                    }
                } else {
                    Log.e("缓存", "缓存=88888888888");
                    if (!TextUtils.isEmpty(CacheManager.get(this).getAsString(DraftKeys.FILE_NAME_KEY))) {
                        patientPhone = CacheManager.get(this).getAsString(DraftKeys.PHONE_KEY);
                        patientName = CacheManager.get(this).getAsString(DraftKeys.NICKNAME_KEY);
                    }
                }
            }

            if (!TextUtils.isEmpty(presetFrom)) {
                fromSource = presetFrom;
            }
            // The draft owner comes from the "state" extra, the same one that later routes a
            // successful submit back to chat.
            DraftKeys.getInstance().setDraftOwner(getIntent().getStringExtra("state"));

            // Set true here and false whenever a dosage fragment is loaded or shown, so the flag
            // is true only until a type has been chosen.
            DraftKeys.getInstance().setDialogAllowed(true);

            DraftKeys.getInstance().setListener(new DraftKeys.DraftListener() {
                // Using the cached draft reads the type from RecipeCache, applies its storage
                // code, then loads that fragment with a treatment refresh.
                @Override
                public void onUseDraft() {
                    String type = RecipeCache.getIsDecoctionList(CompleteInfoActivity.this.context);
                    RecipeCache.applySuffix(MedicineStorageHelper.resolveStorageCode(RecipeCache.getType4(CompleteInfoActivity.this.context), type));
                    Log.e("huancun", "nihao12321331" + type);
                    loadFragmentForType(type, true);
                    focusPhoneAndScrollTop();
                }

                @Override
                public void onIgnoreDraft() {
                    if (recipeData != null && !TextUtils.isEmpty(advisory)) {
                        recipeData.setPhone(placeholderPhone);
                        patientInfoFragment.setRecipeData(recipeData);
                        //缓存修改信息
                        patientPhone = recipeData.getPhone();
                        patientName = recipeData.getRealname();
                    }
                    RecipeCache.clearAll(context);
                }
            }).checkHaveCache(this, patientPhone, patientName, this.fromSource);

            //从小处方进入并且手机号空
            if (recipeData != null && TextUtils.isEmpty(recipeData.getPhone()) && !TextUtils.isEmpty(advisory)) {
                recipeData.setPhone(placeholderPhone);
                patientInfoFragment.setRecipeData(recipeData);
            }
        }
    }

    /**
     * Focusing then clearing places the cursor at the end of the phone text without leaving the
     * field focused. The scroll is posted 200 ms later because the fragment transaction committed
     * just before is applied asynchronously.
     */
    public void focusPhoneAndScrollTop() {
        etPhone.requestFocus();
        etPhone.setSelection(etPhone.getText().length());
        etPhone.clearFocus();
        mScrollView.postDelayed(() -> mScrollView.smoothScrollTo(0, 0), 200);
    }

    /**
     * Scrolls to a y offset equal to the patient fragment's root height, which places the view
     * just past the patient section.
     */
    public void scrollToPatientInfo() {
        mScrollView.postDelayed(() -> mScrollView.scrollTo(0, patientInfoFragment.getRootHeight()), 200);
    }

    /**
     * Unlike loadFragmentForType, this only toggles visibility; it neither pushes fees nor
     * refreshes data. For an unknown code, for example "6", the built transaction is never
     * committed, so no fragment's visibility changes.
     */
    public void showFragmentForType(String typeCode) {
        DraftKeys.getInstance().setDialogAllowed(false);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .hide(sliceFragment)
                .hide(granulesFragment)
                .hide(pillFragment)
                .hide(creamFragment)
                .hide(chineseFragment)
                .hide(bigPillFragment)
                .hide(powderFragment);

        // "0", "1" and "0,1" all select the slice fragment.
        if ("0".equals(typeCode) || "1".equals(typeCode) || TYPE_DECOCTION.equals(typeCode)) { //汤剂
            transaction.show(sliceFragment)
                    .commitAllowingStateLoss();

        } else if (TYPE_GRANULES.equals(typeCode)) { //颗粒
            transaction.show(granulesFragment)
                    .commitAllowingStateLoss();

        } else if (TYPE_PILL.equals(typeCode)) { //丸药
            transaction.show(pillFragment)
                    .commitAllowingStateLoss();

        } else if ("31".equals(typeCode) || "32".equals(typeCode)
                || "33".equals(typeCode) || TYPE_CREAM.equals(typeCode)) { //膏方
            transaction.show(creamFragment)
                    .commitAllowingStateLoss();

        } else if (TYPE_CHINESE.equals(typeCode)) { //中药
            transaction.show(chineseFragment)
                    .commitAllowingStateLoss();

        } else if (TYPE_BIG_PILL.equals(typeCode)) { //蜜丸
            transaction.show(bigPillFragment)
                    .commitAllowingStateLoss();

        } else if (TYPE_POWDER.equals(typeCode)) { //散剂
            transaction.show(powderFragment)
                    .commitAllowingStateLoss();

        }
    }

    //开启草稿：状态二
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setDrats(PatientInfo2 drafts) {
        this.drafts = drafts;
        Log.e("缓存", "更新缓存" + drafts.getName());
        RecipeCache.applySuffix(MedicineStorageHelper.resolveStorageCode(drafts.getIdType(), drafts.getDecoctionType()));
        RecipeCache.fillFromOrder(this, drafts);
        draftState = "1";
        restoreDraftState();
    }

    //加载开方类型
    public void loadFragmentForType(String typeCode, boolean isLoad) {
        Log.e("huancun", "nihao" + typeCode);
        DraftKeys.getInstance().setDialogAllowed(false);

        getSupportFragmentManager().beginTransaction().addToBackStack(null);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .hide(sliceFragment)
                .hide(granulesFragment)
                .hide(pillFragment)
                .hide(creamFragment)
                .hide(chineseFragment)
                .hide(bigPillFragment)
                .hide(powderFragment);
        powderFragment.updateFee(diagnosisText, storageCode);
        sliceFragment.setRate(diagnosisText, storageCode);
        granulesFragment.onFeeChanged(diagnosisText, storageCode);
        pillFragment.setServiceFee(diagnosisText, storageCode);
        chineseFragment.onCouponChanged(diagnosisText, storageCode);
        creamFragment.updateFeeInput(diagnosisText, storageCode);
        bigPillFragment.onServiceFeeChanged(diagnosisText, storageCode);

        if (!TextUtils.isEmpty(typeCode)) {
            Log.e("huancun", "nihao111" + typeCode);
            patientInfoFragment.hideStorage();
        }
        // The treatment refresh mode depends only on whether the source is "wechat_commonfang";
        // every other source passes an empty string.
        if (isLoad) {
            if (!TextUtils.isEmpty(fromSource) && fromSource.equals("wechat_commonfang")) {
                patientInfoFragment.refreshTreatmentInfo("wechat_commonfang");
            } else {
                Log.e("huancun", "nihao111asdasdsa_____sd1123121");
                patientInfoFragment.refreshTreatmentInfo("");
            }
        }
        // Each branch refreshes the fragment's data before committing its show, so the fragment
        // appears with the current cache contents.
        if ("0".equals(typeCode) || "1".equals(typeCode) || TYPE_DECOCTION.equals(typeCode)) { //汤剂
            Log.e("huancun", "nihao111asdasdsasd1123121");
            sliceFragment.refreshPreview();
            transaction.show(sliceFragment)
                    .commitAllowingStateLoss();
        } else if (TYPE_GRANULES.equals(typeCode)) { //颗粒
            granulesFragment.initViews();
            transaction.show(granulesFragment)
                    .commitAllowingStateLoss();
        } else if (TYPE_PILL.equals(typeCode)) { //丸药
            pillFragment.refreshAll();
            transaction.show(pillFragment)
                    .commitAllowingStateLoss();
        } else if ("31".equals(typeCode) || "32".equals(typeCode)
                || "33".equals(typeCode) || TYPE_CREAM.equals(typeCode)) { //膏方
            // With no cached cream content, rows left in the cream usage container are removed
            // before refresh; either view lookup may return null, and then nothing is removed.
            if (TextUtils.isEmpty(RecipeCache.getContent(context))) {
                MyCreamTakeMedicineWay mCreamWay = (MyCreamTakeMedicineWay) findViewById(R.id.mCreamWay);
                if (mCreamWay != null) {
                    LinearLayout llContainer = (LinearLayout) mCreamWay.findViewById(R.id.llContainer);
                    if (llContainer != null) {
                        llContainer.removeAllViews();
                    }
                }
            }
            creamFragment.refreshData();
            transaction.show(creamFragment)
                    .commitAllowingStateLoss();

        } else if (TYPE_CHINESE.equals(typeCode)) { //中药
            chineseFragment.loadData2();
            transaction.show(chineseFragment)
                    .commitAllowingStateLoss();

        } else if (TYPE_BIG_PILL.equals(typeCode)) { //蜜丸
            bigPillFragment.refresh();
            transaction.show(bigPillFragment)
                    .commitAllowingStateLoss();

        } else if (TYPE_POWDER.equals(typeCode)) { //散剂
            powderFragment.refresh();
            transaction.show(powderFragment)
                    .commitAllowingStateLoss();

        }
    }

    private String currentTypeCode;
    private String fromDraft;

    /**
     * Fragment("饮片","颗粒","丸剂","膏方","中药","蜜丸")的回调接口，请专门用于回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        currentTypeCode = RecipeCache.getIsDecoctionList(this);
        if (resultEnabled) {
            Log.e("huancun", "nihao*55454646===" + currentTypeCode);
            loadFragmentForType(currentTypeCode, false);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                }
            }, 500);
        } else {
            resultEnabled = true;
        }

    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first; the visible fragment's data is saved afterwards.
        super.onBackPressed();

        hideCurrentFragment();
    }

    //保存当前显示的Fragment数据
    @Override
    public void hideCurrentFragment() {
        patientInfoFragment.saveSelection();

        if (!sliceFragment.isHidden()) {
            sliceFragment.saveFormData();
            RecipeCache.setIsDecoctionList(context, sliceFragment.mTakeWay.getIsDecList());
        } else if (!granulesFragment.isHidden()) {
            granulesFragment.saveToCompleteInfo();
        } else if (!pillFragment.isHidden()) {
            pillFragment.saveToCompleteInfo();
        } else if (!creamFragment.isHidden()) {
            creamFragment.saveStorageState();
        } else if (!chineseFragment.isHidden()) {
            chineseFragment.saveToCompleteInfo();
        } else if (!bigPillFragment.isHidden()) {
            bigPillFragment.saveToPreferences();
        } else if (!powderFragment.isHidden()) {
            powderFragment.saveFormData();
        }
    }

    /**
     * 处方预览
     */
    public void previewPrescription(final String recipeNo, int totalFee, int payFee, String priceText) {

        this.recipeNo = recipeNo;
        this.totalFee = totalFee;
        this.payFee = payFee;
        this.priceText = priceText;


        String ids; // json格式list集合
        String services;//选择的服务
        String use_amount;//煎(冲)服量

        String status_money;
        String usage;//用法


        // When the cached type4 is "18", the chinese medicine list is sent and the pill type is
        // cleared.
        if (TYPE_CHINESE.equals(RecipeCache.getType4(context))) {
            ids = RecipeCache.getContentChinese(context);
            RecipeCache.setPillType(context, "");
        } else {
            ids = RecipeCache.getContent(context);
        }

        hideCurrentFragment();

        // A cached real phone wins; otherwise a positive uid is used, and otherwise the default
        // phone. uidExtra must parse as an int when no phone is cached. Example: empty phone and
        // uid "15" give recipeUid "15" with an empty patientKey.
        if (!TextUtils.isEmpty(RecipeCache.getPhone(CompleteInfoActivity.this)) && !defaultPhone.equals(RecipeCache.getPhone(CompleteInfoActivity.this))) {
            patientKey = RecipeCache.getPhone(CompleteInfoActivity.this);
            recipeUid = "";
        } else if (!TextUtils.isEmpty(uidExtra) && Integer.parseInt(uidExtra) > 0) {
            recipeUid = uidExtra;
            patientKey = "";
        } else {
            patientKey = defaultPhone;
            recipeUid = "";
        }

        // Usage, usage type and amount are sent only for powder ("4"). The pack amount applies
        // only to the O_TEA, E_SACHET and E_FEET pill types; every other type sends all three as
        // empty.
        if ("4".equals(RecipeCache.getIsDecoctionList(context))) {

            usage = RecipeCache.getUsageMode(context); //用法

            status_money = RecipeCache.getUsageType(context);

            if ("O_TEA".equals(RecipeCache.getPillType(context))) {
                Log.e("服务费111333", "服务费是多少最终版1=" + RecipeCache.getAdvicePowder(CompleteInfoActivity.this) + "==pack");

                use_amount = RecipeCache.getPack(CompleteInfoActivity.this);

            } else if ("E_SACHET".equals(RecipeCache.getPillType(context))) {
                use_amount = RecipeCache.getPack(CompleteInfoActivity.this);
                Log.e("服务费111333", "服务费是多少最终版2=" + RecipeCache.getAdvicePowder(CompleteInfoActivity.this) + "==pack" + use_amount);

            } else if ("E_FEET".equals(RecipeCache.getPillType(context))) {
                Log.e("服务费111333", "服务费是多少最终版3=" + RecipeCache.getAdvicePowder(CompleteInfoActivity.this) + "==pack");

                use_amount = RecipeCache.getPack(CompleteInfoActivity.this);
            } else {
                Log.e("服务费111333", "服务费是多少最终版4=" + RecipeCache.getAdvicePowder(CompleteInfoActivity.this) + "==pack");

                use_amount = "";
            }
        } else {
            usage = "";
            use_amount = "";
            status_money = "";
        }

        Log.e("25697", "服务费是多少最终版000=" + RecipeCache.getIsDecoctionList(CompleteInfoActivity.this));
        // Each dosage type reads its own cached service field; cream, chinese and unknown types
        // send no services.
        if ("0,1".equals(RecipeCache.getIsDecoctionList(context)) || "1".equals(RecipeCache.getIsDecoctionList(context)) || "0".equals(RecipeCache.getIsDecoctionList(context))) { //汤剂
            services = RecipeCache.getAdvice(context);
            Log.e("25697", "服务费是多少最终版11=" + services);

        } else if ("2".equals(RecipeCache.getIsDecoctionList(context))) { //丸药
            services = RecipeCache.getAdvicePill(context);
            Log.e("25697", "服务费是多少最终版22=" + services);

        } else if ("3".equals(RecipeCache.getIsDecoctionList(context))) { //颗粒
            services = RecipeCache.getAdviceGranule(context);
            Log.e("25697", "服务费是多少最终版33=" + services);

        } else if ("31,32,33".equals(RecipeCache.getIsDecoctionList(context)) || "31".equals(RecipeCache.getIsDecoctionList(context)) ||
                "32".equals(RecipeCache.getIsDecoctionList(context)) || "33".equals(RecipeCache.getIsDecoctionList(context))) { //膏方
            services = "";
            Log.e("25697", "服务费是多少最终版44=" + services);

        } else if ("18".equals(RecipeCache.getIsDecoctionList(context))) { //中药
            services = "";
            Log.e("25697", "服务费是多少最终版55=" + services);

        } else if ("5".equals(RecipeCache.getIsDecoctionList(context))) { //蜜丸
            services = RecipeCache.getAdviceMi(context);
            Log.e("25697", "服务费是多少最终版66=" + services);

        } else if ("4".equals(RecipeCache.getIsDecoctionList(context))) { //散剂
            services = RecipeCache.getAdvicePowder(context);
            Log.e("25697", "服务费是多少最终版77=" + services);

        } else {
            services = "";
        }

        prescriptionPresenter.searchMedicines(patientKey, recipeUid, ids, RecipeCache.getAmount(context),
                RecipeCache.getType4(context),
                RecipeCache.getRegistrationFee(context),
                RecipeCache.getIsDecoctionList(context),
                RecipeCache.getOthers(context),
                RecipeCache.getThisMoneyDoctor(context),
                RecipeCache.getPillType(context),
                services,
                RecipeCache.getStorageId(context),
                "preview", recipeNo, "0", gelatinFlag, RecipeCache.getServiceFeeChecked(context), use_amount, usage, status_money,
                new PrescriptionPresenterImpl.AlertListener() {
                    @Override
                    public void onAlertSuccess(HerbsAlert alert) {
                        // A cream dialog, when shown, continues the chain from its own buttons, so
                        // the caller stops here to avoid opening the excess dialogs twice.
                        if (showCreamWarnings(alert)) return;

                        showExcessDialogs(alert);
                    }

                    @Override
                    public void onAlertWarning(HerbsAlert alert, String msg) {
                        // A warning without data ends the chain silently.
                        if (alert.getData() == null) {
                            return;
                        }
                        if (showCreamWarnings(alert)) return;

                        showExcessDialogs(alert);
                    }

                    @Override
                    public void onAlertFailure(HerbsAlert alert, String msg) {
                        // On failure the message is toasted for 2000 ms and the view scrolls to
                        // the patient section; any exception inside is caught and printed.
                        try {
                            ToastUtils.showToast(context, msg, 2000);

                            mScrollView.scrollTo(0, patientInfoFragment.getRootHeight());

                            if (showCreamWarnings(alert)) return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * Returns true only if it opened a dialog, which then carries the chain forward. It acts only
     * when cached type4 is "3" and the alert has cream info. An auxiliary notify of "1" opens a
     * confirm dialog. Confirming shows the gelatin dialog when there is a gelatin message, or else
     * sets gelatinFlag to "0" and goes on to the excess checks. Cancelling scrolls to the cream
     * usage area.
     */
    public boolean showCreamWarnings(HerbsAlert alert) {
        //膏方提示信息
        boolean flag = false;
        String msg_drychip_gelatin = "";
        if ("3".equals(RecipeCache.getType4(context))) {
            if (alert != null && alert.getData() != null && alert.getData().getCream_info() != null) {

                if (!TextUtils.isEmpty(alert.getData().getCream_info().getMsg_auxiliary_warn())) {
                    warnMessage = alert.getData().getCream_info().getMsg_auxiliary_warn();
                } else {
                    warnMessage = "";
                }

                String auxiliary_notify = alert.getData().getCream_info().getAuxiliary_notify();
                if (!TextUtils.isEmpty(auxiliary_notify) && "1".equals(auxiliary_notify)) {
                    ConfirmDialog.show(context, warnMessage, "返回添加", "继续下一步", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            creamFragment.scrollToCreamWay();

                        }

                        @Override
                        public void onConfirm() {
                            if (!TextUtils.isEmpty(alert.getData().getCream_info().getMsg_drychip_gelatin())) {
                                GelatinFragment.newInstance(getSupportFragmentManager())
                                        .setExcessText(alert.getData().getCream_info().getMsg_drychip_gelatin())
                                        .setListener(new GelatinFragment.ActionListener() {
                                            @Override
                                            public void onSubmit() {
                                                gelatinFlag = "0";
                                                showExcessDialogs(alert);
                                            }

                                            @Override
                                            public void onEdit() {
                                                // The edit path opens the medicine editor with
                                                // request code 1; its result reloads the current
                                                // fragment in onActivityResult.
                                                startActivityForResult(new Intent(context, AddMedicineSuperActivity.class), 1);
                                            }
                                        }).show();
                            } else {
                                gelatinFlag = "0";
                                showExcessDialogs(alert);
                            }
                        }
                    });

                    flag = true;
                }
                // Skipped when the notify dialog was just queued; its confirm path shows the
                // gelatin dialog itself.
                if (!flag && gelatinFlag.equals("0")) {
                    msg_drychip_gelatin = alert.getData().getCream_info().getMsg_drychip_gelatin();

                    if (!TextUtils.isEmpty(alert.getData().getCream_info().getMsg_drychip_gelatin())) {
                        GelatinFragment.newInstance(getSupportFragmentManager())
                                .setExcessText(msg_drychip_gelatin)
                                .setListener(new GelatinFragment.ActionListener() {
                                    @Override
                                    public void onSubmit() {
                                        showExcessDialogs(alert);
                                    }

                                    @Override
                                    public void onEdit() {
                                        startActivityForResult(new Intent(context, AddMedicineSuperActivity.class), 1);
                                    }
                                }).show();
                        flag = true;
                    }
                }
            }

        }
        return flag;
    }

    /**
     * 存在超剂量或者限用药  显示对应的提示
     */
    public void showExcessDialogs(HerbsAlert alert) {
        ArrayList<Prescription> medicine_excess = alert.getData().getMedicine_excess();  // 超剂量药品
        ArrayList<Prescription> medicine_difficult_powder = alert.getData().getMedicine_difficult_powder();  // 难碎性药品
        String difficut_powder_warn = alert.getData().getDifficut_powder_warn();
        ArrayList<Prescription> medicine_restrict = alert.getData().getMedicine_restrict();  // 限用药品


        //点击后显示签名
        if (!TextUtils.isEmpty(alert.getData().getNeed_sign()) && "1".equals(alert.getData().getNeed_sign())) {
            if (medicine_excess == null && medicine_restrict == null)
                return;
            if (!TextUtils.isEmpty(DoctorPrefs.getDoctorPhotoSignature(context))) {

                SignDialogFragment.newInstance(getSupportFragmentManager())
                        .setData(medicine_excess, medicine_restrict, medicine_difficult_powder, difficut_powder_warn)
                        .setListener(new SignDialogFragment.OnSignActionListener() {
                            @Override
                            public void onSubmit() {
                                showMoneyDialog(alert);
                            }

                            @Override
                            public void onEdit() {
                                startActivityForResult(new Intent(context, AddMedicineSuperActivity.class), 1);
                            }
                        }).show();
            } else {
                ExcessAndRestrictFragment.newInstance(getSupportFragmentManager())
                        .setData(medicine_excess, medicine_restrict, medicine_difficult_powder, difficut_powder_warn)
                        .setListener(new ExcessAndRestrictFragment.ExcessAndRestrictActionListener() {
                            @Override
                            public void onSubmit() {

                                SignFristDialogFragment.newInstance(getSupportFragmentManager())
                                        .setCallback(new SignFristDialogFragment.SignCallback() {
                                            @Override
                                            public void onSigned() {
                                                showMoneyDialog(alert);

                                            }
                                        })
                                        .setBottomHeight(ScreenUtils2.getScreenHeight() * 3 / 4)
                                        .showFragment();
                            }

                            @Override
                            public void onEdit() {
                                startActivityForResult(new Intent(context, AddMedicineSuperActivity.class), 1);
                            }
                        }).show();
            }
        } else {//不签名
            if (medicine_excess != null || medicine_difficult_powder != null || medicine_restrict != null) {
                // The argument order differs from the sign dialogs: the hard-to-powder list comes
                // second and the restrict list last.
                ExcessFragment.newInstance(getSupportFragmentManager())
                        .setData(medicine_excess, medicine_difficult_powder, difficut_powder_warn, medicine_restrict)
                        .setListener(new ExcessFragment.ExcessActionListener() {
                            @Override
                            public void onSubmit() {
                                showMoneyDialog(alert);
                            }

                            @Override
                            public void onEdit() {
                                startActivityForResult(new Intent(context, AddMedicineSuperActivity.class), 1);
                            }
                        }).show();
            } else {
                showMoneyDialog(alert);
            }
        }
    }

    /**
     * 输入费用界面
     */
    public void showMoneyDialog(HerbsAlert alert) {

        isGrayList = alert.getData().getIs_gray_list(); // 是否是灰名单
        MoneyDialogFragment.create(getSupportFragmentManager())
                .setListener(new MoneyDialogFragment.OnActionListener() {
                    @Override
                    public void onSubmit(String totalFeeStr, String payFeeStr) {
                        totalFee = Integer.parseInt(totalFeeStr);
                        payFee = Integer.parseInt(payFeeStr);
                        submitPrescription();

                    }

                    @Override
                    public void onPreview(String totalFeeStr, String payFeeStr) {
                        totalFee = Integer.parseInt(totalFeeStr);
                        payFee = Integer.parseInt(payFeeStr);
                        launchPrescriptionDetail(alert);
                    }
                })
                .setTimeRe(totalFee)
                .setFeedBackDays(payFee)
                .setMoney(priceText + "元")
                .setTextPack(isGrayList) // 是否是灰名单
                .show();
    }

    /**
     * Builds the final order from RecipeCache and sends it through historyPresenter. The JSON is
     * compacted for chinese and filtered otherwise. Services are chosen per dosage type, and the
     * cached usage type is cleared for every listed type except powder, so only powder sends one.
     * The callbacks finish the screen on success and resubmit with retryFlag "1" when the order
     * already exists.
     */
    public void submitPrescription() {
        Log.e("sadad11111222", "asdada===" + retryFlag);

        String ids; // json格式list集合
        String services;//选择的服务
        String use_amount;//煎(冲)服量

        // For type4 "18" the pill type, usage type and taboo are cleared in the cache before they
        // are read for the request below.
        if (TYPE_CHINESE.equals(RecipeCache.getType4(context))) {
            RecipeCache.setPillType(context, "");
            RecipeCache.setUsageType(context, "");
            RecipeCache.setTaboo(context, "");
            ids = PrescriptionJson.toCompactJson(RecipeCache.getContentChinese(context));
        } else {
            ids = PrescriptionJson.toFilteredJson(RecipeCache.getContent(context));
        }
        // 处方服务
        if ("2".equals(RecipeCache.getIsDecoctionList(context))) { //丸药
            RecipeCache.setUsageType(context, "");
            services = RecipeCache.getAdvicePill(context);
        } else if ("3".equals(RecipeCache.getIsDecoctionList(context))) { //颗粒
            RecipeCache.setUsageType(context, "");
            services = RecipeCache.getAdviceGranule(context);
        } else if ("4".equals(RecipeCache.getIsDecoctionList(context))) { //散剂
            services = RecipeCache.getAdvicePowder(context);
        } else if ("5".equals(RecipeCache.getIsDecoctionList(context))) { //蜜丸
            RecipeCache.setUsageType(context, "");
            services = RecipeCache.getAdviceMi(context);
        } else if ("0,1".equals(RecipeCache.getIsDecoctionList(context))
                || "0".equals(RecipeCache.getIsDecoctionList(context))
                || "1".equals(RecipeCache.getIsDecoctionList(context))) { //汤剂
            RecipeCache.setUsageType(context, "");
            services = RecipeCache.getAdvice(context);
        } else if ("31,32,33".equals(RecipeCache.getIsDecoctionList(context)) //膏方
                || "31".equals(RecipeCache.getIsDecoctionList(context)) //膏方
                || "32".equals(RecipeCache.getIsDecoctionList(context)) //膏方
                || "33".equals(RecipeCache.getIsDecoctionList(context))) { //膏方
            RecipeCache.setUsageType(context, "");
            services = ""; // as in the preview: a cream takes no services
        } else {
            services = RecipeCache.getAdvice(context);
        }
        // Same identity rule as the preview: a real cached phone, otherwise a positive uid,
        // otherwise the default phone; uidExtra must be numeric on the second test.
        if (!TextUtils.isEmpty(RecipeCache.getPhone(CompleteInfoActivity.this)) && !defaultPhone.equals(RecipeCache.getPhone(CompleteInfoActivity.this))) {
            patientCode = RecipeCache.getPhone(CompleteInfoActivity.this);
            recipeCode = "";
        } else if (!TextUtils.isEmpty(uidExtra) && Integer.parseInt(uidExtra) > 0) {
            recipeCode = uidExtra;
            patientCode = "";
        } else {
            patientCode = defaultPhone;
            recipeCode = "";
        }
        RecipeCache.getStorageId(context);


        boolean flag = RecipeCache.getServiceFeeIs(context);
        if (flag) {
            Log.e("服务费111", "asdasdadad=" + flag);

            serviceFee = "";

        } else {

            serviceFee = RecipeCache.getServiceFeeEnd(context);
            Log.e("服务费111", "asdasdadad1111=" + flag);
        }

        Log.e("服务费111", "服务费是多少最终版=" + serviceFee);
        // Unlike the preview, the pack amount is sent for these three pill types whatever the
        // dosage type is.
        if ("O_TEA".equals(RecipeCache.getPillType(context))) {
            use_amount = RecipeCache.getPack(CompleteInfoActivity.this);

        } else if ("E_SACHET".equals(RecipeCache.getPillType(context))) {
            use_amount = RecipeCache.getPack(CompleteInfoActivity.this);

        } else if ("E_FEET".equals(RecipeCache.getPillType(context))) {
            use_amount = RecipeCache.getPack(CompleteInfoActivity.this);
        } else {
            use_amount = "";
        }
        Log.e("服务费111", "服务费是多少最终版=" + serviceFee + "==pillTypl=" + RecipeCache.getPillType(context));


        RecipeCache.getContent(CompleteInfoActivity.this);

        historyPresenter.loadHistoryDataDetailed(patientCode, UserPrefs.getUserId(context),
                ids,
                String.valueOf(totalFee),
                RecipeCache.getNickname(context),
                RecipeCache.getAge(context),
                RecipeCache.getSex(context),
                RecipeCache.getPhotoId(context).replace("x,", ""),
                RecipeCache.getMoneyDeduction(context),
                RecipeCache.getResult(context),
                RecipeCache.getIsDecoctionList(context),
                RecipeCache.getAmount(context),
                services,
                RecipeCache.getType4(context),
                use_amount,//煎(冲)服量
                RecipeCache.getRegistrationFee(context),
                RecipeCache.getOthers(context),
                RecipeCache.getThisMoneyDoctor(context),
                RecipeCache.getPillType(context), null,
                RecipeCache.getTakeDays(context),
                RecipeCache.getStorageId(context),
                RecipeCache.getUsageTime(context),
                recipeNo, String.valueOf(payFee),
                RecipeCache.getUsageMode(context), //用法
                RecipeCache.getUsageBrief(context), // 用法概述
                RecipeCache.getTaboo(context), // 注意事项
                RecipeCache.getUsageType(context),
                RecipeCache.getSpecification(context), //规格
                serviceFee,
                recipeCode,
                RecipeCache.getRemark(context), retryFlag,
                new HistoryDataPresenter.HistoryDataListener() {

                    @Override
                    public void onNormal(TMHistoryData tmHistoryData) {

                        // The nickname is read before the cache removals and the UserPrefs reset
                        // below, because it is passed to the completion screen.
                        String name = RecipeCache.getNickname(context);
                        RecipeCache.setServiceFeeIs(CompleteInfoActivity.this, true);

                        String patientName = tmHistoryData.getData().getPhone() + tmHistoryData.getData().getPatient_name();

                        //删除数据库相关数据
                        CacheManager.get(context).remove(DraftKeys.FILE_NAME_KEY);
                        CacheManager.get(context).remove(tmHistoryData.getData().getPhone());

                        CacheManager.get(context).remove(tmHistoryData.getData().getPatient_name());

                        UserPrefs.prefsName = RecipeCache.defaultValue;
                        UserPrefs.reset(CompleteInfoActivity.this);

                        Log.e("778899", "tmHistoryData.getPhone()=" + tmHistoryData.getData().getPhone() + "======" + tmHistoryData.getData().getPatient_name());
                        // Setting this before finish makes the following onPause delete the stored
                        // draft row.
                        submitted = true;
                        ToastUtils.showShort(CompleteInfoActivity.this, "开方成功");

                        // The "chat" state posts an ImMessageEvent carrying the order id and did
                        // plus patient id, then opens the chat session instead of the completion
                        // screen.
                        if ("chat".equals(CompleteInfoActivity.this.getIntent().getStringExtra("state"))) {
                            //点击聊天的"去开方"跳过来的
                            RxBus.getInstance().post(new ImMessageEvent(5, tmHistoryData.getData().getPay_orderid(), "",
                                    tmHistoryData.getData().getDid() + tmHistoryData.getData().getPatient_id()));
                            SessionHelper.startP2PSession(CompleteInfoActivity.this);
                        } else {
                            //普通开方
                            if (!TextUtils.isEmpty(tmHistoryData.getData().getPhone()) && !"99999999999".equals(tmHistoryData.getData().getPhone())) {
                                context.startActivity(new Intent(context, OpenFangCompleteActivity.class)
                                        .putExtra("orderId", tmHistoryData.getData().getPay_orderid())
                                        .putExtra("status_pay", tmHistoryData.getData().getStatus_pay())
                                        .putExtra("patientName", name)
                                        .putExtra(Keys.phone, tmHistoryData.getData().getPhone()));
                            } else {
                                context.startActivity(new Intent(context, OpenFangCompleteActivity.class)
                                        .putExtra("orderId", tmHistoryData.getData().getPay_orderid())
                                        .putExtra("status_pay", tmHistoryData.getData().getStatus_pay())
                                        .putExtra("patientName", name)
                                        .putExtra(Keys.phone, tmHistoryData.getData().getPhone())
                                        .putExtra("from", "wechat_commonfang")
                                        .putExtra("show_wx", tmHistoryData.getData().isShowWxShareDialog()));
                            }
                        }

                        finish();

                    }

                    @Override
                    public void onPending(TMHistoryData tmHistoryData) {
                        ToastUtils.showShort(CompleteInfoActivity.this, tmHistoryData.getMsg());
                    }

                    // Confirming sets retryFlag to "1" and reruns the whole submit with freshly
                    // read cache values; cancelling does nothing.
                    @Override
                    public void onExpired(TMHistoryData tmHistoryData) {
                        //订单已存在，再次提交操作
                        ConfirmDialog.showConfirm(context, "您刚已提交该建议方，是否确认再次提交相同订单？", "取消",
                                "确认", new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        retryFlag = "1";
                                        submitPrescription();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    @Override
                    public void onOther(TMHistoryData tmHistoryData) {
                        ToastUtils.showShort(CompleteInfoActivity.this, "开方失败" + tmHistoryData.getMsg());
                    }
                });

    }

    /**
     * A positive uid is copied into the alert data before opening the detail preview, together
     * with the fees, price text and "state" extra. uidExtra must parse as an int when it is
     * non-empty.
     */
    public void launchPrescriptionDetail(HerbsAlert alert) {

        if (!TextUtils.isEmpty(uidExtra) && (Integer.parseInt(uidExtra) > 0)) {
            alert.getData().setUid(uidExtra);
        }
        MedicinePreviewLauncher.openMedicinePreview(this, alert, recipeNo,
                String.valueOf(totalFee), String.valueOf(payFee), priceText, getIntent().getStringExtra("state"));
    }

    /**
     * A posted Boolean toggles whether the next activity result reloads the fragment; this
     * subscriber uses the default thread mode.
     */
    @Subscribe
    public void getEventBus(Boolean o) {

        resultEnabled = o;

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        PatientInfo2 info_ = EventBus.getDefault().getStickyEvent(PatientInfo2.class);

        if (null != info_) {

            EventBus.getDefault().removeStickyEvent(info_);
        }
    }
}
