/*
 * Three requests built on token and id. fetchAuth also sends upBack and positive, while
 * fetchAuthBrief sends only the pair, and both yield Auth to the Callback. postAuthStatus yields a
 * Status instead.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Auth;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public interface AuthApi {

    void fetchAuth(String token,
                   String id,
                   String upBack,
                   String positive,
                   Callback<Auth> callback);

    void fetchAuthBrief(String token,
                   String id,
                   Callback<Auth> callback);

    void postAuthStatus(String token,
                    String id,
                    Callback<Status> callback);
}
