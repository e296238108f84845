// Stand-in for the app's HTTP backend (BuildConfig.HOST): a small server on 127.0.0.1 (JDK HttpServer), state in memory seeded from seed.json.
package com.ixvera.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * POST form / multipart (or GET query) to /api/v1/&lt;key&gt;, token in the "token" header, reply
 * {"code":1,"msg":"…","data":…}. Uploaded files are served back at GET /uploads/&lt;name&gt;,
 * agreement texts at GET /agreement/&lt;type&gt;.
 */
public class BackendServer {
    /** Keys answered without a token. */
    private static final Set<String> PUBLIC = Set.of("5b5bdc44796e8", "5cad9f63e4f94", "5c78dbfd977cf",
            "5c78dca45ebc1", "5d7757d28d076", "5caeeba9866aa", "5d63befcb25d9", "5e1c14cdc2b32", "5f3de8d284639");
    /** Order tab filter names → rider_status. */
    private static final Map<String, String> FILTER = Map.of("unreceived", "0", "undelivered", "1",
            "Shipping", "2", "Completed", "3");
    private static final Map<String, String> REFUND_TITLE = Map.of("-2", "用户取消", "-1", "已驳回", "0", "待处理",
            "1", "已同意", "2", "确认收回", "3", "已打款");
    private static BackendServer instance;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final String host;
    /** users, auths, orders, refunds, messages, vehicles, versions, feedbacks, agreements, plus codes, tokens, uploads. */
    private JsonObject st;
    /** Uploaded bytes by file name. */
    private final Map<String, byte[]> files = new HashMap<>();
    /** Message of the current successful reply. */
    private String msg;

