package cn.fennoto.gancao.doctor.presenter;

/**
 * Submit callback. One form returns a name, the other returns three ids.
 */
public interface SubmitCallback {
    void onResult(String doctorName);

    void onResult(String orderNo, String job_number, String doctorId);
}
