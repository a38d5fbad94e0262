/* Replacement written for this project: backend routes of the area "Goods": detail, share, coupon (Taobao authorisation), collect. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Backend.Fail;

/**
 * Registers handlers that find goods in the seeded list by num_iid, failing when none matches, and
 * read or change the shared State. goods/getCoupon fails with code 406 and a local authorisation
 * address until taobao/auth has marked the token's user authorised. After that it records at most
 * one coupon per user and goods, valid 30 days, if the goods has a positive coupon_amount. collect
 * and uncollect add or remove a {user_id, num_iid} row in "collects", found through collect's
 * index, so collecting twice still leaves one row.
 */
class GoodsRoutes {
    static void register(Backend b) {
        b.route("goods/detail", q -> {
            JsonObject g = goods(q.state, q.p("goods_id")).deepCopy();
            State.User u = q.token == null ? null : q.state.userOfToken(q.token);
            g.addProperty("is_collect", u != null && collect(q.state, u, g.get("num_iid").getAsString()) >= 0);
            return g;
        });
        b.route("goods/share", q -> {
            q.user();
            JsonObject g = goods(q.state, q.p("para"));
            String id = g.get("num_iid").getAsString();
            JsonObject s = new JsonObject();
            for (String key : new String[]{"title", "pict_url", "small_images", "coupon_price", "coupon_amount", "estimate_commission"}) {
                s.add(key, g.get(key));
            }
            s.addProperty("share_content", g.get("title").getAsString());
            s.add("zk_final_price", g.get("price"));
            s.addProperty("tbk_pwd", "￥" + Long.toString(Long.parseLong(id), 36).toUpperCase() + "￥");
            s.addProperty("qrcode_url", couponUrl(id));
            return s;
        });
        b.route("goods/getCoupon", q -> {
            State.User u = q.user();
            JsonObject g = goods(q.state, q.p("para"));
            String id = g.get("num_iid").getAsString();
            if (!u.taobao_auth) {
                throw new Fail(406, "http://127.0.0.1:" + b.port() + "/taobao/auth?token=" + q.token);
            }
            // The coupon taken is recorded for the user's coupon list (voucher_record), valid 30 days.
            if (g.get("coupon_amount").getAsInt() > 0 && q.state.coupons.stream().noneMatch(c -> c.user_id == u.id && c.num_iid.equals(id))) {
                State.Coupon c = new State.Coupon();
                c.user_id = u.id;
                c.num_iid = id;
                c.pict_url = c.selle_pict_url = g.get("pict_url").getAsString();
                c.selle_nick = g.get("title").getAsString();
                c.coupon_amount = g.get("coupon_amount").getAsString();
                SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
                c.coupon_start_time = day.format(new Date());
                c.coupon_end_time = day.format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
                q.state.coupons.add(c);
            }
            JsonObject c = new JsonObject();
            c.addProperty("url", couponUrl(id));
            return c;
        });
        // The page of the authorisation URL: opening it authorises the user of the token.
        b.route("taobao/auth", q -> {
            State.User u = q.state.userOfToken(String.valueOf(q.p("token")));
            if (u == null) {
                throw new Fail(Backend.TOKEN_FAILURE, Backend.TOKEN_FAILURE_MSG);
            }
            u.taobao_auth = true;
            return "授权成功";
        });
        b.route("collect", q -> {
            State.User u = q.user();
            String id = goods(q.state, q.p("goods_id")).get("num_iid").getAsString();
            if (collect(q.state, u, id) < 0) {
                JsonObject c = new JsonObject();
                c.addProperty("user_id", u.id);
                c.addProperty("num_iid", id);
                q.state.list("collects").add(c);
            }
            return "ok";
        });
        b.route("uncollect", q -> {
            int i = collect(q.state, q.user(), q.p("goods_id"));
            if (i >= 0) {
                q.state.list("collects").remove(i);
            }
            return "ok";
        });
    }

    private static JsonObject goods(State s, String id) {
        for (JsonElement g : s.goods()) {
            if (g.getAsJsonObject().get("num_iid").getAsString().equals(id)) {
                JsonObject o = g.getAsJsonObject();
                if (!o.has("small_images")) {
                    o.add("small_images", new JsonArray());
                }
                return o;
            }
        }
        throw new Fail(1, "商品不存在");
    }

    /** The index of the user's collect row of the goods in "collects" ({user_id, num_iid}), or -1. */
    private static int collect(State s, State.User u, String id) {
        JsonArray collects = s.list("collects");
        for (int i = 0; i < collects.size(); i++) {
            JsonObject c = collects.get(i).getAsJsonObject();
            if (c.get("user_id").getAsInt() == u.id && c.get("num_iid").getAsString().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private static String couponUrl(String id) {
        return "https://uland.taobao.com/coupon/edetail?itemId=" + id;
    }
}
