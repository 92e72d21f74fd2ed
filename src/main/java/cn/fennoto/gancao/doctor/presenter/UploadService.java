package cn.fennoto.gancao.doctor.presenter;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import cn.fennoto.gancao.doctor.presenter.impl.ChatPresenter;

import retrofit.mime.TypedFile;

/**
 * Upload contract. sendFile carries the IM message and a ChatPresenter.SendCallback along with the
 * file.
 */
public interface UploadService {
    /**
     * The message and callback are passed through with the file so the caller can report the
     * outcome for that message.
     */
    void sendFile(String url, String doctId, String imId, String imMsgId, String type, String progress, TypedFile file, IMMessage message, ChatPresenter.SendCallback callback);

    void load(String url);

    void loadPage(String url, String key, String size, String page);

    void submit(String url, String s, String trim, String anyPhone, String extra);
}
