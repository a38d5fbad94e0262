/*
 * Shows earnings details as two pages, settlement and protection, under a tab bar kept in step
 * with a ViewPager. initData builds the tab entries and the child fragments in the same order, so
 * tab index i and page index i name the same page. It also installs listeners in both directions
 * between tabs and pager. A year-month picker opened from select_date posts the chosen period on
 * RxBus, with an event code that depends on the page currently showing. The first tab's icon opens
 * an explanatory dialog.
 */
package com.elraren.kleh.fragments.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.CommonViewPagerFragmentAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.entity.TabEntity;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.widget.pickers.builder.TimePickerBuilder;
import com.elraren.kleh.widget.pickers.listener.OnTimeSelectListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

public class MeEarningsDetailsFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.action_bar)
    RelativeLayout mRlTopLayout;

    /**
     * Parallel arrays read together by index in initData. All three must have the same length, and
     * their order must match the fragment list built there.
     */
    private String[] mTitle = {"结算", "维权"};
    private int[] mIconSelectIds = {
            R.drawable.c_earnings, R.drawable.c_earnings};
    private int[] mIconUnSelectIds = {
            R.drawable.c_earnings, R.drawable.c_earnings};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mRlTopLayout)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_earnings_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        for (int i = 0; i < mTitle.length; i++) {
            // For i = 0 this yields the first title with c_earnings as both its selected and
            // unselected icon.
            mTabEntities.add(new TabEntity(mTitle[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SettlementDetailFragment());
        fragments.add(new ProtectionDetailFragment());
        // The child fragment manager nests the two pages inside this fragment, so they follow its
        // lifecycle.
        CommonViewPagerFragmentAdapter adapter = new CommonViewPagerFragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);

        mCommonTabLayout.setTabData(mTabEntities);
        // Only tab 0 keeps a visible icon, and the click listener below is set on that icon alone.
        mCommonTabLayout.getIconView(1).setVisibility(View.GONE);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager with smooth scrolling. A swipe reaches onPageSelected
                // below, which updates the tab, so either control drives the other.
                mViewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mCommonTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The icon has its own listener, so tapping the icon itself opens the explanation dialog.
        mCommonTabLayout.getIconView(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDetailDialog();
            }
        });
    }

    @OnClick({R.id.back, R.id.select_date})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.back) {
            // When "isActivity" is true the hosting activity is closed; otherwise (also without
            // arguments) this fragment is popped.
            Bundle arguments = getArguments();
            boolean isActivity = arguments != null && arguments.getBoolean("isActivity");
            if (isActivity) {
                mContext.finish();
            } else {
                pop();
            }
        } else if (viewId == R.id.select_date) {
            selectDate();
        }
    }

    private void selectDate() {
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from 1 January 2018 to the current time. setType shows only the
        // year and month columns.
        startDate.set(2018, Calendar.JANUARY, 1);
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A pick in March 2019 becomes "2019" and "03"; the day and time of the chosen
                // Date are dropped.
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
                String dyYear = yearFormat.format(date);
                String dyMonth = monthFormat.format(date);
                sendDate(dyYear, dyMonth);
            }
        });
        pickerBuilder
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(startDate, Calendar.getInstance())
                .build()
                .show();
    }

    private void sendDate(String year, String month) {
        // Code 4 is sent while the settlement page (index 0) is shown and code 5 otherwise, so the
        // event tells which page the period was picked for.
        if (mViewPager.getCurrentItem() == 0) {
            RxBus.getInstance().send(new Event(4, year, month));
        } else {
            RxBus.getInstance().send(new Event(5, year, month));
        }
    }

    private void showDetailDialog() {
        // The dialog fills its title and content in bindData when it is shown. It dismisses from
        // the hide view, the back key or an outside touch, and slides in and out over 300 ms, the
        // value each anim callback returns.
        AnyLayer.with(mContext)
                .contentView(R.layout.earnings_dialog_layout)
                .backgroundColorRes(R.color.dialog_bg)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .onClickToDismiss(R.id.hide)
                .contentAnim(new AnyLayer.IAnim() {
                    @Override
                    public long inAnim(View target) {
                        AnimHelper.startBottomInAnim(target, 300);
                        return 300;
                    }

                    @Override
                    public long outAnim(View target) {
                        AnimHelper.startBottomOutAnim(target, 300);
                        return 300;
                    }
                })
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView title = anyLayer.getView(R.id.title);
                        TextView content = anyLayer.getView(R.id.content);
                        title.setText("什么是结算收益？");
                        content.setText("这里的结算收益记录是确认收货的订单收益");
                    }
                })
                .show();
    }
}
