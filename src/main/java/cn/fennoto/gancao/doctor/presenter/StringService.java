package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.DiseasePresenter}.
 */
public interface StringService {
    void loadDisease(String value);
}
