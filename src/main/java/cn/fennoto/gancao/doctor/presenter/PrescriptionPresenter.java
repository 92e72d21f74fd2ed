package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl}.
 */
public interface PrescriptionPresenter {
    void loadPrescriptions(String url);

    void fetchPrescriptions(String token);

    void queryPrescriptions(String token, String baseId, String id);

    void refreshPrescription(String clinicId);

    void queryPrescriptionsPage(String token, String before, String baseId);

    void searchMedicines(String token, String q, String from, String id, String zhuyu, String zhuzhi, String put, String use, String from2, String pstationId, String shIds, String backdraft, String showType, String methodry, String methodCures, String method, String exceptional, String contraindications, String methodFundamentalTreatment, String tag, PrescriptionPresenterImpl.AlertListener listener);
}
