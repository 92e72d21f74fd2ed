/*
 * Shows the loading indicator and requests the question through CommunityRandomApi, with this
 * presenter as the callback. A CommunityRndomOne that ResponseHandler accepts goes to the view's
 * setData.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.CommunityRandomApi;
import cn.fennoto.gancao.doctor.models.entity.CommunityRndomOne;
import cn.fennoto.gancao.doctor.models.impl.CommunityModel;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

/**
 * Loads one community quick question (/inquirycommunity/get_one) by its order id.
 */
public class DetailPresenterImpl extends BasePresenter<CommunityRndomOne> {

    private CommunityRandomApi communityModel;

    public DetailPresenterImpl(DataView view) {
        super(view);
        communityModel = new CommunityModel();
    }

    public void loadDetail(String orderId) {
        view.showLoading();
        communityModel.fetchCommunityRandom(orderId, this);
    }

    @Override
    public void success(CommunityRndomOne one, Response response) {
        // A rejected reply is dropped here, and this method does not hide the loading indicator in
        // either case.
        if (ResponseHandler.checkResponse(one, view)) {
            view.setData(one);
        }
    }
}
