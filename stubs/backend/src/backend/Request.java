// Stand-in for the app's REST server (stubs/backend): one request as the app sends it.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request as Retrofit 1.9 sends it for api/DoctorApi: @Field values form-encoded in the body
 * (UTF-8), @Query values in the URL, @Multipart parts (e.g. /upload/photo) as multipart/form-data;
 * none of them encrypted. Headers set by the app's interceptors: token (or Token), uuid, Version,
 * model, release, manufacturer.
 */
public final class Request {

    /** One uploaded file of a multipart request. */
    public static final class Part {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** The path after the URL root, e.g. "/doctor/login". */
    public final String path;
    public final Headers headers;
    public final byte[] body;
    private final State state;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Part> files = new LinkedHashMap<>();
    /** Every file part in the order sent (several may share a name, e.g. "upload_file[]"). */
    private final java.util.List<Part> fileList = new java.util.ArrayList<>();

    public Request(String method, String path, String rawQuery, Headers headers, byte[] body, State state) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.state = state;
        parseForm(rawQuery);
        String type = headers.getFirst("Content-Type");
        if (type == null) {
            type = "";
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(type);
        }
    }

    public State state() {
        return state;
    }

    /** A parameter (form field, query or multipart text part); null when the app sent none. */
    public String param(String name) {
        return params.get(name);
    }

    /** A parameter, or "" when the app sent none. */
    public String opt(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** A non-empty parameter, or a -2 reply with the given message. */
    public String require(String name, String msgIfMissing) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ReplyException(Reply.error(msgIfMissing));
        }
        return v.trim();
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    public Part file(String name) {
        return files.get(name);
    }

    public Map<String, Part> files() {
        return Collections.unmodifiableMap(files);
    }

    public java.util.List<Part> fileList() {
        return Collections.unmodifiableList(fileList);
    }

    /** A header (names are case-insensitive), or "". */
    public String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    /** The session token the app sends in its "token" header (a page's form sends it as the field token). */
    public String token() {
        return header("token").isEmpty() ? opt("token") : header("token");
    }

    /** The signed-in doctor (by token), or null. */
    public JsonObject doctor() {
        return state.doctorByToken(token());
    }

    /** The signed-in doctor, or a -99 (token error) reply. */
    public JsonObject requireDoctor() {
        JsonObject d = doctor();
        if (d == null) {
            throw new ReplyException(Reply.tokenError());
        }
        return d;
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void parseMultipart(String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = all.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int headersStart = all.indexOf("\r\n", start) + 2;
            int headersEnd = all.indexOf("\r\n\r\n", headersStart);
            int next = all.indexOf("\r\n" + delimiter, headersEnd);
            if (headersStart < 2 || headersEnd < 0 || next < 0) {
                break;
            }
            String partHeaders = all.substring(headersStart, headersEnd);
            byte[] content = new byte[next - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            String name = headerParam(partHeaders, "name");
            String filename = headerParam(partHeaders, "filename");
            String type = "";
            for (String line : partHeaders.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    files.put(name, new Part(filename, type, content));
                    fileList.add(files.get(name));
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String partHeaders, String key) {
        for (String line : partHeaders.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String item : line.split(";")) {
                String t = item.trim();
                if (t.startsWith(key + "=")) {
                    String v = t.substring(key.length() + 1);
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                        v = v.substring(1, v.length() - 1);
                    }
                    return new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }
}
