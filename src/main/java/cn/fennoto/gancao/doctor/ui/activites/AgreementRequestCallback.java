package cn.fennoto.gancao.doctor.ui.activites;

/**
 * View of AgreementActivity's AgreementPresenter; it answers like the consent callback.
 */
public class AgreementRequestCallback extends AgreementStatusCallback {

    public AgreementRequestCallback(AgreementActivity activity) {
        super(activity);
    }
}
