/*
 * Runs a screen where the user resets a forgotten password or, when opened from settings, changes
 * the password. The get-code button and the voice-call link both go through authPresenter.login;
 * its result comes back through setData to onAuthCodeSent, which picks a countdown by the codeSent
 * flag. The next button first checks the inputs, then checks the phone and code through
 * authPresenter.register. Only on success does it send the new password through resetPresenter.
 * That result goes to an anonymous DataView, which closes the screen when the status is 1. The two
 * CountDownTimers are built in initEvent and cancelled in onDestroy.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Auth;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.presenter.impl.AuthPresenter;
import cn.fennoto.gancao.doctor.presenter.StatusPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.StatusPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.ConfirmDialog;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ViewUtils;

public class FindPwdActivity extends SwipeBackActivity implements View.OnClickListener ,DataView {

    private Button nextButton;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText newPwdEdit;
    private Button getCodeButton;
    /**
     * Built with this activity as its view, so its results arrive in this class's setData.
     */
    private AuthPresenter authPresenter;
    /**
     * Reports to the anonymous DataView in initEvent, not to this activity, so reset results never
     * pass through this class's setData.
     */
    private StatusPresenter resetPresenter;

    private LinearLayout callLayout;
    private TextView callText;

    /**
     * Chooses the branch in onAuthCodeSent: set to true just before a voice-call request and to
     * false before a get-code-button request.
     */
    private boolean codeSent;

    private CountDownTimer codeTimer;
    private CountDownTimer callTimer;

    /**
     * Read from the intent flags in onCreate; 1 switches the title and locks the phone field to
     * the stored number, and any other value gives the find-password mode.
     */
    private int pageType;

    /**
     * 1: from SettingActivity
     */

    @Override
    public void setData(Object obj) {
        // Every object delivered here is cast to Auth, so only authPresenter may report to this
        // view.
        onAuthCodeSent((Auth) obj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_find_pwd);
        App.getInstance().addActivity(this);

        // The page type comes from the intent flags rather than an extra, so a caller must set
        // flags to exactly 1 to get the change-password mode.
        pageType = getIntent().getFlags();
        int titleRes = pageType == 1?R.string.updatePwd:R.string.findPwd;
        ToolbarHelper.getInstance().setupToolbarWithIcon(this, titleRes, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // initResId reads pageType, so it must run after the line above, and initEvent attaches
        // listeners to views that initResId looks up, so it must run after initResId.
        initResId();
        initEvent();
    }

    @Override
    protected void initResId() {
        authPresenter = new AuthPresenter(this);
        callLayout = (LinearLayout) findViewById(R.id.layCall);
        callText = (TextView) findViewById(R.id.tvCall);
        phoneEdit = (EditText) findViewById(R.id.find_pwd_edit_phone);
        codeEdit = (EditText) findViewById(R.id.find_pwd_edit_validation);
        nextButton = (Button) findViewById(R.id.find_pwd_btn_next);
        getCodeButton = (Button) findViewById(R.id.get_auth_code);
        newPwdEdit = (EditText) findViewById(R.id.find_pwd_new);
        phoneEdit.setHint(R.string.input_your_phone_number);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        if(pageType == 1){
            // UserPrefs.prefsName is a static setting, so switching it to "user" also affects
            // later UserPrefs reads elsewhere in the app.
            UserPrefs.prefsName = "user";
            String phone = (String) UserPrefs.getValue(this,"phone","");
            phoneEdit.setText(phone);
            phoneEdit.setFocusable(false);
            phoneEdit.setEnabled(false);
        }


    }

    @Override
    protected void initEvent() {
        nextButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        callText.setOnClickListener(this);
        // This view ignores loading and error callbacks, so a failed reset shows nothing here;
        // only setData and isUpdate act.
        resetPresenter = new StatusPresenterImpl(new DataView() {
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
            public void setData(Object obj) {
                handleStatus((Status) obj);
            }

            @Override
            public void tokenError(Base bean) {

            }

            @Override
            public void isUpdate(Base bean) {
                FindPwdActivity.super.isUpdate(bean);
            }

            public void handleStatus(Status status) {
                // Only status 1 counts as success; any other status leaves the form as it is with
                // no message.
                if (status.getStatus() == 1) {
                    // Opened from settings: show the server message, leave, and also close
                    // SettingActivity through its static instance, if it was not destroyed yet.
                    if(pageType == 1){
                        ToastUtils.showShort(FindPwdActivity.this,status.getMsg());
                        FindPwdActivity.this.onBackPressed();
                        if (SettingActivity.instance != null) {
                            SettingActivity.instance.finish();
                        }
                    }else {
                        ToastUtils.showShort(FindPwdActivity.this, "找回密码成功");
                    }
                    finish();
                }

            }
        });

        // The SMS countdown runs 60 seconds in 1-second ticks; with 45300 ms left, 45300 / 1000 =
        // 45 and the button reads "45(s)". Each tick also reveals the voice-call row, and onFinish
        // re-enables the button that onAuthCodeSent disabled.
        codeTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                final long second = millisUntilFinished / 1000;
                getCodeButton.setText(second + "(s)");
                getCodeButton.setBackgroundResource(R.drawable.bg_divider_radius);
                callLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                getCodeButton.setText(R.string.get_validation);
                getCodeButton.setBackgroundResource(R.drawable.bg_divider_radius_main);
                getCodeButton.setEnabled(true);
            }
        };
        // The voice-call countdown runs the same 60 seconds; onFinish puts back the link text,
        // colour and clickability, and onAuthCodeSent calls it directly to reset the link at once.
        callTimer = new CountDownTimer(60 * 1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                final long second = millisUntilFinished / 1000;
                callText.setText(String.format(getString(R.string.re_call_after_s), second+ ""));

            }

            @Override
            public void onFinish() {
                callText.setText(R.string.user_call_verification);
                callText.setClickable(true);
                callText.setTextColor(ContextCompat.getColor(FindPwdActivity.this,R.color.tv_link));
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.find_pwd_btn_next:
                // Checks run in order and only the first failure is shown. The code must be
                // exactly 6 characters after trimming, and the password 6 to 16 characters before
                // ViewUtils.isValidPassword runs; "abc12" stops at the length check.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    ToastUtils.showShort(this, "请输入手机号");
                } else if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                    ToastUtils.showShort(this, "请输入验证码");
                }else if (TextUtils.isEmpty(newPwdEdit.getText().toString())) {
                    ToastUtils.showShort(this, "请输入新密码");
                } else if (codeEdit.getText().toString().trim().length() != 6) {
                    ToastUtils.showShort(this, "请输入正确的验证码");
                } else if(newPwdEdit.getText().toString().length()< 6||newPwdEdit.getText().toString().length()>16){
                    ToastUtils.showShort(this, "请输入6-16位的密码");
                }else if (!ViewUtils.isValidPassword(this, newPwdEdit)) {
                    ToastUtils.showShort(this, "请输入6-16位的数字和英文字母组成的密码");
                }else {
                    // The code is checked first; the new password is sent only from onSuccess, and
                    // onFailure only shows the wrong-code message.
                    authPresenter.register(phoneEdit.getText().toString(), codeEdit.getText().toString(), new AuthPresenter.AuthListener() {
                        @Override
                        public void onSuccess() {
                            Log.d("check","验证码成功");
                            submitNewPassword();

                        }

                        @Override
                        public void onFailure() {
                            ToastUtils.showShort(FindPwdActivity.this, "请输入正确的验证码");
                        }
                    });
                }
                break;
            case R.id.get_auth_code:
                requestAuthCode();
                break;
            case R.id.tvCall:
                // The phone must be non-empty and exactly 11 characters, untrimmed, before the
                // confirm dialog opens.
                String phone = phoneEdit.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showShort(this,"请输入手机号");
                }else if(phone.length()!=11){
                    ToastUtils.showShort(this,"请输入正确的手机号");
                }else {
                    ConfirmDialog.newInstance(getString(R.string.call_verification_tip),()->{
                        // Set before the request so that the response, when it arrives in
                        // onAuthCodeSent, takes the voice-call branch.
                        codeSent = true;
                        // Same request as the get-code button except that the last argument is "1"
                        // instead of "0".
                        authPresenter.login(phoneEdit.getText().toString(), "1", "2","1");
                    },true)
                            .show(getSupportFragmentManager());
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void requestAuthCode() {
        // An empty phone shows a toast here; a non-empty number that fails ViewUtils.isValidPhone
        // sends no request.
        if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
            if (ViewUtils.isValidPhone(this, phoneEdit)) {
                // Cleared so that the response takes the SMS branch in onAuthCodeSent, even if a
                // voice call was requested earlier.
                codeSent = false;
                getCodeButton.setBackgroundResource(R.drawable.bg_divider_radius_main);
                authPresenter.login(phoneEdit.getText().toString(), "1", "2","0");
            }
        } else {
            ToastUtils.showShort(this, "请输入您的信息");
        }
    }

    private void submitNewPassword() {
        // The new password is passed twice, filling the last two arguments.
        resetPresenter.updateStatus(phoneEdit.getText().toString(),
                codeEdit.getText().toString(),
                newPwdEdit.getText().toString(),newPwdEdit.getText().toString());
    }

    public void onAuthCodeSent(Auth auth) {
        // A voice-call response locks the call link and starts its countdown; an SMS response
        // starts the button countdown and disables the button.
        if(codeSent){
            callText.setClickable(false);
            callText.setTextColor(ContextCompat.getColor(this,R.color.tv_title));
            callTimer.start();
        }else {
            ToastUtils.showShort(this, "验证码发送成功");
            codeTimer.start();
            getCodeButton.setEnabled(false);
            // Calling onFinish directly restores the call link at once, and cancel stops any call
            // countdown still running so it cannot overwrite the restored text.
            callTimer.onFinish();
            callTimer.cancel();
        }

    }

    @Override
    public void showError(String error) {
        ToastUtils.showShort(this,error);
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled so that no later tick updates views of a destroyed activity.
        codeTimer.cancel();
        callTimer.cancel();
        super.onDestroy();
    }

}
