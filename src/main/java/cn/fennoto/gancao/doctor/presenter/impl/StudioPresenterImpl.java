/*
 * Loads a studio page for a clinic id, a page and a studio id, with the presenter as callback.
 * Loading is shown first, and only replies accepted by ResponseHandler.checkResponse reach
 * setData.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.StudioApi;
import cn.fennoto.gancao.doctor.models.entity.Studio;
import cn.fennoto.gancao.doctor.models.impl.StudioServiceImpl;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.StudioPresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class StudioPresenterImpl extends BasePresenter implements StudioPresenter {

    private StudioApi studioModel;

    public StudioPresenterImpl(DataView view) {
        super(view);
        studioModel = new StudioServiceImpl();
    }

    @Override
    public void loadStudio(String clinicId, String page, String studioId) {
        view.showLoading();
        studioModel.fetchStudio(clinicId, page, studioId, this);
    }

    @Override
    public void success(Object studio, Response response) {
        // The cast assumes a Studio reply; another type throws ClassCastException.
        onStudioReceived((Studio) studio, response);
    }

    public void onStudioReceived(Studio studio, Response response) {
        // Rejected replies never reach setData.
        if (ResponseHandler.checkResponse(studio, view)) {
            view.setData(studio);
        }
    }

}
