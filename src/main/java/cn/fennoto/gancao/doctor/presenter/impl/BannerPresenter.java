/*
 * Fetches the banner list with this presenter as the callback. success casts the reply to Banner
 * and passes it to the view only when checkResponse accepts it. No loading indicator is shown, yet
 * failures go through the inherited handleError, which still calls hideLoading.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.BannerApi;
import cn.fennoto.gancao.doctor.models.entity.Banner;
import cn.fennoto.gancao.doctor.models.impl.BannerModel;
import cn.fennoto.gancao.doctor.presenter.LoadCallback;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class BannerPresenter extends BasePresenter implements LoadCallback{

    private BannerApi repository;

    public BannerPresenter(DataView view) {
        super(view);
        repository = new BannerModel();
    }

    @Override
    public void success(Object o, Response response) {
        // The cast assumes fetchBanner delivers a Banner; any other type throws ClassCastException
        // here.
        handleBanner((Banner) o,response);
    }

    @Override
    public void loadBanners() {
        repository.fetchBanner(this);
    }

    public void handleBanner(Banner banner, Response response) {
        if (ResponseHandler.checkResponse(banner, view)) {
            view.setData(banner);
        }
    }

}
