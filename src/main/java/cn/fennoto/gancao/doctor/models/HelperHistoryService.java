/*
 * Loads HelperHistory either by his_id or by cat_id; both calls share the same result type.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.HelperHistory;

import retrofit.Callback;

public interface HelperHistoryService {
    void loadHelperHistory(String his_id, Callback<HelperHistory> callback);

    void loadHelperHistoryPage(String cat_id, Callback<HelperHistory> callback);
}
