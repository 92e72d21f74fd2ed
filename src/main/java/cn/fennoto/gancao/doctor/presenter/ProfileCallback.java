package cn.fennoto.gancao.doctor.presenter;

/**
 * Profile callback. Every method except onProfile takes only the orderNo.
 */
public interface ProfileCallback {
    void onProfile(String job_number, String orderNo);

    void onDetail(String orderNo);

    void onInfo(String orderNo);

    void onStatus(String orderNo);

    void onRecord(String orderNo);

    void onList(String orderNo);
}
