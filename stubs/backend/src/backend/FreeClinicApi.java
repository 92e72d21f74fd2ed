// Stand-in for the app's REST server (stubs/backend): the doctor's free clinic (义诊) settings.
package backend;

import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

/**
 * Free clinic (SetFreeActivity): one "inquiry_frees" row per doctor (did, is_open 1 on / 2 off,
 * inquiry_type, frequency_time, frequency_day, week_day 0-6 from Sunday, week_time hour, num,
 * continued_time hours). /inquiry_free/get_doctor_inquiryfree_term gives the start (Unix seconds) of
 * the next session: the next week_day at week_time, or now when the clinic is off.
 */
public final class FreeClinicApi {

    static final String[] FIELDS = {"is_open", "inquiry_type", "frequency_time", "frequency_day", "week_day", "week_time", "num", "continued_time"};

    private FreeClinicApi() {
    }

    public static void register(Router r) {
        r.add("/inquiry_free/get_doctor_inquiry_free", FreeClinicApi::get);
        r.add("/inquiry_free/set_doctor_inquiry_free", FreeClinicApi::set);
        r.add("/inquiry_free/get_doctor_inquiryfree_term", FreeClinicApi::term);
    }

    static JsonObject row(Request req) {
        return req.state().find("inquiry_frees", "did", ShellApi.did(req));
    }

    /** GET /inquiry_free/get_doctor_inquiry_free -> DoctorFreeEntity (only did and is_open 2 while the doctor set none: the screen shows its defaults) */
    static Reply get(Request req) {
        JsonObject f = row(req);
        if (f == null) {
            JsonObject none = new JsonObject();
            none.addProperty("did", ShellApi.did(req));
            none.addProperty("is_open", "2");
            return Reply.ok("未设置义诊", none);
        }
        JsonObject o = ShellApi.pick(f, FIELDS);
        o.addProperty("did", State.str(f, "did"));
        return Reply.ok(o);
    }

    /** POST /inquiry_free/set_doctor_inquiry_free is_open, inquiry_type, frequency_time, frequency_day, week_day, week_time, num, continued_time -> FreeStatus */
    static Reply set(Request req) {
        String open = req.require("is_open", "请选择是否开启义诊");
        if ("1".equals(open)) {
            if (ShellApi.num(req.opt("num")) <= 0) {
                return Reply.error("请设置义诊人数");
            }
            long day = ShellApi.num(req.opt("week_day"));
            long hour = ShellApi.num(req.opt("week_time"));
            if (req.opt("week_day").isEmpty() || day < 0 || day > 6 || hour < 0 || hour > 23) {
                return Reply.error("请设置义诊开始时间");
            }
        }
        JsonObject f = row(req);
        if (f == null) {
            f = new JsonObject();
            f.addProperty("did", ShellApi.did(req));
            req.state().insert("inquiry_frees", f);
        }
        for (String k : FIELDS) {
            if (req.param(k) != null) {
                f.addProperty(k, req.opt(k));
            }
        }
        f.addProperty("timeline", ShellApi.now());
        return Reply.ok("1".equals(open) ? "义诊已开启" : "义诊已关闭", null);
    }

    /** POST /inquiry_free/get_doctor_inquiryfree_term did -> DoctorInquiryFeeEntity (start_time: Unix seconds of the next session) */
    static Reply term(Request req) {
        JsonObject f = row(req);
        ZonedDateTime now = ZonedDateTime.now(ShellApi.ZONE);
        long start = now.toEpochSecond();
        if (f != null && "1".equals(State.str(f, "is_open")) && !State.str(f, "week_day").isEmpty()) {
            int day = (int) ShellApi.num(State.str(f, "week_day"));
            int isoDay = day == 0 ? 7 : day;
            ZonedDateTime t = now.truncatedTo(ChronoUnit.HOURS).withHour((int) ShellApi.num(State.str(f, "week_time")))
                    .plusDays((isoDay - now.getDayOfWeek().getValue() + 7) % 7);
            if (!t.isAfter(now)) {
                t = t.plusWeeks(1);
            }
            start = t.toEpochSecond();
        }
        JsonObject o = new JsonObject();
        o.addProperty("start_time", String.valueOf(start));
        return Reply.ok(o);
    }
}
