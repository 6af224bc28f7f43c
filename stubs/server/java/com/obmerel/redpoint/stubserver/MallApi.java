package com.obmerel.redpoint.stubserver;

// Maanbok mall API of the stand-in backend: /mall/api/<module>/<channel>/<action>, JSON in "param", answers in data{state:"0",...}.

import static com.obmerel.redpoint.stubserver.Store.add;
import static com.obmerel.redpoint.stubserver.Store.byId;
import static com.obmerel.redpoint.stubserver.Store.list;
import static com.obmerel.redpoint.stubserver.Store.num;
import static com.obmerel.redpoint.stubserver.Store.o;
import static com.obmerel.redpoint.stubserver.Store.page;
import static com.obmerel.redpoint.stubserver.Store.str;
import static com.obmerel.redpoint.stubserver.Store.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.obmerel.redpoint.stubserver.BackendServer.Fail;
import com.obmerel.redpoint.stubserver.BackendServer.Req;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MallApi {
    private MallApi() { }

    private static final long HOUR = 3600000L;

    static void register(BackendServer s) {
        Store db = s.db;
        // seckill sessions start at whole hours relative to now (seed: hour offsets), the next one at least 10 minutes ahead
        long h0 = (System.currentTimeMillis() + 600000L) / HOUR * HOUR;
        for (JsonElement e : db.arr("seckills")) {
            JsonObject k = e.getAsJsonObject();
            k.addProperty("start", h0 + num(k, "startHour") * HOUR);
            k.addProperty("end", h0 + num(k, "endHour") * HOUR);
        }
        for (JsonElement e : db.arr("livePreviews")) e.getAsJsonObject().addProperty("startTime", h0 + num(e.getAsJsonObject(), "startHour") * HOUR);
        // region names: the seed's areas are the Macau picker's (AtyMannBokAddAddress), the rest are the city picker's data file
        try (InputStream f = MallApi.class.getResourceAsStream("/com/lljjcoder/city_data.txt")) {
            BufferedReader in = new BufferedReader(new InputStreamReader(f, StandardCharsets.UTF_8));
            String[] parents = {"0", "", "", ""};
            for (String line; (line = in.readLine()) != null; ) {
                String t = line.trim();
                if (t.isEmpty() || t.startsWith("#")) continue;
                int level = line.indexOf(t) / 2, sp = t.indexOf(' ');
                db.arr("areas").add(o("id", t.substring(0, sp), "pid", parents[level], "title", t.substring(sp + 1)));
                parents[level + 1] = t.substring(0, sp);
            }
        } catch (IOException e) {
            throw new IllegalStateException("city data", e);
        }

        // ---------------------------------------------------------------- home: ads, categories, lists
        s.mb("cmsad/{ch}/cmsadList", r -> {
            JsonArray ads = db.obj("cmsads").has(r.s("key").trim()) ? db.obj("cmsads").getAsJsonArray(r.s("key").trim()) : new JsonArray();
            return o("cmsdateList", ads);
        });
        s.mb("product/{ch}/recommend/categoryList", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement c : db.arr("mallCategories"))
                a.add(o("categoryId", str(c.getAsJsonObject(), "categoryId"), "categoryName", c.getAsJsonObject().get("categoryName"), "imgUrl", str(c.getAsJsonObject(), "imgUrl")));
            return o("cateList", a);
        });
        s.mb("productoneapi/{ch}/homeRecommendList", r -> products(db, r, p -> num(p, "recommend") == 1));
        s.mb("local/{ch}/products", r -> products(db, r, p -> num(p, "local") == 1));
        s.mb("activity/{ch}/productList", r -> products(db, r, p -> str(p, "activityId").equals(r.s("activityId"))));
        s.mb("category/{ch}/categoryIndex", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement c : db.arr("mallCategories"))
                a.add(o("categoryId", str(c.getAsJsonObject(), "categoryId"), "categoryName", c.getAsJsonObject().get("categoryName")));
            return o("cateList", a);
        });
        s.mb("category/{ch}/getAllCategoryById", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : where(db.arr("mallCategories"), c -> !r.has("categoryId") || str(c, "categoryId").equals(r.s("categoryId")))) {
                JsonObject x = c.deepCopy();
                x.addProperty("parentId", r.has("categoryId") ? r.s("categoryId") : "0");
                a.add(x);
            }
            return o("category", a);
        });
        s.mb("category/{ch}/getAllProductByConditon", r -> {
            String kw = r.s("keyWords").toLowerCase();
            double lo = r.d("beginPrice"), hi = r.has("endPrice") ? r.d("endPrice") : Double.MAX_VALUE;
            JsonObject res = products(db, r, p -> (!r.has("categoryId") || inCategory(db, p, r.s("categoryId")))
                    && (!r.has("brandId") || Arrays.asList(r.s("brandId").split(",")).contains(str(p, "brandId")))
                    && (kw.isEmpty() || p.get("pName").toString().toLowerCase().contains(kw))
                    && num(p, "price") >= lo && num(p, "price") <= hi);
            for (JsonElement e : res.getAsJsonArray("products")) e.getAsJsonObject().addProperty("Pid", str(e.getAsJsonObject(), "pid"));
            return res;
        });
        s.mb("brand/{ch}/getBrandList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : where(db.arr("brands"), b -> !r.has("categoryId") || r.s("categoryId").isEmpty()
                    || !where(db.arr("products"), p -> str(p, "brandId").equals(str(b, "ID")) && inCategory(db, p, r.s("categoryId"))).isEmpty())) a.add(b);
            return o("brandList", a);
        });

        // ---------------------------------------------------------------- seckill
        s.mb("seckills/{ch}/homeProducts", r -> {
            JsonObject k = currentSeckill(db);
            JsonObject res = k == null ? o("products", new JsonArray(), "total", 0) : seckillProducts(db, r, k);
            if (k != null) { res.add("start", k.get("start")); res.add("end", k.get("end")); }
            return res;
        });
        s.mb("seckills/{ch}/timelines", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : db.arr("seckills")) a.add(o("start", e.getAsJsonObject().get("start"), "end", e.getAsJsonObject().get("end")));
            return a;
        });
        s.mb("seckills/{ch}/timelineProducts", r -> {
            JsonObject k = Store.first(db.arr("seckills"), x -> str(x, "start").equals(r.s("start")));
            if (k == null) k = currentSeckill(db);
            return k == null ? o("products", new JsonArray(), "total", 0) : seckillProducts(db, r, k);
        });
        s.mb("seckills/{ch}/reminder", r -> remind(db, r, "seckill", true));
        s.mb("seckills/{ch}/cancelReminder", r -> remind(db, r, "seckill", false));

        // ---------------------------------------------------------------- live
        s.mb("product/{ch}/live/list", r -> o("roomList", db.arr("liveRooms")));
        s.mb("product/{ch}/live/previewList", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : db.arr("livePreviews")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("isReminder", r.user != null && reminded(r.user, "live", str(c, "liveId")) ? 1 : 0);
                a.add(c);
            }
            return o("roomList", a);
        });
        s.mb("product/{ch}/live/reminder", r -> liveRemind(db, r, true));
        s.mb("product/{ch}/live/cancelReminder", r -> liveRemind(db, r, false));

        // ---------------------------------------------------------------- goods detail
        s.mb("productoneapi/{ch}/productbyid/list", r -> {
            JsonObject p = product(db, r.s("pid"));
            if (r.user != null) {
                JsonObject u = r.user;
                JsonArray fps = arr(u, "_mallFootprints");
                fps.remove(new JsonPrimitive(num(p, "pid")));
                JsonArray n = new JsonArray();
                n.add(num(p, "pid"));
                n.addAll(fps);
                u.add("_mallFootprints", n);
                arr(u, "_mallFootprintTimes").add(System.currentTimeMillis());
            }
            return detail(db, r, p);
        });
        s.mb("productoneapi/{ch}/productbyid/self", r -> {
            JsonObject p = product(db, r.s("pid"));
            JsonObject u = r.user;
            JsonObject res = o("collectType", u != null && arr(u, "_collectGoods").contains(new JsonPrimitive(num(p, "pid"))) ? "1" : "0",
                    "couponTags", p.has("couponTags") ? p.get("couponTags") : new JsonArray(), "couponList", coupons(db, u, p));
            JsonObject k = seckillOf(db, p);
            res.addProperty("buyAmount", k == null || u == null ? 0 : sold(db, u, p, k));
            if (k != null) res.add("seckill", seckill(db, u, p, k));
            return res;
        });
        s.mb("productoneapi/{ch}/shop/index", r -> {
            JsonObject sh = shop(db, r.s("shopId"));
            JsonObject c = sh.deepCopy();
            c.addProperty("isFavorite", r.user != null && arr(r.user, "_collectShops").contains(new JsonPrimitive(num(sh, "shopId"))) ? 1 : 0);
            return c;
        });
        s.mb("coupons/{ch}/get/coupon", r -> {
            JsonObject u = r.me();
            // "get all" sends every code, each followed by a comma
            for (String code : r.s("couponCode").split(",")) {
                JsonObject c = byId(db.arr("mallCoupons"), "couponCode", code);
                if (c == null) throw new Fail(404, "no coupon");
                if (arr(u, "_mallCoupons").contains(new JsonPrimitive(str(c, "couponCode")))) throw new Fail(409, RedPointsApi.msg(r, "已領取", "已领取", "Already received"));
                if (num(c, "remainingAmount") <= 0) throw new Fail(410, RedPointsApi.msg(r, "已領完", "已领完", "None left"));
                add(c, "remainingAmount", -1);
                arr(u, "_mallCoupons").add(str(c, "couponCode"));
            }
            return new JsonObject();
        });
        s.mb("coupons/{ch}/popup/reminder", r -> {
            JsonArray a = new JsonArray();
            if (r.user != null && num(r.user, "_popupShown") == 0) {
                for (JsonElement c : coupons(db, r.user, null)) if (num(c.getAsJsonObject(), "state") == 0) a.add(c);
                r.user.addProperty("_popupShown", 1);
            }
            return o("coupons", a);
        });
        s.mb("ecommercecoupons/{ch}/info", r -> {
            JsonObject c = byId(db.arr("mallCoupons"), "couponCode", r.s("couponId"));
            if (c == null) throw new Fail(404, "no coupon");
            // status 0: the coupon can be used; the app reads it and couponId beside the coupon's fields
            JsonObject x = c.deepCopy();
            x.addProperty("status", 0);
            x.addProperty("message", "");
            x.addProperty("couponId", str(c, "couponCode"));
            return x;
        });

        // ---------------------------------------------------------------- cart
        s.mb("member/{ch}/productCart", r -> {
            JsonObject u = r.me();
            int type = r.i("type", 1);
            JsonArray cart = arr(u, "_cart");
            if (type == 1) {
                JsonObject p = product(db, r.s("pId"));
                JsonObject sku = sku(p, r.s("skuId"));
                int count = Math.max(1, r.i("pCount", 1));
                if (str(p, "logisticsType").equals("2") && !str(p, "channel").equals(r.ch)) throw new Fail(400, RedPointsApi.msg(r, "不能加入購物車", "不能加入购物车", "Can't add to cart"));
                JsonObject row = Store.first(cart, c -> str(c, "skuId").equals(str(sku, "id")) && str(c, "channel").equals(r.ch));
                int total = count + (row == null ? 0 : num(row, "pCount"));
                if (total > num(sku, "storage")) throw new Fail(400, RedPointsApi.msg(r, "庫存不足", "库存不足", "Out of stock"));
                if (row == null) cart.add(o("id", db.id(), "pId", num(p, "pid"), "skuId", num(sku, "id"), "pCount", total, "isSelected", true, "channel", r.ch));
                else row.addProperty("pCount", total);
            } else {
                List<String> ids = Arrays.asList(r.s("cartId").split(","));
                for (JsonObject c : where(cart, c -> ids.contains(str(c, "id")))) {
                    if (type == 2) {
                        JsonObject sku = sku(product(db, str(c, "pId")), str(c, "skuId"));
                        if (r.i("pCount", 1) > num(sku, "storage")) throw new Fail(400, RedPointsApi.msg(r, "庫存不足", "库存不足", "Out of stock"));
                        c.addProperty("pCount", Math.max(1, r.i("pCount", 1)));
                    } else cart.remove(c);
                }
            }
            int n = 0;
            for (JsonElement c : cart) if (str(c.getAsJsonObject(), "channel").equals(r.ch)) n += num(c.getAsJsonObject(), "pCount");
            JsonObject res = cartView(db, u, r);
            res.addProperty("cartCount", n);
            return res;
        });
        s.mb("member/{ch}/getCartProductList", r -> cartView(db, r.me(), r));

        // ---------------------------------------------------------------- orders
        s.mb("member/{ch}/orderList", r -> {
            JsonObject u = r.me();
            String st = r.s("orderStatus");
            List<JsonObject> l = where(db.arr("mallOrders"), x -> num(x, "_userId") == num(u, "id") && num(x, "_deleted") == 0
                    && (st.isEmpty() || str(x, "orderStatus").equals(st))
                    && (!r.has("logisticsType") || str(x, "logisticsType").equals(r.s("logisticsType")))
                    && (!r.has("isEvaluate") || num(x, "isAllEvaluate") == r.i("isEvaluate", 0)));
            l.sort(Comparator.comparing((JsonObject x) -> str(x, "postTime")).reversed());
            int size = r.i("pageSize", 10);
            return o("rowCount", l.size(), "orderList", page(l, r.i("pageIndex", 0) * size, size));
        });
        s.mb("member/{ch}/orderDetail", r -> o("orderDetail", mallOrder(db, r.me(), r.s("oId"), r.s("orderNum"))));
        s.mb("member/{ch}/updateOrder", r -> {
            JsonObject o = mallOrder(db, r.me(), r.s("oId"), "");
            int type = r.i("type", 0), st = num(o, "orderStatus");
            if (type == 1 && st == 0) { o.addProperty("orderStatus", 100); restock(db, o); }
            else if (type == 3 && st == 2) { o.addProperty("orderStatus", 3); o.addProperty("receiveTime", Store.now()); }
            else if (type == 11 && st == 100) o.addProperty("_deleted", 1);
            else throw new Fail(400, RedPointsApi.msg(r, "訂單狀態不允許此操作", "订单状态不允许此操作", "Not allowed in this state"));
            log(o, type == 1 ? "cancel" : type == 3 ? "confirm" : "delete");
            return o("msg", RedPointsApi.msg(r, "操作成功", "操作成功", "Done"));
        });

        // ---------------------------------------------------------------- addresses, real names, areas
        s.mb("common/{ch}/address/list", r -> {
            JsonObject u = r.me();
            String person = r.has("personType") ? r.s("personType") : "0";
            List<JsonObject> l = where(arr(u, "_addresses"), a -> str(a, "_personType").equals(person.equals("2") ? "2" : "0"));
            l.sort(Comparator.comparingInt((JsonObject a) -> num(a, "isdefault")).reversed());
            return o("addrList", list(l));
        });
        s.mb("common/{ch}/address/opt", r -> {
            JsonObject u = r.me();
            int type = r.i("type", 1);
            JsonArray all = arr(u, "_addresses");
            if (type == 4) {
                JsonObject a = byId(all, "id", r.s("caId"));
                if (a == null) throw new Fail(404, "no address");
                all.remove(a);
                r.okMsg = RedPointsApi.msg(r, "刪除成功", "删除成功", "Deleted");
                return new JsonObject();
            }
            JsonObject a = type == 2 ? byId(all, "id", r.s("caId")) : null;
            if (type == 2 && a == null) throw new Fail(404, "no address");
            if (a == null) { a = o("id", String.valueOf(db.id()), "_personType", "0"); all.add(a); }
            if (r.i("isdefault", 0) == 1) for (JsonElement x : all) x.getAsJsonObject().addProperty("isdefault", 0);
            for (String k : new String[]{"name", "mobile", "address", "province", "city", "county", "postcode", "area"}) a.addProperty(k, r.s(k));
            a.addProperty("isdefault", r.i("isdefault", 0));
            for (String k : new String[]{"province", "city", "county"}) {
                JsonObject ar = byId(db.arr("areas"), "id", r.s(k));
                a.add(k + "_text", ar == null ? new JsonPrimitive(r.s(k)) : ar.get("title"));
            }
            r.okMsg = RedPointsApi.msg(r, "保存成功", "保存成功", "Saved");
            return new JsonObject();
        });
        s.mb("member/{ch}/addressDetail", r -> {
            JsonObject a = byId(arr(r.me(), "_addresses"), "id", r.s("addressId"));
            if (a == null) throw new Fail(404, "no address");
            return o("addressDetail", a);
        });
        s.mb("common/{ch}/subscriber/add", r -> {
            JsonObject u = r.me();
            if (!r.s("idcard").matches("[0-9A-Za-z()]{6,18}")) throw new Fail(400, RedPointsApi.msg(r, "證件號碼格式錯誤", "证件号码格式错误", "Bad ID number"));
            arr(u, "_addresses").add(o("id", String.valueOf(db.id()), "_personType", "2", "name", r.s("name"), "idcard", r.s("idcard"), "isdefault", 0));
            r.okMsg = RedPointsApi.msg(r, "添加成功", "添加成功", "Added");
            return o("msg", r.okMsg);
        });
        s.mb("common/{ch}/subscriber/del", r -> {
            JsonObject u = r.me();
            JsonObject a = byId(arr(u, "_addresses"), "id", r.s("caId"));
            if (a == null) throw new Fail(404, "no record");
            arr(u, "_addresses").remove(a);
            return new JsonObject();
        });
        s.mb("common/{ch}/area/list", r -> o("areaList", list(where(db.arr("areas"), a -> str(a, "pid").equals(r.has("pid") ? r.s("pid") : "0")))));

        // ---------------------------------------------------------------- collections, footprints
        s.mb("member/{ch}/collect", r -> {
            JsonObject u = r.me();
            boolean shop = r.s("type").equals("2");
            JsonArray set = arr(u, shop ? "_collectShops" : "_collectGoods");
            int id = shop ? r.i("sId", 0) : r.i("pId", 0);
            if (shop) shop(db, String.valueOf(id)); else product(db, String.valueOf(id));
            JsonPrimitive key = new JsonPrimitive(id);
            if (r.s("collectType").equals("2") || set.contains(key)) set.remove(key); else set.add(id);
            return o("collected", set.contains(key) ? 1 : 0);
        });
        s.mb("member/{ch}/collectList", r -> {
            JsonObject u = r.me();
            int size = r.i("pageSize", 10), from = r.i("pageIndex", 0) * size;
            if (r.s("type").equals("2")) {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement id : arr(u, "_collectShops")) {
                    JsonObject sh = shop(db, id.getAsString());
                    l.add(o("shopId", num(sh, "shopId"), "shopName", sh.get("name"), "logoUrl", str(sh, "logoUrl")));
                }
                return o("data", page(l, from, size), "total", l.size());
            }
            List<JsonObject> l = new ArrayList<>();
            JsonArray ids = new JsonArray();
            for (JsonElement id : arr(u, "_collectGoods")) {
                JsonObject p = product(db, id.getAsString());
                JsonObject c = productRow(db, r, p);
                c.addProperty("id", num(p, "pid"));
                c.addProperty("pId", num(p, "pid"));
                c.addProperty("pPrice", str(c, "price"));
                c.addProperty("imgUrl", str(p, "pimgUrl"));
                c.addProperty("onSale", 1);
                c.addProperty("classId", num(p, "categoryId"));
                l.add(c);
                ids.add(id.getAsString());
            }
            return o("total", l.size(), "collects", page(l, from, size), "classList", new JsonArray(), "allCollectId", ids, "allProId", ids);
        });
        s.mb("member/{ch}/footprints", r -> footprints(db, r));
        s.mb("member/{ch}/footprintsList", r -> footprints(db, r));
        s.mb("member/{ch}/emptyFootprints", r -> {
            r.me().add("_mallFootprints", new JsonArray());
            return new JsonObject();
        });

        // ---------------------------------------------------------------- member
        s.mb("member/{ch}/getMemberInfo", r -> memberInfo(db, r.me()));
        s.mb("member/{ch}/level", r -> {
            JsonObject u = r.me();
            JsonObject lv = Store.first(db.arr("levels"), l -> num(u, "points") >= num(l, "from") && num(u, "points") < num(l, "to"));
            JsonObject c = lv == null ? new JsonObject() : lv.deepCopy();
            c.addProperty("growthValue", lv == null ? "" : String.valueOf((num(u, "points") - num(lv, "from")) * 100L / (num(lv, "to") - num(lv, "from"))));
            c.addProperty("show", "1");
            c.addProperty("levelLink", db.base + "/mallweb/pages/user/level/level");
            return c;
        });
        s.mb("member/{ch}/modInfo", r -> {
            JsonObject u = r.me();
            if (r.has("nickName")) { u.addProperty("userName", r.s("nickName")); }
            if (r.has("img")) u.addProperty("userImg", r.s("img"));
            if (r.has("sex")) u.addProperty("sex", r.s("sex"));
            return new JsonObject();
        });
        s.mb("member/{ch}/modPwd", r -> {
            JsonObject u = r.me();
            if (!Store.passwordIs(u, r.s("oldPwd"))) throw new Fail(400, RedPointsApi.msg(r, "原密碼錯誤", "原密码错误", "Wrong password"));
            if (!r.s("pwd").equals(r.s("repwd"))) throw new Fail(400, RedPointsApi.msg(r, "兩次密碼不一樣", "两次密码不一样", "Passwords differ"));
            u.addProperty("password", r.s("pwd"));
            return new JsonObject();
        });
        s.mb("member/{ch}/findPwd", r -> {
            String area = r.s("area").replace("+", "");
            JsonObject u = Store.first(db.arr("users"), x -> str(x, "phone").equals(r.s("phone")));
            if (u == null) throw new Fail(404, RedPointsApi.msg(r, "用戶不存在", "用户不存在", "No such user"));
            // a member signed in by code who has no password yet sets one without a code (MainActivity's prompt)
            boolean firstPwd = u == r.user && str(u, "password").isEmpty();
            if (!firstPwd && !db.codeOk(area, r.s("phone"), r.s("vCode"))) throw new Fail(400, RedPointsApi.msg(r, "驗證碼錯誤", "验证码错误", "Wrong code"));
            u.addProperty("password", r.s("pwd"));
            return new JsonObject();
        });
        s.mb("vcode/{ch}/sendVCode", r -> {
            db.newCode(r.s("area").replace("+", ""), r.s("phone"));
            return new JsonObject();
        });
        s.mb("common/{ch}/uploadImg", r -> {
            String name = "upload/" + db.id() + ".png";
            // imgData: "data:image/...;base64,<data>"
            byte[] img = java.util.Base64.getMimeDecoder().decode(r.s("imgData").substring(r.s("imgData").indexOf(',') + 1));
            db.arr("uploads").add(o("name", name, "size", img.length, "_data", java.util.Base64.getEncoder().encodeToString(img)));
            return o("fullURL", db.base + "/img/" + name, "url", "/img/" + name);
        });
        s.mb("common/{ch}/config", r -> db.obj("mallConfig"));
        s.mb("common/{ch}/share/config", r -> db.obj("seckillShare"));

        // ---------------------------------------------------------------- NFT collections (points)
        s.mb("digitalcollection/{ch}/my/collection", r -> {
            JsonObject u = r.me();
            JsonArray a = new JsonArray();
            for (JsonElement e : arr(u, "_nfts")) a.add(e);
            return o("collections", a);
        });
        s.mb("digitalcollection/{ch}/list", r -> {
            String kw = r.s("keyword");
            JsonArray a = new JsonArray();
            for (JsonObject n : where(db.arr("nfts"), n -> kw.isEmpty() || n.get("name").toString().contains(kw))) a.add(nft(n, r.user));
            return o("collections", a);
        });
        s.mb("digitalcollection/{ch}/detail", r -> {
            JsonObject n = byId(db.arr("nfts"), "id", r.s("id"));
            if (n == null) throw new Fail(404, "no collection");
            return nft(n, r.user);
        });
        s.mb("digitalcollection/{ch}/get", r -> {
            JsonObject u = r.me();
            JsonObject n = byId(db.arr("nfts"), "id", r.s("id"));
            if (n == null) throw new Fail(404, "no collection");
            if (num(n, "remainingAmount") <= 0) throw new Fail(400, RedPointsApi.msg(r, "已領完", "已领完", "None left"));
            if (num(nft(n, u), "status") == 1) throw new Fail(409, RedPointsApi.msg(r, "已領取", "已领取", "Already received"));
            if (num(u, "points") < num(n, "spendPoint")) throw new Fail(400, RedPointsApi.msg(r, "積分不足", "积分不足", "Not enough points"));
            add(u, "points", -num(n, "spendPoint"));
            add(n, "remainingAmount", -1);
            arr(u, "_nfts").add(o("id", num(n, "id"), "image", str(n, "image"), "name", n.get("name"), "code", "#" + (num(n, "amount") - num(n, "remainingAmount")),
                    "authDate", Store.now(), "owner", str(u, "userName"), "transId", "0x" + Long.toHexString(db.rnd.nextLong()), "tokenId", String.valueOf(db.id())));
            return new JsonPrimitive("1");
        });
    }

    // ==================================================================== helpers

    /** A collection as a user sees it: status 1 once that user has claimed it. */
    static JsonObject nft(JsonObject n, JsonObject u) {
        JsonObject c = n.deepCopy();
        c.addProperty("status", u != null && Store.first(arr(u, "_nfts"), x -> num(x, "id") == num(n, "id")) != null ? 1 : 0);
        return c;
    }

    static JsonArray arr(JsonObject u, String k) {
        if (!u.has(k)) u.add(k, new JsonArray());
        return u.getAsJsonArray(k);
    }

    static JsonObject product(Store db, String pid) {
        JsonObject p = byId(db.arr("products"), "pid", pid);
        if (p == null) throw new Fail(404, "no product " + pid);
        return p;
    }

    static JsonObject shop(Store db, String id) {
        JsonObject sh = byId(db.arr("shops"), "shopId", id);
        if (sh == null) throw new Fail(404, "no shop " + id);
        return sh;
    }

    static JsonObject sku(JsonObject p, String skuId) {
        for (JsonElement e : p.getAsJsonArray("newSkuList"))
            if (skuId.isEmpty() || str(e.getAsJsonObject(), "id").equals(skuId)) return e.getAsJsonObject();
        throw new Fail(404, "no sku " + skuId);
    }

    static boolean inCategory(Store db, JsonObject p, String id) {
        if (str(p, "categoryId").equals(id)) return true;
        JsonObject c = byId(db.arr("mallCategories"), "categoryId", id);
        if (c == null) return false;
        for (JsonElement son : c.getAsJsonArray("sonCategory")) if (str(son.getAsJsonObject(), "categoryId").equals(str(p, "categoryId"))) return true;
        return false;
    }

    static String currency(Req r) { return "666001".equals(r.ch) ? "CNY" : "MOP"; }

    static int stock(JsonObject p) {
        int n = 0;
        for (JsonElement e : p.getAsJsonArray("newSkuList")) n += num(e.getAsJsonObject(), "storage");
        return n;
    }

    /** A goods row as the lists read it (MaanbokGoodsBean.ProductsBean and friends). */
    static JsonObject productRow(Store db, Req r, JsonObject p) {
        JsonObject k = seckillOf(db, p);
        return o("pid", str(p, "pid"), "aid", num(p, "aid"), "pName", p.get("pName"), "pimgUrl", str(p, "pimgUrl"), "price", num(p, "price"),
                "marketPrice", str(p, "marketPrice"), "currency", currency(r), "buys", String.valueOf(num(p, "buys")), "stock", String.valueOf(stock(p)),
                "sellMode", num(p, "sellMode"), "isNewlandgo", num(p, "isNewlandgo"), "isFirstPurchase", num(p, "isFirstPurchase"), "isSeckill", k == null ? 0 : 1,
                "channelId", r.ch, "timestamp", num(p, "pid"), "enablePRed", 1, "predRewardRate", num(p, "predRewardRate"),
                "couponTags", p.has("couponTags") ? p.get("couponTags") : new JsonArray(), "tariffsStatus", "0", "externalProduct", "0");
    }

    static JsonObject products(Store db, Req r, java.util.function.Predicate<JsonObject> f) {
        // the Macau local list shows its goods on either channel (their screens point mainland users back to Macau)
        List<JsonObject> l = where(db.arr("products"), p -> (str(p, "channel").isEmpty() || str(p, "channel").contains(r.ch) || r.path.startsWith("local/")) && f.test(p));
        String sort = r.s("showSort");
        if (sort.equals("1") || sort.equals("sales")) l.sort(Comparator.comparingInt((JsonObject p) -> num(p, "buys")).reversed());
        else if (sort.equals("4") || sort.equals("priceUp")) l.sort(Comparator.comparingInt(p -> num(p, "price")));
        else if (sort.equals("3") || sort.equals("priceDown")) l.sort(Comparator.comparingInt((JsonObject p) -> num(p, "price")).reversed());
        int size = r.i("pageSize", 10);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : l) rows.add(productRow(db, r, p));
        return o("total", l.size(), "products", page(rows, r.i("pageIndex", 0) * size, size));
    }

    static JsonObject currentSeckill(Store db) {
        long now = System.currentTimeMillis();
        JsonObject k = Store.first(db.arr("seckills"), x -> x.get("start").getAsLong() <= now && now < x.get("end").getAsLong());
        return k != null ? k : Store.first(db.arr("seckills"), x -> x.get("start").getAsLong() > now);
    }

    static JsonObject seckillOf(Store db, JsonObject p) {
        long now = System.currentTimeMillis();
        return Store.first(db.arr("seckills"), k -> now < k.get("end").getAsLong() && k.getAsJsonArray("products").contains(new JsonPrimitive(num(p, "pid"))));
    }

    /** Pieces of the goods in the session's orders that aren't cancelled: the user's, or (u null) everyone's at the flash price. */
    static int sold(Store db, JsonObject u, JsonObject p, JsonObject k) {
        int n = 0;
        for (JsonObject o : where(db.arr("mallOrders"), x -> num(x, "orderStatus") != 100 && (u == null || num(x, "_userId") == num(u, "id"))))
            for (JsonObject l : where(o.getAsJsonArray("productList"), l -> num(l, "pId") == num(p, "pid") && num(l, "_seckill") == num(k, "id") && (u != null || num(l, "_flash") == 1)))
                n += num(l, "pCount");
        return n;
    }

    /** The goods' flash sale when it runs now, else null. */
    static JsonObject running(Store db, JsonObject p) {
        JsonObject k = seckillOf(db, p);
        return k != null && k.get("start").getAsLong() <= System.currentTimeMillis() ? k : null;
    }

    /** How many more pieces the user can buy at the flash price now: the limit less what was bought, within the flash stock left. */
    static int flashLeft(Store db, JsonObject u, JsonObject p) {
        JsonObject k = running(db, p);
        return k == null ? 0 : Math.max(0, Math.min(num(p, "seckillLimit") - sold(db, u, p, k), num(p, "seckillStock") - sold(db, null, p, k)));
    }

    static JsonObject seckill(Store db, JsonObject u, JsonObject p, JsonObject k) {
        boolean on = k.get("start").getAsLong() <= System.currentTimeMillis();
        int stock = num(p, "seckillStock") - sold(db, null, p, k), inCart = 0;
        if (u != null) for (JsonObject c : where(arr(u, "_cart"), c -> str(c, "pId").equals(str(p, "pid")))) inCart += num(c, "pCount");
        return o("activityId", num(k, "id"), "start", k.get("start"), "end", k.get("end"), "price", String.valueOf(num(p, "seckillPrice")),
                "stock", stock, "seckilling", on ? 0 : -1, "canBuyAmount", num(p, "seckillLimit"),
                "buyAmount", u == null ? 0 : sold(db, u, p, k), "inCartAmount", inCart, "sellOutType", stock <= 0 ? -2 : on ? 0 : -1,
                "submitReminder", u != null && reminded(u, "seckill", str(p, "pid") + "@" + k.get("start").getAsString()) ? 1 : 0);
    }

    static JsonObject seckillProducts(Store db, Req r, JsonObject k) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : k.getAsJsonArray("products")) {
            JsonObject p = product(db, id.getAsString());
            JsonObject row = productRow(db, r, p);
            row.addProperty("pid", num(p, "pid"));
            row.addProperty("price", String.valueOf(num(p, "price")));
            row.addProperty("buys", num(p, "buys"));
            row.addProperty("stock", stock(p));
            row.addProperty("timestamp", num(p, "pid"));
            row.addProperty("isSeckill", k.get("start").getAsLong() <= System.currentTimeMillis() ? 1 : 0);
            row.addProperty("seckillPrice", String.valueOf(num(p, "seckillPrice")));
            int left = num(p, "seckillStock") - sold(db, null, p, k);
            row.addProperty("seckillStock", left);
            row.addProperty("seckillRemainingStock", left);
            row.addProperty("seckillProgress", 100 - 100 * left / Math.max(1, left + num(p, "buys")));
            row.addProperty("canBuyAmount", num(p, "seckillLimit"));
            row.addProperty("seckillCanBuyAmount", num(p, "seckillLimit"));
            row.addProperty("shopId", num(p, "shopId"));
            row.addProperty("submitReminder", r.user != null && reminded(r.user, "seckill", str(p, "pid") + "@" + k.get("start").getAsString()) ? 1 : 0);
            rows.add(row);
        }
        int size = r.i("pageSize", 10);
        return o("total", rows.size(), "products", page(rows, r.i("pageIndex", 0) * size, size));
    }

    static boolean reminded(JsonObject u, String kind, String key) { return arr(u, "_remind_" + kind).contains(new JsonPrimitive(key)); }

    static JsonObject remind(Store db, Req r, String kind, boolean on) {
        JsonObject u = r.me();
        JsonArray a = arr(u, "_remind_" + kind);
        JsonPrimitive key = new JsonPrimitive(r.s("id") + "@" + r.s("start"));
        if (on) { if (!a.contains(key)) a.add(key); } else a.remove(key);
        return new JsonObject();
    }

    static JsonElement liveRemind(Store db, Req r, boolean on) {
        JsonObject u = r.me();
        JsonObject lp = byId(db.arr("livePreviews"), "liveId", r.s("id"));
        if (lp == null) throw new Fail(404, "no live");
        JsonArray a = arr(u, "_remind_live");
        JsonPrimitive key = new JsonPrimitive(r.s("id"));
        if (on && !a.contains(key)) { a.add(key); add(lp, "reminderNumber", 1); }
        if (!on && a.contains(key)) { a.remove(key); add(lp, "reminderNumber", -1); }
        return new JsonPrimitive("1");
    }

    static JsonArray coupons(Store db, JsonObject u, JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonObject c : where(db.arr("mallCoupons"), c -> p == null || !c.has("useLimitProduct") || str(c, "useLimitProduct").isEmpty()
                || Arrays.asList(str(c, "useLimitProduct").split(",")).contains(str(p, "pid")))) {
            JsonObject x = c.deepCopy();
            x.addProperty("state", u != null && arr(u, "_mallCoupons").contains(new JsonPrimitive(str(c, "couponCode"))) ? 1 : 0);
            a.add(x);
        }
        return a;
    }

    static JsonObject detail(Store db, Req r, JsonObject p) {
        JsonObject sh = shop(db, str(p, "shopId"));
        JsonObject b = byId(db.arr("brands"), "ID", str(p, "brandId"));
        JsonObject k = seckillOf(db, p);
        JsonObject d = o("productId", num(p, "pid"), "name", p.get("pName"), "product_logo", str(p, "pimgUrl"), "brandname", b == null ? "" : b.get("NAME"),
                "currency", currency(r), "marketPrice", str(p, "marketPrice"), "price", num(p, "price"), "sellMode", num(p, "sellMode"),
                "isNewlandgo", num(p, "isNewlandgo"), "isSeckill", k == null ? 0 : 1, "isFirstPurchase", num(p, "isFirstPurchase"), "onSale", 1,
                "shopId", num(sh, "shopId"), "shopName", sh.get("name"), "companyId", num(sh, "companyId"), "channelId", r.ch,
                "logisticsType", str(p, "logisticsType"), "shortDesc", p.get("shortDesc"), "specifications", p.get("specifications"), "detailDesc", p.get("detailDesc"),
                "couponTags", p.has("couponTags") ? p.get("couponTags") : new JsonArray(), "productWareHouse", o("name", sh.get("warehouse")),
                "evaluate_map", o("evaluates_count", String.valueOf(num(p, "evaluates")), "productGoodRate", num(p, "goodRate")),
                "newSkuList", p.get("newSkuList"), "skuAttrs", p.get("skuAttrs"), "couponList", coupons(db, r.user, p), "timeFlag", false);
        JsonArray lg = new JsonArray();
        for (String t : str(p, "logisticsType").split(",")) lg.add(o("id", t, "name", t.equals("2") ? "自提" : "快遞"));
        d.add("logisticsList", lg);
        if (k != null) d.add("seckill", seckill(db, r.user, p, k));
        return d;
    }

    static JsonObject cartView(Store db, JsonObject u, Req r) {
        Map<Integer, JsonObject> shops = new LinkedHashMap<>();
        JsonArray allCart = new JsonArray(), sel = new JsonArray(), qty = new JsonArray(), shopIds = new JsonArray(), prodIds = new JsonArray(), skuIds = new JsonArray();
        int count = 0;
        double amount = 0;
        for (JsonObject c : where(arr(u, "_cart"), c -> r.ch == null || str(c, "channel").equals(r.ch))) {
            JsonObject p = product(db, str(c, "pId"));
            JsonObject sku = sku(p, str(c, "skuId"));
            JsonObject sh = shop(db, str(p, "shopId"));
            JsonObject g = shops.computeIfAbsent(num(sh, "shopId"), id -> o("shopId", id, "shopName", sh.get("name"), "companyId", str(sh, "companyId"),
                    "companyName", sh.get("name"), "takeDeliveryAddress", str(sh, "address"), "extractAddressA", str(sh, "address"), "extractAddressB", "",
                    "takeDeliveryAddressList", new JsonArray(), "cartList", new JsonArray(), "isSelected", false));
            JsonArray lg = new JsonArray();
            for (String t : str(p, "logisticsType").split(",")) lg.add(o("id", t, "name", t.equals("2") ? "自提" : "快遞"));
            int flash = flashLeft(db, u, p);
            double price = flash > 0 ? Store.dbl(p, "seckillPrice") : Store.dbl(sku, "price");
            g.getAsJsonArray("cartList").add(o("id", num(c, "id"), "pId", str(p, "pid"), "skuId", num(sku, "id"), "pName", p.get("pName"),
                    "pCount", num(c, "pCount"), "skuPrice", price, "skuStock", num(sku, "storage"), "imgUrl", str(p, "pimgUrl"),
                    "currency", currency(r), "shopId", num(sh, "shopId"), "shopName", sh.get("name"), "companyId", num(sh, "companyId"),
                    "property", sku.get("compareNames"), "onSale", 1, "isSelPro", 0, "logisticsType", str(p, "logisticsType"), "logisticsList", lg,
                    "sellMode", num(p, "sellMode"), "canBuyAmount", flash > 0 ? flash : num(sku, "storage"), "isSeckill", flash > 0 ? 1 : 0, "isNewlandgo", num(p, "isNewlandgo"),
                    "isFirstPurchase", num(p, "isFirstPurchase"), "memberId", num(u, "id"), "timestamp", num(p, "pid"), "enablePRed", 1,
                    "predRewardRate", num(p, "predRewardRate"), "isSelected", c.get("isSelected"), "pCode", "P" + str(p, "pid"), "skuCode", "S" + str(sku, "id")));
            allCart.add(str(c, "id"));
            if (c.get("isSelected").getAsBoolean()) sel.add(str(c, "id"));
            qty.add(str(c, "pCount"));
            shopIds.add(str(sh, "shopId"));
            prodIds.add(str(p, "pid"));
            skuIds.add(str(sku, "id"));
            count += num(c, "pCount");
            amount += num(c, "pCount") * price;
        }
        return o("total", String.valueOf(count), "channelId", r.ch, "allProCount", count, "allProAmount", (int) Math.round(amount),
                "cartList", list(new ArrayList<>(shops.values())), "allCartIds", allCart, "selCartIDs", sel, "allQty", qty,
                "allShopId", shopIds, "allProdId", prodIds, "allSkuId", skuIds, "actRules", "");
    }

    static JsonObject mallOrder(Store db, JsonObject u, String oId, String code) {
        JsonObject o = Store.first(db.arr("mallOrders"), x -> num(x, "_userId") == num(u, "id") && (str(x, "oId").equals(oId) || str(x, "orderCode").equals(code)));
        if (o == null) throw new Fail(404, "no order");
        return o;
    }

    static void log(JsonObject o, String action) {
        arr(o, "orderLog").add(o("id", arr(o, "orderLog").size() + 1, "createTime", Store.now(), "operatorAction", action, "remark", action, "type", 1, "operator", "system"));
        o.addProperty("updateTime", Store.now());
    }

    static void restock(Store db, JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("productList")) {
            JsonObject l = e.getAsJsonObject();
            add(sku(product(db, str(l, "pId")), str(l, "skuId")), "storage", num(l, "pCount"));
        }
    }

    static JsonObject footprints(Store db, Req r) {
        JsonObject u = r.me();
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : arr(u, "_mallFootprints")) {
            JsonObject p = product(db, id.getAsString());
            l.add(o("id", num(p, "pid"), "pId", num(p, "pid"), "pName", p.get("pName"), "pPrice", num(p, "price"), "marketPrice", str(p, "marketPrice"),
                    "currency", currency(r), "imgUrl", str(p, "pimgUrl"), "onSale", 1, "stock", stock(p), "isSelPro", 0, "pCode", "P" + str(p, "pid"),
                    "timestamp", System.currentTimeMillis(), "postTime", Store.now().substring(0, 10), "sellMode", num(p, "sellMode"),
                    "isSeckill", 0, "isFirstPurchase", 0, "isNewlandgo", num(p, "isNewlandgo"),
                    "couponTags", p.has("couponTags") ? p.get("couponTags") : new JsonArray()));
        }
        int size = r.i("pageSize", 10);
        return o("total", l.size(), "footprints", page(l, r.i("pageIndex", 0) * size, size));
    }

    /** The mall member (newLandUser / MaanbokMemberInfoBean) of a user, with counts from the state. */
    static JsonObject memberInfo(Store db, JsonObject u) {
        List<JsonObject> orders = where(db.arr("mallOrders"), x -> num(x, "_userId") == num(u, "id") && num(x, "_deleted") == 0);
        int cart = 0;
        for (JsonElement c : arr(u, "_cart")) cart += num(c.getAsJsonObject(), "pCount");
        JsonObject lv = Store.first(db.arr("levels"), l -> num(u, "points") >= num(l, "from") && num(u, "points") < num(l, "to"));
        return o("token", str(u, "_mbToken"), "mid", str(u, "memberId"), "aid", str(u, "memberId"), "nickName", str(u, "userName"), "img", str(u, "userImg"),
                "mobile", str(u, "phone"), "account", str(u, "phone"), "isMobvalid", str(u, "phone").isEmpty() ? "0" : "1", "sex", str(u, "sex"),
                "cartCount", String.valueOf(cart), "orderCount", orders.size(),
                "unPayCount", (int) orders.stream().filter(x -> num(x, "orderStatus") == 0).count(),
                "waitTripCount", (int) orders.stream().filter(x -> num(x, "orderStatus") == 1).count(),
                "waitReceiveCount", (int) orders.stream().filter(x -> num(x, "orderStatus") == 2).count(),
                "waitEvaCount", (int) orders.stream().filter(x -> num(x, "orderStatus") == 3 && num(x, "isAllEvaluate") == 0).count(),
                "afterSalesCount", (int) orders.stream().filter(x -> num(x, "orderStatus") == 5 || num(x, "orderStatus") == 6).count(),
                "fscount", arr(u, "_collectGoods").size() + arr(u, "_collectShops").size(), "fpcount", arr(u, "_mallFootprints").size(),
                "footcount", arr(u, "_mallFootprints").size(), "volumeCount", arr(u, "_mallCoupons").size(), "usableCapital", num(u, "points"),
                "memLevel", lv == null ? "" : lv.get("levelName"), "memLevelLogo", lv == null ? "" : str(lv, "levelIcon"),
                "pointDetailLink", db.base + "/mallweb/pages/user/points/points");
    }

    // ---------------------------------------------------------------- hooks

    static String checkout(BackendServer s, JsonObject u, List<Integer> cartIds) {
        Store db = s.db;
        synchronized (db) {
            List<JsonObject> rows = where(arr(u, "_cart"), c -> cartIds == null ? c.get("isSelected").getAsBoolean() : cartIds.contains(num(c, "id")));
            if (rows.isEmpty()) throw new IllegalStateException("nothing selected in the cart");
            int oId = db.id();
            JsonArray lines = new JsonArray();
            int total = 0, count = 0;
            JsonObject first = product(db, str(rows.get(0), "pId"));
            JsonObject sh = shop(db, str(first, "shopId"));
            JsonObject addr = Store.first(arr(u, "_addresses"), a -> str(a, "_personType").equals("0") && num(a, "isdefault") == 1);
            for (JsonObject c : rows) {
                JsonObject p = product(db, str(c, "pId"));
                JsonObject sku = sku(p, str(c, "skuId"));
                if (num(sku, "storage") < num(c, "pCount")) throw new IllegalStateException("out of stock: " + str(p, "pid"));
                add(sku, "storage", -num(c, "pCount"));
                add(p, "buys", num(c, "pCount"));
                // within the limit a running flash sale's price, the rest at the normal price
                JsonObject k = running(db, p);
                int flash = Math.min(num(c, "pCount"), flashLeft(db, u, p));
                int[][] parts = {{flash, num(p, "seckillPrice"), 1}, {num(c, "pCount") - flash, (int) Math.round(Store.dbl(sku, "price")), 0}};
                for (int[] part : parts) {
                    if (part[0] == 0) continue;
                    lines.add(o("pId", num(p, "pid"), "productId", num(p, "pid"), "pName", p.get("pName"), "skuId", num(sku, "id"), "property", sku.get("compareNames"),
                            "pPrice", part[1], "pCount", part[0], "imgUrl", str(p, "pimgUrl"), "isEvaluate", 0, "companyId", num(sh, "companyId"),
                            "timestamp", num(p, "pid"), "aid", num(p, "aid"), "isSelPro", 0, "_seckill", k == null ? 0 : num(k, "id"), "_flash", part[2]));
                    total += part[0] * part[1];
                }
                count += num(c, "pCount");
                arr(u, "_cart").remove(c);
            }
            String ch = str(rows.get(0), "channel");
            String code = "M" + System.currentTimeMillis() % 100000000 + oId;
            JsonObject o = o("oId", oId, "orderCode", code, "masterId", -1, "masterCode", code, "_userId", num(u, "id"), "currency", "666001".equals(ch) ? "CNY" : "MOP",
                    "shopId", num(sh, "shopId"), "shopName", sh.get("name"), "shopTel", str(sh, "tel"), "companyId", num(sh, "companyId"),
                    "logisticsType", first.get("logisticsType").getAsString().startsWith("2") ? 2 : 1, "orderStatus", 0, "payStatus", 0, "refundStatus", 0,
                    "sumAmout", total, "actPay", total, "masterMoney", String.valueOf(total), "productAmout", String.valueOf(total), "proCounts", count,
                    "masterProCount", count, "postTime", Store.now(), "orderType", 1, "combination", 0, "isAllEvaluate", 0, "isInvalid", false,
                    "isVolumePro", false, "sellMode", "1", "isNewlandgo", 0, "freight", "0", "freightCost", "0", "usePRedAmount", 0, "couponAmount", 0, "rewardPRedAmount", total / 10,
                    "takeDeliveryCode", first.get("logisticsType").getAsString().startsWith("2") ? String.valueOf(100000 + db.rnd.nextInt(900000)) : "", "takeDeliveryAddress", str(sh, "address"),
                    "receiveName", addr == null ? str(u, "userName") : str(addr, "name"), "receiveMobile", addr == null ? str(u, "phone") : str(addr, "mobile"),
                    "receivePhone", addr == null ? str(u, "phone") : str(addr, "mobile"), "receiveAddress", addr == null ? "" : str(addr, "address"),
                    "provinceName", addr == null ? "" : addr.get("province_text"), "cityName", addr == null ? "" : addr.get("city_text"),
                    "countyName", addr == null ? "" : addr.get("county_text"), "payInfo", new JsonArray(), "productList", lines, "_channel", ch);
            log(o, "create");
            db.arr("mallOrders").add(o);
            return code;
        }
    }

    static void markPaid(BackendServer s, String code) {
        Store db = s.db;
        synchronized (db) {
            JsonObject o = byId(db.arr("mallOrders"), "orderCode", code);
            if (o == null || num(o, "orderStatus") != 0) throw new IllegalStateException("no unpaid order " + code);
            o.addProperty("orderStatus", 1);
            o.addProperty("payStatus", 1);
            o.addProperty("payTypeName", "PRed");
            arr(o, "payInfo").add(o("payCode", "PAY" + db.id(), "payMoney", num(o, "actPay"), "createTime", Store.now(), "payTypeName", "web", "paymentName", "web"));
            log(o, "pay");
            JsonObject u = db.userById(num(o, "_userId"));
            add(u, "points", num(o, "actPay"));
            add(u, "pred", num(o, "rewardPRedAmount"));
            s.emit(num(u, "id"), "shopPaidResponse", BackendServer.dataText(o("isWebPay", 1, "payOrderId", code)));
        }
    }

    /** Ships a paid order (to be received). */
    static void ship(BackendServer s, String code) {
        synchronized (s.db) {
            JsonObject o = byId(s.db.arr("mallOrders"), "orderCode", code);
            if (o == null || num(o, "orderStatus") != 1) throw new IllegalStateException("no paid order " + code);
            o.addProperty("orderStatus", 2);
            o.addProperty("deliveryTime", Store.now());
            o.addProperty("logisticFirm", "SF");
            o.addProperty("logisticCode", "SF" + s.db.id());
            log(o, "ship");
        }
    }

    /** The H5 after-sales page files a refund: money for a paid order (6), goods for a received one (5). */
    static void refund(BackendServer s, String code) {
        synchronized (s.db) {
            JsonObject o = byId(s.db.arr("mallOrders"), "orderCode", code);
            if (o == null || (num(o, "orderStatus") != 1 && num(o, "orderStatus") != 3)) throw new IllegalStateException("no refundable order " + code);
            o.addProperty("orderStatus", num(o, "orderStatus") == 1 ? 6 : 5);
            o.addProperty("refundId", s.db.id());
            log(o, "refund");
        }
    }

    /** The H5 evaluation page reviews every goods of a received order. */
    static void evaluate(BackendServer s, String code) {
        synchronized (s.db) {
            JsonObject o = byId(s.db.arr("mallOrders"), "orderCode", code);
            if (o == null || num(o, "orderStatus") != 3) throw new IllegalStateException("no received order " + code);
            for (JsonElement l : arr(o, "productList")) l.getAsJsonObject().addProperty("isEvaluate", 1);
            o.addProperty("isAllEvaluate", 1);
            log(o, "evaluate");
        }
    }
}
