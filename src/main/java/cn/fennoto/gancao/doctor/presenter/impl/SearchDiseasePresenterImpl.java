/*
 * Searches diseases for a URL and shows the result on the view. Loading is shown first and the
 * presenter is passed as the callback, so replies arrive in success. Only replies accepted by
 * ResponseHandler.checkResponse reach setData.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.SearchDiseaseApi;
import cn.fennoto.gancao.doctor.models.entity.SearchDisease;
import cn.fennoto.gancao.doctor.models.impl.SearchDiseaseServiceImpl;
import cn.fennoto.gancao.doctor.presenter.DiseaseSearchPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class SearchDiseasePresenterImpl extends BasePresenter implements DiseaseSearchPresenter {

    private SearchDiseaseApi searchDiseaseModel;

    public SearchDiseasePresenterImpl(DataView view) {
        super(view);
        searchDiseaseModel = new SearchDiseaseServiceImpl();
    }

    @Override
    public void loadSearchDisease(String url) {
        view.showLoading();
        searchDiseaseModel.searchDisease(url, this);
    }

    @Override
    public void success(Object searchDisease, Response response) {
        // The reply is cast to SearchDisease; any other type would throw ClassCastException.
        onSearchDiseaseReceived((SearchDisease) searchDisease, response);
    }

    public void onSearchDiseaseReceived(SearchDisease searchDisease, Response response) {
        // A reply that checkResponse rejects never reaches setData.
        if (ResponseHandler.checkResponse(searchDisease, view)) {
            view.setData(searchDisease);
        }
    }

}
