/*
 * Shows the email-binding layout under a toolbar whose back button goes to BindEmailBackListener.
 * initViews and initData are empty, so the screen adds no behaviour beyond what its layout
 * declares.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;

public class BindEmailActivity extends SwipeBackActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bind_email);
    NavigationHelper.getInstance()
        .setupToolbar(this, getString(R.string.bind_email), R.mipmap.back,
            new BindEmailBackListener(this));
    initViews();
    initData();
  }

  @Override protected void initViews() {

  }

  @Override protected void initData() {

  }
}
