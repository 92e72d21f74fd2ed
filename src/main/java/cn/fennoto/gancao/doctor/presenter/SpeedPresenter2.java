/*
 * Declares one speed load taking url, page and age strings.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.SpeedPresenterImpl}.
 */
public interface SpeedPresenter2 {
    void loadSpeed(String url, String page, String age);
}
