/*
 * Declares one judgeContent call keyed by token, patientId, recipelId and recipelCount.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.JudgePresenter}.
 */
public interface CommonPrescriptPresenter {
    void judgeContent(String token, String patientId, String recipelId, String recipelCount);
}
