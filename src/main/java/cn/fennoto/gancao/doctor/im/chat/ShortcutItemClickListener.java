/*
 * Fills the chat input with the tapped quick reply: the string at that position in shortcuts
 * replaces the text.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.view.View;
import android.widget.AdapterView;

class ShortcutItemClickListener implements AdapterView.OnItemClickListener {

    final ChatActivity chatActivity;

    ShortcutItemClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        chatActivity.mEditTextContent.setText(chatActivity.shortcuts.get(position));
        // Putting the selection at the text length moves the cursor to the end, so further typing
        // appends.
        chatActivity.mEditTextContent.setSelection(chatActivity.shortcuts.get(position).length());
    }
}
