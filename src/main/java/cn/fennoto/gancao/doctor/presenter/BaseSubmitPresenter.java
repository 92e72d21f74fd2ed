/*
 * Declares one submit call taking a url and a disease string.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.BaseSubmitPresenterImpl}.
 */
public interface BaseSubmitPresenter {
    void submitBase(String url, String disease);
}
