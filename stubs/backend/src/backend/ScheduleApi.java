// Stand-in for the app's REST server (stubs/backend): appointments (加号), clinic schedule and clinic addresses.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * "places" are the doctor's clinic addresses (hospital, addr_ids, addr, type_title, money and
 * the hours of the three periods), "schedules" his weekly slots (weekday 1 Monday .. 7 Sunday,
 * period 1 morning, 2 afternoon, 3 evening; place_id; is_plus "1" when patients may book it, with
 * total places), "plus_orders" the patients' bookings of a slot (plustime the day, Unix seconds;
 * flag VALID or CANCELED, usertype 1 doctor / 2 patient of a cancel; a VALID booking of a past day
 * is EXPIRED). Seed rows in seed.d/schedule.json.
 */
public final class ScheduleApi {

    static final String[] WEEKDAYS = {"", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    static final String[] PERIODS = {"", "上午", "下午", "晚上"};

    private ScheduleApi() {
    }

    public static void register(Router r) {
        r.add("/doctorplace/getlist", ScheduleApi::placeList);
        r.add("/doctorplace/create", ScheduleApi::createPlace);
        r.add("/doctorplace/edit", ScheduleApi::editPlace);
        r.add("/doctorplace/vdelete", ScheduleApi::deletePlace);
        r.add("/doctorschedule/getlist", ScheduleApi::scheduleList);
        r.add("/doctorschedule/updateall", ScheduleApi::updateAll);
        r.add("/doctorplus/get_info", ScheduleApi::plusInfo);
        r.add("/userplus/getlist", ScheduleApi::bookingList);
        r.add("/userplus/getone", ScheduleApi::bookingOne);
    }

    static boolean deleted(JsonObject row) {
        return "1".equals(State.str(row, "is_del"));
    }

    static List<JsonObject> live(Request req, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : req.state().findAll(table, "did", ShellApi.did(req))) {
            if (!deleted(o)) {
                rows.add(o);
            }
        }
        return rows;
    }

    static String title(String[] titles, String i) {
        int n = (int) ShellApi.num(i);
        return n > 0 && n < titles.length ? titles[n] : "";
    }

    // ---- clinic addresses

    static JsonArray addrNames(State s, JsonObject place) {
        JsonArray names = new JsonArray();
        for (String id : State.str(place, "addr_ids").split(",")) {
            String n = ShellApi.districtNames(s, id);
            if (!n.isEmpty()) {
                names.add(n);
            }
        }
        return names;
    }

    static JsonObject placeData(State s, JsonObject p) {
        JsonObject o = ShellApi.pick(p, "id", "addr", "addr_ids", "hospital", "money", "type_title", "timestart1",
                "timeend1", "timestart2", "timeend2", "timestart3", "timeend3");
        o.add("addr_name", addrNames(s, p));
        o.add("addr_name_array", addrNames(s, p));
        return o;
    }

    /** POST /doctorplace/getlist did, limit, page (from 0) -> Address */
    static Reply placeList(Request req) {
        List<JsonObject> rows = live(req, "places");
        JsonArray data = new JsonArray();
        for (JsonObject p : ShellApi.page(req, rows, 0)) {
            data.add(placeData(req.state(), p));
        }
        return Reply.ok(data);
    }

    static void readPlace(Request req, JsonObject p) {
        p.addProperty("hospital", req.require("hospital", "请填写医院/医馆名称"));
        p.addProperty("addr", req.require("addr", "请填写详细地址"));
        p.addProperty("addr_ids", req.require("addr_ids", "请选择所在地区"));
        for (String f : new String[]{"type_title", "money", "timestart1", "timeend1", "timestart2", "timeend2", "timestart3", "timeend3"}) {
            p.addProperty(f, req.opt(f).trim());
        }
        for (int i = 1; i <= 3; i++) {
            String start = State.str(p, "timestart" + i);
            String end = State.str(p, "timeend" + i);
            if (start.isEmpty() != end.isEmpty() || (!start.isEmpty() && start.compareTo(end) >= 0)) {
                throw new ReplyException(Reply.error("请填写正确的出诊时间"));
            }
        }
    }

    /** POST /doctorplace/create addr, addr_ids, hospital, type_title, money, timestart1..timeend3 -> Address */
    static Reply createPlace(Request req) {
        JsonObject p = new JsonObject();
        p.addProperty("id", req.state().nextId("places"));
        p.addProperty("did", ShellApi.did(req));
        readPlace(req, p);
        p.addProperty("is_del", "0");
        req.state().insert("places", p);
        return Reply.ok("添加成功", null);
    }

