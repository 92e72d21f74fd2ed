// Stand-in for the app's REST server (stubs/backend): consultations, chat records, quick-answer questions, follow-ups.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * Consultations: "consults" rows are the paid consultation orders between a doctor
 * and a patient contact (chattype INQUIRY, RANDOM, FOLLOWUP or CALL; time_end in Unix seconds;
 * msg_line the messages the patient may send, msg_quantity those left), "chats" rows their
 * messages (spokesman "u" patient or "d" doctor; type txt, img or audio), "randoms" the open
 * quick-answer questions a doctor may take. Patients are the "patients" rows (PatientApi).
 * Seed rows in seed.d/consult.json.
 */
public final class ConsultApi {

    private ConsultApi() {
    }

    public static void register(Router r) {
        r.add("/consultation/get_consultation_list", ConsultApi::consultationList);
        r.add("/consultation/get_chat_time_end", ConsultApi::chatTimeEnd);
        r.add("/consultation/extends_chat", ConsultApi::extendChat);
        r.add("/consultation/close_apply", ConsultApi::closeApply);
        r.add("/acrandomly/close_apply", ConsultApi::closeApply);
        r.add("/consultation/show_history_chats", ConsultApi::historyChats);
        r.add("/consultation/check_did_prescription", ConsultApi::checkPrescription);
        r.add("/acdirection/start", ConsultApi::startConsult);
        r.add("/acdirection/getlist", ConsultApi::consultList);
        r.add("/acdirection/get_info", ConsultApi::orderInfo);
        r.add("/acrandomly/get_info", ConsultApi::orderInfo);
        r.add("/acdirection/getone", ConsultApi::orderOne);
        r.add("/chat/doctor_getone", ConsultApi::chatOne);
        r.add("/aceasemob/send_msgbynetease", ConsultApi::sendMessage);
        r.add("/aceasemob/send_call", ConsultApi::sendCall);
        r.add("/acrandomly/doctor_chat_list", ConsultApi::randomQuestions);
        r.add("/acrandomly/getone", ConsultApi::randomOne);
        r.add("/acrandomly/put", ConsultApi::putRandom);
        r.add("/acrandomly/doctor_list", ConsultApi::randomList);
        r.add("/followup/start", ConsultApi::startFollowUp);
        r.add("/followup/getone", ConsultApi::followUpOne);
        r.add("/followup/doctor_list", ConsultApi::followUpList);
        r.add("/refund/doctor_apply", ConsultApi::applyRefund);
    }

    static long nowSec() {
        return Instant.now().getEpochSecond();
    }

    /** The doctor's consultation with this orderid, or a -2 reply. */
    static JsonObject consult(Request req, String orderid) {
        JsonObject c = req.state().find("consults", "orderid", orderid);
        if (c == null) {
            c = req.state().find("community_orders", "orderid", orderid); // community service orders (CommunityServiceApi)
        }
        if (c == null) {
            c = req.state().find("hc_work_orders", "orderid", orderid); // the customer service's work orders (HelpMallApi)
        }
        if (c == null || !ShellApi.did(req).equals(State.str(c, "did"))) {
            throw new ReplyException(Reply.error("咨询不存在"));
        }
        return c;
    }

    /** Adds timeleft and timeunit ("expired" once time_end has passed) to o. */
    static void timeLeft(JsonObject o, String timeEnd) {
        long left = ShellApi.num(timeEnd) - nowSec();
        if (left <= 0) {
            o.addProperty("timeleft", "0");
            o.addProperty("timeunit", "expired");
        } else if (left >= 86400) {
            o.addProperty("timeleft", String.valueOf(left / 86400));
            o.addProperty("timeunit", "天");
        } else if (left >= 3600) {
            o.addProperty("timeleft", String.valueOf(left / 3600));
            o.addProperty("timeunit", "小时");
        } else {
            o.addProperty("timeleft", String.valueOf(Math.max(1, left / 60)));
            o.addProperty("timeunit", "分钟");
        }
    }

    static boolean ended(JsonObject c) {
        return ShellApi.num(State.str(c, "time_end")) <= nowSec() || "0".equals(State.str(c, "msg_quantity"));
    }

