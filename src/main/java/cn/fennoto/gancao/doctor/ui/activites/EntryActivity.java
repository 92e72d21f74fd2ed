/*
 * Opens either the login or the registration screen from two buttons under a toolbar with a back
 * button. The activity is the click listener for both buttons, so onClick switches on the view id.
 * initViews must run before initData, which registers the listener on the buttons that initViews
 * looked up.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;

public class EntryActivity extends SwipeBackActivity implements View.OnClickListener {

  private Button loginButton;
  private Button registerButton;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_entry);
    NavigationHelper.getInstance()
        .setupToolbar(this, getString(R.string.entry), R.mipmap.back, new EntryBackListener(this));
    initViews();
    initData();
  }


  @Override protected void initViews() {
    loginButton = (Button) findViewById(R.id.login);
    registerButton = (Button) findViewById(R.id.register);
  }

  @Override protected void initData() {
    loginButton.setOnClickListener(this);
    registerButton.setOnClickListener(this);
  }


  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.login:
        NavigationHelper.getInstance().navigateTo(this, LoginActivity.class);
        break;
      case R.id.register:
        NavigationHelper.getInstance().navigateTo(this, RegisterActivity.class);
        break;
      // Clicks from any other view fall through here and are ignored.
      default:
    }
  }

}
