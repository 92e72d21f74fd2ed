/*
 * Declares sixteen inquiry, question, invite and consultation operations; every one takes only
 * strings and returns nothing.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.InquiryPresenter}.
 */
public interface ConsultationPresenter {
    void loadInquiry(String token);

    void loadDefaultInquiry(String token, String id);

    void loadQuestionList(String token);

    void createInquiry(String token, String age, String sex);

    void loadInquiryDetail(String token, String id);

    /**
     * Here endDate comes before startDate, so swapped dates still compile.
     */
    void loadQuestionDetail(String token, String count, String id, String endDate, String startDate);

    void checkQuestionState(String id);

    void deleteQuestion(String token, String id);

    /**
     * Unlike most methods here, it takes no token; expireTime and recipelId go with the id.
     */
    void sendInquiry(String id, String expireTime, String recipelId);

    void resendInquiry(String token, String id);

    void loadReplyDetail(String token, String id);

    void deleteInquiry(String token);

    void sendDirectInvite(String token, String inviteMessage, String endDate, String userMobile);

    void sendInviteSms(String mobile);

    void checkInvestName(String token, String name, String mobile);

    /**
     * The list is filtered by state and paged by offset and count strings.
     */
    void loadConsultationList(String token, String state, String offset, String count);
}
