/*
 * Declares two token-authorised loads: bean data for one chat id, and bean detail.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.BeanDataPresenter}.
 */
public interface ChatInfoCallback {
    void loadBeanData(String chatId, String token);

    void loadBeanDetail(String token);
}
