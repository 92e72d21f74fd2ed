package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.FollowUpPresenter}.
 */
public interface StringCallbackService {
    void loadFollowUp(String key);
}
