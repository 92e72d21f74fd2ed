/*
 * Loads cream classes for the view. It shows loading, then passes itself as the model's callback.
 * On success it casts the response to CreamClass, which reaches view.setData only if
 * ResponseHandler.checkResponse accepts it.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.CreamClassService;
import cn.fennoto.gancao.doctor.models.entity.CreamClass;
import cn.fennoto.gancao.doctor.models.impl.CreamClassApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.VoidService;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class CreamClassPresenter extends BasePresenter implements VoidService {

    /**
     * Package-private, and set once in the constructor.
     */
    CreamClassService model;

    @Override
    public void success(Object o, Response response) {
        // A response that is not a CreamClass fails this cast with a ClassCastException.
        showCreamClasses((CreamClass)o,response);
    }

    public CreamClassPresenter(DataView view) {
        super(view);
        model = new CreamClassApi();
    }


    @Override
    public void loadCreamClasses() {
        view.showLoading();
        model.loadCreamClass(this);
    }

    public void showCreamClasses(CreamClass creamClass, Response response) {
        if (ResponseHandler.checkResponse(creamClass, view)) {
            view.setData(creamClass);
        }
    }
}
