/*
 * Loads ScheduleDetail either for a token and currentMonth or for a doc_id alone.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.ScheduleDetail;

import retrofit.Callback;

public interface ScheduleService {
    void loadScheduleDetail(String token, String currentMonth,Callback<ScheduleDetail> callback);

    void loadScheduleDetailById(String doc_id,Callback<ScheduleDetail> callback);
}
