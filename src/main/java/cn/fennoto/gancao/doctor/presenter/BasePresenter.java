package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.BaseResultPresenter}.
 */
public interface BasePresenter {
    void submit(String orderNo);
}
