/*
 * Runs the photo prescription screen: the doctor uploads prescription photos, enters the patient's
 * phone, name, sex and age, picks a preparation type with its sub-options and a fee, then submits.
 * onCreate binds the views, prefills a patient passed in the intent, builds option lists and
 * powder buttons in initData, then wires listeners in initEvent. Typing an 11-character phone
 * queries matching patients through a RecipelPresenter and fills the patient fields from the
 * result or a chooser dialog. On submit, onClick validates the form, turns the chosen options into
 * codes and calls HistoryDataPresenter; setData handles the reply, navigates onward and closes the
 * screen.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
import cn.fennoto.gancao.doctor.presenter.RecipelContract;
import cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.RecipelPresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.ListRecipel;
import cn.fennoto.gancao.doctor.models.entity.ListRecipelData;
import cn.fennoto.gancao.doctor.models.entity.PhoneContact;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.models.event.ImMessageEvent;
import cn.fennoto.gancao.doctor.ui.adapter.PhoneContactListAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.dialog.OptionCallback;
import cn.fennoto.gancao.doctor.ui.medicine.OpenFangCompleteActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.MyKeyboard;
import cn.fennoto.gancao.doctor.ui.prescript.PreviewNextActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.TMHistoryDataView;
import cn.fennoto.gancao.doctor.ui.widgets.FlowLayout;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiMoneyDoctor;
import cn.fennoto.gancao.doctor.ui.widgets.MyUser;
import cn.fennoto.gancao.doctor.utils.RxBus;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements TMHistoryDataView so the submit presenter, constructed with this activity, can report
 * back through setData. The single View.OnClickListener serves the option rows and the submit
 * button and is dispatched by view id in onClick.
 */
public class PhotoMedicineActivity extends SwipeBackActivity implements View.OnClickListener, TMHistoryDataView {

    /**
     * These labels are shown in the option dialogs, and the same strings are compared against the
     * TextView labels and the selected powder button text in onClick. Changing a value here
     * changes both what is displayed and what is matched.
     */
    public static final String DRUG_TYPE_POWDER = "粉剂";
    public static final String DRUG_TYPE_GRANULE = "颗粒剂";
    public static final String DRUG_TYPE_CREAM = "膏方";
    public static final String DRUG_TYPE_CONCENTRATED_PILL = "浓缩丸";
    public static final String DRUG_TYPE_DECOCTION_PIECES = "中药饮片";
    public static final String DRUG_TYPE_BIG_HONEY_PILL = "大蜜丸";
    public static final String CREAM_LIQUID_EXTRACT_PACK = "流浸膏小包装";
    public static final String CREAM_DRY_SLICE_PACK = "干切片小包装";
    public static final String CREAM_JAR = "膏体罐装";
    public static final String PILL_WATER = "水丸";
    public static final String PILL_HONEY = "蜜丸";
    public static final String POWDER_SWALLOW = "吞服";
    public static final String POWDER_CAPSULE = "胶囊";
    public static final String POWDER_TEA_BAG = "茶包";
    public static final String POWDER_EXTERNAL_APPLY = "外敷";
    public static final String POWDER_SACHET = "香囊";
    public static final String POWDER_MASK = "面膜";
    public static final String POWDER_FOOT_BATH = "足浴";

