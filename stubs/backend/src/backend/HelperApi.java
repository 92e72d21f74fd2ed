// Stand-in for the app's REST server (stubs/backend): the medication helper (books, herbs,
// formulas, search, favourites, corrections) and the studio audit list.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Served from the tables of seed.d/helper.json.
 * <ul>
 * <li>Books (HelperBooksFragment, MoreBookActivity, BookReadActivity): /shu/index_list lists
 * "helper_books"; each book's file is served at /upload/book/ID.json (App.imageUrl + path) in the
 * form reader.Book reads, built from its chapters and their sections.</li>
 * <li>Herbs and formulas: /yao/index_list and /fang/index_list page "helper_yao" and "helper_fang"
 * (rows, currentPage from 0) with the signed-in doctor's favourite flag; /yao/ID and /fang/ID give
 * one entry; their pages /upload/yao/ID.html (overview) and ID_cont.html (classic texts) link
 * herbs and formulas to each other (igancao://turnTCMH/yao|fang/ID) and to corrections
 * (igancao://turnTCMH/revise).</li>
 * <li>Search: /search (both kinds), /search/yao and /search/fang match the keyword in the name,
 * pinyin, alias or source book.</li>
 * <li>Favourites: /yao|fang/is_collection (status 1 when kept, -1 when not), add_collection,
 * del_collection in "helper_collections"; /yao|fang/add_view records a view in "helper_views".</li>
 * <li>Corrections: /revise/add (a new entry) and /revise/update (a correction) are kept in
 * "helper_revises".</li>
 * <li>Studio (StudioFragment, StudioDetailActivity): /acrecipel/getlist_audit pages the entries of
 * "studio_audits" whose auditing doctor is did_audit; /acrecipel/audit marks one audited.</li>
 * <li>Circle (CircleActivity): /helper/tcmh/doctor/circle, a page for the signed-in doctor.</li>
 * </ul>
 * Paths with an id are registered per seeded row.
 */
public final class HelperApi {

    private static final String[] KINDS = {"yao", "fang"};

    private HelperApi() {
    }

    public static void register(Router r) {
        r.add("/shu/index_list", HelperApi::bookList);
        r.add("/yao/index_list", req -> indexList(req, "yao"));
        r.add("/fang/index_list", req -> indexList(req, "fang"));
        r.add("/search", HelperApi::searchAll);
        r.add("/search/yao", req -> search(req, "yao"));
        r.add("/search/fang", req -> search(req, "fang"));
        for (String kind : KINDS) {
            r.add("/" + kind + "/is_collection", req -> isCollected(req, kind));
            r.add("/" + kind + "/add_collection", req -> addCollection(req, kind));
            r.add("/" + kind + "/del_collection", req -> delCollection(req, kind));
            r.add("/" + kind + "/add_view", req -> addView(req, kind));
        }
        r.add("/revise/add", HelperApi::reviseAdd);
        r.add("/revise/update", HelperApi::reviseUpdate);
        r.add("/acrecipel/getlist_audit", HelperApi::auditList);
        r.add("/acrecipel/audit", HelperApi::audit);
        r.add("/helper/tcmh/doctor/circle", HelperApi::circlePage);

        State s = Backend.state();
        for (JsonObject book : s.rows("helper_books")) {
            String id = State.str(book, "id");
            r.add("/upload/book/" + id + ".json", req -> bookFile(req, id));
        }
        for (String kind : KINDS) {
            for (JsonObject row : s.rows("helper_" + kind)) {
                String id = State.str(row, "id");
                r.add("/" + kind + "/" + id, req -> one(req, kind, id));
                r.add("/upload/" + kind + "/" + id + ".html", req -> page(req, kind, id, false));
                r.add("/upload/" + kind + "/" + id + "_cont.html", req -> page(req, kind, id, true));
            }
        }
    }

    // ---- books ----

    /** POST /shu/index_list did -> Help (data: [{id, name, pic, path, file_version}]) */
    static Reply bookList(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject book : req.state().rows("helper_books")) {
            JsonObject d = new JsonObject();
            d.addProperty("id", Integer.parseInt(State.str(book, "id")));
            d.addProperty("name", State.str(book, "name"));
            d.addProperty("pic", State.str(book, "pic"));
            d.addProperty("path", "book/" + State.str(book, "id") + ".json");
            d.addProperty("file_version", State.str(book, "file_version"));
            list.add(d);
        }
        return Reply.ok(list);
    }

    /** GET /upload/book/ID.json: {id, title, chapterFirstList: [{name, contentList, chapterSecondList}]} */
    static Reply bookFile(Request req, String id) {
        JsonObject book = req.state().find("helper_books", "id", id);
        JsonObject file = new JsonObject();
        file.addProperty("id", Integer.parseInt(id));
        file.addProperty("title", State.str(book, "name"));
        JsonArray chapters = new JsonArray();
        for (JsonElement c : book.getAsJsonArray("chapters")) {
            JsonObject chapter = chapterOf(c.getAsJsonObject());
            JsonArray sections = new JsonArray();
            JsonArray seeded = c.getAsJsonObject().getAsJsonArray("sections");
            if (seeded != null) {
                for (JsonElement sec : seeded) {
                    sections.add(chapterOf(sec.getAsJsonObject()));
                }
            }
            chapter.add("chapterSecondList", sections);
            chapters.add(chapter);
        }
        file.add("chapterFirstList", chapters);
        return Reply.raw("text/plain; charset=utf-8", file.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject chapterOf(JsonObject seeded) {
        JsonObject chapter = new JsonObject();
        chapter.addProperty("name", State.str(seeded, "name"));
        JsonArray contents = new JsonArray();
        for (JsonElement t : seeded.getAsJsonArray("text")) {
            JsonObject content = new JsonObject();
            content.addProperty("content", "  " + t.getAsString() + "\n");
            contents.add(content);
        }
        chapter.add("contentList", contents);
        return chapter;
    }

    // ---- herbs and formulas ----

    private static String did(Request req) {
        JsonObject d = req.doctor();
        return d == null ? "" : State.str(d, "id");
    }

    private static boolean collected(State s, String did, String kind, String id) {
        for (JsonObject c : s.findAll("helper_collections", "did", did)) {
            if (kind.equals(State.str(c, "kind")) && id.equals(State.str(c, "item_id"))) {
                return true;
            }
        }
        return false;
    }

    /** A herb or formula as the app's lists read it (Help.Data, SearchYao/SearchFang.Data). */
    private static JsonObject item(State s, String did, String kind, JsonObject row, boolean numericId) {
        String id = State.str(row, "id");
        JsonObject d = new JsonObject();
        if (numericId) {
            d.addProperty("id", Integer.parseInt(id));
        } else {
            d.addProperty("id", id);
        }
        d.addProperty("name", State.str(row, "name"));
        d.addProperty("path", kind + "/" + id + ".html");
        if ("yao".equals(kind)) {
            d.addProperty("dbpy", State.str(row, "dbpy"));
            d.addProperty("alias_name", State.str(row, "alias_name"));
            d.addProperty("xingwei", State.str(row, "xingwei"));
            d.addProperty("icon", "yao/" + id + ".png");
        } else {
            d.addProperty("book_name", State.str(row, "book_name"));
        }
        if (numericId) {
            d.addProperty("isCollection", collected(s, did, kind, id) ? "1" : "0");
        }
        return d;
    }

    /** One page of rows: currentPage counts from 0, rows is the page size. */
    private static <T> List<T> page(List<T> all, Request req) {
        int rows = parse(req.opt("rows"), 10);
        int page = parse(req.opt("currentPage"), 0);
        int from = Math.min(all.size(), Math.max(0, page) * rows);
        return all.subList(from, Math.min(all.size(), from + rows));
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** POST /yao/index_list, /fang/index_list rows, currentPage -> Help */
    static Reply indexList(Request req, String kind) {
        State s = req.state();
        String did = did(req);
        JsonArray list = new JsonArray();
        for (JsonObject row : page(s.rows("helper_" + kind), req)) {
            list.add(item(s, did, kind, row, true));
        }
        return Reply.ok(list);
    }

    /** GET /yao/ID -> YaoOne, /fang/ID -> FangOne */
    static Reply one(Request req, String kind, String id) {
        JsonObject row = req.state().find("helper_" + kind, "id", id);
        return Reply.ok(item(req.state(), did(req), kind, row, false));
    }

    private static boolean matches(JsonObject row, String kw) {
        for (String f : new String[]{"name", "dbpy", "alias_name", "book_name"}) {
            String v = State.str(row, f);
            if (!v.isEmpty() && (v.contains(kw) || v.replace(" ", "").contains(kw.replace(" ", "")))) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> found(State s, String kind, String kw) {
        List<JsonObject> rows = new ArrayList<>();
        if (kw.isEmpty()) {
            return rows;
        }
        for (JsonObject row : s.rows("helper_" + kind)) {
            if (matches(row, kw)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** POST /search kw, rows, currentPage -> SearchAll (data: {shuList, yaoList, fangList}) */
    static Reply searchAll(Request req) {
        State s = req.state();
        String kw = req.opt("kw").trim();
        String did = did(req);
        JsonObject data = new JsonObject();
        data.addProperty("shuList", "");
        for (String kind : KINDS) {
            JsonArray list = new JsonArray();
            for (JsonObject row : page(found(s, kind, kw), req)) {
                JsonObject d = item(s, did, kind, row, true);
                d.addProperty("isCollection", collected(s, did, kind, State.str(row, "id")) ? 1 : 0);
                list.add(d);
            }
            data.add(kind + "List", list);
        }
        return Reply.ok(data);
    }

    /** POST /search/yao, /search/fang kw, rows, currentPage -> SearchYao, SearchFang */
    static Reply search(Request req, String kind) {
        State s = req.state();
        JsonArray list = new JsonArray();
        for (JsonObject row : page(found(s, kind, req.opt("kw").trim()), req)) {
            list.add(item(s, did(req), kind, row, false));
        }
        return Reply.ok(list);
    }

    // ---- favourites and views ----

    private static JsonObject entry(Request req, String kind) {
        String id = req.require("id", "参数错误");
        JsonObject row = req.state().find("helper_" + kind, "id", id);
        if (row == null) {
            throw new ReplyException(Reply.error("该条目不存在"));
        }
        return row;
    }

    /** POST /yao|fang/is_collection id -> status 1 (kept) or -1 (not kept) */
    static Reply isCollected(Request req, String kind) {
        String did = State.str(req.requireDoctor(), "id");
        String id = State.str(entry(req, kind), "id");
        return collected(req.state(), did, kind, id) ? Reply.ok("已收藏", null) : Reply.fail(-1, "未收藏");
    }

    /** POST /yao|fang/add_collection id */
    static Reply addCollection(Request req, String kind) {
        String did = State.str(req.requireDoctor(), "id");
        String id = State.str(entry(req, kind), "id");
        if (!collected(req.state(), did, kind, id)) {
            JsonObject c = new JsonObject();
            c.addProperty("did", did);
            c.addProperty("kind", kind);
            c.addProperty("item_id", id);
            req.state().insert("helper_collections", c);
        }
        return Reply.ok("收藏成功", null);
    }

    /** POST /yao|fang/del_collection id */
    static Reply delCollection(Request req, String kind) {
        String did = State.str(req.requireDoctor(), "id");
        String id = State.str(entry(req, kind), "id");
        for (JsonObject c : req.state().findAll("helper_collections", "did", did)) {
            if (kind.equals(State.str(c, "kind")) && id.equals(State.str(c, "item_id"))) {
                req.state().remove("helper_collections", c);
            }
        }
        return Reply.ok("已取消收藏", null);
    }

    /** POST /yao|fang/add_view id -> HelperHistory */
    static Reply addView(Request req, String kind) {
        JsonObject v = new JsonObject();
        v.addProperty("did", did(req));
        v.addProperty("kind", kind);
        v.addProperty("item_id", State.str(entry(req, kind), "id"));
        v.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        req.state().insert("helper_views", v);
        return Reply.ok("成功", null);
    }

    // ---- corrections ----

    /** POST /revise/add name, description, isAnonymous -> Revise */
    static Reply reviseAdd(Request req) {
        JsonObject r = new JsonObject();
        r.addProperty("did", State.str(req.requireDoctor(), "id"));
        r.addProperty("kind", "add");
        r.addProperty("name", req.require("name", "请填写您希望添加的药方名称"));
        r.addProperty("description", req.require("description", "请对您希望添加的药方进行简单的描述"));
        r.addProperty("isAnonymous", req.opt("isAnonymous"));
        req.state().insert("helper_revises", r);
        return Reply.ok("提交成功", null);
    }

    /** POST /revise/update type_name (yao|fang), type_id, from_book, description, isAnonymous -> Revise */
    static Reply reviseUpdate(Request req) {
        String kind = req.require("type_name", "参数错误");
        if (!"yao".equals(kind) && !"fang".equals(kind)) {
            return Reply.error("参数错误");
        }
        if (req.state().find("helper_" + kind, "id", req.opt("type_id")) == null) {
            return Reply.error("该条目不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("did", State.str(req.requireDoctor(), "id"));
        r.addProperty("kind", kind);
        r.addProperty("type_id", req.opt("type_id"));
        r.addProperty("from_book", req.opt("from_book"));
        r.addProperty("description", req.require("description", "请填写您的建议"));
        r.addProperty("isAnonymous", req.opt("isAnonymous"));
        req.state().insert("helper_revises", r);
        return Reply.ok("提交成功", null);
    }

    // ---- studio ----

    /** POST /acrecipel/getlist_audit did_audit, limit, page (from 0) -> Studio (data: [Studio.Data]) */
    static Reply auditList(Request req) {
        List<JsonObject> rows = req.state().findAll("studio_audits", "did_audit", req.opt("did_audit"));
        int limit = parse(req.opt("limit"), 10);
        int page = parse(req.opt("page"), 0);
        int from = Math.min(rows.size(), Math.max(0, page) * limit);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + limit))) {
            list.add(row.deepCopy());
        }
        return Reply.ok(list);
    }

    /** POST /acrecipel/audit entry_id, did -> Status */
    static Reply audit(Request req) {
        JsonObject row = req.state().find("studio_audits", "id", req.require("entry_id", "参数错误"));
        if (row == null || !State.str(row, "did_audit").equals(req.opt("did"))) {
            return Reply.error("没有找到该审核记录");
        }
        if ("1".equals(State.str(row, "audit"))) {
            return Reply.error("该记录已审核");
        }
        row.addProperty("audit", "1");
        return Reply.ok("审核成功", null);
    }

    // ---- pages ----

    /** GET /upload/yao|fang/ID.html (overview) and ID_cont.html (classic texts) */
    static Reply page(Request req, String kind, String id, boolean cont) {
        State s = req.state();
        JsonObject row = s.find("helper_" + kind, "id", id);
        String name = State.str(row, "name");
        StringBuilder b = new StringBuilder();
        b.append("<html><head><meta charset=\"utf-8\"><title>").append(esc(name)).append("</title>")
                .append("<script>function share_info4android(){window.webView.info('").append(js(name))
                .append("','").append(js(State.str(row, "gongxiao"))).append("','','")
                .append(js(kind + "/" + id + ".html")).append("');}")
                .append("function imgListForandroid(){window.webView.info('');}</script></head><body>");
        if (cont) {
            b.append("<h3>经论</h3><p>").append(esc(State.str(row, "jinglun"))).append("</p>")
                    .append("<p><a href=\"igancao://turnTCMH/revise\">纠错</a></p>");
        } else if ("yao".equals(kind)) {
            b.append("<h3>性味归经</h3><p>").append(esc(State.str(row, "xingwei"))).append("</p>")
                    .append("<h3>功效</h3><p>").append(esc(State.str(row, "gongxiao"))).append("</p>")
                    .append("<h3>用法用量</h3><p>").append(esc(State.str(row, "yongfa"))).append("</p>")
                    .append("<h3>相关方剂</h3><p>");
            for (JsonObject fang : s.rows("helper_fang")) {
                if (fang.getAsJsonArray("zucheng").toString().contains("\"" + id + "\"")) {
                    b.append(link("fang", fang)).append(' ');
                }
            }
            b.append("</p>");
        } else {
            b.append("<h3>出处</h3><p>").append(esc(State.str(row, "book_name"))).append("</p>")
                    .append("<h3>组成</h3><p>");
            for (JsonElement herbId : row.getAsJsonArray("zucheng")) {
                JsonObject yao = s.find("helper_yao", "id", herbId.getAsString());
                if (yao != null) {
                    b.append(link("yao", yao)).append(' ');
                }
            }
            b.append("</p><h3>功效</h3><p>").append(esc(State.str(row, "gongxiao"))).append("</p>")
                    .append("<h3>主治</h3><p>").append(esc(State.str(row, "zhuzhi"))).append("</p>");
        }
        b.append("</body></html>");
        return Reply.raw("text/html; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** GET /helper/tcmh/doctor/circle: the circle page of the doctor of the Token header. */
    static Reply circlePage(Request req) {
        JsonObject d = req.doctor();
        String html = "<html><head><meta charset=\"utf-8\"><title>圈子</title></head><body><h3>圈子</h3>"
                + (d == null ? "<p><a href=\"igancao://needUser\">请先登录</a></p>"
                : "<p>" + esc(State.str(d, "nickname")) + "，欢迎来到医生圈子。</p>")
                + "<p><a href=\"igancao://turnTCMH/tcmh\">返回</a></p></body></html>";
        return Reply.raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String link(String kind, JsonObject row) {
        return "<a href=\"igancao://turnTCMH/" + kind + "/" + State.str(row, "id") + "\">"
                + esc(State.str(row, "name")) + "</a>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String js(String s) {
        return s.replace("\\", "\\\\").replace("'", "\\'");
    }
}
