/*
 * Declares three loads that all carry an order_no: it comes second, after doctor_id, in loadRandom
 * and loadConsult, and last in loadFollow.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ConsultPresenter}.
 */
public interface ParamRequestService {
    void loadRandom(String doctor_id, String order_no, String chat_status, String push_sys_no_msg);

    void loadConsult(String doctor_id, String order_no, String status, String cost, String priceScope);

    void loadFollow(String name, String startTime, String diseaseInfo, String order_no);
}
