// Stand-in for the app's REST server (stubs/backend): endpoints the app calls as it starts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map.Entry;

/**
 * Start-up endpoints: the chat count (SplashActivity), the app configuration and the
 * province/city table (MainActivity, HomeFragment), the version check (MainActivity, settings).
 */
public final class StartApi {

    private StartApi() {
    }

    public static void register(Router r) {
        r.add("/consultation/get_chat_count", StartApi::chatCount);
        r.add("/appconfig/app_start", StartApi::appStart);
        r.add("/district/get_table", StartApi::districtTable);
        r.add("/service/android_version_request", StartApi::androidVersion);
        r.add("/service/android_apk", StartApi::androidApk);
    }

    /**
     * GET /consultation/get_chat_count -> ChatCount, data a number as text (the app keeps it and
     * sends it back as chat_count with /consultation/get_consultation_list): the signed-in
     * doctor's own "chat_count" if set, else the setting.
     */
    static Reply chatCount(Request req) {
        JsonObject d = req.doctor();
        String count = State.str(d, "chat_count");
        if (count.isEmpty()) {
            count = req.state().setting("chat_count");
        }
        return Reply.ok(count.isEmpty() ? "0" : count);
    }

    /**
     * POST /appconfig/app_start app -> Config: the "app_start" settings (e.g. cream_2018) and
     * district_version, the version of the district table (the app reloads the table when it is
     * above the one it has, which starts at 1).
     */
    static Reply appStart(Request req) {
        State s = req.state();
        JsonObject data = new JsonObject();
        JsonElement cfg = s.settings().get("app_start");
        if (cfg != null && cfg.isJsonObject()) {
            for (Entry<String, JsonElement> e : cfg.getAsJsonObject().entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
        }
        data.addProperty("district_version", s.setting("district_version"));
        return Reply.ok(data);
    }

    /** GET /district/get_table -> DistrictTable, data the list of {id, name, parentid, suffix} (provinces have parentid "0"). */
    static Reply districtTable(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject row : req.state().rows("districts")) {
            JsonObject d = new JsonObject();
            for (String f : new String[]{"id", "name", "parentid", "suffix"}) {
                d.addProperty(f, State.str(row, f));
            }
            list.add(d);
        }
        return Reply.ok(list);
    }

    /**
     * POST /service/android_version_request client_type -> Version, data {version (a versionCode),
     * description ('#' between lines), url, force ("1" forced), patch_url} from the "versions" row
     * of that client type; an empty url gives the stand-in's own download, /service/android_apk.
     */
    static Reply androidVersion(Request req) {
        JsonObject v = req.state().find("versions", "client_type", req.opt("client_type"));
        if (v == null) {
            return Reply.error("暂无版本信息");
        }
        JsonObject data = new JsonObject();
        for (String f : new String[]{"version", "description", "url", "force", "patch_url"}) {
            data.addProperty(f, State.str(v, f));
        }
        if (State.str(v, "url").isEmpty()) {
            data.addProperty("url", MoneyApi.root(req) + "/index.php/service/android_apk?client_type=" + req.opt("client_type"));
        }
        return Reply.ok(data);
    }

    /**
     * GET /service/android_apk client_type -> the package of that version as a download: a zip
     * holding version.txt (the version and its description), which stands in for the APK file.
     */
    static Reply androidApk(Request req) throws java.io.IOException {
        JsonObject v = req.state().find("versions", "client_type", req.opt("client_type"));
        if (v == null) {
            return Reply.error("暂无版本信息");
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write((State.str(v, "version") + "\n" + State.str(v, "description")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        Reply r = Reply.raw("application/vnd.android.package-archive", bytes.toByteArray());
        r.rawHeaders.put("Content-Disposition", "attachment; filename=doctor-" + State.str(v, "version") + ".apk");
        return r;
    }
}
