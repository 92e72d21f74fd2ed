// Stand-in for the app's REST server (stubs/backend): bills, withdrawal, bank card, coupons, red packets and invites.
package backend;

import static backend.HelpMallApi.esc;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The money and invite endpoints of api/DoctorApi. Each doctor's balance and
 * income are computed from the rows of "bills" (signal "+" paid to the doctor, "-" withdrawn or
 * deducted), so a withdrawal is a new "-" row and the balance follows. Bank cards are kept in
 * "bankcards", the payout choice in "wxcash" (WeChat cash-out is a billing service: opening it
 * answers unpaid, the payout stays on the bank card), coupons in "coupons", red packets in
 * "envelopes" and invitations in "invites"; an invitee's progress is read from the doctor who
 * registered with the invited phone and from the reward bills that name him (ref_did). Pages:
 * /cash (the withdrawal form), /envelope, and /invite/intro and /docCoupon (settings invite_intro, coupon_intro).
 */
public final class MoneyApi {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private MoneyApi() {
    }

    public static void register(Router r) {
        r.add("/userpay/doctor_getlist2", MoneyApi::billList);
        r.add("/userpay/doctor_income_monthlist", MoneyApi::monthBills);
        r.add("/doctor/apply_money", req -> req.opt("token").isEmpty() ? applyMoney(req)
                : cashPage(req, req.doctor() == null ? "" : applyMoney(req).msg));
        r.add("/cash", req -> cashPage(req, ""));
        r.add("/envelope", MoneyApi::envelopePage);
        r.add("/doctorbankcard/create", MoneyApi::createCard);
        r.add("/doctorbankcard/edit", MoneyApi::editCard);
        r.add("/doctor/open_wxcash", MoneyApi::openWxcash);
        r.add("/coupon/doctor_coupon_list", MoneyApi::couponList);
        r.add("/envelope/get_not_open_envelope_num", MoneyApi::unopenedEnvelopes);
        r.add("/doctor_invite/index", MoneyApi::inviteIndex);
        r.add("/doctor_invite/invite_list", MoneyApi::inviteList);
        r.add("/doctor_invite/log_create", MoneyApi::createInviteLog);
        r.add("/doctor/invite_list", MoneyApi::doctorInviteList);
        r.add("/invite/intro", req -> HelpMallApi.settingPage(req, "邀请说明", "invite_intro"));
        r.add("/docCoupon", req -> HelpMallApi.settingPage(req, "使用说明", "coupon_intro"));
    }

    // ---- bills

    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    static List<JsonObject> bills(State s, String did) {
        return s.findAll("bills", "did", did);
    }

