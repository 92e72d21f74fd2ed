/*
 * Send callback for the chat SDK. It dismisses the shared loading indicator on both success and
 * error, and progress reports are ignored.
 */
package cn.fennoto.gancao.doctor.im.chat;

import cn.fennoto.gancao.doctor.utils.LoadingUtil;
import cn.fennoto.gancao.doctor.utils.ToastUtil;

import com.easemob.EMCallBack;

class ImSendCallback implements EMCallBack {
    final ChatActivity activity;

    ImSendCallback(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void onError(int i, String s) {
        LoadingUtil.INSTANCE.dismiss();
        // The error code and text are discarded, and the user only sees "please retry".
        ToastUtil.show(activity, "请重试");
    }

    @Override
    public void onProgress(int i, String s) {

    }

    @Override
    public void onSuccess() {
        LoadingUtil.INSTANCE.dismiss();
    }
}
