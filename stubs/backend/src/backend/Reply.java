// Stand-in for the app's REST server (stubs/backend): the {status, msg, data} envelope.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * One reply in the envelope the app reads (models.entity.Base: int status, String msg; each
 * entity adds its own data). Status codes as presenter/ResponseHandler reads them: 1 ok, -1 silent,
 * -2 and -4 show msg, -99 token error, -10000 forced update.
 */
public final class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final int status;
    public final String msg;
    public final JsonElement data;
    /** Fields sent beside status, msg and data, for entities that read them at the top level. */
    public final JsonObject top = new JsonObject();
    /** When set, sent as it is (a web page, an image) instead of the encrypted envelope. */
    public byte[] raw;
    public String rawType;
    /** Extra response headers of a raw reply (e.g. Set-Cookie). */
    public final java.util.Map<String, String> rawHeaders = new java.util.LinkedHashMap<>();

    private Reply(int status, String msg, JsonElement data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    /** Status 1 with data (a JsonElement, a Map, a List, a String or any object Gson can write). */
    public static Reply ok(Object data) {
        return ok("成功", data);
    }

    public static Reply ok(String msg, Object data) {
        return new Reply(1, msg, toJson(data));
    }

    /** Any other status, with no data. */
    public static Reply fail(int status, String msg) {
        return new Reply(status, msg, JsonNull.INSTANCE);
    }

    /** Status -2: the app shows msg to the user. */
    public static Reply error(String msg) {
        return fail(-2, msg);
    }

    /** Status -99: the app treats the token as expired. */
    public static Reply tokenError() {
        return fail(-99, "登录已失效，请重新登录");
    }

    /** A reply sent unencrypted as it is: a page (text/html) or an image. */
    public static Reply raw(String contentType, byte[] bytes) {
        Reply r = new Reply(1, contentType, JsonNull.INSTANCE);
        r.raw = bytes;
        r.rawType = contentType;
        return r;
    }

    public static JsonElement toJson(Object data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        return GSON.toJsonTree(data);
    }

    public String toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data);
        top.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return GSON.toJson(o);
    }
}
