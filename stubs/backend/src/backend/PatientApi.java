// Stand-in for the app's REST server (stubs/backend): patients, tags, case notes, prices, delivery addresses.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The doctor's patients: "patients" rows are patient contacts (id the
 * contact_id; uid the patient's account, the id when none; did their doctor; tag_ids; data_source
 * "scan" when added by scanning the doctor's code), "patient_tags" the doctor's tags, "notes" case
 * notes, "prices" the doctor's service prices, "addresses" delivery addresses of patients (uid)
 * or of the doctor (uid empty, did set). Seed rows in seed.d/patient.json.
 */
public final class PatientApi {

    static final String[] PRICE_FIELDS = {"money", "price_text", "price_talk", "price_video", "price_text_on", "price_talk_on",
            "price_video_on", "followup_on", "recipel_invest_on", "price_follow_msg", "price_talk_vip", "is_hide",
            "price_text_msg", "price_text_vip"};

    private PatientApi() {
    }

    public static void register(Router r) {
        r.add("/patient/show_patient_infos", PatientApi::patientList);
        r.add("/patient/show_pathology_tree", PatientApi::pathologyTree);
        r.add("/patient/update_disease", PatientApi::updateDisease);
        r.add("/patient/show_history_chats", PatientApi::historyChats);
        r.add("/patient/push_patient_info_by_wx", PatientApi::pushInfo);
        r.add("/patient/show_tag_lists", PatientApi::tagList);
        r.add("/patient/create_tag", PatientApi::createTag);
        r.add("/patient/del_tag", PatientApi::deleteTag);
        r.add("/patient/binging_tag", PatientApi::bindTags);
        r.add("/patient/create_patient_note", PatientApi::saveNote);
        r.add("/patient/del_patient_note", PatientApi::deleteNote);
        r.add("/usercontact/doctor_getlist", PatientApi::userContacts);
        r.add("/doctor/get_price", PatientApi::getPrice);
        r.add("/doctor/set_price", PatientApi::setPrice);
        r.add("/useraddress/getlist", PatientApi::addressList);
        r.add("/useraddress/create", PatientApi::createAddress);
        r.add("/useraddress/edit", PatientApi::editAddress);
        r.add("/useraddress/delete", PatientApi::deleteAddress);
        r.add("/useraddress/doctor_pay_address", PatientApi::payAddress);
    }

    // ---- helpers other areas use

    /** The doctor's patient contact with this contact id (or, failing that, patient account uid), or null. */
    static JsonObject patient(State s, String did, String id) {
        JsonObject byUid = null;
        for (JsonObject p : s.findAll("patients", "did", did)) {
            if (id.equals(State.str(p, "id"))) {
                return p;
            }
            if (byUid == null && id.equals(uid(p))) {
                byUid = p;
            }
        }
        return byUid;
    }

    static String uid(JsonObject p) {
        return State.str(p, "uid").isEmpty() ? State.str(p, "id") : State.str(p, "uid");
    }

    /** The patient's IM account of a consultation (or patient) row. */
    static String accid(JsonObject row) {
        return "user" + State.str(row, "uid");
    }

    static List<JsonObject> tagsOf(State s, String did, String contactId) {
        List<JsonObject> tags = new ArrayList<>();
        JsonObject p = patient(s, did, contactId);
        for (String id : State.str(p, "tag_ids").split(",")) {
            JsonObject t = s.find("patient_tags", "id", id.trim());
            if (t != null && !"1".equals(State.str(t, "is_del"))) {
                tags.add(t);
            }
        }
        return tags;
    }

    static JsonObject requirePatient(Request req, String id) {
        JsonObject p = patient(req.state(), ShellApi.did(req), id == null ? "" : id.trim());
        if (p == null) {
            throw new ReplyException(Reply.error("患者不存在"));
        }
        return p;
    }

    // ---- patients

    static String latest(State s, String did, JsonObject p, String field) {
        JsonObject last = null;
        for (JsonObject c : s.findAll("consults", "contact_id", State.str(p, "id"))) {
            if (did.equals(State.str(c, "did")) && (last == null || ShellApi.num(State.str(c, "time_start")) > ShellApi.num(State.str(last, "time_start")))) {
                last = c;
            }
        }
        if (last == null) {
            return "";
        }
        return "chattype".equals(field) ? ConsultApi.chatTypeTitle(State.str(last, "chattype")) : State.str(last, "time_start");
    }

