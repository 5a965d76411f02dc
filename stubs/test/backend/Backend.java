// Stand-in for the app's backend servers, which can't be had here. One MockWebServer on 127.0.0.1
// serves, from data held in memory and seeded at start, both bases the app calls:
//   index.php/  login, notices, big events, released messages (list, publish, withdraw, read page),
//               member roles, notice categories, unread count, password change, uploaded pictures;
//   Api/        Public/checkUpdate and Public/pushLogin.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class Backend {

    public static final String AREA_ID = "1";
    public static final String AREA_NAME = "城南社区";
    /** Seeded accounts: ACCOUNT has member role 1, ACCOUNT2 member role 2 (role 3 has nobody). */
    public static final String ACCOUNT = "admin";
    public static final String PASSWORD = "123456";
    public static final String ACCOUNT2 = "wangli";
    public static final String PASSWORD2 = "654321";
    /** Newest app version the stand-in knows of (Public/checkUpdate). */
    public static final String LATEST_VERSION = "1.1.0";
    /** Notices come 10 to a page; big events and messages take listRows, 15 when absent. */
    public static final int NOTICE_PAGE_SIZE = 10;
    public static final int DEFAULT_LIST_ROWS = 15;
    /** Seeded items are dated from here on (2023-11-14 22:13:20 UTC), older items first. */
    public static final long SEED_TIME = 1_700_000_000L;

    private static final long DAY = 86_400L;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /** A 1x1 PNG, the picture behind every seeded icon and big event cover. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** Thrown by handlers to answer with an error status and {"message": ...}. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Upload {
        final String type;
        final byte[] bytes;

        Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, JsonObject> users = new LinkedHashMap<>(); // account -> user
    private final Map<String, String> passwords = new HashMap<>();       // account -> password
    private final Map<String, String> tokens = new HashMap<>();          // issued token -> account
    private final Map<String, String> lastTokens = new HashMap<>();      // account -> newest token
    private final Map<String, String> deviceTokens = new HashMap<>();    // account -> device token
    private JsonArray roles = new JsonArray();                     // [{id, name}] of AREA_ID
    private JsonArray categories = new JsonArray();                // [{id, name, icon_list}]
    private final List<JsonObject> notices = new ArrayList<>();          // newest first
    private final List<JsonObject> bigEvents = new ArrayList<>();        // newest first
    private final List<JsonObject> messages = new ArrayList<>();         // newest first
    private final Map<Integer, Set<Integer>> readers = new HashMap<>();  // message id -> user ids
    private final Map<String, Upload> uploads = new HashMap<>();         // name under uploads/
    private int uploadCount;

    private Backend() {
    }

    public static Backend start() {
        Backend b = new Backend();
        b.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return b.handle(request);
            }
        });
        try {
            b.server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in", e);
        }
        b.seed();
        return b;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/index.php/";
    }

    public String baseAnUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/Api/";
    }

    /** Points the app's GlobalValues at this server (read when GlobalValues is first loaded). */
    public void pointApp() {
        System.setProperty("hotchat.baseUrl", baseUrl());
        System.setProperty("hotchat.baseAnUrl", baseAnUrl());
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- read-only views for tests ----

    /** The user as stored (no token), or null. */
    public synchronized JsonObject user(String account) {
        JsonObject u = users.get(account);
        return u == null ? null : u.deepCopy();
    }

    /** The newest token issued to account by hotapp/Login, or null if it never logged in. */
    public synchronized String tokenOf(String account) {
        return lastTokens.get(account);
    }

    public synchronized String passwordOf(String account) {
        return passwords.get(account);
    }

    /** The device token recorded by Public/pushLogin for account, or null. */
    public synchronized String deviceTokenOf(String account) {
        return deviceTokens.get(account);
    }

    /** Stored notices, newest first. */
    public synchronized List<JsonObject> notices() {
        return copies(notices);
    }

    /** Stored big events, newest first. */
    public synchronized List<JsonObject> bigEvents() {
        return copies(bigEvents);
    }

    /** Released messages, newest first, with read/unread as served. */
    public synchronized List<JsonObject> messages() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages) out.add(messageView(m));
        return out;
    }

    /** 1, or -1 once withdrawn; null for an unknown id. */
    public synchronized Integer messageStatus(int id) {
        JsonObject m = find(messages, id);
        return m == null ? null : m.get("status").getAsInt();
    }

    /** What hotapp/Hotchat?type=latest_hotchat answers account as un_read. */
    public synchronized int unreadOf(String account) {
        return unread(users.get(account));
    }

    /** Drops everything stored and seeds again, as if just started. */
    public synchronized void reset() {
        users.clear();
        passwords.clear();
        tokens.clear();
        lastTokens.clear();
        deviceTokens.clear();
        roles = new JsonArray();
        categories = new JsonArray();
        notices.clear();
        bigEvents.clear();
        messages.clear();
        readers.clear();
        uploads.clear();
        uploadCount = 0;
        seed();
    }

    // ---- seed ----

    private void seed() {
        addUser(1, ACCOUNT, PASSWORD, "陈主任", "13800000001", "admin@example.com", "社区管理员", 1);
        addUser(2, ACCOUNT2, PASSWORD2, "王丽", "13800000002", "wangli@example.com", "第三网格网格员", 2);
        String[] roleNames = {"社区管理员", "网格员", "楼栋长"};
        for (int i = 0; i < roleNames.length; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("id", i + 1);
            r.addProperty("name", roleNames[i]);
            roles.add(r);
        }
        addCategory(1, "社区公告", "notice", "activity", "safety");
        addCategory(2, "办事指南", "guide", "service");

        String[] noticeTitles = {"社区垃圾分类宣传周启动", "冬季消防安全检查通知", "小区停水检修通知",
            "老年人免费体检安排", "社区图书室开放时间调整", "电动车集中充电点启用", "疫苗接种预约指引",
            "居住证办理流程说明", "社保卡补办指南", "社区志愿者招募", "春节期间值班安排", "燃气安全入户检查通知"};
        for (int i = 1; i <= noticeTitles.length; i++) {
            int cat = i % 2 == 1 ? 1 : 2;
            JsonArray icons = category(cat).getAsJsonArray("icon_list");
            JsonObject n = new JsonObject();
            n.addProperty("id", i);
            n.addProperty("title", noticeTitles[i - 1]);
            n.addProperty("description", "请居民留意：" + noticeTitles[i - 1] + "。详情请咨询社区服务中心。");
            n.addProperty("cover_url", icons.get(i % icons.size()).getAsJsonObject().get("url").getAsString());
            n.addProperty("is_top", i == 3 || i == 10 ? 1 : 0);
            n.addProperty("notice_cat_id", cat);
            n.addProperty("create_time", SEED_TIME + i * DAY);
            notices.add(0, n);
        }

        String[] eventTopics = {"邻里节活动", "党建学习会", "环境整治行动", "文艺汇演"};
        for (int i = 1; i <= 17; i++) {
            JsonArray covers = new JsonArray();
            for (int k = 1; k <= i % 4; k++) {
                String name = "event_" + i + "_" + k + ".png";
                uploads.put(name, new Upload("image/png", PNG));
                covers.add(baseUrl() + "uploads/" + name);
            }
            JsonObject e = new JsonObject();
            e.addProperty("id", i);
            e.addProperty("title", eventTopics[i % eventTopics.length] + "（第" + i + "期）");
            e.addProperty("create_time", SEED_TIME + i * 2 * DAY);
            e.add("cover_url", covers);
            bigEvents.add(0, e);
        }

        String[] messageTopics = {"网格巡查安排", "工作例会通知", "防汛值班提醒", "数据上报提醒"};
        for (int i = 1; i <= 16; i++) {
            JsonArray roleIds = new JsonArray();
            if (i % 3 == 0) {
                roleIds.add(1);
                roleIds.add(2);
                roleIds.add(3);
            } else {
                roleIds.add(i % 3); // 1 -> role 1, 2 -> role 2
            }
            JsonObject m = newMessage(i, messageTopics[i % messageTopics.length] + " #" + i,
                    "请相关人员按要求完成第" + i + "项工作，如有疑问请联系社区办公室。", roleIds,
                    new JsonArray(), SEED_TIME + i * DAY + 3600);
            if (i <= 8) { // the older half has been read by everyone it was sent to
                for (JsonObject u : users.values()) {
                    if (isRecipient(m, u)) readers.get(i).add(u.get("id").getAsInt());
                }
            }
            if (i == 1) m.addProperty("status", -1);
            messages.add(0, m);
        }
    }

    private void addUser(int id, String account, String password, String nickname, String phone,
                         String email, String remark, int role) {
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("account", account);
        u.addProperty("area_id", AREA_ID);
        u.addProperty("area_name", AREA_NAME);
        u.addProperty("create_time", SEED_TIME - 30 * DAY);
        u.addProperty("remark", remark);
        u.addProperty("phone", phone);
        u.addProperty("nickname", nickname);
        u.addProperty("email", email);
        u.addProperty("role_type", role);
        u.addProperty("status", 1);
        users.put(account, u);
        passwords.put(account, password);
    }

    private void addCategory(int id, String name, String... iconNames) {
        JsonArray icons = new JsonArray();
        for (String icon : iconNames) {
            String file = "icon_" + icon + ".png";
            uploads.put(file, new Upload("image/png", PNG));
            JsonObject i = new JsonObject();
            i.addProperty("name", icon);
            i.addProperty("url", baseUrl() + "uploads/" + file);
            icons.add(i);
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.add("icon_list", icons);
        categories.add(c);
    }

    // ---- routing ----

    private synchronized MockResponse handle(RecordedRequest req) {
        HttpUrl url = req.getRequestUrl();
        String path = url.encodedPath();
        String method = req.getMethod();
        try {
            if (path.startsWith("/Api/")) {
                String route = method + " " + path.substring("/Api/".length());
                if (route.equals("POST Public/checkUpdate")) return checkUpdate(form(req));
                if (route.equals("POST Public/pushLogin")) return pushLogin(form(req));
            } else if (path.startsWith("/index.php/")) {
                String p = path.substring("/index.php/".length());
                switch (method + " " + p) {
                    case "POST hotapp/Login":
                        return login(form(req));
                    case "GET hotapp/Hotchat":
                        if (!"latest_hotchat".equals(url.queryParameter("type"))) break;
                        JsonObject o = new JsonObject();
                        o.addProperty("un_read", unread(me(req)));
                        return json(o);
                    case "GET admin/MemberRole":
                        if (!"option".equals(url.queryParameter("type"))) break;
                        return json(AREA_ID.equals(url.queryParameter("area_id")) ? roles : new JsonArray());
                    case "GET admin/NoticeCategory/":
                        if (!"option".equals(url.queryParameter("type"))) break;
                        return json(categories);
                    case "GET v2/api/News":
                        me(req);
                        return listNotices(url);
                    case "POST v2/api/News":
                        me(req);
                        return listBigEvents(form(req));
                    case "POST hotapp/News":
                        me(req);
                        if ("notice".equals(url.queryParameter("model"))) return publishNotice(form(req));
                        if ("bigNews".equals(url.queryParameter("model"))) return publishBigEvent(req);
                        break;
                    case "GET hotapp/MemberNotice":
                        me(req);
                        return page(messages(), intParam(url.queryParameter("p"), 1),
                                intParam(url.queryParameter("listRows"), DEFAULT_LIST_ROWS));
                    case "POST hotapp/MemberNotice":
                        me(req);
                        return publishMessage(req);
                    case "POST hotapp/User":
                        return changePassword(me(req), form(req));
                    default:
                        if (p.startsWith("hotapp/MemberNotice/")) {
                            return oneMessage(req, method, p.substring("hotapp/MemberNotice/".length()));
                        }
                        Upload u = p.startsWith("uploads/") ? uploads.get(p.substring("uploads/".length())) : null;
                        if (method.equals("GET") && u != null) {
                            return new MockResponse().setHeader("Content-Type", u.type)
                                    .setBody(new Buffer().write(u.bytes));
                        }
                }
            }
            throw new Fail(404, "not found: " + method + " " + path);
        } catch (Fail f) {
            JsonObject o = new JsonObject();
            o.addProperty("message", f.getMessage());
            return json(o).setResponseCode(f.code);
        }
    }

    /** The user whose token the X-Token header carries; 401 when the server never issued it. */
    private JsonObject me(RecordedRequest req) {
        String account = tokens.get(req.getHeader("X-Token"));
        if (account == null) throw new Fail(401, "未登录或登录已过期");
        return users.get(account);
    }

    // ---- handlers ----

    private MockResponse login(Map<String, String> f) {
        String account = f.get("account");
        if (account == null || !users.containsKey(account) || !passwords.get(account).equals(f.get("password"))) {
            throw new Fail(400, "帐号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        lastTokens.put(account, token);
        JsonObject u = users.get(account).deepCopy();
        u.addProperty("token", token);
        return json(u);
    }

    private MockResponse listNotices(HttpUrl url) {
        if (!"column".equals(url.queryParameter("type"))) throw new Fail(400, "type must be column");
        if (url.queryParameter("column_id") == null) throw new Fail(400, "column_id missing");
        int p = intParam(url.queryParameter("p"), 1);
        if (!"3".equals(url.queryParameter("column_id"))) return new MockResponse().setResponseCode(204);
        String keyword = url.queryParameter("keyword");
        String cat = url.queryParameter("notice_cat_id");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject n : notices) {
            boolean byWord = keyword == null || keyword.isEmpty() || n.get("title").getAsString().contains(keyword)
                    || n.get("description").getAsString().contains(keyword);
            boolean byCat = cat == null || cat.isEmpty() || n.get("notice_cat_id").getAsString().equals(cat);
            if (byWord && byCat) hits.add(n);
        }
        return page(hits, p, NOTICE_PAGE_SIZE);
    }

    /** month and year are "0" for any; otherwise they select by the create_time's date in China. */
    private MockResponse listBigEvents(Map<String, String> f) {
        if (!"column".equals(f.get("type"))) throw new Fail(400, "type must be column");
        int month = intParam(f.get("month"), 0);
        int year = intParam(f.get("year"), 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject e : bigEvents) {
            LocalDate d = Instant.ofEpochSecond(e.get("create_time").getAsLong()).atZone(ZONE).toLocalDate();
            if ((year == 0 || d.getYear() == year) && (month == 0 || d.getMonthValue() == month)) hits.add(e);
        }
        return page(hits, intParam(f.get("p"), 1), intParam(f.get("listRows"), DEFAULT_LIST_ROWS));
    }

    private MockResponse publishNotice(Map<String, String> f) {
        String title = required(f, "title");
        String content = required(f, "content");
        String cover = required(f, "cover");
        JsonObject cat = category(intParam(required(f, "notice_cat_id"), 0));
        if (cat == null) throw new Fail(400, "没有这个公告分类");
        String coverUrl = null;
        for (JsonElement icon : cat.getAsJsonArray("icon_list")) {
            if (icon.getAsJsonObject().get("name").getAsString().equals(cover)) {
                coverUrl = icon.getAsJsonObject().get("url").getAsString();
            }
        }
        if (coverUrl == null) throw new Fail(400, "该分类没有这个图标");
        JsonObject n = new JsonObject();
        n.addProperty("id", notices.size() + 1);
        n.addProperty("title", title);
        n.addProperty("description", content);
        n.addProperty("cover_url", coverUrl);
        n.addProperty("is_top", "1".equals(f.get("is_top")) ? 1 : 0);
        n.addProperty("notice_cat_id", cat.get("id").getAsInt());
        n.addProperty("create_time", now());
        notices.add(0, n);
        return created(n);
    }

    private MockResponse publishBigEvent(RecordedRequest req) {
        Map<String, String> fields = new HashMap<>();
        List<Multipart.Part> images = new ArrayList<>();
        for (Multipart.Part part : multipart(req)) {
            if ("image[]".equals(part.name) && part.filename != null) {
                images.add(part);
            } else if (part.name != null) {
                fields.put(part.name, part.text());
            }
        }
        String title = required(fields, "title");
        JsonArray covers = new JsonArray();
        for (Multipart.Part image : images) covers.add(store(image, "jpg"));
        JsonObject e = new JsonObject();
        e.addProperty("id", bigEvents.size() + 1);
        e.addProperty("title", title);
        e.addProperty("create_time", now());
        e.add("cover_url", covers);
        bigEvents.add(0, e);
        return created(e);
    }

    private MockResponse publishMessage(RecordedRequest req) {
        Map<String, String> fields = new HashMap<>();
        JsonArray roleIds = new JsonArray();
        List<Multipart.Part> attachments = new ArrayList<>();
        for (Multipart.Part part : multipart(req)) {
            if ("member_role_id[]".equals(part.name)) {
                int id = intParam(part.text(), 0);
                if (id < 1 || id > roles.size()) throw new Fail(400, "没有这个成员角色: " + part.text());
                roleIds.add(id);
            } else if ("file".equals(part.name) && part.filename != null) {
                attachments.add(part);
            } else if (part.name != null) {
                fields.put(part.name, part.text());
            }
        }
        String title = required(fields, "title");
        String content = required(fields, "content");
        if (roleIds.size() == 0) throw new Fail(400, "请选择角色类型");
        JsonArray files = new JsonArray();
        for (Multipart.Part file : attachments) files.add(store(file, "bin"));
        JsonObject m = newMessage(messages.size() + 1, title, content, roleIds, files, now());
        messages.add(0, m);
        return created(messageView(m));
    }

    /** DELETE withdraws the message; GET shows it as a page and counts it read by the caller. */
    private MockResponse oneMessage(RecordedRequest req, String method, String idText) {
        JsonObject me = me(req);
        JsonObject m = idText.matches("\\d{1,9}") ? find(messages, Integer.parseInt(idText)) : null;
        if (m == null || !(method.equals("GET") || method.equals("DELETE"))) throw new Fail(404, "没有这条消息");
        boolean withdrawn = m.get("status").getAsInt() == -1;
        if (method.equals("DELETE")) {
            m.addProperty("status", -1);
            return text("{\"message\":\"撤回成功\"}");
        }
        if (!withdrawn && isRecipient(m, me)) readers.get(m.get("id").getAsInt()).add(me.get("id").getAsInt());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(m.get("title").getAsString())).append("</title></head><body><h1>")
                .append(escape(m.get("title").getAsString())).append("</h1><p>")
                .append(Instant.ofEpochSecond(m.get("create_time").getAsLong()).atZone(ZONE).toLocalDateTime()
                        .toString().replace('T', ' '))
                .append("</p><div>")
                .append(withdrawn ? "该消息已撤回" : escape(m.get("content").getAsString()).replace("\n", "<br>"))
                .append("</div>");
        for (JsonElement file : m.getAsJsonArray("file_url")) {
            html.append("<p><a href=\"").append(escape(file.getAsString())).append("\">附件</a></p>");
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody(html.append("</body></html>").toString());
    }

    private MockResponse changePassword(JsonObject me, Map<String, String> f) {
        String account = me.get("account").getAsString();
        if (!passwords.get(account).equals(f.get("password"))) throw new Fail(400, "原密码错误");
        passwords.put(account, required(f, "new_password"));
        return text("{\"message\":\"修改成功\"}");
    }

    /** The app has no caller of this; the stand-in reads the form field "version", e.g. "1.0.3". */
    private MockResponse checkUpdate(Map<String, String> f) {
        String version = required(f, "version");
        if (!version.matches("\\d+(\\.\\d+)*")) throw new Fail(400, "bad version: " + version);
        String[] have = version.split("\\."), latest = LATEST_VERSION.split("\\.");
        int cmp = 0;
        for (int i = 0; cmp == 0 && i < Math.max(have.length, latest.length); i++) {
            cmp = Long.compare(i < have.length ? Long.parseLong(have[i]) : 0,
                    i < latest.length ? Long.parseLong(latest[i]) : 0);
        }
        JsonObject o = new JsonObject();
        o.addProperty("update", cmp < 0 ? 1 : 0);
        o.addProperty("version", LATEST_VERSION);
        return text(o.toString());
    }

    /** Form device_token plus the user: either token (as issued by hotapp/Login) or user_id. */
    private MockResponse pushLogin(Map<String, String> f) {
        String device = required(f, "device_token");
        String account = tokens.get(f.get("token"));
        for (JsonObject u : users.values()) {
            if (account == null && u.get("id").getAsString().equals(f.get("user_id"))) {
                account = u.get("account").getAsString();
            }
        }
        if (account == null) throw new Fail(401, "未知用户");
        deviceTokens.put(account, device);
        return text("{\"message\":\"绑定成功\"}");
    }

    // ---- helpers ----

    private JsonObject newMessage(int id, String title, String content, JsonArray roleIds, JsonArray files,
                                  long time) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.add("member_role_id", roleIds);
        m.add("file_url", files);
        m.addProperty("status", 1);
        m.addProperty("create_time", time);
        int sum = 0;
        for (JsonObject u : users.values()) {
            if (isRecipient(m, u)) sum++;
        }
        m.addProperty("send_sum", sum);
        readers.put(id, new HashSet<>());
        return m;
    }

    private JsonObject messageView(JsonObject m) {
        JsonObject v = m.deepCopy();
        int read = readers.get(m.get("id").getAsInt()).size();
        v.addProperty("read", read);
        v.addProperty("unread", m.get("send_sum").getAsInt() - read);
        return v;
    }

    private static boolean isRecipient(JsonObject message, JsonObject user) {
        return message.getAsJsonArray("member_role_id").contains(user.get("role_type"));
    }

    private int unread(JsonObject user) {
        int n = 0;
        for (JsonObject m : messages) {
            if (m.get("status").getAsInt() == 1 && isRecipient(m, user)
                    && !readers.get(m.get("id").getAsInt()).contains(user.get("id").getAsInt())) {
                n++;
            }
        }
        return n;
    }

    /** Page p (from 1) of rows items; 204 when it holds nothing. */
    private static MockResponse page(List<JsonObject> items, int p, int rows) {
        if (p < 1 || rows < 1) throw new Fail(400, "bad p or listRows");
        long from = (long) (p - 1) * rows;
        if (from >= items.size()) return new MockResponse().setResponseCode(204);
        JsonArray out = new JsonArray();
        for (int i = (int) from; i < Math.min(items.size(), from + rows); i++) out.add(items.get(i));
        return json(out);
    }

    /** Keeps an uploaded file under uploads/ and returns the URL that serves it back. */
    private String store(Multipart.Part part, String defaultExt) {
        int dot = part.filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : part.filename.substring(dot + 1).toLowerCase(Locale.ROOT);
        if (!ext.matches("[a-z0-9]{1,5}")) ext = defaultExt;
        String type = part.contentType;
        if (type == null || type.contains("*")) {
            type = ext.equals("png") ? "image/png" : ext.equals("gif") ? "image/gif"
                    : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg" : "application/octet-stream";
        }
        String name = (++uploadCount) + "." + ext;
        uploads.put(name, new Upload(type, part.data));
        return baseUrl() + "uploads/" + name;
    }

    private static List<Multipart.Part> multipart(RecordedRequest req) {
        try {
            return Multipart.parse(req.getHeader("Content-Type"), req.getBody());
        } catch (IOException e) {
            throw new Fail(400, "bad multipart body: " + e.getMessage());
        }
    }

    private static Map<String, String> form(RecordedRequest req) {
        Map<String, String> f = new HashMap<>();
        String body = req.getBody().clone().readUtf8();
        try {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                f.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Fail(400, "bad form body");
        }
        return f;
    }

    private static String required(Map<String, String> f, String key) {
        String v = f.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, key + " 不能为空");
        return v;
    }

    private static int intParam(String value, int absent) {
        if (value == null || value.isEmpty()) return absent;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "not a number: " + value);
        }
    }

    private JsonObject category(int id) {
        for (JsonElement c : categories) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject find(List<JsonObject> items, int id) {
        for (JsonObject o : items) {
            if (o.get("id").getAsInt() == id) return o;
        }
        return null;
    }

    private static List<JsonObject> copies(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) out.add(o.deepCopy());
        return out;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    /** Answer of the @TypeString calls, which the app reads as a plain String. */
    private static MockResponse text(String body) {
        return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(body);
    }

    private static MockResponse created(JsonObject item) {
        return text("{\"message\":\"发布成功\",\"id\":" + item.get("id").getAsInt() + "}");
    }
}
