package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract for searching, loading and fetching, each taking a url plus String parameters.
 */
public interface ParamRequestService {
    void search(String url,String menuId,String searchType, String keyword);

    void load(String url,String menuId, String size,String age,String id);

    void fetch(String url, String payId, String typeId, String pageId);
}
