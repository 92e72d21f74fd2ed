/*
 * Builds a Retrofit RestAdapter aimed at App.apiUrl, creates a DoctorApi proxy from it, and uses
 * that proxy to send doctor profile edits. The constructor picks one of two request setups based
 * on App.versionCode. Both setups add the same Version header and log at BASIC level. They differ
 * in where the token header comes from and in whether JsonBodyConverter or Retrofit's default
 * converter handles bodies.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.api.DoctorApi;
import cn.fennoto.gancao.doctor.api.JsonBodyConverter;
import cn.fennoto.gancao.doctor.models.EditUserService;
import cn.fennoto.gancao.doctor.models.entity.EditUser;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public class ApiClient implements EditUserService {

    protected RestAdapter restAdapter;
    protected DoctorApi apiService;

    public ApiClient(final String token) {
        if (restAdapter == null) {
            // Version 220 and later send the given token with the uuid and use the custom converter
            if (App.versionCode >= 220) {
                // On this path the token is the constructor argument, captured by the anonymous
                // interceptor. If the token changes later, a new ApiClient is needed.
                restAdapter = new RestAdapter.Builder()
                        .setRequestInterceptor(new RequestInterceptor() {
                            @Override
                            public void intercept(RequestFacade request) {
                                request.addHeader("Version", "android,doctor,3.5.4");
                                request.addHeader("token", token);
                                request.addHeader("uuid", App.uuid);
                            }
                        })
                        .setConverter(new JsonBodyConverter())
                        .setEndpoint(App.apiUrl)
                        .setLogLevel(RestAdapter.LogLevel.BASIC)
                        .build();
            } else {
                restAdapter = new RestAdapter.Builder()
                        .setRequestInterceptor(new RequestInterceptor() {
                            @Override
                            public void intercept(RequestFacade request) {
                                request.addHeader("Version", "android,doctor,3.5.4");
                                // The token is read from UserPrefs each time a request is
                                // intercepted, so the header follows whatever is stored at send
                                // time. The constructor's token is ignored on this path, and no
                                // uuid header is sent.
                                request.addHeader("token", UserPrefs.getUserToken(App.context));

                            }
                        })
                        .setEndpoint(App.apiUrl)
                        .setLogLevel(RestAdapter.LogLevel.BASIC)
                        .build();
            }
        }

        if (apiService == null) {
            // The proxy is bound to the adapter built above, so the header setup and converter
            // stay fixed for the life of this instance.
            apiService = restAdapter.create(DoctorApi.class);
        }
    }

    @Override
    public void editUser(String id, String avatarUrl, String mobile, Callback<EditUser> callback) {
        // The arguments pass through unchanged, and the result or error arrives asynchronously on
        // the callback.
        apiService.editDoctorInfo(id, avatarUrl, mobile, callback);
    }
}
