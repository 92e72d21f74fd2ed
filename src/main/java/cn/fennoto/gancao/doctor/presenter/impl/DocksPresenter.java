/*
 * Requests Docks for an id, a user id and a name, showing loading first, and passes the presenter
 * itself as the callback so the reply comes back through success. Only a body that passes
 * ResponseHandler.checkResponse reaches view.setData. Failure is left to BasePresenter.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.DocksService;
import cn.fennoto.gancao.doctor.models.entity.Docks;
import cn.fennoto.gancao.doctor.models.impl.DocksApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.TripleService;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class DocksPresenter extends BasePresenter implements TripleService {

    private DocksService model;

    public DocksPresenter(DataView view) {
        super(view);
        model = new DocksApi();
    }

    @Override
    public void loadDocks(String id, String userId,  String name) {
        view.showLoading();
        model.loadDocks(id, userId, name, this);
    }

    public void handleDocks(Docks docks, Response response) {
        if (ResponseHandler.checkResponse(docks, view)) {
            view.setData(docks);
        }
    }

    @Override
    public void success(Object obj, Response response) {
        // The cast holds because loadDocks is the only place in this class that passes the
        // presenter as a callback.
        handleDocks((Docks) obj, response);
    }
}
