/*
 * Dismisses the chat screen's community prompt: it saves a true "chat" flag in preferences, hides
 * the meng overlay and re-enables the root layout.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.view.View;

import cn.fennoto.gancao.doctor.utils.PrefUtils;

class CommunityPromptClickListener implements View.OnClickListener {

    final ChatActivity chatActivity;

    CommunityPromptClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View view) {
        PrefUtils.put(chatActivity, "chat", true);
        chatActivity.meng.setVisibility(View.GONE);
        chatActivity.root_layout.setEnabled(true);
    }
}
