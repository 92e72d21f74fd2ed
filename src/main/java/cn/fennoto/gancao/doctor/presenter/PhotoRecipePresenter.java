package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads from a url.
 */
public interface PhotoRecipePresenter {
    void load(String url);
}
