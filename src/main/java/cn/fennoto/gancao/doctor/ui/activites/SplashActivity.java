/*
 * Launch screen that first finishes at once if it is not the task root, so a relaunch into an
 * existing task does no startup work. Otherwise it asks for runtime permissions, and once they are
 * granted it records the device id and fades the background in. When the one-second fade ends it
 * opens the guide, login or main screen and finishes itself. Separately, a presenter loads the
 * chat count, which comes back through setData and is saved to shared preferences.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.EmptyCallback;
import cn.fennoto.gancao.doctor.presenter.impl.ChatCountPresenter;
import cn.fennoto.gancao.doctor.models.entity.ChatCount;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.SpUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.AppPrefs;

import com.baidu.mobstat.StatService;

import java.util.List;

/**
 * 欢迎界面
 */
public class SplashActivity extends SwipeBackActivity implements DataView {
    public static final String TAG = "SplashActivity";

    private Context context;
    public static final String APP_OPENED_KEY = "is_app_opened";

    private RelativeLayout backgroundLayout;
    private EmptyCallback presenter;
    /**
     * Guard so the body of startSplashAnimation runs at most once per instance, whichever grant
     * path calls it first.
     */
    private boolean splashStarted;

    @Bind(R.id.iv)
    ImageView iv;

    @Override
    public void setData(Object data) {
        // The presenter delivers a ChatCount here; any other object type would throw
        // ClassCastException at this cast.
        ChatCount info = (ChatCount) data;
        saveChatCount(info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断是不是从后台回来的
        if (!isTaskRoot()) {
            // Returning here skips the layout, binding, permission request and chat-count load
            // below.
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        context = this;
        App.getInstance().sendCodeAndAttrs("001", "");

        //百度统计
        StatService.setDebugOn(true);
        StatService.autoTrace(this, true, true);
        Log.d("BaiduMobStat", "Test DeviceId : " + StatService.getTestDeviceId(context));

        // The device id read needs READ_PHONE_STATE, so both it and the fade start only from the
        // grant callback.
        checkPermission(new GrantListener() {
            @Override
            public void onGranted() {
                saveDeviceUuid();
                startSplashAnimation();
            }
        }, R.string.ask_again, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                , Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);

        // Started independently of the permission flow and of the animation.
        presenter = new ChatCountPresenter(this);
        presenter.loadChatCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Grants arriving through this callback also start the animation; it runs only once even when
     * onGranted starts it too.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        startSplashAnimation();
    }

    /**
     * 保存uuid
     */
    private void saveDeviceUuid() {
        // The cast is needed because getSystemService returns Object; the id is then kept both on
        // App.uuid and as the uuid entry of App.headers.
        App.uuid = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
        App.headers.put("uuid", App.uuid);
    }

    /**
     * 开启动画
     */
    @SuppressLint("NewApi")
    private void startSplashAnimation() {
        if (splashStarted) {
            return;
        }
        splashStarted = true;
        // 获取背景
        backgroundLayout = (RelativeLayout) findViewById(R.id.rl_splash_bg);

        // Fades from fully transparent to opaque over 1000 ms; setFillAfter keeps the view opaque
        // after the end instead of snapping back to transparent.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);

        // 2.动画组
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);

        backgroundLayout.startAnimation(animationSet);
        // The listener is attached after startAnimation, but the animation only begins on the next
        // drawn frame, so onAnimationEnd is still delivered.
        animationSet.setAnimationListener(new SplashAnimationListener());
    }

    class SplashAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The opened flag defaults to false, so a first launch, or any install where nothing
            // has stored it, goes to the guide screen.
            if (AppPrefs.loadBoolean(context, APP_OPENED_KEY, false)) {

                // prefsName is set before getValue so the id lookup uses that name; an empty id,
                // which is also the default, means no logged-in user and leads to login.
                UserPrefs.prefsName = "user";
                if (UserPrefs.getValue(SplashActivity.this, "id", "").equals("")) {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    intent.putExtra("from", "SplashActivity");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.putExtra("from", "SplashActivity");
                    startActivity(intent);
                }
                // Every branch finishes the splash, so back navigation from the next screen does
                // not return to it.
                finish();
            } else {
                ToolbarHelper.getInstance().startActivity(SplashActivity.this, GuideUIActivity.class);
                finish();
            }
        }
    }

    public void saveChatCount(ChatCount info) {
        SpUtils.put("count", info.getData());
    }
}
