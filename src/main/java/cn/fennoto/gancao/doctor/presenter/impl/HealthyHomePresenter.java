/*
 * Loads the healthy home data for a DataView through HomeApi. loadHealthyHome passes this
 * presenter to the model as the callback, and success casts the reply to HealthyHome.
 * showHealthyHome then calls setData only when ResponseHandler.checkResponse accepts it.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.HealthyHomeService;
import cn.fennoto.gancao.doctor.models.entity.HealthyHome;
import cn.fennoto.gancao.doctor.models.impl.HomeApi;
import cn.fennoto.gancao.doctor.presenter.HealthyHomeContract;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class HealthyHomePresenter extends BasePresenter implements HealthyHomeContract {

    private HealthyHomeService model;

    @Override
    public void success(Object o, Response response) {
        // Any reply that is not a HealthyHome throws ClassCastException at this cast.
        showHealthyHome((HealthyHome) o, response);
    }

    public HealthyHomePresenter(DataView view) {
        super(view);
        model = new HomeApi();
    }

    @Override
    public void loadHealthyHome(String params) {
        model.loadHealthyHome(params, this);
    }


    public void showHealthyHome(HealthyHome healthyHome, Response response) {
        if (ResponseHandler.checkResponse(healthyHome, view)) {
            view.setData(healthyHome);
        }
    }
}
