package cn.fennoto.gancao.doctor.presenter;

/**
 * Address contract for adding and updating an address for a user.
 */
public interface AddressPresenter {
    void add(String url, String userId, String name, String mobile, String province, String city);

    void update(String url, String userId, String aid, String fix, String name, String mobile, String address);
}
