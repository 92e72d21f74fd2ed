/*
 * Item-click handler for the chat popup menu. It matches the clicked label against two fixed
 * texts: one opens ChatInfoActivity, the other dismisses the popup and ends the consultation.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.fennoto.gancao.doctor.ui.activites.ChatInfoActivity;

class ChatMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;

    ChatMenuItemClickListener(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The label is read from the activity's listChat by position, so that list must stay in
        // step with the adapter feeding the menu.
        String label = activity.listChat.get(i);
        if ("咨 询 内 容".equals(label)) {
            Intent intent = new Intent(activity, ChatInfoActivity.class);
            // A type of "1" passes entry_id and a type of "0" passes orderId. Any other type
            // passes neither id, but type itself is always added.
            if (String.valueOf(1).equals(activity.type))
                intent.putExtra("entry_id", activity.entry_id);
            else if (String.valueOf(0).equals(activity.type))
                intent.putExtra("orderId", activity.orderId);
            intent.putExtra("type", activity.type);
            activity.startActivity(intent);
        } else if ("结 束 咨 询".equals(label)) {
            activity.pWindow.dismiss();
            activity.closeChat();
        }
    }
}
