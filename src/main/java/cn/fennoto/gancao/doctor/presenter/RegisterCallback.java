package cn.fennoto.gancao.doctor.presenter;

/**
 * Register callback. Its four arguments come in a fixed order.
 */
public interface RegisterCallback {
    void onResult(String mobile, String password, String name, String job_number);
}
