/*
 * Declares the inquiry calls: creating inquiries and direct invites; loading defaults, manager
 * data, consultation lists, details, question lists and replies; and checking or deleting
 * questions and inquiries. Each method is void and hands its typed result, or a failure, to the
 * Retrofit Callback passed last. Thirteen of the sixteen calls take the token first,
 * loadQuestionDetail takes it third, and loadSendInquiry and inviteBySms take no token at all.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.CheckInvestName;
import cn.fennoto.gancao.doctor.models.entity.CheckQuestionState;
import cn.fennoto.gancao.doctor.models.entity.ConsultationList;
import cn.fennoto.gancao.doctor.models.entity.CreateInquiry;
import cn.fennoto.gancao.doctor.models.entity.DelQuestion;
import cn.fennoto.gancao.doctor.models.entity.DeleteInquiry;
import cn.fennoto.gancao.doctor.models.entity.DirectInvite;
import cn.fennoto.gancao.doctor.models.entity.InQuiryDefault;
import cn.fennoto.gancao.doctor.models.entity.InquiryDetail;
import cn.fennoto.gancao.doctor.models.entity.InquiryMannager;
import cn.fennoto.gancao.doctor.models.entity.InquiryQuestionList;
import cn.fennoto.gancao.doctor.models.entity.InviteSms;
import cn.fennoto.gancao.doctor.models.entity.QuestionDetail;
import cn.fennoto.gancao.doctor.models.entity.ReplyDetail;
import cn.fennoto.gancao.doctor.models.entity.SendInquiry;

import retrofit.Callback;

public interface InquiryService {
    /**
     * token is the third argument, after quyt and quut and before qus_id and xxx; all are strings,
     * so order mistakes are not caught at compile time.
     */
    void loadQuestionDetail(String quyt, String quut, String token, String qus_id, String xxx,
                            Callback<QuestionDetail> callback);

    /**
     * name, phone and age all travel as strings, so age is not checked as a number here.
     */
    void createDirectInvite(String token, String name, String phone, String age,
                            Callback<DirectInvite> callback);

    void createInquiry(String token, String cat_id, String keywords, Callback<CreateInquiry> callback);

    void loadInquiryDefault(String token, String date, Callback<InQuiryDefault> callback);

    void loadInquiryManager(String token, Callback<InquiryMannager> callback);

    /**
     * Uses the same token, page, status, type order and the same ConsultationList result as
     * ChatService.loadConsultationList.
     */
    void loadConsultationListByState(String token, String page, String status, String type,
                                     Callback<ConsultationList> callback);

    /**
     * Shares the SendInquiry result with loadSendInquiry; this call needs a token plus from_id and
     * to_id, while the other takes an id and a consultation_id.
     */
    void sendInquiry(String token, String from_id, String to_id, Callback<SendInquiry> callback);

    void loadInquiryDetail(String token, String consult_id, Callback<InquiryDetail> callback);

    void loadInquiryQuestionList(String token, Callback<InquiryQuestionList> callback);

    /**
     * Sends real_name and uid under the token and yields a CheckInvestName result.
     */
    void checkInvestName(String token, String real_name, String uid, Callback<CheckInvestName> callback);

    /**
     * Removes a question selected by dis_id under the token; the outcome comes back as
     * DelQuestion.
     */
    void deleteQuestion(String token, String dis_id, Callback<DelQuestion> callback);

    void checkQuestionState(String token, Callback<CheckQuestionState> callback);

    void loadSendInquiry(String id, String consultation_id, Callback<SendInquiry> callback);

    /**
     * Takes only the token, so no inquiry id is passed to choose what is deleted.
     */
    void deleteInquiry(String token, Callback<DeleteInquiry> callback);

    /**
     * yyy follows the token as a plain string, like every other argument in this interface.
     */
    void loadReplyDetail(String token, String yyy, Callback<ReplyDetail> callback);

    /**
     * Needs only num and no token.
     */
    void inviteBySms(String num, Callback<InviteSms> callback);
}
