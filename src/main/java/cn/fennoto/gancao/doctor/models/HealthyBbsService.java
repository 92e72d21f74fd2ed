/*
 * Declares the BBS calls of the healthy area: creating articles, posting comments and answers,
 * loading questions, articles, users, attention and favorite lists, and personal topics, questions
 * and publishes. Every method is void and takes a Retrofit Callback last, so results and errors
 * are handed to that callback rather than returned. Several methods share a result type: the three
 * attention calls all yield Attention, and both favorite calls yield HealthyFavorite. Callers
 * therefore tell these results apart by the method they called, not by the result class.
 */
package cn.fennoto.gancao.doctor.models;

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

import retrofit.Callback;

public interface HealthyBbsService {
    void createArtical(String token, String title, String content, String class_id, String tags,
                       Callback<CreateArtical> callback);

    /**
     * Takes my_toke, a parent_id, the content and a page, and yields a HealthyComment.
     */
    void loadHealthyComment(String my_toke, String parent_id, String content, String page,
                            Callback<HealthyComment> callback);

    /**
     * Posts content against a consultation_id under my_toke and yields a HealthyAnswer.
     */
    void loadHealthyAnswer(String my_toke, String consultation_id, String content, Callback<HealthyAnswer> callback);

    /**
     * consultation_id comes before token here, the reverse of most token-taking calls, so check
     * the argument order at each call site.
     */
    void loadHealthyQuestionDetail(String consultation_id, String token,
                                   Callback<HealthyQueationDetail> callback);

    void loadHealthyQuestionList(String token, Callback<HealthyQuestionList> callback);

    void loadArticalDetail(String token, String page, String user_id,
                           Callback<ArticalDetail> callback);

    /**
     * answer_id also comes before token; both are plain strings, so a swap still compiles.
     */
    void loadHealthySupport(String answer_id, String token, Callback<HealthySupport> callback);

    void loadAttention(String my_id, Callback<Attention> callback);

    /**
     * Three string ids select the BBSUser; swapping family_id, my_id and similar_id compiles
     * without error.
     */
    void loadBbsUser(String family_id, String my_id, String similar_id, Callback<BBSUser> callback);

    void loadMyCollect(String my_id, String user_token, Callback<MyCollect> callback);

    /**
     * Yields the same Attention type as loadAttention, but is keyed by token instead of my_id.
     */
    void loadAttentionList(String token, Callback<Attention> callback);

    /**
     * Pages BBSContent by page for the my_id and similar_id pair.
     */
    void loadBbsContent(String my_id, String similar_id, String page, Callback<BBSContent> callback);

    void loadAnswerDetail(String my_id, String similar_id, Callback<AnswerDetail> callback);

    void loadHealthyFavorite(String my_id, Callback<HealthyFavorite> callback);

    /**
     * Pages BBSIndex for my_id; loadBbsIndexPage yields the same type from father_id and my_id
     * with no page.
     */
    void loadBbsIndex(String my_id, String page, Callback<BBSIndex> callback);

    /**
     * Shares HealthyFavorite with loadHealthyFavorite but is keyed by user_news instead of my_id.
     */
    void loadHealthyFavoriteList(String user_news, Callback<HealthyFavorite> callback);

    void loadBbsIndexPage(String father_id, String my_id, Callback<BBSIndex> callback);

    void loadMyTopic(String my_id, Callback<MyTopic> callback);

    void loadBbsArticle(String my_id, String similar_id, Callback<BBSArticle> callback);

    void loadMyQuestion(String my_id, Callback<MyQuestion> callback);

    void loadMyUser(String ao_id, Callback<MyUser> callback);

    /**
     * The third Attention-returning call, keyed by my_id like loadAttention.
     */
    void loadAttentionDetail(String my_id, Callback<Attention> callback);

    void loadPublish(String my_id, Callback<Publish> callback);

    /**
     * Shares Publish with loadPublish but is keyed by de_thank.
     */
    void loadPublishList(String de_thank, Callback<Publish> callback);
}
