// Stand-in for the app's REST server (stubs/backend): uploads and the small endpoints of several screens.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;

/**
 * /upload/photo keeps each uploaded file ("uploads": path, type, the bytes in Base64) and gives its
 * path (data and url, comma-joined for several files); the file is then served as it is under
 * /upload/PATH (App.uploadUrl is SERVER/upload/), also when asked for at a size. Also:
 * /user/check_phone_sms, /doctorbankcard/get_list, /banner/envelope_count, the draws left of the
 * cream lottery and the spring-festival draw ("lotteries": did, kind, count_left, draws_used,
 * gifts), /appapi/get_info_by_easemob (an IM account's name and photo), /disease_icd/search
 * ("disease_icd"), /doctorcommon/* (a doctor's card, the doctors of his clinic, his introduction)
 * and /medical_record/show_medical_record_info (a consultation).
 */
public final class OtherApi {

    private OtherApi() {
    }

    public static void register(Router r) {
        r.add("/upload/photo", OtherApi::upload);
        r.add("/upload/*", OtherApi::file);
        r.add("/user/check_phone_sms", OtherApi::checkPhone);
        r.add("/doctorbankcard/get_list", OtherApi::bankCards);
        r.add("/banner/envelope_count", OtherApi::envelopeCount);
        r.add("/eventactivitycream/lottery_left", OtherApi::lotteryLeft);
        r.add("/eventactivity/spring_festival_draw_left", OtherApi::springFestivalLeft);
        r.add("/appapi/get_info_by_easemob", OtherApi::easemobUser);
        r.add("/disease_icd/search", OtherApi::searchDisease);
        r.add("/doctorcommon/doctor_one", OtherApi::doctorOne);
        r.add("/doctorcommon/doctor_clinic_doctor", OtherApi::clinicDoctors);
        r.add("/doctorcommon/doctor_intro", OtherApi::doctorIntro);
        r.add("/medical_record/show_medical_record_info", OtherApi::medicalRecord);
    }

    // ---- uploads

    /** POST /upload/photo (multipart: upload_file or upload_file[], is_watermark) -> Upload: data and url the stored paths */
    static Reply upload(Request req) {
        State s = req.state();
        JsonObject d = req.requireDoctor();
        List<Request.Part> parts = req.fileList();
        if (parts.isEmpty()) {
            return Reply.error("请选择图片");
        }
        String day = DateTimeFormatter.ofPattern("yyyyMMdd").format(Instant.now().atZone(ShellApi.ZONE));
        StringBuilder paths = new StringBuilder();
        for (Request.Part p : parts) {
            if (p.bytes.length == 0) {
                continue;
            }
            String id = s.nextId("uploads");
            String name = p.filename == null ? "" : p.filename;
            String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
            String path = "photo/" + day + "/" + id + ext;
            JsonObject u = new JsonObject();
            u.addProperty("id", id);
            u.addProperty("did", State.str(d, "id"));
            u.addProperty("path", path);
            u.addProperty("type", p.contentType.isEmpty() ? "image/jpeg" : p.contentType);
            u.addProperty("watermark", req.opt("is_watermark"));
            u.addProperty("bytes", Base64.getEncoder().encodeToString(p.bytes));
            u.addProperty("timeline", ShellApi.now());
            s.insert("uploads", u);
            paths.append(paths.length() == 0 ? "" : ",").append(path);
        }
        if (paths.length() == 0) {
            return Reply.error("图片为空");
        }
        Reply r = Reply.ok("上传成功", paths.toString());
        r.top.addProperty("url", paths.toString());
        return r;
    }

    /** GET /upload/PATH -> the stored file as it was sent; PATH_WxH!!SIGN.jpg (utils/ImageLoader's sized copy) gives it too */
    static Reply file(Request req) {
        String path = req.path.substring("/upload/".length()).replaceFirst("_(\\d+x\\d+|\\d+-|-\\d+)!!\\w+\\.jpg$", "");
        JsonObject u = req.state().find("uploads", "path", path);
        if (u == null) {
            return Reply.error("文件不存在");
        }
        return Reply.raw(State.str(u, "type"), Base64.getDecoder().decode(State.str(u, "bytes")));
    }

    // ---- small endpoints

