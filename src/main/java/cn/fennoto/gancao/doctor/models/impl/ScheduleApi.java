/*
 * Extra-appointment schedule calls forwarded to the inherited api object. These are plus info for
 * an id, the schedule for a doctor on a date, the user's plus list, and a single schedule by id.
 * updateScheduleStatus reaches insertFeedback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.DoctorScheduleService;
import cn.fennoto.gancao.doctor.models.entity.DoctorPlus;
import cn.fennoto.gancao.doctor.models.entity.ScheduleDetail;
import cn.fennoto.gancao.doctor.models.entity.ScheduleOne;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public class ScheduleApi extends BaseModel implements DoctorScheduleService {

    @Override
    public void loadDoctorPlus(String token, String id, Callback<DoctorPlus> callback) {
        api.getPlusInfo(token, id, callback);
    }

    @Override
    public void loadScheduleDetailByDate(String doctorId, String date, Callback<ScheduleDetail> callback) {
        api.getPlusSchedule(doctorId, date, callback);
    }

    @Override
    public void loadDoctorSchedule(String token, String doctorId, String date, Callback<ScheduleDetail> callback) {
        // Takes the same doctor id and date as loadScheduleDetailByDate, but adds the token and
        // reaches getUserPlusList.
        api.getUserPlusList(token, doctorId, date, callback);
    }

    @Override
    public void updateScheduleStatus(String token, Callback<Status> callback) {
        // Sends only the token, through insertFeedback.
        api.insertFeedback(token, callback);
    }

    @Override
    public void loadScheduleOne(String scheduleId, Callback<ScheduleOne> callback) {
        api.getPlusOne(scheduleId, callback);
    }
}
