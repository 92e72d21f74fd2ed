/*
 * Declares four address operations over plain strings; each one except deleteAddress takes a token
 * first, and deleteAddress takes only the address id.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.AddressManagePresenter}.
 */
public interface AddressPresenter2 {
    void addAddress(String token, String province, String city, String area, String address);

    void updateAddress(String token, String addId, String province, String city, String area);

    void loadAddresses(String token, String addId, String receiverName, String receiverPhone, String province, String city);

    void deleteAddress(String addId);
}
