/*
 * Receives the quick-reply list, copies each item's content into the chat's shortcuts strings and
 * notifies shortAdapter so the list redraws. Token errors go to BaseActivity.tokenError, and the
 * other callbacks are ignored.
 */
package cn.fennoto.gancao.doctor.im.chat;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Shortcut;
import cn.fennoto.gancao.doctor.ui.common.BaseActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;

class ShortcutView implements DataView<Shortcut> {

    final ChatActivity chatActivity;

    ShortcutView(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void setData(Shortcut shortcut) {
        // mShortCus is replaced even by a null or empty result, but in that case shortcuts keeps
        // its old strings and the adapter is not notified.
        chatActivity.mShortCus = shortcut.getData();
        if (chatActivity.mShortCus != null && chatActivity.mShortCus.size() > 0) {
            // Cleared first so that a repeated result replaces the list instead of adding to it.
            chatActivity.shortcuts.clear();
            for (int i = 0; i < chatActivity.mShortCus.size(); i++) {
                chatActivity.shortcuts.add(chatActivity.mShortCus.get(i).getContent());
            }
            chatActivity.shortAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        // do nothing
    }

    @Override
    public void hideLoading() {
        // do nothing
    }

    @Override
    public void showError(String msg) {
        // do nothing
    }

    @Override
    public void tokenError(Base base) {
        BaseActivity.tokenError(chatActivity, base);
    }
}
