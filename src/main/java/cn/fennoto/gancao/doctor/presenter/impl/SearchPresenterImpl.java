/*
 * Runs three keyword searches: across everything, for formulas, and for medicines. Each returns a
 * different reply type to one DataView of Object. Every search shows loading, sends the key, a
 * page and an id, and uses its own anonymous callback. A reply goes to setData only when
 * ResponseHandler.checkResponse accepts it, and failures go to the inherited handleError. The view
 * receives SearchAll, SearchFang or SearchYao through the same setData and has to tell them apart
 * by type.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.SearchApi;
import cn.fennoto.gancao.doctor.models.entity.SearchAll;
import cn.fennoto.gancao.doctor.models.entity.SearchFang;
import cn.fennoto.gancao.doctor.models.entity.SearchYao;
import cn.fennoto.gancao.doctor.models.impl.SearchServiceImpl;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.SearchPresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchPresenterImpl extends BasePresenter<Object> implements SearchPresenter {

    /**
     * Created once per presenter and shared by all three searches.
     */
    private SearchApi searchModel;

    public SearchPresenterImpl(DataView<Object> view) {
        super(view);
        searchModel = new SearchServiceImpl();
    }

    @Override
    public void searchAll(String key, String page, String id) {
        view.showLoading();
        // Nothing here cancels or orders earlier requests, so two searches in flight both deliver
        // their replies as they arrive.
        searchModel.searchAll(key, page, id, new Callback<SearchAll>() {
            @Override
            public void success(SearchAll searchAll, Response response) {
                handleSearchAll(searchAll, response);
            }

            public void handleSearchAll(SearchAll searchAll, Response response) {
                // Screened replies only; a rejected SearchAll leaves the view as it was.
                if (ResponseHandler.checkResponse(searchAll, view)) {
                    view.setData(searchAll);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void searchFang(String key, String page, String id) {
        // Loading is shown here, and the failure callback below forwards errors to handleError.
        view.showLoading();
        searchModel.searchFang(key, page, id, new Callback<SearchFang>() {
            @Override
            public void success(SearchFang searchFang, Response response) {
                handleSearchFang(searchFang, response);
            }

            public void handleSearchFang(SearchFang searchFang, Response response) {
                if (ResponseHandler.checkResponse(searchFang, view)) {
                    view.setData(searchFang);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void searchYao(String key, String page, String clinic_id) {
        view.showLoading();
        // The third argument is a clinic id here, where the other two searches pass a plain id.
        searchModel.searchYao(key, page, clinic_id, new Callback<SearchYao>() {
            @Override
            public void success(SearchYao searchYao, Response response) {
                handleSearchYao(searchYao, response);
            }

            public void handleSearchYao(SearchYao searchYao, Response response) {
                // Screened the same way as the other two searches before setData.
                if (ResponseHandler.checkResponse(searchYao, view)) {
                    view.setData(searchYao);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

}
