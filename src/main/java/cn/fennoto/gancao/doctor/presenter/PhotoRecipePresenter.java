package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.PhotoRecipePresenterImpl}.
 */
public interface PhotoRecipePresenter {
    void loadPhotoRecipe(String url);
}
