package cn.fennoto.gancao.doctor.im.chat.util;

import android.content.Context;

import cn.fennoto.gancao.doctor.im.applib.utils.GCHXPreference;

/**
 * Unread state of the chat conversations, kept per consultation type by GCHXPreference.
 */
public class ConversationHelper {

    /** Whether any conversation of the consultation type has an unread message. */
    public static boolean hasUnreadMessage(Context context, String type) {
        return GCHXPreference.checkOrderMessageType(context, type);
    }
}
