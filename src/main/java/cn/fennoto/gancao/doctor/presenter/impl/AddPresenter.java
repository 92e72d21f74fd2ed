/*
 * Submits an add request for a doctor, user and order through AddServiceImpl and puts the returned
 * Add on a DataView. Both submit methods show loading first and pass this presenter itself as the
 * callback. The server result then arrives in success, which casts it to Add and forwards it to
 * view.setData only when ResponseHandler.checkResponse accepts it.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.AddApi;
import cn.fennoto.gancao.doctor.models.entity.Add;
import cn.fennoto.gancao.doctor.models.impl.AddServiceImpl;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class AddPresenter extends BasePresenter implements cn.fennoto.gancao.doctor.presenter.AddPresenter {

    private AddApi addModel;

    public AddPresenter(DataView view) {
        super(view);
        this.addModel = new AddServiceImpl();
    }

    @Override
    public void submitAdd(String docId, String userId, String orderNumber) {
        view.showLoading();
        // Brief form: no level and no record number are sent, but the result comes back through
        // the same success handler.
        addModel.submitAddBrief(docId, userId, orderNumber, this);
    }

    @Override
    public void submitAddDetailed(String docId, String userId, String level, String orderNumber, String recordNumber) {
        view.showLoading();
        // Detailed form adds the level and the record number. Its result also lands in success, so
        // this call must return an Add as well.
        addModel.submitAdd(docId, userId, level, orderNumber, recordNumber, this);
    }

    @Override
    public void success(Object data, Response response) {
        onAddResult((Add) data, response);
    }

    public void onAddResult(Add add, Response response) {
        if (ResponseHandler.checkResponse(add, view)) {
            view.setData(add);
        }
    }

}
