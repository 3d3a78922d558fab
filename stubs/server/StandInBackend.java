/*
 * Stand-in for the app's REST backend (the service behind com.brireria.ledclazz.http.ApiService, default base URL
 * http://api.service.example/), which cannot be had here. A small HTTP server on 127.0.0.1 (JDK HttpServer + Gson)
 * that keeps its state in memory, starting from the plain data file stubs/server/seed.json ("{base}" in it becomes
 * this server's base URL). It answers every ApiService endpoint, and app/register, common/phone/send,
 * common/phone/verify, app/user/feedback/save, as JSON POST with the envelope {"errCode","errMsg","resultData"}
 * (errCode 100 for app/user/* without a valid "token" header). Besides: POST /alipay/notify (what the payment
 * provider calls once an order is paid), GET /video/<vid> (video bytes made from the vid) and GET /img/<name>.png
 * (a one-colour placeholder image).
 * Run alone: java -cp <classes>:<gson.jar> server.StandInBackend <port> [seed path]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public class StandInBackend {

    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    /** Courses each zone shows on the home page (app/zone/list without zoneId). */
    private static final int HOME_ZONE_COURSES = 4;
    private static final int ORDER_PENDING = 0, ORDER_PAID = 1, ORDER_CLOSED = 3;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final String baseUrl;
    private final JsonObject version, pay, lecturers;
    private final JsonArray categories, zones, banners, users, orders, messages, comments;
    private final JsonArray feedback = new JsonArray();
    private final Map<String, JsonObject> courses = new LinkedHashMap<>();
    private final Set<String> vids = new HashSet<>();
    private final Map<String, String> tokens = new HashMap<>(); // token -> brireriaNo
    private final SecureRandom random = new SecureRandom();
    private int orderSeq;

    private StandInBackend(int port, String seedPath) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        JsonObject seed = new JsonParser().parse(text.replace("{base}", baseUrl)).getAsJsonObject();
        version = seed.getAsJsonObject("version");
        pay = seed.getAsJsonObject("pay");
        lecturers = seed.getAsJsonObject("lecturers");
        categories = seed.getAsJsonArray("categories");
        zones = seed.getAsJsonArray("zones");
        banners = seed.getAsJsonArray("banners");
        users = seed.getAsJsonArray("users");
        orders = seed.getAsJsonArray("orders");
        messages = seed.getAsJsonArray("messages");
        comments = seed.getAsJsonArray("comments");
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            courses.put(str(course, "courseUuid"), course);
            for (JsonElement chapter : course.getAsJsonArray("chapters")) {
                for (JsonElement period : chapter.getAsJsonObject().getAsJsonArray("periods")) {
                    if (!str(period.getAsJsonObject(), "vId").isEmpty()) vids.add(str(period.getAsJsonObject(), "vId"));
                }
            }
        }
        orderSeq = orders.size();
        http.createContext("/", this::handle);
        http.start();
    }

    public static StandInBackend start(int port) {
        return start(port, DEFAULT_SEED);
    }

    public static StandInBackend start(int port, String seedPath) {
        try {
            return new StandInBackend(port, seedPath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StandInBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("stand-in backend at " + backend.baseUrl());
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            boolean get = "GET".equals(ex.getRequestMethod());
            if (get && path.startsWith("video/")) {
                byte[] video = video(path.substring("video/".length()));
                send(ex, video == null ? 404 : 200, video, "application/octet-stream");
            } else if (get && path.startsWith("img/") && path.endsWith(".png")) {
                send(ex, 200, image(path), "image/png");
            } else if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, null, null);
            } else {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement parsed = text.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(text);
                JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                if (path.equals("alipay/notify")) {
                    send(ex, 200, alipayNotify(body).getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
                    return;
                }
                JsonObject reply = call(path, body, ex.getRequestHeaders().getFirst("token"));
                send(ex, reply == null ? 404 : 200, reply == null ? null : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8),
                        "application/json; charset=UTF-8");
            }
        } catch (JsonParseException e) {
            send(ex, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean empty = body == null || body.length == 0;
        ex.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) ex.getResponseBody().write(body);
    }

    private synchronized JsonObject call(String path, JsonObject req, String token) {
        JsonObject user = token == null ? null : find(users, "brireriaNo", tokens.get(token));
        if (path.startsWith("app/user/") && user == null) return envelope(100, "token过期", null);
        try {
            JsonElement data = answer(path, req, user);
            return data == null ? null : envelope(0, "", data);
        } catch (Refused r) {
            return envelope(1, r.getMessage(), r.data);
        }
    }

    private JsonElement answer(String path, JsonObject req, JsonObject user) {
        switch (path) {
            case "app/login": return login(req);
            case "app/register": return register(req);
            case "common/phone/send": return sendSmsCode(req);
            case "common/phone/verify": return resetPassword(req);
            case "common/email/send": return new JsonObject();
            case "app/version": return version;
            case "app/adv/list": return advList();
            case "app/course/category/list": return categoryList(req);
            case "app/course/list": return courseList(req);
            case "app/zone/list": return zoneList(req);
            case "app/course/view":
            case "app/user/course/view": return courseDetail(str(req, "courseUuid"), user);
            case "vendor-community-api/questions/list": return commentList(req);
            case "app/user/course/list": return myCourses(req, user);
            case "app/user/course/code": return permissionCode(req, user);
            case "app/user/info/view": return userInfo(user);
            case "app/user/device/info/save": user.addProperty("deviceToken", str(req, "deviceToken")); return new JsonPrimitive(1);
            case "app/user/feedback/save": return saveFeedback(req, user);
            case "app/user/msg/list": return messageList(req, user);
            case "app/user/msg/view": return messageView(req, user);
            case "app/user/order/list": return orderList(req, user);
            case "app/user/order/view": return orderItem(userOrder(user, str(req, "orderNo")));
            case "app/user/order/pay": return commitOrder(req, user);
            case "app/user/order/pay/continue": return continuePay(req, user);
            case "app/user/order/close": return closeOrder(req, user);
            default: return null;
        }
    }

    // ---- account ----

    private JsonElement login(JsonObject req) {
        JsonObject user = find(users, "mobile", str(req, "username"));
        if (user == null || !str(user, "password").equals(str(req, "password"))) throw new Refused("账号或密码错误");
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = hex(bytes);
        tokens.put(token, str(user, "brireriaNo"));
        return obj("token", token, "username", str(user, "mobile"), "brireriaNo", str(user, "brireriaNo"));
    }

    private JsonElement register(JsonObject req) {
        String mobile = str(req, "mobile"), password = str(req, "password");
        if (mobile.isEmpty() || password.isEmpty()) throw new Refused("手机号和密码不能为空");
        if (find(users, "mobile", mobile) != null) throw new Refused("该手机号已注册");
        String no;
        int n = users.size();
        do {
            no = "BR" + (100001 + n++);
        } while (find(users, "brireriaNo", no) != null);
        users.add(obj("mobile", mobile, "password", password, "email", str(req, "email"), "brireriaNo", no, "balance", 0));
        return obj("mobile", mobile, "brireriaNo", no);
    }

    private JsonElement sendSmsCode(JsonObject req) {
        if (!str(req, "mobile").matches("1\\d{10}")) throw new Refused("手机号码格式不正确");
        return obj("smsCode", String.format("%06d", random.nextInt(1000000)));
    }

    private JsonElement resetPassword(JsonObject req) {
        JsonObject user = find(users, "mobile", str(req, "mobile"));
        if (user == null) throw new Refused("该手机号未注册");
        if (str(req, "password").isEmpty()) throw new Refused("密码不能为空");
        user.addProperty("password", str(req, "password"));
        return new JsonObject();
    }

    private JsonElement userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("password") && !e.getKey().equals("studyLogs") && !e.getKey().equals("deviceToken")) {
                info.add(e.getKey(), e.getValue());
            }
        }
        return info;
    }

    private JsonElement saveFeedback(JsonObject req, JsonObject user) {
        if (str(req, "content").isEmpty()) throw new Refused("反馈内容不能为空");
        feedback.add(obj("brireriaNo", str(user, "brireriaNo"), "type", str(req, "type"), "content", str(req, "content"),
                "contact", str(req, "contact"), "createTime", now()));
        return new JsonPrimitive(1);
    }

    // ---- catalogue ----

    private JsonElement advList() {
        JsonArray groups = new JsonArray();
        groups.add(obj("list", banners));
        return groups;
    }

    private JsonElement categoryList(JsonObject req) {
        boolean top = num(req, "floor", 1) <= 1;
        String parentId = str(req, "parentId"), name = str(req, "cName");
        JsonArray out = new JsonArray();
        for (JsonElement e : categories) {
            JsonObject one = e.getAsJsonObject();
            String oneId = str(one, "categoryUuid");
            JsonArray twos = new JsonArray();
            for (JsonElement t : one.getAsJsonArray("twoList")) {
                twos.add(category(t.getAsJsonObject(), 2, oneId, new JsonArray()));
            }
            if (top && str(one, "cName").contains(name)) {
                out.add(category(one, 1, "", twos));
            } else if (!top && (parentId.isEmpty() || parentId.equals(oneId))) {
                for (JsonElement t : twos) if (str(t.getAsJsonObject(), "cName").contains(name)) out.add(t);
            }
        }
        return out;
    }

    private static JsonObject category(JsonObject c, int floor, String parentId, JsonArray twoList) {
        return obj("categoryUuid", str(c, "categoryUuid"), "cName", str(c, "cName"), "floor", floor, "parentId", parentId, "twoList", twoList);
    }

    private String oneName(JsonObject course) {
        for (JsonElement e : categories) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("twoList")) {
                if (str(t.getAsJsonObject(), "cName").equals(str(course, "twoName"))) return str(e.getAsJsonObject(), "cName");
            }
        }
        return "";
    }

    private JsonElement courseList(JsonObject req) {
        String one = str(req, "oneName"), two = str(req, "twoName"), uuid = str(req, "courseUuid");
        String name = str(req, "courseName").toLowerCase(), lecturer = str(req, "lecturerName");
        List<JsonElement> hits = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            if ((one.isEmpty() || one.equals(oneName(c))) && (two.isEmpty() || two.equals(str(c, "twoName")))
                    && (uuid.isEmpty() || uuid.equals(str(c, "courseUuid"))) && str(c, "courseName").toLowerCase().contains(name)
                    && str(lecturers.getAsJsonObject(str(c, "lecturer")), "nickName").contains(lecturer)) {
                hits.add(courseItem(c, null));
            }
        }
        return page(hits, req);
    }

    private JsonObject courseItem(JsonObject c, String zoneId) {
        JsonObject item = obj("courseUuid", str(c, "courseUuid"), "courseName", str(c, "courseName"), "courseLogo", str(c, "courseLogo"),
                "fabPrice", str(c, "fabPrice"), "orgPrice", str(c, "orgPrice"), "isFree", isFree(c), "studyCount", c.get("studyCount"),
                "courseIntroduce", str(c, "courseIntroduce"), "lecturerName", str(lecturers.getAsJsonObject(str(c, "lecturer")), "nickName"));
        if (zoneId != null) item.addProperty("zoneId", zoneId);
        return item;
    }

    private JsonElement zoneList(JsonObject req) {
        String zoneId = str(req, "zoneId");
        if (zoneId.isEmpty()) {
            List<JsonElement> home = new ArrayList<>();
            for (JsonElement z : zones) {
                JsonObject zone = zone(z.getAsJsonObject());
                JsonArray first = new JsonArray();
                JsonArray all = zone.getAsJsonArray("list");
                for (int i = 0; i < all.size() && i < HOME_ZONE_COURSES; i++) first.add(all.get(i));
                zone.add("list", first);
                home.add(zone);
            }
            return page(home, req);
        }
        JsonObject zoneSeed = find(zones, "zoneId", zoneId);
        if (zoneSeed == null) throw new Refused("专区不存在");
        JsonObject zone = zone(zoneSeed);
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : zone.getAsJsonArray("list")) items.add(e);
        JsonObject paged = page(items, req);
        zone.add("list", paged.get("list"));
        JsonArray list = new JsonArray();
        list.add(zone);
        paged.add("list", list);
        return paged;
    }

    /** A zone with all its courses and courseCount = their number. */
    private JsonObject zone(JsonObject z) {
        JsonArray list = new JsonArray();
        for (JsonElement id : z.getAsJsonArray("courses")) list.add(courseItem(courses.get(id.getAsString()), str(z, "zoneId")));
        return obj("zoneId", str(z, "zoneId"), "cName", str(z, "cName"), "courseCount", list.size(), "list", list);
    }

    private JsonObject courseDetail(String uuid, JsonObject user) {
        JsonObject c = courses.get(uuid);
        if (c == null) throw new Refused("课程不存在");
        String name = str(c, "courseName"), logo = str(c, "courseLogo");
        boolean free = price(c) == 0;
        String studied = user != null && user.has("studyLogs") ? str(user.getAsJsonObject("studyLogs"), uuid) : "";
        JsonObject studyLog = null;
        JsonArray chapters = new JsonArray();
        int ci = 0;
        for (JsonElement ce : c.getAsJsonArray("chapters")) {
            JsonObject chapter = ce.getAsJsonObject();
            String chapterUuid = uuid + "-" + (++ci);
            JsonArray periods = new JsonArray();
            int pi = 0;
            for (JsonElement pe : chapter.getAsJsonArray("periods")) {
                JsonObject p = pe.getAsJsonObject();
                String periodUuid = chapterUuid + "-" + (++pi);
                periods.add(obj("periodUuid", periodUuid, "periodName", str(p, "periodName"), "periodIndex", ci + "." + pi,
                        "isFree", free || "Y".equals(str(p, "isFree")) ? "Y" : "N", "vId", str(p, "vId"), "vLength", str(p, "vLength"),
                        "chapterUuid", chapterUuid, "courseUuid", uuid, "courseName", name, "clazzImageUrl", logo, "isVideo", "Y", "isDoc", "N"));
                if (periodUuid.equals(studied)) {
                    studyLog = obj("periodsUuid", periodUuid, "periodsName", str(p, "periodName"), "chapterUuid", chapterUuid,
                            "vid", str(p, "vId"), "vcode", "");
                }
            }
            chapters.add(obj("chapterUuid", chapterUuid, "chapterName", str(chapter, "chapterName"), "chapterIndex", ci,
                    "courseUuid", uuid, "courseName", name, "courseLogo", logo, "periodsList", periods));
        }
        JsonObject info = obj("courseUuid", uuid, "courseName", name, "courseLogo", logo, "fabPrice", price(c),
                "orgPrice", Double.parseDouble(str(c, "orgPrice")), "studyCount", c.get("studyCount"),
                "courseIntroduce", str(c, "courseIntroduce"), "isFree", isFree(c));
        return obj("isPay", bought(user, uuid) ? "Y" : "N", "isStudy", studied.isEmpty() ? "N" : "Y", "courseInfoApiDTO", info,
                "lecturerInfoApiDTO", lecturers.get(str(c, "lecturer")), "courseChapterApiDTO", chapters, "studyLogApiDTO", studyLog);
    }

    private JsonElement permissionCode(JsonObject req, JsonObject user) {
        JsonObject detail = courseDetail(str(req, "courseUuid"), user);
        for (JsonElement chapter : detail.getAsJsonArray("courseChapterApiDTO")) {
            for (JsonElement pe : chapter.getAsJsonObject().getAsJsonArray("periodsList")) {
                JsonObject p = pe.getAsJsonObject();
                if (!str(p, "periodUuid").equals(str(req, "periodUuid"))) continue;
                if ("N".equals(str(p, "isFree")) && "N".equals(str(detail, "isPay"))) throw new Refused("购买后才能播放");
                return new JsonPrimitive(digest("SHA-256", str(user, "brireriaNo") + ":" + str(p, "periodUuid")).substring(0, 16));
            }
        }
        throw new Refused("课时不存在");
    }

    private JsonElement commentList(JsonObject req) {
        List<JsonElement> hits = new ArrayList<>();
        for (JsonElement e : comments) {
            if (str(e.getAsJsonObject(), "courseId").equals(str(req, "courseId"))) hits.add(e);
        }
        return page(hits, req);
    }

    /** The user's bought courses, then the free ones they have studied. */
    private JsonElement myCourses(JsonObject req, JsonObject user) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (mine(o, user) && num(o, "orderStatus", -1) == ORDER_PAID && !ids.contains(str(o, "courseUuid"))) ids.add(str(o, "courseUuid"));
        }
        JsonObject studyLogs = user.has("studyLogs") ? user.getAsJsonObject("studyLogs") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : studyLogs.entrySet()) if (!ids.contains(e.getKey())) ids.add(e.getKey());
        List<JsonElement> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject c = courses.get(id);
            list.add(obj("courseUuid", id, "courseName", str(c, "courseName"), "courseLogo", str(c, "courseLogo"), "brireriaNo",
                    str(user, "brireriaNo"), "isPay", bought(user, id) ? "Y" : "N", "isStudy", studyLogs.has(id) ? "Y" : "N"));
        }
        return page(list, req);
    }

    // ---- messages ----

    private JsonElement messageList(JsonObject req, JsonObject user) {
        int unread = 0;
        for (JsonElement e : messages) if (mine(e.getAsJsonObject(), user) && "N".equals(str(e.getAsJsonObject(), "isRead"))) unread++;
        List<JsonElement> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i).getAsJsonObject();
            if (mine(m, user)) {
                list.add(obj("msgId", m.get("msgId"), "msgTitle", str(m, "msgTitle"), "msgType", str(m, "msgType"),
                        "createTime", str(m, "createTime"), "isRead", str(m, "isRead"), "unReadCount", unread));
            }
        }
        return page(list, req);
    }

    private JsonElement messageView(JsonObject req, JsonObject user) {
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            if (mine(m, user) && num(m, "msgId", -1) == num(req, "msgId", -2)) {
                m.addProperty("isRead", "Y");
                return m;
            }
        }
        throw new Refused("消息不存在");
    }

    // ---- orders ----

    private JsonElement orderList(JsonObject req, JsonObject user) {
        String status = str(req, "orderStatus");
        List<JsonElement> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (mine(o, user) && (status.isEmpty() || status.equals(str(o, "orderStatus")))) list.add(orderItem(o));
        }
        return page(list, req);
    }

    private JsonObject orderItem(JsonObject o) {
        JsonObject c = courses.get(str(o, "courseUuid"));
        JsonObject item = obj("courseName", str(c, "courseName"), "courseLogo", str(c, "courseLogo"));
        for (Map.Entry<String, JsonElement> e : o.entrySet()) item.add(e.getKey(), e.getValue());
        return item;
    }

    private JsonObject userOrder(JsonObject user, String number) {
        JsonObject o = find(orders, "number", number);
        if (o == null || !mine(o, user)) throw new Refused("订单不存在");
        return o;
    }

    private JsonElement commitOrder(JsonObject req, JsonObject user) {
        JsonObject c = courses.get(str(req, "courseUuid"));
        if (c == null) throw new Refused("课程不存在");
        if (price(c) == 0) throw new Refused("免费课程无需购买");
        if (bought(user, str(c, "courseUuid"))) throw new Refused("你已购买该课程");
        String number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", ++orderSeq % 1000);
        JsonObject o = obj("number", number, "brireriaNo", str(user, "brireriaNo"), "courseUuid", str(c, "courseUuid"),
                "payType", payType(req), "payablePrice", price(c), "discountPrice", 0.0, "paidPrice", price(c),
                "orderStatus", ORDER_PENDING, "createTime", now(), "remark", str(req, "remark"));
        orders.add(o);
        return payment(o);
    }

    private JsonElement continuePay(JsonObject req, JsonObject user) {
        JsonObject o = userOrder(user, str(req, "orderNo"));
        if (num(o, "orderStatus", -1) != ORDER_PENDING) throw new Refused("订单不是待付款状态");
        if (bought(user, str(o, "courseUuid"))) throw new Refused("你已购买该课程");
        o.addProperty("payType", payType(req));
        return payment(o);
    }

    private JsonElement closeOrder(JsonObject req, JsonObject user) {
        JsonObject o = find(orders, "number", str(req, "orderNo"));
        if (o == null || !mine(o, user)) throw new Refused("订单不存在", new JsonPrimitive(0));
        if (num(o, "orderStatus", -1) != ORDER_PENDING) throw new Refused("只有待付款的订单可以取消", new JsonPrimitive(0));
        o.addProperty("orderStatus", ORDER_CLOSED);
        return new JsonPrimitive(1);
    }

    private static int payType(JsonObject req) {
        int payType = num(req, "payType", -1);
        if (payType != 0 && payType != 1) throw new Refused("不支持的支付方式");
        return payType;
    }

    /** {orderNo, payMessage}: an Alipay order string (payType 1) or the WeChat pay request as JSON (payType 0). */
    private JsonObject payment(JsonObject o) {
        String number = str(o, "number");
        String message;
        if (num(o, "payType", 1) == 1) {
            JsonObject biz = obj("out_trade_no", number, "total_amount", String.format("%.2f", o.get("paidPrice").getAsDouble()),
                    "subject", str(courses.get(str(o, "courseUuid")), "courseName"), "product_code", "QUICK_MSECURITY_PAY");
            String unsigned = "app_id=" + str(pay, "alipayAppId") + "&biz_content=" + encode(biz.toString())
                    + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + encode(baseUrl + "alipay/notify")
                    + "&out_trade_no=" + number + "&sign_type=RSA2&timestamp=" + encode(now()) + "&version=1.0";
            // The sign is the hex SHA-256 of the already encoded string, unlike Alipay, whose RSA2
            // sign is an RSA signature made with the merchant's private key over the unencoded
            // parameters, then Base64- and URL-encoded.
            message = unsigned + "&sign=" + digest("SHA-256", unsigned);
        } else {
            byte[] nonce = new byte[16];
            random.nextBytes(nonce);
            Map<String, String> req = new TreeMap<>();
            req.put("appid", str(pay, "wechatAppId"));
            req.put("partnerid", str(pay, "wechatPartnerId"));
            // A made-up prepay id; with WeChat Pay it is the id that WeChat's unified order
            // request returns.
            req.put("prepayid", "wx" + number);
            req.put("noncestr", hex(nonce));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("package", "Sign=WXPay");
            StringBuilder unsigned = new StringBuilder();
            for (Map.Entry<String, String> e : req.entrySet()) unsigned.append(e.getKey()).append('=').append(e.getValue()).append('&');
            // MD5 over the sorted pairs alone, unlike WeChat Pay, which appends &key= and the
            // merchant's API key before hashing.
            req.put("sign", digest("MD5", unsigned.substring(0, unsigned.length() - 1)).toUpperCase());
            message = GSON.toJson(req);
        }
        return obj("orderNo", number, "payMessage", message);
    }

    /** The payment provider's notice: {out_trade_no, trade_status}. TRADE_SUCCESS marks a pending order paid. */
    private synchronized String alipayNotify(JsonObject body) {
        // Reads a JSON body and checks no signature, whereas Alipay posts its notice form-encoded,
        // with a sign that the receiver verifies.
        JsonObject o = find(orders, "number", str(body, "out_trade_no"));
        if (o == null) return "fail";
        String status = str(body, "trade_status");
        if (num(o, "orderStatus", -1) == ORDER_PENDING && (status.equals("TRADE_SUCCESS") || status.equals("TRADE_FINISHED"))) {
            o.addProperty("orderStatus", ORDER_PAID);
        }
        return num(o, "orderStatus", -1) == ORDER_PAID ? "success" : "fail";
    }

    private boolean bought(JsonObject user, String courseUuid) {
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (mine(o, user) && courseUuid.equals(str(o, "courseUuid")) && num(o, "orderStatus", -1) == ORDER_PAID) return true;
        }
        return false;
    }

    // ---- media ----

    /** Some KB of bytes made from the vid (the same on every call), or null for a vid no period has. */
    private byte[] video(String vid) {
        if (!vids.contains(vid)) return null;
        Random r = new Random(vid.hashCode());
        byte[] bytes = new byte[32 * 1024 + r.nextInt(32 * 1024)];
        r.nextBytes(bytes);
        return bytes;
    }

    /** A one-colour PNG, its colour taken from the name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 + (name.hashCode() & 0x7f7f7f);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    private static final class Refused extends RuntimeException {
        final JsonElement data;

        Refused(String message) {
            this(message, null);
        }

        Refused(String message, JsonElement data) {
            super(message);
            this.data = data;
        }
    }

    private static JsonObject envelope(int errCode, String errMsg, JsonElement data) {
        return obj("errCode", errCode, "errMsg", errMsg, "resultData", data);
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** Page pageCurrent (from 1) of pageSize items (all when absent): {list, hasNext, totalCount}. */
    private static JsonObject page(List<JsonElement> items, JsonObject req) {
        int size = num(req, "pageSize", 0);
        if (size <= 0) size = Math.max(items.size(), 1);
        long from = Math.min((long) (Math.max(num(req, "pageCurrent", 1), 1) - 1) * size, items.size());
        int to = (int) Math.min(from + size, items.size());
        JsonArray list = new JsonArray();
        for (int i = (int) from; i < to; i++) list.add(items.get(i));
        return obj("list", list, "hasNext", to < items.size(), "totalCount", items.size());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key, int fallback) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : array) if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    private static boolean mine(JsonObject item, JsonObject user) {
        return user != null && str(item, "brireriaNo").equals(str(user, "brireriaNo"));
    }

    private static double price(JsonObject course) {
        return Double.parseDouble(str(course, "fabPrice"));
    }

    private static String isFree(JsonObject course) {
        return price(course) == 0 ? "Y" : "N";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String digest(String algorithm, String s) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
