/*
 * Hosts a one-to-one chat with customer service on top of the messaging kit's base activity. start
 * records the contact in ContactInfo and launches the screen with the account, customization and
 * order id as extras, and createFragment passes those extras to an OnlineServiceFragment.
 * Registration of the user-info and custom-notification observers happens in onCreate and is
 * undone in onDestroy with the same observer objects. Custom notifications for this session are
 * acted on only while isResumed is set, mainly to show a typing indicator in the title.
 */
package cn.fennoto.gancao.doctor.ui.online_service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.ContactInfo;
import cn.fennoto.gancao.doctor.nim.session.SessionHelper;
import cn.fennoto.gancao.doctor.nim.uikit.api.NimUIKit;
import cn.fennoto.gancao.doctor.nim.uikit.api.model.user.UserInfoObserver;
import cn.fennoto.gancao.doctor.nim.uikit.api.wrapper.NimToolBarOptions;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.activity.BaseMessageActivity;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.fragment.MessageFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.List;

public class OnlineServiceActivity extends BaseMessageActivity {

    /**
     * Passed to ContactInfo.set in start as the session's type code.
     */
    public static final String SERVICE_TYPE_CODE = "4";
    /**
     * Key under which createFragment adds the session type to the fragment arguments.
     */
    public static final String EXTRA_TYPE = "type";
    private UserInfoObserver userInfoObserver;
    /**
     * Set in onResume and cleared in onStop rather than onPause, so it stays true while the screen
     * is paused but still visible.
     */
    private boolean isResumed = false; // 界面是否在前台

    @Override
    protected MessageFragment fragment() {
        return createFragment();
    }

    /**
     * 启动聊天界面
     *
     * @param context
     * @param sessionId 聊天对象的帐号
     * @param orderId 客服单 id
     */
    public static void start(Context context, String sessionId, String orderId) {
        // ContactInfo is filled with the account, the order id and SERVICE_TYPE_CODE before the
        // activity is launched.
        ContactInfo.set("", "", sessionId, orderId, SERVICE_TYPE_CODE, "青木客服",
                "", "1", "", "", "");
        Intent intent = new Intent();
        intent.putExtra("account", sessionId);
        intent.putExtra("customization", SessionHelper.getP2pCustomization());
        intent.putExtra("extra_order_id", orderId);
        intent.setClass(context, OnlineServiceActivity.class);
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TOP with SINGLE_TOP
        // reuses an existing instance at the top instead of stacking a second chat.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A toolbar view tagged toolbarMenu is removed when present; a missing one is ignored.
        View menuItem = getToolBar().findViewWithTag("toolbarMenu");
        if (menuItem != null) {
            getToolBar().removeView(menuItem);
        }

        resetTitle();

        registerObservers(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing false removes the same observer instances that onCreate registered.
        registerObservers(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResumed = false;
    }

    private void resetTitle() {
        setTitle("青木客服");
    }

    private void registerObservers(boolean register) {
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }

        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
    }

    private void registerUserInfoObserver() {
        if (userInfoObserver == null) {
            // Created once and kept in the field so the same instance can be unregistered later.
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // Only changes for this chat's account refresh the title, which is set to a
                    // fixed string rather than taken from the changed user info.
                    if (accounts.contains(sessionId)) {
                        resetTitle();
                    }
                }
            };
        }
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    /**
     * Held in a field because observeCustomNotification with false must receive the same observer
     * that was registered.
     */
    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // 只处理当前单聊会话的通知
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }

            // 处理自定义通知消息
            handleCommand(message);
        }
    };

    /**
     * Content is parsed as JSON. id 1 shows a typing title for 1000 ms, and any other id,
     * including a missing one that getIntValue reads as 0, shows the raw content in a toast. Any
     * parse or read failure is swallowed, and nothing happens while the screen is not resumed.
     */
    protected void handleCommand(CustomNotification notification) {
        if (!isResumed) {
            return; // 界面不在前台时不处理
        }

        String content = notification.getContent();
        try {
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            if (id == 1) {
                // 正在输入
                setTitle("正在输入...");
                // A new Handler on the calling thread's looper restores the title one second
                // later; several typing notices in a row each schedule their own restore.
                Handler handler = new Handler();
                Runnable restoreTitle = () -> setTitle("青木客服");
                handler.postDelayed(restoreTitle, 1000);
            } else {
                Toast.makeText(this, "command: " + content, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }

    protected OnlineServiceFragment createFragment() {
        Bundle bundle = getIntent().getExtras();
        // The intent's extras become the fragment arguments, with the P2P session type added under
        // EXTRA_TYPE. An intent without extras gives a null bundle here.
        bundle.putSerializable(EXTRA_TYPE, SessionTypeEnum.P2P);
        OnlineServiceFragment fragment = new OnlineServiceFragment();
        fragment.setArguments(bundle);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected void initToolBar() {
        setToolBar(R.id.toolbar, new NimToolBarOptions());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_message_activity;
    }
}