    /** Failure reply: a code other than 1 with a message. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        reset();
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("app.host", host);
    }

    public static void main(String[] args) {
        System.out.println("backend at " + start().host);
    }

    /** Reloads the seed state, forgetting codes, tokens and uploads. */
    public synchronized void reset() {
        try {
            st = JsonParser.parseString(Files.readString(Path.of("stubs/backend/seed.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        st.add("codes", new JsonObject());
        st.add("tokens", new JsonObject());
        st.add("uploads", new JsonObject());
        files.clear();
    }

    public synchronized void stop() {
        server.stop(0);
        instance = null;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] out = null;
        String type = "application/json;charset=utf-8";
        if (path.startsWith("/api/v1/")) {
            out = gson.toJson(api(path.substring(8), ex, body)).getBytes(UTF_8);
        } else if (path.startsWith("/uploads/") && files.containsKey(path.substring(9))) {
            out = files.get(path.substring(9));
            type = URLConnection.guessContentTypeFromName(path);
        } else if (path.startsWith("/agreement/")) {
            JsonObject a = find("agreements", "type", path.substring(11));
            if (a != null) {
                out = ("<html><body><h3>" + s(a, "title") + "</h3>" + s(a, "content") + "</body></html>").getBytes(UTF_8);
                type = "text/html;charset=utf-8";
            }
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private JsonObject api(String key, HttpExchange ex, byte[] body) {
        Map<String, String> p = new HashMap<>();
        List<Object[]> up = new ArrayList<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) {
            multipart(body, ct, p, up);
        } else {
            form(new String(body, UTF_8), p);
        }
        String token = ex.getRequestHeaders().getFirst("token");
        JsonElement uid = token == null ? null : st.getAsJsonObject("tokens").get(token);
        JsonObject me = uid == null ? null : find("users", "id", uid.getAsString());
        JsonObject r = new JsonObject();
        try {
            if (me == null && !PUBLIC.contains(key)) {
                throw new Fail(-201, "请先登录");
            }
            msg = "操作成功";
            JsonElement data = call(key, p, up, me, token);
            r.addProperty("code", 1);
            r.addProperty("msg", msg);
            r.add("data", data);
        } catch (Fail f) {
            r.addProperty("code", f.code);
            r.addProperty("msg", f.getMessage());
        }
        return r;
    }

    private JsonElement call(String key, Map<String, String> p, List<Object[]> up, JsonObject me, String token) {
        switch (key) {
            case "5b5bdc44796e8": return sendCode(p);
            case "5cad9f63e4f94": return register(p);
            case "5c78dbfd977cf": return login(p);
            case "5c78dca45ebc1": return codeLogin(p);
            case "5d7757d28d076": return socialLogin(p);
            case "5caeeba9866aa": return forget(p);
            case "5d63befcb25d9": return agreement(must("agreements", "category_id", p(p, "category_id"), "协议不存在"));
            case "5e1c14cdc2b32": return agreement(must("agreements", "type", p(p, "type"), "协议不存在"));
            case "5f3de8d284639": return version(p);
            case "5c78c4772da97": return userView(me, token);
            case "5cb54af125f1c": return editUser(p, me, token);
            case "5d5fa8984f0c2": return upload(up);
            case "63317bc64c6c1": return orderSwitch(p, me);
            case "633172c8530b0": return submitAuth(p, me);
            case "633177f88f4e1": return authView(find("auths", "user_id", s(me, "id")));
            case "633550ea4dafc": return location(p, me);
            case "634fea3c345b3": return find("vehicles", "user_id", s(me, "id"));
            case "6332c33aafbf3": return orderList(p, me);
            case "6332cefde8231": return orderDetail(p, me);
            case "6334f840b013f": return grab(p, me);
            case "63350ea111dd3": return step(p, me, "1", "2", "订单开始配送");
            case "63351304cd747": return finish(p, me);
            case "63355b6a231a5": return refundList(p, me, false);
            case "63999898b0be6": return refundList(p, me, true);
            case "63999a4386b0e": return refundGrab(p, me);
            case "63356247e9129": return refundDetail(refund(p));
            case "63356ec4e6db6": return agreeRefund(p, me);
            case "63356b0cf2d96": return refuseRefund(p, me);
            case "633644825c335": return messageSummary(me);
            case "618a38c0ca95f": return messageList(p, me, "1");
            case "6336512f6809e": return messageList(p, me, "2");
            case "618a3c1d7e4e6": return messageDetail(p, me);
            case "5cc45274d6be9": return feedback(p, me);
            default: throw new Fail(0, "接口不存在");
        }
    }

    // ---- account ----

    /** type "register" needs a new mobile, "login" and "forget" a registered one. */
    private JsonElement sendCode(Map<String, String> p) {
        String mobile = mobile(p);
        boolean known = find("users", "mobile", mobile) != null;
        if ("register".equals(p(p, "type")) && known || List.of("login", "forget").contains(p(p, "type")) && !known) {
            throw new Fail(0, known ? "该手机号已注册" : "账号不存在");
        }
        String code = String.format("%06d", new Random().nextInt(1000000));
        st.getAsJsonObject("codes").addProperty(mobile, code);
        msg = "验证码已发送";
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        return d;
    }

    private JsonElement register(Map<String, String> p) {
        String mobile = mobile(p);
        if (find("users", "mobile", mobile) != null) {
            throw new Fail(0, "该手机号已注册");
        }
        checkCode(mobile, p);
        JsonObject u = newUser(mobile, need(p, "password", "请输入密码"), "骑手" + mobile.substring(7), "");
        msg = "注册成功";
        return loggedIn(u);
    }

    private JsonElement login(Map<String, String> p) {
        JsonObject u = must("users", "mobile", mobile(p), "账号不存在");
        if (!s(u, "password").equals(need(p, "password", "请输入密码"))) {
            throw new Fail(0, "密码错误");
        }
        msg = "登录成功";
        return loggedIn(u);
    }

    private JsonElement codeLogin(Map<String, String> p) {
        JsonObject u = must("users", "mobile", mobile(p), "账号不存在，请先注册");
        checkCode(s(u, "mobile"), p);
        msg = "登录成功";
        return loggedIn(u);
    }

    /** A bound unionId signs in; otherwise mobile + code binds it (to that mobile's user, or a new one). */
    private JsonElement socialLogin(Map<String, String> p) {
        String union = need(p, "unionId", "授权失败");
        JsonObject u = find("users", "union_id", union);
        if (u == null) {
            if (p(p, "mobile").isEmpty()) {
                throw new Fail(0, "请绑定手机号");
            }
            String mobile = mobile(p);
            checkCode(mobile, p);
            u = find("users", "mobile", mobile);
            if (u == null) {
                u = newUser(mobile, p(p, "password"), p(p, "nickName"), p(p, "avatarUrl"));
            }
            u.addProperty("union_id", union);
        }
        msg = "登录成功";
        return loggedIn(u);
    }

    private JsonElement forget(Map<String, String> p) {
        JsonObject u = must("users", "mobile", mobile(p), "账号不存在");
        String password = need(p, "password", "请输入新密码");
        checkCode(s(u, "mobile"), p);
        u.addProperty("password", password);
        msg = "密码已重置";
        return null;
    }

    private JsonElement editUser(Map<String, String> p, JsonObject me, String token) {
        me.addProperty("user_nickname", need(p, "user_nickname", "请输入昵称"));
        me.addProperty("head_img", p(p, "head_img"));
        me.addProperty("sex", p(p, "sex"));
        msg = "修改成功";
        JsonObject d = new JsonObject();
        d.add("userinfo", userView(me, token));
        return d;
    }

    private String mobile(Map<String, String> p) {
        String m = p(p, "mobile");
        if (!m.matches("1\\d{10}")) {
            throw new Fail(0, "请输入正确的手机号");
        }
        return m;
    }

    private void checkCode(String mobile, Map<String, String> p) {
        JsonElement c = st.getAsJsonObject("codes").get(mobile);
        if (c == null || !c.getAsString().equals(p(p, "code"))) {
            throw new Fail(0, "验证码错误");
        }
        st.getAsJsonObject("codes").remove(mobile);
    }

    private JsonObject newUser(String mobile, String password, String nickname, String head) {
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(newId()));
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("user_nickname", nickname);
        u.addProperty("head_img", head);
        u.addProperty("sex", "");
        u.addProperty("address", "");
        u.addProperty("set_order_status", "1");
        st.getAsJsonArray("users").add(u);
        return u;
    }

    /** Issues a token: data.userinfo. */
    private JsonObject loggedIn(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.getAsJsonObject("tokens").addProperty(token, s(u, "id"));
        JsonObject d = new JsonObject();
        d.add("userinfo", userView(u, token));
        return d;
    }

    /** The user as the app reads it: no password, is_status from the auth record, the switch under rider. */
    private JsonObject userView(JsonObject u, String token) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        v.remove("close_apply");
        JsonObject auth = find("auths", "user_id", s(u, "id"));
        v.addProperty("is_status", auth == null ? "-1" : s(auth, "status"));
        v.addProperty("token", token);
        JsonObject rider = new JsonObject();
        rider.addProperty("set_order_status", s(u, "set_order_status"));
        rider.add("close_apply", u.get("close_apply"));
        v.add("rider", rider);
        return v;
    }

    /** type "1" opens order taking; type "0" (reason, remark, close_img ids) files a closing request for review. */
    private JsonElement orderSwitch(Map<String, String> p, JsonObject me) {
        if ("1".equals(p(p, "type"))) {
            me.addProperty("set_order_status", "1");
            me.remove("close_apply");
            msg = "已开启接单";
        } else if ("0".equals(p(p, "type"))) {
            if (!"1".equals(s(me, "set_order_status")) || me.has("close_apply")) {
                throw new Fail(0, me.has("close_apply") ? "已提交申请，请等待审核" : "当前已是休息状态");
            }
            JsonObject a = new JsonObject();
            a.addProperty("reason", need(p, "reason", "请输入关闭原因"));
            a.addProperty("remark", p(p, "remark"));
            a.add("close_img", urls(p(p, "close_img")));
            a.addProperty("status", "0");
            a.addProperty("create_time", now());
            me.add("close_apply", a);
            msg = "提交成功，等待后台工作人员审核";
        } else {
            throw new Fail(0, "参数错误");
        }
        return null;
    }

    private JsonElement submitAuth(Map<String, String> p, JsonObject me) {
        JsonObject a = find("auths", "user_id", s(me, "id"));
        if (a != null && !"2".equals(s(a, "status"))) {
            throw new Fail(0, "1".equals(s(a, "status")) ? "您已通过认证" : "认证审核中，请耐心等待");
        }
        // Every field is checked before anything changes, so a refused submission leaves no trace.
        String name = need(p, "true_name", "请输入真实姓名"), mobile = mobile(p);
        String[] images = {"ident_img", "ident_img_font", "driver_license_img"};
        for (String k : images) {
            need(p, k, "请上传证件照片");
        }
        if (a == null) {
            a = new JsonObject();
            a.addProperty("aid", String.valueOf(newId()));
            a.addProperty("user_id", s(me, "id"));
            st.getAsJsonArray("auths").add(a);
        }
        a.addProperty("true_name", name);
        a.addProperty("mobile", mobile);
        for (String k : images) {
            a.addProperty(k, p(p, k));
        }
        a.addProperty("status", "0");
        a.addProperty("content", "");
        a.addProperty("create_time", now());
        a.addProperty("check_time", "");
        msg = "提交成功，等待审核";
        return null;
    }

    /** The auth record with each image id's URL beside it; null when the rider never applied. */
    private JsonElement authView(JsonObject a) {
        if (a == null) {
            return null;
        }
        JsonObject v = a.deepCopy();
        for (String k : new String[]{"ident_img", "ident_img_font", "ident_img_head", "driver_license_img"}) {
            JsonArray u = urls(s(a, k));
            v.addProperty(k + "_url", u.size() > 0 ? u.get(0).getAsString() : "");
        }
        return v;
    }

    private JsonElement location(Map<String, String> p, JsonObject me) {
        me.addProperty("lat", need(p, "lat", "定位失败"));
        me.addProperty("lon", need(p, "lon", "定位失败"));
        return null;
    }

    // ---- orders ----

    /** type "1": open orders and the rider's orders to deliver; type "2": open and all the rider's orders, by rider_status. */
    private JsonElement orderList(Map<String, String> p, JsonObject me) {
        String f = FILTER.getOrDefault(p(p, "rider_status"), p(p, "rider_status"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all("orders")) {
            String rs = s(o, "rider_status");
            boolean open = "0".equals(rs) && s(o, "rider_id").isEmpty();
            if (!open && !s(o, "rider_id").equals(s(me, "id"))
                    || "1".equals(p(p, "type")) && !List.of("0", "1", "2").contains(rs)
                    || !f.isEmpty() && !"all".equals(f) && !f.equals(rs)) {
                continue;
            }
            list.add(orderItem(o));
        }
        return page(list, p);
    }

    /** A list row: the order, its first goods line and the id of its latest refund (0 when none). */
    private JsonObject orderItem(JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject g = o.getAsJsonArray("goods_list").get(0).getAsJsonObject();
        for (String k : new String[]{"goods_name", "goods_thumb", "sku_name", "shop_price"}) {
            v.add(k, g.get(k));
        }
        v.add("goods_num", g.get("num"));
        v.add("receiver_lat", o.get("lat"));
        v.add("receiver_lng", o.get("lng"));
        v.addProperty("refund_id", 0);
        for (JsonObject r : all("refunds")) {
            if (s(r, "aid").equals(s(o, "aid"))) {
                v.addProperty("refund_id", r.get("id").getAsInt());
            }
        }
        v.add("finish_image_url", urls(s(o, "finish_image")));
        return v;
    }

    private JsonElement orderDetail(Map<String, String> p, JsonObject me) {
        JsonObject o = order(p);
        JsonObject info = o.deepCopy();
        double lat = num(p(p, "lat")), lon = num(p(p, "lon"));
        if (lat == 0 && lon == 0) {
            lat = num(s(me, "lat"));
            lon = num(s(me, "lon"));
        }
        info.addProperty("address_distances", String.valueOf(distance(lat, lon, num(s(o, "lat")), num(s(o, "lng")))));
        info.addProperty("sender_distances", String.valueOf(distance(lat, lon, num(s(o, "sender_lat")), num(s(o, "sender_lng")))));
        JsonObject v = orderItem(o);
        v.add("orderinfo", info);
        rider(v, s(o, "rider_id"));
        return v;
    }

    /** Fills rider_name, mobile and license_plate_number from the rider's auth record and vehicle. */
    private void rider(JsonObject v, String riderId) {
        JsonObject u = find("users", "id", riderId), a = find("auths", "user_id", riderId), car = find("vehicles", "user_id", riderId);
        v.addProperty("rider_name", a != null ? s(a, "true_name") : s(u, "user_nickname"));
        v.addProperty("mobile", s(u, "mobile"));
        v.addProperty("license_plate_number", s(car, "license_plate_number"));
    }

    private JsonElement grab(Map<String, String> p, JsonObject me) {
        JsonObject o = order(p);
        if (!"1".equals(s(userView(me, null), "is_status"))) {
            throw new Fail(0, "请先完成配送员认证");
        }
        if (!"0".equals(s(o, "rider_status")) || !s(o, "rider_id").isEmpty()) {
            throw new Fail(0, "该订单已被接单");
        }
        o.addProperty("rider_id", s(me, "id"));
        o.addProperty("grab_time", now());
        msg = "接单成功";
        return step(p, me, "0", "1", msg);
    }

    /** Moves the rider's own order from one rider_status to the next. */
    private JsonElement step(Map<String, String> p, JsonObject me, String from, String to, String done) {
        JsonObject o = order(p);
        if (!s(o, "rider_id").equals(s(me, "id")) || !from.equals(s(o, "rider_status"))) {
            throw new Fail(0, "订单状态已变更，请刷新");
        }
        o.addProperty("rider_status", to);
        if (!p(p, "lat").isEmpty()) {
            me.addProperty("lat", p(p, "lat"));
            me.addProperty("lon", p(p, "lng"));
        }
        msg = done;
        return null;
    }

    private JsonElement finish(Map<String, String> p, JsonObject me) {
        String images = need(p, "finish_image", "请上传配送凭证");
        step(p, me, "2", "3", "配送完成");
        JsonObject o = order(p);
        o.addProperty("finish_image", images);
        o.addProperty("finish_time", now());
        return null;
    }

    private JsonObject order(Map<String, String> p) {
        return must("orders", "aid", p(p, "aid"), "订单不存在");
    }

    // ---- refunds ----

    /** The rider's refunds (all states), or the after-sale list: open ones to take and the rider's pending ones. */
    private JsonElement refundList(Map<String, String> p, JsonObject me, boolean afterSale) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : all("refunds")) {
            boolean mine = s(r, "rider_id").equals(s(me, "id"));
            if (afterSale ? "0".equals(s(r, "status")) && (mine || s(r, "rider_id").isEmpty()) : mine) {
                JsonObject v = orderItem(find("orders", "aid", s(r, "aid")));
                v.remove("is_after_sales");
                v.addProperty("id", s(r, "id"));
                v.addProperty("aid", s(r, "id"));
                v.addProperty("refund_id", r.get("id").getAsInt());
                v.addProperty("status", s(r, "status"));
                v.addProperty("status_title", REFUND_TITLE.get(s(r, "status")));
                v.addProperty("rider_status", mine ? "1" : "0");
                v.addProperty("refund_money", s(r, "refund_money"));
                list.add(v);
            }
        }
        return page(list, p);
    }

    private JsonElement refundGrab(Map<String, String> p, JsonObject me) {
        JsonObject r = must("refunds", "id", p(p, "aid"), "售后单不存在");
        if (!"0".equals(s(r, "status")) || !s(r, "rider_id").isEmpty()) {
            throw new Fail(0, "该售后单已被接单");
        }
        r.addProperty("rider_id", s(me, "id"));
        msg = "接单成功";
        return null;
    }

    private JsonElement refundDetail(JsonObject r) {
        JsonObject o = find("orders", "aid", s(r, "aid"));
        JsonObject v = r.deepCopy(), g = o.getAsJsonArray("goods_list").get(0).getAsJsonObject().deepCopy();
        v.addProperty("status_title", REFUND_TITLE.get(s(r, "status")));
        v.add("orderinfo", o.deepCopy());
        JsonObject rider = new JsonObject();
        rider.addProperty("aid", r.get("id").getAsInt());
        rider(rider, s(r, "rider_id"));
        v.add("rider_info", rider);
        g.add("goods_num", g.get("num"));
        v.add("order_goods_list", g);
        v.add("goods_thumb", g.get("goods_thumb"));
        v.add("goods_money", o.get("goods_money"));
        v.add("rider_refund_picture", urls(s(r, "rider_refund_image")));
        return v;
    }

    /** Agrees to the rider's pending refund with on-site photos (image ids). */
    private JsonElement agreeRefund(Map<String, String> p, JsonObject me) {
        JsonObject r = pendingRefund(p, me);
        r.addProperty("rider_refund_image", need(p, "rider_refund_picture", "请上传凭证"));
        r.addProperty("status", "1");
        msg = "已同意退款";
        return null;
    }

    private JsonElement refuseRefund(Map<String, String> p, JsonObject me) {
        JsonObject r = pendingRefund(p, me);
        r.addProperty("refund_reject", need(p, "refund_reject", "请输入拒绝原因"));
        r.addProperty("status", "-1");
        msg = "已拒绝退款";
        return refundDetail(r);
    }

    private JsonObject pendingRefund(Map<String, String> p, JsonObject me) {
        JsonObject r = refund(p);
        if (!s(r, "rider_id").equals(s(me, "id")) || !"0".equals(s(r, "status"))) {
            throw new Fail(0, "该售后单已处理");
        }
        return r;
    }

    private JsonObject refund(Map<String, String> p) {
        return must("refunds", "id", p(p, "id"), "售后单不存在");
    }

    // ---- messages ----

    /** Platform messages (type "1", user_id "" = everyone) and the rider's order messages (type "2"), newest first. */
    private List<JsonObject> messages(JsonObject me, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : all("messages")) {
            if (type.equals(s(m, "type")) && (s(m, "user_id").isEmpty() || s(m, "user_id").equals(s(me, "id")))) {
                JsonObject v = m.deepCopy();
                v.remove("read_by");
                v.addProperty("is_read", m.getAsJsonArray("read_by").contains(me.get("id")) ? "1" : "0");
                list.add(v);
            }
        }
        list.sort((a, b) -> s(b, "create_time").compareTo(s(a, "create_time")));
        return list;
    }

