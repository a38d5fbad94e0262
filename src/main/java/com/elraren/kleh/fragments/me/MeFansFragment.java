/*
 * Hosts three MeFansDetailsFragment tabs in a ViewPager linked to a SlidingTabLayout, and each tab
 * queries a different endpoint path: "getFans", "getDirect" and "getRecommend". Titles and
 * fragments are added in the same order, so tab n shows fragment n. The action bar serves as the
 * immersion title bar with dark status-bar text, and the back button pops this fragment.
 */
package com.elraren.kleh.fragments.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.CommonViewPagerFragmentAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MeFansFragment extends BaseFragment {
    @BindView(R.id.slid_tab)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.action_bar)
    RelativeLayout mRlTopLayout;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mRlTopLayout)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        mRootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("直邀");
        titles.add("推荐");
        // Sized to the title list so that toArray fills this array instead of allocating a new
        // one.
        String[] titleStr = new String[titles.size()];

        List<Fragment> list = new ArrayList<>();
        list.add(MeFansDetailsFragment.newInstance("getFans"));
        list.add(MeFansDetailsFragment.newInstance("getDirect"));
        list.add(MeFansDetailsFragment.newInstance("getRecommend"));

        // The child fragment manager is used because the pages are nested inside this fragment.
        mViewPager.setAdapter(new CommonViewPagerFragmentAdapter(getChildFragmentManager(), list));
        mSlidingTabLayout.setViewPager(mViewPager, titles.toArray(titleStr));
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_fans;
    }
}