    /** The patient fields every consultation entity repeats (contact_*, user_*). */
    static void addPatient(State s, JsonObject o, JsonObject c) {
        JsonObject p = PatientApi.patient(s, State.str(c, "did"), State.str(c, "contact_id"));
        if (p == null) {
            // an open quick-answer question has no doctor yet
            p = s.find("patients", "id", State.str(c, "contact_id"));
        }
        o.addProperty("uid", State.str(c, "uid"));
        o.addProperty("contact_id", State.str(c, "contact_id"));
        o.addProperty("contact_realname", State.str(p, "nickname"));
        o.addProperty("contact_age", State.str(p, "age"));
        o.addProperty("contact_gender", State.str(p, "gender"));
        o.addProperty("contact_phone", State.str(p, "phone"));
        o.addProperty("user_phone", State.str(p, "phone"));
        o.addProperty("user_photo", State.str(p, "photo"));
        o.addProperty("user_nickname", State.str(p, "nickname"));
        o.addProperty("realname", State.str(p, "nickname"));
        o.addProperty("user_accid", PatientApi.accid(c));
        o.addProperty("user_easename", PatientApi.accid(c));
    }

    static JsonObject lastChat(State s, String orderid) {
        JsonObject last = null;
        for (JsonObject m : s.findAll("chats", "orderid", orderid)) {
            if (last == null || ShellApi.num(State.str(m, "timeline")) >= ShellApi.num(State.str(last, "timeline"))) {
                last = m;
            }
        }
        return last;
    }

    static String chatTypeTitle(String type) {
        switch (type) {
            case "RANDOM":
                return "快速问诊";
            case "FOLLOWUP":
                return "复诊随访";
            case "CALL":
                return "电话问诊";
            default:
                return "图文问诊";
        }
    }

    /**
     * POST /consultation/get_consultation_list keyword, limit, page, chat_count -> ConsultationList:
     * the doctor's consultations, latest message first; keyword matches the patient's name;
     * limit "0" lists the newest chat_count of them (all when chat_count is 0).
     */
    static Reply consultationList(Request req) {
        State s = req.state();
        JsonObject doctor = req.requireDoctor();
        String did = State.str(doctor, "id");
        String kw = req.opt("keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.findAll("consults", "did", did)) {
            JsonObject o = new JsonObject();
            addPatient(s, o, c);
            if (!kw.isEmpty() && !State.str(o, "contact_realname").contains(kw)) {
                continue;
            }
            JsonObject last = lastChat(s, State.str(c, "orderid"));
            String time = last == null ? State.str(c, "time_start") : State.str(last, "timeline");
            for (String f : new String[]{"id", "did", "orderid", "chattype", "time_end", "doctor_is_replay", "is_recipel", "is_free", "is_phone"}) {
                o.addProperty(f, State.str(c, f));
            }
            o.addProperty("chat_key", did + State.str(c, "contact_id"));
            o.addProperty("chat_content", last == null ? State.str(c, "content") : preview(last));
            o.addProperty("spokesman", last == null ? "u" : State.str(last, "spokesman"));
            o.addProperty("gmt_time", time);
            o.addProperty("gmt_time_str", java.time.Instant.ofEpochSecond(ShellApi.num(time)).atZone(ShellApi.ZONE)
                    .format(java.time.format.DateTimeFormatter.ofPattern("MM-dd HH:mm")));
            timeLeft(o, State.str(c, "time_end"));
            if (ended(c)) {
                o.addProperty("timeunit", "expired");
            }
            JsonArray ids = new JsonArray();
            ids.add(State.str(c, "orderid"));
            o.add("orderid_arr", ids);
            o.addProperty("doctor_accid", State.str(doctor, "ease_accid"));
            o.addProperty("doctor_easename", State.str(doctor, "ease_accid"));
            o.addProperty("doctor_nickname", State.str(doctor, "nickname"));
            o.addProperty("doctor_photo", State.str(doctor, "photo"));
            o.addProperty("chattype_str", chatTypeTitle(State.str(c, "chattype")));
            JsonArray tags = new JsonArray();
            for (JsonObject t : PatientApi.tagsOf(s, did, State.str(c, "contact_id"))) {
                tags.add(State.str(t, "tag_name"));
            }
            o.add("tag", tags);
            o.addProperty("from", State.str(c, "from"));
            rows.add(o);
        }
        ShellApi.newestFirst(rows, "gmt_time");
        List<JsonObject> page;
        if (MoneyApi.limit(req) > 0 && !"0".equals(req.opt("limit").trim())) {
            page = ShellApi.page(req, rows, 0);
        } else {
            int cap = (int) ShellApi.num(req.opt("chat_count"));
            page = cap > 0 && cap < rows.size() ? rows.subList(0, cap) : rows;
        }
        return Reply.ok(ShellApi.array(page));
    }

