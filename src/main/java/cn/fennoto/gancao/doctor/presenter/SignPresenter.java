package cn.fennoto.gancao.doctor.presenter;

/**
 * Presenter that records the doctor's acceptance of the agreement (AgreementActivity).
 */
public interface SignPresenter {
    /** Sends the doctor's consent (/doctor/set_privacypolicy, is_agree=1). */
    void sign();
}
