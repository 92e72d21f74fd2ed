/*
 * Declares twenty-four forum operations over plain strings: question and article loads, add and
 * remove pairs for attention and favorites, answers, comments, and bbs index, user, content and
 * article loads.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter}.
 */
public interface WideService {
    void loadQuestionList(String userId);

    void loadQuestionDetail(String userId, String type);

    void addAttention(String params);

    void removeAttention(String params);

    /**
     * The answer text and a path string go with params.
     */
    void submitAnswer(String params, String answer, String path);

    /**
     * Here title, desp and path follow params and type.
     */
    void createArticle(String params, String type, String title, String desp, String path);

    void loadArticleDetail(String userId, String start, String nums);

    /**
     * self_id and targetId are both strings, so swapping them still compiles.
     */
    void submitComment(String params, String type, String self_id, String targetId);

    void supportAnswer(String params, String answerId);

    void addFavorite(String params);

    void removeFavorite(String params);

    void loadMyTopics(String params);

    void loadMyQuestions(String params);

    void loadMyUser(String params);

    void checkAttention(String params);

    /**
     * Unlike the methods around it, this takes page and type rather than params.
     */
    void loadMyCollects(String page, String type);

    void loadPublish(String params);

    void refreshPublish(String params);

    void loadAnswerDetail(String params, String type);

    void loadBbsIndex(String params, String userId);

    void loadBbsIndexPage(String params, String userId);

    void loadBbsUser(String params, String userId, String type);

    void loadBbsContent(String params, String userId, String type);

    void loadBbsArticle(String params, String typeId);
}
