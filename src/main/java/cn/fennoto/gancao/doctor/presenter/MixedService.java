/*
 * Declares five loads over one to three id strings: loadDoctorPlus and loadScheduleDetail take
 * two, loadScheduleDetailById takes three, and loadStatus and loadScheduleOne take one.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ScheduleListPresenter}.
 */
public interface MixedService {
    void loadDoctorPlus(String id1, String id2);

    void loadScheduleDetail(String id1, String id2);

    void loadScheduleDetailById(String id1, String id2, String id3);

    void loadStatus(String id);

    void loadScheduleOne(String id);
}
