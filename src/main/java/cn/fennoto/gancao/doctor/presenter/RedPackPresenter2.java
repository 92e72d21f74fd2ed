package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.VersionPresenter}.
 */
public interface RedPackPresenter2 {
    void checkVersion();
}
