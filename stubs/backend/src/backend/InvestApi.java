// Stand-in for the app's REST server (stubs/backend): inquiry forms (问诊单) and medication feedback (用药反馈).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Inquiry forms: "invest_questions" rows are questions (did "0": the public
 * library, else the doctor's own; label_id a tab of "invest_labels"; answers the options),
 * "invests" the doctor's forms (question_ids in order; defaults the "invest_tags" ids of the
 * consultation types that get this form by default), "invest_sends" the forms sent to a patient
 * (invest_serial; reply_detail the patient's answers, once replied), "recipel_invests" the
 * medication feedback forms of a prescription order, answered by the doctor with one of the
 * "recipel_invest_questions" options. Seed rows in seed.d/invest.json.
 */
public final class InvestApi {

    private InvestApi() {
    }

    public static void register(Router r) {
        r.add("/invest/get_invest_list", InvestApi::investList);
        r.add("/invest/get_invest_one", InvestApi::investOne);
        r.add("/invest/check_invest_name", InvestApi::checkName);
        r.add("/invest/create_invest", InvestApi::createInvest);
        r.add("/invest/del_invest", InvestApi::deleteInvest);
        r.add("/invest/check_default_setting", InvestApi::checkDefault);
        r.add("/invest/setting_invest_default", InvestApi::setDefault);
        r.add("/invest/send_invest", InvestApi::sendInvest);
        r.add("/invest/show_reply_detail", InvestApi::replyDetail);
        r.add("/invest/show_question_list", InvestApi::questionList);
        r.add("/invest/update_question", InvestApi::updateQuestion);
        r.add("/invest/del_question", InvestApi::deleteQuestion);
        r.add("/invest/show_recipel_invest_by_doctor", InvestApi::showRecipelInvest);
        r.add("/invest/insert_recipel_invest_by_doctor", InvestApi::insertRecipelInvest);
    }

    static List<String> ids(String csv) {
        List<String> ids = new ArrayList<>();
        for (String id : csv.split(",")) {
            if (!id.trim().isEmpty() && !"0".equals(id.trim())) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    static JsonObject form(Request req, String id) {
        return ShellApi.own(req, "invests", id, "问诊单不存在");
    }

    /** A question as Question_list, with its answers as answer_list. */
    static JsonObject question(JsonObject q, int order) {
        JsonObject o = ShellApi.pick(q, "defQuestion_name", "defQuestion_type", "defQuestion_dtype");
        o.addProperty("defQuestion_id", State.str(q, "id"));
        o.addProperty("invest_order", String.valueOf(order));
        JsonArray answers = new JsonArray();
        JsonElement list = q.get("answers");
        if (list != null && list.isJsonArray()) {
            int i = 1;
            for (JsonElement a : list.getAsJsonArray()) {
                JsonObject x = a.getAsJsonObject();
                JsonObject ans = new JsonObject();
                ans.addProperty("answer_order", String.valueOf(i++));
                ans.addProperty("answer_type", State.str(x, "answer_type").isEmpty() ? "1" : State.str(x, "answer_type"));
                ans.addProperty("defAnswer_name", State.str(x, "defAnswer_name"));
                ans.addProperty("defQuestion_id", State.str(q, "id"));
                answers.add(ans);
            }
        }
        o.add("answer_list", answers);
        o.addProperty("defanswer_num", String.valueOf(answers.size()));
        return o;
    }

    /** The form with its questions in order (InquiryDetail.Data). */
    static JsonObject formDetail(State s, JsonObject f) {
        JsonObject o = ShellApi.pick(f, "id", "invest_name", "invest_source");
        JsonArray list = new JsonArray();
        int order = 1;
        for (String qid : ids(State.str(f, "question_ids"))) {
            JsonObject q = s.find("invest_questions", "id", qid);
            if (q != null) {
                list.add(question(q, order++));
            }
        }
        o.addProperty("is_default", ids(State.str(f, "defaults")).isEmpty() ? "0" : "1");
        o.addProperty("question_num", String.valueOf(list.size()));
        o.add("question_list", list);
        return o;
    }

    /** POST /invest/get_invest_list -> InquiryMannager: the doctor's forms (data), the consultation types (data1), the question kinds (data2). */
    static Reply investList(Request req) {
        State s = req.state();
        String did = ShellApi.did(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : s.findAll("invests", "did", did)) {
            JsonObject o = formDetail(s, f);
            o.remove("question_list");
            o.remove("invest_source");
            JsonArray defaults = new JsonArray();
            for (String tag : ids(State.str(f, "defaults"))) {
                JsonObject d = new JsonObject();
                d.addProperty("default_name", "is_default" + tag);
                d.addProperty("default_value", "1");
                defaults.add(d);
            }
            o.add("defaults", defaults);
            rows.add(o);
        }
        Reply reply = Reply.ok(ShellApi.array(rows));
        JsonArray tags = new JsonArray();
        for (JsonObject t : s.rows("invest_tags")) {
            tags.add(ShellApi.pick(t, "tag_id", "tag_name", "tag_short_name"));
        }
        reply.top.add("data1", tags);
        JsonArray kinds = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject q : s.rows("invest_questions")) {
            String dtype = State.str(q, "defQuestion_dtype");
            if (!seen.contains(dtype) && ("0".equals(State.str(q, "did")) || did.equals(State.str(q, "did")))) {
                seen.add(dtype);
                JsonObject k = new JsonObject();
                k.addProperty("dtype_id", dtype);
                kinds.add(k);
            }
        }
        reply.top.add("data2", kinds);
        return reply;
    }

    /** POST /invest/get_invest_one invest_id, orderid -> InquiryDetail */
    static Reply investOne(Request req) {
        return Reply.ok(formDetail(req.state(), form(req, req.opt("invest_id"))));
    }

    static boolean nameTaken(Request req, String name, String investId) {
        for (JsonObject f : req.state().findAll("invests", "did", ShellApi.did(req))) {
            if (name.equals(State.str(f, "invest_name")) && !investId.equals(State.str(f, "id"))) {
                return true;
            }
        }
        return false;
    }

    /** POST /invest/check_invest_name invest_id, invest_name, questions_json -> Base: -2 when another form of the doctor has the name. */
    static Reply checkName(Request req) {
        String name = req.require("invest_name", "请填写问诊单名称").trim();
        if (nameTaken(req, name, req.opt("invest_id"))) {
            return Reply.error("存在同名问诊单，请修改名称再试");
        }
        return Reply.ok("可以使用", null);
    }

    /**
     * POST /invest/create_invest invest_id ("0": new), invest_name, questions_json
     * ([{defQuestion_id, invest_order, ...}]) -> Base: saves the form with its questions in order.
     */
    static Reply createInvest(Request req) {
        State s = req.state();
        String did = ShellApi.did(req);
        String name = req.require("invest_name", "请填写问诊单名称").trim();
        String id = req.opt("invest_id");
        if (nameTaken(req, name, id)) {
            return Reply.error("存在同名问诊单，请修改名称再试");
        }
        List<JsonObject> picked = new ArrayList<>();
        JsonElement json = new JsonParser().parse(req.opt("questions_json").isEmpty() ? "[]" : req.opt("questions_json"));
        for (JsonElement e : json.getAsJsonArray()) {
            picked.add(e.getAsJsonObject());
        }
        if (picked.isEmpty()) {
            return Reply.error("请添加问题");
        }
        picked.sort((a, b) -> Long.compare(ShellApi.num(State.str(a, "invest_order")), ShellApi.num(State.str(b, "invest_order"))));
        StringBuilder qids = new StringBuilder();
        for (JsonObject q : picked) {
            JsonObject row = s.find("invest_questions", "id", State.str(q, "defQuestion_id"));
            if (row == null || !("0".equals(State.str(row, "did")) || did.equals(State.str(row, "did")))) {
                return Reply.error("问题不存在");
            }
            qids.append(qids.length() > 0 ? "," : "").append(State.str(row, "id"));
        }
        JsonObject f;
        if (id.isEmpty() || "0".equals(id)) {
            f = new JsonObject();
            f.addProperty("id", s.nextId("invests"));
            f.addProperty("did", did);
            f.addProperty("defaults", "");
            f.addProperty("invest_source", "doctor");
            s.insert("invests", f);
        } else {
            f = form(req, id);
        }
        f.addProperty("invest_name", name);
        f.addProperty("question_ids", qids.toString());
        JsonObject data = new JsonObject();
        data.addProperty("invest_id", State.str(f, "id"));
        return Reply.ok("保存成功", data);
    }

    /** POST /invest/del_invest invest_id -> Base */
    static Reply deleteInvest(Request req) {
        req.state().remove("invests", form(req, req.opt("invest_id")));
        return Reply.ok("删除成功", null);
    }

    /** POST /invest/check_default_setting tag_ids, invest_id -> CheckDefaultEntity: names of the doctor's other forms that are the default for any of those types. */
    static Reply checkDefault(Request req) {
        List<String> tags = ids(req.opt("tag_ids"));
        JsonArray names = new JsonArray();
        for (JsonObject f : req.state().findAll("invests", "did", ShellApi.did(req))) {
            if (State.str(f, "id").equals(req.opt("invest_id"))) {
                continue;
            }
            for (String t : ids(State.str(f, "defaults"))) {
                if (tags.contains(t)) {
                    names.add(State.str(f, "invest_name"));
                    break;
                }
            }
        }
        return Reply.ok(names);
    }

    /** POST /invest/setting_invest_default invest_id, default (type ids, "0": none) -> Base: the form becomes the default of those types, taking them from the doctor's other forms. */
    static Reply setDefault(Request req) {
        JsonObject f = form(req, req.opt("invest_id"));
        List<String> tags = ids(req.opt("default"));
        for (JsonObject other : req.state().findAll("invests", "did", ShellApi.did(req))) {
            List<String> kept = ids(State.str(other, "defaults"));
            kept.removeAll(tags);
            other.addProperty("defaults", String.join(",", kept));
        }
        f.addProperty("defaults", String.join(",", tags));
        return Reply.ok("设置成功", null);
    }

    /**
     * POST /invest/send_invest invest_id, orderid, chattype -> SendInquiry (invest_serial): the form
     * goes to the patient of the doctor's consultation (orderid), or is shared outside a
     * consultation when orderid names none.
     */
    static Reply sendInvest(Request req) {
        State s = req.state();
        JsonObject f = form(req, req.opt("invest_id"));
        JsonObject c = s.find("consults", "orderid", req.opt("orderid"));
        if (c != null && !ShellApi.did(req).equals(State.str(c, "did"))) {
            return Reply.error("咨询不存在");
        }
        if (c != null && ConsultApi.ended(c)) {
            return Reply.error("咨询已结束");
        }
        JsonObject send = new JsonObject();
        send.addProperty("id", s.nextId("invest_sends"));
        send.addProperty("invest_serial", "IS" + State.str(send, "id") + ShellApi.now());
        send.addProperty("invest_id", State.str(f, "id"));
        send.addProperty("did", State.str(f, "did"));
        send.addProperty("orderid", c == null ? "" : State.str(c, "orderid"));
        send.addProperty("chattype", req.opt("chattype"));
        send.addProperty("invest_detail", formDetail(s, f).toString());
        send.addProperty("reply_detail", "");
        send.addProperty("insert_time", ShellApi.now());
        s.insert("invest_sends", send);
        JsonObject data = new JsonObject();
        data.addProperty("invest_serial", State.str(send, "invest_serial"));
        return Reply.ok("发送成功", data);
    }

    /** POST /invest/show_reply_detail invest_serial, chattype -> ReplyDetail: the form sent, the patient's answers and the consultation. */
    static Reply replyDetail(Request req) {
        State s = req.state();
        JsonObject send = s.find("invest_sends", "invest_serial", req.opt("invest_serial"));
        if (send == null || !ShellApi.did(req).equals(State.str(send, "did"))) {
            return Reply.error("问诊单不存在");
        }
        JsonObject o = ShellApi.pick(send, "invest_serial", "invest_id", "invest_detail", "reply_detail", "insert_time",
                "reply_time", "photo_tongue", "describe", "result");
        JsonObject c = s.find("consults", "orderid", State.str(send, "orderid"));
        if (c != null) {
            for (String f : new String[]{"id", "did", "uid", "money", "orderid", "time_start", "time_end", "doctor_is_replay", "content", "contact_id", "is_judge"}) {
                o.addProperty(f, State.str(c, f));
            }
            o.addProperty("inquiry_type", State.str(c, "chattype"));
            JsonObject p = PatientApi.patient(s, State.str(c, "did"), State.str(c, "contact_id"));
            o.addProperty("contact_realname", State.str(p, "nickname"));
            o.addProperty("contact_age", State.str(p, "age"));
            o.addProperty("contact_gender", State.str(p, "gender"));
            ConsultApi.timeLeft(o, State.str(c, "time_end"));
            o.addProperty("timeleft", (int) ShellApi.num(State.str(o, "timeleft")));
        }
        o.add("inquiry_photo", ConsultApi.photos(send, "photos"));
        o.add("inquiry_photo_tongue", ConsultApi.photos(send, "photos_tongue"));
        return Reply.ok(o);
    }

    /** POST /invest/show_question_list keyword -> InquiryQuestionList: the public and the doctor's questions by label, those whose name holds keyword. */
    static Reply questionList(Request req) {
        State s = req.state();
        String did = ShellApi.did(req);
        String kw = req.opt("keyword").trim();
        Map<String, JsonObject> byLabel = new LinkedHashMap<>();
        for (JsonObject l : s.rows("invest_labels")) {
            JsonObject o = new JsonObject();
            o.addProperty("label_id", (int) ShellApi.num(State.str(l, "id")));
            o.addProperty("label_value", State.str(l, "name"));
            o.add("question_list", new JsonArray());
            byLabel.put(State.str(l, "id"), o);
        }
        for (JsonObject q : s.rows("invest_questions")) {
            boolean mine = "0".equals(State.str(q, "did")) || did.equals(State.str(q, "did"));
            JsonObject label = byLabel.get(State.str(q, "label_id"));
            if (mine && label != null && (kw.isEmpty() || State.str(q, "defQuestion_name").contains(kw))) {
                label.getAsJsonArray("question_list").add(question(q, label.getAsJsonArray("question_list").size() + 1));
            }
        }
        JsonArray data = new JsonArray();
        byLabel.values().forEach(data::add);
        return Reply.ok(data);
    }

    /**
     * POST /invest/update_question defQuestion_name, defQuestion_type, defQuestion_id ("0": new),
     * label_id, answers ([{answer_name, answer_id}] or names) -> QuestionDetail (defQuestion_id)
     */
    static Reply updateQuestion(Request req) {
        State s = req.state();
        String did = ShellApi.did(req);
        String name = req.require("defQuestion_name", "请填写问题").trim();
        String id = req.opt("defQuestion_id");
        JsonObject q;
        if (id.isEmpty() || "0".equals(id)) {
            q = new JsonObject();
            q.addProperty("id", s.nextId("invest_questions"));
            q.addProperty("did", did);
            s.insert("invest_questions", q);
        } else {
            q = s.find("invest_questions", "id", id);
            if (q == null || !did.equals(State.str(q, "did"))) {
                return Reply.error("只能修改自己的问题");
            }
        }
        q.addProperty("defQuestion_name", name);
        q.addProperty("defQuestion_type", req.opt("defQuestion_type"));
        q.addProperty("defQuestion_dtype", req.opt("defQuestion_type"));
        q.addProperty("label_id", req.opt("label_id"));
        JsonArray answers = new JsonArray();
        if (!req.opt("answers").trim().isEmpty()) {
            for (JsonElement e : new JsonParser().parse(req.opt("answers")).getAsJsonArray()) {
                JsonObject a = new JsonObject();
                if (e.isJsonObject()) {
                    a.addProperty("defAnswer_name", State.str(e.getAsJsonObject(), "answer_name"));
                    a.addProperty("answer_type", "1");
                } else {
                    a.addProperty("defAnswer_name", e.getAsString());
                    a.addProperty("answer_type", "1");
                }
                answers.add(a);
            }
        }
        q.add("answers", answers);
        JsonObject data = new JsonObject();
        data.addProperty("defQuestion_id", State.str(q, "id"));
        return Reply.ok("保存成功", data);
    }

    /** POST /invest/del_question defQuestion_id, invest_id_json -> Base: the doctor's own question leaves the library and his forms. */
    static Reply deleteQuestion(Request req) {
        State s = req.state();
        String did = ShellApi.did(req);
        JsonObject q = s.find("invest_questions", "id", req.opt("defQuestion_id"));
        if (q == null || !did.equals(State.str(q, "did"))) {
            return Reply.error("只能删除自己的问题");
        }
        s.remove("invest_questions", q);
        for (JsonObject f : s.findAll("invests", "did", did)) {
            List<String> kept = ids(State.str(f, "question_ids"));
            kept.remove(State.str(q, "id"));
            f.addProperty("question_ids", String.join(",", kept));
        }
        return Reply.ok("删除成功", null);
    }

    static JsonObject recipelInvest(Request req) {
        JsonObject r = req.state().find("recipel_invests", "invest_serial", req.opt("invest_serial"));
        if (r == null || !ShellApi.did(req).equals(State.str(r, "did"))) {
            throw new ReplyException(Reply.error("用药反馈单不存在"));
        }
        return r;
    }

    /** POST /invest/show_recipel_invest_by_doctor invest_serial -> Feedback: the questions of the form, with the options the doctor may send. */
    static Reply showRecipelInvest(Request req) {
        JsonObject r = recipelInvest(req);
        JsonArray data = new JsonArray();
        for (JsonObject q : req.state().rows("recipel_invest_questions")) {
            JsonObject o = ShellApi.pick(q, "defQuestion_name", "defQuestion_type", "defQuestion_dtype");
            o.addProperty("did", State.str(r, "did"));
            o.add("answers", q.get("answers").deepCopy());
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** POST /invest/insert_recipel_invest_by_doctor invest_serial, msg -> Feedback: the doctor's advice to the patient, once. */
    static Reply insertRecipelInvest(Request req) {
        JsonObject r = recipelInvest(req);
        String msg = req.require("msg", "请选择给患者的建议").trim();
        if (!State.str(r, "doctor_feedback").isEmpty()) {
            return Reply.error("该反馈单已提交");
        }
        r.addProperty("doctor_feedback", msg);
        r.addProperty("feedback_time", ShellApi.now());
        return Reply.ok("提交成功", new JsonArray());
    }
}
