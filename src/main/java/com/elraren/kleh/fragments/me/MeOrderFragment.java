/*
 * Shows the order screen: a tab strip over a ViewPager with four order lists (all, paid, settled,
 * expired), a back button and a month picker. initData builds the pages and the tab titles in the
 * same order, so tab i is page i. Picking a month reduces the date to year and month strings and
 * sends them on RxBus as an Event whose id is 10 plus the current page index. MePaidOrderFragment
 * reacts only to id 11, so a pick made on another tab leaves it unchanged.
 */
package com.elraren.kleh.fragments.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.CommonViewPagerFragmentAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.widget.pickers.builder.TimePickerBuilder;
import com.elraren.kleh.widget.pickers.listener.OnTimeSelectListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MeOrderFragment extends BaseFragment {
    @BindView(R.id.action_bar)
    RelativeLayout mLayoutActionbar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.slid_tab)
    SlidingTabLayout mSlidingTabLayout;
    /**
     * titleBar keeps the action bar clear of the status bar, and the status bar is asked to use
     * dark icons.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mLayoutActionbar)
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_order;
    }

    @Override
    protected void initView() {
        // The back and select_date views are looked up by hand, not bound, so the binding class
        // never touches them.
        mRootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        mRootView.findViewById(R.id.select_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate();
            }
        });
    }

    @Override
    protected void initData() {
        // sendDate relies on this page order to pick the event id, so reordering pages means
        // changing the ids there.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MeAllOrderFragment());
        fragments.add(new MePaidOrderFragment());
        fragments.add(new MeSettledOrderFragment());
        fragments.add(new MeExpireOrderFragment());
        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("已付款");
        titleList.add("已结算");
        titleList.add("已失效");
        // The child fragment manager is used because the pages live inside this fragment.
        mViewPager.setAdapter(new CommonViewPagerFragmentAdapter(getChildFragmentManager(),fragments));
        mSlidingTabLayout.setViewPager(mViewPager,titleList.toArray(new String[titleList.size()]));
    }

    @SuppressLint("SimpleDateFormat")
    private void selectDate() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 2018, and the picker allows dates
        // from then up to now.
        startDate.set(2018, 0, 1);
        new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only year and month are kept, for example a pick in March 2019 gives "2019" and
                // "03"; the day and time are dropped.
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                SimpleDateFormat monthFormat = new SimpleDateFormat("MM");

                sendDate(yearFormat.format(date), monthFormat.format(date));
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(startDate, Calendar.getInstance())
                .build().show();
    }

    /**
     * Page 0 maps to id 10, page 1 to 11, page 2 to 12 and page 3 to 13; any other index sends
     * nothing.
     */
    private void sendDate(String year, String month) {
        switch (mViewPager.getCurrentItem()){
            case 0:
                RxBus.getInstance().send(new Event(10, year, month));
                break;
            case 1:
                RxBus.getInstance().send(new Event(11, year, month));
                break;
            case 2:
                RxBus.getInstance().send(new Event(12, year, month));
                break;
            case 3:
                RxBus.getInstance().send(new Event(13, year, month));
                break;
        }
    }

    /**
     * This fragment reads no arguments.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

}
