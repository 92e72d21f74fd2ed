package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.models.Callback;
import cn.fennoto.gancao.doctor.models.entity.Ticket;

/**
 * Herb list screens: search herbs by a keyword, and keep the list as a common prescription.
 */
public interface CommonPresenter {
    void searchHerbs(String keyword);

    void save(String content, String title, int type, Callback<Ticket> callback);
}
