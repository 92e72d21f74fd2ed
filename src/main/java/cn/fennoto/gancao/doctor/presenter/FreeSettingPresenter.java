package cn.fennoto.gancao.doctor.presenter;

/**
 * Save call taking key, mobile and six setting strings.
 */
public interface FreeSettingPresenter {
    void save(String key, String mobile, String option, String beishu, String fangshi, String Private, String totalPrice, String total);
}