    /** data.message: [order summary], data.article: platform summary; each {num: unread, new_msg: [newest]}. */
    private JsonElement messageSummary(JsonObject me) {
        JsonObject d = new JsonObject();
        JsonArray orders = new JsonArray();
        orders.add(summary(messages(me, "2")));
        d.add("message", orders);
        d.add("article", summary(messages(me, "1")));
        return d;
    }

    private JsonObject summary(List<JsonObject> list) {
        JsonObject s = new JsonObject();
        int unread = 0;
        for (JsonObject m : list) {
            unread += "0".equals(s(m, "is_read")) ? 1 : 0;
        }
        s.addProperty("num", String.valueOf(unread));
        JsonArray newest = new JsonArray();
        if (!list.isEmpty()) {
            newest.add(list.get(0));
        }
        s.add("new_msg", newest);
        return s;
    }

    /** A page of one kind; order messages have no detail screen, so listing them marks them read. */
    private JsonElement messageList(Map<String, String> p, JsonObject me, String type) {
        JsonObject page = page(messages(me, type), p);
        if ("2".equals(type)) {
            for (JsonElement m : page.getAsJsonArray("data")) {
                read(find("messages", "id", s(m.getAsJsonObject(), "id")), me);
            }
        }
        return page;
    }

    private JsonElement messageDetail(Map<String, String> p, JsonObject me) {
        JsonObject m = must("messages", "id", p(p, "id"), "消息不存在");
        if (!s(m, "user_id").isEmpty() && !s(m, "user_id").equals(s(me, "id"))) {
            throw new Fail(0, "消息不存在");
        }
        read(m, me);
        JsonObject v = m.deepCopy();
        v.remove("read_by");
        return v;
    }

