/*
 * Declares four TMHistory requests that differ only in how many filters they send, from the token
 * alone up to ten further values. Every reply goes to a retrofit.Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import retrofit.Callback;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.models.impl.TMHistoryServiceImpl}.
 */
public interface HistoryService {
    /**
     * Paging values and dates are strings here, so callers format the numbers as text themselves.
     */
    void getTMHistoryDetailed(String token, String id, String startTime, String group, String selectPatientId, String docDiseaseId, String patientBirthDay, String patientSex, String orderBy, String pageNo, String pageSize, Callback<TMHistory> callback);

    void getTMHistory(String token, Callback<TMHistory> callback);

    /**
     * Keyed by id and diseaseId with a page number, but with no page size, unlike
     * getTMHistoryDetailed.
     */
    void getTMHistoryByParams(String token, String id, String diseaseId, String pageNo, Callback<TMHistory> callback);

    void getTMHistoryByPair(String token, String id, Callback<TMHistory> callback);
}
