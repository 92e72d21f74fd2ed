/*
 * Declares one call that carries a whole prescription as sixteen Strings.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Submits the prescription of the oldest flow (ui.activites.prescription.PreviewActivity).
 */
public interface TreatmentPresenter {
    /**
     * Compared with PrescriptCommitPresenter.commitPrescription, this takes phone and did in place
     * of uid and token, and has no registration or express fee.
     */
    void submitTreatment(String phone, String did, String content, String timeRe,
                         String patientName, String patientAge, String patientGender,
                         String photo, String describe, String result, String isDecoction,
                         String amount, String docAdvice, String typeId, String pack,
                         String others);
}
