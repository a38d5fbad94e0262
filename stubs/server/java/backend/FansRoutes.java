/* Replacement written for this project: backend routes of the area "Fans" (the invite tree, invitation posters, operator application). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.Backend.Fail;

/**
 * Registers request handlers that answer from the shared in-memory State about a user's invite
 * tree. team walks the users recursively by inviter_id and collects levels from to to below an id.
 * The fan routes count that list, page it through fans, or, in getDirect, limit it to the caller
 * or a member of the caller's tree. check compares the profile, the count of orders whose
 * tk_status is not "13", and the first- plus second-level fans with the seeded operator_condition;
 * operator/apply sets operator_apply once, and only when check allows it.
 */
class FansRoutes {
    static void register(Backend b) {
        b.route("getZNum", q -> String.valueOf(team(q.state, q.user().id, 1, 1).size()));
        b.route("getPin", q -> {
            State.User inviter = q.state.user(q.user().inviter_id);
            JsonObject o = new JsonObject();
            o.addProperty("name", inviter == null ? "无" : inviter.name);
            return o;
        });
        b.route("getFans", q -> fans(q, team(q.state, q.user().id, 1, Integer.MAX_VALUE)));
        b.route("getRecommend", q -> fans(q, team(q.state, q.user().id, 2, Integer.MAX_VALUE)));
        b.route("getDirect", q -> {
            State.User u = q.user();
            int id = q.i("id", u.id);
            if (id != u.id && !team(q.state, u.id, 1, Integer.MAX_VALUE).contains(q.state.user(id))) {
                throw new Fail(1, "该用户不是您的粉丝");
            }
            return fans(q, team(q.state, id, 1, 1));
        });
        b.route("config/getPosterBgd", q -> {
            State.User u = q.user();
            JsonObject o = new JsonObject();
            o.addProperty("phone", u.phone);
            o.addProperty("QRcodeLink", "https://sj.qq.com/myapp/detail.htm?apkName=com.elraren.longanshop&code=" + u.phone);
            o.add("images", q.state.list("posters"));
            return o;
        });
        b.route("operator/check", q -> check(q.state, q.user()));
        b.route("operator/apply", q -> {
            State.User u = q.user();
            if (u.operator_apply) {
                throw new Fail(1, "您已提交过申请，请等待审核");
            }
            if (!check(q.state, u).get("apply").getAsBoolean()) {
                throw new Fail(1, "您还未满足运营商申请条件");
            }
            u.operator_apply = true;
            return "";
        });
    }

    /** The users from level `from` to level `to` below the user in the invite tree (1 = invited by the user). */
    static List<State.User> team(State s, int id, int from, int to) {
        List<State.User> out = new ArrayList<>();
        for (State.User u : s.users) {
            if (u.inviter_id == id && u.id != id) {
                if (from <= 1) {
                    out.add(u);
                }
                if (to > 1) {
                    out.addAll(team(s, u.id, from - 1, to - 1));
                }
            }
        }
        return out;
    }

    /** FansBean: one page of the fans, with the numbers of 超级会员 and 运营商 among all of them. */
    private static JsonObject fans(Backend.Req q, List<State.User> users) {
        State s = q.state;
        JsonObject o = new JsonObject();
        JsonArray result = new JsonArray();
        int two = 0, three = 0;
        for (State.User u : users) {
            two += "超级会员".equals(u.lv) ? 1 : 0;
            three += "运营商".equals(u.lv) ? 1 : 0;
        }
        for (State.User u : q.page(users.stream())) {
            JsonObject f = new JsonObject();
            f.addProperty("id", u.id);
            f.addProperty("name", u.name == null ? "" : u.name);
            f.addProperty("phone", u.phone);
            f.addProperty("avatar", u.avatar);
            f.addProperty("created_at", u.created_at);
            f.addProperty("count", team(s, u.id, 1, Integer.MAX_VALUE).size());
            f.addProperty("membership_level", u.membership_level);
            result.add(f);
        }
        o.add("result", result);
        o.addProperty("lv_two", two);
        o.addProperty("lv_three", three);
        return o;
    }

    /** GrowthBean: the operator conditions (seed "operator_condition") and how far the user is. */
    private static JsonObject check(State s, State.User u) {
        JsonObject c = s.seed.get("operator_condition").getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("is_avatar", u.avatar != null && !u.avatar.isEmpty());
        o.addProperty("is_name", u.name != null && !u.name.isEmpty() && !u.name.equals(u.phone));
        o.addProperty("is_ali", u.ali_account != null);
        o.addProperty("is_login", u.is_login);
        long orders = s.orders.stream().filter(x -> x.user_id == u.id && !"13".equals(x.tk_status)).count();
        o.addProperty("validOrder", orders);
        int fans = team(s, u.id, 1, 1).size(), two = team(s, u.id, 2, 2).size();
        o.addProperty("fans", fans);
        o.addProperty("twoLvFans", two);
        o.add("condition", c);
        boolean ok = true;
        for (String key : new String[]{"is_avatar", "is_name", "is_ali", "is_login"}) {
            ok &= o.get(key).getAsBoolean();
        }
        ok &= orders >= c.get("order_num").getAsInt()
                && fans + two >= c.get("a_fans_num").getAsInt() + c.get("b_fans_num").getAsInt();
        o.addProperty("apply", ok && !u.operator_apply);
        return o;
    }
}
