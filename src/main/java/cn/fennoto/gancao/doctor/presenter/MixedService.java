package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract with load and fetch variants keyed by url, user, timestamp or merchant id.
 */
public interface MixedService {
    void loadByKey(String url, String key);

    void load(String user);

    void loadDetail(String user, String prettyTime, String id);

    void fetchMerchant(String timeStamp, String merchantId);

    void fetch(String timestamp);
}
