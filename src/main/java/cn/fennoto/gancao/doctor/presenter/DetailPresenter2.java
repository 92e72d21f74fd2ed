/*
 * Declares two loads, loadYao and loadFang, each keyed by one id.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.DrugPresenter}.
 */
public interface DetailPresenter2 {
    void loadYao(String id);

    void loadFang(String id);
}
