/*
 * Collects the current password and a new one typed twice, checks that none is blank, and passes
 * them to LoginPresenter with the stored user id and phone. The presenter answers through the
 * LoginView callback onPasswordChanged, which shows the returned message and moves on to
 * MainActivity. initViews must run before initData, because initData registers the click listener
 * on the button that initViews looks up.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.LoginPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.LoginPresenterImpl;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.utils.SharedPrefs;
import cn.fennoto.gancao.doctor.utils.ToastUtil;
import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.LoginView;

public class AlterPwdActivity2 extends SwipeBackActivity implements View.OnClickListener, LoginView {

  private EditText oldPwdEdit;
  private EditText newPwdEdit;
  private EditText rePwdEdit;

  private Button submitButton;
  private LoginPresenter presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_alter_pwd2);
    NavigationHelper.getInstance()
        .setupToolbar(this, getString(R.string.alter_pwd), R.mipmap.back,
            new AlterPwdBackListener(this));
    initViews();
    initData();
  }

  @Override protected void initViews() {
    // The presenter gets this activity as its LoginView, which is how its result comes back to
    // onPasswordChanged.
    presenter = new LoginPresenterImpl(this);
    oldPwdEdit = (EditText) findViewById(R.id.pwd);
    newPwdEdit = (EditText) findViewById(R.id.pwd_new);
    rePwdEdit = (EditText) findViewById(R.id.pwd_re_new);
    submitButton = (Button) findViewById(R.id.submit);
  }

  @Override protected void initData() {
    submitButton.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.submit:
        String oldPwd = oldPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        String rePwd = rePwdEdit.getText().toString();
        // The checks run in field order and only the first blank field is reported. For example,
        // with old and new filled but the repeat empty, only the third message appears. Whether
        // the new and repeated values match is not checked here.
        if (TextUtils.isEmpty(oldPwd)) {
          ToastUtil.show(this, "密码不能为空");
        } else if (TextUtils.isEmpty(newPwd)) {
          ToastUtil.show(this, "新密码不能为空");
        } else if (TextUtils.isEmpty(rePwd)) {
          ToastUtil.show(this, "请再次输入密码");
        } else {
          // The phone falls back to an empty string when nothing is stored under "phone".
          presenter.changePassword(SharedPrefs.getUserId(this),
              SharedPrefs.getString(this, "phone", ""), oldPwd, newPwd, rePwd);
        }
        break;
      default:
    }
  }

  @Override public void onPasswordChanged(User user) {
    ToastUtil.show(this, user.getMsg());
    NavigationHelper.getInstance().navigateTo(this, MainActivity.class);
    // finish removes this form from the back stack, so Back from MainActivity does not return to
    // it.
    finish();
  }
}
