package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.DoctorPresenter;

/**
 * Contract mixing timestamp-based submit and load with status and doctor-info calls.
 */
public interface ListService {

    void submit(String key, String company, String bank, String province, String city, String timeStamp, String sign);

    void load(String timeStamp);

    /**
     * The status calls report back through DoctorPresenter.StatusListener rather than returning a
     * value.
     */
    void checkStatus(String timeStamp, String sign, DoctorPresenter.StatusListener listener);

    void updateStatus(String timeStamp, String auth, String degree, DoctorPresenter.StatusListener listener);

    void loadDoctorInfo(String key, DoctorPresenter.DoctorInfoListener listener);
}