    /**
     * POST /patient/show_patient_infos kw, limit, page, data_source, is_newer, recently -> MyPatient:
     * the doctor's tags and his patients (kw matches name or phone, "contact_id#ID" picks one, as the chat asks;
     * "contact_source#SCAN" those who scanned the doctor's code; data_source picks how they came, "chat" any;
     * is_newer "1" those of the last 7 days; recently "1" orders by the latest consultation).
     */
    static Reply patientList(Request req) {
        State s = req.state();
        String did = ShellApi.did(req);
        String kw = req.opt("kw").trim();
        String source = req.opt("data_source").trim();
        if (kw.startsWith("contact_source#")) {
            source = kw.substring(15).toLowerCase();
            kw = "";
        }
        long weekAgo = Instant.now().getEpochSecond() - 7 * 86400;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : s.findAll("patients", "did", did)) {
            if (kw.startsWith("contact_id#") ? !kw.substring(11).equals(State.str(p, "id"))
                    : !kw.isEmpty() && !State.str(p, "nickname").contains(kw) && !State.str(p, "phone").contains(kw)) {
                continue;
            }
            if (!source.isEmpty() && !"chat".equals(source) && !source.equals(State.str(p, "data_source"))) {
                continue;
            }
            if ("1".equals(req.opt("is_newer")) && ShellApi.num(State.str(p, "time_create")) < weekAgo) {
                continue;
            }
            JsonObject o = ShellApi.pick(p, "age", "gender", "id", "openid", "phone", "time_create");
            o.addProperty("contact_id", State.str(p, "id"));
            o.addProperty("uid", uid(p));
            o.addProperty("realname", State.str(p, "nickname"));
            o.addProperty("user_nickname", State.str(p, "nickname"));
            o.addProperty("user_photo", State.str(p, "photo"));
            o.addProperty("contact_source_str", "scan".equals(State.str(p, "data_source")) ? "扫码添加" : "手动添加");
            o.addProperty("patient_flag", State.str(p, "openid").isEmpty() ? "0" : "1");
            o.addProperty("recently_chattype_str", latest(s, did, p, "chattype"));
            o.addProperty("recently_time", latest(s, did, p, "time"));
            JsonArray tags = new JsonArray();
            List<String> names = new ArrayList<>();
            for (JsonObject t : tagsOf(s, did, State.str(p, "id"))) {
                tags.add(ShellApi.pick(t, "id", "tag_name"));
                names.add(State.str(t, "tag_name"));
            }
            o.add("tags", tags);
            o.addProperty("tag_name", String.join(",", names));
            o.addProperty("sortLetters", "#");
            o.addProperty("checked", false);
            rows.add(o);
        }
        ShellApi.newestFirst(rows, "1".equals(req.opt("recently")) ? "recently_time" : "time_create");
        JsonObject data = new JsonObject();
        data.add("tag_list", tagRows(s, did));
        data.add("contact_list", ShellApi.array("0".equals(req.opt("limit").trim()) || req.opt("limit").trim().isEmpty()
                ? rows : ShellApi.page(req, rows, 0)));
        return Reply.ok(data);
    }

    static JsonArray tagRows(State s, String did) {
        JsonArray a = new JsonArray();
        for (JsonObject t : s.findAll("patient_tags", "did", did)) {
            if (!"1".equals(State.str(t, "is_del"))) {
                a.add(ShellApi.pick(t, "id", "did", "tag_name", "timeline", "is_del"));
            }
        }
        return a;
    }

    static JsonObject content(String c1, String c2) {
        JsonObject o = new JsonObject();
        o.addProperty("c1", c1);
        o.addProperty("c2", c2);
        return o;
    }

    /**
     * POST /patient/show_pathology_tree contact_id -> PatientInfo: the patient's record (consultations,
     * prescriptions, case notes), newest first, one list per year.
     */
    static Reply pathologyTree(Request req) {
        State s = req.state();
        String did = ShellApi.did(req);
        JsonObject p = requirePatient(req, req.opt("contact_id"));
        String cid = State.str(p, "id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : s.findAll("consults", "contact_id", cid)) {
            if (!did.equals(State.str(c, "did"))) {
                continue;
            }
            JsonObject o = item(p, State.str(c, "id"), State.str(c, "orderid"), State.str(c, "chattype"), State.str(c, "time_start"));
            o.addProperty("chattype_name", ConsultApi.chatTypeTitle(State.str(c, "chattype")));
            o.addProperty("state", ConsultApi.ended(c) ? "0" : "1");
            o.get("content").getAsJsonArray().add(content("咨询内容", State.str(c, "content")));
            o.get("content").getAsJsonArray().add(content("订单号", State.str(c, "orderid")));
            o.add("photo_urls", ConsultApi.photos(c, "photos"));
            items.add(o);
        }
        for (JsonObject r : s.findAll("recipels", "contact_id", cid)) {
            if (!did.equals(State.str(r, "did")) || "1".equals(State.str(r, "is_del"))) {
                continue;
            }
            JsonObject o = item(p, State.str(r, "id"), State.str(r, "orderid"), "RECIPEL", State.str(r, "timeline"));
            o.addProperty("chattype_name", "处方");
            o.addProperty("state", State.str(r, "paid_flag"));
            o.get("content").getAsJsonArray().add(content("诊断", State.str(r, "result")));
            o.get("content").getAsJsonArray().add(content("处方单号", State.str(r, "orderid")));
            items.add(o);
        }
        for (JsonObject n : s.findAll("notes", "contact_id", cid)) {
            if (!did.equals(State.str(n, "did"))) {
                continue;
            }
            JsonObject o = item(p, State.str(n, "id"), "", "NOTE", State.str(n, "note_date"));
            o.addProperty("chattype_name", "病程记录");
            o.addProperty("state", "1");
            o.get("content").getAsJsonArray().add(content(State.str(n, "photos"), ""));
            o.get("content").getAsJsonArray().add(content("病程记录", State.str(n, "describe")));
            JsonArray urls = new JsonArray();
            for (String ph : State.str(n, "photos").split(",")) {
                if (!ph.trim().isEmpty()) {
                    urls.add(ph.trim());
                }
            }
            o.add("photo_urls", urls);
            items.add(o);
        }
        ShellApi.newestFirst(items, "timeline");
        Map<Integer, JsonArray> byYear = new LinkedHashMap<>();
        for (JsonObject o : items) {
            int year = Instant.ofEpochSecond(ShellApi.num(State.str(o, "timeline"))).atZone(ShellApi.ZONE).getYear();
            JsonArray a = byYear.computeIfAbsent(year, k -> new JsonArray());
            o.addProperty("isShowYear", a.size() == 0);
            a.add(o);
        }
        JsonArray data = new JsonArray();
        byYear.values().forEach(data::add);
        return Reply.ok(data);
    }

    static JsonObject item(JsonObject p, String id, String orderid, String type, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("uid", uid(p));
        o.addProperty("contact_id", State.str(p, "id"));
        o.addProperty("did", State.str(p, "did"));
        o.addProperty("orderid", orderid);
        o.addProperty("timeline", time);
        o.addProperty("time_create", time);
        o.addProperty("time_create_format", Instant.ofEpochSecond(ShellApi.num(time)).atZone(ShellApi.ZONE).toLocalDate().toString());
        o.addProperty("chattype", type);
        o.addProperty("is_del", "0");
        o.add("content", new JsonArray());
        o.add("photo_urls", new JsonArray());
        return o;
    }

    /** POST /patient/update_disease describe, result, id -> UpdateDisease: the patient's complaint and diagnosis. */
    static Reply updateDisease(Request req) {
        JsonObject p = requirePatient(req, req.opt("id"));
        p.addProperty("describe", req.opt("describe"));
        p.addProperty("result", req.opt("result"));
        return Reply.ok("保存成功", null);
    }

    /** POST /patient/show_history_chats orderid -> ChatHistory: the chat record of one of the patient's consultations. */
    static Reply historyChats(Request req) {
        JsonObject c = ConsultApi.consult(req, req.opt("orderid"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : req.state().findAll("chats", "orderid", State.str(c, "orderid"))) {
            rows.add(ConsultApi.chatRow(m));
        }
        ShellApi.newestFirst(rows, "timeline");
        return Reply.ok(ShellApi.array(rows));
    }

    /** POST /patient/push_patient_info_by_wx openid -> PushInfo: asks the patient (by WeChat) to complete his details. */
    static Reply pushInfo(Request req) {
        JsonObject p = req.state().find("patients", "openid", req.require("openid", "该患者未关注公众号"));
        if (p == null || !ShellApi.did(req).equals(State.str(p, "did"))) {
            return Reply.error("该患者未关注公众号");
        }
        JsonObject m = new JsonObject();
        m.addProperty("did", State.str(p, "did"));
        m.addProperty("uid", uid(p));
        m.addProperty("kind", "complete_info");
        m.addProperty("content", "请完善您的个人信息");
        m.addProperty("timeline", ShellApi.now());
        req.state().insert("pushes", m);
        return Reply.ok("已邀请患者完善信息", null);
    }

    // ---- tags

    /** POST /patient/show_tag_lists id -> AllTag: the doctor's tags. */
    static Reply tagList(Request req) {
        return Reply.ok(tagRows(req.state(), ShellApi.did(req)));
    }

    static JsonObject newTag(State s, String did, String name) {
        for (JsonObject t : s.findAll("patient_tags", "did", did)) {
            if (name.equals(State.str(t, "tag_name")) && !"1".equals(State.str(t, "is_del"))) {
                return t;
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", s.nextId("patient_tags"));
        t.addProperty("did", did);
        t.addProperty("tag_name", name);
        t.addProperty("timeline", ShellApi.now());
        t.addProperty("is_del", "0");
        return s.insert("patient_tags", t);
    }

    /** POST /patient/create_tag tag_name -> CreateTag */
    static Reply createTag(Request req) {
        String name = req.require("tag_name", "请输入标签名称");
        newTag(req.state(), ShellApi.did(req), name);
        return Reply.ok("添加成功", null);
    }

    /** POST /patient/del_tag tag_id -> DelTag: the tag is marked deleted (patients keep no deleted tags). */
    static Reply deleteTag(Request req) {
        JsonObject t = ShellApi.own(req, "patient_tags", req.opt("tag_id"), "标签不存在");
        t.addProperty("is_del", "1");
        return Reply.ok("删除成功", null);
    }

    /** POST /patient/binging_tag tag_ids, id, tag_names -> BingingTag: the patient's tags become tag_ids plus new tags named in tag_names. */
    static Reply bindTags(Request req) {
        State s = req.state();
        String did = ShellApi.did(req);
        JsonObject p = requirePatient(req, req.opt("id"));
        List<String> ids = new ArrayList<>();
        for (String id : req.opt("tag_ids").split("[;,]")) {
            JsonObject t = s.find("patient_tags", "id", id.trim());
            if (t != null && did.equals(State.str(t, "did")) && !ids.contains(id.trim())) {
                ids.add(id.trim());
            }
        }
        for (String name : req.opt("tag_names").split("[;,]")) {
            if (!name.trim().isEmpty()) {
                String id = State.str(newTag(s, did, name.trim()), "id");
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        p.addProperty("tag_ids", String.join(",", ids));
        return Reply.ok("保存成功", null);
    }

    // ---- case notes

    /** POST /patient/create_patient_note photos, describe, uid, contact_id, note_id, note_date -> Note: a new note (note_id empty or "0"), or the note note_id edited. */
    static Reply saveNote(Request req) {
        State s = req.state();
        String did = ShellApi.did(req);
        JsonObject p = requirePatient(req, req.opt("contact_id").isEmpty() ? req.opt("uid") : req.opt("contact_id"));
        JsonObject n;
        if (!req.opt("note_id").trim().isEmpty() && !"0".equals(req.opt("note_id").trim())) {
            n = ShellApi.own(req, "notes", req.opt("note_id").trim(), "病程记录不存在");
        } else {
            n = new JsonObject();
            n.addProperty("id", s.nextId("notes"));
            n.addProperty("did", did);
            s.insert("notes", n);
        }
        if (req.opt("describe").trim().isEmpty() && req.opt("photos").trim().isEmpty()) {
            s.remove("notes", n);
            return Reply.error("请填写病程记录或添加图片");
        }
        n.addProperty("uid", uid(p));
        n.addProperty("contact_id", State.str(p, "id"));
        n.addProperty("describe", req.opt("describe").trim());
        n.addProperty("photos", req.opt("photos").trim());
        long date = ShellApi.num(req.opt("note_date"));
        n.addProperty("note_date", String.valueOf(date > 0 ? date : Instant.now().getEpochSecond()));
        JsonObject data = new JsonObject();
        data.addProperty("note_id", State.str(n, "id"));
        return Reply.ok("保存成功", data);
    }

    /** POST /patient/del_patient_note note_id -> Note */
    static Reply deleteNote(Request req) {
        req.state().remove("notes", ShellApi.own(req, "notes", req.opt("note_id"), "病程记录不存在"));
        return Reply.ok("删除成功", null);
    }

    /** POST /usercontact/doctor_getlist phone, limit, page -> UserContact: the contacts the patient with this phone keeps with the doctor. */
    static Reply userContacts(Request req) {
        String phone = req.require("phone", "请输入手机号");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : req.state().findAll("patients", "did", ShellApi.did(req))) {
            if (phone.equals(State.str(p, "phone"))) {
                JsonObject o = ShellApi.pick(p, "age", "gender");
                o.addProperty("realname", State.str(p, "nickname"));
                rows.add(o);
            }
        }
        return Reply.ok(ShellApi.array(ShellApi.page(req, rows, 0)));
    }

    // ---- service prices

    static JsonObject price(State s, String did) {
        JsonObject p = s.find("prices", "did", did);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("id", s.nextId("prices"));
            p.addProperty("did", did);
            for (String f : PRICE_FIELDS) {
                p.addProperty(f, f.endsWith("_on") ? "0" : "is_hide".equals(f) ? "0" : "");
            }
            s.insert("prices", p);
        }
        return p;
    }

    /** POST /doctor/get_price did -> Price: the doctor's prices and the bounds of his title (caste). */
    static Reply getPrice(Request req) {
        State s = req.state();
        JsonObject d = req.requireDoctor();
        JsonObject p = price(s, State.str(d, "id"));
        JsonObject data = ShellApi.pick(p, PRICE_FIELDS);
        data.addProperty("id", State.str(p, "id"));
        JsonObject caste = s.find("castes", "id", State.str(d, "casteid"));
        data.addProperty("casteid", State.str(d, "casteid"));
        data.addProperty("caste_title", State.str(caste, "title"));
        for (String f : new String[]{"price_text_min", "price_text_max", "caste_money_min", "caste_money_max"}) {
            data.addProperty(f, State.str(caste, f));
        }
        JsonObject free = s.find("inquiry_frees", "did", State.str(d, "id"));
        data.addProperty("inquiry_free_isopen", free == null ? "0" : State.str(free, "is_open"));
        return Reply.ok(data);
    }

    /** POST /doctor/set_price did, price_text, ... recipel_invest_on -> Status: the fields sent are saved; a text price outside the title's bounds is refused. */
    static Reply setPrice(Request req) {
        State s = req.state();
        JsonObject d = req.requireDoctor();
        JsonObject p = price(s, State.str(d, "id"));
        JsonObject caste = s.find("castes", "id", State.str(d, "casteid"));
        String text = req.opt("price_text").trim();
        if (!text.isEmpty() && caste != null) {
            double v;
            try {
                v = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                return Reply.error("请输入正确的价格");
            }
            if (v < Double.parseDouble(State.str(caste, "price_text_min")) || v > Double.parseDouble(State.str(caste, "price_text_max"))) {
                return Reply.error("图文咨询价格须在" + State.str(caste, "price_text_min") + "到" + State.str(caste, "price_text_max") + "元之间");
            }
        }
        for (String f : PRICE_FIELDS) {
            if (req.param(f) != null) {
                p.addProperty(f, req.opt(f).trim());
            }
        }
        for (String f : new String[]{"followup_on", "recipel_invest_on"}) {
            if (req.param(f) != null) {
                d.addProperty(f, req.opt(f).trim());
            }
        }
        return Reply.ok("设置成功", null);
    }

    // ---- delivery addresses

    /** The addresses of a patient (uid) of the doctor, or the doctor's own when uid is empty. */
    static List<JsonObject> addresses(Request req, String uid) {
        String did = ShellApi.did(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : req.state().findAll("addresses", "did", did)) {
            if (uid.equals(State.str(a, "uid"))) {
                rows.add(a);
            }
        }
        return rows;
    }

    static JsonObject addressData(State s, JsonObject a) {
        JsonObject o = ShellApi.pick(a, "id", "uid", "realname", "phone", "timeline", "addr", "addr_ids", "is_default");
        JsonArray names = new JsonArray();
        StringBuilder all = new StringBuilder();
        for (String id : State.str(a, "addr_ids").split(",")) {
            String n = ShellApi.districtNames(s, id);
            if (!n.isEmpty()) {
                names.add(n);
                all.append(n);
            }
        }
        o.addProperty("addr_name", all.toString());
        o.add("addr_name_array", names);
        return o;
    }

    /** POST /useraddress/getlist limit, page, orderby, direction, uid -> AddressManage (default first) */
    static Reply addressList(Request req) {
        State s = req.state();
        List<JsonObject> rows = addresses(req, req.opt("uid").trim());
        rows.sort((a, b) -> State.str(b, "is_default").compareTo(State.str(a, "is_default")));
        JsonArray data = new JsonArray();
        for (JsonObject a : ShellApi.page(req, rows, 0)) {
            data.add(addressData(s, a));
        }
        return Reply.ok(data);
    }

    static void readAddress(Request req, JsonObject a) {
        a.addProperty("realname", req.require("realname", "请填写收货人"));
        String phone = req.require("phone", "请填写联系电话");
        if (!phone.matches("1\\d{10}")) {
            throw new ReplyException(Reply.error("请输入正确的手机号"));
        }
        a.addProperty("phone", phone);
        a.addProperty("addr_ids", req.require("addr_ids", "请选择所在地区"));
        a.addProperty("addr", req.require("addr", "请填写详细地址"));
    }

    static void makeDefault(Request req, JsonObject a, boolean wanted) {
        List<JsonObject> all = addresses(req, State.str(a, "uid"));
        if (wanted || all.size() <= 1) {
            for (JsonObject o : all) {
                o.addProperty("is_default", "0");
            }
            a.addProperty("is_default", "1");
        } else {
            a.addProperty("is_default", "0");
        }
    }

    /** POST /useraddress/create realname, phone, addr, addr_ids, is_default[, uid] -> ObjectData / PayAddress */
    static Reply createAddress(Request req) {
        State s = req.state();
        JsonObject a = new JsonObject();
        a.addProperty("id", s.nextId("addresses"));
        a.addProperty("did", ShellApi.did(req));
        String uid = req.opt("uid").trim();
        if (!uid.isEmpty()) {
            requirePatient(req, uid);
        }
        a.addProperty("uid", uid);
        readAddress(req, a);
        a.addProperty("timeline", ShellApi.now());
        s.insert("addresses", a);
        makeDefault(req, a, "1".equals(req.opt("is_default")));
        return Reply.ok("添加成功", addressData(s, a));
    }

    /** POST /useraddress/edit entry_id, realname, phone, addr, addr_ids, is_default[, uid] -> ObjectData / PayAddress */
    static Reply editAddress(Request req) {
        State s = req.state();
        JsonObject a = ShellApi.own(req, "addresses", req.opt("entry_id"), "地址不存在");
        if (req.param("realname") != null) {
            readAddress(req, a);
        }
        if (req.param("is_default") != null) {
            makeDefault(req, a, "1".equals(req.opt("is_default")));
        }
        return Reply.ok("保存成功", addressData(s, a));
    }

    /** POST /useraddress/delete entry_id -> ObjectData (another address becomes the default) */
    static Reply deleteAddress(Request req) {
        State s = req.state();
        JsonObject a = ShellApi.own(req, "addresses", req.opt("entry_id"), "地址不存在");
        s.remove("addresses", a);
        List<JsonObject> rest = addresses(req, State.str(a, "uid"));
        if ("1".equals(State.str(a, "is_default")) && !rest.isEmpty()) {
            rest.get(0).addProperty("is_default", "1");
        }
        return Reply.ok("删除成功", null);
    }

    /** POST /useraddress/doctor_pay_address uid -> PayAddress: the patient's default address; data null when he has none. */
    static Reply payAddress(Request req) {
        State s = req.state();
        JsonObject found = null;
        for (JsonObject a : addresses(req, req.opt("uid").trim())) {
            if (found == null || "1".equals(State.str(a, "is_default"))) {
                found = a;
            }
        }
        if (found == null) {
            return Reply.ok(null);
        }
        JsonObject o = addressData(s, found);
        o.remove("addr_name_array");
        JsonElement dec = s.settings().get("decoction_note");
        o.addProperty("decoction", dec == null ? "" : dec.getAsString());
        return Reply.ok(o);
    }
}
