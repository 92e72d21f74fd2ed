/*
 * Loads a HealthyUserInfo for a DataView through HealthyUserInfoApi. loadUserInfo shows loading
 * and passes this presenter to the model as the callback. success casts the reply and hands it to
 * showUserInfo, which calls setData only when ResponseHandler.checkResponse accepts it.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.HealthyUserInfoService;
import cn.fennoto.gancao.doctor.models.entity.HealthyUserInfo;
import cn.fennoto.gancao.doctor.models.impl.HealthyUserInfoApi;
import cn.fennoto.gancao.doctor.presenter.HomePagePresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class UserInfoPresenter extends BasePresenter implements HomePagePresenter {


    private HealthyUserInfoService model;

    @Override
    public void success(Object o, Response response) {
        showUserInfo((HealthyUserInfo) o, response);
    }

    public UserInfoPresenter(DataView view) {
        super(view);
        model = new HealthyUserInfoApi();
    }

    @Override
    public void loadUserInfo(String params, String is_self, String member_id) {
        view.showLoading();
        model.loadHealthyUserInfo(params, is_self, member_id, this);
    }

    public void showUserInfo(HealthyUserInfo userInfo, Response response) {
        if (ResponseHandler.checkResponse(userInfo, view)) {
            view.setData(userInfo);
        }
    }
}
