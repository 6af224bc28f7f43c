/*
 * Registers a handler for each red-points request path on the server; each handler reads and
 * changes JSON records in the shared Store and returns the JSON answer.
 */
package com.obmerel.redpoint.stubserver;

// Red-points API of the stand-in backend: the Retrofit ApiService paths and the RC (APPRestClient) paths, one namespace.

import static com.obmerel.redpoint.stubserver.Store.add;
import static com.obmerel.redpoint.stubserver.Store.byId;
import static com.obmerel.redpoint.stubserver.Store.dbl;
import static com.obmerel.redpoint.stubserver.Store.list;
import static com.obmerel.redpoint.stubserver.Store.money;
import static com.obmerel.redpoint.stubserver.Store.num;
import static com.obmerel.redpoint.stubserver.Store.o;
import static com.obmerel.redpoint.stubserver.Store.offset;
import static com.obmerel.redpoint.stubserver.Store.page;
import static com.obmerel.redpoint.stubserver.Store.str;
import static com.obmerel.redpoint.stubserver.Store.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.obmerel.redpoint.stubserver.BackendServer.Fail;
import com.obmerel.redpoint.stubserver.BackendServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

final class RedPointsApi {
    private RedPointsApi() { }

    private static final long DAY = 86400000L;

    static void register(BackendServer s) {
        Store db = s.db;

        // ---------------------------------------------------------------- start: ads, version, options
        s.rp("GET", "advertising", r -> db.arr("ads")); // expireTime: the seconds the splash shows the ad
        s.rp("POST", "version/check", r -> {
            JsonObject v = db.obj("version").deepCopy();
            v.add("options", o("isSetGold", num(db.obj("version"), "isSetGold"), "googleDownloadUrl", str(db.obj("version"), "googleDownloadUrl")));
            v.addProperty("platform", r.s("platform"));
            return v;
        });
        s.rp("GET", "home/option", r -> db.obj("option"));
        s.rp("GET", "home/itemBar", r -> db.arr("itemBar"));
        s.rp("GET", "activity/modal", r -> new JsonArray());

        // ---------------------------------------------------------------- SMS, register, login
        s.rp("POST", "sms/send", r -> {
            if (!r.has("phone")) throw new Fail(400, "phone");
            db.newCode(r.s("areaCode"), r.s("phone"));
            return new JsonObject();
        });
        s.rp("GET", "code/confirm", r -> {
            if (!db.codeOk(r.s("areaCode"), r.s("phone"), r.s("code"))) throw new Fail(1002, msg(r, "驗證碼錯誤", "验证码错误", "Wrong code"));
            return new JsonObject();
        });
        s.rp("POST", "newLand/user", r -> {
            if (!db.codeOk(r.s("areaCode"), r.s("phone"), r.s("code"))) throw new Fail(1002, msg(r, "驗證碼錯誤", "验证码错误", "Wrong code"));
            if (db.userByPhone(r.s("phone")) != null) throw new Fail(1001, msg(r, "該手機號已註冊", "该手机号已注册", "Phone already registered"));
            JsonObject u = o("id", db.id(), "phone", r.s("phone"), "areaCode", r.s("areaCode"), "password", r.s("password"),
                    "email", r.s("email"), "isBindPhone", 1, "isSetPassword", r.has("password") ? 1 : 0, "pred", 0);
            db.prepareUser(u);
            db.arr("users").add(u);
            return session(db, u);
        });
        s.rp("POST", "newLand/user/login", r -> {
            JsonObject u = db.userByPhone(r.s("phone"));
            boolean ok = u != null && (r.has("password") ? Store.passwordIs(u, r.s("password")) : db.codeOk(r.s("areaCode"), r.s("phone"), r.s("code")));
            if (!ok) throw new Fail(1003, msg(r, "帳號或密碼錯誤", "账号或密码错误", "Wrong phone or password"));
            return session(db, u);
        });
        s.rp("POST", "newLand/user/third/login", r -> {
            JsonObject u = Store.first(db.arr("users"), x -> r.s("openid").equals(str(x, "_openid")));
            if (u == null) {
                u = o("id", db.id(), "phone", "", "areaCode", "", "userName", r.s("userName"), "userImg", r.s("avatar"),
                        "_openid", r.s("openid"), "isBindPhone", 0, "isSetPassword", 0);
                db.prepareUser(u);
                db.arr("users").add(u);
            }
            return session(db, u);
        });
        s.rp("PUT", "user/{id}/phone", r -> {
            JsonObject u = r.me();
            if (!db.codeOk(r.s("areaCode"), r.s("phone"), r.s("code"))) throw new Fail(1002, msg(r, "驗證碼錯誤", "验证码错误", "Wrong code"));
            JsonObject other = db.userByPhone(r.s("phone"));
            if (other != null && other != u) throw new Fail(1001, msg(r, "該手機號已註冊", "该手机号已注册", "Phone already registered"));
            u.addProperty("phone", r.s("phone"));
            u.addProperty("areaCode", r.s("areaCode"));
            u.addProperty("isBindPhone", 1);
            return session(db, u);
        });
        s.rp("POST", "user/logout", r -> {
            JsonObject u = r.me();
            u.remove("_token");
            u.remove("_mbToken");
            if (r.i("cancelAccount", 0) == 1) db.arr("users").remove(u);
            return new JsonObject();
        });
        s.rp("GET", "user/{id}/token", r -> o("token", str(r.me(), "_token")));
        s.rp("GET", "user/{id}/info", r -> userBean(db, r.me()));
        s.rp("GET", "user/{id}/base", r -> {
            JsonObject u = db.userById(r.i("id", 0));
            if (u == null) throw new Fail(404, "no user");
            return o("id", num(u, "id"), "userName", str(u, "userName"), "userImg", str(u, "userImg"), "memberId", str(u, "memberId"));
        });
        s.rp("GET", "user/{id}/pred", r -> o("pred", num(r.me(), "pred"), "incomeToday", num(r.me(), "incomeToday")));
        s.rp("GET", "user", r -> {
            JsonObject u = r.has("publicKey") ? byId(db.arr("users"), "publicKey", r.s("publicKey"))
                    : Store.first(db.arr("users"), x -> str(x, "phone").equals(r.s("phone")) && (!r.has("areaCode") || str(x, "areaCode").equals(r.s("areaCode").replace("+", ""))));
            if (u == null) throw new Fail(1004, msg(r, "用戶不存在", "用户不存在", "No such user"));
            return o("id", num(u, "id"), "userName", str(u, "userName"), "userImg", str(u, "userImg"), "publicKey", str(u, "publicKey"));
        });
        s.rp("GET", "user/{id}/payPassword", r -> {
            checkPay(db, r.me(), r.s("payPassword"));
            return new JsonObject();
        });
        s.rp("PUT", "user/{id}/payPassword", r -> {
            JsonObject u = r.me();
            if (r.has("code")) {
                if (!db.codeOk(str(u, "areaCode"), str(u, "phone"), r.s("code"))) throw new Fail(1002, msg(r, "驗證碼錯誤", "验证码错误", "Wrong code"));
            } else if (u.has("payPassword")) {
                checkPay(db, u, r.s("oldPassword"));
            }
            String pw = db.plain(r.s("newPassword"));
            if (!pw.matches("\\d{6}")) throw new Fail(1005, msg(r, "支付密碼須為6位數字", "支付密码须为6位数字", "Six digits"));
            u.addProperty("payPassword", pw);
            return new JsonObject();
        });
        s.rp("PUT", "user/password", r -> {
            JsonObject u = r.user != null ? r.user : db.userByPhone(r.s("phone"));
            if (u == null) throw new Fail(1004, "no user");
            boolean ok = r.has("code") ? db.codeOk(r.s("areaCode"), r.s("phone"), r.s("code")) : Store.passwordIs(u, r.s("oldPassword"));
            if (!ok) throw new Fail(1003, msg(r, "原密碼錯誤", "原密码错误", "Wrong password"));
            u.addProperty("password", r.s("newPassword"));
            u.addProperty("isSetPassword", 1);
            return new JsonObject();
        });
        s.rp("PUT", "user/{id}", r -> {
            JsonObject u = r.me();
            for (String k : new String[]{"email", "userName"}) if (r.has(k)) u.addProperty(k, r.s(k));
            if (r.has("avatar")) u.addProperty("userImg", r.s("avatar"));
            return o("image", str(u, "userImg"));
        });
        s.rp("POST", "upload", r -> {
            String name = "upload/" + db.id() + ".png";
            for (byte[] f : r.files.values()) db.arr("uploads").add(o("name", name, "size", f.length, "_data", java.util.Base64.getEncoder().encodeToString(f)));
            return o("image", db.base + "/img/" + name);
        });
        s.rp("POST", "feedback", r -> {
            JsonObject u = r.me();
            if (!r.has("content")) throw new Fail(400, "content");
            int id = db.id();
            db.arr("feedback").add(o("id", id, "userId", num(u, "id"), "content", r.s("content"), "contact", r.s("contact"), "urls", r.s("urls"), "createTime", System.currentTimeMillis()));
            return new JsonPrimitive(String.valueOf(id));
        });
        s.rp("GET", "feedback/{id}", r -> byId(db.arr("feedback"), "id", r.s("id")));

        // ---------------------------------------------------------------- merchants, banners, search
        s.rp("GET", "merchant", r -> merchants(db, r));
        s.rp("GET", "merchant/near/tips", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement t : db.arr("searchTips")) a.add(t);
            return a;
        });
        s.rp("GET", "merchant/map", r -> list(where(db.arr("merchants"), m -> !r.has("category") || r.s("category").equals("0")
                || str(m, "category").equals(r.s("category")))));
        s.rp("GET", "merchant/other", r -> {
            JsonObject m = merchant(db, r.i("merId", 0));
            JsonArray same = new JsonArray(), other = new JsonArray();
            for (JsonObject x : where(db.arr("merchants"), x -> str(x, "brand").equals(str(m, "brand")))) { // every shop of the brand, this one too (the app counts them all)
                JsonObject c = brief(x, r);
                (str(x, "percent").equals(str(m, "percent")) ? same : other).add(c);
            }
            return o("samePercents", same, "otherPercents", other);
        });
        s.rp("GET", "merchant/{id}", r -> {
            JsonObject m = merchant(db, r.i("id", 0));
            if (r.user != null) footprint(db, r.user, 0, num(m, "id"), m); // type 0 = merchant, as FootprintAdapter reads it
            JsonObject info = brief(m, r);
            for (String k : new String[]{"phone", "facebookUrl", "instagramUrl", "desc", "headPic", "pic", "picName"}) if (m.has(k)) info.add(k, m.get(k));
            JsonArray acts = new JsonArray();
            for (JsonObject a : where(db.arr("activities"), a -> num(a, "merId") == num(m, "id"))) acts.add(activity(db, a, r.user));
            return o("merchantInfo", info, "activities", acts);
        });
        s.rp("POST", "merchant/favour", r -> {
            JsonObject u = r.me();
            JsonObject m = merchant(db, r.i("merId", 0));
            JsonArray fav = favs(u);
            boolean had = fav.contains(new JsonPrimitive(num(m, "id")));
            if (had) fav.remove(new JsonPrimitive(num(m, "id"))); else fav.add(num(m, "id"));
            add(m, "favourCount", had ? -1 : 1);
            return o("isFavour", had ? 0 : 1, "position", 0);
        });
        s.rp("POST", "merchant/recommend", r -> new JsonObject());
        s.rp("GET", "user/favour", r -> {
            JsonArray fav = favs(r.me());
            List<JsonObject> l = where(db.arr("merchants"), m -> fav.contains(new JsonPrimitive(num(m, "id"))));
            JsonArray a = new JsonArray();
            for (JsonObject m : l) a.add(brief(m, r));
            return pageOf(a, r);
        });
        s.rp("GET", "merchant/{id}/share", r -> share(db, r, "merchant", merchant(db, r.i("id", 0))));
        s.rp("GET", "merchant/{id}/activity", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : where(db.arr("activities"), x -> num(x, "merId") == r.i("id", 0))) a.add(activity(db, x, r.user));
            return a;
        });
        s.rp("GET", "merchant/{id}/gift", r -> myGifts(db, r, g -> num(g, "merId") == r.i("id", 0)));
        s.rp("PUT", "merchant/{id}/gift/{giftId}", r -> {
            JsonObject u = r.me();
            JsonObject[] ag = gift(db, r.i("giftId", 0));
            JsonObject g = ag[1];
            if (num(g, "stock") <= 0) throw new Fail(2001, msg(r, "禮券已領完", "礼券已领完", "No coupons left"));
            if (Store.first(db.arr("userGifts"), x -> num(x, "userId") == num(u, "id") && num(x, "giftId") == num(g, "id")) != null)
                throw new Fail(2002, msg(r, "已領取", "已领取", "Already received"));
            if (num(g, "sendCondition") > num(u, "points") && num(g, "type") == 3) throw new Fail(2003, msg(r, "積分不足", "积分不足", "Not enough points"));
            JsonObject ug = grant(db, u, ag[0], g, 0);
            JsonObject out = giftView(db, ag[0], g, u);
            out.addProperty("userGiftId", num(ug, "id"));
            return out;
        });
        s.rp("GET", "banner", r -> list(where(db.arr("banners"), b -> r.has("merId") ? str(b, "merId").equals(r.s("merId"))
                : str(b, "position").equals(r.has("position") ? r.s("position") : "1"))));
        s.rp("GET", "shop/banner", r -> list(where(db.arr("banners"), b -> str(b, "position").equals("shop"))));
        s.rp("GET", "home", r -> o("banners", list(where(db.arr("banners"), b -> str(b, "position").equals("1"))),
                "hots", merchants(db, r), "mainClasses", new JsonArray()));
        s.rp("GET", "ar/doll", r -> db.arr("dolls"));

        // ---------------------------------------------------------------- notices, footprints
        s.rp("GET", "message", r -> {
            JsonObject u = r.me();
            TreeMap<Integer, JsonObject> groups = new TreeMap<>();
            for (JsonObject n : where(db.arr("notices"), n -> (num(n, "userId") == 0 || num(n, "userId") == num(u, "id")) && !deleted(n, u))) {
                if (r.has("type") && num(n, "type") != r.i("type", -1)) continue;
                JsonObject g = groups.computeIfAbsent(num(n, "type"), t -> o("type", t, "unReadCount", 0, "data", new JsonArray()));
                JsonObject c = n.deepCopy();
                c.addProperty("isRead", read(n, u) ? 1 : 0);
                g.getAsJsonArray("data").add(c);
                if (!read(n, u)) add(g, "unReadCount", 1);
            }
            return list(new ArrayList<>(groups.values()));
        });
        s.rp("PUT", "message/read", r -> {
            JsonObject u = r.me();
            for (JsonObject n : where(db.arr("notices"), n -> !r.has("type") || r.s("type").equals("-1") || num(n, "type") == r.i("type", -1)))
                mark(n, "_readBy", u);
            return new JsonObject();
        });
        s.rp("DELETE", "message", r -> {
            JsonObject u = r.me();
            for (JsonObject n : where(db.arr("notices"), n -> r.has("id") ? num(n, "id") == r.i("id", 0) : num(n, "type") == r.i("type", -1)))
                mark(n, "_deletedBy", u);
            return new JsonObject();
        });
        s.rp("GET", "message/count", r -> {
            JsonObject u = r.me();
            boolean unread = !where(db.arr("notices"), n -> (num(n, "userId") == 0 || num(n, "userId") == num(u, "id")) && !read(n, u) && !deleted(n, u)).isEmpty();
            int newGifts = where(db.arr("userGifts"), g -> num(g, "userId") == num(u, "id") && num(g, "_seen") == 0 && num(g, "status") == 0).size();
            int giving = where(db.arr("userGifts"), g -> num(g, "userId") == num(u, "id") && num(g, "status") == 8).size();
            return o("isNotificationNew", unread ? 1 : 0, "isUserGiftNew", newGifts > 0 ? 1 : 0, "isUserGiftGiving", giving > 0 ? 1 : 0);
        });
        s.rp("GET", "footprint", r -> {
            JsonObject u = r.me();
            List<JsonObject> l = where(db.arr("footprints"), f -> num(f, "userId") == num(u, "id"));
            l.sort(Comparator.comparingLong((JsonObject f) -> f.get("_time").getAsLong()).reversed());
            return page(l, offset(r.i("skip", 0), r.i("limit", 10)), r.i("limit", 10));
        });
        s.rp("DELETE", "footprint", r -> {
            JsonObject u = r.me();
            List<String> ids = Arrays.asList(r.s("ids").split(","));
            for (JsonObject f : where(db.arr("footprints"), f -> num(f, "userId") == num(u, "id") && (ids.contains(str(f, "id")) || r.s("ids").isEmpty())))
                db.arr("footprints").remove(f);
            return new JsonObject();
        });

        // ---------------------------------------------------------------- pay code and merchant orders
        s.rp("POST", "user/qrCode/pay", r -> {
            JsonObject u = r.me();
            int pred = r.i("pred", 0);
            if (pred > num(u, "pred")) throw new Fail(10004, msg(r, "紅點不足", "红点不足", "Not enough PRed"));
            String code = "P" + num(u, "id") + "-" + db.id();
            db.arr("payCodes").add(o("code", code, "userId", num(u, "id"), "pred", pred, "userGiftId", r.s("userGiftId"),
                    "imei", r.s("imei"), "payType", r.s("payType"), "_time", System.currentTimeMillis()));
            return new JsonPrimitive("qr/" + code + ".png");
        });
        s.rp("POST", "user/qrCode/point", r -> {
            JsonObject u = r.me();
            String code = "O" + num(u, "id") + "-" + db.id();
            db.arr("payCodes").add(o("code", code, "userId", num(u, "id"), "pred", 0, "offline", 1, "_time", System.currentTimeMillis()));
            return new JsonPrimitive(code);
        });
        s.rp("POST", "user/qrCode/gift", r -> new JsonPrimitive("qr/gift-" + r.s("userGiftId") + ".png"));
        s.rp("POST", "pay/icbc/order/qrCode", r -> o("openUrl", db.base + "/web/icbc/qrcode", "token", str(r.me(), "_token"), "areaCode", str(r.user, "areaCode"),
                "appID", str(db.obj("icbc"), "appID"), "appCustID", str(r.user, "id"), "dse_locale", msg(r, "zh_TW", "zh_CN", "en_US"), "merID", str(db.obj("icbc"), "merID")));
        s.rp("POST", "getmerchant", r -> {
            JsonObject m = merchant(db, r.i("merchantId", 0));
            return o("storeIcon", str(m, "icon"), "storeTitle", m.get("name"), "discount", str(m, "discount"), "precent", str(m, "percent"),
                    "user_hasredpoints", r.user == null ? 0 : num(r.user, "pred"), "storeId", num(m, "id"));
        });
        s.rp("POST", "order", r -> {
            JsonObject u = r.me();
            JsonObject m = merchant(db, r.i("merId", 0));
            if (r.d("price") <= 0) throw new Fail(400, msg(r, "請輸入金額", "请输入金额", "Enter an amount"));
            return o("orderid", newOrder(db, u, m, r.d("price"), 0, r.s("source")).get("orderId").getAsString());
        });
        s.rp("POST", "order/prePay", r -> {
            JsonObject u = r.me();
            JsonObject t = trade(db, r.s("orderId"));
            if (num(t, "tradeState") != 0) throw new Fail(3001, msg(r, "二維碼已失效", "二维码已失效", "Code expired"));
            JsonObject m = merchant(db, num(t, "merId"));
            JsonArray types = new JsonArray();
            for (JsonElement e : m.has("payTypes") ? m.getAsJsonArray("payTypes") : new JsonArray()) types.add(e);
            return o("merId", num(m, "id"), "merName", m.get("name"), "percent", str(m, "percent"), "userPay", str(t, "userPay"),
                    "originalPrice", str(t, "originalPrice"), "predPay", Math.min(num(u, "pred"), (int) Math.ceil(dbl(t, "userPay"))), "userPred", num(u, "pred"), "payTypes", types);
        });
        s.rp("POST", "order/confirm", r -> {
            JsonObject u = r.me();
            JsonObject t = trade(db, r.s("orderId"));
            int pred = r.has("pred") && !"null".equals(r.s("pred")) ? r.i("pred", 0) : num(t, "predPay");
            // an online pay type with money left: the order waits for that payment (pay SDK or bank); it is not paid here
            if (!r.s("payType").matches("0?") && dbl(price(db, u, t, pred, str(t, "userGiftIds")), "onlinePay") > 0) {
                t.addProperty("payType", r.s("payType"));
                return new JsonObject();
            }
            settle(s, u, t, pred);
            return new JsonObject();
        });
        s.rp("GET", "order", r -> {
            JsonObject u = r.user != null ? r.user : db.userById(r.i("userId", 0));
            if (u == null) throw new Fail(10000, "登录超时");
            long from = r.has("startTime") ? Long.parseLong(r.s("startTime")) : 0, to = r.has("endTime") ? Long.parseLong(r.s("endTime")) : Long.MAX_VALUE;
            int c0 = r.has("startCoin") ? r.i("startCoin", 0) : 0, c1 = r.has("endCoin") ? r.i("endCoin", Integer.MAX_VALUE) : Integer.MAX_VALUE;
            List<JsonObject> l = where(db.arr("trades"), t -> num(t, "userId") == num(u, "id") && num(t, "tradeState") != 0
                    && t.get("createTime").getAsLong() >= from && t.get("createTime").getAsLong() < to
                    && Math.max(num(t, "userGetPred"), num(t, "userOutPred")) >= c0 && Math.max(num(t, "userGetPred"), num(t, "userOutPred")) <= c1);
            l.sort(Comparator.comparingLong((JsonObject t) -> t.get("createTime").getAsLong()).reversed());
            return page(l, offset(r.i("skip", 0), r.i("limit", 10)), r.i("limit", 10));
        });
        s.rp("GET", "order/{id}", r -> {
            JsonObject t = trade(db, r.s("id"));
            if (r.user != null && num(t, "userId") != num(r.user, "id") && num(t, "tradeState") == 0) {
                t.addProperty("userId", num(r.user, "id")); // a merchant's QR order is taken by the user who scanned it
            }
            return t;
        });
        s.rp("GET", "pred/trade/{id}", r -> trade(db, r.s("id")));
        s.rp("POST", "order/refund/start", r -> {
            JsonObject t = trade(db, r.s("id"));
            if (num(t, "refundStatus") != 0 || num(t, "tradeState") != 3) throw new Fail(3002, msg(r, "該訂單不可退款", "该订单不可退款", "Not refundable"));
            t.addProperty("refundStatus", 1);
            t.addProperty("refundStartReason", r.s("refundStartReason"));
            t.addProperty("refundStartTime", System.currentTimeMillis());
            return new JsonObject();
        });
        s.rp("POST", "order/refund/confirm", r -> {
            JsonObject t = trade(db, r.s("id"));
            if (num(t, "refundStatus") != 2) throw new Fail(3002, msg(r, "沒有退款申請", "没有退款申请", "No refund"));
            refund(s, t);
            return new JsonObject();
        });
        s.rp("POST", "pred/trade", r -> {
            JsonObject u = r.me();
            checkPay(db, u, r.s("payPassword"));
            JsonObject to = r.has("aimId") ? db.userById(r.i("aimId", 0)) : byId(db.arr("users"), "publicKey", r.s("publicKey"));
            if (to == null) throw new Fail(1004, msg(r, "用戶不存在", "用户不存在", "No such user"));
            if (to == u) throw new Fail(1006, msg(r, "不能轉給自己", "不能转给自己", "Not to yourself"));
            int pred = r.i("pred", 0);
            if (pred <= 0) throw new Fail(400, msg(r, "請輸入紅點", "请输入红点", "Enter PRed"));
            if (pred > num(u, "pred"))
                throw new Fail(10004, msg(r, "紅點不足", "红点不足", "Not enough PRed"), o("userCanUserPred", num(u, "pred"), "predFreezeCount", pred - num(u, "pred")));
            add(u, "pred", -pred);
            add(to, "pred", pred);
            add(to, "incomeToday", pred);
            long now = System.currentTimeMillis();
            JsonObject out = transfer(db, u, to, 1, pred, now), in = transfer(db, to, u, 2, pred, now);
            out.addProperty("pairId", num(in, "id"));
            return o("userCanUserPred", num(u, "pred"), "predFreezeCount", 0);
        });

        // ---------------------------------------------------------------- third-party QR orders (scan a merchant's order code)
        s.rp("POST", "third/pay/order", r -> {
            JsonObject u = r.me();
            JsonObject t = trade(db, r.s("orderId"));
            t.addProperty("userId", num(u, "id"));
            return price(db, u, t, r.i("pred", 0), r.s("userGiftIds"));
        });
        s.rp("PUT", "third/pay/order/{orderId}", r -> price(db, r.me(), trade(db, r.s("orderId")), r.i("pred", 0), r.s("userGiftIds")));
        s.rp("POST", "third/pay/predPay", r -> {
            JsonObject u = r.me();
            JsonObject t = trade(db, r.s("orderId"));
            if (dbl(t, "_onlinePay") > 0) throw new Fail(3003, msg(r, "紅點不足以支付", "红点不足以支付", "PRed does not cover the price"));
            settle(s, u, t, num(t, "predPay"));
            return new JsonObject();
        });
        s.rp("GET", "v2/shop/pay/type", r -> db.arr("payTypes"));
        for (String p : new String[]{"third/pay/wxPay", "v2/shop/pay/wxPay"})
            s.rp("POST", p, r -> { JsonObject t = paying(db, r, p); return wxPay(db, t, str(t, "onlinePay")); });
        for (String p : new String[]{"third/pay/aliPay", "v2/shop/pay/aliPay"})
            s.rp("POST", p, r -> { JsonObject t = paying(db, r, p); return new JsonPrimitive(aliPay(t, str(t, "onlinePay"))); });
        // BOC's answer is JSON in a string (AtyScanToPay.BocPay, AtyReadyToPay.BocPay read payOrderString, payToken, publicKey, payUrl)
        for (String p : new String[]{"third/pay/bocPay", "v2/shop/pay/bocPay"})
            s.rp("POST", p, r -> {
                JsonObject t = paying(db, r, p);
                String order = "orderId=" + str(t, "orderId") + "&amount=" + str(t, "onlinePay") + "&currency=MOP&subType=" + r.s("subType");
                return new JsonPrimitive(o("payOrderString", order, "payUrl", db.base + "/web/boc/pay?" + order, "payToken", "BOC" + str(t, "orderId") + "-" + db.id(),
                        "publicKey", java.util.Base64.getEncoder().encodeToString(db.rsa.getPublic().getEncoded())).toString());
            });
        for (String p : new String[]{"third/pay/icbcPay", "v2/shop/pay/icbcPay"})
            s.rp("POST", p, r -> o("orderid", r.s("orderId"), "amount", str(paying(db, r, p), "onlinePay"), "curType", "MOP", "openUrl", db.base + "/web/icbc/pay"));
        s.rp("POST", "prepay", r -> wxPay(db, trade(db, r.s("orderId")), r.s("price")));
        s.rp("POST", "zfborder", r -> o("info", aliPay(trade(db, r.s("orderId")), r.s("price"))));
        s.rp("POST", "tfb_order", r -> o("token", "TFB" + r.s("orderId") + "-" + db.id(), "serverUrl", db.base + "/web/tfb", "merCustNo", r.s("userId"),
                "merName", trade(db, r.s("orderId")).get("merName"), "uuid", r.s("orderId")));

        // ---------------------------------------------------------------- coupons
        s.rp("GET", "user/gift", r -> myGifts(db, r, g -> true));
        s.rp("GET", "user/gift/{id}", r -> {
            JsonObject u = r.me();
            JsonObject ug = userGift(db, r.i("id", 0));
            ug.addProperty("_seen", 1);
            JsonObject c = giftRecord(db, ug);
            JsonObject from = ug.has("fromUserId") ? db.userById(num(ug, "fromUserId")) : null;
            // a given coupon: the giver reads toUser / earnDesc / earnTime, the receiver fromUser / earnedDesc / earnedTime
            for (JsonObject p : from == null ? new JsonObject[0] : new JsonObject[]{from, db.userById(num(ug, "userId"))})
                c.add(p == from ? "fromUser" : "toUser", o("id", num(p, "id"), "userName", str(p, "userName"), "userImg", str(p, "userImg"),
                    "phone", str(p, "phone"), "areaCode", str(p, "areaCode")));
            for (String k : new String[]{"earn", "earned"}) {
                c.addProperty(k + "Desc", str(ug, "earnDesc"));
                if (ug.has("earnTime")) c.add(k + "Time", ug.get("earnTime"));
            }
            return c;
        });
        s.rp("PUT", "user/gift", r -> {
            JsonObject u = r.me();
            JsonArray out = new JsonArray();
            for (String id : r.s("userGiftIds").split(",")) {
                if (id.isEmpty()) continue;
                JsonObject ug = Store.first(db.arr("userGifts"), g -> num(g, "userId") == num(u, "id") && num(g, "status") == 8 && str(g, "id").equals(id));
                if (ug == null) continue;
                JsonObject from = db.userById(num(ug, "fromUserId"));
                boolean accept = r.s("earnStatus").equals("1");
                if (accept) ug.addProperty("status", 0);
                else if (from != null) { ug.addProperty("userId", num(from, "id")); ug.addProperty("status", 0); }
                else db.arr("userGifts").remove(ug);
                out.add(o("desc", str(ug, "earnDesc"), "user", o("userName", from == null ? "" : str(from, "userName"))));
            }
            return out;
        });
        s.rp("PUT", "user/gift/earn", r -> {
            JsonObject u = r.me();
            JsonObject to = Store.first(db.arr("users"), x -> str(x, "phone").equals(r.s("phone")) && str(x, "areaCode").equals(r.s("areaCode").replace("+", "")));
            if (to == null) throw new Fail(1004, msg(r, "用戶不存在", "用户不存在", "No such user"));
            if (to == u) throw new Fail(1006, msg(r, "不能贈送給自己", "不能赠送给自己", "Not to yourself"));
            JsonArray given = new JsonArray();
            for (String id : r.s("userGiftIds").split(",")) {
                JsonObject ug = userGift(db, Integer.parseInt(id.trim()));
                if (num(ug, "userId") != num(u, "id") || num(ug, "status") != 0) throw new Fail(2004, msg(r, "禮券不可贈送", "礼券不可赠送", "Coupon can't be given"));
                ug.addProperty("userId", num(to, "id"));
                ug.addProperty("fromUserId", num(u, "id"));
                ug.addProperty("status", 8);
                ug.addProperty("earnDesc", r.s("desc"));
                ug.addProperty("earnTime", System.currentTimeMillis());
                given.add(giftRecord(db, ug));
            }
            s.emit(num(to, "id"), "giftResponse", o("count", given.size(), "type", 3, "data", given));
            return new JsonObject();
        });
        s.rp("GET", "user/gift/{id}/share", r -> {
            JsonObject ug = userGift(db, r.i("id", 0));
            JsonObject out = share(db, r, "coupon", o("id", num(ug, "id"), "name", giftRecord(db, ug).get("giftName"), "icon", giftRecord(db, ug).get("giftImg")));
            out.addProperty("webpageUrl", str(out, "webpageUrl") + "?"); // the app appends "&desc=..."
            return out;
        });
        s.rp("PUT", "user/gift/{id}", r -> {
            JsonObject ug = userGift(db, r.i("id", 0));
            ug.addProperty("userId", num(r.me(), "id"));
            return new JsonObject();
        });
        s.rp("POST", "usergift/exchange", r -> {
            JsonObject u = r.me();
            JsonObject card = byId(db.arr("couponCards"), "exchangeCode", r.s("exchangeCode").trim());
            if (card == null || num(card, "_usedBy") != 0) throw new Fail(2005, msg(r, "兌換碼無效", "兑换码无效", "Invalid code"));
            card.addProperty("_usedBy", num(u, "id"));
            card.addProperty("exchangeTime", System.currentTimeMillis());
            JsonArray out = new JsonArray();
            for (JsonElement gid : card.getAsJsonArray("giftIds")) {
                JsonObject[] ag = gift(db, gid.getAsInt());
                JsonObject ug = grant(db, u, ag[0], ag[1], 0);
                ug.addProperty("exchangeCode", str(card, "exchangeCode"));
                out.add(giftRecord(db, ug));
            }
            return out;
        });
        s.rp("GET", "usergift/exchange", r -> {
            JsonObject u = r.me();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : where(db.arr("couponCards"), c -> num(c, "_usedBy") == num(u, "id")))
                l.add(o("name", c.get("name"), "exchangeCode", str(c, "exchangeCode"), "exchangeTime", c.get("exchangeTime"), "img", str(c, "img")));
            return page(l, offset(r.i("skip", 0), r.i("limit", 10)), r.i("limit", 10));
        });

        // ---------------------------------------------------------------- gold goods
        s.rp("GET", "golds/values", r -> o("userPred", num(r.me(), "pred"), "defaultValue", num(db.obj("goldValues"), "defaultValue"),
                "valuesList", db.obj("goldValues").get("valuesList")));
        s.rp("GET", "golds/goods", r -> {
            List<JsonObject> l = where(db.arr("goldGoods"), g -> !r.has("price") || r.s("price").equals("0") || num(g, "price") <= r.i("price", 0));
            return page(l, offset(r.i("skip", 0), r.i("limit", 10)), r.i("limit", 10));
        });
        s.rp("GET", "golds/goods/share", r -> {
            JsonObject g = byId(db.arr("goldGoods"), "id", r.s("goodId"));
            return share(db, r, "gold", g == null ? null : o("id", num(g, "id"), "name", g.get("name"), "icon", str(g, "mainImg")));
        });
        s.rp("GET", "golds/bank/address", r -> list(where(db.arr("banks"), b -> !r.has("bankId") || str(b, "bankId").equals(r.s("bankId")))));
        s.rp("POST", "golds/order", r -> {
            JsonObject u = r.me();
            checkPay(db, u, r.s("payPassword"));
            JsonObject g = byId(db.arr("goldGoods"), "id", r.s("goodId"));
            if (g == null) throw new Fail(404, "no goods");
            int amount = r.i("amount", 1);
            if (amount > num(g, "stockAmount")) throw new Fail(4001, msg(r, "庫存不足", "库存不足", "Out of stock"));
            int cost = amount * num(g, "price");
            if (cost > num(u, "pred")) throw new Fail(10004, "Pred不足！");
            add(u, "pred", -cost);
            add(u, "gold", amount);
            add(g, "stockAmount", -amount);
            String orderId = "G" + db.id();
            JsonObject bank = byId(db.arr("banks"), "id", r.s("addressId"));
            db.arr("goldOrders").add(o("orderId", orderId, "userId", num(u, "id"), "amount", amount, "price", num(g, "price"), "state", 0,
                    "createTime", System.currentTimeMillis(), "exchangeCode", String.valueOf(100000 + db.rnd.nextInt(900000)), "receiver", r.s("receiver"),
                    "receiverPhone", r.s("receiverPhone"), "bankName", bank == null ? "" : str(bank, "name"), "address", bank == null ? "" : str(bank, "address"),
                    "subBranch", bank == null ? "" : str(bank, "name"), "goodInfo", o("goodId", num(g, "id"), "goodName", g.get("name"), "mainImg", str(g, "mainImg")), "goodDetail", g.deepCopy()));
            db.arr("trades").add(o("id", db.id(), "orderId", orderId, "userId", num(u, "id"), "type", 3, "tradeState", 3, "predStatus", 3,
                    "merName", g.get("name"), "merTag", "", "merImg", str(g, "mainImg"), "userImg", str(u, "userImg"), "userName", str(u, "userName"),
                    "userGetPred", 0, "userOutPred", cost, "userPayMoney", "0", "createTime", System.currentTimeMillis(), "refundStatus", 0, "randomReward", 0));
            return o("orderId", orderId);
        });
        s.rp("GET", "golds/order", r -> {
            JsonObject u = r.me();
            List<JsonObject> l = where(db.arr("goldOrders"), x -> num(x, "userId") == num(u, "id"));
            int limit = r.i("limit", 10), off = offset(r.i("skip", 0), limit);
            int pages = Math.max(1, (l.size() + limit - 1) / limit), cur = off / limit + 1;
            return o("page", o("totalPage", pages, "currentPage", cur, "nextPage", Math.min(cur + 1, pages), "hasNextPage", cur < pages),
                    "orderlist", page(l, off, limit));
        });
        s.rp("GET", "golds/order/{orderId}", r -> byId(db.arr("goldOrders"), "orderId", r.s("orderId")));

        // ---------------------------------------------------------------- invite, share, game
        s.rp("GET", "activity/invite/desc", r -> db.obj("inviteDesc"));
        s.rp("GET", "user/invite/share", r -> share(db, r, "invite", o("id", r.me().get("memberId"), "name", r.user.get("userName"))));
        s.rp("GET", "user/invited", r -> invited(db, r, false));
        s.rp("GET", "user/recommend/rewards", r -> invited(db, r, true));
        s.rp("GET", "activity/game", r -> {
            JsonObject g = db.obj("game").deepCopy();
            int times = where(db.arr("trades"), t -> r.user != null && num(t, "userId") == num(r.user, "id") && num(t, "type") == 0 && num(t, "tradeState") == 3).size()
                    + where(db.arr("mallOrders"), o -> r.user != null && num(o, "_userId") == num(r.user, "id") && num(o, "payStatus") == 1).size();
            g.addProperty("lotteryTimes", r.s("isPaid").equals("1") ? Math.min(times, 3) : 0);
            return g;
        });

        // ---------------------------------------------------------------- legacy points mall (v2/shop), read side
        s.rp("GET", "v2/shop/goods", r -> {
            List<JsonObject> l = where(db.arr("shopGoods"), g -> (!r.has("merId") || str(g, "merId").equals(r.s("merId")))
                    && (!r.has("name") || g.get("name").toString().contains(r.s("name")))
                    && (!r.has("isSeckill") || str(g, "isSeckill").equals(r.s("isSeckill"))));
            // sortConditionId 1 nearest, 2 reward percent, 3 popularity; the distance (km) from lat/lng to the goods' merchant
            java.util.function.ToDoubleFunction<JsonObject> km = g -> r.has("lat") ? Store.distance(merchant(db, num(g, "merId")), r.s("lat"), r.s("lng")) / 1000.0 : 0;
            int sort = r.i("sortConditionId", 0);
            if (sort == 1) l.sort(Comparator.comparingDouble(km));
            else if (sort == 2) l.sort(Comparator.comparingDouble((JsonObject g) -> dbl(g, "percent")).reversed());
            else if (sort == 3) l.sort(Comparator.comparingInt((JsonObject g) -> num(g, "quantitySold")).reversed());
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject g : l) {
                JsonObject v = shopGoods(db, g);
                v.addProperty("distance", money(km.applyAsDouble(g)));
                v.getAsJsonArray("usableMerchants").get(0).getAsJsonObject().addProperty("distance", money(km.applyAsDouble(g)));
                shown.add(v);
            }
            return page(shown, offset(r.i("skip", 0), r.i("limit", 10)), r.i("limit", 10));
        });
        s.rp("GET", "v2/shop/goods/{id}", r -> {
            JsonObject g = byId(db.arr("shopGoods"), "id", r.s("id"));
            if (g == null) throw new Fail(404, "no goods " + r.s("id"));
            if (r.user != null) {
                footprint(db, r.user, 2, num(g, "id"), o("id", num(g, "merId"), "name", g.get("name"), "icon", str(g, "coverPic"), "percent", str(g, "percent"),
                        "discount", str(merchant(db, num(g, "merId")), "discount")));
                JsonObject f = Store.first(db.arr("footprints"), x -> num(x, "type") == 2 && num(x, "_ref") == num(g, "id") && num(x, "userId") == num(r.user, "id"));
                f.addProperty("shopGoodsId", num(g, "id"));
                f.addProperty("memberPrice", str(g, "memberPrice"));
                f.addProperty("originPrice", str(g, "originPrice"));
            }
            return shopGoods(db, g);
        });
        s.rp("GET", "v2/shop/goods/category", r -> db.arr("shopCategories"));
        s.rp("GET", "shop/activity", r -> list(where(db.arr("shopGoods"), g -> num(g, "isSeckill") == 1)));
        s.rp("GET", "v2/shop/pay/order/gifts/count", r -> {
            JsonArray mine = myGifts(db, r, g -> true);
            int can = 0;
            for (JsonElement e : mine) if (num(e.getAsJsonObject(), "useCondition") <= r.d("price")) can++;
            return o("canUseCount", can, "notUseCount", mine.size() - can);
        });
        s.rp("GET", "v2/shop/pay/order/gifts", r -> {
            boolean usable = r.i("status", 0) == 1; // the checkout's tabs: 1 usable at this price, 0 the others
            r.vars.put("status", "0");              // of the unused coupons
            return myGifts(db, r, g -> (num(g, "useCondition") <= r.d("price")) == usable);
        });
        // the points-mall cart: one row per goods (its orderId is what goodsOrderIds name), shown grouped by merchant
        s.rp("GET", "v2/shop/goods/cart/count", r -> new JsonPrimitive(r.user == null ? 0 : myCart(db, r.user).size()));
        s.rp("PUT", "v2/shop/goods/order", r -> {
            JsonObject u = r.me();
            JsonObject g = byId(db.arr("shopGoods"), "id", r.s("goodsId"));
            if (g == null) throw new Fail(404, "no goods");
            JsonObject row = Store.first(db.arr("shopCart"), x -> num(x, "userId") == num(u, "id") && num(x, "goodsId") == num(g, "id"));
            if (r.i("amount", 0) <= 0) {
                if (row != null) db.arr("shopCart").remove(row);
                return row == null ? new JsonObject() : row;
            }
            if (r.i("amount", 0) > num(g, "remainStock")) throw new Fail(4001, msg(r, "庫存不足", "库存不足", "Out of stock"));
            if (row == null) {
                row = o("id", db.id(), "userId", num(u, "id"), "goodsId", num(g, "id"), "merId", num(g, "merId"), "tradeState", 0);
                row.addProperty("orderId", "C" + num(row, "id"));
                db.arr("shopCart").add(row);
            }
            row.addProperty("amount", r.i("amount", 0));
            row.addProperty("exchangeWay", r.i("exchangeWay", 0));
            return row;
        });
        s.rp("GET", "v2/shop/goods/cart", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement me : db.arr("merchants")) {
                JsonObject m = me.getAsJsonObject();
                JsonArray rows = new JsonArray();
                double subtotal = 0;
                for (JsonObject c : myCart(db, r.me())) if (num(c, "merId") == num(m, "id")) {
                    rows.add(cartRow(db, c));
                    subtotal += num(c, "amount") * dbl(byId(db.arr("shopGoods"), "id", str(c, "goodsId")), "memberPrice");
                }
                if (rows.size() > 0) out.add(o("merchant", o("id", num(m, "id"), "name", m.get("name"), "tag", str(m, "tag"), "address", m.get("address"),
                        "distance", "0", "lat", str(m, "lat"), "lng", str(m, "lng")), "order", o("orderId", "", "exchangeWay", 0, "shipPrice", "0", "subtotalPay", money(subtotal), "goodsOrders", rows)));
            }
            return out;
        });
        s.rp("DELETE", "v2/shop/goods/order", r -> {
            List<String> ids = Arrays.asList(r.s("goodsOrderIds").split(","));
            for (JsonObject c : myCart(db, r.me())) if (ids.contains(str(c, "orderId"))) db.arr("shopCart").remove(c);
            return new JsonObject();
        });
        // legacy points mall orders: tradeState 1 to pay, 3 paid, 4 closed, 5 redeemed (0 in a query = all); a refund sets refundState
        s.rp("POST", "v2/shop/pay/order", r -> {
            JsonObject u = r.me();
            // from the cart: every row goodsOrderIds names; bought at once: the goods with its amount
            List<String> ids = Arrays.asList(r.s("goodsOrderIds").split(","));
            List<JsonObject> rows = r.has("goodsOrderIds") ? where(db.arr("shopCart"), c -> num(c, "userId") == num(u, "id") && ids.contains(str(c, "orderId")))
                    : Collections.singletonList(o("goodsId", r.s("goodsId"), "amount", Math.max(1, r.i("amount", 1)), "exchangeWay", r.i("exchangeWay", 0)));
            if (rows.isEmpty()) throw new Fail(404, "no goods");
            double total = 0, origin = 0, reward = 0;
            JsonArray goods = new JsonArray();
            for (JsonObject row : rows) {
                JsonObject g = byId(db.arr("shopGoods"), "id", str(row, "goodsId"));
                if (g == null) throw new Fail(404, "no goods");
                int amount = num(row, "amount");
                if (amount > num(g, "remainStock")) throw new Fail(4001, msg(r, "庫存不足", "库存不足", "Out of stock"));
                total += amount * dbl(g, "memberPrice");
                origin += amount * dbl(g, "originPrice");
                reward += amount * dbl(g, "memberPrice") * dbl(g, "percent") / 100;
                goods.add(o("id", db.id(), "goodsId", num(g, "id"), "amount", amount, "goodsName", g.get("name"), "goodsCoverPic", str(g, "coverPic"),
                        "memberPrice", str(g, "memberPrice"), "originPrice", str(g, "originPrice"), "percent", str(g, "percent"), "tradeState", 1, "exchangeWay", num(row, "exchangeWay")));
            }
            for (JsonObject row : rows) db.arr("shopCart").remove(row);
            JsonObject po = o("id", db.id(), "userId", num(u, "id"), "goodsOrders", goods, "arriveOrders", new JsonArray(), "memberPrice", money(total),
                    "originPrice", money(origin), "tradeState", 1, "refundState", 0, "canRefund", 1, "payType", 0, "subType", 0,
                    "userGetPred", (int) Math.floor(reward), "randomReward", 0, "createTime", System.currentTimeMillis(), "isPredExchange", 0);
            po.addProperty("orderId", "S" + num(po, "id"));
            db.arr("payOrders").add(po);
            return shopPrice(db, u, po, r);
        });
        s.rp("PUT", "v2/shop/pay/order/{orderId}", r -> shopPrice(db, r.me(), payOrder(db, r.me(), r.s("orderId")), r));
        s.rp("POST", "v2/shop/pay/predPay", r -> {
            JsonObject u = r.me();
            JsonObject po = payOrder(db, u, r.s("payOrderId"));
            if (num(po, "tradeState") != 1) throw new Fail(3004, "訂單已支付");
            if (dbl(po, "onlinePay") > 0) throw new Fail(3003, msg(r, "紅點不足以支付", "红点不足以支付", "PRed does not cover the price"));
            int pred = Integer.parseInt(str(po, "predPay"));
            if (pred > num(u, "pred")) throw new Fail(10004, msg(r, "紅點不足", "红点不足", "Not enough PRed"));
            add(u, "pred", num(po, "userGetPred") - pred);
            po.addProperty("tradeState", 3);
            po.addProperty("predState", 3);
            for (String id : str(po, "userGiftIds").split(",")) if (!id.trim().isEmpty()) userGift(db, Integer.parseInt(id.trim())).addProperty("status", 1);
            for (JsonElement g : po.getAsJsonArray("goodsOrders")) {
                g.getAsJsonObject().addProperty("tradeState", 3);
                g.getAsJsonObject().addProperty("exchangeCode", String.valueOf(10000000 + db.rnd.nextInt(90000000)));
                add(byId(db.arr("shopGoods"), "id", str(g.getAsJsonObject(), "goodsId")), "remainStock", -num(g.getAsJsonObject(), "amount"));
            }
            s.emit(num(u, "id"), "shopFinishResponse", BackendServer.dataText(o("userGetPred", num(po, "userGetPred"), "payOrderId", str(po, "orderId"))));
            return new JsonObject();
        });
        s.rp("PUT", "v2/shop/pay/order/cancel", r -> {
            JsonObject po = payOrder(db, r.me(), r.s("payOrderId"));
            if (num(po, "tradeState") != 1) throw new Fail(3005, msg(r, "訂單不可關閉", "订单不可关闭", "Can't close"));
            po.addProperty("tradeState", 4);
            return new JsonObject();
        });
        s.rp("POST", "v2/shop/pay/refund/start", r -> {
            JsonObject po = payOrder(db, r.me(), r.s("payOrderId"));
            if (num(po, "tradeState") != 3 || num(po, "refundState") != 0) throw new Fail(3002, msg(r, "該訂單不可退款", "该订单不可退款", "Not refundable"));
            po.addProperty("refundState", 2);
            po.addProperty("refundStartReason", r.s("refundStartReason"));
            po.addProperty("refundStartTime", System.currentTimeMillis());
            return new JsonObject();
        });
        s.rp("GET", "v2/shop/exchange/order/{orderId}", r -> shopOrder(db, payOrder(db, r.me(), r.s("orderId"))));
        s.rp("GET", "v2/shop/pay/order", r -> {
            JsonObject u = r.me();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : where(db.arr("payOrders"), x -> num(x, "userId") == num(u, "id") && (r.i("tradeState", 0) == 0 || num(x, "tradeState") == r.i("tradeState", 0))))
                l.add(0, shopOrder(db, x));
            return page(l, offset(r.i("skip", 0), r.i("limit", 10)), r.i("limit", 10));
        });
        // the result screen of a mall payment (AtyMallOrderState) reads the paid mall order through this path
        s.rp("GET", "v2/shop/pay/order/{orderId}", r -> {
            JsonObject m = byId(db.arr("mallOrders"), "orderCode", r.s("orderId"));
            if (m == null) return shopOrder(db, payOrder(db, r.me(), r.s("orderId")));
            return o("id", num(m, "oId"), "orderId", str(m, "orderCode"), "userId", num(m, "_userId"), "memberPrice", str(m, "sumAmout"),
                    "originPrice", str(m, "sumAmout"), "userPay", str(m, "actPay"), "onlinePay", str(m, "actPay"), "predPay", String.valueOf(num(m, "usePRedAmount")),
                    "payType", 0, "subType", 0, "userGetPred", num(m, "payStatus") == 1 ? num(m, "rewardPRedAmount") : 0, "randomReward", 0,
                    "tradeState", num(m, "payStatus") == 1 ? 3 : 0, "refundState", 0, "canRefund", 0, "createTime", System.currentTimeMillis(),
                    "arriveOrders", new JsonArray(), "goodsOrders", new JsonArray(), "isPredExchange", 0);
        });

        // mall web pages call these through the app's bridge (MBAUTH)
        s.other("{a}/oauth2/oauth/login", r -> o("appId", r.s("appId"), "authorizedGrantType", r.s("authorizedGrantType"), "redirectTo", r.s("redirectTo"),
                "timestamp", r.s("timestamp"), "merchantName", byId(db.arr("oauthApps"), "appId", r.s("appId")) == null ? r.s("appId") : byId(db.arr("oauthApps"), "appId", r.s("appId")).get("name")));
        s.other("{a}/oauth2/oauth/confirm", r -> o("code", "auth" + db.id(), "token", str(r.me(), "_mbToken")));
    }

    // ==================================================================== helpers

    static String msg(Req r, String tw, String cn, String en) { return "en".equals(r.lang) ? en : "cn".equals(r.lang) ? cn : tw; }

    /** The login / register answer (ResponeLogin). */
    static JsonObject session(Store db, JsonObject u) {
        db.login(u);
        return o("token", str(u, "_token"), "user", userBean(db, u), "newLandUser", MallApi.memberInfo(db, u));
    }

    static JsonObject userBean(Store db, JsonObject u) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"id", "pred", "publicKey", "memberId", "userImg", "email", "phone", "address", "userName", "areaCode",
                "createTime", "incomeToday", "totalAsiaMilesReward", "asiaMilesStatus", "asiaMilesAccount"}) if (u.has(k)) b.add(k, u.get(k));
        b.addProperty("isBindPhone", str(u, "phone").isEmpty() ? 0 : 1);
        b.addProperty("isSetPayPassword", u.has("payPassword") ? 1 : 0);
        b.addProperty("isSetPassword", str(u, "password").isEmpty() ? 0 : 1);
        b.addProperty("emailState", str(u, "email").isEmpty() ? 0 : 1);
        b.addProperty("rsaPublicKey", db.rsaPublicKey());
        b.addProperty("points", num(u, "points"));
        return b;
    }

    static void checkPay(Store db, JsonObject u, String sent) {
        if (!u.has("payPassword")) throw new Fail(1007, "請先設置支付密碼");
        if (!str(u, "payPassword").equals(db.plain(sent))) throw new Fail(1008, "支付密碼錯誤");
    }

    static JsonObject merchant(Store db, int id) {
        JsonObject m = byId(db.arr("merchants"), "id", String.valueOf(id));
        if (m == null) throw new Fail(404, "no merchant " + id);
        return m;
    }

    static JsonArray favs(JsonObject u) {
        if (!u.has("_favours")) u.add("_favours", new JsonArray());
        return u.getAsJsonArray("_favours");
    }

    /** A merchant as lists show it (MerchantBean.DataBean), with distance and the caller's like. */
    static JsonObject brief(JsonObject m, Req r) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"id", "name", "tag", "icon", "address", "lat", "lng", "phone", "discount", "percent", "isCharity", "enableAsiaMiles",
                "asiaMilesReward", "activityFlags", "showPic", "coverImg", "headPic", "favourCount", "closed", "category", "categorySecond"})
            if (m.has(k)) c.add(k, m.get(k).deepCopy());
        c.addProperty("distance", r.has("lat") ? money(Store.distance(m, r.s("lat"), r.s("lng")) / 1000.0) : "0");
        c.addProperty("isFavour", r.user != null && favs(r.user).contains(new JsonPrimitive(num(m, "id"))) ? 1 : 0);
        // the recent likers the merchant record holds (none unless the data gives some)
        c.add("favours", m.has("favours") ? m.get("favours").deepCopy() : new JsonArray());
        return c;
    }

    static JsonArray merchants(Store db, Req r) {
        String name = r.s("name").toLowerCase();
        List<JsonObject> l = where(db.arr("merchants"), m -> (!r.has("category") || r.s("category").equals("0") || str(m, "category").equals(r.s("category")))
                && (!r.has("categorySecond") || r.s("categorySecond").equals("0") || str(m, "categorySecond").equals(r.s("categorySecond")))
                && (!r.has("isHot") || r.s("isHot").equals("0") || num(m, "isHot") == 1)
                && (!r.has("isRecommend") || r.s("isRecommend").equals("0") || num(m, "isRecommend") == 1)
                && (name.isEmpty() || m.get("name").toString().toLowerCase().contains(name) || str(m, "tag").toLowerCase().contains(name))
                && (!r.has("distance") || !r.has("lat") || r.d("distance") <= 0 || Store.distance(m, r.s("lat"), r.s("lng")) <= r.d("distance") * 1000));
        int sort = r.i("sortConditionId", 0);
        if (sort == 1 && r.has("lat")) l.sort(Comparator.comparingDouble(m -> Store.distance(m, r.s("lat"), r.s("lng"))));
        else if (sort == 2) l.sort(Comparator.comparingDouble((JsonObject m) -> dbl(m, "percent")).reversed());
        else if (sort == 3) l.sort(Comparator.comparingInt((JsonObject m) -> num(m, "favourCount")).reversed());
        int limit = r.i("limit", 10);
        JsonArray a = new JsonArray();
        for (JsonElement e : page(l, offset(r.i("skip", 0), limit), limit)) a.add(brief(e.getAsJsonObject(), r));
        return a;
    }

    static JsonArray pageOf(JsonArray a, Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return page(l, offset(r.i("skip", 0), r.i("limit", 10)), r.i("limit", 10));
    }

    static void footprint(Store db, JsonObject u, int type, int refId, JsonObject item) {
        JsonObject f = Store.first(db.arr("footprints"), x -> num(x, "userId") == num(u, "id") && num(x, "type") == type && num(x, "_ref") == refId);
        if (f == null) {
            f = o("id", db.id(), "userId", num(u, "id"), "type", type, "_ref", refId, "merId", num(item, "id"), "name", item.get("name"),
                    "img", str(item, "icon"), "discount", str(item, "discount"), "percent", str(item, "percent"),
                    "activityFlags", item.has("activityFlags") ? item.get("activityFlags") : new JsonArray());
            db.arr("footprints").add(f);
        }
        f.addProperty("_time", System.currentTimeMillis());
        f.addProperty("createTime", System.currentTimeMillis());
    }

    static boolean read(JsonObject n, JsonObject u) { return n.has("_readBy") && n.getAsJsonArray("_readBy").contains(new JsonPrimitive(num(u, "id"))); }

    static boolean deleted(JsonObject n, JsonObject u) { return n.has("_deletedBy") && n.getAsJsonArray("_deletedBy").contains(new JsonPrimitive(num(u, "id"))); }

    static void mark(JsonObject n, String k, JsonObject u) {
        if (!n.has(k)) n.add(k, new JsonArray());
        if (!n.getAsJsonArray(k).contains(new JsonPrimitive(num(u, "id")))) n.getAsJsonArray(k).add(num(u, "id"));
    }

    static JsonObject share(Store db, Req r, String kind, JsonObject item) {
        String url = db.base + "/web/share/" + kind + "/" + (item == null ? "" : str(item, "id"));
        JsonArray pics = new JsonArray();
        if (item != null && item.has("icon")) pics.add(item.get("icon"));
        return o("webpageUrl", url, "title", item == null ? "" : item.get("name"), "description", db.obj("inviteDesc").get("posterTitle"),
                "userName", "gh_stub", "path", "pages/index?kind=" + kind, "coverPic", pics);
    }

    // ---------------------------------------------------------------- coupons

    /** {activity, gift} of a gift id. */
    static JsonObject[] gift(Store db, int giftId) {
        for (JsonElement a : db.arr("activities"))
            for (JsonElement g : a.getAsJsonObject().getAsJsonArray("gifts"))
                if (num(g.getAsJsonObject(), "id") == giftId) return new JsonObject[]{a.getAsJsonObject(), g.getAsJsonObject()};
        throw new Fail(404, "no gift " + giftId);
    }

    static JsonObject activity(Store db, JsonObject a, JsonObject u) {
        JsonObject c = a.deepCopy();
        JsonArray gifts = new JsonArray();
        for (JsonElement g : a.getAsJsonArray("gifts")) gifts.add(giftView(db, a, g.getAsJsonObject(), u));
        c.add("gifts", gifts);
        return c;
    }

    /** A merchant gift with the caller's state: userGiftId when taken, status 2 when none left. */
    static JsonObject giftView(Store db, JsonObject a, JsonObject g, JsonObject u) {
        JsonObject c = g.deepCopy();
        JsonObject mine = u == null ? null : Store.first(db.arr("userGifts"), x -> num(x, "userId") == num(u, "id") && num(x, "giftId") == num(g, "id"));
        c.addProperty("merId", num(a, "merId"));
        if (a.has("merName")) c.add("merName", a.get("merName"));
        c.addProperty("userGiftId", mine == null ? 0 : num(mine, "id"));
        c.addProperty("status", mine != null ? 1 : num(g, "stock") <= 0 ? 2 : num(g, "status"));
        c.add("validStart", a.get("validStart"));
        c.add("validEnd", a.get("validEnd"));
        return c;
    }

    static JsonObject grant(Store db, JsonObject u, JsonObject a, JsonObject g, int status) {
        add(g, "stock", -1);
        long now = System.currentTimeMillis();
        JsonObject ug = o("id", db.id(), "userId", num(u, "id"), "giftId", num(g, "id"), "activityId", num(a, "id"), "status", status,
                "createTime", now, "validStart", now, "validEnd", now + 30 * DAY, "exchangeCode", String.valueOf(10000000 + db.rnd.nextInt(90000000)));
        if (a.has("validEnd") && a.get("validEnd").getAsLong() > now) ug.add("validEnd", a.get("validEnd"));
        db.arr("userGifts").add(ug);
        return ug;
    }

    static JsonObject userGift(Store db, int id) {
        JsonObject ug = byId(db.arr("userGifts"), "id", String.valueOf(id));
        if (ug == null) throw new Fail(404, "no coupon " + id);
        return ug;
    }

    /** A user's coupon as the lists read it (ResponeLiJuanList.DataBean / CouponDetailBean). */
    static JsonObject giftRecord(Store db, JsonObject ug) {
        JsonObject[] ag = gift(db, num(ug, "giftId"));
        JsonObject g = ag[1], a = ag[0];
        JsonObject m = byId(db.arr("merchants"), "id", str(a, "merId"));
        JsonObject c = o("id", num(ug, "id"), "userGiftId", num(ug, "id"), "giftId", num(g, "id"), "activityId", num(a, "id"), "userId", num(ug, "userId"),
                "merId", num(a, "merId"), "merName", m == null ? a.get("merName") : m.get("name"), "merTag", m == null ? "" : str(m, "tag"),
                "isPlatform", num(a, "merId") == 0 ? 1 : 0, "status", num(ug, "status"), "createTime", ug.get("createTime"),
                "validStart", ug.get("validStart"), "validEnd", ug.get("validEnd"), "exchangeCode", str(ug, "exchangeCode"), "usedStatus", num(ug, "status") == 1 ? 1 : 0,
                "useTime", ug.has("useTime") ? ug.get("useTime") : new JsonPrimitive(0), "operatorName", str(ug, "operatorName"));
        for (String k : new String[]{"type", "sendType", "useCondition", "reduceAmount", "showPrice", "giftName", "giftImg", "giftDetailImg",
                "valueUnit", "useDesc", "reachCondition"}) if (g.has(k)) c.add(k, g.get(k).deepCopy());
        return c;
    }

    /** The caller's coupons with the list filters (status 0 usable, 3 expiring, 8 to be received, 6 those the caller gave, else that status). */
    static JsonArray myGifts(Store db, Req r, java.util.function.Predicate<JsonObject> more) {
        JsonObject u = r.me();
        int status = r.i("status", 0), type = r.i("type", 0), plat = r.i("isPlatform", -1);
        long now = System.currentTimeMillis();
        for (JsonObject ug : where(db.arr("userGifts"), x -> num(x, "status") == 0 && x.get("validEnd").getAsLong() < now)) ug.addProperty("status", 2);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject ug : where(db.arr("userGifts"), x -> status == 6 ? num(x, "fromUserId") == num(u, "id") && num(x, "userId") != num(u, "id") : num(x, "userId") == num(u, "id"))) {
            JsonObject c = giftRecord(db, ug);
            int st = status == 6 ? 6 : num(ug, "status");
            boolean ok = status == 3 ? st == 0 && ug.get("validEnd").getAsLong() - now < 3 * DAY : st == status;
            if (!ok || (type != 0 && num(c, "type") != type) || (plat != -1 && num(c, "isPlatform") != plat)) continue;
            if (r.has("merId") && !r.s("merId").equals("0") && num(c, "merId") != r.i("merId", 0)) continue;
            if (r.has("keyword") && !c.get("giftName").toString().contains(r.s("keyword")) && !c.get("merName").toString().contains(r.s("keyword"))) continue;
            if (more.test(c)) l.add(c);
        }
        l.sort(Comparator.comparingLong((JsonObject c) -> c.get("createTime").getAsLong()).reversed());
        int limit = r.i("limit", 50);
        return page(l, offset(r.i("skip", 0), limit), limit);
    }

    // ---------------------------------------------------------------- trades

    static JsonObject trade(Store db, String id) {
        JsonObject t = Store.first(db.arr("trades"), x -> str(x, "orderId").equals(id) || str(x, "id").equals(id));
        if (t == null) throw new Fail(404, "no order " + id);
        return t;
    }

    /** The order a pay call names: a merchant order (third/...) or a points-mall order (v2/shop/..., by payOrderId, or orderId for ICBC). */
    static JsonObject paying(Store db, Req r, String path) {
        String id = r.has("payOrderId") ? r.s("payOrderId") : r.s("orderId");
        return path.startsWith("v2/") ? payOrder(db, r.me(), id) : trade(db, id);
    }

    /** WeChat's pay request for an order: the merchant that it pays as partner, signed over the fields and the amount. */
    static JsonObject wxPay(Store db, JsonObject t, String amount) {
        String payee = t.has("merId") ? str(t, "merId")
                : str(byId(db.arr("shopGoods"), "id", str(t.getAsJsonArray("goodsOrders").get(0).getAsJsonObject(), "goodsId")), "merId");
        JsonObject w = o("appid", "wx" + payee, "partnerid", payee, "prepayid", "wx" + str(t, "orderId") + "-" + db.id(), "noncestr", Long.toHexString(db.rnd.nextLong()),
                "package", "Sign=WXPay", "timestamp", (int) (System.currentTimeMillis() / 1000));
        // The sign is the hex Java hashCode of the request's JSON text plus the amount, with no
        // key; real WeChat Pay signs its app pay request with MD5 or HMAC-SHA256 over the sorted
        // fields and the merchant's API key.
        w.addProperty("sign", Integer.toHexString((w + amount).hashCode()));
        return w;
    }

    /** Alipay's order text for an order (what PayTask reads). */
    static String aliPay(JsonObject t, String amount) {
        // The order text carries no app_id, sign or sign_type; a real Alipay app order string for
        // PayTask is signed with the merchant's key and carries those fields.
        return "out_trade_no=" + str(t, "orderId") + "&total_amount=" + amount + "&currency=MOP";
    }

    static JsonObject payOrder(Store db, JsonObject u, String id) {
        JsonObject po = Store.first(db.arr("payOrders"), x -> num(x, "userId") == num(u, "id") && (str(x, "orderId").equals(id) || str(x, "id").equals(id)));
        if (po == null) throw new Fail(404, "no order " + id);
        return po;
    }

    /** A points-mall goods with its merchant (merchantsDetailDto) and where it can be redeemed (usableMerchants). */
    static JsonObject shopGoods(Store db, JsonObject g) {
        JsonObject m = merchant(db, num(g, "merId"));
        JsonObject v = g.deepCopy();
        JsonObject dto = o("id", num(m, "id"), "icon", str(m, "icon"), "tag", str(m, "tag"), "name", m.get("name"), "address", m.get("address"), "phone", str(m, "phone"));
        v.add("merchantsDetailDto", dto);
        JsonObject usable = dto.deepCopy();
        usable.addProperty("lat", str(m, "lat"));
        usable.addProperty("lng", str(m, "lng"));
        usable.addProperty("distance", "0");
        v.add("usableMerchants", list(Collections.singletonList(usable)));
        return v;
    }

    /** A points-mall order as the order list and detail show it: its goods grouped by merchant (arriveOrders;
     *  refundState 2 = refund in progress, 1 = refunded; predState 3 = the PRed settled, when the redeem code shows). */
    static JsonObject shopOrder(Store db, JsonObject po) {
        JsonObject v = po.deepCopy();
        JsonArray arrive = new JsonArray();
        for (JsonElement e : v.getAsJsonArray("goodsOrders")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject sg = shopGoods(db, byId(db.arr("shopGoods"), "id", str(g, "goodsId")));
            for (String k : new String[]{"merchantsDetailDto", "usableMerchants", "remainStock"}) g.add(k, sg.get(k));
            g.addProperty("orderId", "G" + num(g, "id"));
            g.addProperty("needSelectMerchant", 0);
            g.addProperty("canExchangeMerchantAmount", 1);
            g.addProperty("refundState", num(po, "refundState"));
            g.addProperty("predPay", str(po, "predPay"));
            g.addProperty("onlinePay", str(po, "onlinePay"));
            JsonObject m = merchant(db, num(sg, "merId"));
            JsonObject group = Store.first(arrive, a -> num(a.getAsJsonObject("merchant"), "id") == num(m, "id"));
            if (group == null) {
                arrive.add(group = o("merchant", o("id", num(m, "id"), "name", m.get("name"), "tag", str(m, "tag"), "address", m.get("address"), "lat", str(m, "lat"), "lng", str(m, "lng"), "distance", "0"),
                        "order", o("orderId", str(po, "orderId"), "createTime", po.get("createTime"), "exchangeWay", num(g, "exchangeWay"), "tradeState", num(po, "tradeState"),
                                "predState", num(po, "predState"), "refundState", num(po, "refundState"), "canRefund", num(po, "canRefund"), "subtotalPay", "0", "shipPrice", "0",
                                "memberPrice", "0", "predPay", str(po, "predPay"), "exchangeCode", str(g, "exchangeCode"), "userGetPred", num(po, "userGetPred"), "goodsOrders", new JsonArray())));
            }
            JsonObject order = group.getAsJsonObject("order");
            order.getAsJsonArray("goodsOrders").add(g);
            order.addProperty("subtotalPay", money(dbl(order, "subtotalPay") + num(g, "amount") * dbl(g, "memberPrice")));
            order.addProperty("memberPrice", str(order, "subtotalPay"));
        }
        v.add("arriveOrders", arrive);
        return v;
    }

    static List<JsonObject> myCart(Store db, JsonObject u) {
        return where(db.arr("shopCart"), c -> num(c, "userId") == num(u, "id"));
    }

    /** A cart row as the cart and checkout show it (GoodsOrdersBean). */
    static JsonObject cartRow(Store db, JsonObject c) {
        JsonObject g = byId(db.arr("shopGoods"), "id", str(c, "goodsId"));
        JsonObject row = c.deepCopy();
        for (String k : new String[]{"memberPrice", "originPrice", "percent", "remainStock"}) row.add(k, g.get(k));
        row.add("goodsName", g.get("name"));
        row.addProperty("goodsCoverPic", str(g, "coverPic"));
        row.addProperty("isOnShelf", 1);
        row.addProperty("needSelectMerchant", 0);
        row.addProperty("canExchangeMerchantAmount", 1);
        return row;
    }

    /** Prices a points-mall order: the chosen coupons off first, then PRed; a request that names no coupons or no PRed keeps the order's. */
    static JsonObject shopPrice(Store db, JsonObject u, JsonObject po, Req r) {
        double total = dbl(po, "memberPrice");
        String gifts = r.has("userGiftIds") ? r.s("userGiftIds") : str(po, "userGiftIds");
        double off = couponsOff(db, gifts, total);
        double after = Math.max(0, total - off);
        int pred = r.has("pred") ? r.i("pred", 0) : num(po, "predPay");
        pred = Math.max(0, Math.min(Math.min(pred, num(u, "pred")), (int) Math.floor(after)));
        po.addProperty("userGiftIds", gifts);
        po.addProperty("reduceAmount", money(off));
        po.addProperty("predPay", String.valueOf(pred));
        po.addProperty("userPay", money(after));
        po.addProperty("onlinePay", money(after - pred));
        return o("orderId", str(po, "orderId"), "userPay", money(after), "onlinePay", money(after - pred));
    }

    static JsonObject newOrder(Store db, JsonObject u, JsonObject m, double price, int pred, String source) {
        JsonObject t = o("id", db.id(), "userId", u == null ? 0 : num(u, "id"), "merId", num(m, "id"), "merName", m.get("name"), "merTag", str(m, "tag"),
                "merImg", str(m, "icon"), "type", 0, "source", source, "originalPrice", money(price), "realPay", money(price), "predPay", pred,
                "tradeState", 0, "refundStatus", 0, "predStatus", 0, "userGetPred", 0, "userOutPred", 0, "randomReward", 0, "recommendReward", 0,
                "discount", str(m, "discount"), "payType", "0", "createTime", System.currentTimeMillis(), "updateTime", System.currentTimeMillis(),
                "userGiftIds", "", "reduceAmount", "0", "asiaMilesReward", 0);
        t.addProperty("orderId", "T" + num(t, "id"));
        t.addProperty("userPay", money(discounted(t, price)));
        t.addProperty("onlinePay", money(discounted(t, price)));
        t.addProperty("userPayMoney", money(discounted(t, price)));
        t.addProperty("noDiscountPay", money(price));
        db.arr("trades").add(t);
        return t;
    }

    /** What the chosen coupons (user-gift ids, comma-joined) take off a total; a used one or one whose condition the total misses is refused. */
    static double couponsOff(Store db, String userGiftIds, double total) {
        double off = 0;
        for (String id : userGiftIds.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject c = giftRecord(db, userGift(db, Integer.parseInt(id.trim())));
            if (num(c, "status") != 0 || num(c, "useCondition") > total) throw new Fail(2006, "禮券不可用");
            try { off += Double.parseDouble(str(c, "reduceAmount")); } catch (NumberFormatException ignored) { /* a gift, no amount */ }
        }
        return off;
    }

    /** A price after the merchant's discount (9.5: 95 %), to the cent. */
    static double discounted(JsonObject t, double price) {
        return Math.round(price * dbl(t, "discount") * 10) / 100.0;
    }

    /** Prices an order for the user: coupons off first, then the merchant's discount (as AtyScanToPay computes it), then PRed
     *  (1 PRed = 1 unit, rounded up as the app rounds: 27.3 takes 28), the rest is paid online. */
    static JsonObject price(Store db, JsonObject u, JsonObject t, int pred, String userGiftIds) {
        double total = dbl(t, "originalPrice"), off = couponsOff(db, userGiftIds, total);
        double after = discounted(t, Math.max(0, total - off));
        pred = Math.min(Math.min(pred, num(u, "pred")), (int) Math.ceil(after));
        double online = Math.max(0, after - pred);
        t.addProperty("predPay", pred);
        t.addProperty("userGiftIds", userGiftIds);
        t.addProperty("reduceAmount", money(off));
        t.addProperty("userPay", money(after));
        t.addProperty("onlinePay", money(online));
        t.addProperty("_onlinePay", online);
        return o("orderId", str(t, "orderId"), "userPay", money(after), "onlinePay", money(online));
    }

    /** Pays an order: PRed out, coupons used, reward PRed in at the merchant's percent; paymentResponse type 3. */
    static void settle(BackendServer s, JsonObject u, JsonObject t, int pred) {
        if (num(t, "tradeState") == 3) throw new Fail(3004, "訂單已支付");
        if (pred > num(u, "pred")) {
            s.emit(num(u, "id"), "paymentResponse", BackendServer.dataText(o("type", 1, "code", 10004, "predFreezeCount", pred - num(u, "pred"))));
            throw new Fail(10004, "10004/" + (pred - num(u, "pred")));
        }
        Store db = s.db;
        if (!t.has("_onlinePay")) price(db, u, t, pred, str(t, "userGiftIds"));
        JsonObject m = merchant(db, num(t, "merId"));
        for (String id : str(t, "userGiftIds").split(",")) if (!id.trim().isEmpty()) {
            JsonObject ug = userGift(db, Integer.parseInt(id.trim()));
            ug.addProperty("status", 1);
            ug.addProperty("useTime", System.currentTimeMillis());
            ug.addProperty("operatorName", str(m, "tag"));
        }
        int got = (int) Math.floor(dbl(t, "userPay") * dbl(m, "percent") / 100.0);
        add(u, "pred", got - pred);
        add(u, "incomeToday", got);
        add(u, "points", (int) Math.floor(dbl(t, "userPay")));
        t.addProperty("userId", num(u, "id"));
        t.addProperty("userName", str(u, "userName"));
        t.addProperty("userImg", str(u, "userImg"));
        t.addProperty("predPay", pred);
        t.addProperty("userOutPred", pred);
        t.addProperty("userGetPred", got);
        t.addProperty("merGetMoney", str(t, "onlinePay"));
        t.addProperty("tradeState", 3);
        t.addProperty("predStatus", 3);
        t.addProperty("updateTime", System.currentTimeMillis());
        notice(db, t, "你在%s付款 %s，使用 %d 紅點，獲得 %d 紅點", "你在%s付款 %s，使用 %d 红点，获得 %d 红点", "Paid at %s: %s, %d PRed used, %d PRed back",
                str(t, "userPay"), pred, got);
        s.emit(num(u, "id"), "paymentResponse", BackendServer.dataText(o("type", 3, "orderId", str(t, "orderId"), "pred", pred)));
    }

    static void refund(BackendServer s, JsonObject t) {
        if (num(t, "tradeState") == 4) return;
        JsonObject u = s.db.userById(num(t, "userId"));
        add(u, "pred", num(t, "userOutPred") - num(t, "userGetPred"));
        add(u, "points", -(int) Math.floor(dbl(t, "userPay")));
        for (String id : str(t, "userGiftIds").split(",")) if (!id.trim().isEmpty()) userGift(s.db, Integer.parseInt(id.trim())).addProperty("status", 0);
        t.addProperty("tradeState", 4);
        t.addProperty("refundStatus", 3);
        t.addProperty("refundFinishTime", System.currentTimeMillis());
        notice(s.db, t, "%s已退款 %s：退回 %d 紅點，收回 %d 紅點", "%s已退款 %s：退回 %d 红点，收回 %d 红点", "Refunded at %s: %s, %d PRed back, %d PRed taken back",
                str(t, "userPay"), num(t, "userOutPred"), num(t, "userGetPred"));
    }

    /** A PRed-change notice (type 2) of a merchant order, which the notice detail opens as the trade detail; %s first is the merchant. */
    static void notice(Store db, JsonObject t, String tw, String cn, String en, Object... values) {
        JsonObject content = new JsonObject(), name = t.getAsJsonObject("merName");
        String[][] forms = {{"tw", tw}, {"cn", cn}, {"en", en}};
        for (String[] f : forms) {
            Object[] a = new Object[values.length + 1];
            a[0] = name.get(f[0]).getAsString();
            System.arraycopy(values, 0, a, 1, values.length);
            content.addProperty(f[0], String.format(f[1], a));
        }
        db.arr("notices").add(o("id", db.id(), "userId", num(t, "userId"), "type", 2, "title", o("tw", "紅點變動", "cn", "红点变动", "en", "PRed change"),
                "content", content, "orderId", str(t, "orderId"), "tradeId", 0, "isShopOrder", 0, "createTime", System.currentTimeMillis()));
    }

    static JsonObject transfer(Store db, JsonObject u, JsonObject other, int type, int pred, long time) {
        JsonObject t = o("id", db.id(), "userId", num(u, "id"), "type", type, "tradeState", 3, "predStatus", 3, "refundStatus", 0,
                "userName", str(other, "userName"), "userImg", str(other, "userImg"), "merName", str(other, "userName"), "merTag", str(other, "phone"),
                "merImg", str(other, "userImg"), "address", str(other, "publicKey"), "userGetPred", pred, "userOutPred", type == 1 ? pred : 0,
                "userPayMoney", "0", "randomReward", 0, "createTime", time, "status", 1);
        t.addProperty("orderId", "R" + num(t, "id"));
        db.arr("trades").add(t);
        return t;
    }

    static JsonArray invited(Store db, Req r, boolean rewards) {
        JsonObject u = r.user != null ? r.user : db.userById(r.i("userId", 0));
        if (u == null) throw new Fail(10000, "登录超时");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : where(db.arr("users"), x -> num(x, "invitedBy") == num(u, "id")))
            if (!rewards || num(x, "recommendReward") > 0)
                l.add(o("id", num(x, "id"), "userId", num(x, "id"), "memberId", str(x, "memberId"), "userName", str(x, "userName"), "userImg", str(x, "userImg"),
                        "userPhone", str(x, "phone").replaceAll("(?<=.{3}).(?=.{2})", "*"),
                        "createTime", String.valueOf(java.time.LocalDateTime.parse(str(x, "createTime").replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()),
                        "recommendReward", num(x, "recommendReward"), "orderId", ""));
        return page(l, offset(r.i("skip", 0), r.i("limit", 10)), r.i("limit", 10));
    }

    // ---------------------------------------------------------------- hooks

    /** The stored pay code with this text, or null. */
    static JsonObject payCode(Store db, String code) {
        synchronized (db) { return byId(db.arr("payCodes"), "code", code); }
    }

    /** The key the wallet's transfer scanner (AtyUserMine.jumpToPayInfo) decodes its codes with, as the app hands it. */
    private static final String TRANSFER_QR_KEY = "QR_DES_KEY_PLACEHOLDER";

    /** A user's receive code as that scanner reads it: JSON {type 0, id, userName, userImg}, DES with its key, Base64. */
    static String tradeCode(Store db, int userId) {
        JsonObject u;
        synchronized (db) { u = db.userById(userId); }
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        String json = o("type", 0, "id", num(u, "id"), "userName", str(u, "userName"), "userImg", str(u, "userImg")).toString();
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.SecretKeyFactory.getInstance("DES")
                    .generateSecret(new javax.crypto.spec.DESKeySpec(TRANSFER_QR_KEY.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
            return java.util.Base64.getEncoder().encodeToString(c.doFinal(json.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String merchantScan(BackendServer s, String codeText, int merId, String priceText) {
        Store db = s.db;
        synchronized (db) {
            JsonObject code = payCode(db, codeText);
            if (code == null) throw new IllegalStateException("no such pay code: " + codeText);
            JsonObject u = db.userById(num(code, "userId"));
            if (num(code, "pred") > num(u, "pred")) {  // the PRed the code holds is no longer there: frozen (type 1, code 10004)
                s.emit(num(u, "id"), "paymentResponse", BackendServer.dataText(o("type", 1, "code", 10004, "predFreezeCount", num(code, "pred") - num(u, "pred"))));
                return null;
            }
            JsonObject t = newOrder(db, u, merchant(db, merId), Double.parseDouble(priceText), 0, "payCode");
            String gifts = str(code, "userGiftId").equals("0") ? "" : str(code, "userGiftId");
            JsonObject priced = price(db, u, t, num(code, "pred"), gifts);
            JsonArray used = new JsonArray();
            for (String id : gifts.split(",")) if (!id.isEmpty()) used.add(giftRecord(db, userGift(db, Integer.parseInt(id))));
            String id = str(t, "orderId");
            s.emit(num(u, "id"), "paymentResponse", BackendServer.dataText(o("type", 1, "orderId", id, "pred", num(t, "predPay"), "userGifts", used,
                    "onlinePay", priced.get("onlinePay"), "isAllGiftPay", dbl(t, "userPay") == 0 ? 1 : 0, "payType", str(code, "payType"))));
            s.emit(num(u, "id"), "paymentResponse", BackendServer.dataText(o("type", 2, "orderId", id, "pred", num(t, "predPay"))));
            return id;
        }
    }

    static void merchantRefund(BackendServer s, String orderId) {
        synchronized (s.db) {
            JsonObject t = trade(s.db, orderId);
            // refund status 2: the merchant agreed; the user confirms it with the payment password (order/refund/confirm)
            t.addProperty("refundStatus", 2);
            t.addProperty("refundMerTime", System.currentTimeMillis());
            s.emit(num(t, "userId"), "paymentResponse", BackendServer.dataText(o("type", 5, "orderId", orderId)));
        }
    }

    static int pushCoupon(BackendServer s, int userId, int giftId) {
        synchronized (s.db) {
            JsonObject[] ag = gift(s.db, giftId);
            JsonObject ug = grant(s.db, s.db.userById(userId), ag[0], ag[1], 0);
            JsonArray data = new JsonArray();
            data.add(giftRecord(s.db, ug));
            s.emit(userId, "giftResponse", o("count", 1, "type", 0, "data", data));
            return num(ug, "id");
        }
    }

    static int remindExpiring(BackendServer s, int userId) {
        synchronized (s.db) {
            long now = System.currentTimeMillis();
            JsonArray data = new JsonArray();
            for (JsonObject ug : where(s.db.arr("userGifts"), x -> num(x, "userId") == userId && num(x, "status") == 0 && x.get("validEnd").getAsLong() - now < 3 * DAY))
                data.add(giftRecord(s.db, ug));
            s.emit(userId, "giftResponse", o("count", data.size(), "type", 2, "data", data));
            return data.size();
        }
    }

    static void useCoupon(BackendServer s, int userGiftId) {
        synchronized (s.db) {
            JsonObject ug = userGift(s.db, userGiftId);
            ug.addProperty("status", 1);
            ug.addProperty("useTime", System.currentTimeMillis());
            JsonArray data = new JsonArray();
            data.add(giftRecord(s.db, ug));
            s.emit(num(ug, "userId"), "giftResponse", o("count", 1, "type", 1, "data", data));
        }
    }
}
