/*
 * Builds a Retrofit RestAdapter and a DoctorApi proxy in the constructor, then uses that proxy for
 * a single password-change request. The adapter's request interceptor adds headers to every
 * request it sends. App.versionCode selects which headers and converter are installed, so the
 * constructor must finish before postStatus can be called.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.api.DoctorApi;
import cn.fennoto.gancao.doctor.api.JsonBodyConverter;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public class StatusApiImpl implements StatusApi {

    /**
     * Set only by the constructor; it is an instance field, so each StatusApiImpl builds its own
     * adapter.
     */
    protected RestAdapter restAdapter;
    /**
     * Proxy created from restAdapter; postStatus depends on it being non-null.
     */
    protected DoctorApi apiService;

    /**
     * The token is captured by the interceptor of the first branch only; the other branch ignores
     * it.
     */
    public StatusApiImpl(final String token) {

        if (restAdapter == null) {
            // The threshold selects between two adapter setups; the first adds the uuid header and
            // JsonBodyConverter, the second keeps Retrofit's default converter.
            if (App.versionCode >= 220) {
                restAdapter = new RestAdapter.Builder()
                        .setRequestInterceptor(
                                new RequestInterceptor() {
                                    @Override
                                    public void intercept(RequestFacade request) {
                                        request.addHeader("Version", "android,doctor,3.5.4");
                                        // Uses the token passed to the constructor, fixed for this
                                        // instance's lifetime.
                                        request.addHeader("token", token);
                                        // App.uuid is read each time a request is intercepted, not
                                        // when the adapter is built.
                                        request.addHeader("uuid", App.uuid);
                                    }
                                })
                        .setConverter(new JsonBodyConverter())
                        .setEndpoint(App.apiUrl)
                        .setLogLevel(RestAdapter.LogLevel.BASIC)
                        .build();
            } else {
                // Fallback adapter with no uuid header and no custom converter.
                restAdapter = new RestAdapter.Builder()
                        .setRequestInterceptor(
                                new RequestInterceptor() {
                                    @Override
                                    public void intercept(RequestFacade request) {
                                        request.addHeader("Version", "android,doctor,3.5.4");
                                        // Reads the stored user token on every request, so a token
                                        // saved after construction is still picked up.
                                        request.addHeader("token", UserPrefs.getUserToken(App.context));
                                    }
                                })
                        .setEndpoint(App.apiUrl)
                        .setLogLevel(RestAdapter.LogLevel.BASIC)
                        .build();
            }
        }

        if (apiService == null) {
            // The proxy turns DoctorApi calls into requests through restAdapter and its
            // interceptor.
            apiService = restAdapter.create(DoctorApi.class);
        }

    }


    @Override
    public void postStatus(String token, String phone, String newPwd, String code, String patientName, Callback<Status> callback) {
        // The token also goes in as an explicit argument alongside any token header.
        apiService.changePassword(token,phone,newPwd,code,patientName,callback);
    }
}
