/*
 * Hosts three coupon lists under a sliding tab strip. Each page is a MeCouponsDetailsFragment
 * created with its own endpoint. The tab labels are matched to the pages by order, and the back
 * button pops this fragment.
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

public class MeCouponsFragment extends BaseFragment {

    @BindView(R.id.slid_tab)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.action_bar)
    RelativeLayout mLayoutActionbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_coupons;
    }

    @Override
    public void initImmersionBar() {
        // titleBar pads the action bar so it sits below the status bar, and the status bar icons
        // are set to dark.
        ImmersionBar.with(this).titleBar(mLayoutActionbar).statusBarDarkFont(true, 0.2f).init();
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
    protected void getBundleExtras(Bundle b) {

    }

    @Override
    protected void initData() {
        // Order matters: the tab label at each index names the page at the same index, so both
        // lists must be changed together.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MeCouponsDetailsFragment.newInstance("voucher_record"));
        fragments.add(MeCouponsDetailsFragment.newInstance("voucher_record_effect"));
        fragments.add(MeCouponsDetailsFragment.newInstance("voucher_record_invalid"));

        List<String> tabData = new ArrayList<>();
        tabData.add("全部");
        tabData.add("未失效");
        tabData.add("已失效");
        // Sized to match the list, so toArray fills this array instead of making a new one.
        String[] strings = new String[tabData.size()];
        // The child fragment manager is used because the pages are nested inside this fragment.
        mViewPager.setAdapter(new CommonViewPagerFragmentAdapter(getChildFragmentManager(), fragments));
        mSlidingTabLayout.setViewPager(mViewPager, tabData.toArray(strings));
    }

}
