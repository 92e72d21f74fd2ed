package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.RedPackPresenterImpl}.
 */
public interface RedPackPresenter {
    void loadRedPackCount();
}
