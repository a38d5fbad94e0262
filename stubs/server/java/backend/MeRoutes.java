/* Replacement written for this project: backend routes of the area "Me". */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Registers handlers for the caller's profile, phone, ali_name/ali_account, area and feedback;
 * every handler except getCountryData first gets the caller from q.user(). Changes to the phone
 * and ali fields go through checkCode, which fails unless State.checkSms matches the last code
 * sent to that phone, and a match uses that code up. fans counts each user below the id by
 * recursing over inviter_id.
 */
class MeRoutes {
    static void register(Backend b) {
        b.route("getDetail", q -> {
            State.User u = q.user();
            JsonObject o = new JsonObject();
            o.addProperty("name", u.name);
            o.addProperty("phone", u.phone);
            o.addProperty("avatar", u.avatar);
            o.addProperty("lv", u.lv);
            o.addProperty("is_ali", u.ali_account != null);
            o.addProperty("ali_name", u.ali_name);
            o.addProperty("ali_account", u.ali_account);
            o.addProperty("growth", u.growth);
            return o;
        });
        b.route("getBannerMine", q -> {
            q.user();
            return q.state.seed.get("me_banner");
        });
        b.route("getColumnMine", q -> {
            q.user();
            return q.state.list("me_columns");
        });
        b.route("getFansNum", q -> String.valueOf(fans(q.state, q.user().id)));
        b.route("customerService", q -> {
            q.user();
            return q.state.seed.get("customer_service").getAsString();
        });
        b.route("checkzfb", q -> {
            State.User u = q.user();
            checkCode(q.state, u.phone, q.p("phone_code"));
            u.ali_name = q.p("ali_name");
            u.ali_account = q.p("ali_account");
            return "";
        });
        b.route("checkOldPhoneCode", q -> {
            State.User u = q.user();
            checkCode(q.state, u.phone.equals(q.p("old_phone")) ? u.phone : null, q.p("old_phone_code"));
            return new JsonArray();
        });
        b.route("updatePhone", q -> {
            State.User u = q.user();
            String phone = q.p("new_phone");
            if (q.state.userByPhone(phone) != null) {
                throw new Backend.Fail(1, "该手机号已被注册");
            }
            checkCode(q.state, phone, q.p("new_phone_code"));
            u.phone = phone;
            return "";
        });
        b.route("getCountryData", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : q.state.list("areas")) {
                if (e.getAsJsonObject().get("parent_id").getAsInt() == q.i("parent_id", 0)) {
                    out.add(e);
                }
            }
            return out;
        });
        b.route("updateArea", q -> {
            q.user().area_id = q.i("area_id", 0);
            return "";
        });
        b.route("feedback", q -> {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", q.user().id);
            o.addProperty("content", q.p("content"));
            o.addProperty("images", q.p("images").isEmpty() ? 0 : q.p("images").split(",").length);
            q.state.list("feedback").add(o);
            return "";
        });
    }

    /** Number of users whose chain of inviters reaches the user. */
    static int fans(State s, int id) {
        int n = 0;
        for (State.User u : s.users) {
            if (u.inviter_id == id) {
                n += 1 + fans(s, u.id);
            }
        }
        return n;
    }

    static void checkCode(State s, String phone, String code) {
        if (phone == null || !s.checkSms(phone, code)) {
            throw new Backend.Fail(1, "验证码错误");
        }
    }
}
