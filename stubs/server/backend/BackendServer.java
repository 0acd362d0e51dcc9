// Test stand-in for the app's backend server (which cannot be had): JDK HttpServer on 127.0.0.1, state in memory, seeded from stubs/server/backend-data.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BackendServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final String USER_PATHS = "/api/(user/(authinfo|emailauth|update|authout)|my/list|noti/(list|detail)"
            + "|vote/(getmyvoteCnt|vote|history|getbuyproductList|buyproduct|chcekDayEvent|insertEventDay))\\.do";
    private final HttpServer http;
    private final JsonObject db;
    private final List<String> mails = new ArrayList<>();
    private final Map<String, Integer> failing = new HashMap<>();
    private int lastUserNo;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/backend-data.json")), StandardCharsets.UTF_8);
        db = new JsonParser().parse(text.replace("{base}", baseUrl())).getAsJsonObject();
        for (JsonElement e : arr("users")) lastUserNo = Math.max(lastUserNo, num(e.getAsJsonObject(), "user_no"));
        http.createContext("/", this::handle);
        http.start();
    }

    /** A new server on a free port, its state freshly seeded from the data file. */
    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The live record of a user (null when none): user_no, passwd, nickname, user_sex, user_auth, blocked, uuid, free_cnt, pay_cnt, votes, history, buys... */
    public synchronized JsonObject user(String email) {
        return find(arr("users"), "user_email", email);
    }

    public synchronized void setTickets(String email, int free, int pay) {
        user(email).addProperty("free_cnt", free);
        user(email).addProperty("pay_cnt", pay);
    }

    public synchronized int votes(String cateId, String starId) {
        return num(find(find(arr("categories"), "cate_id", cateId).getAsJsonArray("stars"), "star_id", starId), "vote_cnt");
    }

    public synchronized void setAppVersion(String appVer, String autoUpdate) {
        db.getAsJsonObject("version").addProperty("app_ver", appVer);
        db.getAsJsonObject("version").addProperty("auto_update", autoUpdate);
    }

    public synchronized void endVote(String cateId) {
        find(arr("categories"), "cate_id", cateId).addProperty("vote_state", "N");
    }

    /** "-1" = under maintenance, "0" = running. */
    public synchronized void setServerState(String state) {
        db.addProperty("server_state", state);
    }

    public synchronized void addNotice(String title, String text) {
        JsonObject n = obj("noti_id", "" + (arr("notices").size() + 1), "title", title, "date", now());
        list(n, "contents").add(obj("type", "1", "title", text));
        arr("notices").add(n);
    }

    public synchronized void removeNoticeContents() {
        for (JsonElement e : arr("notices")) e.getAsJsonObject().remove("contents");
    }

    /** From now on answers path (e.g. "/api/user/authout.do") with this HTTP status and no body; 0 drops the connection unanswered. */
    public synchronized void fail(String path, int status) {
        failing.put(path, status);
    }

    /** The mails "sent", each "auth <e-mail>" or "password <e-mail>". */
    public synchronized List<String> mails() {
        return new ArrayList<>(mails);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), json = null;
        int status = 200;
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        if (failing.containsKey(path)) {
            status = failing.get(path);
            if (status == 0) {
                ex.close();
                return;
            }
        } else if (!path.startsWith("/img/")) try {
            json = answer(path, q);
            if (json == null) status = 404;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
        }
        byte[] out = status != 200 ? new byte[0] : json == null ? PNG : json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", json == null ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The JSON answer of one endpoint to its query parameters, exactly as served over HTTP (null: no such endpoint). */
    public synchronized String answer(String path, Map<String, String> q) {
        JsonObject u = find(arr("users"), "user_no", q.get("user_no")), r = new JsonObject();
        JsonArray users = arr("users"), cats = arr("categories"), notices = arr("notices");
        switch (path) {
            case "/checkserver/state":
                return ok(obj("state", str(db, "server_state")));
            case "/api/init/checkTime.do":
                return res("0", "", new JsonPrimitive(now()));
            case "/api/init/clickUpdate.do":
            case "/api/init/click.do":
            case "/api/init/view.do":
                return ok(null);
            case "/api/vote/category.do": {
                JsonArray datas = new JsonArray();
                for (JsonElement e : cats) {
                    JsonObject c = e.getAsJsonObject();
                    datas.add(obj("cate_id", str(c, "cate_id"), "vote_state", str(c, "vote_state"), "vote_name", name(c, q)));
                }
                r.add("datas", datas);
                return ok(r);
            }
            case "/api/init/app.do": {
                if (u != null && blocked(u)) return res("-200", "This account is blocked.", null);
                r.add("version", db.get("version"));
                if (u != null) r.add("userinfo", obj("user_no", str(u, "user_no"), "user_auth", str(u, "user_auth"), "user_email",
                        str(u, "user_email"), "nickname", str(u, "nickname"), "user_sex", str(u, "user_sex"), "tap_id", str(u, "tap_id")));
                r.add("banner", db.get("banners"));
                if (notices.size() > 0) {
                    JsonObject n = notices.get(notices.size() - 1).getAsJsonObject();
                    r.add("noti", obj("noti_id", str(n, "noti_id"), "title", str(n, "title"), "date", str(n, "date")));
                }
                r.add("reward", db.get("reward"));
                return res(u == null ? "0" : udid(u, q), "", r);
            }
            case "/api/user/login.do": {
                boolean sns = !"1".equals(q.getOrDefault("sns_type", "1"));
                JsonObject v = sns ? find(users, "sns_no", q.get("sns_no")) : find(users, "user_email", q.get("user_email"));
                if (sns && (v == null || !str(v, "sns_type").equals(q.get("sns_type")))) return res("-6", "Not a member yet.", null);
                if (v == null || !sns && !str(v, "passwd").equals(q.get("passwd"))) return res("-1", "The e-mail or the password is wrong.", null);
                if (blocked(v)) return res("-200", "This account is blocked.", null);
                return res(udid(v, q), "", obj("user_no", str(v, "user_no")));
            }
            case "/api/user/emailCheck.do":
            case "/api/user/nickCheck.do":
            case "/api/user/join.do": {
                JsonObject v = find(users, "user_email", q.get("user_email"));
                if (v != null && blocked(v)) return res("-5", "This e-mail is blocked.", null);
                if (v != null) return res("-1062", "This e-mail is already a member.", null);
                if (find(users, "nickname", q.get("nickname")) != null) return res("-2", "This nickname is already used.", null);
                if (!path.endsWith("join.do")) return ok(null);
                if (!"1".equals(q.get("agree1")) || !"1".equals(q.get("agree2"))) return res("-1", "Both agreements are needed.", null);
                int reward = num(db.getAsJsonObject("reward"), "join_cnt");
                String no = "" + ++lastUserNo;
                v = obj("user_no", no, "user_email", q.get("user_email"), "passwd", q.get("passwd"), "nickname", q.get("nickname"),
                        "user_sex", q.get("user_sex"), "user_auth", "0", "blocked", "0", "tap_id", "tap-" + no, "uuid", q.get("uuid"),
                        "sns_type", q.get("sns_type"), "sns_no", q.get("sns_no"), "free_cnt", "" + reward, "pay_cnt", "0");
                users.add(v);
                history(v, "6", reward, "", "");
                mails.add("auth " + q.get("user_email"));
                return ok(obj("user_no", no));
            }
            case "/api/vote/votelist.do": {
                JsonObject c = find(cats, "cate_id", q.get("vote_id"));
                if (c == null) return res("-1", "No such vote.", null);
                JsonArray datas = new JsonArray();
                List<JsonObject> ranked = ranked(c);
                for (int i = 0, above = 0; i < ranked.size(); i++) {
                    JsonObject s = ranked.get(i);
                    int v = num(s, "vote_cnt");
                    datas.add(obj("star_id", str(s, "star_id"), "star_name", str(s, "star_name"), "imgurl", str(s, "imgurl"),
                            "vote_cnt", "" + v, "rank", "" + (i + 1), "change_rank", "" + (str(s, "prev_rank").isEmpty() ? 0 : num(s, "prev_rank") - i - 1),
                            "gap", "" + (i == 0 ? 0 : above - v), "insertdate", str(s, "insertdate")));
                    above = v;
                }
                r.add("datas", datas);
                r.add("summary", obj("stat", str(c, "vote_state"), "updatetime", str(c, "updatetime"),
                        "startdate_vote", str(c, "startdate_vote"), "enddate_vote", str(c, "enddate_vote")));
                return ok(r);
            }
            case "/api/user/findpassword.do": {
                JsonObject v = find(users, "user_email", q.get("user_email"));
                if (v == null) return res("-1", "No member uses this e-mail.", null);
                mails.add("password " + str(v, "user_email"));
                return res("0", "sucess", null);
            }
        }
        if (!path.matches(USER_PATHS)) return null;
        if (u == null) return res("-1", "Unknown user.", null);
        switch (path) {
            case "/api/user/authinfo.do":
                if (blocked(u)) return res("-200", "This account is blocked.", null);
                return res(udid(u, q), "", obj("user_auth", str(u, "user_auth")));
            case "/api/user/emailauth.do":
                mails.add("auth " + str(u, "user_email"));
                return ok(null);
            case "/api/user/update.do": {
                JsonObject other = find(users, "nickname", q.get("nickname"));
                if (other != null && other != u) return res("-2", "This nickname is already used.", null);
                for (String k : new String[]{"passwd", "nickname", "user_sex"}) if (q.get(k) != null) u.addProperty(k, q.get(k));
                return ok(obj("user_no", str(u, "user_no")));
            }
            case "/api/user/authout.do":
                users.remove(u);
                return ok(obj("user_no", str(u, "user_no")));
            case "/api/vote/getmyvoteCnt.do":
                return ok(obj("free_cnt", str(u, "free_cnt"), "pay_cnt", str(u, "pay_cnt")));
            case "/api/vote/vote.do": {
                int n = Integer.parseInt(q.get("vote_cnt"));
                String type = q.get("ballot_type");
                if (!"0".equals(type)) {
                    u.addProperty("free_cnt", num(u, "free_cnt") + n);
                    history(u, type, n, "", "");
                    return ok(obj("vote_type", type));
                }
                JsonObject c = find(cats, "cate_id", q.get("vote_id"));
                JsonObject star = c == null ? null : find(c.getAsJsonArray("stars"), "star_id", q.get("star_id"));
                int free = num(u, "free_cnt"), pay = num(u, "pay_cnt");
                if (star == null) return res("-1", "No such star in this vote.", null);
                if (!"Y".equals(str(c, "vote_state"))) return res("-1", "This vote has ended.", null);
                if (n <= 0 || n > free + pay) return res("-1", "You do not have enough tickets.", null);
                u.addProperty("free_cnt", Math.max(0, free - n));
                u.addProperty("pay_cnt", pay - Math.max(0, n - free));
                List<JsonObject> before = ranked(c);
                star.addProperty("vote_cnt", num(star, "vote_cnt") + n);
                if (!before.equals(ranked(c))) for (int i = 0; i < before.size(); i++) before.get(i).addProperty("prev_rank", i + 1);
                c.addProperty("updatetime", now());
                history(u, "0", n, name(c, q), str(star, "star_name"));
                list(u, "votes").add(obj("cate_id", str(c, "cate_id"), "star_id", str(star, "star_id"), "starname", str(star, "star_name"),
                        "imgurl", str(star, "imgurl"), "vote_cnt", "" + n, "vote_date", now()));
                return ok(obj("vote_type", "0"));
            }
            case "/api/my/list.do": {
                int total = 0, today = 0;
                for (JsonElement e : list(u, "votes")) {
                    total += num(e.getAsJsonObject(), "vote_cnt");
                    if (str(e.getAsJsonObject(), "vote_date").startsWith(now().substring(0, 10))) today += num(e.getAsJsonObject(), "vote_cnt");
                }
                r.add("datas", page(list(u, "votes"), q));
                r.add("vote_info", obj("total_cnt", "" + total, "vote_cnt", "" + today, "remain_cnt", "" + (num(u, "free_cnt") + num(u, "pay_cnt"))));
                r.addProperty("nickname", str(u, "nickname"));
                r.addProperty("email", str(u, "user_email"));
                r.addProperty("total", "" + total);
                return ok(r);
            }
            case "/api/vote/history.do":
                r.add("datas", page(list(u, "history"), q));
                return ok(r);
            case "/api/vote/getbuyproductList.do":
                r.add("datas", page(list(u, "buys"), q));
                return ok(r);
            case "/api/vote/buyproduct.do": {
                JsonObject b = obj("product_id", q.get("product_id"), "product_name", q.get("product_name"), "pay_no", q.get("pay_no"),
                        "get_type", q.get("get_type"), "pay_stat", q.get("pay_stat"), "payment", q.getOrDefault("payment", "0"),
                        "ballot_cnt", q.get("ballot_cnt"), "insertdate", now());
                list(u, "buys").add(b);
                if ("1".equals(q.get("ispaid"))) {
                    u.addProperty("pay_cnt", num(u, "pay_cnt") + num(b, "ballot_cnt"));
                    history(u, "7", num(b, "ballot_cnt"), "", "");
                }
                return ok(b);
            }
            case "/api/noti/list.do": {
                JsonArray datas = new JsonArray();
                for (JsonElement e : page(notices, q)) {
                    JsonObject n = e.getAsJsonObject();
                    datas.add(obj("noti_id", str(n, "noti_id"), "title", str(n, "title"), "date", str(n, "date"),
                            "read", list(u, "read").contains(n.get("noti_id")) ? "0" : "1"));
                }
                r.add("datas", datas);
                return ok(r);
            }
            case "/api/noti/detail.do": {
                JsonObject n = find(notices, "noti_id", q.get("noti_id"));
                if (n == null || list(n, "contents").size() == 0) return res("-1", "This notice does not exist.", null);
                if (!list(u, "read").contains(n.get("noti_id"))) list(u, "read").add(n.get("noti_id"));
                r.add("datas", n.get("contents"));
                return ok(r);
            }
            case "/api/vote/chcekDayEvent.do":
            case "/api/vote/insertEventDay.do": {
                JsonObject ev = find(arr("events"), "evtid", q.get("evtid"));
                if (ev == null) return res("-1", "No such event.", null);
                if (!u.has("attend")) u.add("attend", new JsonObject());
                if (!u.getAsJsonObject("attend").has(str(ev, "evtid"))) u.getAsJsonObject("attend").add(str(ev, "evtid"), new JsonObject());
                JsonObject a = u.getAsJsonObject("attend").getAsJsonObject(str(ev, "evtid"));
                boolean done = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()).equals(str(a, "last"));
                JsonArray datas = new JsonArray();
                String next = null;
                for (JsonElement e : ev.getAsJsonArray("days")) {
                    JsonObject d = e.getAsJsonObject();
                    boolean got = list(a, "days").contains(d.get("day_order"));
                    if (!got && next == null) next = str(d, "day_order");
                    datas.add(obj("day_order", str(d, "day_order"), "ballot_cnt", str(d, "ballot_cnt"), "get_ballot", got ? "1" : "0"));
                }
                if (path.endsWith("chcekDayEvent.do")) {
                    r.add("datas", datas);
                    return res(done ? "-2" : "0", done ? "You have already attended today." : "", r);
                }
                if (done) return res("-2", "You have already attended today.", null);
                if (next == null || !next.equals(q.get("day_order"))) return res("-1", "This day cannot be checked in.", null);
                list(a, "days").add(next);
                a.addProperty("last", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
                return ok(null);
            }
        }
        return null;
    }

    private JsonArray arr(String key) {
        return db.getAsJsonArray(key);
    }

    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : a) if (str(e.getAsJsonObject(), key).equalsIgnoreCase(value)) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        return str(o, key).isEmpty() ? 0 : Integer.parseInt(str(o, key));
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static String res(String code, String message, JsonElement result) {
        JsonObject o = obj("code", code, "message", message);
        o.add("result", result);
        return o.toString();
    }

    private static String ok(JsonElement result) {
        return res("0", "", result);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static boolean blocked(JsonObject u) {
        return "1".equals(str(u, "blocked"));
    }

    /** "1" when the device differs from the one the user last used (then remembered), else "0". */
    private static String udid(JsonObject u, Map<String, String> q) {
        String last = str(u, "uuid"), now = q.get("uuid");
        if (now == null) return "0";
        u.addProperty("uuid", now);
        return last.isEmpty() || last.equals(now) ? "0" : "1";
    }

    private static String name(JsonObject cate, Map<String, String> q) {
        JsonObject names = cate.getAsJsonObject("vote_name");
        String lang = q.get("lang_type");
        return str(names, lang != null && names.has(lang) ? lang : "1");
    }

    /** The category's stars by votes, most first (ties keep the data file's order). */
    private static List<JsonObject> ranked(JsonObject cate) {
        List<JsonObject> stars = new ArrayList<>();
        for (JsonElement e : cate.getAsJsonArray("stars")) stars.add(e.getAsJsonObject());
        stars.sort((a, b) -> num(b, "vote_cnt") - num(a, "vote_cnt"));
        return stars;
    }

    private static void history(JsonObject u, String type, int n, String votename, String starname) {
        list(u, "history").add(obj("ballot_type", type, "vote_cnt", "" + n, "votename", votename, "starname", starname, "daytime", now()));
    }

    /** Rows are kept oldest first; a page is the next 20 newest after the last_id rows the app already has. */
    private static JsonArray page(JsonArray rows, Map<String, String> q) {
        JsonArray page = new JsonArray();
        String last = q.get("last_id");
        for (int i = rows.size() - 1 - (last == null || last.isEmpty() ? 0 : Integer.parseInt(last)); i >= 0 && page.size() < 20; i--) page.add(rows.get(i));
        return page;
    }
}
