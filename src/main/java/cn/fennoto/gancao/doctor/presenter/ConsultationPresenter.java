package cn.fennoto.gancao.doctor.presenter;

/**
 * Consultation contract keyed by url or user id. Paged calls add page and size, and some also
 * filter by type or status.
 */
public interface ConsultationPresenter {
    void load(String url);

    void fetch(String url);

    void query(String url);

    void send(String url);

    void update(String url);

    /**
     * Page comes before size in these paged calls, so check the argument order.
     */
    void loadPage(String userId, String page, String size);

    void fetchPage(String userId, String page, String pageSize);

    void queryPage(String userId, String page, String pageSize);

    void sendProfile(String userId, String profile);

    void updateProfile(String userId, String profile);

    void loadByPhone(String userId, String phone);

    void fetchByPhone(String userId, String phone);

    void queryByPhone(String userId, String phone);

    void loadTypePage(String userId, String type, String page, String size);

    void fetchTypePage(String userId, String type, String page, String size);

    void loadStatusPage(String userId, String type, String status, String page, String size);

}
