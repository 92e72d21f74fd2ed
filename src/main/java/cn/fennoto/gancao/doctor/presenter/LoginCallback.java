package cn.fennoto.gancao.doctor.presenter;

/**
 * Login callback. It passes back the user's name and job_number.
 */
public interface LoginCallback {
    void onResult(String name, String job_number);
}
