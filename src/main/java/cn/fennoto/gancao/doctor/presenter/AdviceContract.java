package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.PushInfoPresenterImpl}.
 */
public interface AdviceContract {
    void loadPushInfo(String url);
}
