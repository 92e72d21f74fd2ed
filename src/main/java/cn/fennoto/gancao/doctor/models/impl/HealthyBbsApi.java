/*
 * Implements HealthyBbsService by forwarding each call to one method of the inherited api object.
 * Argument order is kept and no checks are added, so null or empty strings pass through as given.
 * Every method returns void, so results come back only through the callback. Paired methods share
 * a result type but map to opposite calls, so choose them by the call they make rather than by
 * name. For example, loadAttention calls followThread and loadAttentionList calls unfollowThread;
 * favorites, publish favorites and user follows are paired the same way.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.HealthyBbsService;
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
import retrofit.http.Field;

public class HealthyBbsApi extends BaseModel implements HealthyBbsService{
    @Override
    public void loadHealthyQuestionList(String topic_id, Callback<HealthyQuestionList> callback) {
        api.getQuestionList(topic_id,callback);
    }

    @Override
    public void loadHealthyQuestionDetail(String question_id, String token, Callback<HealthyQueationDetail> callback) {
        api.getQuestionPosts(question_id,token,callback);
    }

    @Override
    public void loadAttention(String question_id, Callback<Attention> callback) {
        // Only the question id is sent here, with no auth token, unlike answering or commenting.
        api.followThread(question_id,callback);
    }

    @Override
    public void loadAttentionList(String question_id, Callback<Attention> callback) {
        // This takes the same argument and result type as loadAttention, but calls unfollowThread.
        api.unfollowThread(question_id,callback);
    }

    @Override
    public void loadHealthyAnswer(String auth, String question_id, String content, Callback<HealthyAnswer> callback) {
        // The answer content is posted under question_id through createPost.
        api.createPost(auth,question_id,content,callback);
    }



    @Override
    public void createArtical(String auth, String title, String topic, String content, String upload,Callback<CreateArtical> callback) {
        // upload travels as a plain string after content, matching createThread's parameter order.
        api.createThread(auth,title,topic,content,upload,callback);
    }

    @Override
    public void loadArticalDetail(String auth, String thread_id, String page, Callback<ArticalDetail> callback) {
        api.getArticleComments(auth,thread_id,page,callback);
    }

    @Override
    public void loadHealthyComment(String auth, String post_id, String to_user, String content, Callback<HealthyComment> callback) {
        // to_user sits between post_id and content; keep this order in step with createComment.
        api.createComment(auth,post_id,to_user,content,callback);
    }

    @Override
    public void loadHealthySupport(String auth, String post_id, Callback<HealthySupport> callback) {
        api.createAttitude(auth,post_id,callback);
    }

    @Override
    public void loadHealthyFavorite(String auth, Callback<HealthyFavorite> callback) {
        // Only auth is sent, so no favorite target id is passed from here.
        api.createFavorite(auth,callback);
    }

    @Override
    public void loadHealthyFavoriteList(String auth, Callback<HealthyFavorite> callback) {
        // Counterpart of loadHealthyFavorite; it calls deleteFavorite with the same auth-only
        // argument.
        api.deleteFavorite(auth,callback);
    }

    @Override
    public void loadMyTopic(String page, Callback<MyTopic> callback) {
        // This and the next two list calls take only a page string and no auth.
        api.getListenedTopics(page,callback);
    }

    @Override
    public void loadMyQuestion(String page, Callback<MyQuestion> callback) {
        api.getListenedQuestions(page,callback);
    }

    @Override
    public void loadMyUser(String page, Callback<MyUser> callback) {
        api.getListenedUsers(page,callback);
    }

    @Override
    public void loadAttentionDetail(String auth, Callback<Attention> callback) {
        api.attentionTopics(auth,callback);
    }

    @Override
    public void loadMyCollect(@Field("page") String page, @Field("type")String type, Callback<MyCollect> callback) {
        // page is passed before type, as getFavorites expects.
        api.getFavorites(page,type,callback);
    }

    @Override
    public void loadPublish(@Field("pid") String pid, Callback<Publish> callback) {
        api.createPublishFavorite(pid,callback);
    }

    @Override
    public void loadPublishList(@Field("pid") String pid, Callback<Publish> callback) {
        // Uses the same pid as loadPublish but calls deletePublishFavorite.
        api.deletePublishFavorite(pid,callback);
    }

    @Override
    public void loadAnswerDetail(String auth, String post_id, Callback<AnswerDetail> callback) {
        // Answer detail is fetched through getQuestionComments, keyed by post_id.
        api.getQuestionComments(auth,post_id,callback);
    }

    @Override
    public void loadBbsIndex(String user_id, String bbspage, Callback<BBSIndex> callback) {
        api.createUserFollow(user_id,bbspage,callback);
    }

    @Override
    public void loadBbsIndexPage(String user_id, String bbspage,Callback<BBSIndex> callback) {
        // Takes the same arguments as loadBbsIndex, which calls createUserFollow; this one calls
        // deleteUserFollow.
        api.deleteUserFollow(user_id,bbspage,callback);
    }

    @Override
    public void loadBbsUser(String key, String page, String per_page,Callback<BBSUser> callback) {
        api.searchUsers(key,page,per_page,callback);
    }

    @Override
    public void loadBbsContent(String key, String page, String per_page, Callback<BBSContent> callback) {
        // Thread search has the same key, page and per_page shape as loadBbsUser.
        api.searchThreads(key,page,per_page,callback);
    }

    @Override
    public void loadBbsArticle(String auth, String page, Callback<BBSArticle> callback) {
        api.getArticles(auth,page,callback);
    }
}