    /** POST /user/check_phone_sms phone, nickname, age, gender -> Message: a patient's phone checked before a prescription goes to it */
    static Reply checkPhone(Request req) {
        String did = ShellApi.did(req);
        String phone = req.require("phone", "请输入患者手机号");
        if (!phone.matches("1\\d{10}")) {
            return Reply.error("手机号格式错误");
        }
        for (JsonObject p : req.state().findAll("patients", "phone", phone)) {
            if (did.equals(State.str(p, "did")) && !req.opt("nickname").isEmpty()
                    && !req.opt("nickname").equals(State.str(p, "nickname"))) {
                return Reply.error("该手机号已是患者" + State.str(p, "nickname") + "的号码");
            }
        }
        return Reply.ok("手机号可用", new JsonArray());
    }

    /** POST /doctorbankcard/get_list did -> Bank: the doctor's cards */
    static Reply bankCards(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject c : req.state().findAll("bankcards", "did", ShellApi.did(req))) {
            a.add(ShellApi.pick(c, "id", "did", "card_username", "card_no", "card_bankname", "card_addr", "timeline"));
        }
        return Reply.ok(a);
    }

    /** POST /banner/envelope_count did -> ShowPaper: 1 when the doctor has red packets not opened yet, else -1 */
    static Reply envelopeCount(Request req) {
        int n = 0;
        for (JsonObject e : req.state().findAll("envelopes", "did", ShellApi.did(req))) {
            if (!"1".equals(State.str(e, "is_open"))) {
                n++;
            }
        }
        return n > 0 ? Reply.ok("您有" + n + "个红包未拆", String.valueOf(n)) : Reply.fail(-1, "没有未拆的红包");
    }

    static JsonObject lottery(Request req, String kind) {
        String did = ShellApi.did(req);
        for (JsonObject l : req.state().findAll("lotteries", "did", did)) {
            if (kind.equals(State.str(l, "kind"))) {
                return l;
            }
        }
        return null;
    }

    /** GET /eventactivitycream/lottery_left -> Lottery: the draws the doctor has left */
    static Reply lotteryLeft(Request req) {
        JsonObject l = lottery(req, "cream");
        if (l == null) {
            return Reply.fail(-1, "没有抽奖机会");
        }
        int left = (int) ShellApi.num(State.str(l, "count_left"));
        JsonObject o = new JsonObject();
        o.addProperty("draw_left", String.valueOf(left));
        o.addProperty("count_left", left);
        o.addProperty("has_gift", (int) ShellApi.num(State.str(l, "has_gift")));
        o.addProperty("has_entity_gift", (int) ShellApi.num(State.str(l, "has_entity_gift")));
        o.addProperty("price_sum", (int) ShellApi.num(State.str(l, "price_sum")));
        o.addProperty("next_draw__money_left", (int) ShellApi.num(State.str(l, "next_draw_money_left")));
        return Reply.ok(o);
    }

    /** GET /eventactivity/spring_festival_draw_left -> SpringFestival: 1 while the doctor has draws left */
    static Reply springFestivalLeft(Request req) {
        JsonObject l = lottery(req, "spring_festival");
        int left = l == null ? 0 : (int) ShellApi.num(State.str(l, "count_left"));
        return left > 0 ? Reply.ok("您还有" + left + "次抽奖机会", String.valueOf(left)) : Reply.fail(-1, "没有抽奖机会");
    }

    /** POST /appapi/get_info_by_easemob username -> HXUser: the nickname and photo of an IM account (doctor or patient "user<uid>") */
    static Reply easemobUser(Request req) {
        State s = req.state();
        String name = req.require("username", "参数错误");
        JsonObject d = s.find("doctors", "ease_username", name);
        if (d == null) {
            d = s.find("doctors", "ease_accid", name);
        }
        JsonObject who = d;
        if (who == null && name.startsWith("user")) {
            who = s.find("patients", "uid", name.substring(4));
            if (who == null) {
                who = s.find("patients", "id", name.substring(4));
            }
        }
        if (who == null) {
            return Reply.error("用户不存在");
        }
        return Reply.ok(ShellApi.pick(who, "photo", "nickname"));
    }

    /** POST /disease_icd/search kw -> SearchDisease: the names of the ICD diseases matching the word (or code) */
    static Reply searchDisease(Request req) {
        String kw = req.opt("kw").trim();
        JsonArray a = new JsonArray();
        if (!kw.isEmpty()) {
            for (JsonObject row : req.state().rows("disease_icd")) {
                if (State.str(row, "title").contains(kw) || State.str(row, "code").toUpperCase().startsWith(kw.toUpperCase())
                        || State.str(row, "key").startsWith(kw.toLowerCase())) {
                    a.add(State.str(row, "title"));
                }
            }
        }
        return Reply.ok(a);
    }

    static JsonObject doctorCard(State s, JsonObject d) {
        JsonObject o = new JsonObject();
        JsonObject caste = s.find("castes", "id", State.str(d, "casteid"));
        o.addProperty("caste_title", caste == null ? State.str(d, "caste") : State.str(caste, "title"));
        o.addProperty("hospital", State.str(d, "hospital"));
        o.addProperty("photo", State.str(d, "photo"));
        o.addProperty("type_title", ShellApi.titles(s, "disease_types", State.str(d, "type_ids")));
        return o;
    }

    static JsonObject doctorById(Request req, String id) {
        JsonObject d = req.state().find("doctors", "id", id == null || id.trim().isEmpty() ? ShellApi.did(req) : id.trim());
        if (d == null) {
            throw new ReplyException(Reply.error("医生不存在"));
        }
        return d;
    }

    static Reply doctorReply(State s, JsonObject d, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject x : list) {
            a.add(doctorCard(s, x));
        }
        Reply r = Reply.ok(a);
        JsonObject card = doctorCard(s, d);
        r.top.addProperty("nickname", State.str(d, "nickname"));
        r.top.addProperty("photo", State.str(d, "photo"));
        r.top.addProperty("brief", State.str(d, "content"));
        r.top.addProperty("caste_title", State.str(card, "caste_title"));
        r.top.addProperty("doctor_countor", String.valueOf(s.findAll("patients", "did", State.str(d, "id")).size()));
        return r;
    }

    /** POST /doctorcommon/doctor_one uid, did -> Doctor: the doctor's card */
    static Reply doctorOne(Request req) {
        JsonObject d = doctorById(req, req.opt("did"));
        return doctorReply(req.state(), d, java.util.Collections.singletonList(d));
    }

    /** POST /doctorcommon/doctor_clinic_doctor did -> Doctor: the doctors of the same hospital */
    static Reply clinicDoctors(Request req) {
        State s = req.state();
        JsonObject d = doctorById(req, req.opt("did"));
        List<JsonObject> same = new java.util.ArrayList<>();
        String hospital = State.str(d, "hospital");
        for (JsonObject x : s.rows("doctors")) {
            if (!hospital.isEmpty() && hospital.equals(State.str(x, "hospital")) && !"true".equals(State.str(x, "guest"))) {
                same.add(x);
            }
        }
        return doctorReply(s, d, same);
    }

    /** POST /doctorcommon/doctor_intro did -> DoctorInfo: the introduction (msg), -1 when he wrote none */
    static Reply doctorIntro(Request req) {
        JsonObject d = doctorById(req, req.opt("did"));
        String intro = State.str(d, "content");
        return intro.isEmpty() ? Reply.fail(-1, "暂无简介") : Reply.ok(intro, intro);
    }

    /** POST /medical_record/show_medical_record_info id -> ResultDetail: a consultation of the doctor with its patient */
    static Reply medicalRecord(Request req) {
        State s = req.state();
        String did = ShellApi.did(req);
        JsonObject c = s.find("consults", "id", req.require("id", "参数错误"));
        if (c == null || !did.equals(State.str(c, "did"))) {
            c = s.find("consults", "orderid", req.opt("id"));
        }
        if (c == null || !did.equals(State.str(c, "did"))) {
            return Reply.error("病历不存在");
        }
        JsonObject p = PatientApi.patient(s, did, State.str(c, "contact_id"));
        JsonObject d = req.requireDoctor();
        JsonObject o = ShellApi.pick(c, "id", "uid", "did", "chattype", "orderid", "time_start", "time_end", "contact_id");
        o.addProperty("openid", State.str(p, "openid"));
        o.addProperty("unionid", "");
        o.addProperty("doctor_easename", State.str(d, "ease_username"));
        o.addProperty("user_easename", PatientApi.accid(c));
        o.addProperty("contact_name", State.str(p, "nickname"));
        o.addProperty("contact_age", State.str(p, "age"));
        o.addProperty("contact_gender", State.str(p, "gender"));
        o.addProperty("user_photo", State.str(p, "photo"));
        o.addProperty("photo", State.str(p, "photo"));
        o.addProperty("is_send", "1");
        o.addProperty("timeline", State.str(c, "time_start"));
        o.add("photo_arr", ConsultApi.photos(c, "photos"));
        return Reply.ok(o);
    }
}
