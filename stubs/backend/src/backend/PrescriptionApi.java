// Stand-in for the app's REST server (stubs/backend): prescriptions, photo prescriptions, herb search, templates, payment of an order.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Endpoints of the prescriptions: herb search (/medicine/search), forms and pharmacies
 * (/acrecipel/type_select, storage_select, content_storage_judge, granule_check), the fee preview
 * (/acrecipel/preview), submitting (/acrecipel/transfer), the order list and detail, delete, lock,
 * delivery (get_express_info, edit_addr), photo prescriptions (/acrecipelpre/*), common
 * prescriptions and cream formulas (/prescript/*) and the payment of an order (/cashier/pay_info,
 * /bankpay/start_pay, /wxpay|alipay/create_pay_qr and the QR image /alipay/get_qr_png), and the pages of an
 * order: its logistics (/nu_delivery/recipel/ORDER) and its pay page (/wxpay_qucik/wx_quick/ORDER), a pharmacy's
 * page (/medicine_storage/info/ID/TYPE) and the forms' explanation (/explain_decoc, setting explain_decoc).
 * Rows (seed.d/prescription.json): "medicines" (price per unit; storages = the pharmacies that stock
 * it), "storages" (forms = the is_decoction_list codes they make), "recipel_types", "taboos",
 * "expresses", "prescripts" (did 0: public), "cream_classes", "creams"; orders are "recipels"
 * (paid_flag = status_pay), photo prescriptions "recipelpres".
 * Payments are billing: the payment stand-in takes no money, so every order stays unpaid.
 */
public final class PrescriptionApi {

    private PrescriptionApi() {
    }

    public static void register(Router r) {
        r.add("/medicine/search", PrescriptionApi::searchMedicine);
        r.add("/usercontact/doctor_getlist_recipel", PrescriptionApi::recipelContacts);
        r.add("/acrecipel/type_select", PrescriptionApi::typeSelect);
        r.add("/acrecipel/storage_select", PrescriptionApi::storageSelect);
        r.add("/acrecipel/content_storage_judge", PrescriptionApi::judge);
        r.add("/acrecipel/granule_check", PrescriptionApi::granuleCheck);
        r.add("/acrecipel/preview", PrescriptionApi::preview);
        r.add("/acrecipel/transfer", PrescriptionApi::transfer);
        r.add("/acrecipel/getlist", PrescriptionApi::list);
        r.add("/acrecipel/search", PrescriptionApi::search);
        r.add("/acrecipel/getone", PrescriptionApi::one);
        r.add("/acrecipel/vdelete", PrescriptionApi::delete);
        r.add("/acrecipel/check_recipel_lock", PrescriptionApi::checkLock);
        r.add("/acrecipel/recipe_init", PrescriptionApi::recipeInit);
        r.add("/acrecipel/rotate_service_fee", PrescriptionApi::rotateServiceFee);
        r.add("/acrecipel/get_express_info", PrescriptionApi::expressInfo);
        r.add("/acrecipel/edit_addr", PrescriptionApi::editAddress);
        r.add("/acrecipelpre/transfer", PrescriptionApi::photoTransfer);
        r.add("/acrecipelpre/vdelete", PrescriptionApi::photoDelete);
        r.add("/acrecipelpre/get_recipelpre", PrescriptionApi::photoOne);
        r.add("/prescript/getlist", req -> templates(req, false));
        r.add("/prescript/getlist_personal", req -> templates(req, true));
        r.add("/prescript/search", PrescriptionApi::searchTemplates);
        r.add("/prescript/create", PrescriptionApi::createTemplate);
        r.add("/prescript/edit", PrescriptionApi::editTemplate);
        r.add("/prescript/vdelete", PrescriptionApi::deleteTemplate);
        r.add("/prescript/getone", PrescriptionApi::templateOne);
        r.add("/prescript/cream_class", PrescriptionApi::creamClasses);
        r.add("/prescript/getlist_cream", PrescriptionApi::creamList);
        r.add("/cashier/pay_info", PrescriptionApi::payInfo);
        r.add("/bankpay/start_pay", PrescriptionApi::bankPay);
        r.add("/wxpay/create_pay_qr", req -> payQr(req, "wxpay"));
        r.add("/alipay/create_pay_qr", req -> payQr(req, "alipay"));
        r.add("/alipay/get_qr_png", PrescriptionApi::qrPng);
        r.add("/nu_delivery/recipel/*", PrescriptionApi::deliveryPage);
        r.add("/wxpay_qucik/wx_quick/*", PrescriptionApi::quickPayPage);
        r.add("/medicine_storage/info/*", PrescriptionApi::storagePage);
        r.add("/explain_decoc", req -> HelpMallApi.settingPage(req, "说明", "explain_decoc"));
    }

    // ---- herbs and content

    static BigDecimal money(String s) {
        return MoneyApi.amount(s);
    }

    static String fmt(BigDecimal b) {
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The content JSON the app sends: [{t, i, k, u, b, p, ...}]. */
    static List<JsonObject> content(String json) {
        List<JsonObject> items = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return items;
        }
        JsonElement e;
        try {
            e = new JsonParser().parse(json);
        } catch (RuntimeException ex) {
            throw new ReplyException(Reply.error("药材格式错误"));
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject()) {
                    items.add(x.getAsJsonObject());
                }
            }
        }
        return items;
    }

    static JsonObject medicine(State s, JsonObject item) {
        JsonObject m = s.find("medicines", "id", State.str(item, "i"));
        return m != null ? m : s.find("medicines", "title", State.str(item, "t"));
    }

    static boolean stocks(JsonObject medicine, String storageId) {
        return storageId.isEmpty() || "0".equals(storageId) || Arrays.asList(State.str(medicine, "storages").split(",")).contains(storageId);
    }

    /** The items with title, unit and price (per unit) from the herb rows. */
    static JsonArray priced(State s, List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject it : items) {
            JsonObject o = it.deepCopy();
            JsonObject m = medicine(s, it);
            if (m != null) {
                o.addProperty("i", State.str(m, "id"));
                o.addProperty("t", State.str(m, "title"));
                o.addProperty("u", State.str(m, "unit"));
                o.addProperty("p", State.str(m, "price"));
                o.addProperty("is_auxiliary", State.str(m, "is_auxiliary"));
                o.addProperty("is_difficult_powder", State.str(m, "is_difficult_powder"));
                o.addProperty("amount_max", State.str(m, "amount_max"));
            }
            a.add(o);
        }
        return a;
    }

    /** Price of one dose: the sum of price x weight of the herbs. */
    static BigDecimal doseMoney(State s, List<JsonObject> items) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject it : items) {
            JsonObject m = medicine(s, it);
            if (m != null) {
                sum = sum.add(money(State.str(m, "price")).multiply(num(State.str(it, "k"))));
            }
        }
        return sum.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    static BigDecimal weight(List<JsonObject> items) {
        BigDecimal w = BigDecimal.ZERO;
        for (JsonObject it : items) {
            w = w.add(num(State.str(it, "k")));
        }
        return w;
    }

    static BigDecimal num(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The herbs a pharmacy does not stock, as ChooseStorage...Content_not_exist. */
    static JsonArray notExist(State s, List<JsonObject> items, String storageId) {
        JsonArray a = new JsonArray();
        for (JsonObject it : items) {
            JsonObject m = medicine(s, it);
            if (m == null || !stocks(m, storageId)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", m == null ? State.str(it, "i") : State.str(m, "id"));
                o.addProperty("title", m == null ? State.str(it, "t") : State.str(m, "title"));
                o.addProperty("price", State.str(m, "price"));
                for (String f : new String[]{"is_granule", "is_decoct", "is_slice", "is_pill", "is_auxiliary"}) {
                    o.addProperty(f, State.str(m, f));
                }
                o.addProperty("weight", State.str(it, "k"));
                a.add(o);
            }
        }
        return a;
    }

    /** The warnings of the "taboos" rows whose two herbs are both in the content (十八反、十九畏). */
    static JsonArray taboo(State s, List<JsonObject> items) {
        List<String> titles = new ArrayList<>();
        for (JsonObject it : items) {
            JsonObject m = medicine(s, it);
            titles.add(m == null ? State.str(it, "t") : State.str(m, "title"));
        }
        JsonArray a = new JsonArray();
        for (JsonObject t : s.rows("taboos")) {
            if (titles.contains(State.str(t, "a")) && titles.contains(State.str(t, "b"))) {
                a.add(State.str(t, "a") + "与" + State.str(t, "b") + "：" + State.str(t, "text"));
            }
        }
        return a;
    }

    /** The pharmacies that make one of the forms of is_decoction_list ("0,1", "3", "31,32,33"...). */
    static List<JsonObject> storages(State s, String forms) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : s.rows("storages")) {
            List<String> made = Arrays.asList(State.str(st, "forms").split(","));
            boolean any = forms.trim().isEmpty();
            for (String f : forms.split(",")) {
                any |= made.contains(f.trim());
            }
            if (any) {
                out.add(st);
            }
        }
        return out;
    }

    /** A pharmacy as models.entity.Storage. */
    static JsonObject storageData(JsonObject st, String forms) {
        JsonObject o = new JsonObject();
        o.addProperty("storage_id", State.str(st, "id"));
        o.addProperty("storage_name", State.str(st, "name"));
        o.addProperty("type_id", State.str(st, "type_id"));
        o.addProperty("info", State.str(st, "info"));
        o.addProperty("fee_decoct", State.str(st, "fee_decoct"));
        // the forms asked for that this pharmacy makes ("0,1,3" asked: "0,1" for a decoction pharmacy, "3" for granules)
        List<String> made = new ArrayList<>();
        for (String f : forms.split(",")) {
            if (Arrays.asList(State.str(st, "forms").split(",")).contains(f.trim())) {
                made.add(f.trim());
            }
        }
        o.addProperty("is_decoction_list", made.isEmpty() ? State.str(st, "forms") : String.join(",", made));
        o.addProperty("doctor_choice_storage", "0");
        o.addProperty("user_nearest_storage", "0");
        for (String f : new String[]{"recipe_usage_pieces", "is_decoction_pieces", "recipe_usage_powder", "recipe_usage_granule", "powder_pack_fee"}) {
            if (st.has(f)) {
                o.add(f, st.get(f).deepCopy());
            }
        }
        return o;
    }

    static JsonObject storage(State s, String storageId, String forms) {
        JsonObject st = s.find("storages", "id", storageId);
        if (st == null) {
            List<JsonObject> all = storages(s, forms);
            st = all.isEmpty() ? null : all.get(0);
        }
        return st;
    }

    /** POST /medicine/search did, kw, type_id, is_decoction_list, storage_id -> HerbsSearch (herbs by title or initials; data2 the common prescriptions) */
    static Reply searchMedicine(Request req) {
        State s = req.state();
        String kw = req.opt("kw").trim().toLowerCase();
        String storageId = req.opt("storage_id").trim();
        JsonArray data = new JsonArray();
        if (!kw.isEmpty()) {
            for (JsonObject m : s.rows("medicines")) {
                if (!(State.str(m, "title").contains(kw) || State.str(m, "key").toLowerCase().startsWith(kw))
                        || !stocks(m, storageId)) {
                    continue;
                }
                JsonObject o = ShellApi.pick(m, "id", "title", "unit", "price", "retail_price", "brief", "format", "origin", "key",
                        "is_auxiliary", "is_decoct", "is_difficult_powder", "is_granule", "is_pill", "is_slice", "taking_type", "usage", "amount");
                o.addProperty("name", State.str(m, "title"));
                o.addProperty("unite", State.str(m, "unit"));
                o.addProperty("type", "medicine");
                o.addProperty("sortLetters", State.str(m, "key").isEmpty() ? "#" : State.str(m, "key").substring(0, 1).toUpperCase());
                data.add(o);
            }
        }
        JsonArray data2 = new JsonArray();
        if (!kw.isEmpty()) {
            String did = ShellApi.did(req);
            for (JsonObject p : s.rows("prescripts")) {
                String owner = State.str(p, "did");
                if ((owner.equals(did) || "0".equals(owner)) && State.str(p, "title").contains(kw)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", State.str(p, "id"));
                    o.addProperty("title", State.str(p, "title"));
                    o.addProperty("name", State.str(p, "title"));
                    o.addProperty("type", "prescript");
                    data2.add(o);
                }
            }
        }
        Reply r = Reply.ok(data);
        r.top.add("data2", data2);
        return r;
    }

    /** POST /usercontact/doctor_getlist_recipel kw, limit, page (from 0) -> ListRecipel: the doctor's patients by name or phone, each with the orderid of the last order to them */
    static Reply recipelContacts(Request req) {
        String kw = req.opt("kw").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : req.state().findAll("patients", "did", ShellApi.did(req))) {
            if (!kw.isEmpty() && !State.str(p, "nickname").contains(kw) && !State.str(p, "phone").contains(kw)) {
                continue;
            }
            JsonObject o = ShellApi.pick(p, "age", "gender", "nickname", "phone", "photo");
            o.addProperty("uid", PatientApi.uid(p));
            o.addProperty("realname", State.str(p, "nickname"));
            o.addProperty("contact_source", State.str(p, "data_source"));
            o.addProperty("contact_source_title", "recipel".equals(State.str(p, "data_source")) ? "开方添加" : "scan".equals(State.str(p, "data_source")) ? "扫码添加" : "手动添加");
            JsonObject last = null;
            for (JsonObject r : req.state().findAll("recipels", "contact_id", State.str(p, "id"))) {
                if (!"1".equals(State.str(r, "is_del")) && (last == null || ShellApi.num(State.str(r, "timeline")) >= ShellApi.num(State.str(last, "timeline")))) {
                    last = r;
                }
            }
            o.addProperty("orderid", last == null ? "" : State.str(last, "orderid"));
            o.addProperty("timeline", last == null ? State.str(p, "time_create") : State.str(last, "timeline"));
            rows.add(o);
        }
        ShellApi.newestFirst(rows, "timeline");
        return Reply.ok(ShellApi.array(ShellApi.page(req, rows, 0)));
    }

    /** POST /acrecipel/type_select content -> MedicineType: each form, with the price of the content and the herbs no pharmacy of it stocks */
    static Reply typeSelect(Request req) {
        State s = req.state();
        List<JsonObject> items = content(req.opt("content"));
        JsonArray data = new JsonArray();
        for (JsonObject t : s.rows("recipel_types")) {
            JsonObject o = new JsonObject();
            o.addProperty("type_id", State.str(t, "type_id"));
            o.addProperty("intro", State.str(t, "intro"));
            o.addProperty("is_decoction", (int) ShellApi.num(State.str(t, "is_decoction")));
            o.add("doc_advice", t.has("doc_advice") ? t.get("doc_advice").deepCopy() : new JsonArray());
            o.addProperty("money_recipe", fmt(doseMoney(s, items)));
            JsonArray notSupport = new JsonArray();
            List<JsonObject> sts = storages(s, State.str(t, "forms"));
            JsonArray suppliers = new JsonArray(); // the pharmacies that make this form
            for (JsonObject st : sts) {
                JsonObject sup = new JsonObject();
                sup.addProperty("caption", State.str(st, "name"));
                sup.addProperty("url", State.str(st, "url"));
                suppliers.add(sup);
            }
            o.add("list_suppliers", suppliers);
            for (JsonObject it : items) {
                JsonObject m = medicine(s, it);
                boolean found = false;
                for (JsonObject st : sts) {
                    found |= m != null && stocks(m, State.str(st, "id"));
                }
                if (!found) {
                    notSupport.add(m == null ? State.str(it, "t") : State.str(m, "title"));
                }
            }
            if (notSupport.size() > 0) { // the app reads a present list as herbs to refuse
                o.add("not_support", notSupport);
            }
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** POST /acrecipel/storage_select content, type_id, is_decoction_list, phone -> ChooseStorage */
    static Reply storageSelect(Request req) {
        State s = req.state();
        List<JsonObject> items = content(req.opt("content"));
        String forms = req.opt("is_decoction_list");
        JsonObject data = new JsonObject();
        JsonObject receiver = new JsonObject();
        String province = "";
        String city = "";
        JsonObject p = s.find("patients", "phone", req.opt("phone").trim());
        if (p != null) {
            for (JsonObject a : s.findAll("addresses", "uid", PatientApi.uid(p))) {
                String[] ids = State.str(a, "addr_ids").split(",");
                province = ids[0];
                city = ids.length > 1 ? ids[1] : "";
            }
        }
        receiver.addProperty("province_id", province);
        receiver.addProperty("province", ShellApi.districtNames(s, province));
        receiver.addProperty("city_id", city);
        receiver.addProperty("city", ShellApi.districtNames(s, city));
        data.add("receiver", receiver);
        JsonArray list = new JsonArray();
        BigDecimal dose = doseMoney(s, items);
        for (JsonObject st : storages(s, forms)) {
            JsonObject o = new JsonObject();
            o.addProperty("money_recipe", fmt(dose));
            o.add("storage", storageData(st, forms));
            o.add("list_suppliers", new JsonArray());
            o.add("content_not_exist", notExist(s, items, State.str(st, "id")));
            list.add(o);
        }
        data.add("storage_list", list);
        data.addProperty("powder_wastage", s.setting("powder_wastage"));
        data.add("taboo", taboo(s, items));
        return Reply.ok(data);
    }

    /** POST /acrecipel/content_storage_judge content, type_id, is_decoction_list, storage_id -> ContentStorageJudge */
    static Reply judge(Request req) {
        State s = req.state();
        List<JsonObject> items = content(req.opt("content"));
        String forms = req.opt("is_decoction_list");
        JsonObject st = storage(s, req.opt("storage_id").trim(), forms);
        String storageId = st == null ? "" : State.str(st, "id");
        JsonObject data = new JsonObject();
        data.add("content", priced(s, items));
        data.add("content_not_exist", notExist(s, items, storageId));
        data.addProperty("money", fmt(doseMoney(s, items)));
        data.addProperty("money_recipe_paid_package", State.str(st, "money_paid_package"));
        data.add("storage", st == null ? null : storageData(st, forms));
        data.add("taboo", taboo(s, items));
        data.addProperty("weight", weight(items).toPlainString());
        return Reply.ok(data);
    }

    /** POST /acrecipel/granule_check content -> GranuleCheck: fails naming the herbs that have no granules */
    static Reply granuleCheck(Request req) {
        State s = req.state();
        List<String> missing = new ArrayList<>();
        for (JsonObject it : content(req.opt("content"))) {
            JsonObject m = medicine(s, it);
            if (m == null || !"1".equals(State.str(m, "is_granule"))) {
                missing.add(m == null ? State.str(it, "t") : State.str(m, "title"));
            }
        }
        if (!missing.isEmpty()) {
            return Reply.error(String.join("、", missing) + " 暂无颗粒剂");
        }
        return Reply.ok("可以配伍", null);
    }

    // ---- fees

    /** The fees of an order as HerbsAlert.Data / TMHistory.Data name them. */
    static JsonObject fees(Request req, List<JsonObject> items, String forms) {
        State s = req.state();
        BigDecimal amount = num(req.opt("amount"));
        if (amount.signum() <= 0) {
            amount = BigDecimal.ONE;
        }
        BigDecimal recipe = doseMoney(s, items).multiply(amount);
        JsonObject st = storage(s, req.opt("storage_id").trim(), forms);
        BigDecimal produce = BigDecimal.ZERO;
        if (Arrays.asList(forms.split(",")).contains("1") && !forms.contains("0")) {
            produce = money(State.str(st, "fee_decoct")).multiply(amount);
        }
        BigDecimal delivery = money(s.setting("money_delivery"));
        BigDecimal doctor = money(req.opt("money_doctor"));
        BigDecimal serviceFee = recipe.multiply(num(req.opt("service_fee"))).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
        BigDecimal order = recipe.add(produce).add(serviceFee);
        BigDecimal total = order.add(delivery).add(doctor);
        JsonObject o = new JsonObject();
        o.addProperty("money_recipe", fmt(recipe));
        o.addProperty("money_recipe_without_auxiliary_retail", fmt(recipe));
        o.addProperty("money_recipe_wage", "0.00");
        o.addProperty("money_produce", fmt(produce));
        o.addProperty("money_auxiliary", "0.00");
        o.addProperty("money_delivery", fmt(delivery));
        o.addProperty("money_doctor", fmt(doctor));
        o.addProperty("registration_fee", req.opt("registration_fee")); // the app's on/off flag, not money
        o.addProperty("money_deduction_service_fee", fmt(serviceFee));
        o.addProperty("money_deduction", "0.00");
        o.addProperty("money_coupon_doctor", "0.00");
        o.addProperty("money_cream_produce_deduction", "0"); // a whole number of yuan: MoneyFragment parses it as an int
        o.addProperty("money_order", fmt(order));
        o.addProperty("money", fmt(total));
        o.addProperty("money_total", fmt(total));
        o.addProperty("recipe_weight", weight(items).toPlainString()); // of one dose, whatever amount (the herb lists send 10000)
        o.addProperty("decoction_name", produce.signum() > 0 ? "代煎" : "自煎");
        o.addProperty("storage_name", State.str(st, "name"));
        o.addProperty("storage_id", State.str(st, "id"));
        return o;
    }

    /** POST /acrecipel/preview phone, uid, content, amount, type_id, ... -> HerbsAlert: the fees and the warnings */
    static Reply preview(Request req) {
        State s = req.state();
        JsonObject d = req.requireDoctor();
        List<JsonObject> items = content(req.opt("content"));
        if (items.isEmpty()) {
            return Reply.error("请添加药材");
        }
        // herbs the pharmacy has run out of (a medicines row with is_short 1): -5, with their ids as data2
        JsonArray shorts = new JsonArray();
        for (JsonObject it : items) {
            JsonObject m = medicine(s, it);
            if (m != null && "1".equals(State.str(m, "is_short"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", State.str(m, "id"));
                shorts.add(o);
            }
        }
        if (shorts.size() > 0) {
            Reply r = Reply.fail(-5, "药房缺药，请删除缺药后再提交");
            r.top.add("data2", shorts);
            return r;
        }
        String forms = req.opt("is_decoction_list");
        JsonObject data = fees(req, items, forms);
        data.addProperty("type_id", req.opt("type_id"));
        data.addProperty("uid", patientUid(req));
        data.addProperty("msg_delivery", "下单后48小时内发货");
        data.addProperty("notes_deduction", "");
        data.add("notes_deduction_list", new JsonArray());
        data.addProperty("is_gray_list", "0");
        data.addProperty("packing_type", req.opt("pack"));
        data.addProperty("powder_wastage", s.setting("powder_wastage"));
        data.addProperty("notes_powder_tip", "");
        JsonArray excess = new JsonArray();
        JsonArray difficult = new JsonArray();
        JsonArray titles = new JsonArray();
        JsonArray all = priced(s, items);
        for (JsonElement e : all) {
            JsonObject it = e.getAsJsonObject();
            JsonObject t = new JsonObject();
            t.addProperty("t", State.str(it, "t"));
            titles.add(t);
            BigDecimal max = num(State.str(it, "amount_max"));
            if (max.signum() > 0 && num(State.str(it, "k")).compareTo(max) > 0) {
                excess.add(it);
            }
            if ("1".equals(State.str(it, "is_difficult_powder")) && forms.contains("4")) {
                difficult.add(it);
            }
        }
        data.add("data", titles);
        // the lists come only when they hold herbs; the doctor signs to confirm excess doses
        if (excess.size() > 0) {
            data.add("medicine_excess", excess);
        }
        if (difficult.size() > 0) {
            data.add("medicine_difficult_powder", difficult);
        }
        data.addProperty("difficut_powder_warn", difficult.size() == 0 ? "" : "以下药材难以打粉");
        data.addProperty("need_sign", excess.size() > 0 ? "1" : "0");
        JsonObject fee = new JsonObject();
        fee.addProperty("service_fee_checked", req.opt("service_fee").isEmpty() ? State.str(d, "service_fee") : req.opt("service_fee"));
        fee.addProperty("service_fee_default", 0);
        JsonArray feeList = new JsonArray();
        for (String f : s.setting("service_fee_list").split(",")) {
            if (!f.isEmpty()) {
                feeList.add(f);
            }
        }
        fee.add("service_fee_list", feeList);
        data.add("service_fee_data", fee);
        return Reply.ok(data);
    }

    /** The patient's uid: the uid sent, else the doctor's patient with this phone. */
    static String patientUid(Request req) {
        if (!req.opt("uid").trim().isEmpty()) {
            return req.opt("uid").trim();
        }
        JsonObject p = patientByPhone(req);
        return p == null ? "" : PatientApi.uid(p);
    }

    static JsonObject patientByPhone(Request req) {
        String did = ShellApi.did(req);
        for (JsonObject p : req.state().findAll("patients", "phone", req.opt("phone").trim())) {
            if (did.equals(State.str(p, "did"))) {
                return p;
            }
        }
        return null;
    }

    // ---- orders

    static final String[] ORDER_FIELDS = {"describe", "result", "is_decoction", "amount", "doc_advice", "type_id", "pack",
            "others", "pill_type", "origin", "take_days", "usage_time", "dcid", "recipel_invest_days", "usage_mode", "usage_brief",
            "taboo", "usage_type", "specification", "service_fee", "notes_doctor", "time_re", "phone"};

    static String newOrderId(State s, String prefix) {
        String day = DateTimeFormatter.ofPattern("yyyyMMdd").format(Instant.now().atZone(ShellApi.ZONE));
        return prefix + day + String.format("%04d", Integer.parseInt(s.nextId("recipels")));
    }

    /** The doctor's patient for an order: by uid, else by phone; a new patient row when none (a prescription to a new phone). */
    static JsonObject orderPatient(Request req) {
        State s = req.state();
        String did = ShellApi.did(req);
        JsonObject p = req.opt("uid").trim().isEmpty() ? null : PatientApi.patient(s, did, req.opt("uid").trim());
        if (p == null) {
            p = patientByPhone(req);
        }
        if (p == null) {
            String phone = req.opt("phone").trim();
            if (phone.isEmpty()) {
                throw new ReplyException(Reply.error("请填写患者手机号"));
            }
            p = new JsonObject();
            p.addProperty("did", did);
            p.addProperty("nickname", req.opt("patient_name"));
            p.addProperty("gender", req.opt("patient_gender"));
            p.addProperty("age", req.opt("patient_age"));
            p.addProperty("phone", phone);
            p.addProperty("data_source", "recipel");
            p.addProperty("time_create", ShellApi.now());
            s.insert("patients", p);
            p.addProperty("uid", State.str(p, "id"));
        }
        return p;
    }

    /** A new order row of the signed-in doctor for the patient, unpaid. */
    static JsonObject newOrder(Request req, JsonObject p) {
        State s = req.state();
        JsonObject d = req.requireDoctor();
        JsonObject o = new JsonObject();
        o.addProperty("id", s.nextId("recipels"));
        o.addProperty("orderid", newOrderId(s, "CF"));
        o.addProperty("pay_orderid", State.str(o, "orderid"));
        o.addProperty("did", State.str(d, "id"));
        o.addProperty("doctor_nickname", State.str(d, "nickname"));
        o.addProperty("contact_id", State.str(p, "id"));
        o.addProperty("patient_id", State.str(p, "id"));
        o.addProperty("uid", PatientApi.uid(p));
        o.addProperty("phone", State.str(p, "phone"));
        o.addProperty("contact_realname", State.str(p, "nickname"));
        o.addProperty("user_nickname", State.str(p, "nickname"));
        o.addProperty("user_photo", State.str(p, "photo"));
        o.addProperty("patient_name", req.opt("patient_name").isEmpty() ? State.str(p, "nickname") : req.opt("patient_name"));
        o.addProperty("patient_age", req.opt("patient_age").isEmpty() ? State.str(p, "age") : req.opt("patient_age"));
        o.addProperty("patient_gender", req.opt("patient_gender").isEmpty() ? State.str(p, "gender") : req.opt("patient_gender"));
        for (String f : new String[]{"name", "age", "gender"}) { // the record's detail reads the patient as receiver_*
            o.addProperty("receiver_" + f, State.str(o, "patient_" + f));
        }
        o.addProperty("paid_flag", "0");
        o.addProperty("status_pay", "0");
        o.addProperty("status_schedule", "UNPAID");
        o.addProperty("audit", "1");
        o.addProperty("is_del", "0");
        o.addProperty("is_pre", "0");
        o.addProperty("ordertype", "RECIPEL");
        o.addProperty("timeline", ShellApi.now());
        o.addProperty("time_create", ShellApi.now());
        o.addProperty("time_pay", "0");
        o.addProperty("time_deadline", String.valueOf(ShellApi.num(ShellApi.now()) + 7 * 86400));
        return o;
    }

    /** POST /acrecipel/transfer phone, did, content, ... force_commit -> TMHistoryData: the new unpaid order; -6 for the same order again */
    static Reply transfer(Request req) {
        State s = req.state();
        List<JsonObject> items = content(req.opt("content"));
        if (items.isEmpty()) {
            return Reply.error("请添加药材");
        }
        if (req.opt("result").trim().isEmpty()) {
            return Reply.error("请填写诊断结果");
        }
        JsonObject p = orderPatient(req);
        String did = ShellApi.did(req);
        if (!"1".equals(req.opt("force_commit"))) {
            long now = ShellApi.num(ShellApi.now());
            for (JsonObject r : s.findAll("recipels", "contact_id", State.str(p, "id"))) {
                if (did.equals(State.str(r, "did")) && now - ShellApi.num(State.str(r, "timeline")) < 600
                        && State.str(r, "content").equals(priced(s, items).toString())) {
                    return Reply.fail(-6, "您刚已提交该建议方");
                }
            }
        }
        JsonObject o = newOrder(req, p);
        for (String f : ORDER_FIELDS) {
            if (req.param(f) != null) {
                o.addProperty(f, req.opt(f));
            }
        }
        o.add("content", priced(s, items));
        o.add("photo", split(req.opt("photo")));
        String forms = req.opt("is_decoction");
        JsonObject fees = fees(req, items, forms);
        fees.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("recipel_invest_send_time", "");
        o.addProperty("is_recipel_invest", req.opt("recipel_invest_days").isEmpty() ? "0" : "1");
        s.insert("recipels", o);
        for (JsonObject c : s.findAll("consults", "uid", State.str(o, "uid"))) {
            if (did.equals(State.str(c, "did")) && !ConsultApi.ended(c)) {
                c.addProperty("is_recipel", "1");
            }
        }
        return Reply.ok("提交成功", historyData(o));
    }

    static JsonArray split(String csv) {
        JsonArray a = new JsonArray();
        for (String x : csv.split(",")) {
            if (!x.trim().isEmpty()) {
                a.add(x.trim());
            }
        }
        return a;
    }

    /** An order as TMHistoryData.DataEntity. */
    static JsonObject historyData(JsonObject o) {
        JsonObject d = o.deepCopy();
        d.remove("content");
        d.addProperty("money_total", num(State.str(o, "money_total")).doubleValue());
        d.addProperty("medicine_num", o.has("content") && o.get("content").isJsonArray() ? o.getAsJsonArray("content").size() : 0);
        d.addProperty("ShowWxShareDialog", !State.str(o, "phone").isEmpty());
        if (!d.has("photo") || !d.get("photo").isJsonArray()) {
            d.add("photo", new JsonArray());
        }
        return d;
    }

    /** An order as TMHistory.Data (the row with its lists). */
    static JsonObject listData(JsonObject o) {
        JsonObject d = o.deepCopy();
        // the delivery fee before any discount, which the pay screen shows
        if (!d.has("money_delivery_common")) {
            d.addProperty("money_delivery_common", State.str(o, "money_delivery").isEmpty() ? "0.00" : State.str(o, "money_delivery"));
        }
        for (String f : new String[]{"content", "photo", "list_suppliers", "notes_deduction_list"}) {
            if (!d.has(f) || !d.get(f).isJsonArray()) {
                d.add(f, new JsonArray());
            }
        }
        return d;
    }

    static boolean matches(JsonObject o, String kw) {
        if (kw.isEmpty()) {
            return true;
        }
        for (String f : new String[]{"patient_name", "contact_realname", "phone", "orderid", "result"}) {
            if (State.str(o, f).contains(kw)) {
                return true;
            }
        }
        return false;
    }

    /** Whether an order is in a tab: ALL/HISTORY every one, PAID the paid ones, else its status_schedule. */
    static boolean inStatus(JsonObject o, String status) {
        if (status.isEmpty() || "ALL".equals(status) || "HISTORY".equals(status)) {
            return true;
        }
        if ("PAID".equals(status)) {
            return "1".equals(State.str(o, "paid_flag"));
        }
        return status.equals(State.str(o, "status_schedule"));
    }

    static List<JsonObject> ownOrders(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : req.state().findAll("recipels", "did", ShellApi.did(req))) {
            if (!"2".equals(State.str(o, "is_del"))) { // is_del "1": cancelled, listed as DELETED; "2": deleted
                rows.add(o);
            }
        }
        return rows;
    }

    static Reply orderList(Request req, List<JsonObject> rows) {
        String field = req.opt("orderby").isEmpty() ? "timeline" : req.opt("orderby");
        ShellApi.newestFirst(rows, field);
        if ("asc".equalsIgnoreCase(req.opt("direction"))) {
            java.util.Collections.reverse(rows);
        }
        BigDecimal income = BigDecimal.ZERO;
        for (JsonObject o : rows) {
            if ("1".equals(State.str(o, "paid_flag"))) {
                income = income.add(money(State.str(o, "money_doctor")));
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject o : ShellApi.page(req, rows, 0)) {
            data.add(listData(o));
        }
        Reply r = Reply.ok(data.size() == 0 ? null : data); // the screens read data null as no orders
        JsonObject data2 = new JsonObject();
        data2.addProperty("doctor_income", fmt(income));
        data2.add("userpaylist", new JsonArray());
        r.top.add("data2", data2);
        return r;
    }

    /** POST /acrecipel/getlist order_status, kw, did, limit, page, orderby, direction, paid_flag, phone, contact_name, uid -> TMHistory */
    static Reply list(Request req) {
        String status = req.opt("order_status");
        String kw = req.opt("kw").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : ownOrders(req)) {
            if (!inStatus(o, status) || !matches(o, kw)) {
                continue;
            }
            if (!req.opt("paid_flag").isEmpty() && !req.opt("paid_flag").equals(State.str(o, "paid_flag"))) {
                continue;
            }
            if (!req.opt("uid").isEmpty() && !req.opt("uid").equals(State.str(o, "uid"))) {
                continue;
            }
            if (req.opt("uid").isEmpty() && !req.opt("phone").isEmpty() && !req.opt("phone").equals(State.str(o, "phone"))) {
                continue;
            }
            rows.add(o);
        }
        return orderList(req, rows);
    }

    /** POST /acrecipel/search did, kw, limit, page -> TMHistory */
    static Reply search(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : ownOrders(req)) {
            if (matches(o, req.opt("kw").trim())) {
                rows.add(o);
            }
        }
        return orderList(req, rows);
    }

    static JsonObject order(Request req, String orderid) {
        JsonObject o = req.state().find("recipels", "orderid", orderid == null ? "" : orderid.trim());
        if (o == null) {
            o = req.state().find("recipels", "id", orderid == null ? "" : orderid.trim());
        }
        if (o == null || !ShellApi.did(req).equals(State.str(o, "did"))) {
            throw new ReplyException(Reply.error("处方不存在"));
        }
        return o;
    }

    /** POST /acrecipel/getone orderid -> TMHistory (data: [the order]) */
    static Reply one(Request req) {
        JsonObject o = order(req, req.opt("orderid"));
        JsonArray a = new JsonArray();
        a.add(listData(o));
        return Reply.ok(a);
    }

    /** POST /acrecipel/vdelete entry_id, is_del -> TMHistory: a paid order can't be deleted */
    static Reply delete(Request req) {
        JsonObject o = order(req, req.opt("entry_id"));
        if ("1".equals(State.str(o, "paid_flag"))) {
            return Reply.error("已支付的处方不能删除");
        }
        String del = req.opt("is_del").isEmpty() ? "1" : req.opt("is_del");
        o.addProperty("is_del", del);
        if ("1".equals(del)) {
            o.addProperty("status_schedule", "DELETED");
        }
        return Reply.ok("删除成功", new JsonArray());
    }

    /** POST /acrecipel/check_recipel_lock orderid, action -> BeanData: a paid (locked) order can't be changed */
    static Reply checkLock(Request req) {
        JsonObject o = order(req, req.opt("orderid"));
        if ("1".equals(State.str(o, "paid_flag")) || "1".equals(State.str(o, "is_del"))) {
            return Reply.error("患者已支付或处方已失效，不能" + ("edit".equals(req.opt("action")) ? "修改" : "操作"));
        }
        return Reply.ok("可以修改", null);
    }

    /** POST /acrecipel/recipe_init orderid -> BeanData: an unpaid order is opened again for editing */
    static Reply recipeInit(Request req) {
        JsonObject o = order(req, req.opt("orderid"));
        if ("1".equals(State.str(o, "paid_flag"))) {
            return Reply.error("处方已支付");
        }
        o.addProperty("time_notice", ShellApi.now());
        return Reply.ok("成功", null);
    }

    /** POST /acrecipel/rotate_service_fee service_fee, phone, uid -> Base: the doctor's service fee rate kept */
    static Reply rotateServiceFee(Request req) {
        JsonObject d = req.requireDoctor();
        d.addProperty("service_fee", req.opt("service_fee"));
        return Reply.ok("设置成功", null);
    }

    /** POST /acrecipel/get_express_info orderid, addr_ids -> Distribution: the shipping ways, remote provinces cost more */
    static Reply expressInfo(Request req) {
        State s = req.state();
        String province = req.opt("addr_ids").split(",")[0].trim();
        JsonArray data = new JsonArray();
        for (JsonObject e : s.rows("expresses")) {
            JsonObject o = ShellApi.pick(e, "shipping_name", "shipping_name_title", "desc", "tips");
            boolean remote = Arrays.asList(State.str(e, "remote_provinces").split(",")).contains(province);
            o.addProperty("money_delivery", fmt(money(State.str(e, "money_delivery")).add(remote ? money(State.str(e, "money_remote")) : BigDecimal.ZERO)));
            o.addProperty("is_show", "1");
            o.addProperty("is_click", province.isEmpty() && "1".equals(State.str(e, "needs_addr")) ? "0" : "1");
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** POST /acrecipel/edit_addr entry_id, receiver_name, receiver_addr, receiver_phone, receiver_id, shipping_name, uid -> PayAddress */
    static Reply editAddress(Request req) {
        State s = req.state();
        JsonObject o = order(req, req.opt("entry_id"));
        if ("1".equals(State.str(o, "paid_flag"))) {
            return Reply.error("处方已支付，不能修改地址");
        }
        JsonObject a = req.opt("receiver_id").isEmpty() ? null : s.find("addresses", "id", req.opt("receiver_id"));
        JsonObject data = a != null ? PatientApi.addressData(s, a) : new JsonObject();
        if (a == null) {
            data.addProperty("id", "");
            data.addProperty("uid", req.opt("uid"));
            data.addProperty("realname", req.opt("receiver_name"));
            data.addProperty("phone", req.opt("receiver_phone"));
            data.addProperty("addr", req.opt("receiver_addr"));
            data.addProperty("addr_ids", "");
            data.addProperty("addr_name", "");
            data.addProperty("is_default", "0");
            data.addProperty("timeline", ShellApi.now());
        }
        o.addProperty("receiver_name", State.str(data, "realname"));
        o.addProperty("receiver_phone", State.str(data, "phone"));
        o.addProperty("receiver_addr", State.str(data, "addr_name") + State.str(data, "addr"));
        o.addProperty("receiver_id", State.str(data, "id"));
        String shipping = req.opt("shipping_name");
        if (!shipping.isEmpty()) {
            JsonObject e = s.find("expresses", "shipping_name", shipping);
            if (e != null) {
                o.addProperty("shipping_name", shipping);
                String province = State.str(data, "addr_ids").split(",")[0];
                boolean remote = Arrays.asList(State.str(e, "remote_provinces").split(",")).contains(province);
                BigDecimal delivery = money(State.str(e, "money_delivery")).add(remote ? money(State.str(e, "money_remote")) : BigDecimal.ZERO);
                BigDecimal total = money(State.str(o, "money_total")).subtract(money(State.str(o, "money_delivery"))).add(delivery);
                o.addProperty("money_delivery", fmt(delivery));
                o.addProperty("money_total", fmt(total));
                o.addProperty("money", fmt(total));
            }
        }
        data.addProperty("decoction", State.str(o, "decoction_name"));
        return Reply.ok("保存成功", data);
    }

    // ---- photo prescriptions

    /** POST /acrecipelpre/transfer type_id, photo, registration_fee, money_doctor, ... phone -> TMHistoryData: a photo prescription, an unpaid order priced by the pharmacy later */
    static Reply photoTransfer(Request req) {
        State s = req.state();
        if (req.opt("photo").trim().isEmpty()) {
            return Reply.error("请上传处方照片");
        }
        // the older photo screen (PhotoPrescriptActivity) names no patient: the order is shared to one later
        JsonObject p = req.opt("phone").trim().isEmpty() && req.opt("uid").trim().isEmpty() ? new JsonObject() : orderPatient(req);
        JsonObject pre = new JsonObject();
        pre.addProperty("did", ShellApi.did(req));
        for (String f : new String[]{"type_id", "photo", "registration_fee", "money_doctor", "is_decoction", "patient_age", "patient_gender",
                "pill_type", "doc_advice", "patient_name", "phone", "usage_type", "specification", "usage_mode"}) {
            pre.addProperty(f, req.opt(f));
        }
        pre.addProperty("is_del", "0");
        pre.addProperty("timeline", ShellApi.now());
        s.insert("recipelpres", pre);
        JsonObject o = newOrder(req, p);
        for (String f : new String[]{"type_id", "is_decoction", "doc_advice", "pill_type", "usage_type", "specification", "usage_mode"}) {
            o.addProperty(f, req.opt(f));
        }
        o.add("photo", split(req.opt("photo").replaceAll("(^|,)x(?=,|$)", "$1"))); // "x": an empty photo slot
        o.add("content", new JsonArray());
        o.addProperty("is_pre", "1");
        o.addProperty("pre_entry_id", State.str(pre, "id"));
        o.addProperty("result", "照片处方");
        // registration_fee "1": the doctor charges his fee (money_doctor); else the photo prescription is free
        BigDecimal doctor = "1".equals(req.opt("registration_fee")) ? money(req.opt("money_doctor")) : BigDecimal.ZERO;
        o.addProperty("money_doctor", fmt(doctor));
        o.addProperty("registration_fee", req.opt("registration_fee"));
        o.addProperty("money_total", fmt(doctor));
        o.addProperty("money", fmt(doctor));
        s.insert("recipels", o);
        pre.addProperty("orderid", State.str(o, "orderid"));
        return Reply.ok("提交成功", historyData(o));
    }

    /** The photo prescription of the order whose row id the app sends as entry_id (TMHistory.Data id). */
    static JsonObject photoRecipel(Request req) {
        JsonObject order = req.state().find("recipels", "id", req.opt("entry_id").trim());
        JsonObject pre = req.state().find("recipelpres", "id", order == null ? "" : State.str(order, "pre_entry_id"));
        if (pre == null || !ShellApi.did(req).equals(State.str(pre, "did"))) {
            throw new ReplyException(Reply.error("照片处方不存在"));
        }
        return pre;
    }

    /** POST /acrecipelpre/vdelete entry_id, is_del -> TMHistoryData: the photo prescription and its unpaid order are deleted */
    static Reply photoDelete(Request req) {
        JsonObject pre = photoRecipel(req);
        JsonObject o = req.state().find("recipels", "orderid", State.str(pre, "orderid"));
        if (o != null && "1".equals(State.str(o, "paid_flag"))) {
            return Reply.error("已支付的处方不能删除");
        }
        String del = req.opt("is_del").isEmpty() ? "1" : req.opt("is_del");
        pre.addProperty("is_del", del);
        if (o != null) {
            o.addProperty("is_del", del);
            o.addProperty("status_schedule", "DELETED");
        }
        return Reply.ok("删除成功", o == null ? null : historyData(o));
    }

    /** POST /acrecipelpre/get_recipelpre entry_id -> PhotoRecipelEntity (status only: whether it is still there) */
    static Reply photoOne(Request req) {
        JsonObject pre = photoRecipel(req);
        if ("1".equals(State.str(pre, "is_del"))) {
            return Reply.error("照片处方已删除");
        }
        return Reply.ok(pre.deepCopy());
    }

    // ---- common prescriptions (templates) and cream formulas

    static JsonObject templateData(JsonObject p) {
        JsonObject o = ShellApi.pick(p, "id", "title", "timeline");
        o.add("content", p.has("content") ? p.get("content").deepCopy() : new JsonArray());
        return o;
    }

    static Reply templateReply(String msg, List<JsonObject> rows, int addStatus) {
        JsonArray a = new JsonArray();
        for (JsonObject p : rows) {
            a.add(templateData(p));
        }
        Reply r = Reply.ok(msg, a);
        r.top.addProperty("add_status", addStatus);
        return r;
    }

    /** The doctor's own templates (personal) or also the public ones (did 0). */
    static List<JsonObject> templateRows(Request req, boolean personal) {
        String did = ShellApi.did(req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : req.state().rows("prescripts")) {
            String owner = State.str(p, "did");
            if (!"1".equals(State.str(p, "is_del")) && (owner.equals(did) || (!personal && "0".equals(owner)))) {
                rows.add(p);
            }
        }
        return rows;
    }

    /** POST /prescript/getlist did, /prescript/getlist_personal did, orderby, direction -> Prescriptions */
    static Reply templates(Request req, boolean personal) {
        List<JsonObject> rows = templateRows(req, personal);
        ShellApi.newestFirst(rows, req.opt("orderby").isEmpty() ? "timeline" : req.opt("orderby"));
        if ("asc".equalsIgnoreCase(req.opt("direction"))) {
            java.util.Collections.reverse(rows);
        }
        return templateReply("成功", rows, 1);
    }

    /** POST /prescript/search kw, scopes ("personal" for the doctor's own only) -> Prescriptions: by title or herb */
    static Reply searchTemplates(Request req) {
        String kw = req.opt("kw").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : templateRows(req, "personal".equals(req.opt("scopes")))) {
            if (State.str(p, "title").contains(kw) || State.str(p, "content").contains("\"t\":\"" + kw)) {
                rows.add(p);
            }
        }
        return templateReply("成功", rows, 1);
    }

    static void checkTemplate(Request req, String exceptId) {
        String title = req.require("title", "请输入常用方名称");
        if (content(req.opt("content")).isEmpty()) {
            throw new ReplyException(Reply.error("请添加药材"));
        }
        for (JsonObject p : templateRows(req, true)) {
            if (title.equals(State.str(p, "title")) && !State.str(p, "id").equals(exceptId)) {
                throw new ReplyException(Reply.error("常用方名称已存在"));
            }
        }
    }

    /** POST /prescript/create did, title, content -> Prescriptions (the doctor's list) */
    static Reply createTemplate(Request req) {
        checkTemplate(req, "");
        JsonObject p = new JsonObject();
        p.addProperty("did", ShellApi.did(req));
        p.addProperty("title", req.opt("title").trim());
        p.add("content", priced(req.state(), content(req.opt("content"))));
        p.addProperty("timeline", ShellApi.now());
        p.addProperty("is_del", "0");
        req.state().insert("prescripts", p);
        return templateReply("保存成功", templateRows(req, true), 1);
    }

    /** POST /prescript/edit entry_id, title, content -> Prescriptions */
    static Reply editTemplate(Request req) {
        JsonObject p = ShellApi.own(req, "prescripts", req.opt("entry_id"), "常用方不存在");
        checkTemplate(req, State.str(p, "id"));
        p.addProperty("title", req.opt("title").trim());
        p.add("content", priced(req.state(), content(req.opt("content"))));
        p.addProperty("timeline", ShellApi.now());
        return templateReply("保存成功", templateRows(req, true), 1);
    }

    /** POST /prescript/vdelete entry_id -> Prescriptions */
    static Reply deleteTemplate(Request req) {
        JsonObject p = ShellApi.own(req, "prescripts", req.opt("entry_id"), "常用方不存在");
        p.addProperty("is_del", "1");
        return templateReply("删除成功", templateRows(req, true), 0);
    }

    /** POST /prescript/getone entry_id -> PrescriptOne (data: the herbs of a common prescription or of a cream formula) */
    static Reply templateOne(Request req) {
        JsonObject p = req.state().find("prescripts", "id", req.opt("entry_id").trim());
        if (p == null) {
            p = req.state().find("creams", "id", req.opt("entry_id").trim());
        }
        String owner = p != null && !p.has("did") ? "0" : State.str(p, "did");
        if (p == null || "1".equals(State.str(p, "is_del")) || !(owner.equals(ShellApi.did(req)) || "0".equals(owner))) {
            return Reply.error("常用方不存在");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("content")) {
            items.add(e.getAsJsonObject());
        }
        return Reply.ok(priced(req.state(), items));
    }

    /** GET /prescript/cream_class -> CreamClass: the classes (parent 0) with their sub-classes */
    static Reply creamClasses(Request req) {
        State s = req.state();
        JsonArray data = new JsonArray();
        for (JsonObject c : s.findAll("cream_classes", "parent", "0")) {
            JsonObject o = new JsonObject();
            o.addProperty("name", State.str(c, "name"));
            JsonArray sub = new JsonArray();
            for (JsonObject x : s.findAll("cream_classes", "parent", State.str(c, "id"))) {
                sub.add(ShellApi.pick(x, "id", "name"));
            }
            o.add("sub", sub);
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** POST /prescript/getlist_cream class_id ("0": all), limit, page, kw, orderby, direction -> CreamList */
    static Reply creamList(Request req) {
        String kw = req.opt("kw").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : req.state().rows("creams")) {
            boolean inClass = req.opt("class_id").isEmpty() || "0".equals(req.opt("class_id")) || Arrays.asList(State.str(c, "class_ids").split(",")).contains(req.opt("class_id"));
            boolean hit = kw.isEmpty() || State.str(c, "title").contains(kw) || State.str(c, "indications").contains(kw);
            if (inClass && hit) {
                rows.add(c);
            }
        }
        if ("desc".equalsIgnoreCase(req.opt("direction"))) {
            java.util.Collections.reverse(rows);
        }
        JsonArray data = new JsonArray();
        for (JsonObject c : ShellApi.page(req, rows, 0)) {
            data.add(ShellApi.pick(c, "id", "title", "efficacy", "indications", "info"));
        }
        return Reply.ok(data);
    }

    // ---- payment of an order (billing: the stand-in takes no money)

    /** POST /cashier/pay_info uid, orderid -> PayInfo: the amount due and the patient's balance */
    static Reply payInfo(Request req) {
        JsonObject o = order(req, req.opt("orderid"));
        if ("1".equals(State.str(o, "paid_flag"))) {
            return Reply.fail(10001, "订单已支付");
        }
        JsonObject p = PatientApi.patient(req.state(), ShellApi.did(req), State.str(o, "contact_id"));
        JsonObject data = new JsonObject();
        data.addProperty("money", fmt(money(State.str(o, "money_total"))));
        data.addProperty("orderid_alipay", State.str(o, "orderid"));
        data.addProperty("user_money", fmt(money(State.str(p, "money"))));
        return Reply.ok(data);
    }

    /** POST /bankpay/start_pay orderid -> StringData: no bank payment service here, the order stays unpaid */
    static Reply bankPay(Request req) {
        JsonObject o = order(req, req.opt("orderid"));
        if ("1".equals(State.str(o, "paid_flag"))) {
            return Reply.fail(10001, "订单已支付");
        }
        return Reply.error("银行卡支付暂不可用，订单未支付");
    }

    /** POST /wxpay|alipay/create_pay_qr orderid -> StringData: the link the QR shows (10001 once paid; the stand-in never takes money) */
    static Reply payQr(Request req, String kind) {
        JsonObject o = order(req, req.opt("orderid"));
        if ("1".equals(State.str(o, "paid_flag"))) {
            return Reply.fail(10001, "订单已支付");
        }
        return Reply.ok("订单未支付", kind + "://pay?orderid=" + State.str(o, "orderid") + "&money=" + fmt(money(State.str(o, "money_total"))));
    }

    /** The order whose pay_orderid ends the page's path (pages are opened without the doctor's token). */
    static JsonObject pageOrder(Request req) {
        return req.state().find("recipels", "pay_orderid", req.path.substring(req.path.lastIndexOf('/') + 1));
    }

    /** GET /nu_delivery/recipel/ORDER -> page: the order's shipping way, waybill number and receiver */
    static Reply deliveryPage(Request req) {
        JsonObject o = pageOrder(req);
        if (o == null) {
            return HelpMallApi.page("查看物流", "<p>订单不存在</p>");
        }
        JsonObject e = req.state().find("expresses", "shipping_name", State.str(o, "shipping_name"));
        return HelpMallApi.page("查看物流", "<h3>订单号：" + HelpMallApi.esc(State.str(o, "pay_orderid")) + "</h3>"
                + "<p>配送方式：" + HelpMallApi.esc(e == null ? State.str(o, "shipping_name") : State.str(e, "shipping_name_title")) + "</p>"
                + "<p>运单号：" + (State.str(o, "nu").isEmpty() ? "暂无运单号" : HelpMallApi.esc(State.str(o, "nu"))) + "</p>"
                + "<p>收货人：" + HelpMallApi.esc(State.str(o, "receiver_name") + " " + State.str(o, "receiver_phone")) + "</p>"
                + "<p>收货地址：" + HelpMallApi.esc(State.str(o, "receiver_addr")) + "</p>");
    }

    /** GET /wxpay_qucik/wx_quick/ORDER type -> page: the amount due and the links QuickPayActivity handles (type 0: the patient left no phone) */
    static Reply quickPayPage(Request req) {
        JsonObject o = pageOrder(req);
        if (o == null) {
            return HelpMallApi.page("支付", "<p>订单不存在</p><p><a href=\"exampleapp://appBack\">返回</a></p>");
        }
        String b = "<h3>" + HelpMallApi.esc(State.str(o, "patient_name")) + "的建议方</h3><p>订单号：" + HelpMallApi.esc(State.str(o, "pay_orderid"))
                + "</p><p>应付：" + fmt(money(State.str(o, "money_total"))) + "元</p>";
        if ("1".equals(State.str(o, "paid_flag"))) {
            b += "<p>订单已支付</p>";
        } else {
            b += ("0".equals(req.opt("type")) ? "<p>患者未留手机号，请发送给患者微信支付</p>" : "<p>已通知患者 " + HelpMallApi.esc(State.str(o, "phone")) + " 支付</p>")
                    + "<p><a href=\"iexampleapp://send2wx/\">发送给患者微信支付</a></p><p><a href=\"iexampleapp://doctorPay/\">医生代付</a></p>";
        }
        return HelpMallApi.page("支付", b + "<p><a href=\"tel:4000000000\">客服电话</a></p><p><a href=\"exampleapp://appBack\">返回</a></p>");
    }

    /**
     * GET /medicine_storage/info/ID/TYPE -> page: the pharmacy's name, what it makes, the form asked for and its
     * decoction fee. TYPE is the is_decoction code of the form being written, several '#'-joined (a web view
     * keeps all from the '#' as the fragment, so the first reaches here).
     */
    static Reply storagePage(Request req) {
        String[] p = req.path.split("/");
        JsonObject st = req.state().find("storages", "id", p[3]);
        if (st == null) {
            return HelpMallApi.page("药库介绍", "<p>药房不存在</p>");
        }
        String b = "<h3>" + HelpMallApi.esc(State.str(st, "name")) + "</h3><p>" + HelpMallApi.esc(State.str(st, "info")) + "</p>";
        for (String code : (p.length > 4 ? p[4] : "").split("[#,]")) {
            JsonObject t = req.state().find("recipel_types", "is_decoction", code);
            b += t == null ? "" : "<p>" + HelpMallApi.esc(State.str(t, "intro")) + "</p>";
        }
        BigDecimal fee = money(State.str(st, "fee_decoct"));
        return HelpMallApi.page("药库介绍", b + (fee.signum() > 0 ? "<p>代煎费：" + fmt(fee) + "元/剂</p>" : ""));
    }

    /** GET /alipay/get_qr_png url -> PNG: a card with the payment link (App.alipayQrUrl) */
    static Reply qrPng(Request req) {
        String url = req.opt("url");
        BufferedImage img = new BufferedImage(360, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 360, 360);
        g.setColor(Color.BLACK);
        g.drawRect(8, 8, 343, 343);
        int y = 40;
        // The link is drawn as plain text, 40 characters to a line and 18 pixels apart, not
        // encoded as a QR pattern, so a scanner finds no code in this image. The first line sits
        // at y 40 and the eighteenth at 346, so any text past 720 characters is drawn below the
        // 360-pixel card.
        for (int i = 0; i < url.length(); i += 40) {
            g.drawString(url.substring(i, Math.min(url.length(), i + 40)), 20, y);
            y += 18;
        }
        g.dispose();
        return HelpMallApi.png(img);
    }
}
