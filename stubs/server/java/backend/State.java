/* Replacement written for this project: the backend's in-memory data, loaded from stubs/server/seed/*.json. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class State {
    public static class User {
        public int id, inviter_id, growth, area_id;
        public String phone, password, name, avatar, lv = "普通会员", membership_level = "0", created_at;
        public String wx_uid, wx_nickname, wx_photo, ali_name, ali_account, memberCode;
        public boolean operator_apply, is_login, taobao_auth;
        public String balance = "0.00";
    }

    /** An affiliate order (seed key "orders"): tk_status "12" paid, "3" settled, "13" expired; refund = under rights protection (维权). */
    public static class Order {
        public int user_id;
        public String trade_id, num_iid, title, pict_url, create_time, earning_time = "", tk_status, alipay_total_price, pub_share_pre_fee;
        public boolean refund;
    }

    /** A coupon a user took (seed key "coupons"); dates are yyyy.MM.dd, is_effect is set when answered. */
    public static class Coupon {
        public int user_id;
        public String num_iid, pict_url, selle_pict_url, selle_nick, coupon_amount, coupon_start_time, coupon_end_time;
        public boolean is_effect;
    }

    public final List<User> users = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    /** phone → the last SMS code sent to it. */
    public final Map<String, String> sms = new HashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    /** Every top-level key of the seed files except "users"; arrays of several files are joined. */
    public final Map<String, JsonElement> seed = new HashMap<>();
    private final Random random = new Random();

    /** Reads every *.json of the folder named by -Dseed.dir (default stubs/server/seed). */
    public static State load() throws IOException {
        State s = new State();
        File[] files = new File(System.getProperty("seed.dir", "stubs/server/seed")).listFiles((d, n) -> n.endsWith(".json"));
        Arrays.sort(files);
        for (File f : files) {
            JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equals("users")) {
                    for (JsonElement u : e.getValue().getAsJsonArray()) {
                        s.users.add(Backend.GSON.fromJson(u, User.class));
                    }
                } else if (e.getKey().equals("orders")) {
                    for (JsonElement order : e.getValue().getAsJsonArray()) {
                        s.orders.add(Backend.GSON.fromJson(order, Order.class));
                    }
                } else if (e.getKey().equals("coupons")) {
                    s.coupons.addAll(Arrays.asList(Backend.GSON.fromJson(e.getValue(), Coupon[].class)));
                } else if (e.getValue().isJsonArray() && s.seed.containsKey(e.getKey())) {
                    s.list(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    s.seed.put(e.getKey(), e.getValue());
                }
            }
        }
        return s;
    }

    /** A mutable seeded list (e.g. orders, withdrawals, coupons, collections, messages); empty if not seeded. */
    public JsonArray list(String key) {
        return seed.computeIfAbsent(key, k -> new JsonArray()).getAsJsonArray();
    }

    /** The seeded goods (goods.json): the GoodsDataBean fields, cate_id (a sub-category; its category is cate_id / 100), jdd_num/jdd_price/stock on group-buy goods. */
    public JsonArray goods() {
        return list("goods");
    }

    /** The seeded category tree (goods.json): id, name, image, _child[{id, name, image}]. */
    public JsonArray categories() {
        return list("categories");
    }

    public User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public User userOfToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : user(id);
    }

    public User addUser(String phone, int inviterId) {
        User u = new User();
        u.id = users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        u.phone = phone;
        u.name = phone;
        u.inviter_id = inviterId;
        u.created_at = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        users.add(u);
        return u;
    }

    public String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    /** Makes a 6-digit code for the phone and writes it to the log instead of sending it. */
    public String newSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": " + code);
        return code;
    }

    /** True when code is the last one sent to the phone; a matched code is used up. */
    public boolean checkSms(String phone, String code) {
        boolean ok = code != null && code.equals(sms.get(phone));
        if (ok) {
            sms.remove(phone);
        }
        return ok;
    }
}
