/*
 * Submits a userid together with drcleft/drcright and askleft/askright values in a single call.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.TwoStepPresenter}.
 */
public interface ConsultSaveCallback {
    void submit(String userid, String drcleft, String drcright, String askleft, String askright);
}
