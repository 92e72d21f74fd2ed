/*
 * Declares the address calls, all taking Strings: save, load a page, update and delete by id.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.AddressPresenter}.
 */
public interface AddressService {
    void saveAddress(String receiverName, String mobile, String province, String city, String areaAddress, String detailAddress, String comid, String comcode, String token, String tag, String name);

    void loadAddressById(String token, String pageIndex, String lastUserContactId);

    /**
     * Unlike saveAddress, this takes the address id, ur_id and official_wx, but no comid or
     * comcode.
     */
    void updateAddress(String addId, String receiverName, String mobile, String province, String city, String areaAddress, String detailAddress, String token, String ur_id, String tag, String name, String official_wx);

    void deleteAddress(String urId);
}
