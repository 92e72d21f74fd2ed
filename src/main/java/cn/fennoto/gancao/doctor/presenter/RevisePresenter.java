package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract with revise, save and submit calls. Save and submit take the same five arguments.
 */
public interface RevisePresenter {
    void revise(String doctId, String presId, String remark);

    void save(String timeStamp, String doctorId, String patientId, String consutationId, String remark);

    void submit(String timeStamp, String doctorId, String patientId, String consutationId, String remark);
}
