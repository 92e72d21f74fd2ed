/*
 * The constructor itself starts the request and returns before any reply; a result reaches the
 * caller only through the callback, and only on success.
 */
package cn.fennoto.gancao.doctor.utils;

import cn.fennoto.gancao.doctor.models.entity.HXUser;
import cn.fennoto.gancao.doctor.models.impl.HXUserApi;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads the chat user's information for an IM account and hands it to the callback.
 */
public class UserInfoLoader {
    /**
     * Receives the loaded user together with the account name it was asked for, so one callback
     * can serve several loads.
     */
    public interface UserInfoCallback {
        void onDoctorCallback(HXUser hxUser, String username);
    }

    public UserInfoLoader(final String username, final UserInfoCallback callback) {
        new HXUserApi().loadHXUser(username, new Callback<HXUser>() {
            @Override
            public void success(HXUser hxUser, Response response) {
                callback.onDoctorCallback(hxUser, username);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the callback is not called; the error is only logged.
                Logger.error("UserInfoLoader", "load " + username + ": " + error.getMessage());
            }
        });
    }
}
