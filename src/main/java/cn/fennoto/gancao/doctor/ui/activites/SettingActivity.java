/*
 * Runs the settings screen. Nine bound rows each send clicks through onClick to one action:
 * sharing, about, store rating, the guide, the agreement page, password change, logout, feedback
 * or an update check. The update check goes through VersionPresenter, which reports back through
 * setData. setData compares the installed versionCode with the server version and shows either an
 * update dialog or a toast.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.AppConfig;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Version;
import cn.fennoto.gancao.doctor.presenter.RedPackPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.VersionPresenter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.fragments.DownloadDialogFragment;
import cn.fennoto.gancao.doctor.ui.view.VersionView;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.AppCacheManager;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

public class SettingActivity extends SwipeBackActivity implements View.OnClickListener, VersionView {

    @Bind(R.id.rlShare)
    RelativeLayout rlShare;
    @Bind(R.id.rlAbout)
    RelativeLayout rlAbout;
    @Bind(R.id.rlRating)
    RelativeLayout rlRating;
    @Bind(R.id.rlGuide)
    RelativeLayout rlGuide;
    @Bind(R.id.rlAgreement)
    RelativeLayout rlAgreement;
    @Bind(R.id.rlEditPwd)
    RelativeLayout rlEditPwd;
    @Bind(R.id.rlLogout)
    RelativeLayout rlLogout;
    @Bind(R.id.rlFeedback)
    RelativeLayout rlFeedback;
    @Bind(R.id.rlCheckUpdate)
    RelativeLayout rlCheckUpdate;

    private RedPackPresenter2 updatePresenter;
    public static final String TAG = "SettingActivity";
    /**
     * This static instance is set in onCreate and cleared in onDestroy when that screen finishes;
     * FindPwdActivity finishes it through this field, also when the system destroyed it.
     */
    public static SettingActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before initEvent, which sets click listeners on the bound rows.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "设置", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        instance = this;
        initEvent();
    }

    @Override
    protected void initEvent() {
        rlShare.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlRating.setOnClickListener(this);
        rlGuide.setOnClickListener(this);
        rlAgreement.setOnClickListener(this);
        rlEditPwd.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlCheckUpdate.setOnClickListener(this);

        // The presenter is created here and used only when the check-update row is tapped.
        updatePresenter = new VersionPresenter(this);
    }

    @Override
    public void setData(Version data) {
        try {
            // An installed versionCode of 12 against a server version of "13" shows the dialog; an
            // equal or lower server version, or a response with no data, shows the toast. Only
            // NameNotFoundException is caught here, so a non-numeric version string makes parseInt
            // throw out of setData.
            if (data.getData() != null && getPackageManager().getPackageInfo(getPackageName(), 0).versionCode < Integer.parseInt(data.getData().getVersion())) {
                showUpdateDialog(data);
            } else {
                ToastUtils.showShort(this, "您已安装最新版本");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlShare:
                ShareBoardDialog shareDialog = ShareBoardDialog.newInstance("杏林助手版-口袋里的中医朋友", "杏林助手版-口袋里的中医朋友", AppConfig.SHARE_APP4DOCTOR_URL, "");
                shareDialog.setChannels(ShareBoardDialog.ShareChannel.defaultChannels());
                shareDialog.show(getSupportFragmentManager());
                break;
            case R.id.rlAbout:
                ToolbarHelper.getInstance().startActivity(this, AboutOursActivity.class);
                break;
            case R.id.rlRating:
                // The market: scheme opens this package's page in an installed app store; if none
                // is installed, ActivityNotFoundException is caught and a message is shown.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The store opens in a new task rather than on top of this app's back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort(this, "未找到应用市场");
                }
                break;
            case R.id.rlGuide:
                startActivity(new Intent(this, GuideGifActivity.class).putExtra("flag", "re"));
                break;
            case R.id.rlAgreement:
                Intent webIntent = new Intent(this, OnlyWebviewActivity.class);
                webIntent.putExtra("weburl", App.webBaseUrl+ "/doc_agreement");
                webIntent.putExtra("title", "医生协议");
                webIntent.putExtra("from", "SettingActivity");
                startActivity(webIntent);
                break;
            case R.id.rlEditPwd:
                ToolbarHelper.getInstance().startActivityWithFlags(this, FindPwdActivity.class, 1);
                break;
            case R.id.rlLogout:
                // On confirm, local session state is cleared before LoginActivity opens. The exit
                // state is reset, the user is logged out of stored prefs and the online status is
                // set to "0". MainActivity's static handler is then told to select its home tab,
                // the app cache is cleared and this screen finishes.
                ConfirmDialog.showConfirm(this, "确认退出吗?", "返回", "确认", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        App.getInstance().resetExitState();
                        UserPrefs.logout2(SettingActivity.this);
                        App.setOnlineStatus(SettingActivity.this, "0");
                        ToolbarHelper.getInstance().startActivity(SettingActivity.this, LoginActivity.class);
                        MainActivity.messageHandler.sendEmptyMessage(MainActivity.MSG_SELECT_HOME);
                        AppCacheManager.getInstance().clear();
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.rlFeedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.rlCheckUpdate:
                updatePresenter.checkVersion();
                break;
        }
    }

    private void showUpdateDialog(final Version data) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("版本有更新");
        // Touching outside does not close the dialog; only its buttons or Back do.
        dialog.setCanceledOnTouchOutside(false);
        // A '#' in the server description becomes a line break, so "Fixes#Speedups" shows on two
        // lines.
        dialog.setMessage(data.getData().getDescription().replaceAll("#", "\n"));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The download fragment gets the update URL as its "url" argument and cannot be
                // cancelled by the user.
                DownloadDialogFragment fragment = new DownloadDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", data.getData().getUrl());
                fragment.setArguments(bundle);
                fragment.setCancelable(false);
                fragment.show(getSupportFragmentManager(), "progress");
            }
        });
        // When force is "1", Cancel finishes this screen instead of only closing the dialog; any
        // other value, including null, just dismisses the dialog.
        if ("1".equals(data.getData().getForce())) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        } else {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only while it still points to this object, so a newer
        // SettingActivity created in the meantime keeps its reference. A destroy that is not
        // finishing, such as a recreation, also leaves it set.
        if (instance == this && isFinishing()) {
            instance = null;
        }
        super.onDestroy();
    }
}
