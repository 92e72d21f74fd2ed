// Stand-in for the app's REST server (stubs/backend): sign-in and account endpoints.
package backend;

import com.google.gson.JsonObject;

/**
 * Log-in (password, code, guest), register, password reset and change, and the SMS/voice/mail
 * codes of api/DoctorApi. This is a plain sign-in service: it knows the doctors of the seed and
 * those registered since, and a code it issued (printed on stdout) is the only code it accepts.
 * Replies carry the account as models.entity.User.Data reads it.
 */
public final class AccountApi {

    /** The fields of models.entity.User.Data, all sent as text. */
    static final String[] USER_FIELDS = {
            "id", "uname", "is_actived", "level", "photo", "ease_password", "xcode", "is_student",
            "token", "money", "is_studio", "phone", "nickname", "email", "ease_username",
            "ease_accid", "ease_token", "audit", "pwd_status", "is_online", "province_status",
            "province", "city", "invite_name", "is_agree"};

    private AccountApi() {
    }

    public static void register(Router r) {
        r.add("/doctor/login", AccountApi::login);
        r.add("/doctor/login_authcode", AccountApi::loginByAuthcode);
        r.add("/doctor/guest_login", AccountApi::guestLogin);
        r.add("/doctor/create", AccountApi::create);
        r.add("/doctor/forgot_by_phone", AccountApi::forgotByPhone);
        r.add("/doctor/passwd", AccountApi::passwd);
        r.add("/doctor/set_privacypolicy", AccountApi::setPrivacyPolicy);
        r.add("/doctor/set_qualification", AccountApi::setQualification);
        r.add("/authcode/send", AccountApi::sendCode);
        r.add("/authcode/phone_code_check", AccountApi::checkCode);
        r.add("/authcode/send_mail", AccountApi::sendMail);
    }

    /** The account as User.Data: every field present, as text (the app stores them unchecked). */
    public static JsonObject userData(JsonObject doctor) {
        JsonObject d = new JsonObject();
        for (String f : USER_FIELDS) {
            d.addProperty(f, State.str(doctor, f));
        }
        return d;
    }

    /** A doctor who can sign in with this phone (not the guest account). */
    static JsonObject doctorByPhone(State s, String phone) {
        for (JsonObject d : s.findAll("doctors", "phone", phone)) {
            if (!"true".equals(State.str(d, "guest"))) {
                return d;
            }
        }
        return null;
    }

    /** POST /doctor/login phone, pwd -> User */
    static Reply login(Request req) {
        State s = req.state();
        String phone = req.require("phone", "请输入手机号");
        String pwd = req.require("pwd", "请输入密码");
        JsonObject d = doctorByPhone(s, phone);
        if (d == null || State.str(d, "pwd").isEmpty() || !State.str(d, "pwd").equals(pwd)) {
            return Reply.error("手机号或密码错误");
        }
        s.newToken(d);
        return Reply.ok("登录成功", userData(d));
    }

    /** POST /doctor/login_authcode phone, authcode -> User */
    static Reply loginByAuthcode(Request req) {
        State s = req.state();
        String phone = req.require("phone", "请输入手机号");
        String code = req.require("authcode", "请填写验证码");
        if (!s.checkCode(phone, code)) {
            return Reply.error("验证码错误");
        }
        JsonObject d = doctorByPhone(s, phone);
        if (d == null) {
            return Reply.error("该手机号未注册");
        }
        s.spendCode(phone);
        s.newToken(d);
        return Reply.ok("登录成功", userData(d));
    }

    /** GET /doctor/guest_login -> User (the seed's account marked "guest": true) */
    static Reply guestLogin(Request req) {
        State s = req.state();
        JsonObject d = s.find("doctors", "guest", "true");
        if (d == null) {
            return Reply.error("暂无体验账号");
        }
        s.newToken(d);
        return Reply.ok("登录成功", userData(d));
    }

    /** POST /doctor/create phone, pwd, pwdre, nickname, authcode, is_agree, province, city -> User */
    static Reply create(Request req) {
        State s = req.state();
        String phone = req.require("phone", "请输入手机号");
        if (doctorByPhone(s, phone) != null) {
            return Reply.error("手机号码已注册");
        }
        if (!s.checkCode(phone, req.opt("authcode").trim())) {
            return Reply.error("验证码错误");
        }
        String pwd = req.require("pwd", "请输入密码");
        if (!pwd.equals(req.opt("pwdre").trim())) {
            return Reply.error("两次输入的密码不一致");
        }
        String nickname = req.require("nickname", "请填写您的真实姓名");
        JsonObject d = new JsonObject();
        d.addProperty("id", s.nextId("doctors"));
        String id = State.str(d, "id");
        d.addProperty("phone", phone);
        d.addProperty("pwd", pwd);
        d.addProperty("nickname", nickname);
        d.addProperty("uname", phone);
        d.addProperty("province", req.opt("province"));
        d.addProperty("city", req.opt("city"));
        d.addProperty("province_status", req.opt("province").isEmpty() ? "0" : "1");
        d.addProperty("pwd_status", "1");
        d.addProperty("audit", "0");
        d.addProperty("is_agree", req.opt("is_agree"));
        d.addProperty("is_actived", "1");
        d.addProperty("is_online", "1");
        d.addProperty("level", "0");
        d.addProperty("money", "0.00");
        d.addProperty("is_student", "0");
        d.addProperty("is_studio", "0");
        d.addProperty("ease_accid", "doctor" + id);
        d.addProperty("ease_token", "nim-doctor" + id);
        d.addProperty("ease_username", "doctor" + id);
        d.addProperty("ease_password", "nim-doctor" + id);
        s.insert("doctors", d);
        s.spendCode(phone);
        s.newToken(d);
        return Reply.ok("注册成功", userData(d));
    }

