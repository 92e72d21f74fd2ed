package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.OnlinePresenter;

/**
 * Online-status and price contract. loadOnline reports through OnlinePresenter.OnlineListener.
 */
public interface OptionService {
    void loadOnline(String doctorId, OnlinePresenter.OnlineListener listener);

    void load(String doctorId);

    void setPrice(String price);
}
