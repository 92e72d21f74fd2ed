/*
 * Builds the Retrofit REST adapter and the DoctorApi proxy that the model subclasses call through.
 * Each construction creates a fresh adapter, choosing by App.versionCode between an OkHttp client
 * with 15-second timeouts, device headers and JsonBodyConverter, or the default client and
 * converter with only the version and token headers. Subclasses use the protected api field once
 * this constructor has finished.
 */
package cn.fennoto.gancao.doctor.models.impl;

import android.os.Build;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.api.DoctorApi;
import cn.fennoto.gancao.doctor.api.JsonBodyConverter;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class BaseModel {

    /**
     * Applied to both the connect and the read timeout of the OkHttp client; the other branch sets
     * no timeout here.
     */
    private static final int TIMEOUT_SECONDS = 15;
    protected DoctorApi api;
    protected RestAdapter restAdapter;


    public BaseModel() {
        if (restAdapter == null) {
            // The threshold picks the branch: a versionCode of 219 gets the plain adapter, while
            // 220 and above get the OkHttp one.
            if (App.versionCode >= 220) {

                OkHttpClient okHttpClient = new OkHttpClient();
                okHttpClient.setConnectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
                okHttpClient.setReadTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
                restAdapter = new RestAdapter.Builder()
                        .setRequestInterceptor(new RequestInterceptor() {
                            @Override
                            public void intercept(RequestFacade request) {
                                request.addHeader("Version", "android,doctor,3.5.4");
                                request.addHeader("token", UserPrefs.getUserToken(App.context));
                                request.addHeader("model", Build.MODEL);
                                request.addHeader("release", Build.VERSION.RELEASE);
                                request.addHeader("manufacturer", Build.MANUFACTURER);

                                request.addHeader("uuid", App.uuid);

                            }
                        })
                        .setConverter(new JsonBodyConverter())
                        .setEndpoint(App.apiUrl)
                        .setLogLevel(RestAdapter.LogLevel.NONE)
                        .setClient(new OkClient(okHttpClient))
                        .build(); // Create the Retrofit REST adapter
            } else {

                restAdapter = new RestAdapter.Builder()
                        .setRequestInterceptor(new RequestInterceptor() {
                            @Override
                            public void intercept(RequestFacade request) {
                                request.addHeader("Version", "android,doctor,3.5.4");
                                request.addHeader("token", UserPrefs.getUserToken(App.context));
                            }
                        })
                        .setEndpoint(App.apiUrl)
                        .setLogLevel(RestAdapter.LogLevel.NONE)
                        .build(); // Create the Retrofit REST adapter

            }
        }

        // The proxy is created from the adapter just built, so its calls carry that adapter's
        // headers, converter and endpoint.
        if (api == null) {
            api = restAdapter.create(DoctorApi.class);            // Build the API interface
        }
    }
}
