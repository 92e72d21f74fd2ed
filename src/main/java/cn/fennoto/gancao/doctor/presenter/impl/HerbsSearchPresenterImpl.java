/*
 * Forwards a symptom search with its paging values to HerbsSearchService, passing itself as a raw
 * Callback. The reply arrives as an Object and is cast to HerbsSearch. Once ResponseHandler
 * accepts it, it is shown through HerbsSearchView; no loading indicator is used.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.HerbsSearchService;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.impl.HerbsSearchApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.HerbsSearchView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Not a BasePresenter: it holds its own HerbsSearchView and is the raw callback for search
 * requests.
 */
public class HerbsSearchPresenterImpl implements cn.fennoto.gancao.doctor.presenter.HerbsSearchPresenter, Callback {


    private HerbsSearchView view;

    private HerbsSearchService model;

    @Override
    public void success(Object o, Response response) {
        // The raw Callback carries no reply type, so the body is cast back to HerbsSearch before
        // it is handled.
        showHerbsSearch((HerbsSearch) o, response);
    }

    public HerbsSearchPresenterImpl(HerbsSearchView herbsSearchView) {
        this.view = herbsSearchView;
        model = new HerbsSearchApi();
    }

    public void showHerbsSearch(HerbsSearch herbsSearch, Response response){
        if (ResponseHandler.checkResponse(herbsSearch, view)) {
            view.showHerbsSearch(herbsSearch);
        }
    }


    @Override
    public void searchHerbs(String user_id, String sysmptom, String page, String on_page, String total) {
        // All five values pass through unchanged, in the order received.
        model.searchHerbs(user_id, sysmptom, page, on_page, total, this);
    }

    @Override
    public void failure(RetrofitError retrofitError) {

    }


}
