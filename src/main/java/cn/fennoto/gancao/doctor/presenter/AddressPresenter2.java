package cn.fennoto.gancao.doctor.presenter;

/**
 * Address contract for loading, adding, updating and removing addresses by url and user.
 */
public interface AddressPresenter2 {
    void load(String url);

    void add(String url, String user, String addressId, String name, String access);

    void update(String url, String user, String addressId, String name, String access, String address);

    void remove(String url, String user, String addressId, String name, String access);
}
