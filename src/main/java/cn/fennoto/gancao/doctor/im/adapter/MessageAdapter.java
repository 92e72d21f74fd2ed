/*
 * Adapts one chat conversation to a ListView of text rows. The constructor and refresh take a
 * snapshot copy of the conversation's messages, and getView decides from each sender whether the
 * row belongs to the doctor or the patient. After new messages arrive, callers use refresh,
 * refreshSelectLast or refreshSeekTo to reload the snapshot, redraw and scroll the list.
 */
package cn.fennoto.gancao.doctor.im.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.im.utils.SmileUtils;
import cn.fennoto.gancao.doctor.utils.DateUtil;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one Easemob conversation, oldest first: the doctor's own messages on the right,
 * the patient's on the left under the patient's name.
 */
public class MessageAdapter extends BaseAdapter {

    private final Context context;
    private final EMConversation conversation;
    private final String peerName;
    private final ListView listView;
    /**
     * The initial empty list is replaced in the constructor; the list always holds a copy, so it
     * stays stable between refreshes.
     */
    private List<EMMessage> messages = new ArrayList<>();

    public MessageAdapter(Context context, EMConversation conversation, String peerName, ListView listView) {
        this.context = context;
        this.conversation = conversation;
        this.peerName = peerName;
        this.listView = listView;
        // The copy stays fixed until refresh runs, so messages added to the conversation in the
        // meantime are not shown.
        messages = new ArrayList<>(conversation.getAllMessages());
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.im_row_chat_message, null);
        }
        EMMessage message = getItem(position);
        // A message counts as the doctor's own when its sender is not the conversation's peer.
        // Incoming messages come from getUserName, so anything else is treated as sent by this
        // side.
        boolean mine = !conversation.getUserName().equals(message.getFrom());
        TextView name = (TextView) convertView.findViewById(R.id.tv_userid);
        TextView time = (TextView) convertView.findViewById(R.id.timestamp);
        TextView content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
        // Own messages show no name and hide the name view, so recycled rows never keep an old
        // name.
        name.setText(mine ? "" : peerName);
        name.setVisibility(mine ? View.GONE : View.VISIBLE);
        time.setText(DateUtil.formatDate("MM-dd HH:mm", message.getMsgTime()));
        // A message with null text is shown as empty; SmileUtils turns expression codes in the
        // text into pictures.
        content.setText(SmileUtils.getSmiledText(context, message.getText() == null ? "" : message.getText()));
        ((LinearLayout) convertView).setGravity(mine ? Gravity.END : Gravity.START);
        return convertView;
    }

    /** Re-reads the conversation and redraws. */
    public void refresh() {
        messages = new ArrayList<>(conversation.getAllMessages());
        notifyDataSetChanged();
    }

    /** Re-reads the conversation and shows its last message. */
    public void refreshSelectLast() {
        refresh();
        // With no messages nothing is selected; otherwise the last index, size − 1, is scrolled
        // into view.
        if (messages.size() > 0) {
            listView.setSelection(messages.size() - 1);
        }
    }

    /** Re-reads the conversation and shows the message at position. */
    public void refreshSeekTo(int position) {
        refresh();
        listView.setSelection(position);
    }
}
