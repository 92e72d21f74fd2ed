package cn.fennoto.gancao.doctor.presenter;

/**
 * Community consultation replies: load an advice prescription, submit a prescription for a
 * consultation, and put the doctor's answer.
 */
public interface ReplyPresenter {
    void loadRecipebbs(String orderId, String recipeBbsId);

    void submit(String content, String patientName, String patientAge, String patientGender,
                String photo, String describe, String result, String amount, String docAdvice,
                String others, String orderId, String usernick);

    void reply(String orderId, String usernick, String userUsernick, String didBbs);
}
