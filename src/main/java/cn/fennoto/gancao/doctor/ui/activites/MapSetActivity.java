/*
 * Lets a doctor view and change the text consultation service: whether it is on, the new-patient
 * and returning-patient prices, and the cap on messages per consultation. Starting values come
 * from Intent extras and are then replaced by the price record that PricePresenter loads into
 * showPrice, while a separate DoctorFreePresenter load fills the free-clinic flags. Saving, either
 * from the preview button or from the toolbar back arrow when something changed, goes through
 * submitSettings, which sends the edited fields together with values kept unchanged from
 * showPrice. The save result arrives in setData, which logs it and finishes the activity.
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PriceContract;
import cn.fennoto.gancao.doctor.presenter.impl.DoctorFreePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PricePresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.DoctorFreeEntity;
import cn.fennoto.gancao.doctor.models.entity.Price;
import cn.fennoto.gancao.doctor.models.entity.Status;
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
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click listener for the setting rows, as the DataView that receives the save
 * result and as the PriceView that receives the loaded prices.
 */
public class MapSetActivity extends SwipeBackActivity implements View.OnClickListener, DataView, PriceView {

    //图文服务状态
    public static final int STATE_NONE = 0x0;
    public static final int STATE_ONE = 0x1;
    public static final int STATE_TWO = 0x2;
    public static final int STATE_THREE = 0x3;
    public static final int STATE_EIGHT = 0x8;
    public static final int STATE_NINE = 0x9;
    public static final int STATE_TWELVE = 0xc;
    public static final int STATE_THIRTEEN = 0xd;

    /**
     * Created in onCreate once the views are bound; it serves both the initial loadPrice call and
     * the loadPriceStatus save.
     */
    private PriceContract settingPresenter;
    /**
     * Raw Intent extras, used only by bindViews and for logging; showPrice later overwrites what
     * they put on screen.
     */
    private String toggleState;
    private String mapMoney;
    private String mayVipMoney;
    private String savedMapMoneyOld;
    private String savedMayVipMoneyOld;
    private LinearLayout oldPatientLayout;
    private LinearLayout maxMessageLayout;
    private TextView oldPriceText;
    private TextView newPriceText;
    private Context context;
    private String newPatientPriceInput;
    private String oldPatientPriceInput;
    private TextView maxMessageText;
    private RelativeLayout newPatientLayout;
    private MyToggleButton toggleButton;
    private LinearLayout addContentLayout;
    private ImageView questionImage;
    private String recipeInvestOn;
    private TextView previewButton;
    private boolean consultOpened = false;
    private int currentState = -1;

    /**
     * Labels for the max-message picker. Before a value is compared or sent, "30条" becomes "30"
     * and "不限" becomes "0".
     */
    private String[] maxMessageOptions = new String[]{"5条", "10条", "15条", "30条", "50条", "100条", "不限"};
    /**
     * Values copied from the loaded price record and sent back unchanged by submitSettings, so a
     * save does not reset settings this screen cannot edit.
     */
    private String priceTalk = "";
    private String priceTalkVip = "";
    private String priceTalkOn = "";
    private String hospitalMoney = "";
    private String noHide = "";
    private String priceFollowMsg = "";
    private String followupHide = "";
    private String recipeInvestHide = "";
    /**
     * Baselines recorded by showPrice; the back arrow compares them with the screen to decide
     * whether to offer a save.
     */
    private String newPriceValue = "";
    private String oldPriceValue = "";
    private String maxMessageValue = "";
    private String textOn = "";
    /**
     * Set by handleDoctorFree; onClick asks for confirmation before a save that would switch the
     * service off while the free clinic is open.
     */
    private String doctorOpen = "";
    private String inquiryType = "";

    /**
     * The save result arrives here, is cast to Status and handled by handleStatus.
     */
    @Override
    public void setData(Object object) {
        handleStatus((Status) object);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_set);
        context = this;

