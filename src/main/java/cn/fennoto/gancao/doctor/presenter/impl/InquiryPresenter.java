/*
 * Sends inquiry, question, invitation and consultation requests through InquiryApi and passes each
 * accepted result to one view. Each public method builds its own Retrofit callback. Its success
 * forwards the body to a named helper, which passes the body and the view to
 * ResponseHandler.checkResponse and calls view.setData only when that returns true. Its failure
 * hands the error to the inherited handleError. The view is a DataView<Object>, so results of many
 * entity types arrive through the same setData, and any per-result handling in the view rests on
 * the runtime class of the object it receives. Most methods show the loading indicator first, but
 * loadDefaultInquiry and loadConsultationList do not.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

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
import cn.fennoto.gancao.doctor.models.impl.InquiryApi;
import cn.fennoto.gancao.doctor.presenter.ConsultationPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InquiryPresenter  extends BasePresenter<Object> implements ConsultationPresenter {

    private InquiryService inquiryModel;

    public InquiryPresenter(DataView<Object> view) {
        super(view);
        inquiryModel = new InquiryApi();
    }

    /**
     * Fetches the inquiry manager data for the token. The InquiryMannager body reaches the view
     * only if checkResponse accepts it.
     */
    @Override
    public void loadInquiry(String token) {
        view.showLoading();
        inquiryModel.loadInquiryManager(token, new Callback<InquiryMannager>() {
            @Override
            public void success(InquiryMannager inquiryMannager, Response response) {
                onInquiryLoaded(inquiryMannager, response);
            }

            public void onInquiryLoaded(InquiryMannager data, Response response) {
                // setData runs only when checkResponse returns true. A rejected body is dropped in
                // this callback with no further call, and the same holds for every helper below.
                if (ResponseHandler.checkResponse(data, view)) {
                    view.setData(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Every callback in this class sends its failure to the same inherited
                // handleError, so error display is the same for each request here.
                handleError(error);
            }
        });
    }

    /**
     * Starts the request without calling showLoading, so the indicator state is left as it was
     * when the request begins. The token and id go to loadInquiryDefault unchanged.
     */
    @Override
    public void loadDefaultInquiry(String token, String id) {
        inquiryModel.loadInquiryDefault(token, id, new Callback<InQuiryDefault>() {
            @Override
            public void success(InQuiryDefault inQuiryDefault, Response response) {
                onDefaultInquiryLoaded(inQuiryDefault, response);
            }

            public void onDefaultInquiryLoaded(InQuiryDefault data, Response response) {
                if (ResponseHandler.checkResponse(data, view)) {
                    view.setData(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Loads the question list for the token, with the same handling of accepted and rejected
     * bodies as above.
     */
    @Override
    public void loadQuestionList(String token) {
        view.showLoading();
        inquiryModel.loadInquiryQuestionList(token, new Callback<InquiryQuestionList>() {
            @Override
            public void success(InquiryQuestionList inquiryQuestionList, Response response) {
                onQuestionListLoaded(inquiryQuestionList, response);
            }

            public void onQuestionListLoaded(InquiryQuestionList data, Response response) {
                if (ResponseHandler.checkResponse(data, view)) {
                    view.setData(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Sends the age and sex strings with the token to create an inquiry. No value is checked here.
     * Each call issues a new request, so calling twice submits twice, and the CreateInquiry reply
     * reaches the view only when accepted.
     */
    @Override
    public void createInquiry(String token, String age, String sex) {
        view.showLoading();
        inquiryModel.createInquiry(token, age, sex, new Callback<CreateInquiry>() {
            @Override
            public void success(CreateInquiry createInquiry, Response response) {
                onInquiryCreated(createInquiry, response);
            }

            public void onInquiryCreated(CreateInquiry data, Response response) {
                if (ResponseHandler.checkResponse(data, view)) {
                    view.setData(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Loads one inquiry by its id for the token and delivers an InquiryDetail.
     */
    @Override
    public void loadInquiryDetail(String token, String id) {
        view.showLoading();
        inquiryModel.loadInquiryDetail(token, id, new Callback<InquiryDetail>() {
            @Override
            public void success(InquiryDetail inquiryDetail, Response response) {
                onInquiryDetailLoaded(inquiryDetail, response);
            }

            public void onInquiryDetailLoaded(InquiryDetail data, Response response) {
                if (ResponseHandler.checkResponse(data, view)) {
                    view.setData(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * All five arguments go to the model in the order they were received. No check is made here on
     * the count or on the two date strings, which are passed through as text.
     */
    @Override
    public void loadQuestionDetail(String token, String count, String id, String endDate, String startDate) {
        view.showLoading();
        inquiryModel.loadQuestionDetail(token, count, id, endDate, startDate, new Callback<QuestionDetail>() {
            @Override
            public void success(QuestionDetail questionDetail, Response response) {
                onQuestionDetailLoaded(questionDetail, response);
            }

            public void onQuestionDetailLoaded(QuestionDetail data, Response response) {
                if (ResponseHandler.checkResponse(data, view)) {
                    view.setData(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Takes only a question id and sends no token with the request.
     */
    @Override
    public void checkQuestionState(String id) {
        view.showLoading();
        inquiryModel.checkQuestionState(id, new Callback<CheckQuestionState>() {
            @Override
            public void success(CheckQuestionState checkQuestionState, Response response) {
                onQuestionStateChecked(checkQuestionState, response);
            }

            public void onQuestionStateChecked(CheckQuestionState data, Response response) {
                if (ResponseHandler.checkResponse(data, view)) {
                    view.setData(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Deletes a question by id. The DelQuestion reply goes to setData like any load result, so in
     * this class the view learns of the deletion only by receiving that object.
     */
    @Override
    public void deleteQuestion(String token, String id) {
        view.showLoading();
        inquiryModel.deleteQuestion(token, id, new Callback<DelQuestion>() {
            @Override
            public void success(DelQuestion checkQuestionState, Response response) {
                onQuestionDeleted(checkQuestionState, response);
            }

            public void onQuestionDeleted(DelQuestion data, Response response) {
                if (ResponseHandler.checkResponse(data, view)) {
                    view.setData(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Sends an inquiry with an expiry time and a recipel id, but no token.
     */
    @Override
    public void sendInquiry(String id, String expireTime, String recipelId) {
        view.showLoading();
        inquiryModel.sendInquiry(id, expireTime, recipelId, new Callback<SendInquiry>() {
            @Override
            public void success(SendInquiry checkQuestionState, Response response) {
                onInquirySent(checkQuestionState, response);
            }

            public void onInquirySent(SendInquiry data, Response response) {
                if (ResponseHandler.checkResponse(data, view)) {
                    view.setData(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Calls loadSendInquiry with a token and id, and reports the reply as a SendInquiry, the same
     * type that sendInquiry delivers. The view therefore receives the same class from either
     * method.
     */
    @Override
    public void resendInquiry(String token, String id) {
        view.showLoading();
        inquiryModel.loadSendInquiry(token, id, new Callback<SendInquiry>() {
            @Override
            public void success(SendInquiry checkQuestionState, Response response) {
                onInquirySent(checkQuestionState, response);
            }

            public void onInquirySent(SendInquiry data, Response response) {
                if (ResponseHandler.checkResponse(data, view)) {
                    view.setData(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Loads the detail of one reply by its id for the token.
     */
    @Override
    public void loadReplyDetail(String token, String id) {
        view.showLoading();
        inquiryModel.loadReplyDetail(token, id, new Callback<ReplyDetail>() {
            @Override
            public void success(ReplyDetail checkQuestionState, Response response) {
                onReplyDetailLoaded(checkQuestionState, response);
            }

            public void onReplyDetailLoaded(ReplyDetail data, Response response) {
                if (ResponseHandler.checkResponse(data, view)) {
                    view.setData(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Deletes the inquiry tied to the token. No id is sent, so the request names only the token.
     */
    @Override
    public void deleteInquiry(String token) {
        view.showLoading();
        inquiryModel.deleteInquiry(token, new Callback<DeleteInquiry>() {
            @Override
            public void success(DeleteInquiry checkQuestionState, Response response) {
                onInquiryDeleted(checkQuestionState, response);
            }

            public void onInquiryDeleted(DeleteInquiry data, Response response) {
                if (ResponseHandler.checkResponse(data, view)) {
                    view.setData(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Forwards the invite message, end date and mobile number with the token to
     * createDirectInvite, in that order.
     */
    @Override
    public void sendDirectInvite(String token, String inviteMessage, String endDate, String userMobile) {
        view.showLoading();
        inquiryModel.createDirectInvite(token, inviteMessage, endDate, userMobile, new Callback<DirectInvite>() {
            @Override
            public void success(DirectInvite checkQuestionState, Response response) {
                onDirectInviteSent(checkQuestionState, response);
            }

            public void onDirectInviteSent(DirectInvite result, Response response) {
                if (ResponseHandler.checkResponse(result, view)) {
                    view.setData(result);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Requests an invitation SMS for one mobile number and sends no token.
     */
    @Override
    public void sendInviteSms(String mobile) {
        view.showLoading();
        inquiryModel.inviteBySms(mobile, new Callback<InviteSms>() {
            @Override
            public void success(InviteSms checkQuestionState, Response response) {
                onInviteSmsSent(checkQuestionState, response);
            }

            public void onInviteSmsSent(InviteSms result, Response response) {
                if (ResponseHandler.checkResponse(result, view)) {
                    view.setData(result);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Checks a name and mobile number with the token. The CheckInvestName result is delivered
     * through setData like every other result.
     */
    @Override
    public void checkInvestName(String token, String name, String mobile) {
        view.showLoading();
        inquiryModel.checkInvestName(token, name, mobile, new Callback<CheckInvestName>() {
            @Override
            public void success(CheckInvestName checkQuestionState, Response response) {
                onInvestNameChecked(checkQuestionState, response);
            }

            public void onInvestNameChecked(CheckInvestName data, Response response) {
                if (ResponseHandler.checkResponse(data, view)) {
                    view.setData(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Loads one page of consultations filtered by state, with offset and count passed as strings.
     * Like loadDefaultInquiry, it does not call showLoading before the request.
     */
    @Override
    public void loadConsultationList(String token, String state, String offset, String count) {
        inquiryModel.loadConsultationListByState(token, state, offset, count, new Callback<ConsultationList>() {
            @Override
            public void success(ConsultationList checkQuestionState, Response response) {
                onConsultationListLoaded(checkQuestionState, response);
            }

            public void onConsultationListLoaded(ConsultationList data, Response response) {
                if (ResponseHandler.checkResponse(data, view)) {
                    view.setData(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }
}
