// Stand-in for the app's REST server (stubs/backend): its data, kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * The server's data: tables of JSON rows (top-level arrays of the seed file, e.g. "doctors",
 * "patients", "districts") and one "settings" object, seeded from stubs/backend/seed.json plus
 * every *.json in the folder seed.d beside it (each area may keep its own rows there; a table
 * named in several files gets all their rows). Also the sign-in service: session tokens (kept
 * in each doctor's "token") and the SMS/voice/mail codes it issued.
 * Handlers run one at a time (Backend dispatches under this object's lock).
 */
public final class State {

    private final JsonObject data;
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public State(JsonObject data) {
        this.data = data;
    }

    /** Reads the seed file and the files of seed.d beside it. */
    public static State load(Path seed) throws IOException {
        JsonObject all = read(seed);
        Path dir = seed.resolveSibling("seed.d");
        if (Files.isDirectory(dir)) {
            List<Path> files = new ArrayList<>();
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.json")) {
                for (Path p : ds) {
                    files.add(p);
                }
            }
            files.sort(null);
            for (Path p : files) {
                merge(all, read(p));
            }
        }
        return new State(all);
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) {
                old.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
            } else if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                for (Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                    old.getAsJsonObject().add(f.getKey(), f.getValue());
                }
            } else {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    // ---- tables

    /** The rows of a table; an unknown table starts empty. */
    public synchronized JsonArray table(String name) {
        JsonElement t = data.get(name);
        if (t == null || !t.isJsonArray()) {
            t = new JsonArray();
            data.add(name, t);
        }
        return t.getAsJsonArray();
    }

    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** The first row whose field equals value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(str(row, field))) {
                found.add(row);
            }
        }
        return found;
    }

    /** One more than the largest numeric "id" of the table (1 for an empty table). */
    public synchronized String nextId(String table) {
        long max = 0;
        for (JsonObject row : rows(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(row, "id")));
            } catch (NumberFormatException ignored) {
                // a row with a non-numeric id does not count
            }
        }
        return String.valueOf(max + 1);
    }

    /** Adds the row, giving it the next id when it has none; returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (str(row, "id").isEmpty()) {
            row.addProperty("id", nextId(table));
        }
        table(table).add(row);
        return row;
    }

    public synchronized boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    /** The "settings" object of the seed. */
    public synchronized JsonObject settings() {
        JsonElement s = data.get("settings");
        if (s == null || !s.isJsonObject()) {
            s = new JsonObject();
            data.add("settings", s);
        }
        return s.getAsJsonObject();
    }

    public synchronized String setting(String name) {
        return str(settings(), name);
    }

    /** A field as text: "" when missing or null; numbers and booleans as written. */
    public static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---- sign-in service

    /** The doctor whose session token this is, or null. */
    public synchronized JsonObject doctorByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return find("doctors", "token", token);
    }

    /** Starts a new session for the doctor: a fresh token replaces the old one. */
    public synchronized String newToken(JsonObject doctor) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        doctor.addProperty("token", sb.toString());
        return sb.toString();
    }

    /** Issues a new 6-digit code for a phone number or mail address and keeps it. */
    public synchronized String issueCode(String target) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(target, code);
        return code;
    }

    /** The code last issued for the target, or null. */
    public synchronized String code(String target) {
        return codes.get(target);
    }

    public synchronized boolean checkCode(String target, String code) {
        return code != null && !code.isEmpty() && code.equals(codes.get(target));
    }

    /** A code is spent once it has logged in, registered or reset a password. */
    public synchronized void spendCode(String target) {
        codes.remove(target);
    }
}
