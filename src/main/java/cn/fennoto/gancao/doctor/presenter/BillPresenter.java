/*
 * Declares one call, submitForm, that sends two text values to the given url.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.SubmitPresenterImpl}.
 */
public interface BillPresenter {
    void submitForm(String url, String disease, String headach);
}
