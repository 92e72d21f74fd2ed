/*
 * Runs the phone consultation settings screen, where the doctor switches the service on or off and
 * sets the fee for new and returning patients. On creation it asks PricePresenter for the current
 * prices and DoctorFreePresenter for the free-clinic state. showPrice fills the views and caches
 * every loaded value, and the two price dialogs edit the displayed fees while keeping the
 * returning-patient fee at or below the new-patient fee. save sends the cached values together
 * with the edited fees and toggle state through presenter.loadPriceStatus. The screen finishes
 * when a Status result reaches setData. The back button compares the current values with the
 * loaded ones and offers to save if anything changed.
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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PriceContract;
import cn.fennoto.gancao.doctor.presenter.impl.DoctorFreePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PricePresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.DoctorFreeEntity;
import cn.fennoto.gancao.doctor.models.entity.Price;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.PriceView;
import cn.fennoto.gancao.doctor.ui.widgets.MyToggleButton;
import cn.fennoto.gancao.doctor.ui.widgets.PhoneTipsDialog;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own click listener for the two price rows, the preview button and the
 * question icon. It is passed to PricePresenter as both constructor arguments, so loaded prices
 * arrive in showPrice and the save result arrives in setData.
 */
public class TellSetActivity extends SwipeBackActivity implements View.OnClickListener, DataView, PriceView {


    private Context context;
    private LinearLayout oldPatientLayout, talkContentLayout;
    private RelativeLayout newPatientLayout;
    private MyToggleButton talkToggle;
    private TextView newPriceView, oldPriceView, previewButton, hintView;
    private ImageView questionIcon;
    /**
     * These values are filled by showPrice or from the intent and are passed back unchanged by
     * save. The save request therefore carries the loaded values for settings this screen does not
     * edit. If showPrice never ran, the empty-string defaults are sent instead.
     */
    private String priceText = "", priceTextVip = "", textOn = "", hospitalMoney = "", noHide = "", priceFollowNum = "", followupHide = "", recipelInvestHide = "", textMessageMax = "";
    /**
     * priceTalk, priceTalkVip and talkOn are the loaded baseline for the back-button change check.
     * freeOpen and inquiryType come from DoctorFreePresenter and decide whether turning the
     * service off needs a confirmation.
     */
    private String priceTalk = "", priceTalkVip = "", talkOn = "", freeOpen = "", inquiryType = "";
    private PriceContract presenter;
    /**
     * These hold the last value entered in each price dialog, trimmed and with leading zeros
     * removed by the int round trip.
     */
    private String newPriceInput, oldPriceInput;

