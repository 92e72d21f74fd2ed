package cn.fennoto.gancao.doctor.ui.view;

/**
 * View of a request that saves the herb list: it started, it finished, and the list is to be
 * kept as a draft.
 */
public interface CommonView {
    void onRequestStarted();

    void onRequestFinished();

    void saveTempPrescription();
}
