/*
 * Fetches the red pack count, with no arguments, and hands it to the view without a status check.
 * No loading indicator is shown before the request, and failures go to the inherited handleError.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.RedPackCountApi;
import cn.fennoto.gancao.doctor.models.entity.RedPackCount;
import cn.fennoto.gancao.doctor.models.impl.RedPackCountServiceImpl;
import cn.fennoto.gancao.doctor.presenter.RedPackPresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RedPackPresenterImpl extends BasePresenter<RedPackCount> implements RedPackPresenter {

    private RedPackCountApi redPackModel;

    public RedPackPresenterImpl(DataView<RedPackCount> view) {
        super(view);
        redPackModel = new RedPackCountServiceImpl();
    }

    @Override
    public void loadRedPackCount() {
        // The request takes no parameters, so any identity must come from the service itself.
        redPackModel.fetchRedPackCount(new Callback<RedPackCount>() {
            @Override
            public void success(RedPackCount redPackCount, Response response) {
                handleRedPackCount(redPackCount, response);
            }

            public void handleRedPackCount(RedPackCount redPackCount, Response response) {
                // No ResponseHandler check is made, so a token or error status is not screened
                // here and setData gets the reply as it came.
                view.setData(redPackCount);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

}
