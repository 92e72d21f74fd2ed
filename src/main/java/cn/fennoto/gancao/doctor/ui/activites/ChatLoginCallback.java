package cn.fennoto.gancao.doctor.ui.activites;

import android.util.Log;

import com.easemob.EMCallBack;

/**
 * Result of the chat-server login that LoginActivity2 starts after a successful app login; the
 * screen has already moved on, so the result is only logged.
 */
public class ChatLoginCallback implements EMCallBack {
    private final LoginActivity2 activity;

    public ChatLoginCallback(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Log.d("LoginActivity2", "登录聊天服务器成功");
    }

    @Override
    public void onError(int code, String message) {
        Log.d("LoginActivity2", "登录聊天服务器失败: " + code + " " + message);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
