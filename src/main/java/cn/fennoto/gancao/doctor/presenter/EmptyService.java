package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.DoctorProfilePresenter}.
 */
public interface EmptyService {
    void loadDoctorProfile();
}
