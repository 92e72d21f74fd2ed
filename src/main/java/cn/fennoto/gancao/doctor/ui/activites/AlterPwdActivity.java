/*
 * Lets a user set a new password and then moves them on to the next step. onCreate reads the
 * serialized User from the "user" extra and copies out its token, phone and id. initResId then
 * builds a TwoStepPresenter with an inline DataView and that token. The submit click checks the
 * input and calls presenter.submit. When setData reports status -1 or 1, the user is forwarded to
 * LoginInfoActivity. The UserInfoView callback showUserInfo logs in with the intent phone and the
 * remembered new password, then opens MainActivity.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ConsultSaveCallback;
import cn.fennoto.gancao.doctor.presenter.impl.TwoStepPresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.ui.common.BaseActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.UserInfoView;
import cn.fennoto.gancao.doctor.utils.LoginHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

public class AlterPwdActivity extends SwipeBackActivity implements View.OnClickListener, UserInfoView {

    private EditText etNewPwd;
    private EditText etRePwd;
    private Button btnSubmit;
    private String userId;
    private String phone;
    private String token;
    /**
     * When true, the toasts in setData and showUserInfo are skipped; the navigation still happens.
     */
    private boolean quiet;
    private User user;
    private ConsultSaveCallback presenter;
    /**
     * Kept from the last submit so that showUserInfo can log in with the password the user just
     * chose.
     */
    private String newPassword;
    /**
     * Bound by ButterKnife.bind in onCreate; it must be checked before a submit goes out.
     */
    @Bind(R.id.agreementBox)
    CheckBox agreementBox;
    @Bind(R.id.tvAgreement)
    TextView tvAgreement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd);
        App.getInstance().addActivity(this);
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "设置新密码", R.mipmap.back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        // The intent is read before initResId because the token is passed to the presenter's
        // constructor. If the extra or its data is absent, token, phone and userId stay null and
        // are passed on as null.
        Intent intent = getIntent();
        if (intent != null) {
            user = (User) intent.getSerializableExtra("user");
            if (user != null && user.getData() != null) {
                token = user.getData().getToken();
                phone = user.getData().getPhone();
                userId = user.getData().getId();
            }
        }

        initResId();
        initEvent();
    }

    @Override
    protected void initResId() {
        // Loading and error callbacks do nothing, so a failed request shows no feedback on this
        // screen.
        presenter = new TwoStepPresenter(new DataView<Object>() {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void isUpdate(Base data) {
                // Hands the update notice to the superclass's own isUpdate, not to this anonymous
                // class.
                AlterPwdActivity.super.isUpdate(data);
            }

            @Override
            public void tokenError(Base data) {
                BaseActivity.handleTokenError(AlterPwdActivity.this,data);
            }

            @Override
            public void showError(String message) {
            }

            @Override
            public void setData(Object data) {
                // The result is assumed to be a Status; any other type throws ClassCastException
                // here.
                Status status = (Status) data;
                // Only status -1 or 1 leaves this screen; the same User object is forwarded so the
                // next screen gets the same token and id.
                if (status.getStatus() == -1 || status.getStatus() == 1) {
                    if (!quiet) {
                        ToastUtils.showShort(AlterPwdActivity.this, "成功修改密码");
                    }
                    //跳转到信息完善页面
                    Intent intent = new Intent(AlterPwdActivity.this,LoginInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", user);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing removes this screen, so back from the info page does not return
                    // here.
                    finish();
                }
            }
        }, token);

        etNewPwd = (EditText) findViewById(R.id.new_pwd);
        etRePwd = (EditText) findViewById(R.id.re_new_pwd);
        btnSubmit = (Button) findViewById(R.id.submit);
    }

    @Override
    protected void initEvent() {
        btnSubmit.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The checks run in order (empty, agreement box, length, then match) and the first
                // failure shows a toast and stops. For example "abc12" passes the first two checks
                // but fails the length check with 5 characters.
                String newPass = etNewPwd.getText().toString();
                String reNewPass = etRePwd.getText().toString();
                if (TextUtils.isEmpty(newPass)) {
                    ToastUtils.showShort(this, "请输入密码");
                    return;
                }
                if(!agreementBox.isChecked()){
                    ToastUtils.showShort(this, "请阅读并同意青禾健康协议");
                    return;
                }
                // Both bounds are inclusive: 6 and 16 characters are accepted, 5 and 17 are not.
                if (newPass.length() < 6 || newPass.length() > 16) {
                    ToastUtils.showShort(this, "请输入6-16位的密码");
                    return;
                }
                if (!newPass.equals(reNewPass)) {
                    ToastUtils.showShort(this, "两次输入的密码不一致");
                    return;
                }
                // The cached account from UserPrefs is sent as the new phone, next to the phone
                // taken from the intent's user.
                String newPhone = UserPrefs.cachedAccount;
                presenter.submit(userId, phone, newPhone, newPass, newPass);
                // Set after the request is started; showUserInfo reads this value for the login.
                newPassword = newPass;
                break;
            case R.id.tvAgreement:
                Intent intent=new Intent(this, OnlyWebviewActivity.class);
                // The agreement page URL is App.webUrl plus a fixed path, handed to the web view
                // with its title.
                intent.putExtra("weburl", App.webUrl+"/doc_agreement");
                intent.putExtra("title", "医生协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * Status -1 or 1 starts a LoginHelper login with the intent phone and newPassword. Only when
     * that completes is MainActivity opened with the slide-out animation and this screen finished.
     * Other statuses only show the message.
     */
    @Override
    public void showUserInfo(User user) {
        if (!quiet) {
            ToastUtils.showShort(this, user.getMsg());
        }
        if (user.getStatus() == -1 || user.getStatus() == 1) {
            //登录
            new LoginHelper(this, phone, newPassword, new LoginHelper.LoginCallback() {
                @Override
                public void onLoginComplete() {
                    ToolbarHelper.getInstance().startActivity(AlterPwdActivity.this, MainActivity.class);
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                    finish();
                }
            });
        }
    }
}