    /** POST /doctorplace/edit entry_id, ... as create -> Address (the slots at this place take its hospital name) */
    static Reply editPlace(Request req) {
        JsonObject p = ShellApi.own(req, "places", req.opt("entry_id"), "地址不存在");
        readPlace(req, p);
        for (JsonObject sc : req.state().findAll("schedules", "place_id", State.str(p, "id"))) {
            sc.addProperty("hospital", State.str(p, "hospital"));
            sc.addProperty("type_title", State.str(p, "type_title"));
            sc.addProperty("money", State.str(p, "money"));
        }
        return Reply.ok("保存成功", null);
    }

    /** POST /doctorplace/vdelete entry_id -> Address: refused while a slot of the week still uses the place. */
    static Reply deletePlace(Request req) {
        JsonObject p = ShellApi.own(req, "places", req.opt("entry_id"), "地址不存在");
        for (JsonObject sc : req.state().findAll("schedules", "place_id", State.str(p, "id"))) {
            if (!deleted(sc)) {
                return Reply.error("该地址已有排班，请先停诊后再删除");
            }
        }
        p.addProperty("is_del", "1");
        return Reply.ok("删除成功", null);
    }

    // ---- weekly schedule

    /** The next day (today included) that falls on the weekday, at 00:00 in the server's zone. */
    static long nextDay(String weekday) {
        LocalDate d = LocalDate.now(ShellApi.ZONE);
        int w = (int) Math.max(1, Math.min(7, ShellApi.num(weekday)));
        while (d.getDayOfWeek().getValue() != w) {
            d = d.plusDays(1);
        }
        return d.atStartOfDay(ShellApi.ZONE).toEpochSecond();
    }

    static long today() {
        return LocalDate.now(ShellApi.ZONE).atStartOfDay(ShellApi.ZONE).toEpochSecond();
    }

    /** The valid bookings of a weekday and period from today on. */
    static int used(Request req, String weekday, String period) {
        int n = 0;
        for (JsonObject b : req.state().findAll("plus_orders", "did", ShellApi.did(req))) {
            long day = ShellApi.num(State.str(b, "plustime"));
            ZonedDateTime z = Instant.ofEpochSecond(day).atZone(ShellApi.ZONE);
            if ("VALID".equals(State.str(b, "flag")) && day >= today() && z.getDayOfWeek().getValue() == ShellApi.num(weekday)
                    && period.equals(State.str(b, "period"))) {
                n++;
            }
        }
        return n;
    }

