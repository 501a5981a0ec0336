/*
 * Stand-in for the school's backend, the server the app reaches at
 * http://203.0.113.{1,10,13}:9012/macs_kindy/... (../shared/gaps/server-api.md lists its operations).
 * A small HTTP server on 127.0.0.1 that keeps its state in memory, seeded from seed.json (next to
 * this file, on the class path) with what school staff would enter elsewhere.
 *
 * Start:   int port = StubServer.start(0);   (0 = a free port; also points the JVM's proxy settings,
 *          http.proxyHost/http.proxyPort, at it, so the app's absolute-URI requests come here and
 *          nothing goes to a 203.0.113.x address). StubServer.stop() ends it and forgets the state;
 *          the proxy settings stay on the closed port. Each start begins again from the seed.
 * Answers: the envelope api/MyCallback reads: {"result_code", "result_desc", "result_data",
 *          "pageResult"}; POST /macs_kindy/api/base/service.do dispatches on the JSON body's
 *          requestCode (CODES); other endpoints by path (PATHS); GET /macs_kindy/<dir>/<file>
 *          serves files kept by saveFile, or a small placeholder for the names seed.json lists;
 *          GET /app/parents/<file> the same as /macs_kindy/parents/<file>; GET /lovely/<templateArress>
 *          the growth-archive template page (template.html) for each part the seed names.
 * Session: /api/parents/login sets the cookie JSESSIONID; service.do without a valid session
 *          answers 403 with the header SESSIONSTATUS: TIMEOUT, upon which the app logs in again.
 * SMS:     the codes the SMS gateway would send are printed to System.out and kept per phone;
 *          tests read them with StubServer.lastSmsCode(phone).
 * To add an operation: write a method Reply name(Req req) and put it into CODES or PATHS; each area
 * of the app has its operations in its own class (AccountOps, ClassOps, ...) and may add seed-AREA.json.
 */
