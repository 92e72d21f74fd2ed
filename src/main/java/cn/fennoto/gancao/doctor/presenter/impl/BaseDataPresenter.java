/*
 * Loads base data for a token and forwards it to the view. The reply reaches success and is cast
 * to Base. handleBase first runs the inherited success to log every response header, then
 * checkResponse decides whether the view gets the data.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.BaseGetApi;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.impl.ItemModel;
import cn.fennoto.gancao.doctor.presenter.PriceCallback;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

/**
 * base Presenter
 */
public class BaseDataPresenter extends BasePresenter implements PriceCallback {

    private BaseGetApi repository;

    public BaseDataPresenter(DataView view) {
        super(view);
        repository = new ItemModel();
    }

    @Override
    public void success(Object o, Response response) {
        handleBase((Base) o, response);
    }

    @Override
    public void loadBase(String token) {
        repository.fetchBaseGet(token, this);
    }

    public void handleBase(Base base, Response response) {
        // Needs a non-null Response, since the inherited success iterates its headers.
        super.success(base, response);
        if (ResponseHandler.checkResponse(base, view)) {
            view.setData(base);
        }
    }
}
