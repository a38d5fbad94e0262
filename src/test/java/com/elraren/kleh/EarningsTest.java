/*
 * Robolectric tests of the earnings screens reached from the me tab: the figures and their
 * explanation dialogs, the monthly settlement and protection lists, withdrawals, Alipay binding,
 * withdrawal records and the merchant bill flow. setUp starts a fresh backend and empties its
 * orders. Tests then add orders, balances or records to backend.state before opening a screen. me
 * signs a phone number in, starts MainActivity, opens tab 4 and waits for that phone's profile.
 * earnings then taps the earnings entry and waits until the expected fragment is the last one in
 * the main fragment manager. The helpers idle the main looper before reading, so pending posts,
 * transitions and click debounces have settled.
 */
package com.elraren.kleh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraren.kleh.activities.FlowingActivity;
import com.elraren.kleh.activities.GetMoneyActivity;
import com.elraren.kleh.activities.MainActivity;
import com.elraren.kleh.activities.MeEarningDetailActivity;
import com.elraren.kleh.activities.WithdrawalListActivity;
import com.elraren.kleh.fragments.HomeFragment;
import com.elraren.kleh.fragments.TabMeFragment;
import com.elraren.kleh.fragments.me.BindPayFragment;
import com.elraren.kleh.fragments.me.ChooseTimeActivity;
import com.elraren.kleh.fragments.me.FlowingFragment;
import com.elraren.kleh.fragments.me.MeEarningsDetailsFragment;
import com.elraren.kleh.fragments.me.MeEarningsFlowingFragment;
import com.elraren.kleh.fragments.me.MeEarningsFragment;
import com.elraren.kleh.fragments.me.WithdrawalFragment;
import com.elraren.kleh.fragments.me.WithdrawalListFragment;
import com.elraren.kleh.manager.UserInfoManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Earnings, withdrawals and the merchant bill flow, from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {
    /**
     * The running test server; tests write orders, users, balances and records into its state.
     */
    private Backend backend;
    /**
     * Set by each me call, so a test that signs in twice reads intents and fragments from the
     * newer activity.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        backend = TestServer.start();
        // Emptying the orders means the order-based figures in each test come only from the orders
        // that test adds.
        backend.state.orders.clear();
    }

    /** Signs in, starts the app and opens the me tab, which loads the profile; returns the me tab's view. */
    private View me(String phone) {
        // Signing in before the activity starts makes the profile load use this phone's session.
        TestServer.login(phone);
        main = Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.home_tab)).getChildAt(4).performClick();
        // The UserInfoManager singleton can still hold the profile from an earlier me call for
        // another phone, so the wait is for the profile of this phone.
        TestServer.await(() -> UserInfoManager.getInstance().getUserInfo() != null
                && phone.equals(UserInfoManager.getInstance().getUserInfo().getPhone()));
        // Picks the TabMeFragment among HomeFragment's children; get() throws if there is none.
        return main.findFragment(HomeFragment.class).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabMeFragment).findFirst().get().getView();
    }

    /** Taps 我的收益 on the me tab; returns the screen it opens. */
    private View earnings(String phone, Class<? extends Fragment> expected) {
        click(me(phone), R.id.me_earnings);
        // The screen depends on the account: in these tests 13800000002 gets MeEarningsFragment
        // and 13800000003 gets FlowingFragment.
        TestServer.await(() -> expected.isInstance(last()));
        return top(expected);
    }

    /**
     * Reads the last fragment in the list; with an empty list the index is -1 and get throws.
     */
    private Fragment last() {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** The view of the fragment on top of the main screen. */
    private View top(Class<? extends Fragment> expected) {
        // Idling 400 ms lets the fragment transition finish before the class of the top fragment
        // is checked.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(expected, last().getClass());
        return last().getView();
    }

    /**
     * Adds an order for user 2; both times use the yyyy-MM-dd HH:mm:ss form, and a null earned
     * time is stored as an empty string.
     */
    private void order(String tradeId, String status, Calendar created, Calendar earned, String fee, boolean refund) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        State.Order o = new State.Order();
        o.user_id = 2;
        o.trade_id = tradeId;
        o.title = "商品" + tradeId;
        o.tk_status = status;
        o.create_time = f.format(created.getTime());
        o.earning_time = earned == null ? "" : f.format(earned.getTime());
        o.pub_share_pre_fee = fee;
        o.refund = refund;
        backend.state.orders.add(o);
    }

    /**
     * monthsAgo(0) is the current moment; monthsAgo(1) is the same day one month back.
     */
    private static Calendar monthsAgo(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -months);
        return c;
    }

    /** Clicks and lets ButterKnife's click debounce reset. */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity activity, int id) {
        // Clicks a view anywhere in the activity's window.
        click(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void awaitText(View root, int id, String text) {
        TestServer.await(() -> text.equals(text(root, id)));
    }

    private static void awaitToast(String text) {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of the list's rows, in order. */
    private static List<String> rows(View root, int textId) {
        // Idling 100 ms lets the list bind its rows; rows without the given text view, such as a
        // footer, are skipped.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView list = root.findViewById(R.id.recycler);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null) texts.add(t.getText().toString());
        }
        return texts;
    }

    /**
     * Walks the tree depth first and includes the root itself, so the matches come back in layout
     * order.
     */
    private static <V extends View> List<V> collect(View v, Class<V> type, List<V> into) {
        if (type.isInstance(v)) into.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, into);
        return into;
    }

    /** Every text shown under the view. */
    private static String texts(View root) {
        StringBuilder all = new StringBuilder();
        // Every text is followed by a bar, so a check like "A|B|" only matches two texts that sit
        // next to each other.
        for (TextView t : collect(root, TextView.class, new ArrayList<>())) all.append(t.getText()).append('|');
        return all.toString();
    }

    @Test
    public void earningsFiguresTheirExplanationsAndReloadAfterAnError() {
        // B1 and B2 are created this month without an earning time, and B3 is earned last month;
        // B2 counts towards the paid count of 2 but not towards the estimates, which show only
        // B1's 1.50.
        order("B1", "12", monthsAgo(0), null, "1.50", false);
        order("B2", "13", monthsAgo(0), null, "2.00", false);
        order("B3", "3", monthsAgo(1), monthsAgo(1), "3.00", false);
        View root = earnings("13800000002", MeEarningsFragment.class);
        // The settled total and the balance of 36.20 come from the seeded user, not from the three
        // orders added here.
        awaitText(root, R.id.total_commission, "累计结算收益：￥71.70");
        assertEquals("36.20", text(root, R.id.commission));
        assertEquals("2", text(root, R.id.this_payed_count));
        assertEquals("￥1.50", text(root, R.id.today_commission));
        assertEquals("￥1.50", text(root, R.id.this_estimated_commission));
        assertEquals("￥3.00", text(root, R.id.last_estimated_commission));
        assertEquals("￥3.00", text(root, R.id.last_settlement_commission));

        // The tap opens an explanation dialog for today's figure; hide closes it, and one idle
        // second lets it go away before its text is checked.
        click(root, R.id.today_commission_dialog);
        View decor = main.getWindow().getDecorView();
        assertTrue(texts(decor).contains("今日预估收益|今日内创建的有效订单预估收益|"));
        click(decor, R.id.hide);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(texts(decor).contains("今日内创建的有效订单预估收益"));

        // With every token cleared on the server, tapping the figure reloads it; the load fails,
        // the figure shows the reload text, and a toast carries the backend's token message.
        backend.state.tokens.clear();
        click(root, R.id.total_commission);
        awaitText(root, R.id.total_commission, "加载错误\n点击重新加载");
        awaitToast(Backend.TOKEN_FAILURE_MSG);
        // After a new sign-in, tapping the error text loads the figures again.
        TestServer.login("13800000002");
        click(root, R.id.total_commission);
        awaitText(root, R.id.total_commission, "累计结算收益：￥71.70");
    }

    @Test
    public void settlementAndProtectionDetailsByMonth() {
        // A1 is earned this month, A2 is refunded and has no earning time, and A3 was created
        // three months ago but earned two months ago.
        order("A1", "3", monthsAgo(0), monthsAgo(0), "4.20", false);
        order("A2", "3", monthsAgo(0), null, "1.10", true);
        order("A3", "3", monthsAgo(3), monthsAgo(2), "2.50", false);
        click(earnings("13800000002", MeEarningsFragment.class), R.id.settlement_detail);
        View root = top(MeEarningsDetailsFragment.class);
        // The current month's settlement list holds only A1, shown as +￥4.20.
        TestServer.await(() -> rows(root, R.id.commission).size() == 1);
        assertEquals("+￥4.20", rows(root, R.id.commission).get(0));

        Calendar month = monthsAgo(2);
        // The picker dialog's first wheel is the year and its second the month; Calendar.MONTH
        // counts from 0, so two months back from March sets the wheel to 1, January.
        click(root, R.id.select_date);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = collect(picker.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        wheels.get(0).setValue(month.get(Calendar.YEAR));
        wheels.get(1).setValue(month.get(Calendar.MONTH) + 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A3 appears in the month it was earned, not the month it was created.
        TestServer.await(() -> rows(root, R.id.trade_id).contains("订单号：A3"));
        assertEquals(1, rows(root, R.id.trade_id).size());

        ((ViewPager) root.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The second page lists the refunded order A2.
        TestServer.await(() -> texts(root).contains("订单号：A2"));
        click(root, R.id.back);
        top(MeEarningsFragment.class);
    }

    @Test
    public void withdrawToAlipayFromEarningsLowersTheBalance() {
        View earnings = earnings("13800000002", MeEarningsFragment.class);
        // Waits for the seeded balance of 36.20 before opening the form.
        awaitText(earnings, R.id.commission, "36.20");
        click(earnings, R.id.withdrawal);
        View form = top(WithdrawalFragment.class);
        assertEquals("36.20", text(form, R.id.balance));
        assertEquals("zhangxh@example.com", text(form, R.id.withdrawal_pay_account));
        EditText amount = form.findViewById(R.id.et_withdrawal_amount);
        // 36.21 is 0.01 above the balance, so the form refuses it with a toast.
        amount.setText("36.21");
        click(form, R.id.withdrawal);
        assertEquals("大于余额啦", ShadowToast.getTextOfLatestToast());
        // 36.20 minus 6.20 leaves the 30.00 checked below, on both the screen and the server.
        amount.setText("6.2");
        click(form, R.id.withdrawal);
        awaitToast("申请成功");
        top(MeEarningsFragment.class);
        assertEquals("30.00", text(earnings, R.id.commission));
        assertEquals("30.00", backend.state.userByPhone("13800000002").balance);
        click(earnings, R.id.withdrawal);
        // Opening the form again shows the lowered balance.
        assertEquals("30.00", text(top(WithdrawalFragment.class), R.id.balance));
    }

    @Test
    public void withdrawFromTheMePageReturnsTheRemainder() {
        // The balance is set before the me tab loads the profile, so the tab shows 128.50.
        backend.state.userByPhone("13800000002").balance = "128.50";
        View me = me("13800000002");
        TestServer.await(() -> text(me, R.id.account).equals("￥128.50"));
        click(me, R.id.button_get_money);
        // The activity is built from the intent that the me tab started.
        GetMoneyActivity money = Robolectric.buildActivity(GetMoneyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) money.findViewById(R.id.et_withdrawal_amount)).setText("128.30");
        click(money, R.id.withdrawal);
        awaitToast("申请成功");
        assertTrue(money.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(money).getResultCode());
        // 128.50 minus 128.30 leaves 0.20, which comes back as the "remaining" extra with
        // RESULT_OK.
        assertEquals("0.20", shadowOf(money).getResultIntent().getStringExtra("remaining"));
        assertEquals("0.20", backend.state.userByPhone("13800000002").balance);
    }

    @Test
    public void amountFilterEmptyAmountServerCheckAndUnboundAlipay() {
        View earnings = earnings("13800000002", MeEarningsFragment.class);
        awaitText(earnings, R.id.commission, "36.20");
        click(earnings, R.id.withdrawal);
        View form = top(WithdrawalFragment.class);
        EditText amount = form.findViewById(R.id.et_withdrawal_amount);
        // The keys 0 . 1 2 . 3 4 5 are typed one at a time and end up as 12.34: the leading zero
        // and the first dot do not stay, and the third decimal digit is refused.
        for (String key : new String[]{"0", ".", "1", "2", ".", "3", "4", "5"}) amount.getText().append(key);
        assertEquals("12.34", amount.getText().toString());
        amount.setText("");
        click(form, R.id.withdrawal);
        // An empty amount is refused with a toast.
        assertEquals("你还没有填写金额", ShadowToast.getTextOfLatestToast());
        // The server balance drops to 5.00 while the form still shows 36.20, so the server refuses
        // 12.34 and the form stays on top.
        backend.state.userByPhone("13800000002").balance = "5.00";
        amount.setText("12.34");
        click(form, R.id.withdrawal);
        awaitToast("余额不足");
        top(WithdrawalFragment.class);

        // 13800000001 has no bound Alipay account, so withdrawal opens the binding form.
        View unbound = earnings("13800000001", MeEarningsFragment.class);
        click(unbound, R.id.withdrawal);
        View bind = top(BindPayFragment.class);
        ((TextView) bind.findViewById(R.id.et_pay_name)).setText("王五");
        ((TextView) bind.findViewById(R.id.et_pay_account)).setText("wangwu@example.com");
        click(bind, R.id.get_code);
        // The verification code is read from the backend's sms map for that phone.
        TestServer.await(() -> backend.state.sms.containsKey("13800000001"));
        ((TextView) bind.findViewById(R.id.et_code)).setText(backend.state.sms.get("13800000001"));
        click(bind, R.id.bind_pay);
        awaitToast("绑定成功");
        top(MeEarningsFragment.class);
        // Once binding succeeds, the same button opens the withdrawal form.
        click(unbound, R.id.withdrawal);
        top(WithdrawalFragment.class);
    }

    @Test
    public void withdrawalRecordsNewestFirstByPagesOrEmptyText() {
        // Ten records for user 2 with amounts 1.00 to 1.09; the last one added is expected at the
        // top.
        for (int i = 0; i < 10; i++) {
            JsonObject w = new JsonObject();
            w.addProperty("user_id", 2);
            w.addProperty("title", "提现到支付宝");
            w.addProperty("money", "1.0" + i);
            w.addProperty("created_at", "2019-10-0" + i + " 10:00:00");
            backend.state.list("withdrawals").add(w);
        }
        click(earnings("13800000002", MeEarningsFragment.class), R.id.withdrawal_detail);
        View root = top(WithdrawalListFragment.class);
        // The adapter's own data list is held, so the waits below see it grow as pages arrive.
        List<?> records = ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.recycler)).getAdapter()).getData();
        TestServer.await(() -> records.size() == 10);
        assertEquals("+￥1.09", rows(root, R.id.money).get(0));
        // The first page holds 10 records; dragging up loads more until there are 12.
        TestServer.dragUp(root.findViewById(R.id.refreshLayout));
        TestServer.await(() -> records.size() == 12);
        click(root, R.id.back);
        top(MeEarningsFragment.class);

        // 13800000001 has no records, so the list shows its empty text.
        click(earnings("13800000001", MeEarningsFragment.class), R.id.withdrawal_detail);
        View empty = top(WithdrawalListFragment.class);
        TestServer.await(() -> texts(empty).contains("您还没有提现记录！"));
    }

    @Test
    public void merchantBillsByDateRangeAndCommissionEarnings() {
        // The merchant account lands on the bill list; its amounts carry a space after the
        // currency sign.
        View bills = earnings("13800000003", FlowingFragment.class);
        TestServer.await(() -> rows(bills, R.id.recommend).size() == 4);
        assertEquals("+￥ 5.00", rows(bills, R.id.recommend).get(0));

        click(bills, R.id.choose_time);
        // ChooseTimeActivity is started for a result; it is built from that intent, and its result
        // is later handed back to main with receiveResult.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        ChooseTimeActivity choose = Robolectric.buildActivity(ChooseTimeActivity.class, pick).setup().get();
        // Confirming before any date is picked gives a toast and keeps the activity open.
        click(choose, R.id.btn_ok);
        assertEquals("请先选择时间", ShadowToast.getTextOfLatestToast());
        ((DatePicker) ((ViewGroup) choose.findViewById(R.id.start_time)).getChildAt(0)).updateDate(2019, 8, 29);
        // Tapping end switches to the end date picker; DatePicker months count from 0, so the
        // start was set with month 8, which is September.
        click(choose, R.id.end);
        ((DatePicker) ((ViewGroup) choose.findViewById(R.id.end_time)).getChildAt(0)).updateDate(2019, 9, 2);
        click(choose, R.id.btn_ok);
        assertTrue(choose.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // (2019, 8, 29) and (2019, 9, 2) read back as 2019-09-29 and 2019-10-02.
        assertEquals("2019-09-29 至 2019-10-02", text(bills, R.id.choose_time));
        // Two bills fall in that range, the first for 88.80.
        TestServer.await(() -> rows(bills, R.id.recommend).size() == 2);
        assertEquals("+￥ 88.80", rows(bills, R.id.recommend).get(0));

        // FlowingActivity on its own shows a pager with two pages.
        FlowingActivity both = Robolectric.setupActivity(FlowingActivity.class);
        assertEquals(2, ((ViewPager) both.findViewById(R.id.view_pager)).getAdapter().getCount());

        click(bills, R.id.commission_earnings);
        View commission = top(MeEarningsFlowingFragment.class);
        // The commission screen of this account shows a balance of 0.00.
        awaitText(commission, R.id.commission, "0.00");
        click(commission, R.id.settlement_detail);
        assertEquals(MeEarningDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(commission, R.id.withdrawal_detail);
        // The records activity is built from the intent the withdrawal record tap started; back
        // finishes it.
        WithdrawalListActivity records = Robolectric.buildActivity(WithdrawalListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(records, R.id.back);
        assertTrue(records.isFinishing());
    }
}
