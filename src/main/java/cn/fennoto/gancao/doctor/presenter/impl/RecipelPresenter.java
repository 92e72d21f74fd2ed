/*
 * Loads a page of recipels for a token, with the presenter itself as the callback, and passes an
 * accepted ListRecipel to the view.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.RecipelService;
import cn.fennoto.gancao.doctor.models.entity.ListRecipel;
import cn.fennoto.gancao.doctor.models.impl.RecipelApi;
import cn.fennoto.gancao.doctor.presenter.RecipelContract;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecipelPresenter extends BasePresenter implements RecipelContract {

    private RecipelService recipelModel;

    public RecipelPresenter(DataView view) {
        super(view);
        recipelModel = new RecipelApi();
    }

    @Override
    public void loadRecipel(String token, String offset, String count) {
        // No loading indicator is shown before this request, and this class hides none on success.
        recipelModel.loadRecipelList(token, offset, count, this);
    }

    @Override
    public void success(Object recipel, Response response) {
        onRecipelLoaded((ListRecipel) recipel, response);
    }

    /**
     * A body that checkResponse rejects is dropped here without further calls.
     */
    public void onRecipelLoaded(ListRecipel recipel, Response response) {
        if (ResponseHandler.checkResponse(recipel, view)) {
            view.setData(recipel);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Adds nothing to the inherited failure handling.
        super.failure(error);
    }
}
