package com.elraren.kleh;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elraren.kleh.activities.MainActivity;
import com.elraren.kleh.fragments.HomeFragment;
import com.elraren.kleh.fragments.me.MeEarningsDetailsFragment;
import com.elraren.kleh.fragments.me.WithdrawalListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import android.app.AlertDialog;
import android.content.DialogInterface;

import backend.Backend;
import backend.State;
import me.yokeyword.fragmentation.SupportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EarningsTest {
    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = TestServer.start();
        backend.state.orders.clear();
    }

    private <F extends SupportFragment> F open(String phone, F fragment) {
        TestServer.login(phone);
        main = Robolectric.setupActivity(MainActivity.class);
        main.findFragment(HomeFragment.class).startBrotherFragment(fragment);
        return fragment;
    }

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

    private static Calendar monthsAgo(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -months);
        return c;
    }

    /** The texts of the list's rows, in order. */
    private static List<String> rows(View root, int textId) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView list = root.findViewById(R.id.recycler);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null) texts.add(t.getText().toString());
        }
        return texts;
    }

    @Test
    public void settlementAndProtectionDetailsByMonth() {
        order("A1", "3", monthsAgo(0), monthsAgo(0), "4.20", false);
        order("A2", "3", monthsAgo(0), null, "1.10", true);
        order("A3", "3", monthsAgo(3), monthsAgo(2), "2.50", false);
        MeEarningsDetailsFragment details = open("13800000002", new MeEarningsDetailsFragment());
        View root = details.getView();
        TestServer.await(() -> rows(root, R.id.commission).size() == 1);
        assertEquals("+￥4.20", rows(root, R.id.commission).get(0));

        Calendar month = monthsAgo(2);
        root.findViewById(R.id.select_date).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = collect(picker.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        pickers.get(0).setValue(month.get(Calendar.YEAR));
        pickers.get(1).setValue(month.get(Calendar.MONTH) + 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> rows(root, R.id.trade_id).contains("订单号：A3"));
        assertEquals(1, rows(root, R.id.trade_id).size());

        ((ViewPager) root.findViewById(R.id.view_pager)).setCurrentItem(1);
        View protection = details.getChildFragmentManager().getFragments().get(1).getView();
        TestServer.await(() -> rows(protection, R.id.trade_id).contains("订单号：A2"));
    }

    private static <V extends View> List<V> collect(View v, Class<V> type, List<V> into) {
        if (type.isInstance(v)) into.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, into);
        return into;
    }

    /** Every text shown under the view. */
    private static String texts(View root) {
        StringBuilder all = new StringBuilder();
        for (TextView t : collect(root, TextView.class, new ArrayList<>())) all.append(t.getText()).append('|');
        return all.toString();
    }

    @Test
    public void withdrawalRecordsNewestFirstOrEmptyText() {
        View root = open("13800000002", new WithdrawalListFragment()).getView();
        TestServer.await(() -> rows(root, R.id.money).size() == 2);
        assertEquals("+￥15.50", rows(root, R.id.money).get(0));

        View empty = open("13800000001", new WithdrawalListFragment()).getView();
        TestServer.await(() -> texts(empty).contains("您还没有提现记录！"));
    }
}
