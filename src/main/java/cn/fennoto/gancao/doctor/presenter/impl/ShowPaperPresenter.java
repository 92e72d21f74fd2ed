/*
 * Loads a ShowPaper by id through ShowPaperApi, showing loading and passing this presenter as the
 * callback. Success casts the body and hands it to view.setData if ResponseHandler.checkResponse
 * accepts it.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.PaperService;
import cn.fennoto.gancao.doctor.models.entity.ShowPaper;
import cn.fennoto.gancao.doctor.models.impl.ShowPaperApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class ShowPaperPresenter extends BasePresenter implements cn.fennoto.gancao.doctor.presenter.ShowPaperPresenter {

    private PaperService paperModel;

    public ShowPaperPresenter(DataView view) {
        super(view);
        this.paperModel = new ShowPaperApi();
    }

    @Override
    public void loadShowPaper(String id) {
        view.showLoading();
        paperModel.loadShowPaper(id, this);
    }

    @Override
    public void success(Object data, Response response) {
        // The cast assumes the service delivers a ShowPaper. Any other type throws
        // ClassCastException here.
        onPaperResult((ShowPaper) data, response);
    }

    public void onPaperResult(ShowPaper showPaper, Response response) {
        if (ResponseHandler.checkResponse(showPaper, view)) {
            view.setData(showPaper);
        }
    }

}
