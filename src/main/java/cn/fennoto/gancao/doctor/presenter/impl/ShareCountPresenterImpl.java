/*
 * Loads a share count and gives it to the view after ResponseHandler.checkResponse accepts it. The
 * request carries an id, a number, an image type and a type. Loading is shown first, and the
 * presenter itself is the callback.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.ShareCountApi;
import cn.fennoto.gancao.doctor.models.entity.ShareCount;
import cn.fennoto.gancao.doctor.models.impl.ShareCountServiceImpl;
import cn.fennoto.gancao.doctor.presenter.ItemService;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class ShareCountPresenterImpl extends BasePresenter implements ItemService {

    /**
     * Package-private rather than private, so classes in this package can reach it.
     */
    ShareCountApi shareCountModel;

    public ShareCountPresenterImpl(DataView view) {
        super(view);
        shareCountModel = new ShareCountServiceImpl();
    }

    @Override
    public void loadShareCount(String id, String num, String imageType, String type) {
        view.showLoading();
        shareCountModel.fetchShareCount(id, num, imageType, type, this);
    }

    @Override
    public void success(Object shareCount, Response response) {
        // The cast assumes a ShareCount reply; anything else throws ClassCastException.
        onShareCountReceived((ShareCount) shareCount, response);
    }

    public void onShareCountReceived(ShareCount shareCount, Response response) {
        if (ResponseHandler.checkResponse(shareCount, view)) {
            view.setData(shareCount);
        }
    }

}
