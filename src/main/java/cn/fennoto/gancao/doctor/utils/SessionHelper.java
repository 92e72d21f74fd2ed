package cn.fennoto.gancao.doctor.utils;

import android.content.Context;

/**
 * After sign-in: sets up the chat sessions (nim.session.SessionHelper).
 */
public class SessionHelper {
    public static void onLogin(Context context) {
        cn.fennoto.gancao.doctor.nim.session.SessionHelper.init();
    }
}
