/* Replacement written for this project: backend routes of the area "Order" (orders by month, coupon records). */
package backend;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class OrderRoutes {
    static void register(Backend b) {
        b.route("orders/getAllOrder", q -> orders(q, null));
        b.route("orders/getPaidOrder", q -> orders(q, "12"));
        b.route("orders/getSettledOrder", q -> orders(q, "3"));
        b.route("orders/getExpiredOrder", q -> orders(q, "13"));
        b.route("voucher_record", q -> coupons(q, null));
        b.route("voucher_record_effect", q -> coupons(q, true));
        b.route("voucher_record_invalid", q -> coupons(q, false));
        b.route("voucher_record_del", q -> {
            int user = q.user().id;
            List<String> ids = Arrays.asList(q.p("num_iid").split(","));
            q.state.coupons.removeIf(c -> c.user_id == user && ids.contains(c.num_iid));
            return "删除成功";
        });
    }

    /** Orders (tk_status 12 paid, 3 settled, 13 expired) of the user and of the user's fans (all levels) created in month nian-yue, newest first. */
    private static List<State.Order> orders(Backend.Req q, String status) {
        State.User u = q.user();
        String month = q.p("nian") + "-" + q.p("yue");
        return q.page(q.state.orders.stream()
                .filter(o -> (status == null || status.equals(o.tk_status)) && o.create_time.startsWith(month) && inTeam(q.state, o.user_id, u.id))
                .sorted(Comparator.comparing((State.Order o) -> o.create_time).reversed()));
    }

    private static boolean inTeam(State s, int userId, int leader) {
        for (State.User x = s.user(userId); x != null; x = s.user(x.inviter_id)) {
            if (x.id == leader) {
                return true;
            }
        }
        return false;
    }

    /** is_effect: the coupon's end date is today or later. */
    private static List<State.Coupon> coupons(Backend.Req q, Boolean effect) {
        int user = q.user().id;
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        q.state.coupons.forEach(c -> c.is_effect = c.coupon_end_time.compareTo(today) >= 0);
        return q.page(q.state.coupons.stream().filter(c -> c.user_id == user && (effect == null || effect == c.is_effect)));
    }

}
