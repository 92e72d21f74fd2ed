// Stand-in for the app's REST server (stubs/backend): community service orders (社区服务) and their questionnaires.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Community service: "community_orders" rows are the questions patients ask through a
 * community health advisor (did_bbs): uid, u_nickname, u_gender, u_age, disease_content, content,
 * west_content, photos, money, model_type (1 quick answer, open to every doctor while did is
 * empty; 0 asked of one doctor), status_pay (1 paid), create_time, and once a doctor has it: did,
 * time_start and time_end (Unix seconds; empty until the consultation starts), doctor_is_replay,
 * wj_list (the patient's questionnaire answers: question_name, replay_name). Seed rows in
 * seed.d/communityservice.json. The chat's time left and refund (ConsultApi) read these rows too;
 * the advice prescriptions of an order are CommunityPrescriptionApi's.
 */
public final class CommunityServiceApi {

    /** How long a community consultation runs once started. */
    static final long DURATION = 3 * 86400;

    static final String[] ORDER_FIELDS = {"id", "did", "uid", "did_bbs", "orderid", "u_nickname", "u_age", "u_gender",
            "disease_content", "content", "west_content", "money", "create_time", "time_start", "time_end",
            "doctor_is_replay", "status_pay", "model_type", "order_type", "orderid_easemob", "recipel_bbs_id"};

    private CommunityServiceApi() {
    }

    public static void register(Router r) {
        r.add("/inquirycommunity/getlist", CommunityServiceApi::serviceList);
        r.add("/inquirycommunity/getlist_random", CommunityServiceApi::randomList);
        r.add("/inquirycommunity/get_one", CommunityServiceApi::one);
        r.add("/inquirycommunity/doctor_put", CommunityServiceApi::put);
        r.add("/inquirycommunity/start", CommunityServiceApi::start);
        r.add("/inquirycommunity/gethistory", CommunityServiceApi::history);
        r.add("/inquirycommunity/web_phone_start", CommunityServiceApi::webPhone);
        r.add("/questionnaire/get_answer_community", CommunityServiceApi::answerCommunity);
        r.add("/questionnaire/get_answer_common", CommunityServiceApi::answerCommon);
    }

    static JsonObject order(State s, String orderid) {
        return s.find("community_orders", "orderid", orderid);
    }

    /** The signed-in doctor's order with this orderid, or a -2 reply. */
    static JsonObject own(Request req, String orderid) {
        JsonObject o = order(req.state(), orderid);
        if (o == null || !ShellApi.did(req).equals(State.str(o, "did"))) {
            throw new ReplyException(Reply.error("订单不存在"));
        }
        return o;
    }

    static boolean open(JsonObject o) {
        return State.str(o, "did").isEmpty() && "1".equals(State.str(o, "model_type")) && "1".equals(State.str(o, "status_pay"));
    }

    /** One row of CommunityService: the order with the patient, the chat names and the time left. */
    static JsonObject row(JsonObject o) {
        JsonObject r = ShellApi.pick(o, ORDER_FIELDS);
        r.addProperty("gender", State.str(o, "u_gender"));
        r.addProperty("timeline", State.str(o, "create_time"));
        r.addProperty("user_easename", PatientApi.accid(o));
        r.add("inquiry_photo", ConsultApi.photos(o, "photos"));
        JsonObject t = new JsonObject();
        ConsultApi.timeLeft(t, State.str(o, "time_end"));
        r.addProperty("timeleft", (int) ShellApi.num(State.str(t, "timeleft")));
        r.addProperty("timeunit", State.str(t, "timeunit"));
        return r;
    }

    static Reply list(Request req, List<JsonObject> orders, String timeField) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders) {
            rows.add(row(o));
        }
        ShellApi.newestFirst(rows, timeField);
        // The screens send limit first and the page from 0.
        return Reply.ok(ShellApi.array(ShellApi.page(req, rows, 0)));
    }

    /** POST /inquirycommunity/getlist limit, page -> CommunityService: the doctor's orders, latest asked first. */
    static Reply serviceList(Request req) {
        return list(req, req.state().findAll("community_orders", "did", ShellApi.did(req)), "create_time");
    }

    /** POST /inquirycommunity/getlist_random limit, page -> CommunityService: the paid quick-answer questions no doctor took yet. */
    static Reply randomList(Request req) {
        req.requireDoctor();
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject o : req.state().rows("community_orders")) {
            if (open(o)) {
                open.add(o);
            }
        }
        return list(req, open, "create_time");
    }

    /** POST /inquirycommunity/get_one orderid -> CommunityRndomOne: an open question or one of the doctor's orders, with its questionnaire. */
    static Reply one(Request req) {
        String did = ShellApi.did(req);
        JsonObject o = order(req.state(), req.opt("orderid"));
        if (o == null) {
            return Reply.error("问题不存在");
        }
        if (!open(o) && !did.equals(State.str(o, "did"))) {
            return Reply.error("该问题已被其他医生抢答");
        }
        JsonObject c = ShellApi.pick(o, ORDER_FIELDS);
        c.add("photos", ConsultApi.photos(o, "photos"));
        c.addProperty("user_easename", PatientApi.accid(o));
        c.addProperty("chattype", "COMMUNITY");
        JsonArray content = new JsonArray();
        content.add(c);
        JsonObject data = new JsonObject();
        data.add("content", content);
        data.add("wj_list", answers(o));
        return Reply.ok(data);
    }

    static JsonArray answers(JsonObject o) {
        JsonElement wj = o.get("wj_list");
        return wj != null && wj.isJsonArray() ? wj.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /**
     * POST /inquirycommunity/doctor_put orderid, usernick, u_usernick, did_bbs -> CommunityService:
     * the doctor takes an open question; its consultation starts now.
     */
    static Reply put(Request req) {
        String did = ShellApi.did(req);
        JsonObject o = order(req.state(), req.opt("orderid"));
        if (o == null || !"1".equals(State.str(o, "status_pay"))) {
            return Reply.error("问题不存在");
        }
        if (!State.str(o, "did").isEmpty()) {
            return Reply.error(did.equals(State.str(o, "did")) ? "您已抢到该问题" : "该问题已被其他医生抢答");
        }
        o.addProperty("did", did);
        o.addProperty("usernick", req.opt("usernick"));
        startNow(o);
        JsonArray data = new JsonArray();
        data.add(row(o));
        return Reply.ok("抢答成功", data);
    }

    static void startNow(JsonObject o) {
        long now = ShellApi.num(ShellApi.now());
        o.addProperty("time_start", String.valueOf(now));
        o.addProperty("time_end", String.valueOf(now + DURATION));
        o.addProperty("doctor_is_replay", "0");
    }

    /**
     * POST /inquirycommunity/start orderid -> Status: the doctor starts answering. A community order
     * asked of him that had not started gets its time; the chat screen sends this for its other
     * consultations (ConsultApi's "consults") too.
     */
    static Reply start(Request req) {
        String orderid = req.opt("orderid");
        JsonObject o = order(req.state(), orderid);
        if (o == null) {
            o = ConsultApi.consult(req, orderid);
            if (ConsultApi.ended(o)) {
                return Reply.error("咨询已结束");
            }
        } else {
            own(req, orderid);
            if (State.str(o, "time_start").isEmpty()) {
                startNow(o);
            } else if (ShellApi.num(State.str(o, "time_end")) <= ConsultApi.nowSec()) {
                return Reply.error("咨询已结束");
            }
        }
        o.addProperty("doctor_is_replay", "1");
        return Reply.ok("咨询已开始", null);
    }

    /**
     * POST /inquirycommunity/gethistory orderid -> Root: the days left of the order, and the doctors
     * who took this patient's community orders, each with those orders.
     */
    static Reply history(Request req) {
        State s = req.state();
        JsonObject o = own(req, req.opt("orderid"));
        Map<String, JsonArray> byDoctor = new LinkedHashMap<>();
        for (JsonObject h : s.findAll("community_orders", "uid", State.str(o, "uid"))) {
            if (!State.str(h, "did").isEmpty()) {
                byDoctor.computeIfAbsent(State.str(h, "did"), k -> new JsonArray()).add(ShellApi.pick(h, "orderid", "content", "time_start", "time_end"));
            }
        }
        JsonArray doctors = new JsonArray();
        JsonArray history = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byDoctor.entrySet()) {
            JsonObject d = s.find("doctors", "id", e.getKey());
            JsonObject l = ShellApi.pick(d, "id", "nickname", "photo", "phone", "hospital", "casteid");
            l.addProperty("id", e.getKey());
            l.addProperty("caste_title", State.str(s.find("castes", "id", State.str(d, "casteid")), "title"));
            doctors.add(l);
            history.add(e.getValue());
        }
        long left = ShellApi.num(State.str(o, "time_end")) - ConsultApi.nowSec();
        JsonObject data = new JsonObject();
        data.addProperty("remain_days", String.valueOf(left <= 0 ? 0 : (left + 86399) / 86400));
        data.add("list_did", doctors);
        data.add("history_list", history);
        return Reply.ok(data);
    }

    /** POST /inquirycommunity/web_phone_start did_bbs, orderid -> WebPhone: a call to the patient while the consultation runs. */
    static Reply webPhone(Request req) {
        JsonObject o = own(req, req.opt("orderid"));
        if (ShellApi.num(State.str(o, "time_end")) <= ConsultApi.nowSec()) {
            return Reply.error("咨询已结束");
        }
        o.addProperty("phone_count", String.valueOf(ShellApi.num(State.str(o, "phone_count")) + 1));
        return Reply.ok("正在呼叫患者，请注意接听来电", null);
    }

    /**
     * POST /questionnaire/get_answer_community orderid, did_bbs -> Answer: the order and the
     * patient's questionnaire answers; -2 while the patient has answered none (the chat then offers
     * to send the form).
     */
    static Reply answerCommunity(Request req) {
        JsonObject o = own(req, req.opt("orderid"));
        JsonArray wj = answers(o);
        if (wj.size() == 0) {
            return Reply.error("患者尚未填写问诊单");
        }
        JsonObject c = ShellApi.pick(o, ORDER_FIELDS);
        c.add("photos", ConsultApi.photos(o, "photos"));
        JsonArray content = new JsonArray();
        content.add(c);
        JsonObject data = new JsonObject();
        data.add("content", content);
        data.add("wj_list", wj);
        return Reply.ok(data);
    }

    /** POST /questionnaire/get_answer_common orderid -> AnswerCommon: the patient's questionnaire answers. */
    static Reply answerCommon(Request req) {
        return Reply.ok(answers(own(req, req.opt("orderid"))));
    }
}
