package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that adds by url, userId and userName.
 */
public interface MyAddContract {
    void add(String url, String userId, String userName);
}
