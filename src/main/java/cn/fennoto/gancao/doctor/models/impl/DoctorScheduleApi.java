package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ScheduleService;
import cn.fennoto.gancao.doctor.models.entity.ScheduleDetail;

import retrofit.Callback;

/**
 * Schedule lookups forwarded to the inherited api object. loadScheduleDetailById calls
 * updateAllSchedules with only a doctor id, while loadScheduleDetail calls getScheduleList with a
 * doctor id and a hospital id. Both return a ScheduleDetail.
 */
public class DoctorScheduleApi extends BaseModel implements ScheduleService {

    @Override
    public void loadScheduleDetailById(String doctorId, Callback<ScheduleDetail> callback) {
        api.updateAllSchedules(doctorId, callback);
    }

    @Override
    public void loadScheduleDetail(String doctorId, String hospitalId, Callback<ScheduleDetail> callback) {
        api.getScheduleList(doctorId, hospitalId, callback);
    }

}
