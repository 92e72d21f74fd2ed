package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads by url, doctorId, menuId and drugId.
 */
public interface ItemService {
    void load(String url, String doctorId, String menuId, String drugId);
}
