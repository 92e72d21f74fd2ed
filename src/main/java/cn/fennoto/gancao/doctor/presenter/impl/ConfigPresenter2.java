/*
 * Fetches two kinds of reference data, a Config and a DistrictTable, through one DistrictApi and
 * hands each to the same untyped DataView. Each request gets its own anonymous Retrofit callback.
 * On success the body goes through ResponseHandler.checkResponse and reaches view.setData only if
 * that check passes. On failure the error goes to the inherited handleError. Neither request calls
 * showLoading.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.ConfigService;
import cn.fennoto.gancao.doctor.models.entity.Config;
import cn.fennoto.gancao.doctor.models.entity.DistrictTable;
import cn.fennoto.gancao.doctor.models.impl.DistrictApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.ToggleService;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ConfigPresenter2 extends BasePresenter<Object> implements ToggleService {

    /**
     * Typed as the ConfigService interface, but the constructor always builds it as a DistrictApi.
     */
    private ConfigService model;

    public ConfigPresenter2(DataView<Object> view) {
        super(view);
        model = new DistrictApi();
    }

    @Override
    public void loadConfig() {
        // The first argument is passed as an empty string. Both results end up on one view, so the
        // view has to tell a Config from a DistrictTable by type.
        model.loadConfig("", new Callback<Config>() {

            @Override
            public void success(Config config, Response response) {
                handleConfig(config, response);
            }

            public void handleConfig(Config config, Response response) {
                if (ResponseHandler.checkResponse(config, view)) {
                    view.setData(config);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void loadDistrictTable() {
        model.loadDistrictTable(new Callback<DistrictTable>() {

            @Override
            public void success(DistrictTable districtTable, Response response) {
                handleDistrictTable(districtTable, response);
            }

            public void handleDistrictTable(DistrictTable districtTable, Response response) {
                if (ResponseHandler.checkResponse(districtTable, view)) {
                    view.setData(districtTable);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

        });

    }


}