    @Override
    public void setData(Object data) {
        // Any object that is not a Status fails this cast with a ClassCastException.
        handleStatus((Status) data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tell_set);
        context = this;
        String title = "服务设置";
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, title, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newInput = newPriceView.getText().toString();
                String oldInput = oldPriceView.getText().toString();
                String curState = talkToggle.isChecked() ? "1" : "0";
                // The displayed fees and toggle state are compared with the values captured in
                // showPrice. For example, loaded "50", "30" and on, then the new fee edited to
                // "60", shows the save prompt instead of leaving.
                if (priceTalk.equals(newInput) && priceTalkVip.equals(oldInput) && talkOn.equals(curState)) {
                    onBackPressed();
                } else {
                    //是否保存此次设置弹窗
                    ConfirmDialog.showConfirm(context, "是否保存此次设置？", "取消", "保存", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            onBackPressed();
                        }

                        @Override
                        public void onSave() {
                            // save does not close the screen itself; the activity finishes only
                            // when the save result reaches handleStatus.
                            save();
                        }
                    });
                }
            }
        });
        Intent intent = getIntent();
        String recipeInvestOn = intent.getStringExtra("recipel_invest_ons");
        String followupOn = intent.getStringExtra(Keys.followupOn);
        // Only an exact "0" keeps the setting at "0"; a missing extra or any other value gives
        // "1". The same rule applies to the follow-up flag below.
        if (!TextUtils.isEmpty(recipeInvestOn) && "0".equals(recipeInvestOn)) {
            recipelInvestHide = "0";
        } else {
            recipelInvestHide = "1";
        }
        if (!TextUtils.isEmpty(followupOn) && "0".equals(followupOn)) {
            followupHide = "0";
        } else {
            followupHide = "1";
        }
        // The views must be bound before the listeners are set, because the listeners use those
        // fields. presenter must also be assigned before save can run, since save calls it.
        bindViews();
        setClickListeners();
        setToggleListeners();
        loadDoctorFree();
        presenter = new PricePresenter(this, this);
        presenter.loadPrice(UserPrefs.getUserId(this));
    }


    private void loadDoctorFree() {
        // A local anonymous DataView is used here so the free-clinic result does not go through
        // this activity's own setData. Only setData acts; the loading, error and token callbacks
        // are ignored.
        DoctorFreePresenter presenter = new DoctorFreePresenter(new DataView() {
            @Override
            public void setData(Object data) {
                handleFreeEntity((DoctorFreeEntity) data);
            }

            @Override
            public void isUpdate(Base base) {

            }

            @Override
            public void tokenError(Base base) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String msg) {

            }

            public void handleFreeEntity(DoctorFreeEntity freeEntity) {
                if (freeEntity != null && freeEntity.getData() != null) {
                    DoctorFreeEntity.DataBean data = freeEntity.getData();
                    // A missing is_open is written back as "2", and any value other than "1"
                    // becomes freeOpen "2".
                    if (data.getIs_open() == null)
                        data.setIs_open("2");
                    if ("1".equals(data.getIs_open())) {
                        freeOpen = "1";
                    } else {
                        freeOpen = "2";
                    }
                    // This may be null; the preview check compares with "2".equals, so null simply
                    // fails that test.
                    inquiryType = data.getInquiry_type();
                }

            }
        });
        presenter.load();
    }

    private void setClickListeners() {
        newPatientLayout.setOnClickListener(this);
        oldPatientLayout.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        questionIcon.setOnClickListener(this);
    }

    private void bindViews() {
        talkToggle = (MyToggleButton) findViewById(R.id.myToggles);
        newPatientLayout = (RelativeLayout) findViewById(R.id.rlNewTalkPatient);
        oldPatientLayout = (LinearLayout) findViewById(R.id.rlOldTalkPatient);
        newPriceView = (TextView) findViewById(R.id.tvTalkNewMoney);
        oldPriceView = (TextView) findViewById(R.id.tvOldTalkMoney);
        talkContentLayout = (LinearLayout) findViewById(R.id.llTalkContent);
        previewButton = (TextView) findViewById(R.id.btn_preview);
        questionIcon = (ImageView) findViewById(R.id.ivQueation);
        // The preview button works as this screen's save action; see the btn_preview case in
        // onClick.
        previewButton.setVisibility(View.VISIBLE);
    }

    protected void setToggleListeners() {
        // Both listeners show talkContentLayout when the toggle is on and hide it when off. The
        // check-change listener is given the state, while the click listener reads it from
        // isChecked.
        talkToggle.setOnCheckedChangeListener(new MyToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                if (checked) {
                    talkContentLayout.setVisibility(View.VISIBLE);
                } else {
                    talkContentLayout.setVisibility(View.GONE);
                }
            }
        });
        talkToggle.setOnClickListener(new MyToggleButton.OnToggleClickListener() {
            @Override
            public void onToggleClick(View v) {
                if (talkToggle.isChecked()) {
                    talkContentLayout.setVisibility(View.VISIBLE);
                } else {
                    talkContentLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlNewTalkPatient://新患者服务费
                showNewPriceDialog();
                break;
            case R.id.rlOldTalkPatient://老患者服务费
                showOldPriceDialog();
                break;
            case R.id.btn_preview:
                final String curState = talkToggle.isChecked() ? "1" : "0";
                // Confirmation is needed only when the free clinic is open ("1"), the inquiry type
                // is "2" and the toggle is now off. For example, freeOpen "2" saves at once.
                // Cancelling the dialog does nothing and leaves the screen open.
                if ("1".equals(freeOpen) && "2".equals(inquiryType) && "0".equals(curState)) {
                    //关闭电话咨询会同时关闭义诊，需确认
                    ConfirmDialog.showConfirm(context, "关闭该咨询后，您已开启的义诊服务也将关闭，是否确认？", "取消", "确认", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onSave() {
                            save();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    save();
                }
                break;
            case R.id.ivQueation:
                PhoneTipsDialog phoneTipsDialog = new PhoneTipsDialog();
                Bundle args = new Bundle();
                // The "phone" type argument is passed to PhoneTipsDialog under the "type" key.
                args.putString("type", "phone");
                phoneTipsDialog.setArguments(args);
                phoneTipsDialog.show(getSupportFragmentManager(), "DialogTips");
                break;
        }
    }


    private void save() {
        String prefsName = "user";
        // Setting the static prefsName to "user" affects every later UserPrefs call, and it must
        // happen before the id lookup below.
        UserPrefs.prefsName = prefsName;
        // childInput holds the new-patient fee and adultInput the returning-patient fee. They fill
        // the seventh and eighth arguments of loadPriceStatus.
        String childInput = newPriceView.getText().toString();
        String adultInput = oldPriceView.getText().toString();
        String talkState = talkToggle.isChecked() ? "1" : "0";
        // The user id is read from the "id" preference with "" as the default. onCreate loaded
        // prices with UserPrefs.getUserId instead.
        String userId = (String) UserPrefs.getValue(this, "id", "");
        Log.e("00000", "price_take==" + priceText + "*==price_take_vip=" + priceTextVip + "*==textOns=" + textOn + "*==textMessageMax=" + textMessageMax + "*==hospital_Money=" + hospitalMoney + "*==no_hide=" + noHide + "*==take_money=" + childInput + "*=take_old_money=" + adultInput + "*==takeOn==" + talkState + "*==price_follow_num=" + priceFollowNum + "*==followup_hide=" + followupHide + "*==recipel_invest_hide=" + recipelInvestHide);
        presenter.loadPriceStatus(userId, priceText, priceTextVip, textOn, textMessageMax, hospitalMoney, noHide, childInput, adultInput, talkState, priceFollowNum, followupHide, recipelInvestHide);
    }

    public void handleStatus(Status status) {
        Log.e("00000", "Status:" + status.getMsg());
        // The screen closes whatever message the Status carries; only the message is logged.
        finish();
    }

    @Override
    public void showError(String msg) {
        // Loading or save errors are shown as a short toast and leave the screen open.
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void showPrice(Price price) {
        // A null price or null data leaves every field and view as it was.
        if (price != null) {
            Price.Data data = price.getData();
            if (data != null) {
                String priceHospital = data.getMoney();
                String priceText = data.getPrice_text();
                String priceCasteMinText = data.getCaste_money_min();
                String priceCasteMax = data.getCaste_money_max();
                String priceCasteTitle = data.getCaste_title();
                String priceTalkText = data.getPrice_talk();
                String priceTalkTextVip = data.getPrice_talk_vip();
                String priceTextvip = data.getPrice_text_vip();
                // Missing message counts default to "0". The checks below also map an empty string
                // to "0", so "" gives "0" and "15" stays "15".
                if (data.getPrice_text_msg() == null)
                    data.setPrice_text_msg("0");
                if (data.getPrice_follow_msg() == null)
                    data.setPrice_follow_msg("0");
                String textMessageMaxs = data.getPrice_text_msg();
                String priceFollowNums = data.getPrice_follow_msg();
                if (textMessageMaxs.equals("") || textMessageMaxs.equals("0"))
                    this.textMessageMax = "0";
                else this.textMessageMax = textMessageMaxs;
                if (priceFollowNums.equals("") || priceFollowNums.equals("0"))
                    this.priceFollowNum = "0";
                else this.priceFollowNum = priceFollowNums;
                // The views and the baseline fields are set from the same strings, so pressing
                // back right after loading finds no change.
                oldPriceView.setText(priceTalkTextVip);
                priceTalk = priceTalkText;
                priceTalkVip = priceTalkTextVip;
                newPriceView.setText(priceTalkText);
                this.priceText = priceText;
                this.priceTextVip = priceTextvip;
                this.hospitalMoney = priceHospital;
                // Any value other than "1" stores textOn as "0".
                if (data.getPrice_text_on().equals("1")) {
                    textOn = "1";
                } else {
                    textOn = "0";
                }
                // 初始化电话咨询的显示状态,并保存当前状态
                if (data.getPrice_talk_on().equals("1")) {
                    talkToggle.setCurrState(true);
                    talkOn = "1";
                } else {
                    talkOn = "0";
                    talkToggle.setCurrState(false);
                }
                // is_hide "1" gives noHide "1"; any other value, including null, gives "0".
                if ("1".equals(data.getIs_hide())) {
                    noHide = "1";
                } else {
                    noHide = "0";
                }

            }
        }
    }

    public void showNewPriceDialog() {
        // The dialog uses a custom layout inside an AlertDialog. Its window background is made
        // transparent so the layout's own background shows. Outside touches do not close it, so
        // only the two buttons dismiss it.
        View contentView = getLayoutInflater().inflate(R.layout.dialog_service_new, null);
        final TextView title = (TextView) contentView.findViewById(R.id.tv_title);
        final TextView tvTips = (TextView) contentView.findViewById(R.id.tvTips);
        title.setText("请输入电话咨询费");
        final EditText inputText = (EditText) contentView.findViewById(R.id.et_input);
        inputText.setHint(" 请输入0-1000的整数");
        TextView cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        TextView ok = (TextView) contentView.findViewById(R.id.tv_ok);
        AlertDialog.Builder builder = new AlertDialog.Builder(TellSetActivity.this);
        builder.setView(contentView);
        final AlertDialog dialogCall = builder.create();
        dialogCall.setCanceledOnTouchOutside(false);
        dialogCall.show();
        Window window = dialogCall.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCall.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int oldPrice, newPrice;
                // Parsing and reformatting normalizes the input, so " 0050 " becomes "50".
                newPriceInput = inputText.getText().toString().trim();
                if (!TextUtils.isEmpty(newPriceInput)) {
                    newPrice = Integer.parseInt(newPriceInput);
                    newPriceInput = String.valueOf(newPrice);
                }
                // Empty input turns the title red and keeps the dialog open.
                if (TextUtils.isEmpty(newPriceInput)) {
                    title.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    title.setTextColor(Color.parseColor("#444444"));
                    // A value outside 0–1000 (for example 1500) clears the field and keeps the
                    // dialog open.
                    if (!isValidPrice(newPriceInput)) {
                        inputText.setText("");
                    } else {
                        oldPrice = Integer.parseInt(oldPriceView.getText().toString());
                        newPrice = Integer.parseInt(newPriceInput);
                        // The new fee may not be lower than the current returning-patient fee.
                        // With an old fee of 30, entering 20 shows tvTips (using the layout's own
                        // text here), while 30 or more is accepted.
                        if (newPrice < oldPrice) {
                            tvTips.setVisibility(View.VISIBLE);
                        } else {
                            dialogCall.dismiss();
                            // The normalized newPriceInput is stored, so "007" is displayed as "7".
                            newPriceView.setText(newPriceInput);
                        }
                    }
                }
            }
        });
        showKeyboard(inputText);
    }

    public void showOldPriceDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_service_new, null);
        final TextView title = (TextView) contentView.findViewById(R.id.tv_title);
        final TextView tvTips = (TextView) contentView.findViewById(R.id.tvTips);
        // Only this dialog overrides the tip text; the new-fee dialog shows the text from the
        // layout.
        tvTips.setText("老患者的价格不能高于新患者价格！");
        title.setText("请输入电话咨询费");
        final EditText inputText = (EditText) contentView.findViewById(R.id.et_input);
        inputText.setHint(" 请输入0-1000的整数");
        TextView cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        TextView ok = (TextView) contentView.findViewById(R.id.tv_ok);
        AlertDialog.Builder builder = new AlertDialog.Builder(TellSetActivity.this);
        builder.setView(contentView);
        final AlertDialog dialogCall = builder.create();
        dialogCall.setCanceledOnTouchOutside(false);
        dialogCall.show();
        Window window = dialogCall.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCall.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int oldPrice, newPrice;
                oldPriceInput = inputText.getText().toString().trim();
                if (!TextUtils.isEmpty(oldPriceInput)) {
                    oldPrice = Integer.parseInt(oldPriceInput);
                    oldPriceInput = String.valueOf(oldPrice);
                }
                if (TextUtils.isEmpty(oldPriceInput)) {
                    title.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    title.setTextColor(Color.parseColor("#444444"));
                    if (!isValidPrice(oldPriceInput)) {
                        inputText.setText("");
                    } else {
                        newPrice = Integer.parseInt(newPriceView.getText().toString());
                        oldPrice = Integer.parseInt(oldPriceInput);
                        // The returning-patient fee may equal the new fee but not exceed it. With
                        // a new fee of 50, entering 50 is accepted and 60 shows the tip.
                        if (oldPrice > newPrice) {
                            tvTips.setVisibility(View.VISIBLE);
                        } else {
                            dialogCall.dismiss();
                            // As in the new-price dialog, the normalized oldPriceInput is stored.
                            oldPriceView.setText(oldPriceInput);
                        }
                    }
                }
            }
        });
        showKeyboard(inputText);
    }

    /**
     * The keyboard request is delayed 500 ms. It runs once on the Timer's background thread, and
     * the timer is cancelled inside the task so its thread ends.
     */
    private void showKeyboard(final EditText editText) {
        // 延时0.5秒弹出键盘
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 500);
    }


    /**
     * A value that parses to below 0 or above 1000 returns false. The endpoints 0 and 1000 both
     * pass.
     */
    public boolean isValidPrice(String priceStr) {
        try {
            float price = Float.parseFloat(priceStr);
            if (price < 0 || price > 1000) {
                return false;
            }
        } catch (Exception e) {
        }
        return true;
    }

}