    private void read(JsonObject m, JsonObject me) {
        if (!m.getAsJsonArray("read_by").contains(me.get("id"))) {
            m.getAsJsonArray("read_by").add(me.get("id"));
        }
    }

    // ---- settings ----

    /** title and value (a link to the text on this server). */
    private JsonElement agreement(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.addProperty("value", host + "/agreement/" + s(a, "type"));
        return v;
    }

    private JsonElement feedback(Map<String, String> p, JsonObject me) {
        JsonObject f = new JsonObject();
        f.addProperty("user_id", s(me, "id"));
        f.addProperty("content", need(p, "content", "请输入反馈内容"));
        f.addProperty("create_time", now());
        st.getAsJsonArray("feedbacks").add(f);
        msg = "提交成功";
        return null;
    }

    /** The newest version published for app_ident. */
    private JsonElement version(Map<String, String> p) {
        JsonObject best = null;
        for (JsonObject v : all("versions")) {
            if (s(v, "app_ident").equals(p(p, "app_ident")) && (best == null || num(s(v, "version")) > num(s(best, "version")))) {
                best = v;
            }
        }
        return best;
    }

    /** Keeps each file part's bytes; answers [{id, path}] with path the URL to fetch it back ([] when no file came). */
    private JsonElement upload(List<Object[]> up) {
        JsonArray out = new JsonArray();
        for (Object[] f : up) {
            String id = String.valueOf(newId()), name = (String) f[0];
            name = id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            files.put(name, (byte[]) f[1]);
            st.getAsJsonObject("uploads").addProperty(id, "/uploads/" + name);
            JsonObject v = new JsonObject();
            v.addProperty("id", id);
            v.addProperty("path", host + "/uploads/" + name);
            out.add(v);
        }
        msg = "上传成功";
        return out;
    }

