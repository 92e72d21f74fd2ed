/*
 * Shows the phone-and-password login screen, checks the input and the agreement box, and hands the
 * credentials to a LoginPresenter. onCreate binds the views, builds the title bar and the version
 * label, then initViews and initData attach the agreement text and the click handling. On success
 * the presenter calls onLoginSuccess, which stores the chat credentials, starts the chat login,
 * saves the user, opens MainActivity and closes this screen.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.LoginPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.LoginPresenterImpl;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.utils.InputValidator;
import cn.fennoto.gancao.doctor.utils.SessionHelper;
import cn.fennoto.gancao.doctor.utils.SharedPrefs;
import cn.fennoto.gancao.doctor.utils.ToastUtil;
import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.LoginView;

import com.easemob.chat.EMChatManager;

/**
 * 登陆界面
 */
public class LoginActivity2 extends SwipeBackActivity implements View.OnClickListener,LoginView {

    @Bind(R.id.login)
    Button mLogin;
    @Bind(R.id.login_edit_phone)
    EditText mPhone;
    @Bind(R.id.login_edit_pwd)
    EditText mPwd;
    private TextView forgetPasswordText;
    @Bind(R.id.agreementBox)
    CheckBox mAgreementBox;
    @Bind(R.id.agreement)
    TextView mAgreement;
    private TextView versionText;
    /**
     * Created in initData, and the login branch of onClick calls it, so initData must run before
     * any click is handled.
     */
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        // Binding fills the @Bind fields; initData reads mAgreement and mLogin, so this call has
        // to come before it.
        ButterKnife.bind(this);

        NavigationHelper.getInstance().initTitleBar(this, R.string.login, R.mipmap.back,new LoginBackListener(this));
        showVersionName();

        initViews();
        initData();
    }

    // 显示版本号
    private void showVersionName() {
        versionText = (TextView) findViewById(R.id.tv_versionName);
        PackageManager manager = this.getPackageManager();
        // name is set only inside the try, so the label is written only when the lookup succeeds;
        // for versionName 1.2 the label reads V_1.2.
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            name = info.versionName;
            versionText.setText("V_" + name);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("ex","wwwww");
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initViews() {
        versionText = (TextView) findViewById(R.id.tv_versionName);
        forgetPasswordText = (TextView) findViewById(R.id.login_forget_password);
    }

    @Override
    protected void initData() {
        presenter = new LoginPresenterImpl(this);
        String contentHTML = "<a href=\"http://www.herbal-doctor.example/portal/index.php/user_agreement\">用户协议</a>";
        mAgreement.setText(Html.fromHtml(contentHTML));
        mAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mAgreement.setText(R.string.user_agreement);
        // Taps on the agreement text go to AgreementClickListener, which receives this activity.
        mAgreement.setOnClickListener(new AgreementClickListener(this));
        mLogin.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login :
                // The && chain stops at the first failed check, so the empty phone, the empty
                // password and then the phone format are checked in that order; each check handles
                // its own failure message.
                if (InputValidator.checkNotEmpty(this, mPhone)
                        && InputValidator.checkNotEmpty(this, mPwd)
                        && InputValidator.checkPhone(this, mPhone)){
                    // Valid input reaches the presenter only while the agreement box is ticked;
                    // otherwise a toast asks the user to agree and retry.
                    if (mAgreementBox.isChecked()){
                        presenter.login(mPhone.getText().toString(),mPwd.getText().toString());
                    } else {
                        ToastUtil.show(this, "请同意用户协议后重试");
                    }
                }
                break;
            case R.id.login_forget_password:
                NavigationHelper.getInstance().startActivity(this,FindPwdActivity.class);
                break;
        }
    }


    @Override
    public void onLoginSuccess(User user) {
        ToastUtil.show(this,getString(R.string.login_success));
        // The chat username and password are kept on the App singleton, and the chat login starts
        // with the same values; ChatLoginCallback receives its result.
        App.getInstance().setEaseUsername(user.getData().getEase_username());
        App.getInstance().setEasePassword(user.getData().getEase_password());
        EMChatManager.getInstance().login(user.getData().getEase_username(),user.getData().getEase_password(),new ChatLoginCallback(this));
        // Sends the user's phone to the App handler as the object of a message whose what is 0.
        App.getInstance().handler.obtainMessage(0, user.getData().getPhone()).sendToTarget();
        SharedPrefs.saveUser(this, user);
        SessionHelper.onLogin(this);
        // MainActivity is started and this screen is finished, so Back does not return to the
        // login form.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
