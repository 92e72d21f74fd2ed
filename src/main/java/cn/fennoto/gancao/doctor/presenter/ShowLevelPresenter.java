package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ShowLevelPresenterImpl}.
 */
public interface ShowLevelPresenter {
    void loadShowLevel();
}
