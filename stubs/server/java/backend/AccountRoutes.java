/* Replacement written for this project: backend routes of the area "Account". */
package backend;

import com.google.gson.JsonObject;

import backend.Backend.Fail;

class AccountRoutes {
    static void register(Backend b) {
        b.route("User/login", q -> {
            State.User u = registered(q.state, q.p("mobile"));
            if (u.password == null || !u.password.equals(q.p("password"))) {
                throw new Fail(1, "手机号或密码错误");
            }
            return token(q.state, u);
        });
        b.route("User/phoneLogin", q -> {
            State.User u = registered(q.state, q.p("phone"));
            checkCode(q.state, u.phone, q.p("code"));
            return token(q.state, u);
        });
        b.route("User/editorPwd", q -> {
            State.User u = registered(q.state, q.p("phone"));
            checkCode(q.state, u.phone, q.p("code"));
            u.password = q.p("password");
            return null;
        });
        b.route("User/checkPhoneCode", q -> {
            inviterOfNewUser(q.state, q.p("invite"), q.p("phone"));
            q.state.newSms(q.p("phone"));
            return null;
        });
        b.route("User/registerUser", q -> {
            State.User inviter = inviterOfNewUser(q.state, q.p("invite"), q.p("phone"));
            checkCode(q.state, q.p("phone"), q.p("code"));
            return token(q.state, q.state.addUser(q.p("phone"), inviter.id));
        });
        b.route("User/userSyncLogin", q -> {
            String uid = q.p("wx_third_party_uid");
            for (State.User u : q.state.users) {
                if (u.wx_uid != null && u.wx_uid.equals(uid)) {
                    return token(q.state, u);
                }
            }
            throw new Fail(1, "该微信未绑定账号");
        });
        b.route("bind_wx", q -> {
            State.User u = q.user();
            u.wx_uid = q.p("wx_uid");
            u.wx_nickname = q.p("wx_nickname");
            u.wx_photo = q.p("wx_photo");
            return "ok";
        });
    }

    private static State.User registered(State s, String phone) {
        State.User u = phone == null ? null : s.userByPhone(phone);
        if (u == null) {
            throw new Fail(1, "该手机号未注册");
        }
        return u;
    }

    private static void checkCode(State s, String phone, String code) {
        if (!s.checkSms(phone, code)) {
            throw new Fail(1, "验证码错误");
        }
    }

    /** The inviter of a phone that may register: the invite code is the inviter's phone. */
    private static State.User inviterOfNewUser(State s, String invite, String phone) {
        State.User inviter = invite == null ? null : s.userByPhone(invite);
        if (inviter == null) {
            throw new Fail(1, "邀请码不存在");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(1, "手机号格式不正确");
        }
        if (s.userByPhone(phone) != null) {
            throw new Fail(1, "该手机号已注册");
        }
        return inviter;
    }

    private static JsonObject token(State s, State.User u) {
        u.is_login = true;
        JsonObject data = new JsonObject();
        data.addProperty("token", s.newToken(u));
        return data;
    }
}