    /** POST /doctor/forgot_by_phone phone, authcode, pwd, pwdre -> Status */
    static Reply forgotByPhone(Request req) {
        State s = req.state();
        String phone = req.require("phone", "请输入手机号");
        JsonObject d = doctorByPhone(s, phone);
        if (d == null) {
            return Reply.error("该手机号未注册");
        }
        if (!s.checkCode(phone, req.opt("authcode").trim())) {
            return Reply.error("验证码错误");
        }
        String pwd = req.require("pwd", "请输入密码");
        if (!pwd.equals(req.opt("pwdre").trim())) {
            return Reply.error("两次输入的密码不一致");
        }
        d.addProperty("pwd", pwd);
        d.addProperty("pwd_status", "1");
        s.spendCode(phone);
        return Reply.ok("密码重置成功", null);
    }

    /**
     * POST /doctor/passwd did, phone, pwdo, pwd, pwdre -> User or Status. An account with no
     * password yet (pwd_status "0") sets one without the old one.
     */
    static Reply passwd(Request req) {
        State s = req.state();
        JsonObject d = s.find("doctors", "id", req.opt("did"));
        if (d == null) {
            d = req.doctor();
        }
        if (d == null || (!req.opt("phone").isEmpty() && !req.opt("phone").equals(State.str(d, "phone")))) {
            return Reply.error("用户不存在");
        }
        if ("1".equals(State.str(d, "pwd_status")) && !State.str(d, "pwd").equals(req.opt("pwdo"))) {
            return Reply.error("原密码错误");
        }
        String pwd = req.require("pwd", "请输入密码");
        if (!pwd.equals(req.opt("pwdre"))) {
            return Reply.error("两次输入的密码不一致");
        }
        d.addProperty("pwd", pwd);
        d.addProperty("pwd_status", "1");
        return Reply.ok("密码设置成功", userData(d));
    }

    /** POST /doctor/set_privacypolicy is_agree -> Status: records the signed-in doctor's consent. */
    static Reply setPrivacyPolicy(Request req) {
        JsonObject d = req.requireDoctor();
        d.addProperty("is_agree", "1".equals(req.opt("is_agree")) ? "1" : "0");
        return Reply.ok("操作成功", null);
    }

    /** The fields of /doctor/set_qualification, kept on the doctor as sent. */
    static final String[] QUALIFICATION_FIELDS = {
            "photo", "photo_idcard_front", "photo_badge", "photo_cert", "photo_reg", "photo_reg2",
            "photo_occupation", "photo_occupation2", "hospital", "department", "work_phone",
            "nickname", "province", "city", "region"};

    /**
     * POST /doctor/set_qualification (QUALIFICATION_FIELDS) -> Status: the signed-in doctor's
     * documents (uploaded paths) and profile; the practice certificates (photo_reg) are required.
     * The account is then under review (audit "2").
     */
    static Reply setQualification(Request req) {
        JsonObject d = req.requireDoctor();
        if (req.opt("photo_reg").replace(",", "").trim().isEmpty()) {
            return Reply.error("请上传执业资质");
        }
        for (String f : QUALIFICATION_FIELDS) {
            // the name and region stay as they are when the form has none
            if (!req.opt(f).isEmpty() || !f.matches("nickname|province|city")) {
                d.addProperty(f, req.opt(f));
            }
        }
        d.addProperty("audit", "2");
        return Reply.ok("提交成功，请等待审核", null);
    }

    /**
     * POST /authcode/send phone, user_type, auth_type ("1" register, "2" log-in or reset),
     * is_call ("1" voice call, "0" SMS) -> Auth. The code is printed, not sent.
     */
    static Reply sendCode(Request req) {
        State s = req.state();
        String phone = req.require("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            return Reply.error("请输入正确的手机号");
        }
        boolean registered = doctorByPhone(s, phone) != null;
        if ("1".equals(req.opt("auth_type")) && registered) {
            return Reply.error("手机号码已注册");
        }
        if ("2".equals(req.opt("auth_type")) && !registered) {
            return Reply.error("该手机号未注册");
        }
        String code = s.issueCode(phone);
        boolean call = "1".equals(req.opt("is_call"));
        Backend.log((call ? "voice call" : "SMS") + " code for " + phone + ": " + code);
        return Reply.ok(call ? "请注意接听语音电话" : "验证码已发送", null);
    }

    /** POST /authcode/phone_code_check phone, authcode -> Status (the code stays valid) */
    static Reply checkCode(Request req) {
        String phone = req.require("phone", "请输入手机号");
        if (!req.state().checkCode(phone, req.opt("authcode").trim())) {
            return Reply.error("验证码错误");
        }
        return Reply.ok("验证码正确", null);
    }

    /** POST /authcode/send_mail email, auth_type -> Auth. The code is printed, not mailed. */
    static Reply sendMail(Request req) {
        String email = req.require("email", "请输入邮箱");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.error("请输入正确的邮箱");
        }
        String code = req.state().issueCode(email);
        Backend.log("mail code for " + email + ": " + code);
        return Reply.ok("验证码已发送到邮箱", null);
    }
}
