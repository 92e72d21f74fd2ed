/*
 * Declares one call that loads a result detail by auditId.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ResultDetailPresenterImpl}.
 */
public interface CaseDetailPresenter {
    void loadResultDetail(String auditId);
}
