/*
 * Declares three history data calls: a detailed submit whose result reaches a HistoryDataListener,
 * a load by several ids, and a load by one id.
 */
package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter}.
 */
public interface PrescriptionPresenter2 {
    /**
     * Only this call takes a listener. The final markers on some parameters have no effect on
     * implementers, since final in an interface method declaration is not inherited.
     */
    void loadHistoryDataDetailed(String token, String patId, String ens_us_id, String ens_phone, String ens_addr, String yb_dad_id, String recipeTitle, String fditemuseCode, String idType, String idCard, String zfType, String isNeedSend, String isMedicalInsurance, String medicalInsuranceCardId, String chiefComplaint, String historyNowIll, String historyPast, String checkResult, String tipDesc, String diagnosisTips, String diagnosis, final String items, final String diagnosisType, final String swt, String isNeedRecipe, final String desType, String pm_phone, String pm_name, String pm_address, final String ken_id, String set_id, String weight, final String pulse, final String temperature, HistoryDataPresenter.HistoryDataListener listener);

    void loadHistoryDataByIds(String token, String histId, String adviceId, String historyId, String payType, String denormType, String chiefComplaint, String sickCase, String formAttachUrl, String formType, String recipeAttachUrl, String name, String patient_images, String recipe_templateType);

    /**
     * The plainest load, taking only the token and one id.
     */
    void loadHistoryData(String token, String id);
}
