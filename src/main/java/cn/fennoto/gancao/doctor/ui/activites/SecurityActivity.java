/*
 * Shows the security center with a change-password row, a logout button and the app version.
 * onCreate sets the title bar, finds the views, then initData makes this activity the click
 * listener and fills in the version name. onClick opens AlterPwdActivity for the password row; for
 * logout it clears the stored preferences, logs out of the chat service and opens MainActivity.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.utils.SharedPrefs;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;

import com.easemob.chat.EMChatManager;

/**
 * 安全中心页面
 */
public class SecurityActivity extends SwipeBackActivity implements View.OnClickListener{

    private LinearLayout alterPwdLayout;
    private Button logoutButton;
    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        NavigationHelper.getInstance().initTitleBar(this, getString(R.string.safe_center), R.mipmap.back, new SecurityBackListener(this));
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        alterPwdLayout = (LinearLayout) findViewById(R.id.alter_pwd);
        logoutButton = (Button) findViewById(R.id.logout);
        versionText = (TextView) findViewById(R.id.version);
    }

    @Override
    protected void initData() {
        // initViews must run first, because these fields stay null until it has found the views.
        alterPwdLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        try {
            // If the package lookup fails, the version label keeps its layout text and only the
            // stack trace is printed.
            versionText.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alter_pwd :
                NavigationHelper.getInstance().startActivity(this, AlterPwdActivity.class);
                break;
            case R.id.logout:
                // The stored preferences are cleared before the chat logout, and both happen
                // before MainActivity is started.
                SharedPrefs.clear(this);
                EMChatManager.getInstance().logout();
                NavigationHelper.getInstance().startActivity(this,MainActivity.class);
                break;
        }
    }
}
