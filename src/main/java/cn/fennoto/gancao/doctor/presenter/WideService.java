package cn.fennoto.gancao.doctor.presenter;

/**
 * Broad request contract. Most calls take only a url; the rest add ids, type ids, page parameters,
 * or a user id with a mobile.
 */
public interface WideService {
    void load(String url);

    void fetch(String url);

    void query(String url);

    void send(String url);

    void update(String url);

    void remove(String url);

    void check(String url);

    /**
     * pageSize comes before page here, unlike some other paged contracts, so check the argument
     * order.
     */
    void loadPage(String url, String id, String pageSize, String page);

    void loadTypePage(String url, String id, String typeId, String pageSize, String page);

    void fetchByType(String url, String id, String typeId);

    void queryByType(String url, String id, String typeId);

    void sendByType(String url, String id, String typeId);

    void updateById(String url, String id);

    void removeById(String url, String id);

    void checkPage(String url, String pageId);

    void find(String url);

    void read(String url);

    void sync(String url);

    void refresh(String url);

    void loadForUser(String userId, String mobile, String typeKey);

    void loadByMobile(String userId, String mobile);

    void fetchByMobile(String userId, String mobile);

    void queryByMobile(String userId, String mobile);

    void sendByMobile(String userId, String mobile);
}
