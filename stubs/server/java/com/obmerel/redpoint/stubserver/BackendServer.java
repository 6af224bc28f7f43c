package com.obmerel.redpoint.stubserver;

// Stand-in for the app's servers (red-points REST/RC API, Maanbok mall API, live, H5 pages, image host and the
// socket.io push server): one in-memory replacement on 127.0.0.1, seeded from /seed.json, that answers from its state.

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class BackendServer {

    /** A request as the handlers see it: path variables, query + form + Maanbok "param" JSON in one map. */
    static final class Req {
        String method, path, ch, lang, okMsg = "";
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> vars = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        JsonObject user;

        String s(String k) { String x = vars.containsKey(k) ? vars.get(k) : params.get(k); return x == null ? "" : x; }
        int i(String k, int def) { try { return (int) Double.parseDouble(s(k).trim()); } catch (Exception e) { return def; } }
        double d(String k) { try { return Double.parseDouble(s(k).trim()); } catch (Exception e) { return 0; } }
        boolean has(String k) { return !s(k).isEmpty(); }
        JsonObject me() { if (user == null) throw new Fail(10000, "登录超时"); return user; }
    }

    /** A refused request; code goes out as the envelope code (red points) or errorMessage (mall). */
    static final class Fail extends RuntimeException {
        final int code;
        final JsonElement data;
        Fail(int code, String msg) { this(code, msg, null); }
        Fail(int code, String msg, JsonElement data) { super(msg); this.code = code; this.data = data; }
    }

    interface Handler { JsonElement handle(Req r); }

    private static final class Route {
        final String method; final String[] seg; final Handler handler;
        Route(String method, String pattern, Handler handler) { this.method = method; this.seg = pattern.split("/"); this.handler = handler; }
    }

    final Store db;
    private final List<Route> rp = new ArrayList<>(), mb = new ArrayList<>(), other = new ArrayList<>();
    private final List<SocketIOClient> clients = new CopyOnWriteArrayList<>();
    /** Every socket event sent, in order: {userId, event, payload}. */
    public final List<JsonObject> sent = new CopyOnWriteArrayList<>();
    /** The user id of each socket connection accepted and of each heartbeat (pingPong) received, in order. */
    public final List<String> connects = new CopyOnWriteArrayList<>(), heartbeats = new CopyOnWriteArrayList<>();
    /** While false, heartbeats go unanswered (a connection that went silent). */
    public volatile boolean answersHeartbeat = true;
    private HttpServer http;
    private SocketIOServer io;
    private int port;
    private java.util.concurrent.ExecutorService pool;

    private BackendServer(String url) {
        db = new Store(url);
        RedPointsApi.register(this);
        MallApi.register(this);
    }

    void rp(String method, String pattern, Handler handler) { rp.add(new Route(method, pattern, handler)); }
    void mb(String pattern, Handler handler) { mb.add(new Route("*", pattern, handler)); }
    void other(String pattern, Handler handler) { other.add(new Route("*", pattern, handler)); }

    /** Starts the HTTP server on 127.0.0.1:port (0 = a free port) and the socket.io server on port + 1. */
    public static BackendServer start(int port) {
        try {
            if (port == 0) port = freePair();
            BackendServer s = new BackendServer("http://127.0.0.1:" + port);
            s.port = port;
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::serve);
            s.pool = Executors.newCachedThreadPool(run -> { Thread t = new Thread(run, "backend-http"); t.setDaemon(true); return t; });
            s.http.setExecutor(s.pool);
            s.http.start();
            s.startSocket(port + 1);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int freePair() throws IOException {
        for (int i = 0; i < 50; i++) {
            int p;
            try (ServerSocket a = new ServerSocket(0)) { p = a.getLocalPort(); }
            try (ServerSocket b = new ServerSocket(p + 1)) { return p; } catch (IOException busy) { /* next */ }
        }
        throw new IOException("no free port pair");
    }

    public String url() { return "http://127.0.0.1:" + port; }
    public int port() { return port; }
    public Store store() { return db; }

    /** Stops both servers; the socket server's threads wind down in the background (netty waits ~2 s). */
    public void stop() {
        clients.clear();
        if (io != null) { Thread t = new Thread(io::stop, "backend-io-stop"); t.setDaemon(true); t.start(); }
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend at " + s.url() + " (socket.io on " + (s.port + 1) + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ hooks for a run acting as the other side

    /** The last SMS code sent to this phone (any area code), or null. */
    public String smsCode(String phone) { return db.sms.get(phone); }

    /** The user record (live) for a phone. */
    public JsonObject user(String phone) { return db.userByPhone(phone); }

    /** A merchant scans a pay code (the text its QR holds) for `price`: makes the order, tells the app (paymentResponse 1, then 2).
     *  Returns the order id; null when the PRed the code holds is no longer there (paymentResponse 1 with code 10004). */
    public String merchantScansPayCode(String code, int merId, String price) { return RedPointsApi.merchantScan(this, code, merId, price); }

    /** A merchant makes an order for `price` to be paid by scanning its QR (AtyScanToPay). Returns the order id. */
    public String merchantOrder(int merId, String price) {
        synchronized (db) { return Store.str(RedPointsApi.newOrder(db, null, RedPointsApi.merchant(db, merId), Double.parseDouble(price), 0, "merchantQr"), "orderId"); }
    }

    /** A merchant makes an order for `price` and asks the user to confirm it in the app (paymentResponse type 0). Returns the order id. */
    public String merchantRequestsPayment(int userId, int merId, String price) {
        String id = merchantOrder(merId, price);
        JsonObject d = new JsonObject();
        d.addProperty("type", 0);
        d.addProperty("orderId", id);
        emit(userId, "paymentResponse", dataText(d));
        return id;
    }

    /** A merchant agrees to the refund of an order (paymentResponse type 5); the user's confirmation gives the balances back. */
    public void merchantAgreesRefund(String orderId) { RedPointsApi.merchantRefund(this, orderId); }

    /** The platform gives a user a coupon of a merchant gift: giftResponse type 0. Returns the userGiftId. */
    public int pushCoupon(int userId, int giftId) { return RedPointsApi.pushCoupon(this, userId, giftId); }

    /** A merchant scans a coupon of the user: it is used, giftResponse type 1. */
    public void merchantUsesCoupon(int userGiftId) { RedPointsApi.useCoupon(this, userGiftId); }

    /** The daily check tells the user of their coupons that end within 3 days: giftResponse type 2. Returns how many. */
    public int remindExpiringCoupons(int userId) { return RedPointsApi.remindExpiring(this, userId); }

    /** The H5 checkout page: makes a mall order of the given cart rows (null: the selected ones). Returns the order code. */
    public String mallCheckout(int userId, List<Integer> cartIds) { return MallApi.checkout(this, db.userById(userId), cartIds); }

    /** The H5 order page of "buy now" (type=goods_info): an order of count pieces of a product on a channel. Returns the order code. */
    public String mallBuyNow(int userId, int pid, int count, String channel) {
        synchronized (db) {
            JsonObject sku = MallApi.sku(MallApi.product(db, String.valueOf(pid)), "");
            int id = db.id();
            MallApi.arr(db.userById(userId), "_cart").add(Store.o("id", id, "pId", pid, "skuId", Store.num(sku, "id"), "pCount", count, "isSelected", true, "channel", channel));
            return mallCheckout(userId, java.util.Collections.singletonList(id));
        }
    }

    /** The mall payment finishes for an order: state paid, socket shopPaidResponse (isWebPay=1). */
    public void markMallOrderPaid(String orderCode) { MallApi.markPaid(this, orderCode); }

    /** The shop ships a paid mall order (state "to be received"). */
    public void shipMallOrder(String orderCode) { MallApi.ship(this, orderCode); }

    /** The H5 after-sales page files a refund of a paid (money) or received (goods) mall order. */
    public void refundMallOrder(String orderCode) { MallApi.refund(this, orderCode); }

    /** The H5 evaluation page reviews the goods of a received mall order. */
    public void evaluateMallOrder(String orderCode) { MallApi.evaluate(this, orderCode); }

    /** The state of a mall order (orderStatus, payStatus, ...), or null when there is none. */
    public JsonObject mallOrder(String orderCode) {
        synchronized (db) {
            JsonObject o = Store.byId(db.arr("mallOrders"), "orderCode", orderCode);
            return o == null ? null : o.deepCopy();
        }
    }

    /** The feedback users sent (content, contact, urls), as the support desk sees it. */
    public JsonArray feedback() { synchronized (db) { return db.arr("feedback").deepCopy(); } }

    /** A copy of one of the backend's tables (userGifts, trades, notices, ...), for a test to read what a request changed. */
    public JsonArray table(String name) { synchronized (db) { return db.arr(name).deepCopy(); } }

    /** Sets the newest app version the server offers (version/check). */
    public void setLatestVersion(String code, boolean force) {
        db.seed.getAsJsonObject("version").addProperty("code", code);
        db.seed.getAsJsonObject("version").addProperty("isForceUpdate", force ? 1 : 0);
    }

    /** Sends a socket event to every connection of a user. */
    public void emit(int userId, String event, JsonObject payload) {
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", userId);
        rec.addProperty("event", event);
        rec.add("payload", payload);
        sent.add(rec);
        JsonObject u = db.userById(userId);
        String lang = u == null ? "tw" : Store.str(u, "_lang").isEmpty() ? "tw" : Store.str(u, "_lang");
        JsonObject p = db.local(payload, lang).getAsJsonObject();
        if (p.has("data") && p.get("data").isJsonPrimitive() && p.get("data").getAsString().startsWith("{"))
            p.addProperty("data", db.local(JsonParser.parseString(p.get("data").getAsString()), lang).toString());
        Object map = plain(p);
        for (SocketIOClient c : clients) {
            if (String.valueOf(userId).equals(c.getHandshakeData().getSingleUrlParam("userId"))) c.sendEvent(event, map);
        }
    }

    /** JSON as maps, lists, strings, longs and doubles for the socket encoder (whole numbers stay whole). */
    private static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) m.put(en.getKey(), plain(en.getValue()));
            return m;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.getAsJsonPrimitive().isString()) return e.getAsString();
        double d = e.getAsDouble();
        return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) e.getAsLong() : (Object) d;
    }

    /** payload {"data": "<json text>"} as the app's listeners read it. */
    static JsonObject dataText(JsonObject inner) {
        JsonObject o = new JsonObject();
        o.addProperty("data", inner.toString());
        return o;
    }

    // ------------------------------------------------------------------ socket.io

    private void startSocket(int p) {
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(p);
        c.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(c);
        io.addConnectListener(client -> {
            String uid = client.getHandshakeData().getSingleUrlParam("userId");
            String token = client.getHandshakeData().getSingleUrlParam("token");
            JsonObject u = db.userByToken(token);
            if (u == null || !String.valueOf(u.get("id").getAsInt()).equals(uid)) { client.disconnect(); return; }
            String imei = client.getHandshakeData().getSingleUrlParam("imei");
            // a second device of the same user: the older one is told it was logged out (type 4)
            for (SocketIOClient o : clients) {
                if (uid.equals(o.getHandshakeData().getSingleUrlParam("userId")) && imei != null
                        && !imei.equals(o.getHandshakeData().getSingleUrlParam("imei"))) {
                    JsonObject t = new JsonObject(); t.addProperty("type", 4);
                    o.sendEvent("paymentResponse", plain(dataText(t)));
                    clients.remove(o);
                }
            }
            clients.add(client);
            connects.add(uid);
            client.sendEvent("onConnect", "ok");
        });
        io.addDisconnectListener(clients::remove);
        io.addEventListener("pingPong", Object.class, (client, data, ack) -> {
            if (answersHeartbeat) client.sendEvent("pingPong", "pong");
            heartbeats.add(client.getHandshakeData().getSingleUrlParam("userId"));
        });
        io.start();
    }

    // ------------------------------------------------------------------ HTTP

    private static final Pattern RP = Pattern.compile("^/redpoints/V1\\.[0-9]\\.0/(.*)$");
    private static final Pattern MB = Pattern.compile("^/mall/api/([^/]+)/([^/]+)/(.*)$");

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Req r = new Req();
            r.method = ex.getRequestMethod();
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) parseMultipart(body, ct, r);
            else if (body.length > 0 && body[0] == '{') mergeJson(new String(body, StandardCharsets.UTF_8), r.params);
            else parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : r.s("token");
            r.user = db.userByToken(token);
            byte[] stored = upload(path);
            if (stored != null) {
                String type = java.net.URLConnection.guessContentTypeFromStream(new java.io.ByteArrayInputStream(stored));
                send(ex, 200, type == null ? "application/octet-stream" : type, stored);
                return;
            }
            Matcher m;
            if ((m = RP.matcher(path)).matches()) {
                r.lang = lang(ex.getRequestHeaders().getFirst("lang"), "tw");
                r.path = m.group(1);
                if (r.user != null) synchronized (db) { r.user.addProperty("_lang", r.lang); }
                if (r.path.startsWith("user/qrCode/trade")) { send(ex, 200, "image/png", qr(RedPointsApi.tradeCode(db, r.i("userId", 0)))); return; }
                Route rt = find(rp, r.method, r.path, r);
                if (rt == null && !r.path.matches("(?i).*(html|page).*")) { send(ex, 404, "application/json", "{\"code\":404,\"msg\":\"no such api\"}"); return; }
                if (rt == null) { page(ex, path, r); return; }
                send(ex, 200, "application/json", rpCall(rt, r).toString());
            } else if ((m = MB.matcher(path)).matches()) {
                if (r.has("param")) mergeJson(r.s("param"), r.params);
                r.ch = m.group(2);
                r.lang = lang(ex.getRequestHeaders().getFirst("lang"), "666001".equals(r.ch) ? "cn" : "tw");
                if (r.user != null) synchronized (db) { if (!r.user.has("_lang")) r.user.addProperty("_lang", r.lang); }
                r.path = m.group(1) + "/" + r.ch + "/" + m.group(3);
                Route rt = find(mb, "*", r.path, r);
                if (rt == null) { send(ex, 404, "application/json", mbFail("no such api " + r.path).toString()); return; }
                send(ex, 200, "application/json", mbCall(rt, r).toString());
            } else if (path.startsWith("/qr/") && RedPointsApi.payCode(db, path.substring(4).replace(".png", "")) != null) {
                send(ex, 200, "image/png", qr(path.substring(4).replace(".png", "")));
            } else if (path.startsWith("/img/") || path.startsWith("/qr/")) {
                send(ex, 200, "image/png", png(path));
            } else {
                r.path = path.substring(1);
                r.lang = "tw";
                Route rt = find(other, "*", r.path, r);
                if (rt != null) send(ex, 200, "application/json", rpCall(rt, r).toString());
                else page(ex, path, r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    /** The bytes an upload stored at this link (/img/upload/...), or null. */
    private byte[] upload(String path) {
        synchronized (db) {
            JsonObject u = path.startsWith("/img/") ? Store.byId(db.arr("uploads"), "name", path.substring(5)) : null;
            return u == null ? null : java.util.Base64.getDecoder().decode(Store.str(u, "_data"));
        }
    }

    /** The app's lang header (en / jt simplified / ft traditional) as a seed text key. */
    private static String lang(String header, String def) {
        return "en".equals(header) ? "en" : "jt".equals(header) ? "cn" : "ft".equals(header) ? "tw" : def;
    }

    /** The matching route with the most literal segments (so "user/gift" wins over "user/{id}"). */
    private static Route find(List<Route> list, String method, String path, Req r) {
        String[] s = path.split("/");
        Route best = null;
        Map<String, String> bestVars = null;
        int bestScore = -1;
        for (Route rt : list) {
            if (!rt.method.equals("*") && !rt.method.equals(method)) continue;
            if (rt.seg.length != s.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            int score = 0;
            for (int i = 0; i < s.length && ok; i++) {
                if (rt.seg[i].startsWith("{")) vars.put(rt.seg[i].substring(1, rt.seg[i].length() - 1), dec(s[i]));
                else { ok = rt.seg[i].equals(s[i]); score++; }
            }
            if (ok && score > bestScore) { best = rt; bestVars = vars; bestScore = score; }
        }
        if (best != null) r.vars.putAll(bestVars);
        return best;
    }

    private JsonObject rpCall(Route rt, Req r) {
        JsonObject env = new JsonObject();
        try {
            JsonElement data;
            synchronized (db) { data = db.local(rt.handler.handle(r), r.lang); }
            env.addProperty("code", 200);
            env.addProperty("msg", "success");
            env.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
            env.add("data", f.data == null ? JsonNull.INSTANCE : f.data);
        }
        return env;
    }

    private JsonObject mbCall(Route rt, Req r) {
        try {
            JsonElement data;
            synchronized (db) { data = db.local(rt.handler.handle(r), r.lang); }
            if (data == null) data = new JsonObject();
            if (data.isJsonObject() && !data.getAsJsonObject().has("state")) data.getAsJsonObject().addProperty("state", "0");
            if (data.isJsonObject() && !data.getAsJsonObject().has("msg")) data.getAsJsonObject().addProperty("msg", r.okMsg);
            JsonObject env = new JsonObject();
            env.addProperty("errorCode", "000");
            env.addProperty("errorMessage", r.okMsg);
            env.add("data", data);
            return env;
        } catch (Fail f) {
            return mbFail(f.getMessage());
        }
    }

    private static JsonObject mbFail(String msg) {
        JsonObject env = new JsonObject(), d = new JsonObject();
        d.addProperty("state", "1");
        d.addProperty("msg", msg);
        env.addProperty("errorCode", "001");
        env.addProperty("errorMessage", msg);
        env.add("data", d);
        return env;
    }

    /** Plain pages for the H5 / web paths the app opens (WebView runs none of them under a test). */
    private void page(HttpExchange ex, String path, Req r) throws IOException {
        if (!r.method.equals("GET")) { send(ex, 404, "application/json", "{\"code\":404,\"msg\":\"no such api\"}"); return; }
        String title = path.substring(path.lastIndexOf('/') + 1);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(path) + "</p><p>" + esc(String.valueOf(ex.getRequestURI().getQuery())) + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    /** A small PNG whose colour follows the path, so different images differ. */
    static byte[] png(String path) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x404040 | (path.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillRect(16, 16, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    /** A QR code of the text (zxing, as the app's scanner stand-in makes them), black on white, 8 px a module. */
    static byte[] qr(String text) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
            BufferedImage img = new BufferedImage(m.getWidth() * 8, m.getHeight() * 8, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < img.getHeight(); y++)
                for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, m.get(x / 8, y / 8) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type.contains("charset") ? type : type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    static String dec(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void mergeJson(String json, Map<String, String> into) {
        try {
            JsonElement e = JsonParser.parseString(json);
            if (!e.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                into.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
        } catch (RuntimeException ignored) { /* not JSON: the param stays as text */ }
    }

    private static void parseMultipart(byte[] body, String ct, Req r) {
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String content = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            if (head.contains("filename=")) r.files.put(n.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            else r.params.put(n.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
