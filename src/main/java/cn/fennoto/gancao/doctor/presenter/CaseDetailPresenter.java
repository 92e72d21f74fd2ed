package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads a case detail by key.
 */
public interface CaseDetailPresenter {
    void load(String key);
}
