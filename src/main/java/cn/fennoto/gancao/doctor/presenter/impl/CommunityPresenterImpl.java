/*
 * Loads two paged community lists for one DataView, showing the loading indicator and passing this
 * presenter as the callback. Both requests land in the same success, so the view cannot tell from
 * the value alone which list answered.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.CommunityService;
import cn.fennoto.gancao.doctor.models.impl.CommunityApi;
import cn.fennoto.gancao.doctor.presenter.CommunityPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

/**
 * Both lists reply with a CommunityService, which reaches the view once ResponseHandler accepts
 * it.
 */
public class CommunityPresenterImpl extends BasePresenter<CommunityService> implements CommunityPresenter {

    private cn.fennoto.gancao.doctor.models.CommunityApi communityModel;

    public CommunityPresenterImpl(DataView view) {
        super(view);
        communityModel = new CommunityApi();
    }

    @Override
    public void loadServices(String limit, String page) {
        // limit and page are passed through unchanged as strings.
        view.showLoading();
        communityModel.fetchCommunityServiceBrief(limit, page, this);
    }

    @Override
    public void loadSpeedQuestions(String limit, String page) {
        view.showLoading();
        communityModel.fetchCommunityServiceAlt(limit, page, this);
    }

    @Override
    public void success(CommunityService communityService, Response response) {
        if (ResponseHandler.checkResponse(communityService, view)) {
            // success never calls hideLoading, so clearing the indicator is not done here.
            view.setData(communityService);
        }
    }
}
