package cn.fennoto.gancao.doctor.presenter;

/**
 * Presenter of the set-password page (PwdActivity).
 */
public interface PwdPresenter {
}
