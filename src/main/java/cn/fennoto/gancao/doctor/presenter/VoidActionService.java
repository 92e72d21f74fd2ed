package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.DoctorFreePresenter}.
 */
public interface VoidActionService {
    void load();
}
