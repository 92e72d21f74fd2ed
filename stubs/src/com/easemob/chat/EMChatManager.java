// Stands in for the Easemob 2.x chat SDK (com.easemob, which no registry serves): the chat service.
// No Easemob server can be reached here, so it works in-process: sign-in keeps the user name,
// rooms and conversations are kept in memory.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMChatRoomChangeListener;
import com.easemob.EMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();

    private String currentUser;
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final Map<String, EMChatRoom> chatRooms = new HashMap<>();
    private final List<EMChatRoomChangeListener> roomListeners = new ArrayList<>();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(-1, "empty user name");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    public void logout() {
        currentUser = null;
        conversations.clear();
        chatRooms.clear();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /**
     * Sends a message from the signed-in user: it is kept in the conversation with its receiver and
     * marked sent (no server to carry it further), then the callback is told.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        message.setFrom(currentUser);
        List<EMMessage> kept = getConversation(message.getTo()).getAllMessages();
        if (!kept.contains(message)) {
            kept.add(message);
        }
        message.status = EMMessage.Status.SUCCESS;
        callback.onSuccess();
    }

    public boolean clearConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            return false;
        }
        conversation.clear();
        return true;
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        EMChatRoom room = chatRooms.get(roomId);
        if (room == null) {
            room = new EMChatRoom(roomId, roomId);
            chatRooms.put(roomId, room);
        }
        callback.onSuccess(room);
        for (EMChatRoomChangeListener listener : new ArrayList<>(roomListeners)) {
            listener.onMemberJoined(roomId, currentUser);
        }
    }

    public EMChatRoom getChatRoom(String roomId) {
        return chatRooms.get(roomId);
    }

    public void leaveChatRoom(String roomId) {
        EMChatRoom room = chatRooms.remove(roomId);
        if (room != null) {
            for (EMChatRoomChangeListener listener : new ArrayList<>(roomListeners)) {
                listener.onMemberExited(roomId, room.getName(), currentUser);
            }
        }
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        roomListeners.add(listener);
    }

    public void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
        roomListeners.remove(listener);
    }
}
