/*
 * Stand-in for the app's backend, which can't be had. One HTTP server on a free port of 127.0.0.1
 * answers the app's hosts (www.api.example, www.service.example, www.assessment-service.example,
 * www.vendor.example, res.company.example), reached through the JVM proxy setting
 * (http.proxyHost/http.proxyPort), with the data of seed.json beside this file.
 * Answers are HTTP 200 with the JSON envelope {code, message, data}; code is a string under
 * /appfront/ (www.api.example) and a number on the other hosts. Banner images are PNGs drawn here.
 */
package com.melrevan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StubBackend {
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int[] CYCLE = {100, 100, 50, 0};

    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;                                // data; passwords and confirmations change in it
    private final HttpServer server;
    private final Map<String, Integer> keys = new HashMap<>();    // issued app key -> userId, 0 while unbound
    private final Map<String, Integer> tokens = new HashMap<>();  // access token -> userId
    private final Set<String> finished = new HashSet<>();         // "userId:trialId:examId"
    private final List<JsonElement> answers = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private final List<String[]> smsCodes = new ArrayList<>();    // {Appkey, phone, code}
    private volatile String lastSmsCode;

    private StubBackend() throws IOException {
        try (Reader r = new InputStreamReader(StubBackend.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        log("listening on 127.0.0.1:" + port());
    }

    /** Starts a fresh server (seed state) on a free port of 127.0.0.1. */
    public static StubBackend start() throws IOException {
        return new StubBackend();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Empties one list of the data (e.g. "trials"), for the empty answers. */
    public void clear(String list) {
        seed.add(list, new JsonArray());
    }

    /** Sets one text value of the data (e.g. the newest app "version"). */
    public void set(String field, String value) {
        seed.addProperty(field, value);
    }

    /** Sets one text value of one item of a list of the data (e.g. a school's "pCount"). */
    public void set(String list, String id, String field, String value) {
        one(list, "id", id).addProperty(field, value);
    }

    /** The last SMS code the server "sent" (it only logs them). */
    public String lastSmsCode() {
        return lastSmsCode;
    }

    private static void log(String s) {
        System.out.println("[StubBackend] " + s);
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String path = uri.getPath();
        byte[] body = readAll(ex.getRequestBody());
        log(ex.getRequestMethod() + " " + host + path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
        if ("res.company.example".equals(host)) {
            JsonObject banner = one("banners", "url", path);
            byte[] png = banner == null ? null : image(banner.get("id").getAsInt());
            send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[1] : png);
            return;
        }
        JsonObject reply;
        try {
            Map<String, String> q = params(uri.getRawQuery());
            q.remove("oldPassWord");    // passwords are read from the form body only
            q.remove("passWord");
            q.putAll(params(new String(body, StandardCharsets.UTF_8)));
            reply = answer(path, uri.getRawQuery(), q, ex.getRequestHeaders());
        } catch (Exception e) {
            e.printStackTrace();
            reply = env(500, "服务器错误", null);
        }
        if (path.startsWith("/appfront/")) {
            reply.addProperty("code", reply.get("code").getAsString());
        }
        send(ex, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(String path, String rawQuery, Map<String, String> q, Headers h) throws Exception {
        String key = h.getFirst("Appkey");
        switch (path) {
            case "/appfront/user/app/getAPPKey": {
                String k = randomString(16);
                keys.put(k, 0);
                return env(200, "success", new JsonPrimitive(k));
            }
            case "/appfront/user/app/login":
                return login(key, rawQuery);
            case "/appfront/product/app/indexShuffling":
                return ok(seed.get("banners"));
            case "/front/product/app/getProductTree":
                return ok(seed.get("products"));
            case "/front/normalcase/app/exam":
                return exam(q.get("examId"));
            case "/appfront/user/app/updatePwdSendSms":
                return sendSms(key, q.get("phone"));
            case "/appfront/user/app/updatePwdBySmsCode":
                return resetPassword(key, q.get("smsCode"), q.get("passWord"));
            case "/appfront/app/appVersion":
                return ok(seed.get("version"));
        }
        Integer id = tokens.get(h.getFirst("accessToken"));
        if (id == null) id = keys.get(key);
        JsonObject user = id == null ? null : one("users", "userId", String.valueOf(id));
        if (user == null) return env(401, "请重新登录", null);
        int trial = num(q.get("trialId"));
        switch (path) {
            case "/appfront/user/validateKey":
                return env(200, "key有效", key == null ? null : new JsonPrimitive(key));
            case "/appfront/trial/app/teacherTrials":
            case "/appfront/trial/app/trials":
                return trials(q.get("state"), path.endsWith("/trials"));
            case "/appfront/trial/app/studentStates": {
                JsonArray out = new JsonArray();
                for (JsonObject c : list("classes")) {
                    if (in(user, "headClassIds", c)) out.add(group(c.get("id"), className(c), s(c, "principalPhone"), studentRecords(c, trial)));
                }
                return ok(out);
            }
            case "/appfront/trial/app/classStates": {
                JsonArray out = new JsonArray();
                for (JsonObject g : list("grades")) {
                    JsonArray records = new JsonArray();
                    for (JsonObject c : list("classes")) {
                        if (!same(c, "gradeId", g, "id") || !same(g, "schoolId", user, "schoolId")) continue;
                        records.add(obj("id", c.get("id"), "trialId", trial, "name", className(c), "percentage", mean(studentRecords(c, trial))));
                    }
                    if (records.size() > 0) out.add(group(g.get("id"), s(g, "name"), null, records));
                }
                return ok(out);
            }
            case "/appfront/trial/app/schoolStates": {
                JsonArray out = new JsonArray();
                for (JsonObject d : list("districts")) {
                    if (!in(user, "districtIds", d)) continue;
                    JsonArray records = new JsonArray();
                    for (JsonObject sc : list("schools")) {
                        if (!same(sc, "districtId", d, "id")) continue;
                        JsonObject r = copy(sc, "id", "name", "typeName", "pCount", "grades", "percentage");
                        r.addProperty("trialId", trial);
                        records.add(r);
                    }
                    out.add(group(d.get("id"), s(d, "name"), s(d, "phone"), records));
                }
                return ok(out);
            }
            case "/front/trial/app/fulltrials":
                return fullTrial(user, q.get("id"));
            case "/front/normalcase/app/saveAnswerRecords": {
                JsonArray data = JsonParser.parseString(String.valueOf(q.get("data"))).getAsJsonArray();
                if (data.size() == 0) return env(400, "答案为空", null);
                for (JsonElement e : data) {
                    JsonObject a = e.getAsJsonObject();
                    answers.add(a);
                    finished.add(s(user, "userId") + ":" + s(a, "trialId") + ":" + s(a, "examId"));
                }
                return env(200, "保存成功", null);
            }
            case "/appfront/user/app/AppLookClass":
                return ok(grades(user, true, null));
            case "/appfront/user/app/LookGrade":
                return ok(grades(user, false, null));
            case "/appfront/confirm/app/getClassList":
                return ok(grades(user, true, String.valueOf(trial)));
            case "/appfront/user/app/AppLookStudent":
            case "/appfront/confirm/app/getStudentList": {
                JsonArray out = new JsonArray();
                for (JsonObject st : list("students")) {
                    if (s(st, "classId").equals(q.get("classId"))) out.add(student(st, false));
                }
                return ok(out);
            }
            case "/appfront/user/app/LookStudentDetail": {
                JsonObject st = one("students", "id", q.get("studentId"));
                return st == null ? env(404, "学生不存在", null) : ok(student(st, true));
            }
            case "/appfront/confirm/app/listAccountForAPP": {
                JsonArray out = new JsonArray();
                if ("2".equals(q.get("type"))) {
                    for (JsonObject t : list("teachers")) {
                        if (same(t, "schoolId", user, "schoolId")) out.add(t);
                    }
                } else {
                    for (JsonObject st : list("students")) {
                        if (in(user, "headClassIds", one("classes", "id", s(st, "classId")))) out.add(student(st, false));
                    }
                }
                return ok(out);
            }
            case "/appfront/confirm/app/confirmUserInfo": {
                JsonObject t = one("trials", "id", String.valueOf(trial));
                if (t == null) return env(404, "测评不存在", null);
                if ("2".equals(q.get("type"))) {
                    t.addProperty("isConfirm", "1");
                } else {
                    if (one("classes", "id", q.get("classId")) == null) return env(400, "班级不存在", null);
                    JsonObject confirms = seed.getAsJsonObject("classConfirms");
                    if (!confirms.has(s(t, "id"))) confirms.add(s(t, "id"), new JsonArray());
                    confirms.getAsJsonArray(s(t, "id")).add(num(q.get("classId")));
                }
                return env(200, "认证成功", null);
            }
            case "/appfront/school/app/appList": {
                JsonArray out = new JsonArray();
                for (JsonObject d : list("districts")) {
                    if (!in(user, "districtIds", d)) continue;
                    JsonArray schools = new JsonArray();
                    for (JsonObject sc : list("schools")) {
                        if (same(sc, "districtId", d, "id")) schools.add(obj("id", sc.get("id"), "name", s(sc, "name"), "personalNum", s(sc, "pCount"), "testGrade", s(sc, "grades")));
                    }
                    out.add(obj("areaName", s(d, "name"), "schoolBase", schools));
                }
                return ok(out);
            }
            case "/appfront/school/app/detial": {
                JsonObject sc = one("schools", "id", q.get("schoolId"));
                return sc == null ? env(404, "学校不存在", null) : ok(copy(sc, "id", "name", "typeName", "addressName", "pName", "pPhone", "classAcount"));
            }
            case "/appfront/message/app/systemNotifications":
                return notices("systemNotifications", q);
            case "/appfront/message/app/taskNotifications":
                return notices("taskNotifications", q);
            case "/appfront/message/app/feedback": {
                String content = q.get("content");
                if (content == null || content.trim().isEmpty()) return env(400, "内容为空", null);
                feedback.add(s(user, "account") + ": " + content);
                log("feedback from " + s(user, "account") + ": " + content);
                return env(200, "提交成功", null);
            }
            case "/appfront/app/appUpdatePassWord": {
                if (!s(user, "password").equals(q.get("oldPassWord"))) return env(400, "原密码错误", null);
                return setPassword(user, q.get("passWord"), "密码修改成功");
            }
        }
        return env(404, "接口不存在", null);
    }

    private JsonObject login(String key, String rawQuery) {
        if (key == null || !keys.containsKey(key)) return env(401, "key无效", null);
        String plain;
        try {
            String b64 = URLDecoder.decode(rawQuery == null ? "" : rawQuery.replace("+", "%2B"), "UTF-8")
                    .replaceAll("\\s", "").replace('-', '+').replace('_', '/');
            while (b64.length() % 4 != 0) b64 += "=";
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            plain = new String(cipher.doFinal(Base64.getDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return env(400, "登录参数错误", null);
        }
        int i = plain.indexOf("&passWord=");
        if (!plain.startsWith("loginName=") || i < 0) return env(400, "登录参数错误", null);
        JsonObject user = one("users", "account", plain.substring("loginName=".length(), i));
        if (user == null || !s(user, "password").equals(plain.substring(i + "&passWord=".length()))) {
            return env(400, "账号或密码错误", null);
        }
        String token = "at-" + s(user, "userId") + "-" + randomString(12);
        keys.put(key, user.get("userId").getAsInt());
        tokens.put(token, user.get("userId").getAsInt());
        JsonObject out = copy(user, "userId", "name", "realName", "phoneNumber", "type", "roles");
        out.addProperty("accessToken", token);
        return env(200, "登录成功", out);
    }

    private JsonObject sendSms(String key, String phone) {
        if (one("users", "phoneNumber", phone) == null) return env(400, "手机号未注册", null);
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.add(new String[]{key, phone, code});
        lastSmsCode = code;
        log("SMS code for " + phone + ": " + code);
        return env(200, "验证码已发送", null);
    }

    private JsonObject resetPassword(String key, String code, String password) {
        String[] pending = null;
        for (String[] p : smsCodes) if (key != null && key.equals(p[0])) pending = p;
        if (pending == null) for (String[] p : smsCodes) if (p[2].equals(code)) pending = p;
        if (pending == null || !pending[2].equals(code)) return env(400, "验证码错误", null);
        JsonObject reply = setPassword(one("users", "phoneNumber", pending[1]), password, "密码重置成功");
        if (reply.get("code").getAsInt() == 200) smsCodes.remove(pending);
        return reply;
    }

    private JsonObject setPassword(JsonObject user, String password, String message) {
        if (password == null || !password.matches("\\d{8,16}")) return env(400, "密码须为8-16位数字", null);
        user.addProperty("password", password);
        return env(200, message, null);
    }

    private JsonObject trials(String state, boolean testerOnly) {
        List<JsonObject> l = list("trials");
        l.sort((a, b) -> s(b, "startTime").compareTo(s(a, "startTime")));
        JsonArray out = new JsonArray();
        for (JsonObject t : l) {
            if (s(t, "state").equals(state) && (!testerOnly || "teacher".equals(s(t, "tester")))) out.add(t);
        }
        return ok(out);
    }

    private JsonObject fullTrial(JsonObject user, String trialId) {
        JsonObject t = one("trials", "id", trialId);
        if (t == null) return env(404, "测评不存在", null);
        JsonArray done = new JsonArray(), pending = new JsonArray();
        for (JsonObject e : list("exams")) {
            if (!same(e, "trialId", t, "id")) continue;
            boolean fin = e.has("preFinished") || finished.contains(s(user, "userId") + ":" + trialId + ":" + s(e, "id"));
            (fin ? done : pending).add(copy(e, "id", "eName"));
        }
        JsonArray data = new JsonArray();
        data.add(obj("id", t.get("id"), "title", s(t, "title"), "finishedExamList", done, "personalExamList", pending));
        return ok(data);
    }

    private JsonObject exam(String examId) {
        JsonObject e = one("exams", "id", examId);
        if (e == null) return env(404, "量表不存在", null);
        int id = e.get("id").getAsInt();
        JsonObject tpl = seed.getAsJsonObject("paper");
        JsonArray cases = new JsonArray();
        int n = 0;
        for (JsonElement ce : tpl.getAsJsonArray("cases")) {
            JsonObject c = ce.getAsJsonObject();
            int caseId = id * 100 + ++n;
            JsonArray sel = new JsonArray();
            int k = 0;
            for (JsonElement option : c.getAsJsonArray("options")) {
                sel.add(obj("id", caseId * 10 + ++k, "caseId", caseId, "displayType", String.valueOf((char) ('A' + k - 1)), "displayText", option.getAsString()));
            }
            cases.add(obj("id", caseId, "paperId", id, "type", c.get("type"), "title", n + ". " + s(c, "title"), "answer", "", "listSel", sel));
        }
        JsonArray branches = new JsonArray();
        branches.add(obj("bName", s(tpl, "bName"), "liPaperCases", cases));
        return ok(obj("id", id, "paper", obj("id", id, "pName", s(e, "eName"), "guide", s(tpl, "guide"), "lisBranchs", branches)));
    }

    /** Grades of the user's school with their classes: all of them, or only the user's head classes. */
    private JsonArray grades(JsonObject user, boolean headOnly, String trialId) {
        JsonArray out = new JsonArray();
        for (JsonObject g : list("grades")) {
            if (!same(g, "schoolId", user, "schoolId")) continue;
            JsonArray classes = new JsonArray();
            for (JsonObject c : list("classes")) {
                if (!same(c, "gradeId", g, "id") || headOnly && !in(user, "headClassIds", c)) continue;
                JsonObject o = copy(c, "id", "name", "createYear", "isConfirm", "principalName", "principalPhone");
                o.addProperty("studentAmount", String.valueOf(studentRecords(c, 1).size()));
                if (trialId != null) {
                    JsonArray confirmed = seed.getAsJsonObject("classConfirms").getAsJsonArray(trialId);
                    o.addProperty("isConfirm", confirmed != null && confirmed.contains(c.get("id")) ? "1" : "0");
                }
                classes.add(o);
            }
            if (!headOnly || classes.size() > 0) out.add(obj("id", g.get("id"), "name", s(g, "name"), "classList", classes));
        }
        return out;
    }

    private JsonArray studentRecords(JsonObject c, int trial) {
        JsonArray out = new JsonArray();
        for (JsonObject st : list("students")) {
            if (same(st, "classId", c, "id")) {
                out.add(obj("id", st.get("id"), "trialId", trial, "name", s(st, "name"), "percentage", String.valueOf(CYCLE[(out.size() + Math.max(trial, 1) - 1) % 4])));
            }
        }
        return out;
    }

    private JsonObject group(JsonElement id, String name, String phone, JsonArray records) {
        return obj("id", id, "name", name, "phone", phone, "percentage", mean(records), "records", records);
    }

    private JsonObject student(JsonObject st, boolean detail) {
        String birth = s(st, "birthday").replace("-", "");
        int id = st.get("id").getAsInt();
        JsonObject o = copy(st, "id", "name", "sex");
        o.addProperty("studentNumber", "G110101" + birth + String.format("%02d", id % 100));
        if (!detail) return o;
        JsonObject c = one("classes", "id", s(st, "classId"));
        JsonObject school = one("schools", "id", s(one("grades", "id", s(c, "gradeId")), "schoolId"));
        for (Map.Entry<String, JsonElement> e : copy(st, "birthday", "nationality", "fatherName", "motherName").entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        o.addProperty("idCard", "110101" + birth + String.format("%04d", id % 10000));
        o.addProperty("schoolName", s(school, "name"));
        o.addProperty("className", className(c));
        o.addProperty("schoolYear", s(c, "createYear"));
        if (st.has("fatherName")) o.addProperty("fatherPhone", "1390000" + id);  // a parent not on record has no phone
        if (st.has("motherName")) o.addProperty("motherPhone", "1390001" + id);
        return o;
    }

    private String className(JsonObject c) {
        return s(one("grades", "id", s(c, "gradeId")), "name") + s(c, "name");
    }

    /** Newest first, at most count items not newer than timeline; timeline becomes the oldest one sent. */
    private JsonObject notices(String kind, Map<String, String> q) {
        int count = q.containsKey("count") ? num(q.get("count")) : 10;
        long timeline = q.containsKey("timeline") ? Long.parseLong(q.get("timeline")) : Long.MAX_VALUE;
        List<JsonObject> l = list(kind);
        l.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
        JsonArray out = new JsonArray();
        long oldest = timeline;
        for (JsonObject n : l) {
            long t = LocalDateTime.parse(s(n, "time"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                    .atZone(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli();
            if (t <= timeline && out.size() < count) {
                out.add(n);
                oldest = t;
            }
        }
        return ok(obj("timeline", String.valueOf(oldest), "messageList", out));
    }

    private static byte[] image(int n) throws IOException {
        int[][] colors = {{0x1E88E5, 0x26C6DA}, {0x43A047, 0xD4E157}, {0xFB8C00, 0xEC407A}};
        int[] c = colors[(n - 1) % colors.length];
        BufferedImage img = new BufferedImage(750, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 750; x++) {
            for (int y = 0; y < 300; y++) {
                int rgb = 0;
                for (int shift = 0; shift <= 16; shift += 8) {
                    rgb |= ((c[0] >> shift & 0xFF) * (749 - x) / 749 + (c[1] >> shift & 0xFF) * x / 749) << shift;
                }
                int dx = x - 150 * n - 75, dy = y - 150;
                img.setRGB(x, y, dx * dx + dy * dy < 90 * 90 ? 0xFFFFFF : rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- small JSON and HTTP helpers

    private List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject one(String name, String field, String value) {
        for (JsonObject o : list(name)) {
            if (value != null && o.has(field) && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    private static String s(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? null : o.get(field).getAsString();
    }

    private static boolean same(JsonObject a, String fa, JsonObject b, String fb) {
        String v = s(a, fa);
        return v != null && v.equals(s(b, fb));
    }

    /** Whether o's id is in the user's id list (headClassIds, districtIds). */
    private static boolean in(JsonObject user, String field, JsonObject o) {
        if (o == null || !user.has(field)) return false;
        for (JsonElement e : user.getAsJsonArray(field)) if (e.getAsString().equals(s(o, "id"))) return true;
        return false;
    }

    private static String mean(JsonArray records) {
        if (records.size() == 0) return "0";
        float sum = 0;
        for (JsonElement r : records) sum += Float.parseFloat(s(r.getAsJsonObject(), "percentage"));
        return String.valueOf(Math.round(sum / records.size()));
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) if (from.has(f)) o.add(f, from.get(f).deepCopy());
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject env(int code, String message, JsonElement data) {
        return obj("code", code, "message", message, "data", data);
    }

    private static JsonObject ok(JsonElement data) {
        return env(200, "success", data);
    }

    private String randomString(int length) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(ALNUM.charAt(random.nextInt(ALNUM.length())));
        return b.toString();
    }

    private static Map<String, String> params(String raw) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Each test runs its own server on a new port: no pooled connection may outlive this one.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
