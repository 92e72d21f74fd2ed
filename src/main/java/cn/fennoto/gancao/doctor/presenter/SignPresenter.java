package cn.fennoto.gancao.doctor.presenter;

/**
 * Presenter that records the doctor's acceptance of the agreement (AgreementActivity).
 */
public interface SignPresenter {
}
