/*
 * Shows two earnings pages in a ViewPager with a sliding tab strip above it. Both fragments are
 * created in initTab and passed to a shared pager adapter, and the tab strip then takes its page
 * titles from mTitles.
 */
package com.elraren.kleh.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.CommonViewPagerFragmentAdapter;
import com.elraren.kleh.base.BaseActivity;
import com.elraren.kleh.fragments.me.FlowingFragment;
import com.elraren.kleh.fragments.me.MeEarningsFlowingFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class FlowingActivity extends BaseActivity {

    @BindView(R.id.tab)
    SlidingTabLayout mtab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles pair with pages by index: the first titles MeEarningsFlowingFragment and the second
     * titles FlowingFragment.
     */
    private String[] mTitles = {"分佣收益", "流水收益"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flowing);
        ButterKnife.bind(this);

        initTab();
    }


    private void initTab() {

        // Clearing first keeps the list at exactly two pages if initTab runs again.
        fragments.clear();
        fragments.add(new MeEarningsFlowingFragment());
        fragments.add(new FlowingFragment());

        mViewPager.setAdapter(new CommonViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
        // The pager needs its adapter before the tab strip is attached, because the strip builds
        // its tabs from the pager's pages.
        mtab.setViewPager(mViewPager, mTitles);
    }

}