    /** Paid in minus withdrawn and deducted. */
    static BigDecimal balance(State s, String did) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject b : bills(s, did)) {
            BigDecimal m = amount(State.str(b, "money"));
            sum = "-".equals(State.str(b, "signal")) ? sum.subtract(m) : sum.add(m);
        }
        return sum;
    }

    static BigDecimal income(List<JsonObject> rows) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject b : rows) {
            if (!"-".equals(State.str(b, "signal"))) {
                sum = sum.add(amount(State.str(b, "money")));
            }
        }
        return sum;
    }

    static ZonedDateTime paidAt(JsonObject bill) {
        long t;
        try {
            t = Long.parseLong(State.str(bill, "time_pay"));
        } catch (NumberFormatException e) {
            t = 0;
        }
        return Instant.ofEpochSecond(t).atZone(ZONE);
    }

    static int page(Request req) {
        try {
            return Math.max(0, Integer.parseInt(req.opt("page").trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int limit(Request req) {
        try {
            int l = Integer.parseInt(req.opt("limit").trim());
            return l > 0 ? l : 10;
        } catch (NumberFormatException e) {
            return 10;
        }
    }

    static <T> List<T> slice(List<T> all, int page, int limit) {
        int from = Math.min(all.size(), page * limit);
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    static JsonObject card(State s, String did) {
        return s.find("bankcards", "did", did);
    }

    /** The card as MyBill.DataEntity.BankcardEntity; doctor_card_no is the number as shown. */
    static JsonObject cardData(State s, JsonObject c) {
        JsonObject d = new JsonObject();
        for (String f : new String[]{"id", "did", "card_username", "card_no", "card_bankname", "card_addr", "addr_ids"}) {
            d.addProperty(f, State.str(c, f));
        }
        StringBuilder addr = new StringBuilder();
        for (String id : State.str(c, "addr_ids").split(",")) {
            JsonObject district = s.find("districts", "id", id.trim());
            if (district != null) {
                addr.append(State.str(district, "name")).append(State.str(district, "suffix"));
            }
        }
        d.addProperty("addr_name", addr.toString());
        String no = State.str(c, "card_no");
        d.addProperty("doctor_card_no", no.length() > 4 ? "**** " + no.substring(no.length() - 4) : no);
        return d;
    }

    static JsonObject wxcash(State s, String did) {
        JsonObject w = s.find("wxcash", "did", did);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("did", did);
            w.addProperty("wx_cash", "0");
            w.addProperty("wx_nickname", "");
            s.insert("wxcash", w);
        }
        return w;
    }

    /**
     * POST /userpay/doctor_getlist2 did, limit, page -> MyBill: balance and income, the payout
     * account, and "list" keyed by month ("2025-11", newest first) holding that month's income.
     */
    static Reply billList(Request req) {
        State s = req.state();
        String did = State.str(req.requireDoctor(), "id");
        Map<String, List<JsonObject>> byMonth = new TreeMap<>((a, b) -> b.compareTo(a));
        for (JsonObject b : bills(s, did)) {
            ZonedDateTime t = paidAt(b);
            byMonth.computeIfAbsent(String.format("%04d-%02d", t.getYear(), t.getMonthValue()), k -> new ArrayList<>()).add(b);
        }
        JsonObject list = new JsonObject();
        for (String key : slice(new ArrayList<>(byMonth.keySet()), page(req), limit(req))) {
            JsonObject m = new JsonObject();
            m.addProperty("year", Integer.parseInt(key.substring(0, 4)));
            m.addProperty("month", Integer.parseInt(key.substring(5)));
            m.addProperty("money", income(byMonth.get(key)));
            JsonArray a = new JsonArray();
            a.add(m);
            list.add(key, a);
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("money", balance(s, did));
        bill.addProperty("money_all", income(bills(s, did)));
        JsonObject data = new JsonObject();
        data.add("bill", bill);
        JsonObject c = card(s, did);
        data.add("bankcard", c == null ? JsonNull.INSTANCE : cardData(s, c));
        data.add("list", list);
        JsonObject w = wxcash(s, did);
        data.addProperty("wx_cash", State.str(w, "wx_cash"));
        data.addProperty("wx_nickname", State.str(w, "wx_nickname"));
        return Reply.ok(data);
    }

    /** POST /userpay/doctor_income_monthlist did, limit, page, year, month -> MyBillDetail (newest first) */
    static Reply monthBills(Request req) {
        State s = req.state();
        String did = State.str(req.requireDoctor(), "id");
        int year;
        int month;
        try {
            year = Integer.parseInt(req.require("year", "请选择月份"));
            month = Integer.parseInt(req.require("month", "请选择月份"));
        } catch (NumberFormatException e) {
            return Reply.error("请选择月份");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : bills(s, did)) {
            ZonedDateTime t = paidAt(b);
            if (t.getYear() == year && t.getMonthValue() == month) {
                rows.add(b);
            }
        }
        rows.sort((a, b) -> Long.compare(paidAt(b).toEpochSecond(), paidAt(a).toEpochSecond()));
        JsonArray data = new JsonArray();
        for (JsonObject b : slice(rows, page(req), limit(req))) {
            JsonObject d = new JsonObject();
            for (String f : new String[]{"orderid", "type_id", "time_pay", "type_title", "signal", "descr"}) {
                d.addProperty(f, State.str(b, f));
            }
            d.addProperty("money", amount(State.str(b, "money")).toPlainString());
            data.add(d);
        }
        return Reply.ok(data);
    }

    /**
     * POST /doctor/apply_money money -> Base. An empty or non-positive amount, an amount above the
     * balance, or no bank card is refused with 10004 (the app shows that message as an error); an
     * accepted amount becomes a "-" bill row paid to the bank card.
     */
    static Reply applyMoney(Request req) {
        State s = req.state();
        JsonObject doctor = req.requireDoctor();
        String did = State.str(doctor, "id");
        BigDecimal money;
        try {
            money = new BigDecimal(req.opt("money").trim());
        } catch (NumberFormatException e) {
            return Reply.fail(10004, "请输入提现金额");
        }
        if (money.signum() <= 0 || money.scale() > 2) {
            return Reply.fail(10004, "请输入正确的提现金额");
        }
        BigDecimal balance = balance(s, did);
        if (money.compareTo(balance) > 0) {
            return Reply.fail(10004, "提现金额不能大于可提现余额" + balance.toPlainString() + "元");
        }
        JsonObject c = card(s, did);
        if (c == null) {
            return Reply.fail(10004, "请先绑定提现银行卡");
        }
        JsonObject b = new JsonObject();
        b.addProperty("id", s.nextId("bills"));
        b.addProperty("did", did);
        b.addProperty("orderid", "TX" + State.str(b, "id"));
        b.addProperty("type_id", "9");
        b.addProperty("type_title", "提现");
        b.addProperty("signal", "-");
        b.addProperty("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        b.addProperty("time_pay", String.valueOf(Instant.now().getEpochSecond()));
        b.addProperty("descr", "提现至" + State.str(c, "card_bankname") + " " + State.str(cardData(s, c), "doctor_card_no"));
        s.insert("bills", b);
        doctor.addProperty("money", balance(s, did).toPlainString());
        return Reply.ok("提现申请已提交", null);
    }

    /**
     * GET /cash -> page: the balance, the bank card and the withdrawal form. The form posts money to
     * /doctor/apply_money with the session as the field token, and gets this page back with the answer.
     */
    static Reply cashPage(Request req, String answer) {
        JsonObject d = req.doctor();
        if (d == null) {
            return HelpMallApi.page("提现", "<p><a href=\"igancao://needUser\">请先登录</a></p>");
        }
        JsonObject c = card(req.state(), State.str(d, "id"));
        return HelpMallApi.page("提现", (answer.isEmpty() ? "" : "<p><b>" + esc(answer) + "</b></p>") + "<p>可提现余额：￥"
                + balance(req.state(), State.str(d, "id")).toPlainString() + "</p><p>提现至：" + (c == null ? "未绑定银行卡"
                : esc(State.str(c, "card_bankname") + " " + State.str(cardData(req.state(), c), "doctor_card_no")))
                + "</p><form method=\"post\" action=\"/index.php/doctor/apply_money\"><input type=\"hidden\" name=\"token\" value=\""
                + esc(req.token()) + "\"><input name=\"money\" type=\"number\" step=\"0.01\" placeholder=\"提现金额\">"
                + "<button type=\"submit\">提现</button></form>");
    }

    /** The card fields both create and edit send; a -2 reply when one is missing. */
    static void readCard(Request req, JsonObject c) {
        c.addProperty("card_username", req.require("card_username", "请填写姓名"));
        c.addProperty("card_no", req.require("card_no", "请填写银行卡号"));
        c.addProperty("card_bankname", req.require("card_bankname", "请选择开户银行"));
        c.addProperty("card_addr", req.opt("card_addr").trim());
        c.addProperty("addr_ids", req.require("addr_ids", "请选择开户省市"));
    }

    /** POST /doctorbankcard/create did, card_username, card_no, card_bankname, card_addr, addr_ids -> Status */
    static Reply createCard(Request req) {
        State s = req.state();
        String did = State.str(req.requireDoctor(), "id");
        if (card(s, did) != null) {
            return Reply.error("您已添加银行卡，请编辑原银行卡");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId("bankcards"));
        c.addProperty("did", did);
        readCard(req, c);
        s.insert("bankcards", c);
        return Reply.ok("银行卡添加成功", null);
    }

    /** POST /doctorbankcard/edit did, entry_id, card_username, card_no, card_bankname, card_addr, addr_ids -> Status */
    static Reply editCard(Request req) {
        State s = req.state();
        String did = State.str(req.requireDoctor(), "id");
        JsonObject c = s.find("bankcards", "id", req.opt("entry_id"));
        if (c == null || !did.equals(State.str(c, "did"))) {
            return Reply.error("银行卡不存在");
        }
        JsonObject edited = new JsonObject();
        readCard(req, edited);
        for (Map.Entry<String, com.google.gson.JsonElement> e : edited.entrySet()) {
            c.add(e.getKey(), e.getValue());
        }
        return Reply.ok("银行卡修改成功", null);
    }

    /**
     * POST /doctor/open_wxcash opt -> Wxcash (data: wx_cash, "1" WeChat, "0" bank card).
     * "query" reads the choice, "close" pays out to the bank card; "open" asks the WeChat cash-out
     * service, a billing service that answers unpaid here, so it is refused (-1) and nothing changes.
     */
    static Reply openWxcash(Request req) {
        State s = req.state();
        JsonObject w = wxcash(s, State.str(req.requireDoctor(), "id"));
        String opt = req.opt("opt");
        if ("open".equals(opt)) {
            return Reply.fail(-1, "微信提现未开通成功，请继续使用银行卡提现");
        }
        if ("close".equals(opt)) {
            w.addProperty("wx_cash", "0");
        } else if (!"query".equals(opt)) {
            return Reply.error("参数错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("wx_cash", State.str(w, "wx_cash"));
        return Reply.ok("close".equals(opt) ? "已切换为银行卡提现" : "成功", data);
    }

    // ---- coupons and red packets

    /** "1" while a coupon can be used: not used, and now between time_start and time_end. */
    static String couponValid(JsonObject c) {
        long now = Instant.now().getEpochSecond();
        try {
            boolean inTime = Long.parseLong(State.str(c, "time_start")) <= now && now <= Long.parseLong(State.str(c, "time_end"));
            return inTime && !"1".equals(State.str(c, "is_used")) ? "1" : "0";
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * POST /coupon/doctor_coupon_list order_info, is_valid, type -> CouponList. is_valid "1" lists
     * the usable coupons, "0" the used and expired ones, "" all; type (when sent) picks one kind.
     * No coupon: data null (the screens show their empty state).
     */
    static Reply couponList(Request req) {
        State s = req.state();
        String did = State.str(req.requireDoctor(), "id");
        String wanted = req.opt("is_valid");
        String type = req.opt("type");
        JsonArray data = new JsonArray();
        for (JsonObject c : s.findAll("coupons", "did", did)) {
            String valid = couponValid(c);
            if ((!wanted.isEmpty() && !wanted.equals(valid)) || (!type.isEmpty() && !type.equals(State.str(c, "type")))) {
                continue;
            }
            JsonObject d = new JsonObject();
            for (String f : new String[]{"id", "instruction", "is_used", "money_reduce", "name", "required", "table",
                    "tag", "time_end", "time_start", "title", "type"}) {
                d.addProperty(f, State.str(c, f));
            }
            d.addProperty("is_valid", valid);
            data.add(d);
        }
        return Reply.ok(data.size() == 0 ? null : data);
    }

    /** GET /envelope/get_not_open_envelope_num -> RedPackCount (data: count of unopened red packets) */
    static Reply unopenedEnvelopes(Request req) {
        int count = 0;
        for (JsonObject e : req.state().findAll("envelopes", "did", State.str(req.requireDoctor(), "id"))) {
            if (!"1".equals(State.str(e, "is_open"))) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(count));
        return Reply.ok(data);
    }

    /** GET /envelope -> page: the doctor's red packets, opened or not. */
    static Reply envelopePage(Request req) {
        StringBuilder b = new StringBuilder("<h3>我的红包</h3><ul>");
        for (JsonObject e : req.state().findAll("envelopes", "did", State.str(req.requireDoctor(), "id"))) {
            b.append("<li>红包 ￥").append(esc(State.str(e, "money"))).append(" · ")
                    .append("1".equals(State.str(e, "is_open")) ? "已拆" : "未拆").append("</li>");
        }
        return HelpMallApi.page("我的红包", b.append("</ul><p><a href=\"igancao://back\">返回</a></p>").toString());
    }

    // ---- invites

    /** The address the stand-in is reached at, as the app called it (for share links). */
    static String root(Request req) {
        return "http://" + req.header("Host");
    }

    /** The doctor registered with the invited phone, or null while the invitee has not registered. */
    static JsonObject invitee(State s, JsonObject invite) {
        return AccountApi.doctorByPhone(s, State.str(invite, "phone"));
    }

    /** Reward bills of the inviter naming the invitee: type "3" invite reward, "4" bill reward. */
    static BigDecimal reward(State s, String did, String inviteeId, String typeId) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject b : bills(s, did)) {
            if (inviteeId.equals(State.str(b, "ref_did")) && typeId.equals(State.str(b, "type_id"))) {
                sum = sum.add(amount(State.str(b, "money")));
            }
        }
        return sum;
    }

    static List<JsonObject> invites(State s, String did) {
        List<JsonObject> rows = s.findAll("invites", "did", did);
        rows.sort((a, b) -> State.str(b, "timeline").compareTo(State.str(a, "timeline")));
        return rows;
    }

    static String share(JsonObject inviter, String title) {
        return State.str(inviter, "nickname") + "医生邀请您" + title + "，注册时填写邀请码" + State.str(inviter, "xcode");
    }

    /** GET /doctor_invite/index -> InviteIndex: intro page, registered invitees, share texts */
    static Reply inviteIndex(Request req) {
        State s = req.state();
        JsonObject doctor = req.requireDoctor();
        int registered = 0;
        for (JsonObject i : invites(s, State.str(doctor, "id"))) {
            if (invitee(s, i) != null) {
                registered++;
            }
        }
        String url = root(req) + "/index.php/invite?xcode=" + State.str(doctor, "xcode");
        JsonObject index = new JsonObject();
        index.addProperty("intro_url", root(req) + "/index.php/invite/intro");
        index.addProperty("invite_num", String.valueOf(registered));
        JsonObject wx = new JsonObject();
        wx.addProperty("title", "邀请您加入医生端");
        wx.addProperty("content", share(doctor, "加入医生端"));
        wx.addProperty("url", url);
        JsonObject f2f = new JsonObject();
        f2f.addProperty("photo", "");
        JsonObject data = new JsonObject();
        data.add("index", index);
        data.add("wxshare", wx);
        data.add("face2face", f2f);
        data.addProperty("sms", share(doctor, "加入医生端") + "，下载地址：" + url);
        return Reply.ok(data);
    }

    /**
     * POST /doctor_invite/invite_list page, limit -> InviteDetail: the registered invitees with
     * their step ("1" registered, "2" audited, "3" rewarded) and rewards; list null past the end.
     */
    static Reply inviteList(Request req) {
        State s = req.state();
        String did = State.str(req.requireDoctor(), "id");
        List<JsonObject> rows = new ArrayList<>();
        int audited = 0;
        BigDecimal all = BigDecimal.ZERO.setScale(2);
        for (JsonObject i : invites(s, did)) {
            JsonObject d = invitee(s, i);
            if (d == null) {
                continue;
            }
            String id = State.str(d, "id");
            BigDecimal money = reward(s, did, id, "3");
            BigDecimal money3 = reward(s, did, id, "4");
            all = all.add(money).add(money3);
            boolean passed = "1".equals(State.str(d, "audit"));
            if (passed) {
                audited++;
            }
            String step = money.signum() > 0 || money3.signum() > 0 ? "3" : passed ? "2" : "1";
            JsonObject row = new JsonObject();
            row.addProperty("id", State.str(i, "id"));
            row.addProperty("did", id);
            row.addProperty("money", money.toPlainString());
            row.addProperty("money3", money3.toPlainString());
            row.addProperty("nickname", State.str(d, "nickname"));
            row.addProperty("photo", State.str(d, "photo"));
            row.addProperty("doctor_photo", State.str(d, "photo"));
            row.addProperty("phone", State.str(d, "phone"));
            row.addProperty("caste_title", State.str(d, "caste_title"));
            row.addProperty("step", step);
            row.addProperty("step_label", "1".equals(step) ? "待审核" : "2".equals(step) ? "审核通过" : "已奖励");
            rows.add(row);
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : slice(rows, page(req), limit(req))) {
            list.add(row);
        }
        JsonObject counter = new JsonObject();
        counter.addProperty("invite_success2", String.valueOf(audited));
        JsonObject data = new JsonObject();
        data.add("doctorcountor", counter);
        data.addProperty("money_all", all.toPlainString());
        data.addProperty("invite_num2", String.valueOf(rows.size()));
        data.add("list", list.size() == 0 ? JsonNull.INSTANCE : list);
        return Reply.ok(data);
    }

    /**
     * POST /doctor_invite/log_create phone, nickname, province, city -> DirectInvite: logs the
     * invitation and answers the share texts. A registered phone or one already invited is refused.
     */
    static Reply createInviteLog(Request req) {
        State s = req.state();
        JsonObject doctor = req.requireDoctor();
        String did = State.str(doctor, "id");
        String phone = req.require("phone", "请填写手机号码");
        if (!phone.matches("1\\d{10}")) {
            return Reply.error("请输入正确的手机号");
        }
        String nickname = req.require("nickname", "请填写好友姓名");
        req.require("province", "请选择好友的执医地点");
        if (AccountApi.doctorByPhone(s, phone) != null) {
            return Reply.error("该手机号已注册");
        }
        for (JsonObject i : s.findAll("invites", "phone", phone)) {
            if (did.equals(State.str(i, "did"))) {
                return Reply.error("您已邀请过该好友");
            }
        }
        JsonObject i = new JsonObject();
        i.addProperty("id", s.nextId("invites"));
        i.addProperty("did", did);
        i.addProperty("phone", phone);
        i.addProperty("nickname", nickname);
        i.addProperty("province", req.opt("province"));
        i.addProperty("city", req.opt("city"));
        i.addProperty("timeline", String.valueOf(Instant.now().getEpochSecond()));
        s.insert("invites", i);
        String url = root(req) + "/index.php/invite?xcode=" + State.str(doctor, "xcode");
        JsonObject data = new JsonObject();
        data.addProperty("title", "邀请您加入医生端");
        data.addProperty("content", nickname + "医生，" + share(doctor, "加入医生端"));
        data.addProperty("sms", nickname + "医生，" + share(doctor, "加入医生端") + "，下载地址：" + url);
        data.addProperty("url", url);
        data.addProperty("xcode", State.str(doctor, "xcode"));
        return Reply.ok("邀请已记录", data);
    }

    /**
     * POST /doctor/invite_list did, limit, page -> Docks: every invitation with its state, audit
     * "0" waiting for the invitee to register (timeleft days of the invite_days setting), "5"
     * expired, "2" registered and waiting for the audit, "1" audited; leftnum is what remains of
     * the invite_quota setting.
     */
    static Reply doctorInviteList(Request req) {
        State s = req.state();
        String did = State.str(req.requireDoctor(), "id");
        long days = Long.parseLong(s.setting("invite_days").isEmpty() ? "30" : s.setting("invite_days"));
        long now = Instant.now().getEpochSecond();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : invites(s, did)) {
            JsonObject d = invitee(s, i);
            JsonObject row = new JsonObject();
            row.addProperty("id", State.str(i, "id"));
            row.addProperty("did", d == null ? "" : State.str(d, "id"));
            row.addProperty("referee_id", did);
            row.addProperty("doctor_nickname", d == null ? State.str(i, "nickname") : State.str(d, "nickname"));
            row.addProperty("phone", State.str(i, "phone"));
            row.addProperty("doctor_photo", d == null ? "" : State.str(d, "photo"));
            row.addProperty("timeline", State.str(i, "timeline"));
            String audit;
            if (d == null) {
                long left = days - (now - Long.parseLong(State.str(i, "timeline"))) / 86400;
                audit = left > 0 ? "0" : "5";
                row.addProperty("timeleft", String.valueOf(Math.max(0, left)));
                row.addProperty("timeunit", left > 0 ? "天" : "expired");
            } else {
                audit = "1".equals(State.str(d, "audit")) ? "1" : "2";
                row.addProperty("money", reward(s, did, State.str(d, "id"), "3").toPlainString());
            }
            row.addProperty("audit", audit);
            row.addProperty("audit_title", "0".equals(audit) ? "待注册" : "5".equals(audit) ? "已过期"
                    : "2".equals(audit) ? "待审核" : "审核通过");
            rows.add(row);
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : slice(rows, page(req), limit(req))) {
            list.add(row);
        }
        int quota = Integer.parseInt(s.setting("invite_quota").isEmpty() ? "0" : s.setting("invite_quota"));
        JsonObject data = new JsonObject();
        data.addProperty("leftnum", Math.max(0, quota - rows.size()));
        data.add("list", list);
        return Reply.ok(data);
    }
}