    static String preview(JsonObject m) {
        switch (State.str(m, "type")) {
            case "img":
                return "[图片]";
            case "audio":
                return "[语音]";
            default:
                return State.str(m, "msg");
        }
    }

    static JsonObject chatEnd(Request req, JsonObject c) {
        JsonObject doctor = req.requireDoctor();
        JsonObject o = ShellApi.pick(c, "orderid", "time_end", "msg_line", "msg_quantity");
        o.addProperty("addtime", req.state().setting("extend_hours").isEmpty() ? "24" : req.state().setting("extend_hours"));
        o.addProperty("doctor_accid", State.str(doctor, "ease_accid"));
        o.addProperty("doctor_easename", State.str(doctor, "ease_accid"));
        o.addProperty("user_accid", PatientApi.accid(c));
        timeLeft(o, State.str(c, "time_end"));
        return o;
    }

    /** POST /consultation/get_chat_time_end orderid -> ChatEnd: time and messages left (addtime, the hours an extension gives). */
    static Reply chatTimeEnd(Request req) {
        return Reply.ok(chatEnd(req, consult(req, req.opt("orderid"))));
    }

    /** POST /consultation/extends_chat orderid, add_msg_line -> ChatEnd: the doctor gives the patient more messages and time. */
    static Reply extendChat(Request req) {
        JsonObject c = consult(req, req.opt("orderid"));
        long add = ShellApi.num(req.opt("add_msg_line"));
        if (add <= 0) {
            return Reply.error("请输入赠送条数");
        }
        long hours = ShellApi.num(req.state().setting("extend_hours").isEmpty() ? "24" : req.state().setting("extend_hours"));
        long from = Math.max(nowSec(), ShellApi.num(State.str(c, "time_end")));
        c.addProperty("time_end", String.valueOf(from + hours * 3600));
        c.addProperty("msg_line", String.valueOf(ShellApi.num(State.str(c, "msg_line")) + add));
        c.addProperty("msg_quantity", String.valueOf(ShellApi.num(State.str(c, "msg_quantity")) + add));
        return Reply.ok("赠送成功", chatEnd(req, c));
    }

    static JsonObject orderInfoData(JsonObject c) {
        JsonObject o = ShellApi.pick(c, "id", "did", "uid", "time_end", "orderid", "close_count");
        timeLeft(o, State.str(c, "time_end"));
        return o;
    }

    /** POST /consultation/close_apply or /acrandomly/close_apply orderid -> OrderInfo: the doctor ends the consultation now. */
    static Reply closeApply(Request req) {
        JsonObject c = consult(req, req.opt("orderid"));
        if (ended(c)) {
            return Reply.error("咨询已结束");
        }
        c.addProperty("time_end", String.valueOf(nowSec()));
        c.addProperty("close_count", String.valueOf(ShellApi.num(State.str(c, "close_count")) + 1));
        return Reply.ok("咨询已结束", orderInfoData(c));
    }

    /** POST /acdirection/get_info or /acrandomly/get_info orderid -> OrderInfo */
    static Reply orderInfo(Request req) {
        return Reply.ok(orderInfoData(consult(req, req.opt("orderid"))));
    }

