/*
 * Runs the login screen. It has a phone field with suggestions drawn from saved users, plus either
 * a password or an SMS or voice verification code, chosen by loginMode and swapped by the
 * ll_switch toggle. onCreate binds the views, reads the launch extras and calls initEvent.
 * initEvent loads the saved users, wires every listener and builds the two 60-second countdown
 * timers that onDestroy cancels. The activity passes itself as the view to both presenters. Code
 * results reach onAuthCodeResult through setData, where isVoiceCall decides which countdown runs.
 * A logged-in user reaches showUserInfo, which records the user and picks the next screen from
 * fromPage.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.AppConfig;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.AuthCodePresenter;
import cn.fennoto.gancao.doctor.presenter.LoginPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.AuthPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.UserPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.UserPresenter2;
import cn.fennoto.gancao.doctor.models.entity.Auth;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.ui.adapter.PhoneListAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.helper.activity.CircleActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.UserInfoView;
import cn.fennoto.gancao.doctor.ui.widgets.AgePopup;
import cn.fennoto.gancao.doctor.ui.widgets.ConfirmDialog;
import cn.fennoto.gancao.doctor.utils.FastClickGuard;
import cn.fennoto.gancao.doctor.utils.ShareUtils;
import cn.fennoto.gancao.doctor.utils.SpUtils;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends SwipeBackActivity implements View.OnClickListener,
                                                                DataView, UserInfoView {
    public static String EXPIRED_STATUS = "EXPIRED";
    public static String RELOGINED_STATUS = "RELOGINED";
    public static String LOGOUT_STATUS = "LOGOUT";
    /**
     * Static handler, assigned in each onCreate and null before the first one. A message whose
     * what is 0 (MSG_SET_PWD) copies the KEY_PWD string from its data bundle into the password
     * field.
     */
    public static Handler passwordHandler;
    public static final int MSG_SET_PWD = 0;
    public static final String KEY_PHONE = "phone";
    public static final String KEY_PWD = "pwd";
    /**
     * Holds the most recently created instance; it is set in onCreate and never cleared in this
     * class.
     */
    public static LoginActivity INSTANCE;
    public static final int MODE_PWD = 0;
    public static final int MODE_AUTH_CODE = 1;
    public static final String EXTRA_FROM = "from";

    @Bind(R.id.login) Button mLogin;

    @Bind(R.id.qqListIndicator)
    LinearLayout iv_down_arrow;
    @Bind(R.id.login_edit_phone)
    AutoCompleteTextView mPhone;
    @Bind(R.id.login_edit_pwd)
    EditText mPwd;
    @Bind(R.id.login_edit_authcode)
    EditText mAuthEdit;
    @Bind(R.id.login_forget_password)
    TextView txtForget;
    @Bind(R.id.ll_clean_pwd)
    LinearLayout ll_clean_pwd;
    @Bind(R.id.line_down_suggestion)
    View line_down_suggestion;
    @Bind(R.id.ll_switch)
    LinearLayout ll_switch;
    @Bind(R.id.get_auth_code)
    Button mAuth;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.rl_login_pwd)
    RelativeLayout rl_login_pwd;
    @Bind(R.id.rl_login_authcode)
    RelativeLayout rl_login_authcode;
    @Bind(R.id.rl_login_phone)
    RelativeLayout rl_login_phone;
    @Bind(R.id.tv_hint)
    TextView tv_hint;
    @Bind(R.id.tvRegister)
    TextView tvRegister;

    private LoginPresenter loginPresenter;
    private AuthCodePresenter smsPresenter;
    private List<User> users;
    private AgePopup selectPopup;
    /**
     * Trimmed password text captured on each valid login tap and also copied to
     * UserPrefs.password.
     */
    private String savedPwd;
    /**
     * Value of the "from" extra, or null when it is absent; showUserInfo uses it to choose where
     * to go after login.
     */
    private String fromPage;
    private String bannerUrl;
    private String bannerName;

    // 当前登录模式
    private int loginMode = MODE_AUTH_CODE;
    /**
     * Records whether the last code request was a voice call, so onAuthCodeResult runs the
     * matching countdown. It is set before each request is sent.
     */
    private boolean isVoiceCall;
    private TextView experienceView;
    private CountDownTimer authCountDown;
    private CountDownTimer callCountDown;

    @Bind(R.id.layout)
    RelativeLayout root;
    /**
     * Second register link. It is not part of the binder, so bindExtraViews finds it by id.
     */
    private TextView registerView;
    @Bind(R.id.ll_distance)
    LinearLayout ll_distance;
    @Bind(R.id.layCall)
    LinearLayout layCall;
    @Bind(R.id.tvCall)
    TextView tvCall;

    @Override
    public void setData(Object data) {
        // Data is cast to Auth, so a result of any other type would throw ClassCastException here.
        onAuthCodeResult((Auth) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        App.getInstance().addActivity(this);
        INSTANCE = this;
        // bindExtraViews must come after setContentView because it looks views up by id.
        ButterKnife.bind(this);
        bindExtraViews();
        // Banner fields are read only when "gao_banner" is present. A non-null bannerName later
        // sends a successful login to the banner page.
        if (getIntent().getStringExtra("gao_banner") != null) {
            bannerName = getIntent().getStringExtra("gao_banner");
            bannerUrl = getIntent().getStringExtra("gao_url");
        }
        // The Handler is created in onCreate without a looper argument, so it uses the main
        // thread's looper and may touch views.
        passwordHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    String pwd = msg.getData().getString(KEY_PWD);
                    mPwd.setText(pwd);
                }
            }
        };

        fromPage = getIntent().getStringExtra(EXTRA_FROM);
        // initEvent also creates the timers that onDestroy cancels, so it has to run on every
        // create.
        initEvent();

    }

    /**
     * tvRegisters and tv_experience are not handled by the binder. If either id is missing from
     * the layout, the setOnClickListener call fails.
     */
    private void bindExtraViews() {
        registerView = (TextView) findViewById(R.id.tvRegisters);
        experienceView = (TextView) findViewById(R.id.tv_experience);
        experienceView.setOnClickListener(this);
        registerView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Both timers always exist here because onCreate calls initEvent. Cancelling them stops
        // ticks from updating views after the activity is destroyed.
        authCountDown.cancel();
        callCountDown.cancel();
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        // users is filled from the saved logins, and list takes their phone numbers in the same
        // order for the autocomplete adapter.
        users = new ArrayList<>();
        List<String> list = new ArrayList<>();
        if (SpUtils.getLoginUser() != null && SpUtils.getLoginUser().size() > 0) {
            users.clear();
            users.addAll(SpUtils.getLoginUser());
        }
        if (users != null && users.size() > 0) {
            for (User user : users) {
                list.add(user.getData().getPhone());
            }
        }
        ArrayAdapter<String> adapter =
            new ArrayAdapter<>(this, R.layout.item_autotv, list);

        mPhone.setAdapter(adapter);
        // The threshold starts at 3. The phone text watcher lowers it to 1 on the first edit, and
        // switchFocus raises it to 100.
        mPhone.setThreshold(3);
        // Must run after users is loaded, because the popup's adapter and item click both read
        // that list.
        initPopup();
        loginPresenter = new UserPresenter2(this);
        smsPresenter = new AuthPresenter(this);
        ll_clean_pwd.setOnClickListener(this);
        iv_down_arrow.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        txtForget.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ll_switch.setOnClickListener(this);
        mAuth.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvCall.setOnClickListener(this);
        // Picking a suggestion moves focus on to the code or password field.
        mPhone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchFocus();
            }
        });
        mPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For editor action id 2 the event is consumed: focus moves on and the keyboard is
                // requested for mPwd, even in code mode. Any other action returns false and keeps
                // its default handling.
                if (actionId == 2) {
                    // 切换焦点
                    switchFocus();
                    ((InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE)).showSoftInput(mPwd, InputMethodManager.SHOW_FORCED);
                    return true;
                }
                return false;
            }
        });
        mPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isInnerWidth;
                // A touch counts as inside the right-hand drawable when x exceeds width minus
                // right padding minus the drawable width. For example, 600 - 20 - 40 gives any x
                // above 540. Without a right drawable the touch passes through untouched.
                if (mPhone != null && mPhone.getCompoundDrawables()[2] != null) {
                    isInnerWidth = event.getX() > (mPhone.getWidth() - mPhone.getPaddingRight() - mPhone
                            .getCompoundDrawables()[2].getIntrinsicWidth());
                } else {
                    return false;
                }
                if (isInnerWidth) {
                    // Only the finger lifting hides the keyboard and opens the saved-user popup,
                    // anchored under line_down_suggestion with offset 0, 1.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ((InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(iv_down_arrow.getWindowToken(), 0); // 强制隐藏键盘
                        selectPopup.showAt(line_down_suggestion, 0, 1);
                    }
                    // Returning true for every action in the zone, including the press, keeps the
                    // text field from handling that tap.
                    return true;
                }
                return false;

            }
        });
        mPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isInnerWidth;
                if (mPwd.getCompoundDrawables()[2] != null) {
                    isInnerWidth = event.getX() > (mPwd.getWidth() - mPwd.getPaddingRight() - mPwd.getCompoundDrawables()[2].getIntrinsicWidth());
                } else {
                    return false;
                }

                if (isInnerWidth) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Each lift in the zone flips the field between two states. If the input
                        // type equals 144 it becomes masked text; any other type becomes the
                        // visible-password variation.
                        if (mPwd.getInputType() == 144) {
                            mPwd.setInputType(InputType.TYPE_CLASS_TEXT
                                                  | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        } else {
                            mPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        }
                        // Changing the input type is followed by moving the cursor back to the end
                        // of the text.
                        mPwd.setSelection(mPwd.getText().length());
                    }
                    return true;
                }
                return false;

            }
        });
        // Taken together, these callbacks leave the clear button visible exactly when the password
        // field is non-empty after an edit.
        mPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ll_clean_pwd.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ll_clean_pwd.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    ll_clean_pwd.setVisibility(View.GONE);
                }
            }
        });
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the phone field lowers the threshold to 1, undoing the value 100 set
                // by switchFocus, so suggestions return as the user types.
                iv_down_arrow.setVisibility(View.GONE);
                mPhone.setThreshold(1);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                iv_down_arrow.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    iv_down_arrow.setVisibility(View.GONE);
                }

                // Exactly 11 characters move focus on and highlight the get-code button; any other
                // length greys it out. A pasted 12-digit string, for example, leaves the button
                // grey and focus where it is.
                if (editable.toString().length() == 11) {
                    switchFocus();
                    mAuth.setBackgroundResource(R.drawable.bg_divider_radius_main);
                } else {
                    mAuth.setBackgroundResource(R.drawable.bg_divider_radius);
                }
            }
        });

        //短信验证倒计时
        authCountDown = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                mAuth.setText(second +  "(s)");//设置倒计时时间
                mAuth.setBackgroundResource(R.drawable.bg_divider_radius);
                layCall.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                mAuth.setText(R.string.get_validation);
                mAuth.setBackgroundResource(R.drawable.bg_divider_radius_main);
                // mAuth was disabled in onAuthCodeResult and stays disabled for the full 60
                // seconds.
                mAuth.setEnabled(true);//重新获得点击
            }
        };
        //语音验证倒计时
        callCountDown = new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                tvCall.setText(String.format(getString(R.string.re_call_after_s), second + ""));//设置倒计时时间
            }

            @Override
            public void onFinish() {
                tvCall.setText(R.string.user_call_verification);
                tvCall.setClickable(true);
                tvCall.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.tv_link));
            }
        };
    }

    private void requestAuthCode() {
        String mobile = mPhone.getText().toString();
        // Does nothing, and shows nothing, unless the phone text is exactly 11 characters.
        // isVoiceCall is cleared before the request so the result takes the SMS path. The fourth
        // argument is "0" here and "1" on the voice path.
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            isVoiceCall = false;
            mAuth.setBackgroundResource(R.drawable.bg_divider_radius_main);
            smsPresenter.login(mPhone.getText().toString(), "1", "2", "0");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // Checks run in order and the first failure shows a toast and stops. Emptiness is
                // tested on trimmed text, but the 11-character test uses the raw text, so
                // surrounding spaces count toward the length.
                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    ToastUtils.showShort(this, "请输入手机号");
                } else if (mPhone.getText().toString().length() != 11) {
                    ToastUtils.showShort(this, "请输入正确的手机号");
                } else if (loginMode == MODE_PWD
                               && TextUtils.isEmpty(mPwd.getText().toString().trim())) {
                    ToastUtils.showShort(this, "请输入密码");
                } else if (loginMode == MODE_AUTH_CODE
                               && TextUtils.isEmpty(mAuthEdit.getText().toString().trim())) {
                    ToastUtils.showShort(this, "请填写验证码");
                } else {
                    // This is stored in both modes. In code mode it is whatever the hidden
                    // password field holds, possibly empty.
                    savedPwd = mPwd.getText().toString().trim();
                    UserPrefs.password = savedPwd;
                    if (loginMode == MODE_PWD) {
                        loginPresenter.login(mPhone.getText().toString(),
                                             mPwd.getText().toString());
                    } else {
                        loginPresenter.loginByAuthCode(mPhone.getText().toString(),
                                                       mAuthEdit.getText().toString());
                    }
                }
                break;
            case R.id.login_forget_password:
                ToolbarHelper.getInstance().startActivity(this, FindPwdActivity.class);
                break;

            case R.id.ll_clean_pwd:
                mPwd.setText("");
                break;
            case R.id.qqListIndicator:
                // This id belongs to iv_down_arrow. Clearing the text makes the phone watcher hide
                // the arrow again.
                mPhone.setText("");
                break;
            case R.id.get_auth_code:
                requestAuthCode();
                break;
            case R.id.ivBack:
                startActivity(new Intent(this, MainActivity.class)
                                  .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            // 语音验证码
            case R.id.tvCall:
                // The number is captured when the tap happens, so later edits before the dialog is
                // confirmed do not change what is sent.
                final String mobile = mPhone.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort(this, "请输入手机号");
                } else if (mobile.length() != 11) {
                    ToastUtils.showShort(this, "请输入正确的手机号");
                } else {
                    ConfirmDialog.create(getString(R.string.call_verification_tip),
                                    new ConfirmDialog.Positive() {
                                        @Override
                                        public void onClick() {
                                            // isVoiceCall is set only when the dialog is
                                            // confirmed. Dismissing the dialog leaves the previous
                                            // value in place.
                                            isVoiceCall = true;
                                            smsPresenter.login(mobile, "1", "2", "1");

                                        }
                                    }, true)
                            .show(getSupportFragmentManager());

                }
                break;
            case R.id.ll_switch:
                // 当前为密码登录时切换至验证码登录
                if (loginMode == MODE_PWD) {
                    tvRegister.setVisibility(View.VISIBLE);
                    registerView.setVisibility(View.GONE);

                    rl_login_pwd.setVisibility(View.GONE);
                    rl_login_authcode.setVisibility(View.VISIBLE);
                    txtForget.setVisibility(View.INVISIBLE);
                    tv_hint.setText("切换至密码登录");
                    loginMode = MODE_AUTH_CODE;
                } else {
                    tvRegister.setVisibility(View.GONE);
                    registerView.setVisibility(View.VISIBLE);
                    rl_login_pwd.setVisibility(View.VISIBLE);
                    rl_login_authcode.setVisibility(View.GONE);
                    txtForget.setVisibility(View.VISIBLE);
                    tv_hint.setText("切换至验证码登录");
                    loginMode = MODE_PWD;
                }
                break;
            case R.id.tvRegister:
                showRegisterChoice();
                break;
            case R.id.tvRegisters:
                showRegisterChoice();
                break;
            // 登录公测版本
            case R.id.tv_experience:
                // Repeated quick taps on the beta entry are ignored.
                if (FastClickGuard.isFastDoubleClick(R.id.tv_experience)) {
                    return;
                }
                loginAsBeta();
                break;
        }
    }

    private void loginAsBeta() {
        // The environment is switched to beta before loadUser runs, and nothing here switches it
        // back.
        App.getInstance().setEnvironment(AppConfig.Environment2.BETA);
        new UserPresenter(new DataView() {
            @Override
            public void setData(Object data) {
                showBetaUser((User) data);
            }

            public void showBetaUser(User user) {
                // With no data the user object is saved and the method stops, with no toast and no
                // navigation.
                if (user.getData() == null) {
                    UserPrefs.saveUserInfo(LoginActivity.this, user);
                    return;
                }
                ToastUtils.showShort(LoginActivity.this, getString(R.string.login_success));
                UserPrefs.prefsName = "user";
                UserPrefs.putValue(LoginActivity.this, "my_name", user.getData().getNickname());
                // A province_status of "0" opens LoginInfoActivity with the user and leaves this
                // screen open. Otherwise the user is saved, the token header is set, the "exit"
                // flag is written, and the activity moves to MainActivity and finishes.
                if ("0".equals(user.getData().getProvince_status())) {
                    Intent intent = new Intent(LoginActivity.this, LoginInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", user);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    UserPrefs.saveUserInfo(LoginActivity.this, user);
                    App.headers.put("token", UserPrefs.getUserToken(App.context));
                    ShareUtils.putString(LoginActivity.this, "exit", "start");
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            // The remaining callbacks are empty, so errors and loading states from the beta load
            // are ignored.
            @Override
            public void tokenError(Base base) {

            }

            @Override
            public void showError(String error) {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void isUpdate(Base base) {
            }
        }).loadUser();
    }

    /**
     * Asks whether the user is a doctor. The positive choice opens registration; the other choice
     * opens a web page at App.webUrl plus "/login_down".
     */
    public void showRegisterChoice() {
        ConfirmDialog.create(
                        "请问您是否为中医师?",
                        "我是中医师",
                        new ConfirmDialog.Positive() {
                            @Override
                            public void onClick() {
                                ToolbarHelper.getInstance().startActivity(LoginActivity.this,
                                                                          RegisterActivity.class);
                            }
                        },
                        "我是患者",
                        new ConfirmDialog.Different() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent(LoginActivity.this,
                                                           PasteActivity_Banner.class);
                                intent.putExtra(Keys.title, "甘草医生");
                                intent.putExtra("url", App.webUrl + "/login_down");
                                startActivity(intent);
                            }
                        }
        )
                .show(getSupportFragmentManager());
    }

    @Override
    public void showUserInfo(User user) {
        // A response with no data is ignored, with no toast and no navigation.
        if (user.getData() == null) {
            return;
        }
        // Walks backwards so each removal does not shift entries still to be checked. With saved
        // phones [A, B, A] and a login as A, indices 2 and 0 are removed, leaving [B]. Adding the
        // user then gives [B, A], so the latest login is last.
        if (users == null) {//登录过不重复添加
            users = new ArrayList<>();
        } else {
            for (int i = users.size() - 1; i >= 0; i--) {
                if (user.getData().getPhone().equals(users.get(i).getData().getPhone())) {
                    users.remove(i);
                }
            }
        }
        users.add(user);
        SpUtils.saveLoginUser(users);
        ToastUtils.showShort(this, getString(R.string.login_success));
        UserPrefs.prefsName = "user";
        UserPrefs.putValue(this, "my_name", user.getData().getNickname());
        UserPrefs.inviteName = user.getData().getInvite_name();
        // A pwd_status of "0" sends the user to AlterPwdActivity. On this path the user info is
        // not saved and this screen does not finish.
        if (user.getData().getPwd_status().equals("0")) {
            Intent intent = new Intent(this, AlterPwdActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", user);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // A province_status of "0" opens LoginInfoActivity, again without saving user info or
            // finishing.
            if ("0".equals(user.getData().getProvince_status())) {
                Intent intent = new Intent(this, LoginInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", user);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // The user and token header are saved before any routing below, so every branch
                // here leaves with a logged-in session.
                UserPrefs.saveUserInfo(this, user);
                App.headers.put("token", UserPrefs.getUserToken(App.context));
                // Each branch falls through to the finish call after the chain. "helper" also sets
                // result code 1, and an unknown or null fromPage with no banner goes to
                // MainActivity.
                if ("MALL".equals(fromPage)) {
                    MainActivity.messageHandler.sendEmptyMessage(MainActivity.MSG_SELECT_HEALTHY);
                } else if ("helper".equals(fromPage)) {
                    MainActivity.messageHandler.sendEmptyMessage(MainActivity.MSG_SELECT_ACTIVITY);
                    setResult(1);
                } else if ("flag".equals(fromPage)) {
                    MainActivity.messageHandler.sendEmptyMessage(MainActivity.MSG_SELECT_MY);
                    finish();
                } else if ("CircleActivity".equals(fromPage)) {
                    startActivity(new Intent(this, CircleActivity.class));
                } else if ("AddCommentActivity".equals(fromPage)) {
                    finish();
                } else if (bannerName != null) {
                    Intent intent = new Intent(this, PasteActivity_Banner.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", bannerUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {

                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
            }
        }
    }

    private void initPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_content_layout, null);

        ListView listView = (ListView) contentView.findViewById(R.id.listView);
        listView.setDivider(null);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the users list directly, which matches because the adapter was
                // built from the same list.
                String phone = users.get(position).getData().getPhone();
                mPhone.setText(phone);
                mPhone.setSelection(phone.length());
                selectPopup.dismiss();
                switchFocus();
            }
        });

        listView.setAdapter(new PhoneListAdapter(this, users));

        selectPopup = new AgePopup.Builder(this)
                              .setContentView(contentView)
                              .setAnimationStyle(1)
                              .setFocusable(true)
                              .build();
    }

    public void switchFocus() {
        // A threshold of 100 keeps the dropdown from reopening for an 11-digit number once focus
        // leaves. The next edit lowers it again.
        mPhone.setThreshold(100);
        mPhone.clearFocus();
        // The target field is chosen by which row is visible, not by loginMode. The ll_switch
        // click keeps the two in step.
        if (rl_login_authcode.getVisibility() == View.VISIBLE) {
            mPwd.clearFocus();
            mAuthEdit.requestFocus();
        } else {
            mAuthEdit.clearFocus();
            mPwd.requestFocus();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes every stacked activity except MainActivity.instance, including this one, then
        // runs onBackPressed. The super call still receives the event afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            for (Activity activity : App.activityStack) {
                if (activity != MainActivity.instance) {
                    activity.finish();
                }
            }
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理验证码发送结果，语音验证与短信验证展示不同的UI
     */
    public void onAuthCodeResult(Auth auth) {
        // Only status -2 with exactly that trimmed message counts as a refusal. Any other result
        // is treated as a code that was sent.
        if (auth.getStatus() == -2 && "手机号码已注册".equals(auth.getMsg().trim())) {
            ToastUtils.showShort(this, "手机号码已注册");
        } else {
            if (isVoiceCall) {
                // Voice path: tvCall is disabled and greyed until callCountDown finishes.
                tvCall.setClickable(false);
                tvCall.setTextColor(ContextCompat.getColor(this, R.color.tv_title));
                callCountDown.start();
            }else {
                ToastUtils.showShort(this, "验证码已发送");
                // SMS path: mAuth stays disabled until authCountDown finishes.
                // callCountDown.onFinish resets tvCall's text, colour and clickability, and cancel
                // then stops any voice countdown still running, so its ticks cannot overwrite that
                // reset.
                mAuth.setEnabled(false);
                authCountDown.start();
                callCountDown.onFinish();
                callCountDown.cancel();
            }
        }
    }


}
