package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads by a String, userId and contactId.
 */
public interface StudioPresenter {
    void load(String s, String userId, String contactId);
}