    /**
     * Used both as the preferences file name and as the key that holds the phone history string.
     */
    public static final String TREAT_HISTORY = "treat_history";
    private Context context;
    @Bind(R.id.phone)
    MyKeyboard mPhone;
    @Bind(R.id.llDrugUseWay)
    LinearLayout llDrugUseWay;
    @Bind(R.id.tvDrugWay)
    TextView tvDrugWay;
    @Bind(R.id.llDecocWay)
    LinearLayout llDecocWay;
    @Bind(R.id.llCreamWay)
    LinearLayout llCreamWay;
    @Bind(R.id.tvCreamWay)
    TextView tvCreamWay;
    @Bind(R.id.llPillWay)
    LinearLayout llPillWay;
    @Bind(R.id.tvPillWay)
    TextView tvPillWay;

    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.rbDecoct)
    RadioButton rbDecoct;
    @Bind(R.id.rbDecoctNot)
    RadioButton rbDecoctNot;
    @Bind(R.id.rgDecoct)
    RadioGroup rgDecoct;
    @Bind(R.id.money_doctor)
    MrLiMoneyDoctor mMoneyDoc;
    @Bind(R.id.user)
    MyUser mUser;
    @Bind(R.id.ivCleanPhone)
    ImageView ivCleanPhone;

    private LinearLayout takeMannerLayout;
    private TextView takeMannerText;

    /**
     * These lists are built once in initData. drugWayTypes, creamWayTypes and pillWayTypes feed
     * the dialogs, and oralTypes and externalUseTypes also decide the powder channel at submit
     * time.
     */
    private List<String> drugWayTypes, pillWayTypes, creamWayTypes, oralTypes, externalUseTypes;
    PhoneContactListAdapter phoneHistoryAdapter;
    private List<PhoneContact> phoneHistoryContacts;

    /**
     * The patient passed in through the intent under Keys.data; it may be null, in which case
     * nothing is prefilled.
     */
    private ListRecipelData patientData;
    /**
     * Holds the results of the latest phone lookup only; each response clears it before adding its
     * entries.
     */
    private List<ListRecipelData> recipelDataList;
    /**
     * Gate for the phone lookup in the text watcher. A lookup runs only while it is true, and
     * every change that does not run one sets it back to true.
     */
    private boolean skipNextPhoneCheck = true;
    MedicinePhotoFragment photoFragment;
    private PrescriptionPresenter2 submitPresenter;
    private RecipelContract patientQueryPresenter;
    @Bind(R.id.llDustWay)
    LinearLayout llDustWay;
    @Bind(R.id.llBigHoneyWay)
    LinearLayout llBigHoneyWay;
    @Bind(R.id.flowOral)
    FlowLayout flowOral;
    @Bind(R.id.flowExternalUse)
    FlowLayout flowExternalUse;
    /**
     * The powder option currently checked in either flow, or null until one is picked; onClick
     * reads its text as the powder type.
     */
    private CompoundButton selectedPowderButton;
    /**
     * The buttons in flowOral and flowExternalUse are not in a RadioGroup, so this listener keeps
     * one choice across both. Checking any button clears every button in both flows, then
     * re-checks the one just tapped, because the loops cleared it too. Unchecks reach the listener
     * with isChecked false and return at once, so clearing the previous choice does nothing
     * further.
     */
    private CompoundButton.OnCheckedChangeListener powderCheckedListener = (buttonView, isChecked) -> {
        if (!isChecked) return;
        if(flowOral.getChildCount()>0)
            for (int i = 0; i < flowOral.getChildCount(); i++) {
                ((RadioButton) flowOral.getChildAt(i)).setChecked(false);
            }
        if(flowExternalUse.getChildCount()>0)
            for (int i = 0; i < flowExternalUse.getChildCount(); i++) {
                ((RadioButton) flowExternalUse.getChildAt(i)).setChecked(false);
            }
        buttonView.setChecked(isChecked);
        selectedPowderButton = buttonView;
    };
    @Bind(R.id.rgBigSpec)
    RadioGroup rgBigSpec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // Binding must follow setContentView directly, because initData and initEvent both use the
        // bound fields.
        ButterKnife.bind(this);
        context = this;
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "照片开方", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        patientData = (ListRecipelData) getIntent().getSerializableExtra(Keys.data);
        // These two views are looked up here rather than bound. They must be set before initEvent,
        // because showDecoctionWay there hides takeMannerLayout.
        takeMannerLayout = (LinearLayout) findViewById(R.id.llTakeManner);
        takeMannerText = (TextView) findViewById(R.id.tvTakManner);

        // initData runs before initEvent, so the prefilled phone is set before the text watcher
        // exists and does not start a patient lookup. initData also creates recipelDataList, which
        // the lookup callback clears and fills.
        initData();
        initEvent();
    }

    protected void initData() {
        recipelDataList = new ArrayList<>();
        fillPatientInfo(patientData);
        if (patientData != null) {
            mPhone.setText(patientData.getPhone());

            mPhone.requestFocus();
        }
        // The order added here is the order of the choices in the type dialog.
        drugWayTypes = new ArrayList<>();
        drugWayTypes.add(DRUG_TYPE_DECOCTION_PIECES);
        drugWayTypes.add(DRUG_TYPE_GRANULE);
        drugWayTypes.add(DRUG_TYPE_CREAM);
        drugWayTypes.add(DRUG_TYPE_CONCENTRATED_PILL);
        drugWayTypes.add(DRUG_TYPE_POWDER);
        drugWayTypes.add(DRUG_TYPE_BIG_HONEY_PILL);

        creamWayTypes = new ArrayList<>();
        creamWayTypes.add(CREAM_DRY_SLICE_PACK);
        creamWayTypes.add(CREAM_LIQUID_EXTRACT_PACK);
        creamWayTypes.add(CREAM_JAR);

        pillWayTypes = new ArrayList<>();
        pillWayTypes.add(PILL_WATER);
        pillWayTypes.add(PILL_HONEY);

        oralTypes = new ArrayList<>();
        oralTypes.add(POWDER_SWALLOW);
        oralTypes.add(POWDER_CAPSULE);
        oralTypes.add(POWDER_TEA_BAG);

        externalUseTypes = new ArrayList<>();
        externalUseTypes.add(POWDER_EXTERNAL_APPLY);
        externalUseTypes.add(POWDER_SACHET);
        externalUseTypes.add(POWDER_MASK);
        externalUseTypes.add(POWDER_FOOT_BATH);

        // 填充粉剂数据
        for (int i = 0; i < oralTypes.size(); i++) {
            // Each button is inflated with the flow as parent but not attached (false), so it gets
            // the flow's layout params and addView below attaches it. Every button shares
            // powderCheckedListener.
            RadioButton rbItem = (RadioButton) getLayoutInflater().inflate(R.layout.item_brief, flowOral, false);
            rbItem.setText(oralTypes.get(i));
            rbItem.setOnCheckedChangeListener(powderCheckedListener);
            flowOral.addView(rbItem);
        }
        for (int i = 0; i < externalUseTypes.size(); i++) {
            RadioButton rbItem = (RadioButton) getLayoutInflater().inflate(R.layout.item_brief, flowExternalUse, false);
            rbItem.setText(externalUseTypes.get(i));
            rbItem.setOnCheckedChangeListener(powderCheckedListener);
            flowExternalUse.addView(rbItem);
        }



    }

    /**
     * Copies name, age and sex from a patient record into the patient widget; a null record leaves
     * the fields as they are. It is used both for the intent patient and for lookup results.
     */
    private void fillPatientInfo(ListRecipelData patientData) {
        if (patientData != null) {
            mUser.setName(patientData.getRealname());
            mUser.getEdittext().requestFocus();
            mUser.getEdittext().clearFocus();
            mUser.setAge(patientData.getAge());
            mUser.setSex(patientData.getGender());
        }
    }

    /**
     * Builds the phone field's dropdown from earlier numbers stored in preferences as one
     * semicolon-separated string.
     */
    private void initPhoneHistory() {

        phoneHistoryContacts = new ArrayList<>();
        // prefsName is a static field on UserPrefs, so this assignment selects the preferences
        // file for this read and is not restored afterwards.
        UserPrefs.prefsName = TREAT_HISTORY;
        String historyString = (String) UserPrefs.getValue(context, TREAT_HISTORY, "");
        // split never returns null or an empty array. An empty history string gives [""], whose
        // empty entry is skipped below.
        String[] history = historyString.split(";");
        if (history == null || history.length == 0) return;
        // Walking backwards lists the last stored entry first. Example: a stored value "A;;B"
        // splits to ["A","","B"] and yields contacts B then A, with the empty piece skipped.
        for (int i = history.length - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(history[i])) continue;
            PhoneContact contact = new PhoneContact(history[i]);
            phoneHistoryContacts.add(contact);
        }

        phoneHistoryAdapter = new PhoneContactListAdapter((phoneHistoryContacts), context);
        mPhone.setAdapter(phoneHistoryAdapter);
        // position indexes the adapter's contact list. Choosing an entry replaces the phone text
        // and moves the cursor to its end; setting the text also runs the text watcher, so an
        // 11-character entry starts a patient lookup.
        mPhone.setOnItemClickListener((adapterView, view, position, l) -> {

            String phone = phoneHistoryAdapter.getContacts().get(position).getPhone();
            mPhone.setText(phone);
            mPhone.setSelection(phone.length());
        });
    }

    @Override
    protected void initEvent() {
        // onClick reads photos from this fragment at submit, so it must be found here; it is the
        // fragment registered under R.id.fragment.
        photoFragment = (MedicinePhotoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);

        llDrugUseWay.setOnClickListener(this);
        llPillWay.setOnClickListener(this);
        llCreamWay.setOnClickListener(this);
        takeMannerLayout.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // The decoction panel is the one visible before any type is chosen.
        showDecoctionWay();
        initPhoneHistory();
        // This presenter is constructed with the activity as its view; setData below is the
        // TMHistoryDataView callback for submissions.
        submitPresenter = new HistoryDataPresenter(this);
        // Patient lookups use an anonymous DataView in which only setData does anything. The
        // loading, error and token callbacks are empty, so a failed lookup changes nothing on
        // screen.
        patientQueryPresenter = new RecipelPresenter(new DataView() {

            @Override
            public void isUpdate(Base msg) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void setData(Object data) {

                fillRecipel((ListRecipel) data);

            }

            @Override
            public void showError(String msg) {

            }

            @Override
            public void tokenError(Base msg) {

            }

            public void fillRecipel(ListRecipel recipel) {

                // Clearing first keeps only the latest response in the list.
                recipelDataList.clear();
                // 如果有多个就弹框，只有一个带出基本信息，没有什么都不做
                if (recipel.getData() != null && recipel.getData().size() > 0) {
                    recipelDataList.addAll(recipel.getData());
                    if (recipelDataList.size() > 1) {
                        /**
                         * 有多个结果，让用户选择
                         */
                        //隐藏倒三角的手机默认检索列表
                        mPhone.hidePopup();
                        // The chooser is titled with the current phone text, takes half the screen
                        // height as its bottom height and gets the whole response. Only the
                        // patient confirmed in it is filled in.
                        PatientDialogFragment.newInstance(((AppCompatActivity) PhotoMedicineActivity.this.context).getSupportFragmentManager()).setTitle(mPhone.getText().toString()).setBottomHeight(ScreenUtils2.getScreenHeight() / 2).setConfirmListener(new PatientDialogFragment.ConfirmListener() {
                            @Override
                            public void onPatientConfirm(ListRecipelData recipelData) {
                                fillPatientInfo(recipelData);
                            }
                        }).setRecipel(recipel).showDialog();

                    } else {
                        fillPatientInfo(recipel.getData().get(0));
                    }
                }
            }
        });

        // Runs on every edit of the phone field: with text, the clear icon is shown and clickable;
        // when empty, it switches to the grey dot and stops responding.
        mPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    ivCleanPhone.setImageResource(R.mipmap.close_new);
                    ivCleanPhone.setClickable(true);
                } else {
                    ivCleanPhone.setImageResource(R.drawable.guide_point_hui_10px);

                    ivCleanPhone.setClickable(false);
                }
                // mPhone.length() counts raw characters, so spaces count toward the 11 here even
                // though submit strips them. Example: typing the 11th digit with the flag true
                // calls loadRecipel with the full text; deleting back to 10 skips it and sets the
                // flag to true.
                if (mPhone.length() == 11 && skipNextPhoneCheck) {
                    patientQueryPresenter.loadRecipel(mPhone.getText().toString(), "999", "0");
                } else
                    skipNextPhoneCheck = true;
            }
        });
        // Unlike the text watcher, which shows the clear icon whenever there is text, this shows
        // it only while the field has focus and is non-empty. Leaving the field hides it even with
        // a number entered.
        mPhone.setOnFocusChangeListener((v, hasFocus) -> {
            //如果当前获取焦点了，并且手机号有值 显示清空按钮
            if (hasFocus && mPhone.getText().toString().length() > 0) {
                ivCleanPhone.setImageResource(R.mipmap.close_new);
                ivCleanPhone.setClickable(true);

            } else {

                ivCleanPhone.setImageResource(R.drawable.guide_point_hui_10px);

                ivCleanPhone.setClickable(false);
            }
        });
        // Clearing the text runs the watcher with an empty field, which greys the icon and makes
        // it unclickable again.
        ivCleanPhone.setOnClickListener(view -> mPhone.setText(""));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Validation stops at the first failing check, shows a toast and leaves the form
            // unchanged. The order is photos, phone, name, sex, age, type, fee, then the type's
            // own sub-option.
            case R.id.btnSubmit:
                App.getInstance().sendCodeAndAttrs("052", "");
                String type = "", secondType = "", takeTimeType = "", pillType = ""/*吞服，胶囊，茶包*/, channel = ""/*途径 口服*/;
                String phone = mPhone.getText().toString().trim().replaceAll(" ", "");

                if (photoFragment.hasNoPhotos()) {
                    ToastUtils.showShort(this, "请先上传处方照片");

                    break;
                }


                /**
                 * 效验
                 *
                 */
                if (TextUtils.isEmpty(mPhone.getText().toString())) {
                    ToastUtils.showShort(this, "请输入手机号");
                    break;
                }
                // Accepts exactly 11 characters that do not start with "0", after trimming and
                // removing spaces. This cleaned value is the text that is sent.
                if (phone.startsWith("0") || phone.length() < 11 || phone.length() > 11) {
                    ToastUtils.showShort(context, "请填写正确的手机号");
                    break;
                }
                if (TextUtils.isEmpty(mUser.getName())) {
                    ToastUtils.showShort(context, "请填写患者姓名  ");
                    break;
                }
                if (TextUtils.isEmpty(mUser.getSex())) {
                    ToastUtils.showShort(context, "请选择患者性别");
                    break;
                }
                if (TextUtils.isEmpty(mUser.getAge())) {
                    ToastUtils.showShort(context, "请填患者年龄");
                    break;
                }
                // Age is read as a float: 150 passes and 150.5 is rejected.
                if (Float.parseFloat(mUser.getAge()) > 150) {
                    ToastUtils.showShort(context, "请输入正确的年龄");
                    break;
                }
                // A type label still showing "请选择" is treated as no type chosen.
                if ("请选择".equals(tvDrugWay.getText().toString())) {
                    ToastUtils.showShort(context, "请选择药方类型");
                    break;
                }
                if (!mMoneyDoc.isMoneyValid()) {
                    ToastUtils.showShort(context, "请输入诊金");
                    break;
                }
                // Each type branch below sets type and secondType and, where it applies,
                // pillWayType, takeTimeType, pillType, specType and channel; anything not set is
                // sent as an empty string. A missing sub-option shows a toast and returns before
                // the button is disabled, so the user can correct it and submit again.
                String drugWay = tvDrugWay.getText().toString();
                String pillWayType = "";
                String specType = "";

                if (DRUG_TYPE_DECOCTION_PIECES.equals(drugWay)) {//中药

                    // Decoction sends secondType 1 when rbDecoct is checked and 0 otherwise, so an
                    // unchecked group counts as 0.
                    secondType = rbDecoct.isChecked() ? "1" : "0";
                    type = "1";


                } else if (DRUG_TYPE_GRANULE.equals(drugWay)) {//颗粒
                    type = "1";

                    secondType = "3";
                    // Granules send the current text of the take-manner label, which its dialog
                    // sets.
                    takeTimeType = takeMannerText.getText().toString();

                } else if (DRUG_TYPE_CONCENTRATED_PILL.equals(drugWay)) {//浓缩丸
                    type = "1";

                    secondType = "2";
                    // The concentrated-pill form is read from the tvPillWay label that its dialog
                    // sets; a label matching neither option stops submission.
                    if (PILL_WATER.equals(tvPillWay.getText())) {
                        //水丸

                        pillWayType = "WATER";

                    } else if (PILL_HONEY.equals(tvPillWay.getText())) {
                        //蜜丸

                        pillWayType = "HONEY";
                    } else {
                        ToastUtils.showShort(this, "请选择丸剂类型");
                        return;
                    }


                } else if (DRUG_TYPE_CREAM.equals(drugWay)) {//膏方
                    // Cream is the only type sent with type 3; its package label maps to
                    // secondType 31, 32 or 33.
                    type = "3";

                    if (CREAM_LIQUID_EXTRACT_PACK.equals(tvCreamWay.getText().toString())) {
                        //流浸膏小包装
                        secondType = "31";

                    } else if (CREAM_DRY_SLICE_PACK.equals(tvCreamWay.getText().toString())) {
                        //干切片小包装
                        secondType = "32";
                    } else if (CREAM_JAR.equals(tvCreamWay.getText().toString())) {
                        //膏体罐装
                        secondType = "33";
                    } else {
                        ToastUtils.showShort(this, "请选择包装方式");
                        return;
                    }
                } else if (DRUG_TYPE_POWDER.equals(drugWay)) {//粉剂


                    secondType = "4";
                    type = "1";

                    // Powders send this fixed take-time text instead of a user choice.
                    takeTimeType = "一天3次,一次5克";
                    if (selectedPowderButton == null) {
                        ToastUtils.showShort(this, "请选择粉剂类型");
                        return;
                    }
                    // pillType carries the button label as is. The chain below maps it to a code
                    // with an O_ prefix for the three oral options and E_ for the four external
                    // ones.
                    pillType = selectedPowderButton.getText().toString();
                    if ((POWDER_SWALLOW.equals(pillType))) {

                        pillWayType = "O_SWALLOW";
                    } else if (POWDER_TEA_BAG.equals(pillType)) {

                        pillWayType = "O_TEA";
                    } else if (POWDER_CAPSULE.equals(pillType)) {

                        pillWayType = "O_CAPSULE";
                    } else if (POWDER_EXTERNAL_APPLY.equals(pillType)) {


                        pillWayType = "E_APPLY";
                    } else if (POWDER_MASK.equals(pillType)) {

                        pillWayType = "E_MASK";
                    } else if (POWDER_FOOT_BATH.equals(pillType)) {

                        pillWayType = "E_FEET";
                    } else if ((POWDER_SACHET.equals(pillType))) {

                        pillWayType = "E_SACHET";
                    }

                    // The channel follows from which list holds the label: oralTypes gives ORAL,
                    // externalUseTypes gives EXTERNAL_USE.
                    if (oralTypes.contains(pillType)) {
                        channel = "ORAL";
                    } else if (externalUseTypes.contains(pillType)) {
                        channel = "EXTERNAL_USE";

                    }

                } else if (DRUG_TYPE_BIG_HONEY_PILL.equals(drugWay)) {//大蜜丸
                    type = "1";

                    secondType = "5";
                    // Like powders, big honey pills send a fixed take-time text.
                    takeTimeType = "一天3次,一次5颗";
                    // getCheckedRadioButtonId returns -1 when nothing is checked; findViewById
                    // then returns null, which leads to the toast below.
                    RadioButton radioButton = (RadioButton) findViewById(rgBigSpec.getCheckedRadioButtonId());
                    if (radioButton == null) {
                        ToastUtils.showShort(this, "请选择丸剂规格");
                        return;
                    }
                    // The spec sent is the checked button's label text.
                    specType = radioButton.getText().toString();


                }
                // 提交我的处方

                btnSubmit.setEnabled(false);

                // The button was disabled just above and is re-enabled only in setData, which
                // blocks a second submit while a request is pending. Arguments are positional, so
                // their order must match loadHistoryDataByIds.
                submitPresenter.loadHistoryDataByIds(type, photoFragment.getPhotoIds(), mMoneyDoc.getRegistration_fee(), String.valueOf(mMoneyDoc.getMoneyDoc()), secondType, mUser.getAge(), mUser.getSex(), pillWayType, takeTimeType, mUser.getName(), phone, pillType, specType, channel);

                break;

            case R.id.llDrugUseWay:
                // Picking a type updates the label and swaps the visible sub-option panel through
                // onDrugWaySelected; the other sub-option labels keep their earlier values.
                ConfirmDialog.showOptions(context, drugWayTypes, "选择药方类型", true, true, new OptionCallback() {
                    @Override
                    public void onOption(String option, int position) {
                        tvDrugWay.setText(option);
                        onDrugWaySelected(option);
                    }
                });
                break;
            case R.id.llCreamWay:
                ConfirmDialog.showOptions(context, creamWayTypes, "选择包装方式", true, true, new OptionCallback() {
                    @Override
                    public void onOption(String option, int position) {
                        tvCreamWay.setText(option);
                    }
                });
                break;
            case R.id.llPillWay:
                ConfirmDialog.showOptions(context, pillWayTypes, "选择丸剂类型", true, true, new OptionCallback() {
                    @Override
                    public void onOption(String option, int position) {
                        tvPillWay.setText(option);
                    }
                });
                break;

            case R.id.llTakeManner:

                // The take-manner choices are rebuilt on each click; the chosen text is what
                // granules later send as takeTimeType.
                List<String> taManners = Arrays.asList("每天2次,1次1袋", "遵医嘱");
                ConfirmDialog.showOptions(context, taManners, "选择服用方式", true, true, new OptionCallback() {
                    @Override
                    public void onOption(String option, int position) {
                        takeMannerText.setText(option);
                    }
                });
                break;
        }
    }

    /**
     * Shows the one sub-option panel that matches the chosen type after hiding the rest; a string
     * that matches no type leaves the panels as they are.
     */
    public void onDrugWaySelected(String option) {

        if (DRUG_TYPE_DECOCTION_PIECES.equals(option)) {
            showDecoctionWay();
        } else if (DRUG_TYPE_GRANULE.equals(option)) {
            hideAllWays();
            takeMannerLayout.setVisibility(View.VISIBLE);
        } else if (DRUG_TYPE_CREAM.equals(option)) {
            hideAllWays();
            llCreamWay.setVisibility(View.VISIBLE);
        } else if (DRUG_TYPE_CONCENTRATED_PILL.equals(option)) {
            hideAllWays();

            llPillWay.setVisibility(View.VISIBLE);

        } else if (DRUG_TYPE_POWDER.equals(option)) {
            hideAllWays();
            llDustWay.setVisibility(View.VISIBLE);
        } else if (DRUG_TYPE_BIG_HONEY_PILL.equals(option)) {
            hideAllWays();
            llBigHoneyWay.setVisibility(View.VISIBLE);
        }
    }

    public void showDecoctionWay() {
        hideAllWays();
        llDecocWay.setVisibility(View.VISIBLE);
    }

    /**
     * Hides all six sub-option panels; each caller then shows at most one of them.
     */
    public void hideAllWays() {
        llDecocWay.setVisibility(View.GONE);
        takeMannerLayout.setVisibility(View.GONE);
        llCreamWay.setVisibility(View.GONE);
        llPillWay.setVisibility(View.GONE);
        llDustWay.setVisibility(View.GONE);
        llBigHoneyWay.setVisibility(View.GONE);
    }

    /*
     *提交我的处方后的回调
     * */
    @Override
    public void setData(TMHistoryData data) {
        // Re-enabling first lets the user submit again after a failed reply. Any message in the
        // reply is shown whatever the status.
        btnSubmit.setEnabled(true);
        if (!TextUtils.isEmpty(data.getMsg())) {
            ToastUtils.showShort(this, data.getMsg());

        }
        // Only status 1 leaves the screen. If the "from" extra is not photo_fang, the completion
        // screen opens with order id, patient name and phone. Otherwise the preview screen opens
        // unless "extra_flag" is photo, in which case no new screen opens. The activity finishes
        // in each of these cases.
        if (data.getStatus() == 1) {

            if (!"photo_fang".equals(getIntent().getStringExtra("from"))) {
                startActivity(new Intent(context, OpenFangCompleteActivity.class).putExtra("orderId", data.getData().getPay_orderid()).putExtra("patientName", data.getData().getPatient_name()).putExtra(Keys.phone, data.getData().getPhone()));
            } else if (!"photo".equals(getIntent().getStringExtra("extra_flag")))
                startActivity(new Intent(context, PreviewNextActivity.class).putExtra("orderId", data.getData().getPay_orderid()

                ));

            finish();

            // The event is posted after finish() is requested. It carries the code 5, the intent's
            // extra_flag and the value of getDid() + getPatient_id().
            RxBus.getInstance().post(new ImMessageEvent(5, "", getIntent().getStringExtra("extra_flag"), data.getData().getDid() + data.getData().getPatient_id()));


        }

    }


}
