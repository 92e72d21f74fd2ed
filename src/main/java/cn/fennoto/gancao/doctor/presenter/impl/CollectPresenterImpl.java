/*
 * Sends six herb and formula collection requests through one CollectionApi, with this presenter as
 * the callback for each. All six share the same success method, so the view gets each Collection
 * through setData with no mark of which request produced it. Any meaning has to come from the
 * Collection's own contents.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.CollectionApi;
import cn.fennoto.gancao.doctor.models.entity.Collection;
import cn.fennoto.gancao.doctor.models.impl.CollectionModel;
import cn.fennoto.gancao.doctor.presenter.ProfileCallback;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

/**
 * Collection requests for herbs and formulas. Every reply is a Collection and reaches the view
 * through setData once ResponseHandler accepts it.
 */
public class CollectPresenterImpl extends BasePresenter<Collection> implements ProfileCallback {

    /**
     * Created in the constructor; this one instance serves all six requests.
     */
    private CollectionApi collectionModel;

    public CollectPresenterImpl(DataView view) {
        super(view);
        collectionModel = new CollectionModel();
    }

    @Override
    public void checkYaoCollected(String id) {
        // Each of the six methods passes only the id and this presenter, so replies from different
        // requests end up in the same success.
        collectionModel.fetchCollectionA(id, this);
    }

    @Override
    public void checkFangCollected(String id) {
        collectionModel.fetchCollectionB(id, this);
    }

    @Override
    public void collectYao(String id) {
        collectionModel.fetchCollectionC(id, this);
    }

    @Override
    public void collectFang(String id) {
        collectionModel.fetchCollectionD(id, this);
    }

    @Override
    public void cancelCollectYao(String id) {
        collectionModel.fetchCollectionE(id, this);
    }

    @Override
    public void cancelCollectFang(String id) {
        collectionModel.fetchCollectionF(id, this);
    }

    @Override
    public void success(Collection collection, Response response) {
        // A reply rejected by ResponseHandler.checkResponse never reaches setData. This method
        // does not hide a loading indicator in either case.
        if (ResponseHandler.checkResponse(collection, view)) {
            view.setData(collection);
        }
    }
}