    static JsonArray photos(JsonObject row, String field) {
        JsonElement p = row.get(field);
        return p != null && p.isJsonArray() ? p.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** POST /acdirection/getone orderid -> OrderInfo2: the consultation with the patient's question and photos. */
    static Reply orderOne(Request req) {
        State s = req.state();
        JsonObject c = consult(req, req.opt("orderid"));
        JsonObject doctor = req.requireDoctor();
        JsonObject o = ShellApi.pick(c, "id", "did", "uid", "contact_id", "orderid", "chattype", "content", "time_end",
                "close_count", "is_judge", "timeline");
        addPatient(s, o, c);
        o.addProperty("timestart", State.str(c, "time_start"));
        o.addProperty("create_time", State.str(c, "time_start"));
        o.addProperty("photo", State.str(o, "user_photo"));
        o.addProperty("doctor_easename", State.str(doctor, "ease_accid"));
        o.add("inquiry_photo", photos(c, "photos"));
        o.add("randomly_photo", photos(c, "photos"));
        o.addProperty("flag", ended(c) ? "0" : "1");
        JsonObject t = new JsonObject();
        timeLeft(t, State.str(c, "time_end"));
        o.addProperty("timeleft", (int) ShellApi.num(State.str(t, "timeleft")));
        o.addProperty("timeunit", State.str(t, "timeunit"));
        return Reply.ok(o);
    }

    /** POST /consultation/show_history_chats orderid, limit, page, order_by, timeline -> HistoryChat (newest first) */
    static Reply historyChats(Request req) {
        State s = req.state();
        JsonObject c = consult(req, req.opt("orderid"));
        List<JsonObject> rows = new ArrayList<>();
        long before = ShellApi.num(req.opt("timeline"));
        for (JsonObject m : s.findAll("chats", "orderid", State.str(c, "orderid"))) {
            if (before == 0 || ShellApi.num(State.str(m, "timeline")) < before) {
                rows.add(chatRow(m));
            }
        }
        ShellApi.newestFirst(rows, "timeline");
        return Reply.ok(ShellApi.array(ShellApi.page(req, rows, 0)));
    }

    static JsonObject chatRow(JsonObject m) {
        JsonObject o = ShellApi.pick(m, "id", "file_url", "length", "spokesman", "thumb", "timeline", "type", "msg");
        o.addProperty("ext", State.str(m, "ext").isEmpty() ? "{}" : State.str(m, "ext"));
        return o;
    }

    /** POST /consultation/check_did_prescription uid -> Power: "ok" when the patient has a consultation with the doctor. */
    static Reply checkPrescription(Request req) {
        String did = ShellApi.did(req);
        for (JsonObject c : req.state().findAll("consults", "uid", req.opt("uid"))) {
            if (did.equals(State.str(c, "did"))) {
                return Reply.ok("ok");
            }
        }
        return Reply.ok("no");
    }

    /** POST /acdirection/start orderid, doctor_is_replay -> Acdirection: the doctor has answered (or not). */
    static Reply startConsult(Request req) {
        JsonObject c = consult(req, req.opt("orderid"));
        String replay = req.opt("doctor_is_replay").isEmpty() ? "1" : req.opt("doctor_is_replay");
        if ("0".equals(replay) && !ended(c)) {
            replay = "1";
        }
        c.addProperty("doctor_is_replay", replay);
        JsonObject o = new JsonObject();
        o.addProperty("doctor_is_replay", replay);
        return Reply.ok(o);
    }

    /** POST /acdirection/getlist did, limit, page, inquiry_type, contact_realname -> Consult: the doctor's paid consultations, newest first. */
    static Reply consultList(Request req) {
        State s = req.state();
        String type = req.opt("inquiry_type");
        String name = req.opt("contact_realname").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.findAll("consults", "did", ShellApi.did(req))) {
            if (!type.isEmpty() && !type.equals(State.str(c, "chattype")) && !type.equals(State.str(c, "inquiry_type"))) {
                continue;
            }
            JsonObject o = ShellApi.pick(c, "id", "uid", "did", "money", "orderid", "time_pay", "is_judge", "doctor_is_replay",
                    "time_start", "time_end");
            addPatient(s, o, c);
            if (!name.isEmpty() && !State.str(o, "contact_realname").contains(name)) {
                continue;
            }
            o.addProperty("question", State.str(c, "content"));
            o.addProperty("inquiry_type", State.str(c, "chattype"));
            o.addProperty("status", ended(c) ? "2" : "1");
            o.addProperty("flag", ended(c) ? 0 : 1);
            o.addProperty("timeline", State.str(c, "time_start"));
            o.addProperty("judge_value_star", State.str(c, "value_star"));
            o.addProperty("avg_star", State.str(c, "value_star"));
            timeLeft(o, State.str(c, "time_end"));
            rows.add(o);
        }
        ShellApi.newestFirst(rows, "timeline");
        return Reply.ok(ShellApi.array(ShellApi.page(req, rows, 0)));
    }

