/*
 * Binds a DataView to ActivityApi. loadActivity shows loading and passes this presenter to the
 * model as the callback. success casts the reply to ActivityEntity and hands it to showActivity,
 * which sets it on the view only if ResponseHandler.checkResponse accepts it.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.ActivityService;
import cn.fennoto.gancao.doctor.models.entity.ActivityEntity;
import cn.fennoto.gancao.doctor.models.impl.ActivityApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.SingleStringService;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class ActivityPresenter extends BasePresenter implements SingleStringService {

    private ActivityService model;

    @Override
    public void success(Object o, Response response) {
        showActivity((ActivityEntity) o, response);
    }

    public ActivityPresenter(DataView view) {
        super(view);
        model = new ActivityApi();
    }

    @Override
    public void loadActivity(String params) {
        view.showLoading();
        model.loadActivity(params,this);
    }


    public void showActivity(ActivityEntity activity, Response response) {
        if (ResponseHandler.checkResponse(activity, view)) {
            view.setData(activity);
        }
    }

}
