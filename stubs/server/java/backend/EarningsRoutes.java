/* Replacement written for this project: backend routes of the area "Earnings": income figures, commission details, withdrawals, merchant bills. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

class EarningsRoutes {
    static void register(Backend b) {
        // The balance (User.balance) takes settled commission in and withdrawals out; the other figures come from the orders.
        b.route("getIncome", q -> {
            State.User u = q.user();
            Calendar c = Calendar.getInstance();
            String today = day(c.getTime());
            c.add(Calendar.DAY_OF_MONTH, -1);
            String yesterday = day(c.getTime());
            c = Calendar.getInstance();
            c.add(Calendar.MONTH, -1);
            String lastMonth = day(c.getTime()).substring(0, 7);
            List<State.Order> mine = new ArrayList<>();
            for (State.Order o : q.state.orders) {
                if (o.user_id == u.id) mine.add(o);
            }
            BigDecimal withdrawn = BigDecimal.ZERO;
            for (JsonObject w : withdrawals(q.state, u)) {
                withdrawn = withdrawn.add(w.get("money").getAsBigDecimal());
            }
            Predicate<State.Order> valid = o -> !"13".equals(o.tk_status);
            JsonObject d = new JsonObject();
            d.addProperty("commission", u.balance);
            d.addProperty("total_commission", money(new BigDecimal(u.balance).add(withdrawn)));
            d.addProperty("last_settlement_commission", sum(mine, o -> "3".equals(o.tk_status) && o.earning_time.startsWith(lastMonth)));
            d.addProperty("this_estimated_commission", sum(mine, valid.and(o -> o.create_time.startsWith(today.substring(0, 7)))));
            d.addProperty("last_estimated_commission", sum(mine, valid.and(o -> o.create_time.startsWith(lastMonth))));
            d.addProperty("this_payed_count", mine.stream().filter(o -> o.create_time.startsWith(today)).count());
            d.addProperty("today_commission", sum(mine, valid.and(o -> o.create_time.startsWith(today))));
            d.addProperty("other_today", "0.00");
            d.addProperty("yesterday_payed_count", mine.stream().filter(o -> o.create_time.startsWith(yesterday)).count());
            d.addProperty("yesterday_estimated_commission", sum(mine, valid.and(o -> o.create_time.startsWith(yesterday))));
            d.addProperty("other_yesterday", "0.00");
            return d;
        });
        // type 1: settled orders by settlement month; type 2: orders under rights protection by creation month.
        b.route("commissionDetails", q -> {
            State.User u = q.user();
            boolean settled = q.i("type", 1) == 1;
            String month = q.p("nian") + "-" + q.p("yue");
            List<JsonObject> rows = new ArrayList<>();
            for (State.Order o : q.state.orders) {
                String at = settled ? o.earning_time : o.create_time;
                if (o.user_id == u.id && (settled ? "3".equals(o.tk_status) && !o.refund : o.refund) && at.startsWith(month)) {
                    JsonObject r = new JsonObject();
                    r.addProperty("trade_id", o.trade_id);
                    r.addProperty("title", o.title);
                    r.addProperty("created_at", at);
                    r.addProperty("commission", o.pub_share_pre_fee);
                    rows.add(r);
                }
            }
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("created_at").getAsString()).reversed());
            JsonObject d = new JsonObject();
            d.add("result", Backend.GSON.toJsonTree(q.page(rows.stream())));
            return d;
        });
        b.route("withdrawal/apply", q -> {
            State.User u = q.user();
            if (u.ali_account == null || u.ali_account.isEmpty()) {
                throw new Backend.Fail(1, "请先绑定支付宝");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(q.p("money"));
            } catch (RuntimeException e) {
                throw new Backend.Fail(1, "提现金额不正确");
            }
            BigDecimal balance = new BigDecimal(u.balance);
            if (amount.signum() <= 0) {
                throw new Backend.Fail(1, "提现金额不正确");
            }
            if (amount.compareTo(balance) > 0) {
                throw new Backend.Fail(1, "余额不足");
            }
            u.balance = money(balance.subtract(amount));
            JsonObject w = new JsonObject();
            w.addProperty("user_id", u.id);
            w.addProperty("title", "提现到支付宝");
            w.addProperty("money", money(amount));
            w.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            q.state.list("withdrawals").add(w);
            return "申请成功";
        });
        b.route("withdrawal/withdrawalList", q -> {
            List<JsonObject> rows = withdrawals(q.state, q.user());
            Collections.reverse(rows);
            JsonObject d = new JsonObject();
            d.add("list", Backend.GSON.toJsonTree(q.page(rows.stream())));
            return d;
        });
        // The merchant's received payments (seed key "bills"), newest first; start/end (yyyy-MM-dd) narrow the range.
        b.route("security/bills", q -> {
            String start = q.p("start") == null ? "" : q.p("start");
            String end = q.p("end") == null ? "9999" : q.p("end") + " 99";
            List<JsonElement> bills = new ArrayList<>();
            for (JsonElement e : q.state.list("bills")) {
                String time = e.getAsJsonObject().get("time").getAsString();
                if (e.getAsJsonObject().get("memberCode").getAsString().equals(q.p("memberCode"))
                        && time.compareTo(start) >= 0 && time.compareTo(end) <= 0) {
                    bills.add(e);
                }
            }
            bills.sort(Comparator.comparing((JsonElement e) -> e.getAsJsonObject().get("time").getAsString()).reversed());
            JsonObject d = new JsonObject();
            d.add("bills", Backend.GSON.toJsonTree(bills));
            return d;
        });
    }

    private static List<JsonObject> withdrawals(State state, State.User u) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.list("withdrawals")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == u.id) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private static String sum(List<State.Order> orders, Predicate<State.Order> which) {
        BigDecimal s = BigDecimal.ZERO;
        for (State.Order o : orders) {
            if (which.test(o)) s = s.add(new BigDecimal(o.pub_share_pre_fee));
        }
        return money(s);
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