        //设置toolbar
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "服务设置", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断返回键，是否保存此次设置
                String newStr = toggleButton.isChecked() ? "1" : "0";
                String s = maxMessageText.getText().toString();
                String s1 = toggleButton.isChecked() ? "1" : "0";
                // Turns the label back into the stored number, for example "15条" to "15" and "不限"
                // to "0", so it can be compared with maxMessageValue.
                String maxInputStr = s.equals("不限") ? "0" : s.replace("条", "");

                Log.e("112133", "toggleState1=" + toggleState + "-==mapMoney2=" + mapMoney + "--==mayVipMoney3==" + mayVipMoney + "-==mapNub4=--*==textOn=*" + newStr);

                // Leaves without asking only if all four edited values match the baselines. Until
                // showPrice has run, textOn is still empty and never equals "1" or "0", so the
                // dialog is always shown.
                if (textOn.equals(s1) && newPriceValue.equals(newPriceText.getText().toString()) && oldPriceValue.equals(oldPriceText.getText().toString()) && maxMessageValue.equals(maxInputStr)) {
                    onBackPressed();
                } else {
                    // Cancel leaves without saving. Save calls submitSettings and stays on the
                    // screen; leaving then depends on the save result reaching handleStatus.
                    ConfirmDialog.showConfirm(context, "是否保存此次设置？", "取消", "保存", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            onBackPressed();
                        }

                        @Override
                        public void onConfirm() {
                            submitSettings();
                        }
                    });
                }
            }
        });
        //获取传递过来的图文数据
        Intent intent = getIntent();
        // These extras must be read before bindViews, which uses toggleState, mapMoney and
        // mayVipMoney.
        toggleState = intent.getStringExtra("ToggleState");
        mapMoney = intent.getStringExtra("mapMoney");
        mayVipMoney = intent.getStringExtra("mayVipMoney");
        recipeInvestOn = intent.getStringExtra("recipel_invest_ons");
        String followupOn = intent.getStringExtra(Keys.followupOn);
        // The hide flag is "0" only when the extra is exactly "0"; a missing, empty or any other
        // value gives "1". followupHide follows the same rule.
        if (!TextUtils.isEmpty(recipeInvestOn) && "0".equals(recipeInvestOn)) {
            recipeInvestHide = "0";
        } else {
            recipeInvestHide = "1";
        }
        if (!TextUtils.isEmpty(followupOn) && "0".equals(followupOn)) {
            followupHide = "0";
        } else {
            followupHide = "1";
        }
        Log.e("112133", "toggleState=" + toggleState + "-==mapMoney=" + mapMoney + "--==mayVipMoney==" + mayVipMoney + "-==mapNub=--");

        // Views must be bound before the listeners are attached and before the presenter can
        // deliver prices into them.
        bindViews();
        setToggleListeners();
        setClickListeners();
        settingPresenter = new PricePresenter(this, this);
        settingPresenter.loadPrice(UserPrefs.getUserId(this));

        //请求义诊服务的状态
        loadDoctorFreeInfo();
    }

    /**
     * 请求义诊服务状态
     **/
    private void loadDoctorFreeInfo() {
        // Only setData is handled. If the request fails, doctorOpen and inquiryType stay empty,
        // and onClick then treats the free clinic as closed.
        new DoctorFreePresenter(new DataView() {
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
            public void setData(Object data) {
                handleDoctorFree((DoctorFreeEntity) data);
            }

            @Override
            public void tokenError(Base status) {

            }

            @Override
            public void isUpdate(Base versionInfo) {

            }
        }).load();

    }

    /**
     * Reduces the free-clinic record to two flags. A missing record or data block leaves both
     * flags unchanged.
     */
    public void handleDoctorFree(DoctorFreeEntity doctorFreeEntity) {

        if (doctorFreeEntity == null || doctorFreeEntity.getData() == null) return;

        DoctorFreeEntity.DataBean data = doctorFreeEntity.getData();

        // A null is_open is treated as "2", so doctorOpen ends up as either "1" or "2".
        if (data.getIs_open() == null) {
            data.setIs_open("2");
        }

        if ("1".equals(data.getIs_open())) {
            doctorOpen = "1";
        } else {
            doctorOpen = "2";
        }

        // Copied as is and may be null; onClick compares it with "1".equals, which tolerates null.
        inquiryType = data.getInquiry_type();

    }

    /**
     * Fills the screen from the loaded price record and records the baselines used by the back
     * arrow. A null record or a null data block changes nothing.
     */
    @Override
    public void showPrice(Price priceData) {
        if (priceData == null) {
            return;
        }
        Price.Data data = priceData.getData();

        if (data != null) {
            String newStr;
            String money = data.getMoney();
            String price_text = data.getPrice_text();
            String caste_money_min = data.getCaste_money_min();
            String caste_money_max = data.getCaste_money_max();
            String caste_title = data.getCaste_title();
            String price_talk = data.getPrice_talk();
            String price_talk_vip = data.getPrice_talk_vip();
            String price_text_vip = data.getPrice_text_vip();
            // Missing message counts default to "0" so that the equals calls below cannot fail on
            // null.
            if (data.getPrice_text_msg() == null) {
                data.setPrice_text_msg("0");
            }
            if (data.getPrice_follow_msg() == null) {
                data.setPrice_follow_msg("0");
            }

            String price_text_msg = data.getPrice_text_msg();
            String price_follow_msg = data.getPrice_follow_msg();
            // An empty value or "0" means unlimited. "0" shows as "不限" with baseline "0"; "15"
            // shows as "15条" with baseline "15".
            if (price_text_msg.equals("") || price_text_msg.equals("0")) {
                maxMessageText.setText("不限");
                maxMessageValue = "0";
            } else {
                maxMessageText.setText(price_text_msg + "条");
                maxMessageValue = price_text_msg;
            }
            // The follow-up count is normalized the same way, but it is only stored for
            // submitSettings and never shown.
            if (price_follow_msg.equals("") || price_follow_msg.equals("0")) {
                priceFollowMsg = "0";
            } else {
                priceFollowMsg = price_follow_msg;
            }

            // Both displayed prices and their baselines are set from the same values, so right
            // after loading the back arrow sees no change.
            priceTalkVip = price_talk_vip;
            priceTalk = price_talk;
            newPriceText.setText(price_text);
            newPriceValue = price_text;

            oldPriceText.setText(price_text_vip);
            oldPriceValue = price_text_vip;
            hospitalMoney = money;
            // Any value other than "1" switches the service off; textOn records the loaded state
            // as "1" or "0".
            if (data.getPrice_text_on().equals("1")) {
                //开启
                toggleButton.setCurrState(true);
                newStr = "1";
                textOn = newStr;

            } else {
                //关闭
                toggleButton.setCurrState(false);
                newStr = "0";
                textOn = newStr;
            }
            if (data.getPrice_talk_on().equals("1")) {
                //开启
                priceTalkOn = "1";
            } else {
                //关闭
                priceTalkOn = "0";
            }

            // noHide and priceTalkOn are reduced to "1" or "0" and resent unchanged on save.
            if ("1".equals(data.getIs_hide())) {
                noHide = "1";
            } else {
                noHide = "0";
            }
        }
    }

    /**
     * Finishes on any Status; the message is only logged and not inspected.
     */
    public void handleStatus(Status mStatus) {
        Log.e("00000", "Status:" + mStatus.getMsg());
        finish();

    }

    /**
     * 绑定View
     */
    private void bindViews() {
        previewButton = (TextView) findViewById(R.id.btn_preview);
        previewButton.setVisibility(View.VISIBLE);
        toggleButton = (MyToggleButton) findViewById(R.id.myToggle);
        newPriceText = (TextView) findViewById(R.id.tvNewTextMoney);
        oldPriceText = (TextView) findViewById(R.id.tvOldTextMoney);
        maxMessageText = (TextView) findViewById(R.id.tvTextMessageMax);
        newPatientLayout = (RelativeLayout) findViewById(R.id.rlNewTextPatient);
        oldPatientLayout = (LinearLayout) findViewById(R.id.rlOldTextPatient);
        maxMessageLayout = (LinearLayout) findViewById(R.id.rlTextMax);
        addContentLayout = (LinearLayout) findViewById(R.id.llAddContent);
        questionImage = (ImageView) findViewById(R.id.ivImageQueation);
        // The details section is visible only when the extra says "1", which matches the toggle's
        // initial state.
        if ("1".equals(toggleState)) {
            //开启图文服务
            toggleButton.setCurrState(true);
            addContentLayout.setVisibility(View.VISIBLE);
        } else {
            //关闭图文服务
            toggleButton.setCurrState(false);
            addContentLayout.setVisibility(View.GONE);
        }

        // Empty extras leave the layout's default text in place.
        if (!TextUtils.isEmpty(mapMoney)) {

            newPriceText.setText(mapMoney);
        }
        if (!TextUtils.isEmpty(mayVipMoney)) {

            oldPriceText.setText(mayVipMoney);
        }
    }

    /**
     * 设置点击事件
     */
    private void setClickListeners() {
        newPatientLayout.setOnClickListener(this);
        oldPatientLayout.setOnClickListener(this);
        maxMessageLayout.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        questionImage.setOnClickListener(this);
    }

    /**
     * 设置Toggle点击事件
     */
    private void setToggleListeners() {
        toggleButton.setOnCheckedChangeListener(new MyToggleButton.OnCheckedChangeListener() {

            @Override

            public void onCheckedChanged(boolean isChecked) {
                // Every checked change also calls App.sendCodeAndAttrs with a fixed code and no
                // attributes.
                App.getInstance().sendCodeAndAttrs("114", "");
                if (isChecked) {
                    addContentLayout.setVisibility(View.VISIBLE);
                } else {
                    addContentLayout.setVisibility(View.GONE);
                }

            }

        });

        // Repeats the visibility rule on a direct tap, so the details section follows the toggle
        // whichever callback fires.
        toggleButton.setOnClickListener(new MyToggleButton.OnToggleClickListener() {
            @Override
            public void onToggleClick(View view) {
                if (toggleButton.isChecked()) {
                    //开启
                    addContentLayout.setVisibility(View.VISIBLE);
                    Log.e("112133", "isChecked3=" + toggleButton.getTag());
                } else {
                    //关闭
                    Log.e("112133", "isChecked3=" + doctorOpen + "******" + inquiryType);
                    addContentLayout.setVisibility(View.GONE);
                    Log.e("112133", "isChecked4=" + toggleButton.getTag() + "****" + addContentLayout.getVisibility());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_preview:
                //保存设置
                String newStr = toggleButton.isChecked() ? "1" : "0";
                // Confirmation is needed only when the free clinic is open ("1"), inquiryType is
                // "1" and the toggle is now off. Cancelling stays on the screen and saves nothing.
                if ("1".equals(doctorOpen) && "1".equals(inquiryType) && "0".equals(newStr)) {
                    //义诊服务已开通，并且关闭了图文服务则弹出确认
                    ConfirmDialog.showConfirm(context, "关闭该咨询后，您已开启的义诊服务也将关闭，是否确认？",
                            "取消", "确认", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    submitSettings();
                                }
                            });
                } else {
                    submitSettings();
                }
                break;
            case R.id.ivImageQueation:
                //查看详情
                PhoneTipsDialog tipsDialog = new PhoneTipsDialog();
                // The "type" argument tells the tips dialog which help content to show.
                Bundle bundle = new Bundle();
                bundle.putString("type", "image");
                tipsDialog.setArguments(bundle);
                tipsDialog.show(getSupportFragmentManager(), "DialogTips");
                break;
            case R.id.rlNewTextPatient:
                //点击新患者文字咨询费用
                showNewPriceDialog();
                break;
            case R.id.rlOldTextPatient:
                //点击老患者文字咨询费用
                showOldPriceDialog();
                break;
            case R.id.rlTextMax:
                //点击最大消息数
                showPriceOptions();
                break;
            default:
                break;
        }
    }

    /**
     * 保存图文设置
     */
    private void submitSettings() {
        // Sets the shared static preference name before reading, so the id comes from the "user"
        // preferences.
        UserPrefs.prefsName = "user";
        String userId = (String) UserPrefs.getValue(this, "id", "");
        String newFreeMoneys = newPriceText.getText().toString();
        String oldFreeMoneys = oldPriceText.getText().toString();
        String maxMsgString = maxMessageText.getText().toString();
        String isChecked = toggleButton.isChecked() ? "1" : "0";
        // The same label conversion as the back arrow, so the server gets "0" for unlimited and a
        // bare number otherwise.
        String maxInputStr = maxMsgString.equals("不限") ? "0" : maxMsgString.replace("条", "");

        Log.e("00000", "text_money==" + newFreeMoneys + "*==text_old_money=" + oldFreeMoneys + "*==textOn=" + isChecked
                + "*==text_max_msg=" + maxInputStr + "*==hospital_Money=" + hospitalMoney
                + "*==no_hide=" + noHide + "*==price_tell=" + priceTalk + "*=price_tell_vip=" + priceTalkVip
                + "*==price_talk_hide==" + priceTalkOn + "*==price_follow_num=" + priceFollowMsg + "*==followup_hide=" + followupHide + "*==recipel_invest_hide=" + recipeInvestHide);
        // Arguments go in the presenter's parameter order: user, two prices, toggle, message cap,
        // then the pass-through values and the two hide flags.
        settingPresenter.loadPriceStatus(userId, newFreeMoneys, oldFreeMoneys, isChecked, maxInputStr, hospitalMoney, noHide, priceTalk, priceTalkVip, priceTalkOn, priceFollowMsg, followupHide, recipeInvestHide);
    }


    /**
     * 显示最大消息数选择的dialog
     */
    private void showPriceOptions() {
        List<String> list = Arrays.asList(maxMessageOptions);
        // Only the label changes here; it is converted to a number at save or on the back-arrow
        // check.
        ConfirmDialog.showOptions(context, list, "请选择", true, true, new OptionCallback() {
            @Override
            public void onOption(String option, int index) {
                //设置文字
                maxMessageText.setText(option);
            }
        });
    }

    /**
     * 点击新患者价格  保存的弹窗
     */
    public void showNewPriceDialog() {

        View view = getLayoutInflater().inflate(R.layout.dialog_service_new, null);
        final TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        final TextView tipsText = (TextView) view.findViewById(R.id.tvTips);
        titleText.setText("请输入图文咨询费");
        final EditText moneyEdit = (EditText) view.findViewById(R.id.et_input);
        moneyEdit.setHint(" 请输入0-1000的整数");

        final TextView cancelText = (TextView) view.findViewById(R.id.tv_cancle);
        final TextView okText = (TextView) view.findViewById(R.id.tv_ok);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(view);
        final AlertDialog builder = dialog.create();
        // Touching outside cannot close the dialog, so it closes only through cancel or a valid
        // confirm.
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        // The background is made transparent once the dialog is showing, so the inflated layout
        // supplies the visible shape.
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (consultOpened) {
                    toggleButton.setTag("1");
                    toggleButton.setCurrState(false);
                    ToastUtils.showShort(context, "图文咨询功能未开启");
                } else {
                    ToastUtils.showShort(context, "咨询费用未变更");
                }

                builder.dismiss();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The input is trimmed before the empty check, so whitespace alone counts as
                // empty.
                newPatientPriceInput = moneyEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(newPatientPriceInput)) {
                    // The text is already trimmed and non-empty here; parsing and re-printing it
                    // drops leading zeros, so "007" becomes "7". Input that is not an integer
                    // within an int, such as "12.5", is refused as a price out of range is.
                    try {
                        newPatientPriceInput = String.valueOf(Integer.parseInt(newPatientPriceInput));
                    } catch (NumberFormatException e) {
                        moneyEdit.setText("");
                        return;
                    }
                }

                // Empty input turns the title red and leaves the dialog open.
                if (TextUtils.isEmpty(newPatientPriceInput)) {
                    titleText.setTextColor(Color.parseColor("#ff0000"));

                } else {
                    titleText.setTextColor(Color.parseColor("#444444"));
                    // Input outside 0 to 1000 clears the field and keeps the dialog open.
                    boolean isPrice = isValidPrice(newPatientPriceInput);
                    if (isPrice) {
                        // A new-patient price lower than the current old-patient price is refused:
                        // the tip stays visible and the dialog stays open until a value at or
                        // above the old price is entered. An unset old price counts as 0.
                        int oldP = TextUtils.isEmpty(oldPriceText.getText()) ? 0 : Integer.parseInt(oldPriceText.getText().toString());
                        int newP = Integer.parseInt(newPatientPriceInput);
                        if (newP < oldP) {
                            tipsText.setVisibility(View.VISIBLE);
                        } else {
                            builder.dismiss();
                            // The normalized value is shown, so "007" is displayed as "7".
                            newPriceText.setText(newPatientPriceInput);

                        }
                    } else {
                        moneyEdit.setText("");
                    }
                }
            }
        });
        showKeyboard(moneyEdit);
    }

    /**
     * 点击老患者价格-保存的弹窗
     */
    public void showOldPriceDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_service_new, null);
        final TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        final TextView tipsText = (TextView) view.findViewById(R.id.tvTips);
        // Sets the warning that shows when the returning-patient price is rejected.
        tipsText.setText("老患者的价格不能高于新患者价格！");
        titleText.setText("请输入图文咨询费");
        final EditText moneyEdit = (EditText) view.findViewById(R.id.et_input);
        moneyEdit.setHint("请输入0-1000的整数");

        final TextView cancelText = (TextView) view.findViewById(R.id.tv_cancle);
        final TextView okText = (TextView) view.findViewById(R.id.tv_ok);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(view);
        final AlertDialog builder = dialog.create();
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the displayed price stays as it was.
                builder.dismiss();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                oldPatientPriceInput = moneyEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(oldPatientPriceInput)) {
                    // The same normalization as the new-patient dialog: "050" becomes "50", and a
                    // non-integer empties the field.
                    try {
                        oldPatientPriceInput = String.valueOf(Integer.parseInt(oldPatientPriceInput));
                    } catch (NumberFormatException e) {
                        moneyEdit.setText("");
                        return;
                    }
                }
                // As in the new-patient dialog, empty input turns the title red and keeps the
                // dialog open.
                if (TextUtils.isEmpty(oldPatientPriceInput)) {
                    titleText.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    titleText.setTextColor(Color.parseColor("#444444"));
                    boolean isPrice = isValidPrice(oldPatientPriceInput);
                    if (isPrice) {
                        // This is the mirror rule of the new-patient dialog. The old-patient price
                        // may equal the new-patient price but not exceed it; for example, new 30
                        // with old 40 shows the tip and keeps the dialog open. An unset new price
                        // counts as 1000, the highest price.
                        int newP = TextUtils.isEmpty(newPriceText.getText()) ? 1000 : Integer.parseInt(newPriceText.getText().toString());
                        int oldP = Integer.parseInt(oldPatientPriceInput);
                        if (oldP > newP) {
                            tipsText.setVisibility(View.VISIBLE);
                        } else {
                            builder.dismiss();
                            oldPriceText.setText(oldPatientPriceInput);
                        }
                    } else {
                        moneyEdit.setText("");
                    }
                }
            }
        });
        showKeyboard(moneyEdit);
    }

    //判断是否为有效的标准 最小为0最大为1000
    public boolean isValidPrice(String priceStr) {
        // Accepts prices from 0 to 1000 inclusive, compared as floats.
        boolean success = false;
        try {
            float priceInt = Float.parseFloat(priceStr);
            // For example, "1000" passes, while "1001" and "-1" are rejected.
            if (priceInt < 0 || priceInt > 1000) {
                success = false;
            } else {
                success = true;
            }
        } catch (Exception e) {
            success = true;
        }
        return success;

    }

    /**
     * 延时弹出输入键盘
     *
     * @param et 输入框
     */
    private void showKeyboard(EditText et) {
        // Asks for the keyboard 500 ms after the dialog is shown. The task cancels its own timer,
        // so the timer thread ends after this single run.
        final Timer timer = new Timer();
        final EditText finalEt = et;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) finalEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(finalEt, 0);
                timer.cancel();
            }
        }, 500);
    }

}
