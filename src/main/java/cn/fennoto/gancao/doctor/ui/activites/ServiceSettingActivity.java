/*
 * Shows and edits a doctor's service settings: the advise fee, new- and returning-patient image
 * and phone fees, two message-count limits, and the image, phone, hide, follow-up and after-visit
 * switches. onResume asks the PricePresenter for the current prices, and showPrice fills the views
 * and the saved fields from the reply. Each edit, whether from a dialog, a toggle or a count
 * option, sets requestType, copies the views' text into working fields and calls submitSettings,
 * which sends every setting in one loadPriceStatus call. The presenter answers through setData,
 * routed to handleStatus, or through showError, and both branch on requestType to confirm or roll
 * back the changed view. A toggle tag of "1" marks a state change made by code, so the toggle's
 * listener skips it.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PriceContract;
import cn.fennoto.gancao.doctor.presenter.impl.DoctorFreePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PricePresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.DoctorFreeEntity;
import cn.fennoto.gancao.doctor.models.entity.Price;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.Version;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.dialog.OptionCallback;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.PriceView;
import cn.fennoto.gancao.doctor.ui.widgets.MyToggleButton;
import cn.fennoto.gancao.doctor.ui.widgets.PhoneTipsDialog;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.ShareUtils;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 服务设置页面
 */