    /** POST /chat/doctor_getone orderid -> ChatOne: the order, what the patient paid, the doctor's income and the rating. */
    static Reply chatOne(Request req) {
        State s = req.state();
        JsonObject c = consult(req, req.opt("orderid"));
        JsonObject doctor = req.requireDoctor();
        JsonObject one = ShellApi.pick(c, "chattype", "orderid", "time_end", "time_pay", "contact_id", "value_star", "tags_star", "did");
        JsonObject p = PatientApi.patient(s, State.str(c, "did"), State.str(c, "contact_id"));
        one.addProperty("contact_realname", State.str(p, "nickname"));
        one.addProperty("contact_gender", State.str(p, "gender"));
        one.addProperty("contact_age", State.str(p, "age"));
        one.addProperty("is_judge", (int) ShellApi.num(State.str(c, "is_judge")));
        one.addProperty("doctor_nickname", State.str(doctor, "nickname"));
        JsonObject pay = ShellApi.pick(c, "money", "money_doctor");
        JsonArray tags = new JsonArray();
        for (String id : State.str(c, "tags_star").split(",")) {
            JsonObject t = s.find("star_tags", "id", id.trim());
            if (t != null) {
                tags.add(ShellApi.pick(t, "id", "title"));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("doctor_income", State.str(c, "money_doctor"));
        data.add("one", one);
        data.add("tags_star_list", tags);
        data.add("user_pay", pay);
        data.addProperty("notes", State.str(c, "notes"));
        return Reply.ok(data);
    }

    /**
     * POST /aceasemob/send_msgbynetease msg, orderid, type, endType, chattype, invest_serial, file -> Send:
     * a message from the doctor kept with the consultation's record (the IM delivers it to the patient).
     */
    static Reply sendMessage(Request req) {
        State s = req.state();
        JsonObject c = consult(req, req.opt("orderid"));
        JsonObject m = new JsonObject();
        m.addProperty("id", s.nextId("chats"));
        m.addProperty("orderid", State.str(c, "orderid"));
        m.addProperty("spokesman", "d");
        String type = req.opt("type").isEmpty() ? "txt" : req.opt("type");
        m.addProperty("type", type);
        m.addProperty("msg", req.opt("msg"));
        m.addProperty("file_url", req.opt("file"));
        m.addProperty("thumb", req.opt("file"));
        m.addProperty("length", "0");
        JsonObject ext = new JsonObject();
        ext.addProperty("endType", req.opt("endType"));
        ext.addProperty("chattype", req.opt("chattype"));
        ext.addProperty("invest_serial", req.opt("invest_serial"));
        m.addProperty("ext", ext.toString());
        m.addProperty("timeline", ShellApi.now());
        s.insert("chats", m);
        c.addProperty("doctor_is_replay", "1");
        JsonObject data = new JsonObject();
        data.addProperty("msg_status", "success");
        data.addProperty("timeline", State.str(m, "timeline"));
        return Reply.ok("发送成功", data);
    }

    /** POST /aceasemob/send_call orderid -> Base: a call is requested (the call service rings the patient; for other than CALL consultations the free third-party call the chat offers). */
    static Reply sendCall(Request req) {
        State s = req.state();
        JsonObject c = consult(req, req.opt("orderid"));
        if (ended(c)) {
            return Reply.error("咨询已结束");
        }
        JsonObject call = new JsonObject();
        call.addProperty("did", State.str(c, "did"));
        call.addProperty("orderid", State.str(c, "orderid"));
        call.addProperty("timeline", ShellApi.now());
        s.insert("calls", call);
        Backend.log("call for order " + State.str(c, "orderid") + " to " + State.str(PatientApi.patient(s, State.str(c, "did"), State.str(c, "contact_id")), "phone"));
        return Reply.ok("正在为您接通电话，请注意接听", null);
    }

    // ---- quick-answer questions

    static JsonObject randomRow(State s, JsonObject q) {
        JsonObject o = ShellApi.pick(q, "id", "uid", "did", "contact_id", "content", "timeline", "orderid");
        addPatient(s, o, q);
        o.addProperty("flag", State.str(q, "did").isEmpty() ? -1 : 1);
        return o;
    }

    /** POST /acrandomly/doctor_chat_list limit, page, chattype -> Speed: the open questions (flag -1) and those this doctor took. */
    static Reply randomQuestions(Request req) {
        State s = req.state();
        String did = ShellApi.did(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : s.rows("randoms")) {
            if (State.str(q, "did").isEmpty() || did.equals(State.str(q, "did"))) {
                rows.add(randomRow(s, q));
            }
        }
        ShellApi.newestFirst(rows, "timeline");
        // SpeedActivity sends limit first and the page as the second value (from 0).
        return Reply.ok(ShellApi.array(ShellApi.page(req, rows, 0)));
    }

    /** POST /acrandomly/getone entry_id -> OrderInfo2: one question. */
    static Reply randomOne(Request req) {
        State s = req.state();
        JsonObject q = s.find("randoms", "id", req.opt("entry_id"));
        if (q == null) {
            return Reply.error("问题不存在");
        }
        JsonObject o = randomRow(s, q);
        o.add("randomly_photo", photos(q, "photos"));
        o.add("inquiry_photo", photos(q, "photos"));
        o.addProperty("flag", State.str(q, "did").isEmpty() ? "-1" : "1");
        o.addProperty("chattype", "RANDOM");
        o.addProperty("timestart", State.str(q, "timeline"));
        o.addProperty("create_time", State.str(q, "timeline"));
        o.addProperty("timeleft", 0);
        return Reply.ok(o);
    }

    /** POST /acrandomly/put entry_id, did -> Orders: the doctor takes an open question; it becomes his RANDOM consultation. */
    static Reply putRandom(Request req) {
        State s = req.state();
        JsonObject doctor = req.requireDoctor();
        String did = State.str(doctor, "id");
        JsonObject q = s.find("randoms", "id", req.opt("entry_id"));
        if (q == null) {
            return Reply.error("问题不存在");
        }
        if (!State.str(q, "did").isEmpty()) {
            return Reply.error(did.equals(State.str(q, "did")) ? "您已抢到该问题" : "该问题已被其他医生抢答");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId("consults"));
        c.addProperty("orderid", "RD" + State.str(q, "id") + ShellApi.now());
        c.addProperty("did", did);
        c.addProperty("uid", State.str(q, "uid"));
        c.addProperty("contact_id", State.str(q, "contact_id"));
        c.addProperty("chattype", "RANDOM");
        c.addProperty("content", State.str(q, "content"));
        c.add("photos", photos(q, "photos"));
        c.addProperty("time_start", ShellApi.now());
        c.addProperty("time_end", String.valueOf(nowSec() + 86400));
        c.addProperty("msg_line", "10");
        c.addProperty("msg_quantity", "10");
        c.addProperty("doctor_is_replay", "0");
        c.addProperty("money", State.str(q, "money"));
        c.addProperty("money_doctor", State.str(q, "money"));
        s.insert("consults", c);
        q.addProperty("did", did);
        q.addProperty("orderid", State.str(c, "orderid"));
        JsonObject o = randomRow(s, q);
        o.addProperty("time_end", State.str(c, "time_end"));
        o.addProperty("ease_accid", State.str(doctor, "ease_accid"));
        o.addProperty("doctor_accid", State.str(doctor, "ease_accid"));
        o.add("photo", photos(q, "photos"));
        o.remove("flag");
        JsonArray data = new JsonArray();
        data.add(o);
        return Reply.ok("抢答成功", data);
    }

    /** POST /acrandomly/doctor_list did, limit, page, contact_realname -> Random: the questions the doctor took. */
    static Reply randomList(Request req) {
        State s = req.state();
        String name = req.opt("contact_realname").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.findAll("consults", "did", ShellApi.did(req))) {
            if (!"RANDOM".equals(State.str(c, "chattype"))) {
                continue;
            }
            JsonObject o = ShellApi.pick(c, "orderid", "id", "uid", "did", "content", "contact_id", "time_end", "is_judge");
            addPatient(s, o, c);
            if (!name.isEmpty() && !State.str(o, "contact_realname").contains(name)) {
                continue;
            }
            o.add("photo", photos(c, "photos"));
            o.addProperty("flag", ended(c) ? 0 : 1);
            o.addProperty("timeline", State.str(c, "time_start"));
            o.addProperty("timestart", State.str(c, "time_start"));
            o.addProperty("avg_star", State.str(c, "value_star"));
            o.addProperty("judge_value_star", State.str(c, "value_star"));
            timeLeft(o, State.str(c, "time_end"));
            rows.add(o);
        }
        ShellApi.newestFirst(rows, "timeline");
        return Reply.ok(ShellApi.array(ShellApi.page(req, rows, 1)));
    }

    // ---- follow-ups

    /** POST /followup/start orderid -> Object: a follow-up consultation opens for the patient of that order. */
    static Reply startFollowUp(Request req) {
        State s = req.state();
        JsonObject c = consult(req, req.opt("orderid"));
        JsonObject f = new JsonObject();
        f.addProperty("id", s.nextId("consults"));
        f.addProperty("orderid", "FU" + State.str(f, "id") + ShellApi.now());
        for (String k : new String[]{"did", "uid", "contact_id"}) {
            f.addProperty(k, State.str(c, k));
        }
        f.addProperty("chattype", "FOLLOWUP");
        f.addProperty("content", "复诊随访");
        f.addProperty("time_start", ShellApi.now());
        f.addProperty("time_end", String.valueOf(nowSec() + 7 * 86400));
        f.addProperty("msg_line", "20");
        f.addProperty("msg_quantity", "20");
        f.addProperty("doctor_is_replay", "1");
        f.addProperty("from_orderid", State.str(c, "orderid"));
        s.insert("consults", f);
        JsonObject data = new JsonObject();
        data.addProperty("orderid", State.str(f, "orderid"));
        return Reply.ok("随访已发起", data);
    }

    /** POST /followup/getone orderid -> FollowUp */
    static Reply followUpOne(Request req) {
        JsonObject c = consult(req, req.opt("orderid"));
        JsonObject o = ShellApi.pick(c, "id", "orderid");
        addPatient(req.state(), o, c);
        o.addProperty("flag", ended(c) ? 0 : 1);
        return Reply.ok(o);
    }

    /** POST /followup/doctor_list did, limit, page, contact_realname -> Follow */
    static Reply followUpList(Request req) {
        State s = req.state();
        JsonObject doctor = req.requireDoctor();
        String name = req.opt("contact_realname").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.findAll("consults", "did", State.str(doctor, "id"))) {
            if (!"FOLLOWUP".equals(State.str(c, "chattype"))) {
                continue;
            }
            JsonObject o = ShellApi.pick(c, "id", "did", "uid", "orderid", "content", "chattype", "is_judge");
            addPatient(s, o, c);
            if (!name.isEmpty() && !State.str(o, "contact_realname").contains(name)) {
                continue;
            }
            o.addProperty("timeline", State.str(c, "time_start"));
            o.addProperty("timestart", State.str(c, "time_start"));
            o.addProperty("timeend", State.str(c, "time_end"));
            o.addProperty("doctor_easename", State.str(doctor, "ease_accid"));
            o.addProperty("doctor_photo", State.str(doctor, "photo"));
            o.addProperty("doctor_nickname", State.str(doctor, "nickname"));
            o.addProperty("judge_value_star", (int) ShellApi.num(State.str(c, "value_star")));
            o.addProperty("judge_tags_star", State.str(c, "tags_star"));
            o.addProperty("judge_timeline", (int) ShellApi.num(State.str(c, "judge_timeline")));
            o.addProperty("flag", ended(c) ? 0 : 1);
            o.addProperty("flag_title", ended(c) ? "已结束" : "进行中");
            timeLeft(o, State.str(c, "time_end"));
            rows.add(o);
        }
        ShellApi.newestFirst(rows, "timeline");
        return Reply.ok(ShellApi.array(ShellApi.page(req, rows, 1)));
    }

    /** POST /refund/doctor_apply orderid -> Refund: the doctor refunds a consultation he has not answered; it ends. */
    static Reply applyRefund(Request req) {
        JsonObject c = consult(req, req.opt("orderid"));
        if ("1".equals(State.str(c, "refunded"))) {
            return Reply.error("该订单已退款");
        }
        c.addProperty("refunded", "1");
        c.addProperty("time_end", String.valueOf(nowSec()));
        return Reply.ok("退款申请已提交", null);
    }
}
