package cn.fennoto.gancao.doctor.presenter;

/**
 * Callback that hands back a doctor id once a consult step finishes.
 */
public interface ConsultCallback {
    void onResult(String doctorId);
}
