/*
 * Sends forum, question, answer, favorite, attention, collect and publish requests for one
 * DataView through HealthyBbsApi. Each public method forwards its arguments unchanged to one api
 * call with a new anonymous Callback typed to that reply. On success the callback's own
 * handleResult calls view.setData only when ResponseHandler.checkResponse returns true, and on
 * failure it calls the presenter's handleError. Every reply type arrives through the same
 * setData(Object), so a view that issues several of these requests tells them apart by runtime
 * type. Most methods call view.showLoading first; the question detail, both attention changes and
 * both bbs index loads do not.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.AnswerDetail;
import cn.fennoto.gancao.doctor.models.entity.ArticalDetail;
import cn.fennoto.gancao.doctor.models.entity.Attention;
import cn.fennoto.gancao.doctor.models.entity.BBSArticle;
import cn.fennoto.gancao.doctor.models.entity.BBSContent;
import cn.fennoto.gancao.doctor.models.entity.BBSIndex;
import cn.fennoto.gancao.doctor.models.entity.BBSUser;
import cn.fennoto.gancao.doctor.models.entity.CreateArtical;
import cn.fennoto.gancao.doctor.models.entity.HealthyAnswer;
import cn.fennoto.gancao.doctor.models.entity.HealthyComment;
import cn.fennoto.gancao.doctor.models.entity.HealthyFavorite;
import cn.fennoto.gancao.doctor.models.entity.HealthyQueationDetail;
import cn.fennoto.gancao.doctor.models.entity.HealthyQuestionList;
import cn.fennoto.gancao.doctor.models.entity.HealthySupport;
import cn.fennoto.gancao.doctor.models.entity.MyCollect;
import cn.fennoto.gancao.doctor.models.entity.MyQuestion;
import cn.fennoto.gancao.doctor.models.entity.MyTopic;
import cn.fennoto.gancao.doctor.models.entity.MyUser;
import cn.fennoto.gancao.doctor.models.entity.Publish;
import cn.fennoto.gancao.doctor.models.impl.HealthyBbsApi;
import cn.fennoto.gancao.doctor.models.HealthyBbsService;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Field;

public class ForumPresenter extends BasePresenter<Object> implements WideService {

    /**
     * One HealthyBbsApi is built with the presenter and used by every request; the callbacks keep
     * no state of their own beyond the reply they receive.
     */
    private HealthyBbsService api = new HealthyBbsApi();

    /**
     * The view is handed to the base class, and every callback below reads it through the view
     * field when its reply arrives.
     */
    public ForumPresenter(DataView<Object> view) {
        super(view);
    }

    @Override
    public void loadQuestionList(String userId) {
        view.showLoading();
        // A new Callback instance is made on each call, so overlapping requests each get their own
        // reply handler.
        api.loadHealthyQuestionList(userId, new Callback<HealthyQuestionList>() {
            @Override
            public void success(HealthyQuestionList healthyQuestionList, Response response) {
                handleResult(healthyQuestionList, response);
            }

            // handleResult is declared on the anonymous class, not on Callback, so only success
            // reaches it; a result that checkResponse rejects is dropped here without any further
            // call on the view.
            public void handleResult(HealthyQuestionList healthyQuestionList, Response response) {
                if (ResponseHandler.checkResponse(healthyQuestionList, view)) {
                    view.setData(healthyQuestionList);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // The callback declares no handleError, so this call resolves to the presenter's
                // handleError; every request in this class sends its RetrofitError there.
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void loadQuestionDetail(String userId, String type) {
        api.loadHealthyQuestionDetail(userId, type, new Callback<HealthyQueationDetail>() {
            @Override
            public void success(HealthyQueationDetail healthyQueationDetail, Response response) {
                handleResult(healthyQueationDetail, response);
            }

            public void handleResult(HealthyQueationDetail healthyQueationDetail, Response response) {
                if (ResponseHandler.checkResponse(healthyQueationDetail, view)) {
                    view.setData(healthyQueationDetail);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void addAttention(String params) {
        api.loadAttention(params, new Callback<Attention>() {
            public void handleResult(Attention attention, Response response) {
                if (ResponseHandler.checkResponse(attention, view)) {
                    view.setData(attention);
                }
            }

            @Override
            public void success(Attention attention, Response response) {
                handleResult(attention, response);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void removeAttention(String params) {
        api.loadAttentionList(params, new Callback<Attention>() {
            public void handleResult(Attention attention, Response response) {
                if (ResponseHandler.checkResponse(attention, view)) {
                    view.setData(attention);
                }
            }

            @Override
            public void success(Attention attention, Response response) {
                handleResult(attention, response);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void submitAnswer(String params, String answer, String path) {
        view.showLoading();
        api.loadHealthyAnswer(params, answer, path, new Callback<HealthyAnswer>() {
            @Override
            public void success(HealthyAnswer healthyAnswer, Response response) {
                handleResult(healthyAnswer, response);
            }

            public void handleResult(HealthyAnswer healthyAnswer, Response response) {
                if (ResponseHandler.checkResponse(healthyAnswer, view)) {
                    view.setData(healthyAnswer);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void createArticle(String params, String type, String title, String desp, String path) {
        view.showLoading();
        api.createArtical(params, type, title, desp, path, new Callback<CreateArtical>() {
            @Override
            public void success(CreateArtical createArtical, Response response) {
                handleResult(createArtical, response);
            }

            public void handleResult(CreateArtical createArtical, Response response) {
                if (ResponseHandler.checkResponse(createArtical, view)) {
                    view.setData(createArtical);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void loadArticleDetail(String userId, String start, String nums) {
        view.showLoading();
        api.loadArticalDetail(userId, start, nums, new Callback<ArticalDetail>() {
            @Override
            public void success(ArticalDetail articalDetail, Response response) {
                handleResult(articalDetail, response);
            }

            public void handleResult(ArticalDetail articalDetail, Response response) {
                if (ResponseHandler.checkResponse(articalDetail, view)) {
                    view.setData(articalDetail);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void submitComment(String params, String type, String self_id, String targetId) {
        view.showLoading();
        api.loadHealthyComment(params, type, self_id, targetId, new Callback<HealthyComment>() {
            @Override
            public void success(HealthyComment healthyComment, Response response) {
                handleResult(healthyComment, response);
            }

            public void handleResult(HealthyComment healthyComment, Response response) {
                if (ResponseHandler.checkResponse(healthyComment, view)) {
                    view.setData(healthyComment);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void supportAnswer(String params, String answerId) {
        view.showLoading();
        api.loadHealthySupport(params, answerId, new Callback<HealthySupport>() {
            @Override
            public void success(HealthySupport healthySupport, Response response) {
                handleResult(healthySupport, response);
            }

            public void handleResult(HealthySupport healthySupport, Response response) {
                if (ResponseHandler.checkResponse(healthySupport, view)) {
                    view.setData(healthySupport);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void addFavorite(String params) {
        view.showLoading();
        api.loadHealthyFavorite(params, new Callback<HealthyFavorite>() {
            @Override
            public void success(HealthyFavorite healthyFavorite, Response response) {
                handleResult(healthyFavorite, response);
            }

            public void handleResult(HealthyFavorite healthyFavorite, Response response) {
                if (ResponseHandler.checkResponse(healthyFavorite, view)) {
                    view.setData(healthyFavorite);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void removeFavorite(String params) {
        view.showLoading();
        api.loadHealthyFavoriteList(params, new Callback<HealthyFavorite>() {
            @Override
            public void success(HealthyFavorite healthyFavorite, Response response) {
                handleResult(healthyFavorite, response);
            }

            public void handleResult(HealthyFavorite healthyFavorite, Response response) {
                if (ResponseHandler.checkResponse(healthyFavorite, view)) {
                    view.setData(healthyFavorite);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void loadMyTopics(String params) {
        view.showLoading();
        api.loadMyTopic(params, new Callback<MyTopic>() {
            @Override
            public void success(MyTopic topic, Response response) {
                handleResult(topic, response);
            }

            public void handleResult(MyTopic topic, Response response) {
                if (ResponseHandler.checkResponse(topic, view)) {
                    view.setData(topic);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void loadMyQuestions(String params) {
        view.showLoading();
        api.loadMyQuestion(params, new Callback<MyQuestion>() {
            @Override
            public void success(MyQuestion question, Response response) {
                handleResult(question, response);
            }

            public void handleResult(MyQuestion question, Response response) {
                if (ResponseHandler.checkResponse(question, view)) {
                    view.setData(question);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void loadMyUser(String params) {
        view.showLoading();
        api.loadMyUser(params, new Callback<MyUser>() {
            @Override
            public void success(MyUser user, Response response) {
                handleResult(user, response);
            }

            public void handleResult(MyUser user, Response response) {
                if (ResponseHandler.checkResponse(user, view)) {
                    view.setData(user);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void checkAttention(String params) {
        view.showLoading();
        api.loadAttentionDetail(params, new Callback<Attention>() {
            @Override
            public void success(Attention attention, Response response) {
                handleResult(attention, response);
            }

            public void handleResult(Attention attention, Response response) {
                if (ResponseHandler.checkResponse(attention, view)) {
                    view.setData(attention);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void loadMyCollects(@Field("page") String page, @Field("type") String type) {
        view.showLoading();
        api.loadMyCollect(page, type, new Callback<MyCollect>() {
            @Override
            public void success(MyCollect collect, Response response) {
                handleResult(collect, response);
            }

            public void handleResult(MyCollect collect, Response response) {
                if (ResponseHandler.checkResponse(collect, view)) {
                    view.setData(collect);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void loadPublish(@Field("pid") String params) {
        view.showLoading();
        api.loadPublish(params, new Callback<Publish>() {
            @Override
            public void success(Publish publish, Response response) {
                handleResult(publish, response);
            }

            public void handleResult(Publish publish, Response response) {
                if (ResponseHandler.checkResponse(publish, view)) {
                    view.setData(publish);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void refreshPublish(@Field("pid") String params) {
        view.showLoading();
        api.loadPublishList(params, new Callback<Publish>() {
            @Override
            public void success(Publish publish, Response response) {
                handleResult(publish, response);
            }

            // failure is declared before handleResult in this callback; the order makes no
            // difference to how replies are routed.
            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }

            public void handleResult(Publish publish, Response response) {
                if (ResponseHandler.checkResponse(publish, view)) {
                    view.setData(publish);
                }
            }
        });
    }

    @Override
    public void loadAnswerDetail(String params, String type) {
        view.showLoading();
        api.loadAnswerDetail(params, type, new Callback<AnswerDetail>() {
            @Override
            public void success(AnswerDetail answerDetail, Response response) {
                handleResult(answerDetail, response);
            }

            public void handleResult(AnswerDetail answerDetail, Response response) {
                if (ResponseHandler.checkResponse(answerDetail, view)) {
                    view.setData(answerDetail);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void loadBbsIndex(String params, String userId) {
        api.loadBbsIndex(params, userId, new Callback<BBSIndex>() {
            @Override
            public void success(BBSIndex bbsIndex, Response response) {
                handleResult(bbsIndex, response);
            }

            public void handleResult(BBSIndex bbsIndex, Response response) {
                if (ResponseHandler.checkResponse(bbsIndex, view)) {
                    view.setData(bbsIndex);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void loadBbsIndexPage(String params, String userId) {
        api.loadBbsIndexPage(params, userId, new Callback<BBSIndex>() {
            @Override
            public void success(BBSIndex bbsIndex, Response response) {
                handleResult(bbsIndex, response);
            }

            public void handleResult(BBSIndex bbsIndex, Response response) {
                if (ResponseHandler.checkResponse(bbsIndex, view)) {
                    view.setData(bbsIndex);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void loadBbsUser(String params, String userId, String type) {
        // Loading is shown first; a network error is passed to handleError like the other
        // requests.
        view.showLoading();
        api.loadBbsUser(params, userId, type, new Callback<BBSUser>() {
            @Override
            public void success(BBSUser bbsUser, Response response) {
                handleResult(bbsUser, response);
            }

            public void handleResult(BBSUser bbsUser, Response response) {
                if (ResponseHandler.checkResponse(bbsUser, view)) {
                    view.setData(bbsUser);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void loadBbsContent(String params, String userId, String type) {
        view.showLoading();
        api.loadBbsContent(params, userId, type, new Callback<BBSContent>() {
            @Override
            public void success(BBSContent bbsContent, Response response) {
                handleResult(bbsContent, response);
            }

            public void handleResult(BBSContent bbsContent, Response response) {
                if (ResponseHandler.checkResponse(bbsContent, view)) {
                    view.setData(bbsContent);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void loadBbsArticle(String params, String typeId) {
        view.showLoading();
        api.loadBbsArticle(params, typeId, new Callback<BBSArticle>() {
            @Override
            public void success(BBSArticle bbsArticle, Response response) {
                handleResult(bbsArticle, response);
            }

            public void handleResult(BBSArticle bbsArticle, Response response) {
                if (ResponseHandler.checkResponse(bbsArticle, view)) {
                    view.setData(bbsArticle);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }

}
