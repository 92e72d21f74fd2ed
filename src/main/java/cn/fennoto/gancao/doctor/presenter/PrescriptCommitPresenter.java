package cn.fennoto.gancao.doctor.presenter;

/**
 * Sends a finished prescription of the older flows: a photo prescription (commit) or a written
 * one assembled in PrescriptionPreferences (commitPrescription). The answer reaches the view as a
 * Status.
 */
public interface PrescriptCommitPresenter {
    void commit(String photos, String registrationFee, String moneyDoctor);

    void commitPrescription(String uid, String token, String content, String timeRe,
                            String patientName, String patientAge, String patientGender,
                            String photo, String describe, String result, String isDecoction,
                            String amount, String docAdvice, String typeId, String pack,
                            String registrationFee, String others, String expressFee);
}
