package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.SendCodePresenter}.
 */
public interface StatusCallback {
    void loadStatus(String sendcodeStr);
}
