/*
 * Runs the first registration screen. The user enters a phone number, asks for a code through
 * either the code button or the call link, types the code and a password, accepts the agreement
 * and moves on. Clicks go to onClick, which validates input and calls the AuthPresenter. The
 * presenter's result returns through setData into showAuthResult, which uses the callRequested
 * flag to pick which 60-second countdown to start. When register succeeds, the phone, code and
 * password are passed as extras to RegisterInfoActivity, and this screen finishes.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ChatCallback;
import cn.fennoto.gancao.doctor.presenter.impl.AuthPresenter;
import cn.fennoto.gancao.doctor.models.entity.Auth;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.ConfirmDialog;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

public class RegisterActivity extends SwipeBackActivity implements View.OnClickListener, DataView {


    public static final String TAG = "RegisterActivity";

    @Bind(R.id.find_pwd_edit_phone)
    EditText mInput;            // 手机号
    @Bind(R.id.find_pwd_edit_validation)
    EditText mValidation;       // 验证码
    @Bind(R.id.get_auth_code)
    Button   mAuth;             // 发送验证码按钮
    @Bind(R.id.find_pwd_btn_next)
    Button   mNext;             // 下一步

    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.agreementBox)
    CheckBox agreementBox;
    @Bind(R.id.tvAgreement)
    TextView tvAgreement;

    @Bind(R.id.layCall)
    LinearLayout layCall;
    @Bind(R.id.tvCall)
    TextView     tvCall;
    private CountDownTimer authCountDown;
    private CountDownTimer callCountDown;
    private ChatCallback   presenter;
    /**
     * Set to false by requestAuthCode and to true when the call dialog is confirmed, so
     * showAuthResult can tell which kind of request the incoming result answers.
     */
    private boolean        callRequested;

    @Override
    public void setData(Object object) {
        // Expects an Auth from the presenter; any other object fails the cast.
        showAuthResult((Auth) object);      // 显示验证结果
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before initEvent, which attaches listeners to the bound fields; those
        // fields are null until this call.
        ButterKnife.bind(this);
        App.getInstance().addLoginActivity(this);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithIcon(this, R.string.register, R.mipmap.back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        initEvent();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The presenter is created here, so every click path relies on initEvent having run from
        // onCreate.
        presenter = new AuthPresenter(this);
        mNext.setOnClickListener(this);
        mAuth.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tvCall.setOnClickListener(this);

        mInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only recolours the button at exactly 11 characters and does not enable or
                    // disable it; requestAuthCode repeats the length check itself.
                    if (s.length() == 11) { // 手机号控制获取验证码逻辑
                        mAuth.setBackgroundResource(R.drawable.bg_divider_radius_main);
                    } else {
                        mAuth.setBackgroundResource(R.drawable.bg_divider_radius);
                    }
                }
            });

        // 60,000 ms in total with 1,000 ms ticks. The label shows whole seconds truncated by
        // integer division, so 59,400 ms remaining shows 59(s).
        authCountDown = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                long l = millisUntilFinished / 1000;
                mAuth.setText(l + "(s)");
                // Each tick greys the button and shows layCall, so the call option becomes visible
                // once the first code request has started this timer.
                mAuth.setBackgroundResource(R.drawable.bg_divider_radius);
                layCall.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // Restores the label, colour and enabled state so another code can be requested.
                mAuth.setText(R.string.get_validation);
                mAuth.setBackgroundResource(R.drawable.bg_divider_radius_main);
                mAuth.setEnabled(true);
            }
        };

        // Same 60-second timing for the call link. showAuthResult makes the link unclickable
        // before starting this timer, and onFinish makes it clickable again.
        callCountDown = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // re_call_after_s is used as a format string with the seconds as its single string
                // argument.
                tvCall.setText(String.format(getString(R.string.re_call_after_s), "" + seconds));
            }

            @Override
            public void onFinish() { // 60 秒过后可以点击再次获取验证码
                tvCall.setText(R.string.user_call_verification);
                tvCall.setClickable(true);
                tvCall.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.tv_link));
            }
        };
    }

    /**
     * 获取验证码
     */
    private void requestAuthCode() {
        // The request goes out only for a non-empty, 11-character number; otherwise the click does
        // nothing and shows no message.
        String phone = mInput.getText().toString();
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            // Cleared before sending so that showAuthResult treats the coming result as a
            // code-button request.
            callRequested = false;
            mAuth.setBackgroundResource(R.drawable.bg_divider_radius_main);
            // Same login call as the call-link path except for the last argument, which is "0"
            // here and "1" there.
            presenter.login(mInput.getText().toString(), "1", "1", "0");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_pwd_btn_next:
                // Checks run in order and stop at the first failure, each with its own toast. They
                // test: phone present, phone format, code present, trimmed code of exactly 6
                // characters, password present, untrimmed password of 6 to 16 characters, and
                // agreement checked. register is called only when all of them pass.
                if (TextUtils.isEmpty(mInput.getText().toString())) {
                    ToastUtils.showShort(RegisterActivity.this, "请输入手机号码");
                } else if (!TextHelper.isMobileNumber(mInput.getText().toString())) {
                    ToastUtils.showShort(RegisterActivity.this, "请输入正确的手机号码");
                } else if (TextUtils.isEmpty(mValidation.getText().toString())) {
                    ToastUtils.showShort(RegisterActivity.this, "请输入验证码");
                } else if (mValidation.getText().toString().trim().length() != 6) {
                    ToastUtils.showShort(RegisterActivity.this, "请输入正确的验证码");
                } else if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                    ToastUtils.showShort(RegisterActivity.this, "请输入密码");
                } else if (et_pwd.getText().toString().length() < 6 || et_pwd.getText().toString().length() > 16) {
                    ToastUtils.showShort(RegisterActivity.this, "请输入6-16位密码");
                } else if (!agreementBox.isChecked()) {
                    ToastUtils.showShort(RegisterActivity.this, "请阅读并同意甘草医生协议");
                } else {
                    // On success the listener opens the info screen; on failure it only shows a
                    // code-error toast and stays here.
                    presenter.register(mInput.getText().toString(), mValidation.getText().toString(),
                            new AuthPresenter.AuthListener() {
                                @Override
                                public void onSuccess() {
                                    goToRegisterInfo();
                                }

                                @Override
                                public void onFailure() {
                                    ToastUtils.showShort(RegisterActivity.this, "验证码错误");
                                }
                            });

                }
                break;
            case R.id.get_auth_code:
                requestAuthCode();
                break;
            case R.id.tvAgreement:
                // Opens the agreement page in a web view activity, passing the URL built from
                // App.webUrl and a title as extras.
                Intent intent = new Intent(this, OnlyWebviewActivity.class);
                String url = App.webUrl + "/doc_agreement";
                intent.putExtra("weburl", url);
                intent.putExtra("title", "医生协议");
                startActivity(intent);
                break;
            case R.id.tvCall:
                // This path checks only emptiness and length 11, not TextHelper.isMobileNumber.
                String phone = mInput.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(RegisterActivity.this, "请输入手机号");
                } else if (phone.length() != 11) {
                    ToastUtils.showShort(RegisterActivity.this, "请输入正确的手机号");
                } else {
                    // The request is sent only after the user confirms the dialog. The flag is set
                    // inside the callback, so cancelling leaves its previous value.
                    ConfirmDialog.newInstance(getString(R.string.call_verification_tip), () -> {
                        callRequested = true;
                        presenter.login(mInput.getText().toString(), "1", "1", "1");
                    }, true).show(getSupportFragmentManager());
                }
                break;
        }
    }

    public void goToRegisterInfo() {
        // The extras are read from the fields when the success callback fires, not when register
        // was sent. finish afterwards keeps this screen out of the back stack.
        Log.d("check", "验证码成功");
        Intent intent = new Intent(RegisterActivity.this, RegisterInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(RegisterInfoActivity.INPUT_KEY, mInput.getText().toString());
        intent.putExtra(RegisterInfoActivity.CODE_KEY, mValidation.getText().toString());
        intent.putExtra(RegisterInfoActivity.PASSWORD_KEY, et_pwd.getText().toString());
        intent.putExtra("from", "RegisterActivity");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops both timers so no further ticks update this screen's views; calling cancel on a
        // timer that never started has no effect.
        authCountDown.cancel();
        callCountDown.cancel();
        super.onDestroy();
    }

    public void showAuthResult(Auth auth) {
        // Status -2 with the already-registered message only shows a toast and starts no timer.
        // Otherwise a call request locks and greys the call link and starts its countdown. A
        // code-button request starts the code countdown and disables the button.
        if (auth.getStatus() == -2 && "手机号码已注册".equals(auth.getMsg().trim())) {
            ToastUtils.showShort(this, "手机号码已注册");
        } else if (callRequested) {
            tvCall.setClickable(false);
            tvCall.setTextColor(ContextCompat.getColor(this, R.color.tv_title));
            callCountDown.start();
        } else {// 开始计时
            ToastUtils.showShort(this, "验证码已发送");
            authCountDown.start();
            mAuth.setEnabled(false);
            // onFinish is called directly only for its view reset, which restores the call link's
            // text, clickability and colour. cancel then stops any running call countdown so it
            // cannot overwrite that text later.
            callCountDown.onFinish();
            callCountDown.cancel();
        }
    }
}
