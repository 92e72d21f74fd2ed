/*
 * Declares two online-status loads by key and a fetch that reports to an
 * OnlinePresenter.OnlineListener supplied with the call.
 */
package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.OnlinePresenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.OnlinePresenter}.
 */
public interface OptionService {
    void loadOnline(String key);

    void loadOfflineStatus(String key);

    void fetchOnline(String key, OnlinePresenter.OnlineListener listener);
}
