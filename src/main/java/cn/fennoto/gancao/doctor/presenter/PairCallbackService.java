/*
 * Declares a schedule-detail load by one id and a by-date variant that takes two.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ScheduleDetailPresenter}.
 */
public interface PairCallbackService {
    void loadScheduleDetail(String id);

    void loadScheduleDetailByDate(String id1, String id2);
}
