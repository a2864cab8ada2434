// Backend stand-in (stubs/server): one parsed request.
// Query string, form-urlencoded, multipart and JSON bodies all end up in the same parameter map.
package cn.mellavan.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Req {

    /** A file part of a multipart body. */
    public static class Upload {
        public final String field;
        public final String filename;
        public final byte[] bytes;

        Upload(String field, String filename, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** One page of a list: the rows of the asked page and the total before paging. */
    public static class Page<T> {
        public final List<T> rows;
        public final int total;
        public final int page;
        public final int size;

        Page(List<T> rows, int total, int page, int size) {
            this.rows = rows;
            this.total = total;
            this.page = page;
            this.size = size;
        }
    }

    /** Parameters that carry the session or paging, not record fields. */
    public static final Set<String> NOT_FIELDS = new HashSet<>(Arrays.asList(
            "userkey", "userKey", "token", "page", "pageno", "pageNo", "pageNum", "rows", "pageSize", "pagesize"));

    public final String name;
    public final String method;
    /** Path after the route name ("" for /NAME), e.g. "a.jpg" for /files/a.jpg. */
    public final String rest;
    public final Headers headers;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final List<Upload> uploads = new ArrayList<>();
    JsonElement json;
    /** The logged-in account of a session-checked call (null on open calls without a known userkey). */
    public Map<String, Object> user;

    Req(String name, String rest, String method, Headers headers, String query, InputStream body) throws IOException {
        this.name = name;
        this.rest = rest;
        this.method = method;
        this.headers = headers;
        parseForm(query);
        byte[] bytes = readAll(body);
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(bytes, headers.getFirst("Content-Type"));
        } else if (bytes.length > 0) {
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                parseJson(text);
            } else {
                parseForm(text);
            }
        }
    }

    // ---------------------------------------------------------------- parameters

    /** The first value of a parameter, "" when absent. */
    public String p(String key) {
        List<String> v = params.get(key);
        return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0);
    }

    /** The first non-empty value among several parameter names (the app names one thing several ways). */
    public String p(String... keys) {
        for (String k : keys) {
            String v = p(k);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /** A parameter the app may send Encoder-encoded, decoded. */
    public String plain(String key) {
        String v = p(key);
        return v.isEmpty() ? v : FieldCipher.plain(v);
    }

    public boolean has(String key) {
        return params.containsKey(key);
    }

    public int i(String key, int def) {
        try {
            return Integer.parseInt(p(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public List<String> all(String key) {
        List<String> v = params.get(key);
        return v == null ? Collections.<String>emptyList() : v;
    }

    /** Every parameter (first values). */
    public Map<String, String> params() {
        Map<String, String> out = new LinkedHashMap<>();
        for (String k : params.keySet()) {
            out.put(k, p(k));
        }
        return out;
    }

    /**
     * The posted record fields: every parameter but the session and paging ones, with the listed
     * encoded fields decoded. A JSON object body gives its members as they are.
     */
    public Map<String, Object> fields(String... encoded) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (json != null && json.isJsonObject()) {
            out.putAll(Json.toMap(json.getAsJsonObject()));
        }
        for (String k : params.keySet()) {
            if (!NOT_FIELDS.contains(k) && !out.containsKey(k)) {
                List<String> v = params.get(k);
                out.put(k, v.size() == 1 ? v.get(0) : new ArrayList<>(v));
            }
        }
        for (String k : encoded) {
            Object v = out.get(k);
            if (v instanceof String) {
                out.put(k, FieldCipher.plain((String) v));
            }
        }
        for (String k : NOT_FIELDS) {
            out.remove(k);
        }
        return out;
    }

    public List<Upload> uploads() {
        return uploads;
    }

    public Upload upload(String field) {
        for (Upload u : uploads) {
            if (u.field.equals(field)) {
                return u;
            }
        }
        return uploads.isEmpty() ? null : uploads.get(0);
    }

    /** The JSON body (null when the body was not JSON). */
    public JsonElement json() {
        return json;
    }

    /** The session key the call carries: a userkey/token parameter or the Authorization header. */
    public String userkey() {
        String key = p("userkey", "userKey", "token");
        if (key.isEmpty()) {
            String auth = headers.getFirst("Authorization");
            if (auth != null) {
                key = auth.startsWith("Bearer ") ? auth.substring(7) : auth;
            }
        }
        return key.trim();
    }

    /** The logged-in account's userid as text ("" on an open call without session). */
    public String userid() {
        return user == null ? "" : Store.text(user.get("userid"));
    }

    // ---------------------------------------------------------------- lists

    /** Keeps the records whose field equals the parameter of the same name, when the app sent one. */
    public List<Map<String, Object>> filter(List<Map<String, Object>> records, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>(records);
        for (String k : keys) {
            String want = p(k);
            if (!want.isEmpty()) {
                out.removeIf(r -> !Store.same(r.get(k), want));
            }
        }
        return out;
    }

    /** Keeps the records whose field contains the parameter of the same name (a search box), when sent. */
    public List<Map<String, Object>> like(List<Map<String, Object>> records, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>(records);
        for (String k : keys) {
            String want = FieldCipher.plain(p(k));
            if (!want.isEmpty()) {
                out.removeIf(r -> r.get(k) == null || !Store.text(r.get(k)).contains(want));
            }
        }
        return out;
    }

    /** Keeps the records whose date field (yyyy-MM-dd..., read as a date) lies in [from, to] given by two parameters, when sent. */
    public List<Map<String, Object>> between(List<Map<String, Object>> records, String field, String fromKey, String toKey) {
        String from = p(fromKey);
        String to = p(toKey);
        List<Map<String, Object>> out = new ArrayList<>(records);
        out.removeIf(r -> {
            String v = Store.text(r.get(field));
            if (v == null) {
                return !from.isEmpty() || !to.isEmpty();
            }
            String day = day(v);
            return (!from.isEmpty() && day.compareTo(day(from)) < 0) || (!to.isEmpty() && day.compareTo(day(to)) > 0);
        });
        return out;
    }

    /** A date read as a date, as yyyy-MM-dd (blanks around it and the time of day dropped); text that is no date, its first 10 characters. */
    private static String day(String v) {
        String t = v.trim();
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd").parse(t));
        } catch (ParseException e) {
            return t.length() >= 10 ? t.substring(0, 10) : t;
        }
    }

    /** The page the app asks for (page/pageno/pageNo/pageNum from 1; rows/pageSize per page; all rows when absent). */
    public <T> Page<T> page(List<T> records) {
        int page = Math.max(1, i(firstPresent("page", "pageno", "pageNo", "pageNum"), 1));
        int size = i(firstPresent("rows", "pageSize", "pagesize"), 0);
        if (size <= 0) {
            return new Page<>(new ArrayList<>(records), records.size(), 1, records.size());
        }
        int from = Math.min(records.size(), (page - 1) * size);
        int to = Math.min(records.size(), from + size);
        return new Page<>(new ArrayList<>(records.subList(from, to)), records.size(), page, size);
    }

    private String firstPresent(String... keys) {
        for (String k : keys) {
            if (!p(k).isEmpty()) {
                return k;
            }
        }
        return keys[0];
    }

    // ---------------------------------------------------------------- parsing

    private void add(String key, String value) {
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                add(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                add(k, v);
            }
        }
    }

    private void parseJson(String text) {
        try {
            json = new JsonParser().parse(text);
        } catch (Exception e) {
            parseForm(text);
            return;
        }
        if (json.isJsonObject()) {
            JsonObject o = json.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive()) {
                    add(e.getKey(), v.getAsString());
                } else if (v.isJsonArray()) {
                    for (JsonElement item : v.getAsJsonArray()) {
                        add(e.getKey(), item.isJsonPrimitive() ? item.getAsString() : item.toString());
                    }
                } else if (!v.isJsonNull()) {
                    add(e.getKey(), v.toString());
                }
            }
        }
    }

    private void parseMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            byte[] data = Arrays.copyOfRange(body, dataStart, dataEnd);
            String field = attr(head, "name");
            String filename = attr(head, "filename");
            if (field != null) {
                if (filename != null) {
                    uploads.add(new Upload(field, filename, data));
                } else {
                    add(field, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String lower = head.toLowerCase();
        int i = lower.indexOf("; " + key + "=\"");
        if (i < 0) {
            i = lower.indexOf(";" + key + "=\"");
            if (i < 0) {
                return null;
            }
            i -= 1;
        }
        int from = i + key.length() + 4;
        int to = head.indexOf('"', from);
        return to < 0 ? null : head.substring(from, to);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
