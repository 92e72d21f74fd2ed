/*
 * Declares schedule calls keyed either by doc_id, for month views and for DoctorPlus from a start
 * date, or by token, for a status update, a per-date ScheduleDetail and a ScheduleOne record.
 * Results come back through Retrofit Callbacks.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.DoctorPlus;
import cn.fennoto.gancao.doctor.models.entity.ScheduleDetail;
import cn.fennoto.gancao.doctor.models.entity.ScheduleOne;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public interface DoctorScheduleService {
    /**
     * year and month are strings, so any numeric conversion happens before the call.
     */
    void loadDoctorSchedule(String doc_id, String year, String month, Callback<ScheduleDetail> callback);

    void loadDoctorPlus(String doc_id, String startdate, Callback<DoctorPlus> callback);

    void updateScheduleStatus(String token, Callback<Status> callback);

    void loadScheduleDetailByDate(String token,String date,Callback<ScheduleDetail>callback);

    void loadScheduleOne(String token,Callback<ScheduleOne>callback);
}
