// Stand-in for the app's REST server (stubs/backend): the healthy community (社区) endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * The community of api/DoctorApi (/community_*): topics, questions and articles (threads), answers
 * and article bodies (posts), comments, likes, favourites and follows, search and home pages.
 * Tables (seed.d/community.json): community_topics {id, title, brief}; community_threads {id, type
 * "1" question / "2" article, did, uid, title, message, photo, topic_ids, timeline};
 * community_posts {id, tid, did, uid, message, photo, first ("1": an article's body), timeline};
 * community_comments {id, pid, did, uid, did_at, uid_at, message, timeline}; community_attitudes
 * {pid, did}; community_favorites {pid, did}; community_thread_listens {tid, did};
 * community_topic_listens {topic_id, did}; community_user_follows {did, post_did, post_uid};
 * community_doctors and community_users {id, nickname, photo, brief, caste_title}: authors who
 * are not doctors of the "doctors" table (a "did" is a doctor, a "uid" a user; "0" is none).
 * Counts (likes, comments, answers, followers) are computed from the rows on each request.
 */
public final class CommunityApi {

    private static final int PAGE_SIZE = 10;
    private static final Random RANDOM = new Random();

    private CommunityApi() {
    }

    public static void register(Router r) {
        r.add("/community_timeline/config", CommunityApi::config);
        r.add("/community_timeline/index", CommunityApi::index);
        r.add("/community_timeline/homepage", CommunityApi::homepage);
        r.add("/community_timeline/search_thread", CommunityApi::searchThread);
        r.add("/community_timeline/search_user", CommunityApi::searchUser);
        r.add("/community_topic/getlist", CommunityApi::topicList);
        r.add("/community_topic/attention", CommunityApi::topicAttention);
        r.add("/community_topic/getlist_listen", CommunityApi::topicListListen);
        r.add("/community_thread/create", CommunityApi::threadCreate);
        r.add("/community_thread/getlist_article", CommunityApi::articleList);
        r.add("/community_thread/getlist_question", CommunityApi::questionList);
        r.add("/community_thread/getlist_question_random", CommunityApi::questionRandom);
        r.add("/community_thread/getlist_question_listen", CommunityApi::questionListListen);
        r.add("/community_post/create", CommunityApi::postCreate);
        r.add("/community_post/getlist_question", CommunityApi::questionPosts);
        r.add("/community_comment/create", CommunityApi::commentCreate);
        r.add("/community_comment/get_commentlist_article", CommunityApi::articleComments);
        r.add("/community_comment/get_commentlist_question", CommunityApi::answerComments);
        r.add("/community_attitude/create", CommunityApi::attitudeCreate);
        r.add("/community_favorite/create", CommunityApi::favoriteCreate);
        r.add("/community_favorite/delete", CommunityApi::favoriteDelete);
        r.add("/community_favorite/getlist", CommunityApi::favoriteList);
        r.add("/community_user_thread_of/create", CommunityApi::threadFollow);
        r.add("/community_user_thread_of/delete", CommunityApi::threadUnfollow);
        r.add("/community_user_of/create", CommunityApi::userFollow);
        r.add("/community_user_of/delete", CommunityApi::userUnfollow);
        r.add("/community_user_of/getlist_listen", CommunityApi::userListListen);
        r.add("/community/thread_detail_doc/*", CommunityApi::threadDoc);
    }

    /** GET /community/thread_detail_doc/TID (ArticleDetailActivity's web view): the article's title, author, body text and photos, from the stored thread. */
    static Reply threadDoc(Request req) {
        State s = req.state();
        String tid = req.path.substring(req.path.lastIndexOf('/') + 1);
        JsonObject t = s.find("community_threads", "id", tid);
        if (t == null) {
            return HelpMallApi.page("文章", "<p>内容不存在</p>");
        }
        JsonObject body = articleBody(s, tid);
        StringBuilder b = new StringBuilder("<h2>").append(HelpMallApi.esc(State.str(t, "title"))).append("</h2><p>")
                .append(HelpMallApi.esc(State.str(author(s, State.str(t, "did"), State.str(t, "uid")), "nickname"))).append("</p><p>")
                .append(HelpMallApi.esc(State.str(body == null ? t : body, "message")).replace("\n", "<br>")).append("</p>");
        for (String photo : ids(State.str(t, "photo"))) {
            b.append("<p><img style=\"max-width:100%\" src=\"/upload/").append(HelpMallApi.esc(photo)).append("\"></p>");
        }
        return HelpMallApi.page(State.str(t, "title"), b.toString());
    }

    // ---- topics and the first entry

    /** POST /community_timeline/config id -> ConfigEntity {config {topic_ids, community_init}, doctor, user} */
    static Reply config(Request req) {
        JsonObject me = req.requireDoctor();
        String did = State.str(me, "id");
        JsonObject config = new JsonObject();
        config.addProperty("topic_ids", String.join(",", listenedTopicIds(req.state(), did)));
        config.addProperty("community_init", "1".equals(State.str(me, "community_init")) ? 1 : 0);
        JsonObject data = new JsonObject();
        data.add("config", config);
        data.add("doctor", doctorInfo(req.state(), did));
        data.addProperty("user", "");
        return Reply.ok(data);
    }

    /** POST /community_topic/getlist page -> TopicList [{id, title, brief}] */
    static Reply topicList(Request req) {
        List<JsonObject> page = page(req.state().rows("community_topics"), req.opt("page"), 20);
        JsonArray list = new JsonArray();
        for (JsonObject t : page) {
            list.add(topic(t));
        }
        return list(list);
    }

    /** POST /community_topic/attention topic_ids -> Attention: the doctor now follows exactly these topics. */
    static Reply topicAttention(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        String did = State.str(me, "id");
        for (JsonObject row : s.findAll("community_topic_listens", "did", did)) {
            s.remove("community_topic_listens", row);
        }
        for (String id : ids(req.opt("topic_ids"))) {
            if (s.find("community_topics", "id", id) == null) {
                return Reply.error("话题不存在");
            }
            JsonObject row = new JsonObject();
            row.addProperty("topic_id", id);
            row.addProperty("did", did);
            s.insert("community_topic_listens", row);
        }
        me.addProperty("community_init", "1");
        return Reply.ok("收听成功", null);
    }

    /** POST /community_topic/getlist_listen page -> MyTopic [{id, title, brief, is_listen}] */
    static Reply topicListListen(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        List<JsonObject> topics = new ArrayList<>();
        for (String id : listenedTopicIds(s, State.str(me, "id"))) {
            JsonObject t = s.find("community_topics", "id", id);
            if (t != null) {
                topics.add(t);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : page(topics, req.opt("page"), PAGE_SIZE)) {
            JsonObject o = topic(t);
            o.addProperty("is_listen", 1);
            list.add(o);
        }
        return list(list);
    }

    // ---- threads

    /** POST /community_thread/create type, message, photo, topic_ids, title -> CreateArtical {tid} */
    static Reply threadCreate(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        String type = req.opt("type").isEmpty() ? "2" : req.opt("type");
        String title = req.require("title", "请输入标题");
        String message = req.require("message", "请输入正文");
        List<String> topicIds = ids(req.opt("topic_ids"));
        if (topicIds.isEmpty()) {
            return Reply.error("请至少选择一个话题");
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", s.nextId("community_threads"));
        t.addProperty("type", type);
        t.addProperty("did", State.str(me, "id"));
        t.addProperty("uid", "0");
        t.addProperty("title", title);
        t.addProperty("message", message);
        t.addProperty("photo", "0".equals(req.opt("photo")) ? "" : req.opt("photo"));
        t.addProperty("topic_ids", String.join(",", topicIds));
        t.addProperty("timeline", now());
        s.insert("community_threads", t);
        if ("2".equals(type)) {
            newPost(s, State.str(t, "id"), State.str(me, "id"), message, "1");
        }
        JsonObject data = new JsonObject();
        data.addProperty("tid", State.str(t, "id"));
        return Reply.ok("发表成功", data);
    }

    /** POST /community_thread/getlist_article page, limit -> BBSArticle [...] */
    static Reply articleList(Request req) {
        State s = req.state();
        JsonArray list = new JsonArray();
        for (JsonObject t : page(newestFirst(threads(s, "2")), req.opt("page"), limit(req))) {
            JsonObject body = articleBody(s, State.str(t, "id"));
            String pid = State.str(body, "id");
            JsonObject author = author(s, State.str(t, "did"), State.str(t, "uid"));
            JsonObject o = new JsonObject();
            o.addProperty("tid", State.str(t, "id"));
            o.addProperty("pid", pid);
            o.addProperty("title", State.str(t, "title"));
            o.addProperty("type", "2");
            o.addProperty("did", State.str(t, "did"));
            o.addProperty("photo", State.str(t, "photo"));
            o.addProperty("doctor_nickname", State.str(author, "nickname"));
            o.addProperty("doctor_photo", State.str(author, "photo"));
            o.addProperty("doctor_caste_title", State.str(author, "caste_title"));
            o.addProperty("doctor_brief", State.str(author, "brief"));
            o.addProperty("replies", String.valueOf(comments(s, pid).size()));
            o.addProperty("comment", String.valueOf(comments(s, pid).size()));
            o.addProperty("support", String.valueOf(supports(s, pid)));
            o.addProperty("listentimes", String.valueOf(listeners(s, State.str(t, "id"))));
            o.addProperty("topic_title", topicTitles(s, t));
            o.addProperty("timeline", State.str(t, "timeline"));
            o.addProperty("timeelapse", elapsed(State.str(t, "timeline")));
            o.addProperty("timeunit", "");
            list.add(o);
        }
        return list(list);
    }

    /** POST /community_thread/getlist_question page -> HealthyQuestionList [{id, title, listentimes, replies}] */
    static Reply questionList(Request req) {
        State s = req.state();
        JsonArray list = new JsonArray();
        for (JsonObject t : page(newestFirst(threads(s, "1")), req.opt("page"), PAGE_SIZE)) {
            list.add(questionRow(s, t, "id"));
        }
        return list(list);
    }

    /** POST /community_thread/getlist_question_random page -> RandomQuestion: up to three questions */
    static Reply questionRandom(Request req) {
        State s = req.state();
        List<JsonObject> questions = threads(s, "1");
        Collections.shuffle(questions, RANDOM);
        JsonArray list = new JsonArray();
        for (JsonObject t : questions.subList(0, Math.min(3, questions.size()))) {
            list.add(questionRow(s, t, "id"));
        }
        return list(list);
    }

    /** POST /community_thread/getlist_question_listen page -> MyQuestion [{tid, title, listentimes, replies}] */
    static Reply questionListListen(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        List<JsonObject> followed = new ArrayList<>();
        for (JsonObject l : s.findAll("community_thread_listens", "did", State.str(me, "id"))) {
            JsonObject t = s.find("community_threads", "id", State.str(l, "tid"));
            if (t != null) {
                followed.add(t);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : page(newestFirst(followed), req.opt("page"), PAGE_SIZE)) {
            list.add(questionRow(s, t, "tid"));
        }
        return list(list);
    }

    /** POST /community_user_thread_of/create tid -> Attention: the doctor follows the question. */
    static Reply threadFollow(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        JsonObject t = thread(s, req.require("tid", "问题不存在"));
        if (threadListen(s, State.str(t, "id"), State.str(me, "id")) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("tid", State.str(t, "id"));
            row.addProperty("did", State.str(me, "id"));
            s.insert("community_thread_listens", row);
        }
        return Reply.ok("关注成功", null);
    }

    /** POST /community_user_thread_of/delete tid -> Attention */
    static Reply threadUnfollow(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        JsonObject row = threadListen(s, req.require("tid", "问题不存在"), State.str(me, "id"));
        if (row != null) {
            s.remove("community_thread_listens", row);
        }
        return Reply.ok("已取消关注", null);
    }

    // ---- posts (answers) and comments

    /** POST /community_post/create tid, message, photo -> HealthyAnswer */
    static Reply postCreate(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        JsonObject t = thread(s, req.require("tid", "问题不存在"));
        if (!"1".equals(State.str(t, "type"))) {
            return Reply.error("只能回答问题");
        }
        String message = req.require("message", "请输入您的答案");
        newPost(s, State.str(t, "id"), State.str(me, "id"), message, "0");
        return Reply.ok("回答成功", null);
    }

    /** POST /community_post/getlist_question page, tid -> HealthyQueationDetail {thread {question, topic}, post_list} */
    static Reply questionPosts(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        JsonObject t = thread(s, req.require("tid", "问题不存在"));
        String tid = State.str(t, "id");
        JsonObject question = new JsonObject();
        question.addProperty("title", State.str(t, "title"));
        question.addProperty("message", State.str(t, "message"));
        question.addProperty("listentimes", String.valueOf(listeners(s, tid)));
        question.addProperty("replies", String.valueOf(answers(s, tid).size()));
        question.addProperty("is_listen", threadListen(s, tid, State.str(me, "id")) != null ? "1" : "0");
        JsonArray topics = new JsonArray();
        for (String id : ids(State.str(t, "topic_ids"))) {
            JsonObject topic = s.find("community_topics", "id", id);
            if (topic != null) {
                JsonObject o = new JsonObject();
                o.addProperty("title", State.str(topic, "title"));
                topics.add(o);
            }
        }
        JsonObject thread = new JsonObject();
        thread.add("question", question);
        thread.add("topic", topics);
        JsonArray posts = new JsonArray();
        for (JsonObject p : page(newestFirst(answers(s, tid)), req.opt("page"), PAGE_SIZE)) {
            JsonObject author = author(s, State.str(p, "did"), State.str(p, "uid"));
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(p, "id"));
            o.addProperty("did", State.str(p, "did"));
            o.addProperty("message", State.str(p, "message"));
            o.addProperty("support", String.valueOf(supports(s, State.str(p, "id"))));
            o.addProperty("comment", String.valueOf(comments(s, State.str(p, "id")).size()));
            putAuthor(o, State.str(p, "did"), author);
            posts.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("thread", thread);
        data.add("post_list", posts.size() == 0 ? JsonNull.INSTANCE : posts);
        return Reply.ok(data);
    }

    /** POST /community_comment/create uid_at, did_at, pid, message -> HealthyComment */
    static Reply commentCreate(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        JsonObject p = post(s, req.require("pid", "内容不存在"));
        String message = req.require("message", "请输入评论内容");
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId("community_comments"));
        c.addProperty("pid", State.str(p, "id"));
        c.addProperty("tid", State.str(p, "tid"));
        c.addProperty("did", State.str(me, "id"));
        c.addProperty("uid", "0");
        c.addProperty("did_at", req.opt("did_at").isEmpty() ? "0" : req.opt("did_at"));
        c.addProperty("uid_at", req.opt("uid_at").isEmpty() ? "0" : req.opt("uid_at"));
        c.addProperty("message", message);
        c.addProperty("timeline", now());
        s.insert("community_comments", c);
        return Reply.ok("评论成功", null);
    }

    /** POST /community_comment/get_commentlist_article tid, page, limit -> ArticalDetail {article, comment_list} */
    static Reply articleComments(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        JsonObject t = thread(s, req.require("tid", "文章不存在"));
        String did = State.str(me, "id");
        JsonObject body = articleBody(s, State.str(t, "id"));
        String pid = State.str(body, "id");
        JsonObject article = new JsonObject();
        for (String f : new String[]{"id", "did", "uid", "type", "title", "message"}) {
            article.addProperty(f, State.str(t, f));
        }
        article.addProperty("rank", "0");
        article.addProperty("pid", pid);
        article.addProperty("replies", String.valueOf(comments(s, pid).size()));
        article.addProperty("comment", String.valueOf(comments(s, pid).size()));
        article.addProperty("support", String.valueOf(supports(s, pid)));
        article.addProperty("favtimes", String.valueOf(s.findAll("community_favorites", "pid", pid).size()));
        article.addProperty("is_support", marked(s, "community_attitudes", pid, did) ? 1 : 0);
        article.addProperty("is_favorite", marked(s, "community_favorites", pid, did) ? 1 : 0);
        JsonObject data = new JsonObject();
        data.add("article", article);
        data.add("comment_list", commentList(s, pid, req.opt("page"), limit(req)));
        return Reply.ok(data);
    }

    /** POST /community_comment/get_commentlist_question pid, page -> AnswerDetail {answer, comment_list, question} */
    static Reply answerComments(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        JsonObject p = post(s, req.require("pid", "回答不存在"));
        String pid = State.str(p, "id");
        String did = State.str(me, "id");
        JsonObject t = s.find("community_threads", "id", State.str(p, "tid"));
        JsonObject author = author(s, State.str(p, "did"), State.str(p, "uid"));
        JsonObject answer = new JsonObject();
        answer.addProperty("did", State.str(p, "did"));
        answer.addProperty("uid", State.str(p, "uid").isEmpty() ? "0" : State.str(p, "uid"));
        answer.addProperty("message", State.str(p, "message"));
        answer.addProperty("timeline", State.str(p, "timeline"));
        answer.addProperty("support", String.valueOf(supports(s, pid)));
        answer.addProperty("is_support", marked(s, "community_attitudes", pid, did) ? 1 : 0);
        answer.addProperty("is_favorite", marked(s, "community_favorites", pid, did) ? 1 : 0);
        answer.addProperty("is_listen", userFollow(s, did, State.str(p, "did"), State.str(p, "uid")) != null ? 1 : 0);
        putAuthor(answer, State.str(p, "did"), author);
        answer.addProperty("doctor_brief", State.str(author, "brief"));
        answer.addProperty("user_brief", State.str(author, "brief"));
        JsonObject question = new JsonObject();
        question.addProperty("id", State.str(t, "id"));
        question.addProperty("title", State.str(t, "title"));
        question.addProperty("favtimes", String.valueOf(s.findAll("community_favorites", "pid", pid).size()));
        question.addProperty("comment", String.valueOf(comments(s, pid).size()));
        JsonObject data = new JsonObject();
        data.add("answer", answer);
        data.add("question", question);
        data.add("comment_list", commentList(s, pid, req.opt("page"), PAGE_SIZE));
        return Reply.ok(data);
    }

    // ---- likes and favourites

    /** POST /community_attitude/create pid, attitude -> HealthySupport */
    static Reply attitudeCreate(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        JsonObject p = post(s, req.require("pid", "内容不存在"));
        String did = State.str(me, "id");
        if (marked(s, "community_attitudes", State.str(p, "id"), did)) {
            return Reply.error("您已经赞过了");
        }
        JsonObject row = new JsonObject();
        row.addProperty("pid", State.str(p, "id"));
        row.addProperty("did", did);
        row.addProperty("attitude", req.opt("attitude").isEmpty() ? "1" : req.opt("attitude"));
        s.insert("community_attitudes", row);
        return Reply.ok("点赞成功", null);
    }

    /** POST /community_favorite/create pid -> HealthyFavorite */
    static Reply favoriteCreate(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        JsonObject p = post(s, req.require("pid", "内容不存在"));
        String did = State.str(me, "id");
        if (!marked(s, "community_favorites", State.str(p, "id"), did)) {
            JsonObject row = new JsonObject();
            row.addProperty("pid", State.str(p, "id"));
            row.addProperty("did", did);
            row.addProperty("timeline", now());
            s.insert("community_favorites", row);
        }
        return Reply.ok("收藏成功", null);
    }

    /** POST /community_favorite/delete pid -> HealthyFavorite */
    static Reply favoriteDelete(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        String pid = req.require("pid", "内容不存在");
        for (JsonObject row : s.findAll("community_favorites", "pid", pid)) {
            if (State.str(me, "id").equals(State.str(row, "did"))) {
                s.remove("community_favorites", row);
            }
        }
        return Reply.ok("已取消收藏", null);
    }

    /** POST /community_favorite/getlist page, type (1 answers, 2 articles) -> MyCollect [...] */
    static Reply favoriteList(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        String type = req.opt("type").isEmpty() ? "1" : req.opt("type");
        List<JsonObject> favs = new ArrayList<>();
        for (JsonObject f : s.findAll("community_favorites", "did", State.str(me, "id"))) {
            JsonObject p = s.find("community_posts", "id", State.str(f, "pid"));
            JsonObject t = p == null ? null : s.find("community_threads", "id", State.str(p, "tid"));
            if (t != null && ("2".equals(type) ? "2" : "1").equals(State.str(t, "type"))) {
                favs.add(f);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject f : page(newestFirst(favs), req.opt("page"), PAGE_SIZE)) {
            JsonObject p = s.find("community_posts", "id", State.str(f, "pid"));
            JsonObject t = s.find("community_threads", "id", State.str(p, "tid"));
            String pid = State.str(p, "id");
            JsonObject o = new JsonObject();
            o.addProperty("pid", pid);
            o.addProperty("tid", State.str(t, "id"));
            o.addProperty("post_message", State.str(p, "message"));
            o.addProperty("post_support", String.valueOf(supports(s, pid)));
            o.addProperty("post_comment", String.valueOf(comments(s, pid).size()));
            o.addProperty("thread_title", State.str(t, "title"));
            o.addProperty("thread_support", String.valueOf(supports(s, pid)));
            o.addProperty("thread_comment", String.valueOf(comments(s, pid).size()));
            list.add(o);
        }
        return list(list);
    }

    // ---- following doctors and users

    /** POST /community_user_of/create post_did, post_uid -> BBSIndex */
    static Reply userFollow(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        String postDid = zero(req.opt("post_did"));
        String postUid = zero(req.opt("post_uid"));
        if (author(s, postDid, postUid) == null) {
            return Reply.error("用户不存在");
        }
        if (!"0".equals(postDid) && postDid.equals(State.str(me, "id"))) {
            return Reply.error("不能关注自己");
        }
        if (userFollow(s, State.str(me, "id"), postDid, postUid) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("id", s.nextId("community_user_follows"));
            row.addProperty("did", State.str(me, "id"));
            row.addProperty("post_did", postDid);
            row.addProperty("post_uid", postUid);
            s.insert("community_user_follows", row);
        }
        return Reply.ok("关注成功", null);
    }

    /** POST /community_user_of/delete post_did, post_uid -> BBSIndex */
    static Reply userUnfollow(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        JsonObject row = userFollow(s, State.str(me, "id"), zero(req.opt("post_did")), zero(req.opt("post_uid")));
        if (row != null) {
            s.remove("community_user_follows", row);
        }
        return Reply.ok("已取消关注", null);
    }

    /** POST /community_user_of/getlist_listen page -> MyUser [...] */
    static Reply userListListen(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        JsonArray list = new JsonArray();
        for (JsonObject f : page(s.findAll("community_user_follows", "did", State.str(me, "id")), req.opt("page"), PAGE_SIZE)) {
            String postDid = State.str(f, "post_did");
            JsonObject author = author(s, postDid, State.str(f, "post_uid"));
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(f, "id"));
            o.addProperty("post_did", postDid);
            o.addProperty("post_uid", State.str(f, "post_uid"));
            String prefix = "0".equals(postDid) ? "user_" : "doctor_";
            o.addProperty(prefix + "nickname", State.str(author, "nickname"));
            o.addProperty(prefix + "photo", State.str(author, "photo"));
            o.addProperty(prefix + "brief", State.str(author, "brief"));
            if (!"0".equals(postDid)) {
                o.addProperty("doctor_caste_title", State.str(author, "caste_title"));
            }
            list.add(o);
        }
        return list(list);
    }

    // ---- timelines and search

    /** POST /community_timeline/index page -> HealthyHome: answers and articles of the topics the doctor follows */
    static Reply index(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        List<String> topics = listenedTopicIds(s, State.str(me, "id"));
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : s.rows("community_posts")) {
            JsonObject t = s.find("community_threads", "id", State.str(p, "tid"));
            if (t != null && (topics.isEmpty() || !Collections.disjoint(topics, ids(State.str(t, "topic_ids"))))) {
                posts.add(p);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : page(newestFirst(posts), req.opt("page"), PAGE_SIZE)) {
            list.add(timelineRow(s, p));
        }
        return list(list);
    }

    /** POST /community_timeline/homepage page, post_did, post_uid -> HealthyUserInfo {doctor|user, listen, list} */
    static Reply homepage(Request req) {
        JsonObject me = req.requireDoctor();
        State s = req.state();
        String postDid = zero(req.opt("post_did"));
        String postUid = zero(req.opt("post_uid"));
        JsonObject author = author(s, postDid, postUid);
        if (author == null) {
            return Reply.error("用户不存在");
        }
        JsonObject data = new JsonObject();
        if (!"0".equals(postDid)) {
            data.add("doctor", doctorInfo(s, postDid));
        } else {
            JsonObject user = new JsonObject();
            for (String f : new String[]{"nickname", "photo", "brief", "caste_title"}) {
                user.addProperty(f, State.str(author, f));
            }
            data.add("user", user);
        }
        JsonObject listen = new JsonObject();
        listen.addProperty("is_listen", userFollow(s, State.str(me, "id"), postDid, postUid) != null ? 1 : 0);
        data.add("listen", listen);
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : s.rows("community_posts")) {
            boolean mine = "0".equals(postDid) ? postUid.equals(State.str(p, "uid")) : postDid.equals(State.str(p, "did"));
            if (mine && s.find("community_threads", "id", State.str(p, "tid")) != null) {
                posts.add(p);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : page(newestFirst(posts), req.opt("page"), PAGE_SIZE)) {
            list.add(timelineRow(s, p));
        }
        data.add("list", list);
        return Reply.ok(data);
    }

    /** POST /community_timeline/search_thread kw, limit, page -> BBSContent [{tid, title, type, support, comment}] */
    static Reply searchThread(Request req) {
        State s = req.state();
        String kw = req.opt("kw").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : s.rows("community_threads")) {
            if (!kw.isEmpty() && (State.str(t, "title").contains(kw) || State.str(t, "message").contains(kw))) {
                found.add(t);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : page(newestFirst(found), req.opt("page"), limit(req))) {
            String tid = State.str(t, "id");
            boolean question = "1".equals(State.str(t, "type"));
            String pid = question ? "" : State.str(articleBody(s, tid), "id");
            JsonObject o = new JsonObject();
            o.addProperty("tid", tid);
            o.addProperty("title", State.str(t, "title"));
            o.addProperty("type", State.str(t, "type"));
            o.addProperty("support", String.valueOf(question ? listeners(s, tid) : supports(s, pid)));
            o.addProperty("comment", String.valueOf(question ? answers(s, tid).size() : comments(s, pid).size()));
            list.add(o);
        }
        return list(list);
    }

    /** POST /community_timeline/search_user kw, limit, page -> BBSUser [{did, uid, nickname, photo, brief, caste_title, is_listen, type}] */
    static Reply searchUser(Request req) {
        JsonObject me = req.doctor();
        State s = req.state();
        String kw = req.opt("kw").trim();
        List<JsonObject> found = new ArrayList<>();
        for (String table : new String[]{"doctors", "community_doctors", "community_users"}) {
            for (JsonObject row : s.rows(table)) {
                if (!kw.isEmpty() && State.str(row, "nickname").contains(kw) && !"true".equals(State.str(row, "guest"))) {
                    JsonObject o = new JsonObject();
                    boolean user = "community_users".equals(table);
                    o.addProperty("did", user ? "0" : State.str(row, "id"));
                    o.addProperty("uid", user ? State.str(row, "id") : "0");
                    found.add(o);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : page(found, req.opt("page"), limit(req))) {
            String did = State.str(o, "did");
            String uid = State.str(o, "uid");
            JsonObject author = author(s, did, uid);
            for (String f : new String[]{"nickname", "photo", "brief", "caste_title"}) {
                o.addProperty(f, State.str(author, f));
            }
            o.addProperty("type", "0".equals(did) ? "2" : "1");
            o.addProperty("tid", "");
            o.addProperty("is_listen", me != null && userFollow(s, State.str(me, "id"), did, uid) != null ? 1 : 0);
            list.add(o);
        }
        return list(list);
    }

    // ---- rows as the app reads them

    private static JsonObject topic(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", State.str(t, "id"));
        o.addProperty("title", State.str(t, "title"));
        o.addProperty("brief", State.str(t, "brief"));
        return o;
    }

    private static JsonObject questionRow(State s, JsonObject t, String idField) {
        JsonObject o = new JsonObject();
        o.addProperty(idField, State.str(t, "id"));
        o.addProperty("title", State.str(t, "title"));
        o.addProperty("listentimes", String.valueOf(listeners(s, State.str(t, "id"))));
        o.addProperty("replies", String.valueOf(answers(s, State.str(t, "id")).size()));
        return o;
    }

    /** One answer (ttype 1) or article (ttype 2) of a timeline, as HealthyHome.Data and HealthyUserInfo.Data.MyList read it. */
    private static JsonObject timelineRow(State s, JsonObject p) {
        JsonObject t = s.find("community_threads", "id", State.str(p, "tid"));
        String pid = State.str(p, "id");
        String did = State.str(p, "did");
        String uid = State.str(p, "uid").isEmpty() ? "0" : State.str(p, "uid");
        JsonObject author = author(s, did, uid);
        JsonObject o = new JsonObject();
        o.addProperty("id", pid);
        o.addProperty("tid", State.str(t, "id"));
        o.addProperty("pid", pid);
        o.addProperty("did", did);
        o.addProperty("uid", uid);
        o.addProperty("ttype", State.str(t, "type"));
        o.addProperty("ptype", State.str(t, "type"));
        o.addProperty("typename", "1".equals(State.str(t, "type")) ? "ANSWER" : "ARTICLE");
        o.addProperty("title", State.str(t, "title"));
        o.addProperty("brief", "来自话题：" + topicTitles(s, t));
        o.addProperty("message", State.str(p, "message"));
        o.addProperty("photo", State.str(t, "photo"));
        o.addProperty("support", String.valueOf(supports(s, pid)));
        o.addProperty("comment", String.valueOf(comments(s, pid).size()));
        o.addProperty("is_del", "0");
        o.addProperty("timeline", State.str(p, "timeline"));
        o.addProperty("post_avatar", State.str(author, "photo"));
        o.addProperty("post_nickname", State.str(author, "nickname"));
        o.addProperty("post_caste", State.str(author, "caste_title"));
        o.addProperty("post_did", did);
        o.addProperty("post_uid", uid);
        return o;
    }

    /** A doctor as ConfigEntity.Data.Doctor and HealthyUserInfo.Data.Doctor read it, with community counts. */
    private static JsonObject doctorInfo(State s, String did) {
        JsonObject author = author(s, did, "0");
        JsonObject o = new JsonObject();
        o.addProperty("id", did);
        for (String f : new String[]{"nickname", "photo", "brief", "caste_title"}) {
            o.addProperty(f, State.str(author, f));
        }
        int answers = 0;
        int articles = 0;
        for (JsonObject p : s.findAll("community_posts", "did", did)) {
            JsonObject t = s.find("community_threads", "id", State.str(p, "tid"));
            if (t != null && "1".equals(State.str(t, "type"))) {
                answers++;
            } else if (t != null) {
                articles++;
            }
        }
        int supported = 0;
        for (JsonObject p : s.findAll("community_posts", "did", did)) {
            supported += supports(s, State.str(p, "id"));
        }
        JsonObject countor = new JsonObject();
        countor.addProperty("community_fan_num", String.valueOf(s.findAll("community_user_follows", "post_did", did).size()));
        countor.addProperty("community_answer_num", String.valueOf(answers));
        countor.addProperty("community_aritcle_num", String.valueOf(articles));
        countor.addProperty("community_support_num", String.valueOf(supported));
        o.add("doctor_countor", countor);
        return o;
    }

    private static JsonElement commentList(State s, String pid, String page, int limit) {
        JsonArray list = new JsonArray();
        for (JsonObject c : page(oldestFirst(comments(s, pid)), page, limit)) {
            String did = State.str(c, "did");
            JsonObject author = author(s, did, State.str(c, "uid"));
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "tid", "pid", "did_at", "uid_at", "timeline", "message", "did", "uid"}) {
                o.addProperty(f, State.str(c, f));
            }
            putAuthor(o, did, author);
            list.add(o);
        }
        return list.size() == 0 ? JsonNull.INSTANCE : list;
    }

    /** doctor_nickname/photo/caste_title when did names a doctor, else user_nickname/photo. */
    private static void putAuthor(JsonObject o, String did, JsonObject author) {
        String prefix = "0".equals(did) ? "user_" : "doctor_";
        o.addProperty(prefix + "nickname", State.str(author, "nickname"));
        o.addProperty(prefix + "photo", State.str(author, "photo"));
        if (!"0".equals(did)) {
            o.addProperty("doctor_caste_title", State.str(author, "caste_title"));
        }
    }

    // ---- lookups

    /** The doctor (did != "0") or user behind a post, or null. */
    private static JsonObject author(State s, String did, String uid) {
        if (!"0".equals(zero(did))) {
            JsonObject d = s.find("doctors", "id", did);
            return d != null ? d : s.find("community_doctors", "id", did);
        }
        return s.find("community_users", "id", zero(uid));
    }

    private static JsonObject thread(State s, String tid) {
        JsonObject t = s.find("community_threads", "id", tid);
        if (t == null) {
            throw new ReplyException(Reply.error("内容不存在"));
        }
        return t;
    }

    private static JsonObject post(State s, String pid) {
        JsonObject p = s.find("community_posts", "id", pid);
        if (p == null) {
            throw new ReplyException(Reply.error("内容不存在"));
        }
        return p;
    }

    private static JsonObject newPost(State s, String tid, String did, String message, String first) {
        JsonObject p = new JsonObject();
        p.addProperty("id", s.nextId("community_posts"));
        p.addProperty("tid", tid);
        p.addProperty("did", did);
        p.addProperty("uid", "0");
        p.addProperty("message", message);
        p.addProperty("first", first);
        p.addProperty("timeline", now());
        return s.insert("community_posts", p);
    }

    private static List<JsonObject> threads(State s, String type) {
        return s.findAll("community_threads", "type", type);
    }

    /** An article's body post (the one its likes, favourites and comments belong to). */
    private static JsonObject articleBody(State s, String tid) {
        for (JsonObject p : s.findAll("community_posts", "tid", tid)) {
            if ("1".equals(State.str(p, "first"))) {
                return p;
            }
        }
        return null;
    }

    private static List<JsonObject> answers(State s, String tid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : s.findAll("community_posts", "tid", tid)) {
            if (!"1".equals(State.str(p, "first"))) {
                list.add(p);
            }
        }
        return list;
    }

    private static List<JsonObject> comments(State s, String pid) {
        return s.findAll("community_comments", "pid", pid);
    }

    private static int supports(State s, String pid) {
        return s.findAll("community_attitudes", "pid", pid).size();
    }

    private static int listeners(State s, String tid) {
        return s.findAll("community_thread_listens", "tid", tid).size();
    }

    private static boolean marked(State s, String table, String pid, String did) {
        for (JsonObject row : s.findAll(table, "pid", pid)) {
            if (did.equals(State.str(row, "did"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject threadListen(State s, String tid, String did) {
        for (JsonObject row : s.findAll("community_thread_listens", "tid", tid)) {
            if (did.equals(State.str(row, "did"))) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject userFollow(State s, String did, String postDid, String postUid) {
        for (JsonObject row : s.findAll("community_user_follows", "did", did)) {
            if (zero(postDid).equals(State.str(row, "post_did")) && zero(postUid).equals(State.str(row, "post_uid"))) {
                return row;
            }
        }
        return null;
    }

    private static List<String> listenedTopicIds(State s, String did) {
        List<String> ids = new ArrayList<>();
        for (JsonObject row : s.findAll("community_topic_listens", "did", did)) {
            ids.add(State.str(row, "topic_id"));
        }
        return ids;
    }

    private static String topicTitles(State s, JsonObject t) {
        List<String> titles = new ArrayList<>();
        for (String id : ids(State.str(t, "topic_ids"))) {
            JsonObject topic = s.find("community_topics", "id", id);
            if (topic != null) {
                titles.add(State.str(topic, "title"));
            }
        }
        return String.join(",", titles);
    }

    // ---- small helpers

    private static List<String> ids(String csv) {
        List<String> ids = new ArrayList<>();
        for (String id : Arrays.asList(csv.split(","))) {
            if (!id.trim().isEmpty() && !ids.contains(id.trim())) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static String zero(String id) {
        return id == null || id.trim().isEmpty() ? "0" : id.trim();
    }

    private static int limit(Request req) {
        try {
            int n = Integer.parseInt(req.opt("limit").trim());
            return n > 0 ? n : PAGE_SIZE;
        } catch (NumberFormatException e) {
            return PAGE_SIZE;
        }
    }

    /** Rows of a zero-based page. */
    private static <T> List<T> page(List<T> rows, String page, int size) {
        int p;
        try {
            p = Math.max(0, Integer.parseInt(page.trim()));
        } catch (NumberFormatException e) {
            p = 0;
        }
        int from = Math.min(rows.size(), p * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** A list reply; an empty list is sent as null data, as the screens test for "no data". */
    private static Reply list(JsonArray list) {
        return Reply.ok(list.size() == 0 ? JsonNull.INSTANCE : list);
    }

    private static long time(JsonObject row) {
        try {
            return Long.parseLong(State.str(row, "timeline"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong(CommunityApi::time).reversed());
        return sorted;
    }

    private static List<JsonObject> oldestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong(CommunityApi::time));
        return sorted;
    }

    /** Seconds since 1970, as the app's timeline fields hold them. */
    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** "刚刚", "5分钟前", "3小时前" or "2天前". */
    private static String elapsed(String timeline) {
        long seconds;
        try {
            seconds = System.currentTimeMillis() / 1000 - Long.parseLong(timeline);
        } catch (NumberFormatException e) {
            return "";
        }
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        }
        return seconds / 86400 + "天前";
    }
}
