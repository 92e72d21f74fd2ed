/*
 * Implements InquiryService by forwarding each inquiry, question, reply and invitation request to
 * a method of the inherited api object. Arguments keep the same order and get no checks or
 * conversion. Every method returns void, so results come back only through the callbacks. Several
 * interface names differ from the call they make, so trace by the call. For example,
 * loadInquiryDefault calls setInquiryDefault and loadQuestionDetail calls updateQuestion.
 * sendInquiry calls sendInquiryWithChatType, while loadSendInquiry calls sendInquiry.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.InquiryService;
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

public class InquiryApi extends BaseModel implements InquiryService {
    @Override
    public void loadInquiryQuestionList(String auth, Callback<InquiryQuestionList> callback) {
        api.showQuestionList(auth,callback);
    }

    @Override
    public void loadInquiryDefault(String auth, String default_id, Callback<InQuiryDefault> callback) {
        // Passes default_id to setInquiryDefault, the call behind this load-named method.
        api.setInquiryDefault(auth,default_id,callback);
    }

    @Override
    public void loadInquiryManager(String auth, Callback<InquiryMannager> callback) {
        api.getInquiryList(auth,callback);
    }

    @Override
    public void createInquiry(String auth, String name, String date,Callback<CreateInquiry> callback) {
        api.createInquiry(auth,name,date,callback);
    }

    @Override
    public void loadInquiryDetail(String auth,String inquiry_id, Callback<InquiryDetail> callback) {
        api.getInquiryDetail(auth,inquiry_id,callback);
    }

    @Override
    public void loadQuestionDetail(String auth, String inquiry_id, String invest_id,
                                   String question_id, String content,Callback<QuestionDetail> callback) {
        // Sends the three ids with the new content to updateQuestion, in this fixed order.
        api.updateQuestion(auth,inquiry_id, invest_id, question_id, content, callback);
    }

    @Override
    public void checkQuestionState(String auth, Callback<CheckQuestionState> callback) {
        api.checkQuestionStatus(auth,callback);
    }

    @Override
    public void deleteQuestion(String auth, String question_ids, Callback<DelQuestion> callback) {
        // Several question ids travel as one string value, forwarded unchanged.
        api.deleteQuestion(auth,question_ids, callback);
    }

    @Override
    public void sendInquiry(String auth,String content,String reply_id,Callback<SendInquiry> callback){
        // Sends content against reply_id through the chat-type call; loadSendInquiry below sends
        // by inquiry_id instead.
        api.sendInquiryWithChatType(auth,content,reply_id,callback);
    }

    @Override
    public void loadSendInquiry(String auth,String inquiry_id,Callback<SendInquiry> callback){
        api.sendInquiry(auth,inquiry_id,callback);
    }

    @Override
    public void loadReplyDetail(String auth,String reply_id,Callback<ReplyDetail> callback){
        api.showReplyDetail(auth,reply_id,callback);
    }

    @Override
    public void deleteInquiry(String auth, Callback<DeleteInquiry> callback) {
        // No inquiry id is passed; only auth goes to deleteInquiry.
        api.deleteInquiry(auth,callback);
    }

    @Override
    public void createDirectInvite(String auth, String name, String mobile, String invest_id, Callback<DirectInvite> callback) {
        // name and mobile go together with invest_id to createInviteLog.
        api.createInviteLog(auth,name,mobile,invest_id,callback);
    }

    @Override
    public void inviteBySms(String auth, Callback<InviteSms> callback) {
        api.sendInviteSms(auth,callback);
    }

    @Override
    public void checkInvestName(String auth, String invest_name, String invest_id, Callback<CheckInvestName> callback) {
        // invest_id is sent alongside the name, so checkInquiryName receives both.
        api.checkInquiryName(auth,invest_name,invest_id,callback);
    }

    @Override
    public void loadConsultationListByState(String state,String page,
                                            String auth, String size, Callback<ConsultationList> callback) {
        // The order here is state, page, auth, size, with auth third, matching
        // getConsultationList.
        api.getConsultationList(state,page,auth,size,callback);
    }
}
