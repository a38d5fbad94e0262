/*
 * Robolectric tests that drive the order and coupon screens of the me tab against the in-process
 * backend. setUp reloads the seed state and signs in the user with phone 13800000002. Each test
 * opens a screen, shows one page of its pager and waits for that page's pull-to-refresh to end. It
 * counts rows from the adapter's data list, picks a month in the date dialog, and reads the URL of
 * the next started ACTION_VIEW activity. Tests edit backend.state directly to set up a case
 * (orders, coupons, tokens, taobao_auth) and to check what the server kept.
 */
package com.elraren.kleh;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraren.kleh.activities.AuthorizationActivity;
import com.elraren.kleh.activities.MainActivity;
import com.elraren.kleh.fragments.me.MePaidOrderFragment;
import com.elraren.kleh.util.ClipboardUtils;
import com.elraren.kleh.util.SharedPreUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The backend object is shared by the whole JVM; TestServer.start swaps in fresh seed state,
     * so a state edit lasts only for one test, but a changed route does not get reset.
     */
    private Backend backend;
    private MainActivity main;
    private State.User user;

    @Before
    public void setUp() {
        // Started before signing in, so the base URL and fresh state are already in place for the
        // login.
        backend = TestServer.start();
        user = MeTest.login("13800000002");
        main = MeTest.main;
    }

    /** The me tab's 我的订单 entry. */
    private static Fragment orders() {
        MeTest.meClick(R.id.me_order);
        return MeTest.top();
    }

    /** The me tab's grid entry 4, 我的优惠券. */
    private static Fragment coupons() {
        MeTest.grid(4);
        return MeTest.top();
    }

    /** Shows the page of the fragment's pager and waits for the pull-to-refresh it started. */
    private static Fragment page(Fragment host, int index) {
        ViewPager pager = host.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        // Idling first lets the pager attach the page and build its view, which the next lines
        // read.
        ShadowLooper.idleMainLooper();
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // The wait ends only once the refresh that showing the page started has stopped, so later
        // row counts see its answer.
        TestServer.await(() -> !((SmartRefreshLayout) page.getView().findViewById(R.id.refreshLayout)).isRefreshing());
        return page;
    }

    private static List<?> data(Fragment page) {
        return ((BaseQuickAdapter) ((RecyclerView) page.getView().findViewById(R.id.recycler)).getAdapter()).getData();
    }

    private static int rows(Fragment page) {
        // Runs 100 ms of queued main-thread work so a posted adapter update is counted; this
        // counts data entries, so an empty-view row counts as 0, not 1.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return data(page).size();
    }

    private static View row(Fragment page, int i) {
        // Indexes on-screen children, which match data positions only while the list is scrolled
        // to its top.
        return ((RecyclerView) page.getView().findViewById(R.id.recycler)).getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void pickMonth(Fragment orders, int year, int month) {
        orders.getView().findViewById(R.id.select_date).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        // Pickers are collected depth-first, so index 0 is taken as the year and index 1 as the
        // month; the choice is sent only by the positive button.
        collect(picker.getWindow().getDecorView(), pickers);
        pickers.get(0).setValue(year);
        pickers.get(1).setValue(month);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void collect(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) into.add((NumberPicker) v);
        // Pre-order recursion: a view is added before any of its children, and siblings keep their
        // layout order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
    }

    private String nextViewUrl() {
        // getNextStartedActivity removes the intent from Robolectric's queue, while
        // peekNextStartedActivity only looks; the waits use peek so this call still finds it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void ordersOfAMonthCopyNumberAndOpenCouponAfterAuthorization() {
        Fragment orders = orders();
        Fragment all = page(orders, 0);
        // Before a month is chosen, the all page shows no rows.
        assertEquals(0, rows(all));
        pickMonth(orders, 2019, 6);
        // June 2019 in the seed fills the first page with exactly ten rows.
        TestServer.await(() -> rows(all) == 10);
        View first = row(all, 0);
        assertEquals("订单号：20190610000012", text(first, R.id.trade_id));
        assertEquals("已失效", text(first, R.id.tk_status));

        first.findViewById(R.id.copy).performClick();
        assertEquals("20190610000012", ClipboardUtils.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // With taobao_auth unset, tapping a row shows a dialog; its OK button starts
        // AuthorizationActivity with a url extra that contains taobao/auth.
        first.performClick();
        TestServer.await(() -> main.findViewById(R.id.btn_ok) != null);
        main.findViewById(R.id.btn_ok).performClick();
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent auth = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthorizationActivity.class.getName(), auth.getComponent().getClassName());
        assertTrue(auth.getStringExtra("url").contains("taobao/auth"));

        // Setting the flag in the backend state takes the place of a finished authorization; the
        // same tap then ends in an ACTION_VIEW for the row's item.
        user.taobao_auth = true;
        first.performClick();
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(nextViewUrl().endsWith("itemId=586770000014"));
    }

    @Test
    public void eachTabAnswersOnlyItsOwnMonthEventAndPagesByTen() {
        // A Gson round trip makes a deep copy of the first settled (tk_status "3") order, so the
        // create_time change below leaves the seeded order as it was.
        State.Order settledNow = Backend.GSON.fromJson(Backend.GSON.toJson(backend.state.orders.stream()
                .filter(o -> "3".equals(o.tk_status)).findFirst().get()), State.Order.class);
        // Dated now, so the copy falls in the current month: that is the single row the settled
        // page shows at 166, before any month is picked.
        settledNow.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        backend.state.orders.add(settledNow);
        Fragment orders = orders();
        Fragment all = page(orders, 0);
        pickMonth(orders, 2019, 6);
        TestServer.await(() -> rows(all) == 10);
        ((MePaidOrderFragment) all).onLoadMore((SmartRefreshLayout) all.getView().findViewById(R.id.refreshLayout));
        TestServer.await(() -> rows(all) == 12);
        List<?> allRows = data(all);

        Fragment paid = page(orders, 1);
        // The paid page has no June rows.
        assertEquals(0, rows(paid));
        Fragment settled = page(orders, 2);
        assertEquals(1, rows(settled));
        // This month event comes from the settled page; the asserts that follow check that only
        // that page reloads.
        pickMonth(orders, 2019, 6);
        // Settled orders from June 2019 fill 4 rows, replacing the single current-month row.
        TestServer.await(() -> rows(settled) == 4);
        assertEquals("已结算", text(row(settled, 0), R.id.tk_status));
        assertEquals(0, rows(paid));
        // allRows is the list object read earlier; its size stays 12 only if the all page did not
        // clear or refill that list after the second pick.
        assertEquals(12, allRows.size());
    }

    @Test
    public void couponsUseDeleteSelectedAndSelectAll() {
        // Authorized first, so a tap on go leads straight to the item page.
        user.taobao_auth = true;
        Fragment coupons = coupons();
        Fragment list = page(coupons, 0);
        // User 2 owns three coupons; rows 0 and 1 show a go button, and row 2 shows the effect
        // mark instead.
        TestServer.await(() -> rows(list) == 3);
        assertEquals("5元优惠券", text(row(list, 0), R.id.coupon_amount));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.go).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.effect).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.go).getVisibility());
        Fragment valid = page(coupons, 1);
        // Two valid and one invalid coupon add up to the three rows of the list page.
        TestServer.await(() -> rows(valid) == 2);
        Fragment invalid = page(coupons, 2);
        TestServer.await(() -> rows(invalid) == 1);
        // Back on page 0, so the rows clicked next are on screen.
        page(coupons, 0);

        row(list, 0).findViewById(R.id.go).performClick();
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(nextViewUrl().endsWith("itemId=586770000001"));

        View bottom = list.getView().findViewById(R.id.bottom_layout);
        // A long click enters edit mode: the bottom bar and each row's check box appear.
        row(list, 0).performLongClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.check).getVisibility());
        list.getView().findViewById(R.id.del_coupons).performClick();
        // Deleting with nothing checked only shows a toast.
        assertEquals("您还没有选择", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper();
        row(list, 1).findViewById(R.id.check).performClick();
        list.getView().findViewById(R.id.del_coupons).performClick();
        TestServer.await(() -> rows(list) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The delete reached the server: user 2 keeps two coupons.
        assertEquals(2, backend.state.coupons.stream().filter(c -> c.user_id == 2).count());

        View allSelect = list.getView().findViewById(R.id.all_select);
        // performClick alone does not set the pressed state, so it is set around the click, as a
        // user's touch would.
        allSelect.setPressed(true);
        allSelect.performClick();
        allSelect.setPressed(false);
        ShadowLooper.idleMainLooper();
        List<State.Coupon> mine = backend.state.coupons.stream().filter(c -> c.user_id == 2).collect(Collectors.toList());
        // The two remaining coupons are kept so they can be put back later; this one is expected
        // to come back as row 0.
        State.Coupon again = mine.get(0);
        list.getView().findViewById(R.id.del_coupons).performClick();
        // Deleting every row ends edit mode, and the list and the server are both left empty.
        TestServer.await(() -> bottom.getVisibility() == View.GONE);
        assertEquals(0, rows(list));
        assertTrue(backend.state.coupons.stream().noneMatch(c -> c.user_id == 2));

        // The same coupon objects go back into the state; after the refresh, go on row 0 must open
        // the returned item, not one from a list that no longer exists.
        backend.state.coupons.addAll(mine);
        ((SmartRefreshLayout) list.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        TestServer.await(() -> rows(list) == 2);
        row(list, 0).findViewById(R.id.go).performClick();
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(nextViewUrl().endsWith("itemId=" + again.num_iid));
        // a later edit deletes one row: the other stays, in edit mode
        row(list, 0).performLongClick();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        ShadowLooper.idleMainLooper();
        row(list, 0).findViewById(R.id.check).performClick();
        list.getView().findViewById(R.id.del_coupons).performClick();
        TestServer.await(() -> rows(list) == 1);
        // Edit mode stays on while rows remain after a delete.
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    @Test
    public void aFailedRefreshLeavesNoStaleRowToTap() {
        Fragment list = page(coupons(), 0);
        TestServer.await(() -> rows(list) == 3);
        // The coupon list page uses the voucher_record route.
        failRefresh(list, "voucher_record");
        MeTest.click(R.id.back);

        Fragment orders = orders();
        // Indexed by tab; index 1 stays empty because the paid page has no June rows, so
        // rows(page) > 0 would never hold for it.
        String[] urls = {"orders/getAllOrder", "", "orders/getSettledOrder", "orders/getExpiredOrder"};
        for (int tab : new int[]{0, 2, 3}) {
            Fragment page = page(orders, tab);
            pickMonth(orders, 2019, 6);
            TestServer.await(() -> rows(page) > 0);
            failRefresh(page, urls[tab]);
        }
    }

    /** Pulls the page to refresh while its route fails: no row of the old answer is left to tap. */
    private void failRefresh(Fragment page, String url) {
        // The working route is saved, so that the finally block can put it back.
        Backend.Route ok = backend.routes.get(url);
        backend.route(url, q -> {
            throw new Backend.Fail(500, "服务器错误");
        });
        try {
            SmartRefreshLayout refresh = page.getView().findViewById(R.id.refreshLayout);
            refresh.autoRefresh();
            // Idling lets the refresh actually begin; without it isRefreshing could still be false
            // and the await would return before any request.
            ShadowLooper.idleMainLooper();
            TestServer.await(() -> !refresh.isRefreshing());
            // The failed refresh must leave zero rows, not the rows from the earlier answer.
            assertEquals(0, rows(page));
        } finally {
            // The backend outlives the test, so a failing route left in place would break every
            // later test in this JVM.
            backend.route(url, ok);
        }
    }

    @Test
    public void tokenFailureOnCouponClearsTheToken() {
        Fragment list = page(coupons(), 0);
        TestServer.await(() -> rows(list) == 3);
        // With the server's tokens cleared, the token stored by the app no longer matches any
        // token, so the next request fails its token check.
        backend.state.tokens.clear();
        row(list, 0).findViewById(R.id.go).performClick();
        TestServer.await(() -> SharedPreUtils.getToken().isEmpty());
        assertEquals(Backend.TOKEN_FAILURE_MSG, ShadowToast.getTextOfLatestToast());
        // After a token failure the app clears the stored token, shows the failure message and
        // starts no activity.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }
}