    /** POST /doctorschedule/getlist limit, page -> ScheduleDetail: the week's slots with their place and bookings. */
    static Reply scheduleList(Request req) {
        State s = req.state();
        List<JsonObject> rows = live(req, "schedules");
        JsonArray data = new JsonArray();
        for (JsonObject sc : ShellApi.page(req, rows, 0)) {
            JsonObject o = ShellApi.pick(sc, "id", "place_id", "weekday", "period", "total", "money", "timestart", "timeend",
                    "is_plus", "is_del", "hospital", "type_title");
            JsonObject place = s.find("places", "id", State.str(sc, "place_id"));
            o.addProperty("addr", State.str(place, "addr"));
            o.add("addr_name_array", addrNames(s, place));
            o.addProperty("used", String.valueOf(used(req, State.str(sc, "weekday"), State.str(sc, "period"))));
            o.addProperty("weekday_title", title(WEEKDAYS, State.str(sc, "weekday")));
            o.addProperty("period_title", title(PERIODS, State.str(sc, "period")));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * POST /doctorschedule/updateall data (JSON array of slots: id, place_id, weekday, period, total,
     * is_plus, is_del, hospital, money, type_title, timestart, timeend) -> ScheduleDetail with no data:
     * a slot with an id is updated (is_del "1" removes it), one without (or with id "0") is added.
     */
    static Reply updateAll(Request req) {
        State s = req.state();
        String did = ShellApi.did(req);
        JsonElement parsed;
        try {
            parsed = new JsonParser().parse(req.require("data", "排班数据为空"));
        } catch (RuntimeException e) {
            return Reply.error("排班数据格式错误");
        }
        if (!parsed.isJsonArray()) {
            return Reply.error("排班数据格式错误");
        }
        for (JsonElement e : parsed.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            String id = State.str(in, "id");
            JsonObject sc = id.isEmpty() || "0".equals(id) ? null : ShellApi.own(req, "schedules", id, "排班不存在");
            if (sc == null) {
                if ("1".equals(State.str(in, "is_del"))) {
                    continue;
                }
                sc = new JsonObject();
                sc.addProperty("id", s.nextId("schedules"));
                sc.addProperty("did", did);
                s.insert("schedules", sc);
            }
            JsonObject place = s.find("places", "id", State.str(in, "place_id"));
            if (!"1".equals(State.str(in, "is_del")) && (place == null || !did.equals(State.str(place, "did")))) {
                return Reply.error("请选择出诊地点");
            }
            for (String f : new String[]{"place_id", "weekday", "period", "total", "is_plus", "is_del", "hospital", "money",
                    "type_title", "timestart", "timeend"}) {
                sc.addProperty(f, State.str(in, f));
            }
        }
        return Reply.ok("保存成功", null);
    }

    /** POST /doctorplus/get_info weekday, period -> DoctorPlus: the next day of that slot and its bookings. */
    static Reply plusInfo(Request req) {
        String weekday = req.require("weekday", "参数错误");
        String period = req.require("period", "参数错误");
        JsonObject o = new JsonObject();
        o.addProperty("period", period);
        o.addProperty("plustime", String.valueOf(nextDay(weekday)));
        o.addProperty("used", String.valueOf(used(req, weekday, period)));
        return Reply.ok(o);
    }

    // ---- patients' bookings

    static String flag(JsonObject b) {
        String flag = State.str(b, "flag");
        return "VALID".equals(flag) && ShellApi.num(State.str(b, "plustime")) < today() ? "EXPIRED" : flag;
    }

    static JsonObject bookingData(State s, JsonObject b) {
        JsonObject o = ShellApi.pick(b, "id", "orderid", "place_id", "period", "plustime", "contact_realname", "contact_phone",
                "contact_gender", "contact_age", "content", "usertype", "user_photo", "timeline");
        ZonedDateTime day = Instant.ofEpochSecond(ShellApi.num(State.str(b, "plustime"))).atZone(ShellApi.ZONE);
        String weekday = String.valueOf(day.getDayOfWeek().getValue());
        o.addProperty("weekday", weekday);
        o.addProperty("flag", flag(b));
        o.addProperty("weekday_title", title(WEEKDAYS, weekday));
        o.addProperty("period_title", title(PERIODS, State.str(b, "period")));
        o.addProperty("plustime_title", day.getMonthValue() + "月" + day.getDayOfMonth() + "日");
        o.addProperty("plustime_detail", day.toLocalDate().toString());
        JsonObject place = s.find("places", "id", State.str(b, "place_id"));
        o.addProperty("hospital", State.str(place, "hospital"));
        o.addProperty("type_title", State.str(place, "type_title"));
        o.addProperty("money", State.str(place, "money"));
        o.addProperty("addr", State.str(place, "addr"));
        JsonArray names = addrNames(s, place);
        StringBuilder all = new StringBuilder();
        names.forEach(n -> all.append(n.getAsString()));
        o.addProperty("addr_name", all.toString());
        o.add("addr_name_array", names);
        String p = State.str(b, "period");
        o.addProperty("timestart", State.str(place, "timestart" + p));
        o.addProperty("timeend", State.str(place, "timeend" + p));
        o.add("plus_photo", new JsonArray());
        return o;
    }

    /** POST /userplus/getlist limit, page, expired ("0" coming bookings, soonest first; "1" past or cancelled, newest first) -> ScheduleDetail */
    static Reply bookingList(Request req) {
        boolean past = "1".equals(req.opt("expired").trim());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : req.state().findAll("plus_orders", "did", ShellApi.did(req))) {
            if ("VALID".equals(flag(b)) != past) {
                rows.add(b);
            }
        }
        ShellApi.newestFirst(rows, "plustime");
        if (!past) {
            java.util.Collections.reverse(rows);
        }
        JsonArray data = new JsonArray();
        for (JsonObject b : ShellApi.page(req, rows, 0)) {
            data.add(bookingData(req.state(), b));
        }
        return Reply.ok(data);
    }

    /** POST /userplus/getone orderid -> ScheduleOne */
    static Reply bookingOne(Request req) {
        JsonObject b = req.state().find("plus_orders", "orderid", req.require("orderid", "预约不存在"));
        if (b == null || !ShellApi.did(req).equals(State.str(b, "did"))) {
            return Reply.error("预约不存在");
        }
        return Reply.ok(bookingData(req.state(), b));
    }
}
