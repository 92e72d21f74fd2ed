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

    /**
     * Price check of the older decoction screen before its preview (/acrecipel/preview: amount,
     * type, decoction, advice, remarks); the reply reaches the listener.
     */
    void submit(String patientName, String patientAge, String amount, String typeId, String diagnosis,
                String isDecoctionList, String docAdvice, String others, PrescriptionPresenterImpl.AlertListener listener);

    /**
     * Price check of a community prescription for the patient uid before its preview
     * (/acrecipel/preview); the reply reaches the listener.
     */
    void calculatePrice(String uid, String content, String amount, String typeId, String diagnosis,
                        String isDecoctionList, String docAdvice, String others, PrescriptionPresenterImpl.AlertListener listener);

    /**
     * Checks a herb list (/acrecipel/preview). The callback gets add_status 3 when it may go on,
     * 4 with the warning in alert.herb when the doctor has to confirm it.
     */
    void addPrescription(String uid, String content, String amount, String typeId, String registrationFee,
                         String isDecoctionList, String others, String phone,
                         cn.fennoto.gancao.doctor.models.Callback<cn.fennoto.gancao.doctor.models.entity.Prescriptions> callback);

    void searchMedicines(String token, String q, String from, String id, String zhuyu, String zhuzhi, String put, String use, String from2, String pstationId, String shIds, String backdraft, String showType, String methodry, String methodCures, String method, String exceptional, String contraindications, String methodFundamentalTreatment, String tag, PrescriptionPresenterImpl.AlertListener listener);
}
