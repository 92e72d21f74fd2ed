/*
 * Loads share data either by one argument or with a token, an active flag, a disease and a
 * prescription. Both requests use the presenter as callback and meet in onShareReceived. There,
 * loading is hidden, a -99 status becomes a token error, and every other status goes to setData.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.ShareApi;
import cn.fennoto.gancao.doctor.models.entity.Share;
import cn.fennoto.gancao.doctor.models.impl.ShareServiceImpl;
import cn.fennoto.gancao.doctor.presenter.SharePresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class SharePresenterImpl extends BasePresenter implements SharePresenter {

    private ShareApi shareModel;

    public SharePresenterImpl(DataView view) {
        super(view);
        shareModel = new ShareServiceImpl();
    }

    @Override
    public void loadShare(String arg) {
        view.showLoading();
        shareModel.shareById(arg, this);
    }


    @Override
    public void shareWithDetails(String token, String active, String disease, String prescription) {
        view.showLoading();
        // Both share requests feed the same success, so the view gets either reply through one
        // setData.
        shareModel.shareContent(token, active, disease, prescription, this);
    }

    @Override
    public void success(Object share, Response response) {
        onShareReceived((Share) share, response);
    }

    public void onShareReceived(Share share, Response response) {
        // Hidden before the null check, so even a null reply clears the loading indicator.
        view.hideLoading();
        if (null != share) {
            // Only -99 is filtered; other statuses, including error ones, still go to setData
            // without a ResponseHandler check.
            if (-99 == share.getStatus()) {
                view.tokenError(share);
            } else {
                view.setData(share);
            }
        }
    }

}
