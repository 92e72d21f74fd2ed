/*
 * Declares one submit taking type, toId, template and token, with token last.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.SubmitRequestPresenterImpl}.
 */
public interface SubmitRequestPresenter {
    void submitRequest(String type, String toId, String template, String token);
}
