/*
 * Loads a photo recipe entity from a URL and passes it straight to the view. It does not screen
 * the reply through ResponseHandler the way most presenters here do, and it shows no loading
 * indicator first. Failures go to the inherited handleError.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.PhotoRecipelApi;
import cn.fennoto.gancao.doctor.models.entity.PhotoRecipelEntity;
import cn.fennoto.gancao.doctor.models.impl.PhotoRecipelServiceImpl;
import cn.fennoto.gancao.doctor.presenter.PhotoRecipePresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PhotoRecipePresenterImpl extends BasePresenter<PhotoRecipelEntity> implements PhotoRecipePresenter {

    private PhotoRecipelApi photoRecipeModel;

    public PhotoRecipePresenterImpl(DataView<PhotoRecipelEntity> view) {
        super(view);
        photoRecipeModel = new PhotoRecipelServiceImpl();
    }

    @Override
    public void loadPhotoRecipe(String url) {
        photoRecipeModel.fetchPhotoRecipel(url, new Callback<PhotoRecipelEntity>() {
            @Override
            public void success(PhotoRecipelEntity photoRecipelEntity, Response response) {
                handlePhotoRecipe(photoRecipelEntity, response);
            }

            // No status check is made here, so a reply carrying a token or error status is handed
            // to setData unfiltered and the view decides what to show.
            public void handlePhotoRecipe(PhotoRecipelEntity photoRecipelEntity, Response response) {
                view.setData(photoRecipelEntity);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

}
