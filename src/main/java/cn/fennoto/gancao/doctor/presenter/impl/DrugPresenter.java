/*
 * Loads a YaoOne or a FangOne by id through YaoFangApi and hands it to a DataView<Object>. Each
 * load shows loading and then uses its own anonymous callback. On success the entity goes to
 * view.setData only when ResponseHandler.checkResponse accepts it. A RetrofitError goes to the
 * presenter's handleError. Both entity types reach the same setData, so the view has to tell them
 * apart by their runtime type.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.YaoFangService;
import cn.fennoto.gancao.doctor.models.entity.FangOne;
import cn.fennoto.gancao.doctor.models.entity.YaoOne;
import cn.fennoto.gancao.doctor.models.impl.YaoFangApi;
import cn.fennoto.gancao.doctor.presenter.DetailPresenter2;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DrugPresenter extends BasePresenter<Object> implements DetailPresenter2 {

    YaoFangService drugModel;

    public DrugPresenter(DataView<Object> view) {
        super(view);
        drugModel = new YaoFangApi();
    }

    @Override
    public void loadYao(String id) {
        view.showLoading();
        drugModel.loadYaoOne(id, new Callback<YaoOne>() {
            @Override
            public void success(YaoOne yaoOne, Response response) {
                handleYao(yaoOne, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            // Only success calls this helper. A result that checkResponse rejects never reaches
            // setData.
            public void handleYao(YaoOne yaoOne, Response response) {
                if (ResponseHandler.checkResponse(yaoOne, view))
                    view.setData(yaoOne);
            }
        });
    }

    @Override
    public void loadFang(String id) {
        view.showLoading();
        // Same flow as loadYao, but through loadFangOne with a typed Callback<FangOne>, so no cast
        // is needed.
        drugModel.loadFangOne(id, new Callback<FangOne>() {
            @Override
            public void success(FangOne fangOne, Response response) {
                handleFang(fangOne, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handleFang(FangOne fangOne, Response response) {
                if (ResponseHandler.checkResponse(fangOne, view))
                    view.setData(fangOne);
            }
        });
    }

}