    /** Comma-separated upload ids → their URLs. */
    private JsonArray urls(String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids.split(",")) {
            JsonElement path = st.getAsJsonObject("uploads").get(id.trim());
            if (path != null) {
                out.add(host + path.getAsString());
            }
        }
        return out;
    }

    // ---- helpers ----

    /** {data: rows of page "page" (from 1) of "limit" (10) rows, total, page, limit}. */
    private JsonObject page(List<JsonObject> list, Map<String, String> p) {
        int page = Math.max(1, (int) num(p(p, "page"))), limit = p(p, "limit").isEmpty() ? 10 : (int) num(p(p, "limit"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) {
            rows.add(list.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("data", rows);
        d.addProperty("total", list.size());
        d.addProperty("page", page);
        d.addProperty("limit", limit);
        return d;
    }

    private List<JsonObject> all(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray(table)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject find(String table, String field, String value) {
        for (JsonObject o : all(table)) {
            if (s(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject must(String table, String field, String value, String msg) {
        JsonObject o = find(table, field, value);
        if (o == null) {
            throw new Fail(0, msg);
        }
        return o;
    }

    private static String s(JsonObject o, String field) {
        return o == null || o.get(field) == null || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static String p(Map<String, String> p, String key) {
        return p.getOrDefault(key, "").trim();
    }

    private static String need(Map<String, String> p, String key, String msg) {
        if (p(p, key).isEmpty()) {
            throw new Fail(0, msg);
        }
        return p(p, key);
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int newId() {
        int id = st.get("next_id").getAsInt();
        st.addProperty("next_id", id + 1);
        return id;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Haversine distance in metres. */
    private static long distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
    }

    /** Text parts go to p, file parts to up as {file name, bytes}. */
    private static void multipart(byte[] body, String ct, Map<String, String> p, List<Object[]> up) {
        String b = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String s = new String(body, ISO_8859_1);
        for (int i = s.indexOf(b), next; i >= 0 && (next = s.indexOf(b, i + b.length())) > 0; i = next) {
            int h = s.indexOf("\r\n\r\n", i);
            if (h < 0 || h > next) {
                continue;
            }
            String head = new String(s.substring(i, h).getBytes(ISO_8859_1), UTF_8);
            byte[] data = Arrays.copyOfRange(body, h + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) {
                up.add(new Object[]{file, data});
            } else if (name != null) {
                p.put(name, new String(data, UTF_8));
            }
        }
    }

    private static String attr(String head, String a) {
        Matcher m = Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