package com.example.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class StubServer {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_ACCOUNT_EXIST = 101;
    public static final int RESULT_ACCOUNT_NOT_EXIST = 102;
    public static final int RESULT_ACCOUNT_OR_PW_ERROR = 104;
    public static final int RESULT_VALIDATE_CODE_ERROR = 105;
    public static final int RESULT_VALIDATE_PHONE_ERROR = 106;
    public static final int RESULT_VERIFY_AGAIN = 107;

    /** A grey 8x8 PNG, served for the seeded file names. */
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAAAAADhZOFXAAAADklEQVR42mM4AwUMlDEALLEzAYd+cnAAAAAASUVORK5CYII=");

    interface Op {
        Reply handle(Req req) throws Exception;
    }

    /** Endpoints by path under /macs_kindy. */
    static final Map<String, Op> PATHS = new HashMap<>();
    /** Operations of /macs_kindy/api/base/service.do by requestCode; all need a session. */
    static final Map<String, Op> CODES = new HashMap<>();
    /** Seed files on the class path next to this class: this one's, and each area's own. */
    private static final String[] SEEDS = {"seed.json", "seed-account.json", "seed-class.json",
            "seed-school.json", "seed-growth.json", "seed-video.json", "seed-mail.json"};

    static {
        PATHS.put("/api/parents/login", StubServer::login);
        PATHS.put("/api/parents/onlyForPhone", StubServer::onlyForPhone);
        PATHS.put("/api/parents/addForPhone", StubServer::addForPhone);
        PATHS.put("/api/phoneMessage/sendMessageForPhone", StubServer::sendMessageForPhone);
        PATHS.put("/api/phoneMessage/validateCodeForPhone", StubServer::validateCodeForPhone);
        PATHS.put("/api/base/service.do", StubServer::service);

        CODES.put("SAVE_CLIENT_ID", StubServer::saveClientId);
        CODES.put("DEFAULT_CHILD", StubServer::defaultChild);
        CODES.put("GET_SCHOOL_BY_CHILDID", StubServer::getSchoolByChildId);
        AccountOps.register();
        ClassOps.register();
        SchoolOps.register();
        GrowthOps.register();
        VideoOps.register();
        MailOps.register();
    }

    private static HttpServer server;
    /** Every array of seed.json, by name, plus the ones the operations make (parents, ...). */
    private static Map<String, List<JsonObject>> tables;
    private static Set<String> placeholders;
    /** Uploaded files by "dir/name". */
    private static Map<String, byte[]> files;
    private static Map<String, JsonObject> sessions;
    private static Map<String, String> smsCodes;
    static Set<String> verifiedPhones;
    private static int nextId;
    private static final Random random = new Random();

    public static int start(int port) throws IOException {
        stop();
        synchronized (StubServer.class) {
            return startFresh(port);
        }
    }

    private static int startFresh(int port) throws IOException {
        tables = new HashMap<>();
        placeholders = new HashSet<>();
        for (String name : SEEDS) {
            JsonObject seed;
            try (InputStream in = StubServer.class.getResourceAsStream(name)) {
                if (in == null) {
                    if (name.equals(SEEDS[0])) {
                        throw new IOException(name + " is not on the class path next to StubServer");
                    }
                    continue;
                }
                seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                for (JsonElement e : entry.getValue().getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        table(entry.getKey()).add(e.getAsJsonObject());
                    } else {
                        placeholders.add(e.getAsString());
                    }
                }
            }
        }
        files = new HashMap<>();
        sessions = new HashMap<>();
        smsCodes = new HashMap<>();
        verifiedPhones = new HashSet<>();
        nextId = 1000;

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::exchange);
        server.start();
        int bound = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(bound));
        log("listening on 127.0.0.1:" + bound);
        return bound;
    }

    public static void stop() {
        HttpServer running;
        synchronized (StubServer.class) {
            running = server;
            server = null;
        }
        // Not under the lock: stopping waits for the handler thread, which may wait for the lock.
        if (running != null) {
            running.stop(0);
        }
    }

    /** The last code the SMS gateway would have sent to this phone, or null. */
    public static synchronized String lastSmsCode(String phone) {
        return smsCodes == null ? null : smsCodes.get(phone);
    }

    // ------------------------------------------------------------------ state

    /** The rows of a table; made empty on first use. */
    static List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of the table whose field has this value (compared as text), or null. */
    static JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            if (String.valueOf(value).equals(text(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** A field of a row as text, or null. */
    static String text(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? null : row.get(field).getAsString();
    }

    static int newId() {
        return ++nextId;
    }

    /** Keeps an uploaded file, served at /macs_kindy/dir/name; returns the name. */
    static String saveFile(String dir, String fileName, byte[] data) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String name = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : fileName.substring(dot));
        files.put(dir + "/" + name, data);
        return name;
    }

    static void log(String message) {
        System.out.println("[stub server] " + message);
    }

    // ------------------------------------------------------------------ HTTP

    static class Part {
        String fileName;
        byte[] data;
    }

    static class Req {
        /** Path under /macs_kindy, e.g. /api/parents/login. */
        String path;
        /** Query and form fields, and the text fields of a multipart body. */
        final Map<String, String> params = new HashMap<>();
        /** The file parts of a multipart body, by field name. */
        final Map<String, List<Part>> parts = new HashMap<>();
        /** The JSON body of a service.do request. */
        JsonObject json;
        String sessionId;
        /** The logged-in parent of the session, or null. */
        JsonObject parent;

        String param(String name) {
            return params.get(name);
        }

        String str(String name) {
            return text(json, name);
        }

        /** A field of the JSON body sent as a JSON-encoded string, e.g. "object" or "page". */
        JsonObject obj(String name) {
            return new JsonParser().parse(str(name)).getAsJsonObject();
        }
    }

    static class Reply {
        int status = 200;
        String contentType = "application/json;charset=UTF-8";
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(JsonObject envelope) {
            Reply reply = new Reply();
            reply.body = envelope.toString().getBytes(StandardCharsets.UTF_8);
            return reply;
        }
    }

    /** result_code with its description and no data. */
    static Reply code(int code, String desc) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("result_code", code);
        envelope.addProperty("result_desc", desc);
        return Reply.json(envelope);
    }

    /** Success with result_data (a JsonElement, a String, a number; null leaves it out). */
    static Reply ok(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("result_code", RESULT_SUCCESS);
        envelope.addProperty("result_desc", "成功");
        if (data instanceof JsonElement) {
            envelope.add("result_data", (JsonElement) data);
        } else if (data != null) {
            envelope.add("result_data", new Gson().toJsonTree(data));
        }
        return Reply.json(envelope);
    }

    /** Success with one page of a list and pageResult.totalPage. */
    static Reply page(JsonArray items, int totalPage) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("result_code", RESULT_SUCCESS);
        envelope.addProperty("result_desc", "成功");
        envelope.add("result_data", items);
        JsonObject pageResult = new JsonObject();
        pageResult.addProperty("totalPage", totalPage);
        envelope.add("pageResult", pageResult);
        return Reply.json(envelope);
    }

    /** One page of the rows, newest createTime first, as the request's page{pageSize, pageNo} asks. */
    static Reply page(Req req, List<JsonObject> rows) {
        rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonObject page = req.obj("page");
        int size = page.get("pageSize").getAsInt();
        int from = (page.get("pageNo").getAsInt() - 1) * size;
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(rows.size(), from + size); i++) {
            items.add(rows.get(i));
        }
        return page(items, (rows.size() + size - 1) / size);
    }

    private static void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (StubServer.class) {
                reply = handle(ex, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = code(RESULT_FAIL, "服务器繁忙: " + e);
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            ex.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        ex.getResponseBody().write(reply.body);
        ex.close();
    }

    private static Reply handle(HttpExchange ex, byte[] body) throws Exception {
        String path = ex.getRequestURI().getPath();
        log(ex.getRequestMethod() + " " + ex.getRequestURI());
        if (path.startsWith("/lovely/")) {
            return GrowthOps.templatePage(path.substring("/lovely/".length()));
        }
        if (path.startsWith("/app/parents/")) {
            path = "/macs_kindy" + path.substring("/app".length());
        }
        if (!path.startsWith("/macs_kindy/")) {
            return notFound();
        }
        Req req = new Req();
        req.path = path.substring("/macs_kindy".length());
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else if (type.startsWith("application/json")) {
            req.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";\\s*")) {
                if (cookie.startsWith("JSESSIONID=")) {
                    req.sessionId = cookie.substring(11);
                    req.parent = sessions.get(req.sessionId);
                }
            }
        }
        Op op = PATHS.get(req.path);
        if (op != null) {
            return op.handle(req);
        }
        if ("GET".equals(ex.getRequestMethod())) {
            String name = req.path.substring(1);
            if (files.containsKey(name)) {
                Reply reply = new Reply();
                reply.contentType = "application/octet-stream";
                reply.body = files.get(name);
                return reply;
            }
            if (placeholders.contains(name)) {
                Reply reply = new Reply();
                reply.contentType = "image/png";
                reply.body = PLACEHOLDER;
                return reply;
            }
        }
        return notFound();
    }

    static Reply notFound() {
        Reply reply = new Reply();
        reply.status = 404;
        reply.contentType = "text/plain";
        reply.body = "not found".getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // The body starts with "--boundary"; a leading CRLF makes every delimiter alike.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(data, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(data, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headersEnd + 4, next);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName == null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Part part = new Part();
                part.fileName = fileName;
                part.data = content;
                req.parts.computeIfAbsent(name, k -> new ArrayList<>()).add(part);
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        int at = headers.indexOf("; " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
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

    // ------------------------------------------------------------------ login and register

    /** Sends a new random code to the phone (prints it, as the SMS gateway stand-in) and keeps it. */
    private static String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        log("SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    /**
     * phone, password, macImei, and messageCode after a 107. A device is bound to the parent at
     * its first login; another device gets 107 and an SMS code, and is bound when it logs in with
     * the code.
     */
    private static Reply login(Req req) {
        String phone = req.param("phone");
        JsonObject parent = find("parents", "phone", phone);
        if (parent == null) {
            return code(RESULT_ACCOUNT_NOT_EXIST, "账号不存在");
        }
        if (!parent.get("password").getAsString().equals(req.param("password"))) {
            return code(RESULT_ACCOUNT_OR_PW_ERROR, "用户名或密码错误");
        }
        JsonArray devices = parent.getAsJsonArray("devices");
        JsonPrimitive device = new JsonPrimitive(String.valueOf(req.param("macImei")));
        if (!devices.contains(device)) {
            if (devices.size() > 0) {
                String messageCode = req.param("messageCode");
                if (messageCode == null) {
                    return code(RESULT_VERIFY_AGAIN, sendSms(phone));
                }
                if (!messageCode.equals(smsCodes.get(phone))) {
                    return code(RESULT_VALIDATE_CODE_ERROR, "验证码错误");
                }
            }
            devices.add(device);
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, parent);
        VideoOps.checkPackage(parent);
        JsonObject user = new JsonObject();
        for (String field : new String[]{"id", "userName", "userIcon", "sex", "schoolId", "schoolType", "permissionStat"}) {
            user.add(field, parent.get(field));
        }
        Reply reply = ok(user);
        reply.headers.put("Set-Cookie", "JSESSIONID=" + sessionId + "; Path=/macs_kindy; HttpOnly");
        return reply;
    }

    /** 0 when the phone is not registered yet, 101 when it is. */
    private static Reply onlyForPhone(Req req) {
        return find("parents", "phone", req.param("phone")) == null
                ? ok(null) : code(RESULT_ACCOUNT_EXIST, "该手机已经被注册过");
    }

    /** phone, type ("0" sign-up, "1" password recovery); the code also comes back as result_data. */
    private static Reply sendMessageForPhone(Req req) {
        String phone = req.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return code(RESULT_VALIDATE_PHONE_ERROR, "手机号码有误");
        }
        return ok(sendSms(phone));
    }

    /** type, phone, code: 0 when it is the code last sent to the phone, else 105. */
    private static Reply validateCodeForPhone(Req req) {
        String phone = req.param("phone");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(req.param("code"))) {
            return code(RESULT_VALIDATE_CODE_ERROR, "验证码错误");
        }
        verifiedPhones.add(phone);
        return ok(null);
    }

    /** phone, password, userName, sex, icon; the phone must have passed validateCodeForPhone. */
    private static Reply addForPhone(Req req) {
        String phone = req.param("phone");
        if (find("parents", "phone", phone) != null) {
            return code(RESULT_ACCOUNT_EXIST, "该手机已经被注册过");
        }
        if (!verifiedPhones.contains(phone)) {
            return code(RESULT_VALIDATE_CODE_ERROR, "验证码错误");
        }
        JsonObject parent = new JsonObject();
        parent.addProperty("id", newId());
        parent.addProperty("phone", phone);
        parent.addProperty("password", req.param("password"));
        parent.addProperty("userName", req.param("userName"));
        parent.addProperty("sex", Integer.parseInt(req.param("sex")));
        parent.addProperty("userIcon", req.param("icon"));
        parent.addProperty("schoolId", 0);
        parent.addProperty("schoolType", 0);
        parent.addProperty("permissionStat", 0);
        parent.add("devices", new JsonArray());
        table("parents").add(parent);
        log("registered parent " + parent.get("id") + " " + phone);
        return ok(null);
    }

    // ------------------------------------------------------------------ service.do

    private static Reply service(Req req) throws Exception {
        if (req.parent == null) {
            Reply reply = code(RESULT_FAIL, "未登录");
            reply.status = 403;
            reply.headers.put("SESSIONSTATUS", "TIMEOUT");
            return reply;
        }
        String requestCode = req.str("requestCode");
        Op op = CODES.get(requestCode);
        if (op == null) {
            log("unknown requestCode " + requestCode);
            return code(RESULT_FAIL, "unknown requestCode " + requestCode);
        }
        return op.handle(req);
    }

    /** userId, userType, phoneType, clientId: the push client id of the parent's phone. */
    private static Reply saveClientId(Req req) {
        req.parent.addProperty("clientId", req.str("clientId"));
        req.parent.addProperty("phoneType", req.str("phoneType"));
        return ok(null);
    }

    /** The session parent's default child relation (statue 0) with its child, or no data. */
    private static Reply defaultChild(Req req) {
        for (JsonObject relation : table("relations")) {
            if (text(req.parent, "id").equals(text(relation, "parentsId")) && "0".equals(text(relation, "statue"))) {
                JsonObject result = relation.deepCopy();
                result.add("child", find("children", "id", text(relation, "childId")));
                return ok(result);
            }
        }
        return ok(null);
    }

    /** childId: the school of the child's class, or no data when the child is in none. */
    private static Reply getSchoolByChildId(Req req) {
        JsonObject child = find("children", "id", req.str("childId"));
        JsonObject grade = find("grades", "id", text(child, "gradeId"));
        return ok(find("schools", "id", text(grade, "schoolId")));
    }
}
