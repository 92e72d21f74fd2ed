package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract with one load call taking a url and two Strings.
 */
public interface HomePagePresenter {
    void load(String url, String s, String none);
}
