/*
 * Shows the splash screen: it creates the patch cache folder, asks the version presenter to check
 * versions, and requests phone, storage, camera, audio and call permissions. The device id and the
 * fade-in wait for the permission grant. When the fade ends, the activity routes to LoginActivity
 * or MainActivity depending on whether a user id is stored, then finishes. Separately, the version
 * result arrives in setData, which may download a patch file into the cache folder.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.RedPackPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.VersionPresenter;
import cn.fennoto.gancao.doctor.models.entity.Version;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.VersionView;
import cn.fennoto.gancao.doctor.utils.ApkDownloader;
import cn.fennoto.gancao.doctor.utils.FileUtils;
import cn.fennoto.gancao.doctor.utils.Logger;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;

public class ShandianActivity extends SwipeBackActivity implements VersionView {
    public static final String EXTRA_DELAY_UPDATE = "delay_update";
    public static final String EXTRA_IS_APP_OPENED = "is_app_opened";
    public static final String TAG_SPLASH = "SplashActivity";
    private Context context;
    private RedPackPresenter2 presenter;
    private RelativeLayout splashBg;

    private AnimationSet splashAnimation;

    /**
     * 补丁文件的路径
     */
    private final String patchDir = FileUtils.getCachePath(App.context) + "/patch/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        initViews();

        // Both the device id and the animation wait for the grant callback, so the splash cannot
        // move on before it fires; R.string.ask_again is passed along for the re-ask prompt.
        checkPermission(new GrantListener() {
            @Override
            public void onGranted() {
                saveDeviceId();
                splashBg.startAnimation(splashAnimation);
            }
        }, R.string.ask_again,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE);

    }

    /**
     * getDeviceId needs READ_PHONE_STATE, which is why this runs only from the grant callback. The
     * id is kept in App.uuid and is also put into the shared App.headers map under "uuid".
     */
    private void saveDeviceId() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        App.uuid = tm.getDeviceId();
        App.headers.put("uuid", App.uuid);
    }

    protected void initViews() {
        // The version check starts here whatever the permission outcome turns out to be.
        FileUtils.createDirectory(patchDir);
        presenter = new VersionPresenter(this);
        presenter.checkVersion();
        splashBg = (RelativeLayout) findViewById(R.id.rl_splash_bg);

        // Fades from fully transparent to opaque over 2000 ms. setFillAfter keeps the final opaque
        // state instead of snapping back when the animation ends.
        AlphaAnimation aa1 = new AlphaAnimation(0.0f, 1.0f);
        aa1.setDuration(2000);
        aa1.setFillAfter(true);

        splashAnimation = new AnimationSet(false);
        splashAnimation.addAnimation(aa1);

        splashAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // UserPrefs.prefsName is shared static state, so it is set to "user" before the
                // lookup to read the id from that set. A missing id falls back to "", which sends
                // the user to the login screen.
                UserPrefs.prefsName = "user";
                if(UserPrefs.getValue(ShandianActivity.this,"id","").equals("")){
                    Intent intent = new Intent(ShandianActivity.this, LoginActivity.class);
                    intent.putExtra("from", TAG_SPLASH);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(ShandianActivity.this, MainActivity.class);
                    intent.putExtra("from", TAG_SPLASH);
                    startActivity(intent);
                }
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }
    @Override
    public void setData(Version version) {
        // A response without data ends patch handling at once.
        if (version.getData() == null)
            return;
        try {
            int versionCode = getPackageManager().
                    getPackageInfo(getPackageName(), 0).versionCode;
            // Patch handling runs only when the installed versionCode is at least the server's
            // version. For example, installed 12 with server "12" proceeds, while server "13"
            // skips.
            if (versionCode >= Integer.parseInt(version.getData()
                    .getVersion())) {
                String patch_url = version.getData().getPatch_url();
                if (TextUtils.isEmpty(patch_url))
                    return;
                // The name keeps the leading slash: a URL ending in "/fix.jar" gives "/fix.jar".
                // If the URL has no slash at all, fileName stays empty.
                String fileName = "";
                if (patch_url.indexOf("/") > -1)
                    fileName = patch_url.substring(patch_url
                            .lastIndexOf("/"), patch_url.length());
                ApkDownloader apkDownloader = new ApkDownloader(this);
                // 已下载过的补丁不再重复下载
                File existedFile = new File(patchDir + fileName);
                if (existedFile.exists()) {
                    return;
                }
                // Both the success and the failure outcome are only logged.
                apkDownloader.downloadFile(patch_url, patchDir, fileName, new ApkDownloader.DownloadCallback() {
                    @Override
                    public void onFailure(Request call, IOException e) {
                        Logger.log("patchDownload","补丁下载失败");

                    }

                    @Override
                    public void onSuccess(String filepath) {
                        Logger.log("patchDownload","补丁下载成功,目录:"+filepath);
                    }
                });
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


}
