package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.CreamClassPresenter}.
 */
public interface VoidService {
    void loadCreamClasses();
}
