// Stand-in for the app's REST server (stubs/backend): the main shell, the Me tab, profile, settings, messages.
package backend;

import static backend.HelpMallApi.esc;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of the main shell and home tab (doctor info, patient counts, banners, the
 * home-page tweet, activity level, payment configs), the Me tab and profile, settings and
 * feedback, web-page helpers (share reports, the festival card; the pages the app opens:
 * a banner's or pop-up's page from its row, the level intro, the agreement, the doctor's card), broadcast notices,
 * quick replies and the message centre. Rows: "banners", "tweets",
 * "disease_types", "diseases", "feedbacks", "shares", "messages", "hotkeys", "notices",
 * "activities" (seed.d/shell.json); the doctor's own fields live in his "doctors" row.
 * Payment configs are those of a payment stand-in: the app can build a request, no payment is made.
 */
public final class ShellApi {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    /** The fields of models.entity.Info.Data (besides doctor_work_phone, a list). */
    static final String[] INFO_FIELDS = {
            "id", "nickname", "casteid", "phone", "audit", "addr", "is_student", "is_studio", "chinaid", "tel",
            "login_ip", "photo", "photo_idcard_front", "photo_idcard_back", "photo_occupation", "photo_occupation2",
            "photo_reg", "photo_reg2", "photo_cert", "photo_badge", "hospital", "department", "work_phone",
            "doctor_photo", "doctor_photo_idcard_front", "doctor_photo_idcard_back", "doctor_photo_occupation",
            "doctor_photo_occupation2", "doctor_photo_reg", "doctor_photo_reg2", "doctor_photo_cert",
            "doctor_photo_badge", "money", "money_subsidy", "money_obtain", "money_withdraw", "caste", "content",
            "type_ids", "type_title", "doctor_new_msg", "coupon_valid_num", "coupon_total", "avg_star",
            "money_doctor", "money_doctor_max", "doctor_disease", "is_online", "notice", "xcode", "city", "province",
            "photo_recipe_privilege", "region", "community_privilege", "follow_user", "doctor_disease_title",
            "addr_name", "pathology_contact_num", "recipel_all_pay", "inquiry_num", "randomly_num",
            "recipel_invest_on", "followup_on", "doctor_photo_signature"};

    private ShellApi() {
    }

    public static void register(Router r) {
        r.add("/doctor/get_info", ShellApi::doctorInfo);
        r.add("/doctor/intro_edit", ShellApi::introEdit);
        r.add("/doctor/type_edit", ShellApi::typeEdit);
        r.add("/doctor/doctor_edit", ShellApi::doctorEdit);
        r.add("/doctor/info_edit", ShellApi::infoEdit);
        r.add("/disease/types_list", ShellApi::diseaseTypes);
        r.add("/patient/get_patient_counts", ShellApi::patientCounts);
        r.add("/banner/doctor", ShellApi::banners);
        r.add("/banner/Tweet", ShellApi::tweet);
        r.add("/activity_apps/show_doctor_activity_level", ShellApi::activityLevel);
        r.add("/service/envelope_cfg", ShellApi::envelopeConfig);
        r.add("/cashier/wxpay_config", req -> payConfig(req, "wxpay_config", new String[]{"APPID", "MCHID", "notify_url", "KEY"}));
        r.add("/cashier/pay_config", req -> payConfig(req, "alipay_config", new String[]{"notify_url", "partner", "partnerprivkey", "seller_id"}));
        r.add("/feedback/insert_feedback", ShellApi::insertFeedback);
        r.add("/analytics/shares", ShellApi::reportShare);
        r.add("/gaofang_festival/gaofang_festival_qrcode", ShellApi::festivalQrcode);
        r.add("/gaofang_festival/push_gaofang_festival_by_doctor", ShellApi::pushFestival);
        r.add("/msgsapp/doctor_get_list", ShellApi::messageList);
        r.add("/msgsapp/set_read", ShellApi::setRead);
        r.add("/msgsapp/set_read_all", ShellApi::setReadAll);
        r.add("/msgsapp/delete_read_all", ShellApi::deleteReadAll);
        r.add("/hotkeys/hotkeys_list", ShellApi::hotkeys);
        r.add("/hotkeys/hotkeys_create", ShellApi::createHotkey);
        r.add("/hotkeys/hotkeys_del", ShellApi::deleteHotkey);
        r.add("/doctor_notice/show_doctor_notice_list", ShellApi::notices);
        r.add("/doctor_notice/send_doctor_notice", ShellApi::sendNotice);
        r.add("/doctor_notice/del_doctor_notice", ShellApi::deleteNotice);
        r.add("/doctorstatus/get_one", ShellApi::onlineStatus);
        r.add("/doctorstatus/set_online", req -> setOnline(req, "1"));
        r.add("/doctorstatus/set_offline", req -> setOnline(req, "0"));
        r.add("/activity/*", ShellApi::activityPage);
        r.add("/activity_apps/level_intro", ShellApi::levelPage);
        r.add("/doc_agreement", req -> HelpMallApi.settingPage(req, "医生服务协议", "doc_agreement"));
        r.add("/share/*", ShellApi::sharePage);
    }

    // ---- shared helpers

    static String now() {
        return String.valueOf(Instant.now().getEpochSecond());
    }

    static String did(Request req) {
        return State.str(req.requireDoctor(), "id");
    }

    /** A copy of the row with just these fields, as text ("" when missing). */
    static JsonObject pick(JsonObject row, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.addProperty(f, State.str(row, f));
        }
        return o;
    }

    /** A deep copy of the row. */
    static JsonObject copy(JsonObject row) {
        return row.deepCopy();
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }

    /** The page of rows the request asks for (page from 0 or 1 as given by firstPage, limit 10 by default). */
    static List<JsonObject> page(Request req, List<JsonObject> rows, int firstPage) {
        int page = MoneyApi.page(req) - firstPage;
        return MoneyApi.slice(rows, Math.max(0, page), MoneyApi.limit(req));
    }

    /** Newest first by a field holding Unix seconds. */
    static void newestFirst(List<JsonObject> rows, String field) {
        rows.sort((a, b) -> Long.compare(num(State.str(b, field)), num(State.str(a, field))));
    }

    static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The row of the table with this id that belongs to the doctor, or a -2 reply. */
    static JsonObject own(Request req, String table, String id, String msgIfNone) {
        JsonObject row = req.state().find(table, "id", id);
        if (row == null || !did(req).equals(State.str(row, "did"))) {
            throw new ReplyException(Reply.error(msgIfNone));
        }
        return row;
    }

    /** Province/city/region names of district ids, joined. */
    static String districtNames(State s, String... ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            JsonObject d = s.find("districts", "id", id == null ? "" : id.trim());
            if (d != null) {
                sb.append(State.str(d, "name")).append(State.str(d, "suffix"));
            }
        }
        return sb.toString();
    }

    // ---- the doctor's profile

    /** POST /doctor/get_info did -> Info: the doctor's row, with the counts and sums computed from the other tables. */
    static Reply doctorInfo(Request req) {
        State s = req.state();
        JsonObject d = req.requireDoctor();
        String did = State.str(d, "id");
        JsonObject data = pick(d, INFO_FIELDS);
        data.addProperty("money", MoneyApi.balance(s, did).toPlainString());
        data.addProperty("money_obtain", MoneyApi.income(MoneyApi.bills(s, did)).toPlainString());
        java.math.BigDecimal withdrawn = java.math.BigDecimal.ZERO.setScale(2);
        for (JsonObject b : MoneyApi.bills(s, did)) {
            if ("9".equals(State.str(b, "type_id"))) {
                withdrawn = withdrawn.add(MoneyApi.amount(State.str(b, "money")));
            }
        }
        data.addProperty("money_withdraw", withdrawn.toPlainString());
        int valid = 0;
        List<JsonObject> coupons = s.findAll("coupons", "did", did);
        for (JsonObject c : coupons) {
            if ("1".equals(MoneyApi.couponValid(c))) {
                valid++;
            }
        }
        data.addProperty("coupon_valid_num", String.valueOf(valid));
        data.addProperty("coupon_total", String.valueOf(coupons.size()));
        int unread = 0;
        for (JsonObject m : s.findAll("messages", "did", did)) {
            if ("0".equals(State.str(m, "status"))) {
                unread++;
            }
        }
        data.addProperty("doctor_new_msg", String.valueOf(unread));
        data.addProperty("type_title", titles(s, "disease_types", State.str(d, "type_ids")));
        data.addProperty("doctor_disease_title", titles(s, "diseases", State.str(d, "doctor_disease")));
        data.addProperty("addr_name", districtNames(s, State.str(d, "province"), State.str(d, "city"), State.str(d, "region")));
        data.addProperty("pathology_contact_num", String.valueOf(s.findAll("patients", "did", did).size()));
        int paid = 0;
        for (JsonObject o : s.findAll("recipels", "did", did)) {
            if ("1".equals(State.str(o, "paid_flag"))) {
                paid++;
            }
        }
        data.addProperty("recipel_all_pay", String.valueOf(paid));
        data.addProperty("inquiry_num", String.valueOf(s.findAll("consults", "did", did).size()));
        int randomly = 0;
        for (JsonObject c : s.findAll("consults", "did", did)) {
            if ("randomly".equals(State.str(c, "chattype"))) {
                randomly++;
            }
        }
        data.addProperty("randomly_num", String.valueOf(randomly));
        JsonArray phones = new JsonArray();
        for (String p : State.str(d, "work_phone").split(",")) {
            if (!p.trim().isEmpty()) {
                phones.add(p.trim());
            }
        }
        data.add("doctor_work_phone", phones);
        return Reply.ok(data);
    }

    /** The titles of the rows with these comma-separated ids, joined by "、". */
    static String titles(State s, String table, String ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject row = s.find(table, "id", id.trim());
            if (row != null) {
                out.add(State.str(row, "title"));
            }
        }
        return String.join("、", out);
    }

    /** POST /doctor/intro_edit did, field_name, content -> Status: one text field of the profile (e.g. content, the introduction). */
    static Reply introEdit(Request req) {
        JsonObject d = req.requireDoctor();
        String field = req.require("field_name", "参数错误");
        if (java.util.Arrays.asList("id", "phone", "token", "pwd", "money", "audit", "xcode").contains(field)) {
            return Reply.error("该项不能修改");
        }
        d.addProperty(field, req.opt("content").trim());
        return Reply.ok("保存成功", null);
    }

    /** POST /doctor/type_edit type_ids, disease_ids -> Status: the doctor's specialities. */
    static Reply typeEdit(Request req) {
        JsonObject d = req.requireDoctor();
        String types = req.require("type_ids", "请选择专业领域");
        d.addProperty("type_ids", types);
        d.addProperty("doctor_disease", req.opt("disease_ids"));
        return Reply.ok("保存成功", null);
    }

    /** POST /doctor/doctor_edit content, province, city, region, hospital, department, work_phone -> Doctor */
    static Reply doctorEdit(Request req) {
        JsonObject d = req.requireDoctor();
        for (String f : new String[]{"content", "province", "city", "region", "hospital", "department", "work_phone"}) {
            if (req.param(f) != null) {
                d.addProperty(f, req.opt(f).trim());
            }
        }
        return doctorCard(req.state(), d, "保存成功");
    }

    /** The doctor as models.entity.Doctor reads it: nickname, photo, caste_title, brief and one row of his practice. */
    static Reply doctorCard(State s, JsonObject d, String msg) {
        JsonObject row = pick(d, "caste_title", "hospital", "photo");
        row.addProperty("type_title", titles(s, "disease_types", State.str(d, "type_ids")));
        JsonArray list = new JsonArray();
        list.add(row);
        Reply r = Reply.ok(msg, list);
        r.top.addProperty("brief", State.str(d, "content"));
        r.top.addProperty("caste_title", State.str(d, "caste_title"));
        r.top.addProperty("nickname", State.str(d, "nickname"));
        r.top.addProperty("photo", State.str(d, "photo"));
        r.top.addProperty("doctor_countor", String.valueOf(s.findAll("patients", "did", State.str(d, "id")).size()));
        return r;
    }

    /** POST /doctor/info_edit nickname, province, city -> EditUser */
    static Reply infoEdit(Request req) {
        JsonObject d = req.requireDoctor();
        d.addProperty("nickname", req.require("nickname", "请填写您的真实姓名"));
        d.addProperty("province", req.require("province", "请选择执业地点"));
        d.addProperty("city", req.opt("city"));
        d.addProperty("province_status", "1");
        return Reply.ok("保存成功", null);
    }

    /** POST /disease/types_list typeid -> Disease: data.list, the diseases of that speciality. */
    static Reply diseaseTypes(Request req) {
        String typeid = req.opt("typeid").trim();
        JsonArray list = new JsonArray();
        for (JsonObject row : req.state().rows("diseases")) {
            if (typeid.isEmpty() || typeid.equals(State.str(row, "typeid"))) {
                list.add(pick(row, "title", "id", "typeid"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** GET /patient/get_patient_counts -> PatientCounts: the doctor's patients, and those who came by scanning his code. */
    static Reply patientCounts(Request req) {
        List<JsonObject> patients = req.state().findAll("patients", "did", did(req));
        int scanned = 0;
        for (JsonObject p : patients) {
            if ("scan".equals(State.str(p, "data_source"))) {
                scanned++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("patient_count", patients.size());
        data.addProperty("scan_count", scanned);
        return Reply.ok(data);
    }

    // ---- home page

    static boolean live(JsonObject row) {
        long now = Instant.now().getEpochSecond();
        long start = num(State.str(row, "time_start"));
        long end = num(State.str(row, "time_end"));
        return start <= now && (end == 0 || now <= end);
    }

    /** GET /banner/doctor -> Banner: the banners running now, in their order (url a full address, photo_url an upload path). */
    static Reply banners(Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject b : req.state().rows("banners")) {
            if (live(b)) {
                JsonObject o = pick(b, "id", "photo_url", "title", "url");
                o.addProperty("url", absolute(req, State.str(b, "url")));
                data.add(o);
            }
        }
        return Reply.ok(data);
    }

    /** A path of the stand-in ("/index.php/...") as the full address the app opens as it is. */
    static String absolute(Request req, String path) {
        return path.startsWith("/") ? MoneyApi.root(req) + path : path;
    }

    /** POST /banner/Tweet type -> Tweet: the newest pop-up of that type running now (image and url full addresses); data null when none. */
    static Reply tweet(Request req) {
        JsonObject found = null;
        for (JsonObject t : req.state().findAll("tweets", "type", req.opt("type"))) {
            if (live(t) && (found == null || num(State.str(t, "time_start")) > num(State.str(found, "time_start")))) {
                found = t;
            }
        }
        if (found == null) {
            return Reply.ok(null);
        }
        JsonObject o = pick(found, "code", "frequency", "image", "protocol", "url");
        o.addProperty("image", absolute(req, "/upload/" + State.str(found, "image")));
        o.addProperty("url", absolute(req, State.str(found, "url")));
        return Reply.ok(o);
    }

    /**
     * GET /activity_apps/show_doctor_activity_level -> ShowLevel: level and progress (rate, a
     * fraction) from the doctor's activity points (10 for each consultation he answered and each
     * prescription he wrote) against the "activity_levels" thresholds
     * (level 1..5; "6" beyond the last, which the app hides); url the page explaining them.
     */
    static Reply activityLevel(Request req) {
        State s = req.state();
        JsonObject d = req.requireDoctor();
        long points = 10L * s.findAll("recipels", "did", State.str(d, "id")).size();
        for (JsonObject c : s.findAll("consults", "did", State.str(d, "id"))) {
            if ("1".equals(State.str(c, "doctor_is_replay"))) {
                points += 10;
            }
        }
        String[] steps = (s.setting("activity_levels").isEmpty() ? "0,20,50,100,200,400" : s.setting("activity_levels")).split(",");
        int level = 0;
        while (level + 1 < steps.length && points >= num(steps[level + 1])) {
            level++;
        }
        String rate;
        if (level + 1 >= steps.length) {
            level = 6;
            rate = "1";
        } else {
            long from = num(steps[level]);
            long to = num(steps[level + 1]);
            rate = String.format("%.2f", (points - from) / (double) (to - from));
        }
        JsonObject data = new JsonObject();
        data.addProperty("level", String.valueOf(level));
        data.addProperty("rate", rate);
        data.addProperty("url", MoneyApi.root(req) + "/index.php/activity_apps/level_intro");
        return Reply.ok(data);
    }

    /**
     * POST /service/envelope_cfg activity_type -> ActivityEntity: data "1" while the activity of
     * that type runs (its row in "activities"), else "0"; title its name.
     */
    static Reply envelopeConfig(Request req) {
        JsonObject a = req.state().find("activities", "type", req.opt("activity_type"));
        Reply r = Reply.ok(a != null && live(a) ? "1" : "0");
        r.top.addProperty("title", State.str(a, "title"));
        return r;
    }

    /**
     * POST /cashier/wxpay_config or /cashier/pay_config payname -> WXPay / AliPay: the merchant
     * config of the payment stand-in for that payname (settings); unknown names are refused.
     */
    static Reply payConfig(Request req, String setting, String[] fields) {
        JsonElement all = req.state().settings().get(setting);
        JsonElement cfg = all != null && all.isJsonObject() ? all.getAsJsonObject().get(req.opt("payname")) : null;
        if (cfg == null || !cfg.isJsonObject()) {
            return Reply.fail(-1, "支付方式未开通");
        }
        JsonObject data = pick(cfg.getAsJsonObject(), fields);
        if (data.has("notify_url") && State.str(data, "notify_url").isEmpty()) {
            data.addProperty("notify_url", MoneyApi.root(req) + "/index.php/cashier/notify");
        }
        return Reply.ok(data);
    }

    // ---- web pages the app opens (plain HTML from the rows)

    static String day(String unixSeconds) {
        return Instant.ofEpochSecond(num(unixSeconds)).atZone(ZONE).toLocalDate().toString();
    }

    /** GET /activity/NAME -> page of the banner or pop-up whose url it is: title, picture, content, dates and its link into the app. */
    static Reply activityPage(Request req) {
        JsonObject a = null;
        for (String table : new String[]{"banners", "tweets"}) {
            for (JsonObject row : req.state().rows(table)) {
                if (req.path.equals(Router.normalize(State.str(row, "url")))) {
                    a = row;
                }
            }
        }
        if (a == null) {
            return HelpMallApi.page("活动", "<p>活动不存在</p>");
        }
        String end = num(State.str(a, "time_end")) == 0 ? "长期有效" : day(State.str(a, "time_end"));
        return HelpMallApi.page(State.str(a, "title"), "<h3>" + esc(State.str(a, "title")) + "</h3><img src=\"/upload/"
                + esc(State.str(a, "photo_url") + State.str(a, "image")) + "\" width=\"100%\"><p>" + esc(State.str(a, "content"))
                + "</p><p>活动时间：" + day(State.str(a, "time_start")) + " 至 " + end + "</p>" + (!live(a) ? "<p>活动已结束</p>"
                : "<p><a href=\"" + esc(State.str(a, "link")) + "\">" + esc(State.str(a, "link_title")) + "</a></p>"));
    }

    /** GET /activity_apps/level_intro -> page: the doctor's level and progress (as show_doctor_activity_level) and the points of each level. */
    static Reply levelPage(Request req) {
        JsonObject l = activityLevel(req).data.getAsJsonObject();
        StringBuilder b = new StringBuilder("<h3>我的活跃等级：LV." + State.str(l, "level") + "</h3><p>距下一级已完成 "
                + Math.round(Double.parseDouble(State.str(l, "rate")) * 100) + "%</p><p>每接诊一次、每开一张处方得 10 分。</p><ul>");
        String[] steps = req.state().setting("activity_levels").split(",");
        for (int i = 1; i < steps.length; i++) {
            b.append("<li>LV.").append(i).append("：").append(esc(steps[i])).append(" 分</li>");
        }
        return HelpMallApi.page("活跃等级", b.append("</ul>").toString());
    }

    /** GET /share/my_qrcode/ID, /share/doctor_info/ID -> page: the doctor's card for patients, with the card of this page's link. */
    static Reply sharePage(Request req) {
        JsonObject d = req.state().find("doctors", "id", req.path.substring(req.path.lastIndexOf('/') + 1));
        if (d == null) {
            return HelpMallApi.page("医生名片", "<p>医生不存在</p>");
        }
        JsonObject card = OtherApi.doctorCard(req.state(), d);
        String link = MoneyApi.root(req) + "/index.php" + req.path;
        return HelpMallApi.page(State.str(d, "nickname") + "医生", "<h3>" + esc(State.str(d, "nickname")) + " 医生</h3><p>"
                + esc(State.str(card, "hospital") + " " + State.str(card, "caste_title")) + "</p><p>擅长："
                + esc(State.str(card, "type_title")) + "</p><p>" + esc(State.str(d, "content")) + "</p>"
                + "<img src=\"/gcmall/share_qrcode?qucode_url=" + esc(java.net.URLEncoder.encode(link, java.nio.charset.StandardCharsets.UTF_8))
                + "\" width=\"240\"><p>扫码关注医生的移动诊室，邀请码 " + esc(State.str(d, "xcode")) + "</p>");
    }

    // ---- settings, sharing

    /** POST /feedback/insert_feedback content -> Status */
    static Reply insertFeedback(Request req) {
        String content = req.require("content", "请填写反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("did", did(req));
        f.addProperty("content", content);
        f.addProperty("timeline", now());
        req.state().insert("feedbacks", f);
        return Reply.ok("感谢您的反馈", null);
    }

    /** POST /analytics/shares class, method, id, result -> ShareCount: one share is logged. */
    static Reply reportShare(Request req) {
        JsonObject f = new JsonObject();
        JsonObject d = req.doctor();
        f.addProperty("did", State.str(d, "id"));
        for (String k : new String[]{"class", "method", "id", "result"}) {
            f.addProperty(k.equals("id") ? "item_id" : k, req.opt(k));
        }
        f.addProperty("timeline", now());
        req.state().insert("shares", f);
        return Reply.ok(null);
    }

    /** GET /gaofang_festival/gaofang_festival_qrcode -> PNG: a card with the doctor's festival link. */
    static Reply festivalQrcode(Request req) {
        JsonObject d = req.requireDoctor();
        String url = MoneyApi.root(req) + "/index.php/gaofang_festival?xcode=" + State.str(d, "xcode");
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 300, 300);
        g.setColor(Color.BLACK);
        g.drawRect(6, 6, 287, 287);
        int y = 40;
        for (int i = 0; i < url.length(); i += 34) {
            g.drawString(url.substring(i, Math.min(url.length(), i + 34)), 16, y);
            y += 18;
        }
        g.dispose();
        return HelpMallApi.png(img);
    }

    /** POST /gaofang_festival/push_gaofang_festival_by_doctor doctor_name, uids -> Base: a chat message to each patient. */
    static Reply pushFestival(Request req) {
        State s = req.state();
        String did = did(req);
        String uids = req.require("uids", "请选择患者");
        int n = 0;
        for (String uid : uids.split(",")) {
            JsonObject p = PatientApi.patient(s, did, uid.trim());
            if (p == null) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.addProperty("did", did);
            m.addProperty("uid", uid.trim());
            m.addProperty("kind", "gaofang_festival");
            m.addProperty("content", req.opt("doctor_name") + "医生邀请您参加膏方节活动");
            m.addProperty("timeline", now());
            s.insert("pushes", m);
            n++;
        }
        return n == 0 ? Reply.error("请选择患者") : Reply.ok("已推送给" + n + "位患者", null);
    }

    // ---- message centre

    /** POST /msgsapp/doctor_get_list did, limit, page -> Message (newest first, pages from 0; data null when none) */
    static Reply messageList(Request req) {
        List<JsonObject> rows = req.state().findAll("messages", "did", did(req));
        newestFirst(rows, "timeline");
        JsonArray data = new JsonArray();
        for (JsonObject m : page(req, rows, 0)) {
            JsonObject o = pick(m, "content", "id", "jpush_code", "orderid", "status", "timeline");
            JsonElement ex = m.get("extras");
            o.add("extras", ex == null ? null : ex.deepCopy());
            data.add(o);
        }
        return Reply.ok(data.size() == 0 ? null : data);
    }

    /** POST /msgsapp/set_read entry_id -> Message */
    static Reply setRead(Request req) {
        JsonObject m = own(req, "messages", req.opt("entry_id"), "消息不存在");
        m.addProperty("status", "1");
        return Reply.ok(null);
    }

    /** POST /msgsapp/set_read_all did -> Msg */
    static Reply setReadAll(Request req) {
        for (JsonObject m : req.state().findAll("messages", "did", did(req))) {
            m.addProperty("status", "1");
        }
        return Reply.ok("全部已读", null);
    }

    /** POST /msgsapp/delete_read_all did -> Msg: the read messages go. */
    static Reply deleteReadAll(Request req) {
        for (JsonObject m : req.state().findAll("messages", "did", did(req))) {
            if ("1".equals(State.str(m, "status"))) {
                req.state().remove("messages", m);
            }
        }
        return Reply.ok("已删除已读消息", null);
    }

    // ---- quick replies

    /** POST /hotkeys/hotkeys_list did -> Shortcut */
    static Reply hotkeys(Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject h : req.state().findAll("hotkeys", "did", did(req))) {
            data.add(pick(h, "content", "did", "id"));
        }
        return Reply.ok(data);
    }

    /** POST /hotkeys/hotkeys_create content -> Status */
    static Reply createHotkey(Request req) {
        JsonObject h = new JsonObject();
        h.addProperty("id", req.state().nextId("hotkeys"));
        h.addProperty("did", did(req));
        h.addProperty("content", req.require("content", "请输入快捷回复内容"));
        req.state().insert("hotkeys", h);
        return Reply.ok("添加成功", null);
    }

    /** POST /hotkeys/hotkeys_del did, id -> Status */
    static Reply deleteHotkey(Request req) {
        req.state().remove("hotkeys", own(req, "hotkeys", req.opt("id"), "快捷回复不存在"));
        return Reply.ok("删除成功", null);
    }

    // ---- broadcast notices

    static int noticesLeft(State s, String did) {
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        int sent = 0;
        for (JsonObject n : s.findAll("notices", "did", did)) {
            ZonedDateTime t = Instant.ofEpochSecond(num(State.str(n, "timeline"))).atZone(ZONE);
            if (t.getYear() == now.getYear() && t.getMonthValue() == now.getMonthValue()) {
                sent++;
            }
        }
        long quota = num(s.setting("notice_month_quota").isEmpty() ? "4" : s.setting("notice_month_quota"));
        return (int) Math.max(0, quota - sent);
    }

    /** POST /doctor_notice/show_doctor_notice_list did -> Notice: the notices sent, and how many more may go this month. */
    static Reply notices(Request req) {
        State s = req.state();
        String did = did(req);
        List<JsonObject> rows = s.findAll("notices", "did", did);
        newestFirst(rows, "timeline");
        JsonArray data = new JsonArray();
        for (JsonObject n : rows) {
            data.add(pick(n, "id", "notice", "timeline"));
        }
        Reply r = Reply.ok(data);
        r.top.addProperty("no_send_counts", String.valueOf(noticesLeft(s, did)));
        return r;
    }

    /** POST /doctor_notice/send_doctor_notice content -> Base */
    static Reply sendNotice(Request req) {
        State s = req.state();
        String did = did(req);
        String content = req.require("content", "请输入公告内容");
        if (noticesLeft(s, did) <= 0) {
            return Reply.error("本月公告发送次数已用完");
        }
        JsonObject n = new JsonObject();
        n.addProperty("id", s.nextId("notices"));
        n.addProperty("did", did);
        n.addProperty("notice", content);
        n.addProperty("timeline", now());
        s.insert("notices", n);
        return Reply.ok("公告已发送给" + s.findAll("patients", "did", did).size() + "位患者", null);
    }

    /** POST /doctor_notice/del_doctor_notice id -> Base */
    static Reply deleteNotice(Request req) {
        req.state().remove("notices", own(req, "notices", req.opt("id"), "公告不存在"));
        return Reply.ok("删除成功", null);
    }

    // ---- online state

    /** POST /doctorstatus/get_one did -> Online */
    static Reply onlineStatus(Request req) {
        JsonObject d = req.requireDoctor();
        JsonObject o = pick(d, "id", "is_online");
        o.addProperty("did", State.str(d, "id"));
        o.addProperty("is_login", "1");
        o.addProperty("is_locked", "0");
        o.addProperty("token", State.str(d, "token"));
        o.addProperty("timeline", now());
        o.addProperty("time_login", now());
        o.addProperty("time_online", State.str(d, "time_online"));
        JsonArray data = new JsonArray();
        data.add(o);
        return Reply.ok(data);
    }

    static Reply setOnline(Request req, String on) {
        JsonObject d = req.requireDoctor();
        d.addProperty("is_online", on);
        d.addProperty("time_online", now());
        return Reply.ok("1".equals(on) ? "已上线" : "已下线", null);
    }
}
