package cn.fennoto.gancao.doctor.util;

import cn.fennoto.gancao.doctor.utils.UserInfoLoader;

/**
 * utils.UserInfoLoader under the name an older screen uses: loads the chat user for an IM account
 * before a consultation starts.
 */
public class ConsultStartRequest extends UserInfoLoader {
    public ConsultStartRequest(String username, UserInfoCallback callback) {
        super(username, callback);
    }
}
