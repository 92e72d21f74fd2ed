/*
 * Builds a Retrofit RestAdapter against App.tcmhUrl and creates the DoctorApi proxy that
 * subclasses such as HelpApi and YaoFangApi call through the protected service field. Each
 * instance builds its own adapter in the constructor, so a subclass can use service as soon as
 * construction finishes. App.versionCode selects one of two adapter setups, which differ in
 * headers and converter.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.api.DoctorApi;
import cn.fennoto.gancao.doctor.api.JsonBodyConverter;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public class RemoteApiBase {
    protected DoctorApi service;
    private String baseUrl=App.apiUrl;
    protected  RestAdapter restAdapter;

    public RemoteApiBase() {
        if (restAdapter == null) {
            // Newer versions also send the uuid header and use the custom converter
            if (App.versionCode>=220) {
                restAdapter = new RestAdapter.Builder()
                        .setRequestInterceptor(new RequestInterceptor() {
                            @Override
                            public void intercept(RequestFacade request) {
                                // intercept runs for each request, so the token is read from
                                // UserPrefs at send time and a later token change is picked up.
                                request.addHeader("Version", "android,doctor,3.5.4");
                                request.addHeader("Token", UserPrefs.getUserToken(App.context));
                                request.addHeader("uuid", App.uuid);
                            }
                        })
                        .setConverter(new JsonBodyConverter()).setEndpoint(App.tcmhUrl).setLogLevel(RestAdapter.LogLevel.BASIC).build();
            } else {
                restAdapter = new RestAdapter.Builder()
                        .setRequestInterceptor(new RequestInterceptor() {
                            @Override
                            public void intercept(RequestFacade request) {
                                request.addHeader("Version", "android,doctor,3.5.4");
                                request.addHeader("token", UserPrefs.getUserToken(App.context));
                            }
                        }).setEndpoint(App.tcmhUrl).setLogLevel(RestAdapter.LogLevel.BASIC).build();
            }
        }

        if (service == null) {
            service = restAdapter.create(DoctorApi.class);
        }
    }




    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
