/*
 * Fetches the show level with no arguments and passes it to the view without a status check. No
 * loading indicator is shown first, and failures go to the inherited handleError.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.ShowLevelApi;
import cn.fennoto.gancao.doctor.models.entity.ShowLevel;
import cn.fennoto.gancao.doctor.models.impl.ShowLevelServiceImpl;
import cn.fennoto.gancao.doctor.presenter.ShowLevelPresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShowLevelPresenterImpl extends BasePresenter<ShowLevel> implements ShowLevelPresenter {

    private ShowLevelApi showLevelModel;

    public ShowLevelPresenterImpl(DataView<ShowLevel> view) {
        super(view);
        showLevelModel = new ShowLevelServiceImpl();
    }

    @Override
    public void loadShowLevel() {
        // Each call creates a new callback, so repeated loads each deliver a reply to the view.
        showLevelModel.fetchShowLevel(new Callback<ShowLevel>() {
            @Override
            public void success(ShowLevel showLevel, Response response) {
                handleShowLevel(showLevel, response);
            }

            public void handleShowLevel(ShowLevel showLevel, Response response) {
                // The reply goes to setData unscreened, so a token or error status is left to the
                // view.
                view.setData(showLevel);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

}
