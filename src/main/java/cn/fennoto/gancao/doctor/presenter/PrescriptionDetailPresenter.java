package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads a prescription detail from a url.
 */
public interface PrescriptionDetailPresenter {
    void load(String url);
}
