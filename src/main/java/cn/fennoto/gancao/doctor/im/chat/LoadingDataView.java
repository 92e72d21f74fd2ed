/*
 * Forwards a request's loading, hide and error events to the chat activity, and token errors to
 * BaseActivity.tokenError. The result data itself is discarded, so only progress and error
 * feedback reach the screen.
 */
package cn.fennoto.gancao.doctor.im.chat;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.ui.common.BaseActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;

class LoadingDataView implements DataView<Object> {

    final ChatActivity chatActivity;

    LoadingDataView(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void setData(Object o) {
    }

    @Override
    public void showLoading() {
        chatActivity.showLoading();
    }

    @Override
    public void hideLoading() {
        chatActivity.hideLoading();
    }

    @Override
    public void showError(String msg) {
        chatActivity.showError(msg);
    }

    @Override
    public void tokenError(Base base) {
        BaseActivity.tokenError(chatActivity, base);
    }
}