public class ServiceSettingActivity extends SwipeBackActivity implements
        View.OnClickListener, DataView, PriceView {
    /**
     * Values for requestType, set just before each submitSettings call. The reply handlers run
     * later and read this field to know which view to confirm or restore. ADVISE_FEE_EDIT and
     * EXPERT_FEE_EDIT have a branch only in handleStatus. The value -1, used by the follow-up and
     * after-visit toggles, has no branch in either handler.
     */
    public static final int ADVISE_FEE_EDIT = 0;//诊金修改
    private static final int REQUEST_CODE = 10012;
    public static final int IMAGE_CONSULT_ON = 1;//开启图文咨询
    public static final int IMAGE_CONSULT_OFF = 2;//关闭图文咨询
    public static final int EXPERT_FEE_EDIT = 3;//专家咨询费修改
    public static final int HIDE_ON = 4;//开启对外隐身
    public static final int HIDE_OFF = 5;//关闭对外隐身
    public static final int PHONE_CONSULT_ON = 6;//开启电话咨询
    public static final int PHONE_CONSULT_OFF = 7;//关闭电话咨询
    /**
     * The fee codes from 8 to 11 are also looked up in showError, which restores the last loaded
     * fee; a failed count change (12 and 13) leaves the view as it is.
     */
    public static final int TEXT_NEW_FEE = 8;
    public static final int TEXT_OLD_FEE = 9;
    public static final int TALK_NEW_FEE = 10;
    public static final int TALK_OLD_FEE = 11;
    public static final int TEXT_MAX = 12;
    public static final int REPEAT_MAX = 13;
    public static final int SETTING_REQUEST = 10000;
    /**
     * Views looked up with findViewById in initViews rather than bound by ButterKnife; they are
     * null until initViews runs from onCreate.
     */
    private LinearLayout addContentLayout;
    private RelativeLayout newTalkPatientLayout, newTextPatientLayout;
    private LinearLayout oldTalkPatientLayout, oldTextPatientLayout,
            textMaxLayout, arrangeLayout;
    private MyToggleButton phoneConsultToggle;
    private TextView textMaxView;
    private TextView newTextMoneyView, oldTextMoneyView, newTalkMoneyView,
            oldTalkMoneyView, tellSwitchView, repeatMessageView;
    private LinearLayout talkContentLayout;
    private TextView followMessageView, textMaxHintView;
    private MyToggleButton followUpToggle, afterVisitToggle;
    private TextView newTagView;
    private LinearLayout mapLayout, tellLayout;
    private RelativeLayout feeLayout;
    private LinearLayout freeLayout;
    private TextView freeStatusView;
    private ImageView questionsView;
    private TextView freeTagView;
    /**
     * Created last in onCreate. onResume checks it for null before loading prices, while
     * submitSettings and getEventBus call it directly.
     */
    private PriceContract presenter;
    private Context context;
    /**
     * 当前请求类型
     */
    private int requestType = -1;
    /**
     * 是否可以图文咨询
     */
    private boolean imageConsultEnabled = false;
    /**
     * 是否可以开启电话咨询
     */
    private boolean phoneConsultEnabled = false;

    /**
     * Follow-up and after-visit states read from UserPrefs in initViews. They set the two toggles'
     * starting states and are passed as extras to TellSetActivity and MapSetActivity.
     * inquiryFreeOn is read from the Keys.followupOn key.
     */
    private String recipelInvestState;
    private String inquiryFreeOn;
    /**
     * Read from ShareUtils under "phone_tell" in initViews; onDestroy writes Keys.newFlag only
     * when it is non-empty.
     */
    private String phoneTell;
    /**
     * Advise-fee bounds taken from the caste range in the last price reply. Both start at 0, so
     * until a reply parses, isFeeInRange accepts only 0 among numeric values.
     */
    private float minFee;
    private float maxFee;
    @Bind(R.id.advise_money)
    TextView mAdviseMoney;
    @Bind(R.id.image_money)
    TextView mTextMoney;
    @Bind(R.id.submit)
    Button mSubmit;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.tv_range)
    TextView tv_range;
    @Bind(R.id.myToggle)
    MyToggleButton myToggle;
    @Bind(R.id.tv_img_switch)
    TextView tv_img_switch;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.ll_text)
    LinearLayout ll_text;
    @Bind(R.id.myHideToggle)
    MyToggleButton myHideToggle;
    @Bind(R.id.tv_hide_switch)
    TextView tv_hide_switch;
    @Bind(R.id.tvPrescriptEdit)
    ImageView tvPrescriptEdit;
    @Bind(R.id.tvConsultEdit)
    TextView tvConsultEdit;
    /**
     * Help icons; onClick opens a PhoneTipsDialog for each of them.
     */
    private ImageView phoneQuestionView;
    private ImageView imageQuestionView;

    /**
     * Working copies used by submitSettings. Each handler reloads them from the views' current
     * text just before submitting, then overwrites the one being edited with the new input.
     */
    private String adviseMoney = "";

    private String expertMoney = "";

    /**
     * A fee copy is sent only when requestType names that fee. Otherwise submitSettings sends the
     * matching saved field, such as talkNewPrice.
     */
    private String newTalkMoney = "";
    private String oldTalkMoney = "";
    private String newTextMoney = "";
    private String oldTextMoney = "";
    /**
     * These hold count text such as "15条", "15" or "不限". submitSettings maps 不限 to "0" and strips
     * the 条 suffix before sending.
     */
    private String textMaxCount = "";
    private String repeatMaxCount = "";
    /**
     * Shared by both count dialogs; the chosen string, suffix included, is stored as the count
     * being edited.
     */
    private String[] messageCountOptions = {"5条", "10条", "15条", "30条", "50条", "100条", "不限"};
    /**
     * The values below are what loadPriceStatus sends for the fees and switches, except for a fee
     * or count being edited. applyPrice sets them from the last server reply, submitSettings sets
     * the switches from the toggles, and handleStatus updates a fee or count once it is saved.
     */
    private String talkNewPrice = "";
    private String talkOldPrice = "";
    private String talkOn = "";
    private String textNewPrice = "";
    private String textOldPrice = "";
    private String textOn = "";
    private String textMsgMaxCount = "";
    /**
     * Raw values from the last price reply, filled by applyPrice; onActivityResult reuses
     * priceTalk and priceTalkVip as the phone fees.
     */
    private String priceText = "";
    private String priceTextVip = "";
    private String priceTextMsg = "";
    private String inquiryFreeIsOpen = "";
    private String hideOn = "";
    private String recipelInvestOn = "";
    private String followupOn = "";
    private String priceFollowMsg = "";
    private String priceExtraOne = "";
    private String priceTalkVip = "";
    private String priceTalk = "";
    private String priceExtraTwo = "";
    /**
     * The last input of each fee dialog after Integer.parseInt, which drops leading zeros, so
     * "020" becomes "20". handleStatus shows adviseFeeInput and expertFeeInput after a save, while
     * the other four are put into their views before sending.
     */
    private String adviseFeeInput;
    private String newTextFeeInput;
    private String oldTextFeeInput;
    private String newTalkFeeInput;
    private String oldTalkFeeInput;
    private String expertFeeInput;


    /**
     * Success callback from the presenter. The object is cast to Status, so the presenter must
     * deliver a Status here.
     */
    @Override
    public void setData(Object data) {
        handleStatus((Status) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView and before initViews and initEvent,
        // which use the bound toggles and text views. The EventBus registration made here is
        // undone in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_setting);
        ButterKnife.bind(this);
        context = this;
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this,
                "服务设置", R.mipmap.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        EventBus.getDefault().register(this);
        initViews();
        initEvent();
        // Prices are not requested here; onResume runs after onCreate and makes the first
        // loadPrice call.
        presenter = new PricePresenter(this, this);
    }

    /**
     * Finds the views ButterKnife does not bind and sends their clicks to onClick. It then sets
     * the free tag and the follow-up and after-visit toggles from stored preferences, before any
     * server reply arrives.
     */
    protected void initViews() {
        newTalkPatientLayout = (RelativeLayout) findViewById(R.id.rlNewTalkPatient);
        newTextPatientLayout = (RelativeLayout) findViewById(R.id.rlNewTextPatient);
        oldTalkPatientLayout = (LinearLayout) findViewById(R.id.rlOldTalkPatient);
        oldTextPatientLayout = (LinearLayout) findViewById(R.id.rlOldTextPatient);
        textMaxLayout = (LinearLayout) findViewById(R.id.rlTextMax);
        arrangeLayout = (LinearLayout) findViewById(R.id.rlArrange);
        addContentLayout = (LinearLayout) findViewById(R.id.llAddContent);
        phoneQuestionView = (ImageView) findViewById(R.id.ivQueation);
        imageQuestionView = (ImageView) findViewById(R.id.ivImageQueation);
        phoneConsultToggle = (MyToggleButton) findViewById(R.id.myToggles);
        textMaxView = (TextView) findViewById(R.id.tvTextMessageMax);
        newTextMoneyView = (TextView) findViewById(R.id.tvNewTextMoney);
        oldTextMoneyView = (TextView) findViewById(R.id.tvOldTextMoney);
        newTalkMoneyView = (TextView) findViewById(R.id.tvTalkNewMoney);
        oldTalkMoneyView = (TextView) findViewById(R.id.tvOldTalkMoney);
        tellSwitchView = (TextView) findViewById(R.id.tv_tell_switch);
        repeatMessageView = (TextView) findViewById(R.id.tvRepeatMessage);
        talkContentLayout = (LinearLayout) findViewById(R.id.llTalkContent);
        followMessageView = (TextView) findViewById(R.id.tvFuMessage);
        textMaxHintView = (TextView) findViewById(R.id.tvTextMessageMaxs);
        followUpToggle = (MyToggleButton) findViewById(R.id.feedbackToggle);
        afterVisitToggle = (MyToggleButton) findViewById(R.id.behindToggle);
        newTagView = (TextView) findViewById(R.id.tvNew);
        mapLayout = (LinearLayout) findViewById(R.id.llMap);
        tellLayout = (LinearLayout) findViewById(R.id.llTell);
        feeLayout = (RelativeLayout) findViewById(R.id.rlFee);
        freeLayout = (LinearLayout) findViewById(R.id.ll_free);
        freeStatusView = (TextView) findViewById(R.id.tvYi);
        questionsView = (ImageView) findViewById(R.id.ivQueations);
        freeTagView = (TextView) findViewById(R.id.ivFree);
        feeLayout.setOnClickListener(this);
        imageQuestionView.setOnClickListener(this);
        phoneQuestionView.setOnClickListener(this);
        newTalkPatientLayout.setOnClickListener(this);
        newTextPatientLayout.setOnClickListener(this);
        oldTalkPatientLayout.setOnClickListener(this);
        oldTextPatientLayout.setOnClickListener(this);
        mapLayout.setOnClickListener(this);
        tellLayout.setOnClickListener(this);
        textMaxLayout.setOnClickListener(this);
        arrangeLayout.setOnClickListener(this);
        freeLayout.setOnClickListener(this);
        questionsView.setOnClickListener(this);

        // prefsName is a static field shared by every UserPrefs caller, so it is set to "user"
        // before each group of reads or writes in this class.
        UserPrefs.prefsName = "user";
        recipelInvestState = (String) UserPrefs.getValue(this, Keys.recipelInvestOn, "");
        inquiryFreeOn = (String) UserPrefs.getValue(this, Keys.followupOn, "");
        phoneTell = (String) ShareUtils.get(this, "phone_tell", "");
        String is_patient_trend = (String) UserPrefs.getValue(this, Keys.newFlag, "");
        // freeTagView stays visible until "free_new" is "1", which onClick stores when the free
        // section is opened; the default "0" keeps the tag shown.
        if ("1".equals((String) UserPrefs.getValue(this, "free_new", "0"))) {
            freeTagView.setVisibility(View.GONE);
        } else {
            freeTagView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(is_patient_trend)) {
            newTagView.setVisibility(View.GONE);
        } else {
            newTagView.setVisibility(View.GONE);
        }
        // 为空或非0时为开启状态，0为关闭状态
        if (TextUtils.isEmpty(recipelInvestState)) {
            followUpToggle.setCurrState(true);
        } else if ("0".equals(recipelInvestState)) {
            followUpToggle.setCurrState(false);
        } else {
            followUpToggle.setCurrState(true);
        }
        if (TextUtils.isEmpty(inquiryFreeOn)) {
            afterVisitToggle.setCurrState(true);
        } else if ("0".equals(inquiryFreeOn)) {
            afterVisitToggle.setCurrState(false);
        } else {
            afterVisitToggle.setCurrState(true);
        }
    }

    /**
     * 设置 图文咨询开启
     */
    public void showImageConsultOn() {
        tv_img_switch.setText("已开启");
        tv_img_switch.setTextColor(getResources().getColor(R.color.text_new));
        tv_tip.setText("包含24小时图文语音交流");
        // The on and off states both hide ll_text and addContentLayout; only the label text and
        // its colour change.
        ll_text.setVisibility(View.GONE);
        addContentLayout.setVisibility(View.GONE);
    }

    /**
     * 设置 图文咨询关闭
     */
    public void showImageConsultOff() {
        tv_img_switch.setText("未开启");
        tv_img_switch.setTextColor(getResources().getColor(R.color.tv_hint));
        tv_tip.setText("包含24小时图文语音交流");
        ll_text.setVisibility(View.GONE);
        addContentLayout.setVisibility(View.GONE);
    }

    /**
     * 设置 对外隐身开启
     */
    public void showHideOn() {
        tv_hide_switch.setText("已开启");
        tv_hide_switch.setTextColor(getResources().getColor(R.color.tv_title));
    }

    /**
     * 重置 图文咨询状态
     */
    public void resetImageConsultOff() {
        tv_img_switch.setText("未开启");
        tv_img_switch.setTextColor(getResources().getColor(R.color.tv_hint));
        tv_tip.setText("包含24小时图文语音交流");
        ll_text.setVisibility(View.GONE);
        addContentLayout.setVisibility(View.GONE);
    }

    /**
     * 重置 对外隐身开启
     */
    public void resetHideOn() {
        tv_hide_switch.setText("已开启");
        tv_hide_switch.setTextColor(getResources().getColor(R.color.tv_title));
    }

    /**
     * 设置 对外隐身关闭
     */
    public void showHideOff() {
        tv_hide_switch.setText("已关闭");
        tv_hide_switch.setTextColor(getResources().getColor(R.color.tv_hint));
    }

    /**
     * Checks a fee against minFee and maxFee, with both ends included: with bounds 10 and 300,
     * "300" passes and "301" fails. Text that does not parse as a float returns true, so an empty
     * adviseMoney is not rejected here.
     */
    public boolean isFeeInRange(String money) {
        try {
            float f = Float.parseFloat(money);
            if (f < minFee || f > maxFee) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    protected void inVersion(Version version) {
        super.inVersion(version);
        if (version.getData() != null) {
            version.getData().getVersion();
        }
    }

    /**
     * Applies a fixed range of 0 to 1000, ends included, for the image and phone fee dialogs:
     * "1000" passes and "1001" fails. Unparsable text returns true, as in isFeeInRange.
     */
    public boolean isValidFee(String fee) {
        try {
            float f = Float.parseFloat(fee);
            if (f < 0 || f > 1000) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 提交页面数据
     */
    public void submitSettings() {

        // This check runs for every request. While the advise fee lies outside the current range,
        // no other setting can be sent either. The toast prints the float bounds, for example
        // 10.0-300.0.
        if (!isFeeInRange(adviseMoney)) {
            ToastUtils.showShort(this, "咨询费用为" + minFee + "-" + maxFee + "的整数");
            return;
        }

        UserPrefs.prefsName = "user";
        // The doctor id comes from the "id" preference, while onResume loads prices with
        // UserPrefs.getUserId.
        String doctorId = (String) UserPrefs.getValue(this,
                "id", "");
        // textOn and talkOn are fields, so after this call they hold the toggles' latest state in
        // place of the server state that applyPrice stored.
        textOn = myToggle.isChecked() ? "1" : "0";
        // The image and phone toggle states are read here and sent as textOn and talkOn.
        String hideOnState = myHideToggle.isChecked() ? "1" : "0";
        talkOn = phoneConsultToggle.isChecked() ? "1" : "0";
        // afterVisitState and followUpState come from the toggles alone and are not kept between
        // calls.
        String afterVisitState;
        String followUpState;
        String repeatMax;
        if (afterVisitToggle.isChecked()) {
            afterVisitState = "1";
        } else {
            afterVisitState = "0";
        }
        if (followUpToggle.isChecked()) {
            followUpState = "1";
        } else {
            followUpState = "0";
        }
        // Only the 不限 case rewrites repeatMaxCount. Other picks keep their suffix there: "15条"
        // sends repeatMax "15" while repeatMaxCount stays "15条" for handleStatus.
        if (repeatMaxCount.equals("不限")) {
            repeatMaxCount = "0";
            repeatMax = "0";
        } else {
            repeatMax = repeatMaxCount.replace("条", "");
        }
        // For TEXT_MAX, handleStatus copies this normalised value into textMsgMaxCount and shows
        // "0" as 不限.
        if (textMaxCount.equals("不限")) {
            textMaxCount = "0";
        } else {
            // The "条" suffix is stripped. textMaxCount is sent for a count change; otherwise
            // textMsgMaxCount is.
            textMaxCount = textMaxCount.replace("条", "");
        }
        Log.e("000222",
                "money_advise==" + adviseMoney + "*==talkNewMoney="
                        + newTalkMoney + "*oldTalkMoney*=" + oldTalkMoney
                        + "**textNewMoney**=" + newTextMoney + "*=oldTextMoney*="
                        + oldTextMoney + "*textMessageMax*=" + textMaxCount
                        + "*repeatMessage*=" + repeatMaxCount);
        // The argument order must match loadPriceStatus. The fee or count being edited comes from
        // the dialog copy; the others come from the saved fields.
        presenter.loadPriceStatus(doctorId,
                requestType == TEXT_NEW_FEE ? newTextMoney : textNewPrice,
                requestType == TEXT_OLD_FEE ? oldTextMoney : textOldPrice, textOn,
                requestType == TEXT_MAX ? textMaxCount : textMsgMaxCount, adviseMoney, hideOnState,
                requestType == TALK_NEW_FEE ? newTalkMoney : talkNewPrice,
                requestType == TALK_OLD_FEE ? oldTalkMoney : talkOldPrice,
                talkOn, repeatMax, afterVisitState, followUpState);
    }


    @Override
    public void onClick(View v) {
        // Fee rows open input dialogs and count rows open option dialogs; both submit through
        // submitSettings once the user confirms. The remaining rows open help dialogs or other
        // activities.
        switch (v.getId()) {
            case R.id.rlFee://诊金修改
                App.getInstance().onEvent("119", "");
                showAdviseFeeDialog();
                break;
            case R.id.rlNewTextPatient://新患者图文咨询费
                showTextFeeDialog();
                break;
            case R.id.rlOldTextPatient://老患者图文咨询费
                showOldTextFeeDialog();
                break;
            case R.id.rlNewTalkPatient://新患者电话咨询费
                showNewTalkFeeDialog();
                break;
            case R.id.rlOldTalkPatient://老患者电话咨询费
                showOldTalkFeeDialog();
                break;
            case R.id.ivQueation://电话咨询功能提问
                // Both help dialogs use the fragment tag "DialogTips"; only the "type" argument,
                // "phone" or "image", differs.
                PhoneTipsDialog dialog2 = new PhoneTipsDialog();
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "phone");
                dialog2.setArguments(bundle2);
                dialog2.show(getSupportFragmentManager(), "DialogTips");
                break;
            case R.id.ivImageQueation://图文咨询功能提问
                PhoneTipsDialog dialog = new PhoneTipsDialog();
                Bundle bundle = new Bundle();
                bundle.putString("type", "image");
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "DialogTips");
                break;
            case R.id.llTell://电话咨询
                // The stored follow-up and after-visit states travel as extras under
                // "recipel_invest_ons" and Keys.followupOn; MapSetActivity below receives the same
                // two.
                Intent intent8 = new Intent(this, TellSetActivity.class);
                intent8.putExtra("recipel_invest_ons", recipelInvestState);
                intent8.putExtra(Keys.followupOn, inquiryFreeOn);
                startActivity(intent8);
                break;
            case R.id.llMap:
                Intent intent9 = new Intent(this, MapSetActivity.class);
                intent9.putExtra("recipel_invest_ons", recipelInvestState);
                intent9.putExtra(Keys.followupOn, inquiryFreeOn);
                startActivity(intent9);
                break;
            case R.id.rlTextMax://图文咨询条数限制
                showTextMaxDialog();
                break;
            case R.id.rlArrange://随访条数限制
                App.getInstance().onEvent("116", "");
                showRepeatDialog();
                break;
            case R.id.submit://提交数据
                submitSettings();
                break;
            case R.id.ll_free:
                // Stores "1" under "free_new" so initViews hides freeTagView on later visits, and
                // hides it now before opening SetFreeActivity.
                UserPrefs.prefsName = "user";
                UserPrefs.putValue(this, "free_new", "1");
                freeTagView.setVisibility(View.GONE);
                Intent intent = new Intent(ServiceSettingActivity.this, SetFreeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Lists messageCountOptions. A pick sets repeatMaxCount and REPEAT_MAX, reloads the other
     * working copies from the views and submits at once.
     */
    private void showRepeatDialog() {
        final List asList = Arrays.asList(messageCountOptions);
        ConfirmDialog.showOptionDialog(context, asList, "请选择", true, true,
                new OptionCallback() {
                    @Override
                    public void onOption(String option, int postion) {
                        // Taken from the option rather than the view, so repeatMessageView keeps
                        // its old text until handleStatus reports success.
                        repeatMaxCount = option;
                        requestType = REPEAT_MAX;
                        newTalkMoney = newTalkMoneyView.getText().toString().trim();
                        oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                        newTextMoney = newTextMoneyView.getText().toString().trim();
                        oldTextMoney = oldTextMoneyView.getText().toString().trim();
                        textMaxCount = textMaxView.getText().toString().trim();
                        adviseMoney = mAdviseMoney.getText().toString().trim();
                        submitSettings();
                    }
                });
    }

    /**
     * Same flow as showRepeatDialog for the image message limit, using TEXT_MAX; submitSettings
     * then sends textMaxCount in place of textMsgMaxCount.
     */
    private void showTextMaxDialog() {
        final List asList = Arrays.asList(messageCountOptions);
        ConfirmDialog.showOptionDialog(context, asList, "请选择", true, true,
                new OptionCallback() {
                    @Override
                    public void onOption(String option, int postion) {
                        textMaxCount = option;
                        requestType = TEXT_MAX;
                        newTalkMoney = newTalkMoneyView.getText().toString().trim();
                        oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                        newTextMoney = newTextMoneyView.getText().toString().trim();
                        oldTextMoney = oldTextMoneyView.getText().toString().trim();
                        repeatMaxCount = repeatMessageView.getText().toString().trim();
                        adviseMoney = mAdviseMoney.getText().toString().trim();
                        submitSettings();
                    }
                });
    }

    @Override
    protected void initEvent() {
        myToggle.setOnCheckedChangeListener(new MyToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // This call comes before the tag check, so it also runs for state changes made by
                // code.
                App.getInstance().onEvent("114", "");

                // tag为"1"表示状态由代码设置，跳过本次回调
                if ("1".equals(myToggle.getTag())) {
                    // The tag is cleared so the next change is handled again. handleStatus,
                    // showError and applyPrice set it before each setCurrState call they make.
                    myToggle.setTag(null);
                    return;
                }
                newTalkMoney = newTalkMoneyView.getText().toString().trim();
                oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                newTextMoney = newTextMoneyView.getText().toString().trim();
                oldTextMoney = oldTextMoneyView.getText().toString().trim();
                textMaxCount = textMaxView.getText().toString().trim();
                repeatMaxCount = repeatMessageView.getText().toString().trim();
                adviseMoney = mAdviseMoney.getText().toString().trim();
                if (isChecked) {
                    // With imageConsultEnabled false, later fee saves in handleStatus only show
                    // the fee toast and do not also turn the image toggle on.
                    imageConsultEnabled = false;
                    requestType = IMAGE_CONSULT_ON;
                } else {
                    requestType = IMAGE_CONSULT_OFF;
                }
                submitSettings();
            }
        });
        // Unlike the image listeners, the hide listener sets requestType before reading the views
        // and also reloads expertMoney from mTextMoney.
        myHideToggle.setOnCheckedChangeListener(new MyToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                App.getInstance().onEvent("120", "");
                if ("1".equals(myHideToggle.getTag())) {
                    myHideToggle.setTag(null);
                    return;
                }
                if (isChecked) {
                    requestType = HIDE_ON;
                } else {
                    requestType = HIDE_OFF;
                }
                newTalkMoney = newTalkMoneyView.getText().toString().trim();
                oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                newTextMoney = newTextMoneyView.getText().toString().trim();
                oldTextMoney = oldTextMoneyView.getText().toString().trim();
                textMaxCount = textMaxView.getText().toString().trim();
                repeatMaxCount = repeatMessageView.getText().toString().trim();
                adviseMoney = mAdviseMoney.getText().toString().trim();
                expertMoney = mTextMoney.getText().toString().trim();
                submitSettings();
            }
        });

        // Click variant of the image listener: it reads the state from myToggle.isChecked() and
        // has no tag check.
        myToggle.setOnClickListener(new MyToggleButton.OnToggleClickListener() {
            @Override
            public void onToggleClick(View v) {


                newTalkMoney = newTalkMoneyView.getText().toString().trim();
                oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                newTextMoney = newTextMoneyView.getText().toString().trim();
                oldTextMoney = oldTextMoneyView.getText().toString().trim();
                textMaxCount = textMaxView.getText().toString().trim();
                repeatMaxCount = repeatMessageView.getText().toString().trim();
                adviseMoney = mAdviseMoney.getText().toString().trim();
                if (myToggle.isChecked()) {
                    imageConsultEnabled = false;
                    requestType = IMAGE_CONSULT_ON;
                } else {
                    requestType = IMAGE_CONSULT_OFF;
                }
                submitSettings();
            }
        });
        myHideToggle.setOnClickListener(new MyToggleButton.OnToggleClickListener() {
            @Override
            public void onToggleClick(View v) {
                if (myHideToggle.isChecked()) {
                    requestType = HIDE_ON;
                } else {
                    requestType = HIDE_OFF;
                }
                newTalkMoney = newTalkMoneyView.getText().toString().trim();
                oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                newTextMoney = newTextMoneyView.getText().toString().trim();
                oldTextMoney = oldTextMoneyView.getText().toString().trim();
                textMaxCount = textMaxView.getText().toString().trim();
                repeatMaxCount = repeatMessageView.getText().toString().trim();
                adviseMoney = mAdviseMoney.getText().toString().trim();
                expertMoney = mTextMoney.getText().toString().trim();
                submitSettings();
            }
        });

        // Same flow as the image toggle, using PHONE_CONSULT_ON or PHONE_CONSULT_OFF and
        // phoneConsultEnabled.
        phoneConsultToggle
                .setOnCheckedChangeListener(new MyToggleButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked) {
                        App.getInstance().onEvent("115", "");

                        if ("1".equals(phoneConsultToggle.getTag())) {
                            phoneConsultToggle.setTag(null);
                            return;
                        }
                        newTalkMoney = newTalkMoneyView.getText().toString().trim();
                        oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                        newTextMoney = newTextMoneyView.getText().toString().trim();
                        oldTextMoney = oldTextMoneyView.getText().toString().trim();
                        textMaxCount = textMaxView.getText().toString().trim();
                        repeatMaxCount = repeatMessageView.getText().toString().trim();
                        adviseMoney = mAdviseMoney.getText().toString().trim();
                        if (isChecked) {
                            // Cleared as in the image listener, so later phone fee saves show only
                            // the fee toast.
                            phoneConsultEnabled = false;
                            requestType = PHONE_CONSULT_ON;
                        } else {
                            requestType = PHONE_CONSULT_OFF;
                        }
                        submitSettings();
                    }
                });
        phoneConsultToggle.setOnClickListener(new MyToggleButton.OnToggleClickListener() {
            @Override
            public void onToggleClick(View v) {
                newTalkMoney = newTalkMoneyView.getText().toString().trim();
                oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                newTextMoney = newTextMoneyView.getText().toString().trim();
                oldTextMoney = oldTextMoneyView.getText().toString().trim();
                textMaxCount = textMaxView.getText().toString().trim();
                repeatMaxCount = repeatMessageView.getText().toString().trim();
                adviseMoney = mAdviseMoney.getText().toString().trim();
                if (phoneConsultToggle.isChecked()) {
                    phoneConsultEnabled = false;
                    requestType = PHONE_CONSULT_ON;
                } else {
                    requestType = PHONE_CONSULT_OFF;
                }
                submitSettings();
            }
        });
        // requestType -1 matches no branch in handleStatus or showError, so after either reply the
        // toggle keeps the state it shows. Its value goes out as afterVisitState.
        afterVisitToggle.setOnClickListener(new MyToggleButton.OnToggleClickListener() {
            @Override
            public void onToggleClick(View v) {
                App.getInstance().onEvent("117", "");
                // Resetting to -1 stops the reply to this request from replaying the branch of the
                // previous edit.
                requestType = -1;
                newTalkMoney = newTalkMoneyView.getText().toString().trim();
                oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                newTextMoney = newTextMoneyView.getText().toString().trim();
                oldTextMoney = oldTextMoneyView.getText().toString().trim();
                textMaxCount = textMaxView.getText().toString().trim();
                repeatMaxCount = repeatMessageView.getText().toString().trim();
                adviseMoney = mAdviseMoney.getText().toString().trim();
                submitSettings();
            }
        });
        afterVisitToggle
                .setOnCheckedChangeListener(new MyToggleButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked) {
                        requestType = -1;
                        newTalkMoney = newTalkMoneyView.getText().toString().trim();
                        oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                        newTextMoney = newTextMoneyView.getText().toString().trim();
                        oldTextMoney = oldTextMoneyView.getText().toString().trim();
                        textMaxCount = textMaxView.getText().toString().trim();
                        repeatMaxCount = repeatMessageView.getText().toString().trim();
                        adviseMoney = mAdviseMoney.getText().toString().trim();
                        submitSettings();
                    }
                });
        // Same as the after-visit toggle; the state is sent as followUpState.
        followUpToggle.setOnClickListener(new MyToggleButton.OnToggleClickListener() {
            @Override
            public void onToggleClick(View v) {
                requestType = -1;
                newTalkMoney = newTalkMoneyView.getText().toString().trim();
                oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                newTextMoney = newTextMoneyView.getText().toString().trim();
                oldTextMoney = oldTextMoneyView.getText().toString().trim();
                textMaxCount = textMaxView.getText().toString().trim();
                repeatMaxCount = repeatMessageView.getText().toString().trim();
                adviseMoney = mAdviseMoney.getText().toString().trim();
                submitSettings();
            }
        });
        followUpToggle
                .setOnCheckedChangeListener(new MyToggleButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked) {
                        App.getInstance().onEvent("118", "");
                        requestType = -1;
                        newTalkMoney = newTalkMoneyView.getText().toString().trim();
                        oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                        newTextMoney = newTextMoneyView.getText().toString().trim();
                        oldTextMoney = oldTextMoneyView.getText().toString().trim();
                        textMaxCount = textMaxView.getText().toString().trim();
                        repeatMaxCount = repeatMessageView.getText().toString().trim();
                        adviseMoney = mAdviseMoney.getText().toString().trim();
                        submitSettings();
                    }
                });
        // These two views send their clicks to onClick, along with mSubmit.
        tvPrescriptEdit.setOnClickListener(this);
        tvConsultEdit.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Prices reload on each resume, so the page refreshes after returning from the activities
        // opened in onClick. The free status is fetched separately.
        super.onResume();
        if (presenter != null) {
            presenter.loadPrice(UserPrefs.getUserId(this));
        }
        loadFreeStatus();
    }

    /**
     * Builds a new DoctorFreePresenter on each call with an anonymous DataView. Its setData
     * updates freeStatusView, and the other callbacks do nothing.
     */
    private void loadFreeStatus() {
        new DoctorFreePresenter(new DataView() {
            @Override
            public void setData(Object data) {
                showFreeStatus((DoctorFreeEntity) data);
            }

            public void showFreeStatus(DoctorFreeEntity data) {
                // A null entity or null body leaves the status text as it was.
                if (data == null || data.getData() == null) {
                    return;
                } else {
                    DoctorFreeEntity.DataBean dataBean = data.getData();
                    // A missing is_open is stored as "2"; any value other than "1" shows the
                    // not-open text.
                    if (dataBean.getIs_open() == null) {
                        dataBean.setIs_open("2");
                    }
                    if ("1".equals(dataBean.getIs_open())) {
                        freeStatusView.setText("已开启");
                        freeStatusView.setTextColor(getResources().getColor(R.color.text_new));
                    } else {
                        freeStatusView.setText("未开启");
                        freeStatusView.setTextColor(getResources().getColor(R.color.tv_hint));
                    }
                }
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(String error) {
            }

            @Override
            public void isUpdate(Base data) {

            }

            @Override
            public void tokenError(Base data) {

            }
        }).load();
    }

    /**
     * Success handler for submitSettings. The branch for requestType confirms the change in its
     * view, updates the saved field where there is one, and shows a toast for fee and count codes.
     * requestType is not reset here, so it keeps its value until the next edit sets it.
     */
    public void handleStatus(Status data) {
        // The reply message is only logged; the branch taken depends on requestType, not on the
        // message.
        String status = data.getMsg();
        Log.e("Status", "Status:" + status);
        if (requestType == ADVISE_FEE_EDIT) {
            // The dialog's normalised input is shown, so a typed "050" appears as "50".
            mAdviseMoney.setText(adviseFeeInput);
            ToastUtils.showShort(context, "诊金修改成功");

        } else if (requestType == IMAGE_CONSULT_ON) {
            // The tag is set before setCurrState so the change listener skips this code-driven
            // change instead of sending another request.
            myToggle.setTag("1");
            myToggle.setCurrState(true);
            showImageConsultOn();
        } else if (requestType == IMAGE_CONSULT_OFF) {
            myToggle.setTag("1");
            myToggle.setCurrState(false);
            showImageConsultOff();
        } else if (requestType == EXPERT_FEE_EDIT) {
            // When imageConsultEnabled is set, saving a fee also switches the image toggle on by
            // code.
            if (imageConsultEnabled) {
                ToastUtils.showShort(context, "专家咨询功能已开启");
                myToggle.setTag("1");
                myToggle.setCurrState(true);
                showImageConsultOn();
            } else {
                ToastUtils.showShort(context, "专家咨询费修改成功");
            }
            mTextMoney.setText(expertFeeInput);
        } else if (requestType == HIDE_ON) {
            myHideToggle.setTag("1");
            myHideToggle.setCurrState(true);
            showHideOn();

        } else if (requestType == HIDE_OFF) {
            myHideToggle.setTag("1");
            myHideToggle.setCurrState(false);
            showHideOff();

        } else if (requestType == PHONE_CONSULT_ON) {
            phoneConsultToggle.setTag("1");
            phoneConsultToggle.setCurrState(true);
            showPhoneConsultOn();
        } else if (requestType == PHONE_CONSULT_OFF) {
            phoneConsultToggle.setTag("1");
            phoneConsultToggle.setCurrState(false);
            showPhoneConsultOff();
        } else if (requestType == TALK_NEW_FEE) {
            // The phone counterpart: with phoneConsultEnabled set, a fee save also switches the
            // phone toggle on.
            if (phoneConsultEnabled) {
                ToastUtils.showShort(context, "电话咨询功能已开启");
                phoneConsultToggle.setTag("1");
                phoneConsultToggle.setCurrState(true);
                showPhoneConsultOn();
            } else {
                ToastUtils.showShort(context, "电话咨询费修改成功");
            }
            newTalkMoneyView.setText(newTalkMoney);
            // Updating the saved field makes later requests resend this fee and lets a later
            // showError restore it.
            talkNewPrice = newTalkMoney;
        } else if (requestType == TALK_OLD_FEE) {
            if (phoneConsultEnabled) {
                ToastUtils.showShort(context, "电话咨询功能已开启");
                phoneConsultToggle.setTag("1");
                phoneConsultToggle.setCurrState(true);
                showPhoneConsultOn();
            } else {
                ToastUtils.showShort(context, "电话咨询费修改成功");
            }
            oldTalkMoneyView.setText(oldTalkMoney);
            talkOldPrice = oldTalkMoney;
        } else if (requestType == TEXT_NEW_FEE) {
            if (imageConsultEnabled) {
                ToastUtils.showShort(context, "图文咨询功能已开启");
                myToggle.setTag("1");
                myToggle.setCurrState(true);
                showImageConsultOn();
            } else {
                ToastUtils.showShort(context, "图文咨询费修改成功");
            }
            newTextMoneyView.setText(newTextMoney);
            textNewPrice = newTextMoney;
        } else if (requestType == TEXT_OLD_FEE) {
            if (imageConsultEnabled) {
                ToastUtils.showShort(context, "图文咨询功能已开启");
                myToggle.setTag("1");
                myToggle.setCurrState(true);
                showImageConsultOn();
            } else {
                ToastUtils.showShort(context, "图文咨询费修改成功");
            }
            oldTextMoneyView.setText(oldTextMoney);
            textOldPrice = oldTextMoney;
        } else if (requestType == TEXT_MAX) {
            if (imageConsultEnabled) {
                ToastUtils.showShort(context, "图文咨询功能已开启");
                myToggle.setTag("1");
                myToggle.setCurrState(true);
                showImageConsultOn();
            } else {
                ToastUtils.showShort(context, "图文咨询条数改成功");
            }
            // textMsgMaxCount now holds what was sent, such as "10" or "0", so requests for other
            // settings resend it.
            textMsgMaxCount = textMaxCount;
            if (textMaxCount.equals("0")) {
                textMaxView.setText("不限");
                textMaxHintView.setVisibility(View.GONE);
            } else {
                String text = textMaxCount.replace("条", "");
                textMaxView.setText(text);
                textMaxHintView.setVisibility(View.VISIBLE);
            }
        } else if (requestType == REPEAT_MAX) {
            // repeatMaxCount is "0" only for 不限. Other picks may still end in 条, so "15条" is shown
            // as "15".
            if (repeatMaxCount.equals("0")) {
                repeatMessageView.setText("不限");
                followMessageView.setVisibility(View.GONE);
            } else {
                String text = repeatMaxCount.replace("条", "");
                repeatMessageView.setText(text);
                followMessageView.setVisibility(View.VISIBLE);
            }
            ToastUtils.showShort(context, "诊后随访咨询条数修改成功");
        }
    }

    /**
     * Like the image pair, the on and off states both hide talkContentLayout and change only the
     * label and its colour.
     */
    private void showPhoneConsultOff() {
        tellSwitchView.setText("未开启");
        tellSwitchView.setTextColor(getResources().getColor(R.color.tv_hint));
        talkContentLayout.setVisibility(View.GONE);
    }

    private void showPhoneConsultOn() {
        tellSwitchView.setText("已开启");
        tellSwitchView.setTextColor(getResources().getColor(R.color.text_new));
        talkContentLayout.setVisibility(View.GONE);
    }

    /**
     * Rolls a toggle or fee view back to its state before the failed change. Count requests have
     * no branch here, so those views keep their new text.
     */
    @Override
    public void showError(String error) {
        ToastUtils.showShort(this, error);
        // A failed switch request sets the toggle back to the opposite of what was asked, so a
        // failed IMAGE_CONSULT_ON leaves the image toggle off.
        if (requestType == IMAGE_CONSULT_ON) {
            myToggle.setTag("1");
            myToggle.setCurrState(false);
            showImageConsultOff();
        } else if (requestType == IMAGE_CONSULT_OFF) {
            myToggle.setTag("1");
            myToggle.setCurrState(true);
            showImageConsultOn();
        } else if (requestType == HIDE_ON) {
            myHideToggle.setTag("1");
            myHideToggle.setCurrState(false);
            showHideOff();
        } else if (requestType == HIDE_OFF) {
            myHideToggle.setTag("1");
            myHideToggle.setCurrState(true);
            showHideOn();
        } else if (requestType == PHONE_CONSULT_ON) {
            phoneConsultToggle.setTag("1");
            phoneConsultToggle.setCurrState(false);
            showPhoneConsultOff();
        } else if (requestType == PHONE_CONSULT_OFF) {
            phoneConsultToggle.setTag("1");
            phoneConsultToggle.setCurrState(true);
            showPhoneConsultOn();
        } else if (requestType == TEXT_NEW_FEE) {
            // The saved field still holds the fee from the last reply or save, so after a failed
            // change from "15" to "20" the view shows "15" again.
            newTextMoneyView.setText(textNewPrice);
        } else if (requestType == TEXT_OLD_FEE) {
            oldTextMoneyView.setText(textOldPrice);
        } else if (requestType == TALK_NEW_FEE) {
            newTalkMoneyView.setText(talkNewPrice);
        } else if (requestType == TALK_OLD_FEE) {
            oldTalkMoneyView.setText(talkOldPrice);
        }
    }

    /**
     * 诊金输入dialog
     */
    public void showAdviseFeeDialog() {

        // Every fee dialog inflates dialog_service_new. The hint shows the range cut to integers,
        // so bounds of 10.0 and 300.0 appear as 10-300.
        View view = getLayoutInflater().inflate(
                R.layout.dialog_service_new, null);
        final TextView titleView = (TextView) view
                .findViewById(R.id.tv_title);
        titleView.setText("请输入诊金");
        final EditText text = (EditText) view
                .findViewById(R.id.et_input);

        text.setHint(" 咨询费范围为" + (int) minFee + "-" + (int) maxFee + "元");
        TextView retry = (TextView) view.findViewById(R.id.tv_cancle);
        TextView submit2 = (TextView) view.findViewById(R.id.tv_ok);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The window background is made fully transparent so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort(context, "诊金未变更");
                dialog.dismiss();
            }
        });
        submit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // parseInt drops leading zeros, so "007" becomes "7".
                adviseFeeInput = text.getText().toString().trim();

                // The parse runs only on non-empty text, so an empty field reaches the red-title
                // branch below.
                if (!TextUtils.isEmpty(adviseFeeInput)) {
                    adviseFeeInput = String.valueOf(Integer.parseInt(adviseFeeInput));
                }
                // Empty input turns the title red and leaves the dialog open.
                if (TextUtils.isEmpty(adviseFeeInput)) {
                    titleView.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    titleView.setTextColor(Color.parseColor("#444444"));


                    // Out-of-range input is cleared and the dialog stays open for another try.
                    if (!isFeeInRange(adviseFeeInput)) {
                        text.setText("");
                    } else {

                        dialog.dismiss();
                        requestType = ADVISE_FEE_EDIT;
                        // adviseMoney is read back from the EditText, so it keeps the typed form,
                        // such as "007"; isFeeInRange still parses that as 7.
                        adviseMoney = text.getText().toString().trim();
                        expertMoney = mTextMoney.getText().toString().trim();
                        // The other values are reloaded from the views, so unchanged settings go
                        // out as currently shown.
                        newTalkMoney = newTalkMoneyView.getText().toString().trim();
                        oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                        newTextMoney = newTextMoneyView.getText().toString().trim();
                        oldTextMoney = oldTextMoneyView.getText().toString().trim();
                        textMaxCount = textMaxView.getText().toString().trim();
                        repeatMaxCount = repeatMessageView.getText().toString().trim();
                        submitSettings();

                    }
                }

            }
        });
        showKeyboard(text);
    }

    /**
     * 图文咨询费
     */
    public void showTextFeeDialog() {
        View view = getLayoutInflater().inflate(
                R.layout.dialog_service_new, null);
        final TextView titleView = (TextView) view
                .findViewById(R.id.tv_title);
        titleView.setText("请输入图文咨询费");
        final EditText text = (EditText) view
                .findViewById(R.id.et_input);

        // The 0-1000 hint matches isValidFee, which the confirm handler applies.
        text.setHint(" 请输入0-1000的整数");
        TextView retry = (TextView) view.findViewById(R.id.tv_cancle);
        TextView submit = (TextView) view.findViewById(R.id.tv_ok);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling while imageConsultEnabled is set turns the image toggle off by code;
                // otherwise only a toast is shown.
                if (imageConsultEnabled) {
                    myToggle.setTag("1");
                    myToggle.setCurrState(false);
                    ToastUtils.showShort(context, "图文咨询功能未开启");
                } else {
                    ToastUtils.showShort(context, "咨询费用未变更");
                }
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newTextFeeInput = text.getText().toString().trim();
                if (!TextUtils.isEmpty(newTextFeeInput)) {
                    newTextFeeInput = String.valueOf(Integer.parseInt(newTextFeeInput));
                }
                if (TextUtils.isEmpty(newTextFeeInput)) {
                    titleView.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    titleView.setTextColor(Color.parseColor("#444444"));

                    // isValidFee applies the fixed 0-1000 range, so "1200" empties the field and
                    // keeps the dialog open.
                    if (!isValidFee(newTextFeeInput)) {
                        text.setText("");
                    } else {

                        dialog.dismiss();
                        requestType = TEXT_NEW_FEE;
                        newTextMoney = text.getText().toString().trim();
                        // The view is updated before the server answers and is reverted in
                        // showError on error.
                        newTextMoneyView.setText(newTextFeeInput);
                        adviseMoney = mAdviseMoney.getText().toString().trim();
                        newTalkMoney = newTalkMoneyView.getText().toString().trim();
                        oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                        oldTextMoney = oldTextMoneyView.getText().toString().trim();
                        textMaxCount = textMaxView.getText().toString().trim();
                        // Read back after the view update, so it equals newTextFeeInput, for
                        // example "20" for a typed "020". submitSettings sends it because
                        // requestType is TEXT_NEW_FEE.
                        newTextMoney = newTextMoneyView.getText().toString().trim();
                        repeatMaxCount = repeatMessageView.getText().toString().trim();
                        submitSettings();

                    }
                }

            }
        });

        showKeyboard(text);
    }

    /**
     * 老图文咨询费
     */
    public void showOldTextFeeDialog() {
        View view = getLayoutInflater().inflate(
                R.layout.dialog_service_new, null);
        final TextView titleView = (TextView) view
                .findViewById(R.id.tv_title);
        titleView.setText("请输入图文咨询费");
        final EditText text = (EditText) view
                .findViewById(R.id.et_input);

        text.setHint(" 请输入0-1000的整数");
        TextView retry = (TextView) view.findViewById(R.id.tv_cancle);
        TextView submit = (TextView) view.findViewById(R.id.tv_ok);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageConsultEnabled) {
                    myToggle.setTag("1");
                    myToggle.setCurrState(false);
                    ToastUtils.showShort(context, "图文咨询功能未开启");
                } else {
                    ToastUtils.showShort(context, "咨询费用未变更");
                }
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldTextFeeInput = text.getText().toString().trim();
                if (!TextUtils.isEmpty(oldTextFeeInput)) {
                    oldTextFeeInput = String.valueOf(Integer.parseInt(oldTextFeeInput));
                }
                if (TextUtils.isEmpty(oldTextFeeInput)) {
                    titleView.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    titleView.setTextColor(Color.parseColor("#444444"));

                    if (!isValidFee(oldTextFeeInput)) {
                        text.setText("");
                    } else {

                        dialog.dismiss();
                        // Same flow as the new-patient dialog, using TEXT_OLD_FEE and
                        // oldTextMoneyView; on failure showError restores textOldPrice.
                        requestType = TEXT_OLD_FEE;
                        oldTextMoney = text.getText().toString().trim();
                        oldTextMoneyView.setText(oldTextFeeInput);
                        adviseMoney = mAdviseMoney.getText().toString().trim();
                        newTalkMoney = newTalkMoneyView.getText().toString().trim();
                        oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                        newTextMoney = newTextMoneyView.getText().toString().trim();
                        textMaxCount = textMaxView.getText().toString().trim();
                        // Read back after setText, so oldTextMoney ends up as the normalised
                        // input.
                        oldTextMoney = oldTextMoneyView.getText().toString().trim();
                        repeatMaxCount = repeatMessageView.getText().toString().trim();
                        submitSettings();

                    }
                }

            }
        });
        showKeyboard(text);
    }

    /**
     * 电话咨询费
     */
    public void showNewTalkFeeDialog() {
        View view = getLayoutInflater().inflate(
                R.layout.dialog_service_new, null);
        final TextView titleView = (TextView) view
                .findViewById(R.id.tv_title);
        titleView.setText("请输入电话咨询费");
        final EditText text = (EditText) view
                .findViewById(R.id.et_input);

        text.setHint(" 请输入0-1000的整数");
        TextView retry = (TextView) view.findViewById(R.id.tv_cancle);
        TextView submit = (TextView) view.findViewById(R.id.tv_ok);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling while phoneConsultEnabled is set turns the phone toggle off by code.
                if (phoneConsultEnabled) {
                    phoneConsultToggle.setTag("1");
                    phoneConsultToggle.setCurrState(false);
                    ToastUtils.showShort(context, "电话咨询功能未开启");
                } else {
                    ToastUtils.showShort(context, "咨询费用未变更");
                }
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newTalkFeeInput = text.getText().toString().trim();
                if (!TextUtils.isEmpty(newTalkFeeInput)) {
                    newTalkFeeInput = String.valueOf(Integer.parseInt(newTalkFeeInput));
                }
                if (TextUtils.isEmpty(newTalkFeeInput)) {
                    titleView.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    titleView.setTextColor(Color.parseColor("#444444"));

                    if (!isValidFee(newTalkFeeInput)) {
                        text.setText("");
                    } else {

                        dialog.dismiss();
                        // TALK_NEW_FEE makes submitSettings send newTalkMoney, which after the
                        // read-back below equals newTalkFeeInput.
                        requestType = TALK_NEW_FEE;
                        newTalkMoney = text.getText().toString().trim();
                        newTalkMoneyView.setText(newTalkFeeInput);
                        adviseMoney = mAdviseMoney.getText().toString().trim();
                        oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                        newTextMoney = newTextMoneyView.getText().toString().trim();
                        oldTextMoney = oldTextMoneyView.getText().toString().trim();
                        textMaxCount = textMaxView.getText().toString().trim();
                        newTalkMoney = newTalkMoneyView.getText().toString().trim();
                        repeatMaxCount = repeatMessageView.getText().toString().trim();
                        submitSettings();

                    }
                }

            }
        });
        showKeyboard(text);
    }

    /**
     * 老电话咨询费
     */
    public void showOldTalkFeeDialog() {
        View view = getLayoutInflater().inflate(
                R.layout.dialog_service_new, null);
        final TextView titleView = (TextView) view
                .findViewById(R.id.tv_title);
        titleView.setText("请输入电话咨询费");
        final EditText text = (EditText) view
                .findViewById(R.id.et_input);

        text.setHint(" 请输入0-1000的整数");
        TextView retry = (TextView) view.findViewById(R.id.tv_cancle);
        TextView submit = (TextView) view.findViewById(R.id.tv_ok);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneConsultEnabled) {
                    phoneConsultToggle.setTag("1");
                    phoneConsultToggle.setCurrState(false);
                    ToastUtils.showShort(context, "电话咨询功能未开启");
                } else {
                    ToastUtils.showShort(context, "咨询费用未变更");
                }
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldTalkFeeInput = text.getText().toString().trim();
                if (!TextUtils.isEmpty(oldTalkFeeInput)) {
                    oldTalkFeeInput = String.valueOf(Integer.parseInt(oldTalkFeeInput));
                }
                if (TextUtils.isEmpty(oldTalkFeeInput)) {
                    titleView.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    titleView.setTextColor(Color.parseColor("#444444"));

                    if (!isValidFee(oldTalkFeeInput)) {
                        text.setText("");
                    } else {

                        dialog.dismiss();
                        // Same flow using TALK_OLD_FEE. oldTalkMoney is read back from the view
                        // after setText, and showError restores talkOldPrice on failure.
                        requestType = TALK_OLD_FEE;
                        oldTalkMoney = text.getText().toString().trim();
                        oldTalkMoneyView.setText(oldTalkFeeInput);
                        adviseMoney = mAdviseMoney.getText().toString().trim();
                        newTalkMoney = newTalkMoneyView.getText().toString().trim();
                        newTextMoney = newTextMoneyView.getText().toString().trim();
                        oldTextMoney = oldTextMoneyView.getText().toString().trim();
                        textMaxCount = textMaxView.getText().toString().trim();
                        oldTalkMoney = oldTalkMoneyView.getText().toString().trim();
                        repeatMaxCount = repeatMessageView.getText().toString().trim();
                        submitSettings();

                    }
                }

            }
        });
        showKeyboard(text);
    }


    /**
     * 专家咨询费dialog
     */
    public void showExpertFeeDialog() {
        final View view = getLayoutInflater().inflate(
                R.layout.dialog_service_new, null);
        final TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText("请输入专家咨询费");
        final EditText text = (EditText) view.findViewById(R.id.et_input);

        text.setHint("请输入0-1000的整数");
        TextView retry = (TextView) view.findViewById(R.id.tv_cancle);
        TextView submit = (TextView) view.findViewById(R.id.tv_ok);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling here with imageConsultEnabled set turns the image toggle off by code.
                if (imageConsultEnabled) {
                    myToggle.setTag("1");
                    myToggle.setCurrState(false);
                    ToastUtils.showShort(context, "专家咨询功能未开启");
                } else {
                    ToastUtils.showShort(context, "咨询费用未变更");
                }
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expertFeeInput = text.getText().toString().trim();
                if (!TextUtils.isEmpty(expertFeeInput)) {
                    expertFeeInput = String.valueOf(Integer.parseInt(expertFeeInput));
                }
                if (TextUtils.isEmpty(expertFeeInput)) {
                    titleView.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    titleView.setTextColor(Color.parseColor("#444444"));
                    if (!isValidFee(expertFeeInput)) {
                        text.setText("");
                    } else {

                        dialog.dismiss();
                        // With EXPERT_FEE_EDIT, no selection in submitSettings matches, so every
                        // fee and the text count are sent from the saved fields. handleStatus then
                        // puts expertFeeInput in mTextMoney.
                        requestType = EXPERT_FEE_EDIT;
                        expertMoney = text.getText().toString().trim();
                        adviseMoney = mAdviseMoney.getText().toString().trim();
                        submitSettings();

                    }
                }
            }
        });
        showKeyboard(text);
    }

    @Override
    public void showPrice(Price data) {
        applyPrice(data);
    }

    /**
     * Copies one price reply into the views and into the saved fields that submitSettings resends;
     * a null data body changes nothing.
     */
    private void applyPrice(Price data) {
        Price.Data mData = data.getData();
        if (mData != null) {
            String adviseMoney = mData.getMoney();

            String textMoney = mData.getPrice_text();
            priceText = textMoney;
            String rangeLower = mData.getCaste_money_min();
            String rangeUpper = mData.getCaste_money_max();
            String caste_title = mData.getCaste_title();
            inquiryFreeIsOpen = mData.getInquiry_free_isopen();
            recipelInvestOn = mData.getRecipel_invest_on();
            followupOn = mData.getFollowup_on();
            priceTalk = mData.getPrice_talk();
            priceTalkVip = mData.getPrice_talk_vip();
            priceTextVip = mData.getPrice_text_vip();
            // Missing counts default to "0", which the checks below show as 不限.
            if (mData.getPrice_text_msg() == null) {
                mData.setPrice_text_msg("0");
            }
            if (mData.getPrice_follow_msg() == null) {
                mData.setPrice_follow_msg("0");
            }
            priceTextMsg = mData.getPrice_text_msg();
            priceFollowMsg = mData.getPrice_follow_msg();

            // For example, "30" shows 30 with the hint visible and is kept in textMsgMaxCount,
            // while "" or "0" shows 不限 and keeps "0".
            if (!priceTextMsg.equals("") && !priceTextMsg.equals("0")) {
                textMsgMaxCount = priceTextMsg;
                textMaxView.setText(priceTextMsg);
                textMaxHintView.setVisibility(View.VISIBLE);
            } else {
                textMaxView.setText("不限");
                textMaxHintView.setVisibility(View.GONE);
                textMsgMaxCount = "0";
            }
            // The follow-up count has no saved field. It lives only in repeatMessageView, which
            // every handler reads back before submitting.
            if (!priceFollowMsg.equals("") && !priceFollowMsg.equals("0")) {
                repeatMessageView.setText(priceFollowMsg);
                followMessageView.setVisibility(View.VISIBLE);
            } else {
                repeatMessageView.setText("不限");
                followMessageView.setVisibility(View.GONE);
            }
            oldTalkMoneyView.setText(priceTalkVip);
            this.talkNewPrice = priceTalk;
            this.talkOldPrice = priceTalkVip;
            newTalkMoneyView.setText(priceTalk);
            newTextMoneyView.setText(textMoney);
            this.textNewPrice = textMoney;
            this.textOldPrice = priceTextVip;
            oldTextMoneyView.setText(priceTextVip);
            // The local adviseMoney shadows the working-copy field of the same name, so only the
            // view changes here.
            mAdviseMoney.setText(adviseMoney);
            mAdviseMoney.requestFocus();
            // The level and range labels show the server strings as received, for example a range
            // of 10 to 300.
            tv_level.setText("您当前医生等级为" + caste_title);
            tv_range.setText(",可设置范围" + rangeLower + "-" + rangeUpper + "元");
            mTextMoney.setText(textMoney);
            // minFee is assigned before maxFee. If only the upper bound fails to parse, minFee
            // changes and maxFee keeps its old value.
            try {
                this.minFee = Float.parseFloat(rangeLower);
                this.maxFee = Float.parseFloat(rangeUpper);
            } catch (Exception e) {

            }
            // Tags go on before setCurrState so the change listeners skip these code-driven
            // updates instead of submitting them.
            phoneConsultToggle.setTag("1");
            myToggle.setTag("1");
            if (mData.getPrice_text_on().equals("1")) {
                // Only "1" counts as on. textOn and talkOn are stored so later requests resend the
                // server's state.
                textOn = "1";
                myToggle.setCurrState(true);
                showImageConsultOn();
            } else {
                textOn = "0";
                myToggle.setCurrState(false);
                showImageConsultOff();

            }
            if (mData.getPrice_talk_on().equals("1")) {
                talkOn = "1";
                phoneConsultToggle.setCurrState(true);
                showPhoneConsultOn();
            } else {
                talkOn = "0";
                phoneConsultToggle.setCurrState(false);
                showPhoneConsultOff();
            }
            myHideToggle.setTag("1");
            // The "1".equals form means a missing is_hide reads as off.
            if ("1".equals(mData.getIs_hide())) {
                hideOn = "1";
                myHideToggle.setCurrState(true);
                showHideOn();
            } else {
                hideOn = "0";
                myHideToggle.setCurrState(false);
                showHideOff();
            }
        }

    }

    /**
     * 延时显示软键盘
     */
    private void showKeyboard(final EditText editText) {
        //调用系统输入法
        final Timer timer = new Timer();
        // The one-shot Timer runs 500 ms after scheduling, which is after dialog.show() in the
        // callers, and cancels itself after its single run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 500);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When a phone_tell value was found, Keys.newFlag is set to "hidden"; initViews reads that
        // key on the next visit.
        if (!TextUtils.isEmpty(phoneTell)) {
            UserPrefs.prefsName = "user";
            UserPrefs.putValue(this, Keys.newFlag, "hidden");
        }
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any String posted to the default EventBus reloads the prices; the message text is not used.
     */
    @Subscribe
    public void getEventBus(String msg) {
        presenter.loadPrice(UserPrefs.getUserId(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for resultCode 1001 with an intent. The extras set the image toggle, the text
        // fees and the text count, which are then submitted.
        if (resultCode == 1001 && data != null) {
            String isCurr = data.getStringExtra("isCurr");
            String mapnew = data.getStringExtra("mapnew");
            String mapmoney = data.getStringExtra("mapmoney");
            String textmax = data.getStringExtra("textmax");
            // isCurr "1" turns the image toggle on; any other value, null included, turns it off.
            if ("1".equals(isCurr)) {
                myToggle.setCurrState(true);
            } else {
                myToggle.setCurrState(false);
            }
            // requestType is left from the last edit, so that code decides which of these values
            // submitSettings sends and how the reply is handled. After TEXT_NEW_FEE, for example,
            // mapnew is sent as the new-patient text fee.
            adviseMoney = mAdviseMoney.getText().toString().trim();
            // The phone fees come from the last price reply, not from the views.
            newTalkMoney = priceTalk;
            oldTalkMoney = priceTalkVip;
            newTextMoney = mapnew;
            oldTextMoney = mapmoney;
            textMaxCount = textmax;
            repeatMaxCount = repeatMessageView.getText().toString().trim();
            submitSettings();
        }
    }
}
