package cn.fennoto.gancao.doctor.presenter;

/**
 * Presenter of the doctor agreement page (AgreementActivity).
 */
public interface AgreementPresenter {
}
