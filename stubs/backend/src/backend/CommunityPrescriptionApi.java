// Stand-in for the app's REST server (stubs/backend): the advice prescriptions (建议方) of community consultations.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The advice prescriptions a doctor writes for a community consultation
 * (ui.communityservice): /inquirycommunity/transfer keeps one, get_recipe_bbs gives it back (the
 * advice detail), get_recipe_bbs_list gives those of a consultation (the chat, newest first).
 * Each is one of the doctor's "community_orders" (CommunityServiceApi), whose recipel_bbs_id names
 * its latest. Table "recipe_bbs" {id, did, uid, did_bbs, orderid_inquiry, content (the herbs' JSON), patient_name,
 * patient_gender, patient_age, photo (upload paths, comma-joined), describe, result, amount,
 * doc_advice, others, usernick, time_create}.
 */
public final class CommunityPrescriptionApi {

    private CommunityPrescriptionApi() {
    }

    public static void register(Router r) {
        r.add("/inquirycommunity/transfer", CommunityPrescriptionApi::transfer);
        r.add("/inquirycommunity/get_recipe_bbs", CommunityPrescriptionApi::one);
        r.add("/inquirycommunity/get_recipe_bbs_list", CommunityPrescriptionApi::list);
    }

    static final String[] FIELDS = {"content", "patient_name", "patient_age", "patient_gender", "describe", "result",
            "amount", "doc_advice", "others", "usernick"};

    /** POST /inquirycommunity/transfer content, patient_*, photo, describe, result, amount, doc_advice, others, orderid, usernick -> PreviewTransfer */
    static Reply transfer(Request req) {
        String did = ShellApi.did(req);
        JsonObject order = req.state().find("community_orders", "orderid", req.opt("orderid").trim());
        if (order == null || !did.equals(State.str(order, "did"))) {
            return Reply.error("咨询单不存在");
        }
        if (PrescriptionApi.content(req.opt("content")).isEmpty()) {
            return Reply.error("请添加药材");
        }
        JsonObject row = new JsonObject();
        row.addProperty("did", did);
        row.addProperty("uid", State.str(order, "uid"));
        row.addProperty("did_bbs", State.str(order, "did_bbs"));
        row.addProperty("orderid_inquiry", State.str(order, "orderid"));
        for (String f : FIELDS) {
            row.addProperty(f, req.opt(f));
        }
        StringBuilder photos = new StringBuilder();
        for (String p : req.opt("photo").split(",")) {
            if (!p.trim().isEmpty()) {
                photos.append(photos.length() == 0 ? "" : ",").append(p.trim());
            }
        }
        row.addProperty("photo", photos.toString());
        row.addProperty("time_create", ShellApi.now());
        req.state().insert("recipe_bbs", row);
        order.addProperty("recipel_bbs_id", State.str(row, "id"));
        return Reply.ok("建议方已提交", data(req, row));
    }

    /** POST /inquirycommunity/get_recipe_bbs orderid, recipe_bbs_id -> Recipebbs (data: the one record) */
    static Reply one(Request req) {
        JsonObject row = req.state().find("recipe_bbs", "id", req.opt("recipe_bbs_id").trim());
        if (row == null || !ShellApi.did(req).equals(State.str(row, "did"))
                || !req.opt("orderid").trim().equals(State.str(row, "orderid_inquiry"))) {
            return Reply.error("建议方不存在");
        }
        JsonArray a = new JsonArray();
        a.add(data(req, row));
        return Reply.ok(a);
    }

    /** POST /inquirycommunity/get_recipe_bbs_list orderid -> RecipebbsList {count, list (newest first)} */
    static Reply list(Request req) {
        String did = ShellApi.did(req);
        JsonArray a = new JsonArray();
        List<JsonObject> rows = req.state().findAll("recipe_bbs", "orderid_inquiry", req.opt("orderid").trim());
        rows.removeIf(r -> !did.equals(State.str(r, "did")));
        rows.sort((x, y) -> Long.compare(ShellApi.num(State.str(y, "id")), ShellApi.num(State.str(x, "id"))));
        for (JsonObject r : rows) {
            a.add(data(req, r));
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", rows.size());
        o.add("list", a);
        return Reply.ok(o);
    }

    /** A record as Recipebbs.Data / PreviewTransfer.Data name it: the doctor's nickname and the photos' addresses added. */
    static JsonObject data(Request req, JsonObject row) {
        JsonObject o = row.deepCopy();
        o.addProperty("orderid", State.str(row, "orderid_inquiry"));
        o.addProperty("timeline", State.str(row, "time_create"));
        o.addProperty("nickname", State.str(req.requireDoctor(), "nickname"));
        JsonArray photos = new JsonArray();
        for (String p : State.str(row, "photo").split(",")) {
            if (!p.isEmpty()) {
                photos.add(ShellApi.absolute(req, "/upload/" + p));
            }
        }
        o.add("recipe_photo", photos);
        return o;
    }
}
