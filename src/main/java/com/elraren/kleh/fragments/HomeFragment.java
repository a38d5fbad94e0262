package com.elraren.kleh.fragments;

import android.os.Bundle;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.entity.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 主页：底部标签栏下的五个标签页，一次只显示一个；从标签页打开的页面盖住整个主页
 */
public class HomeFragment extends BaseFragment {
    private static final String[] TITLES = {"首页", "分类", "发圈", "收藏", "我的"};

    /**
     * 与 TITLES 同序
     */
    private final SupportFragment[] mFragments = {
            TabHomePagerFragment.newInstance(),
            TabClassificationFragment.newInstance(),
            TabGroupFragment.newInstance(),
            TabCollectionFragment.newInstance(),
            TabMeFragment.newInstance(),
    };

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        CommonTabLayout tabLayout = mRootView.findViewById(R.id.home_tab);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : TITLES) {
            tabs.add(new TabEntity(title, R.drawable.tab_selected, R.drawable.tab_unselected));
        }
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showHideFragment(mFragments[position]);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void initData() {
        loadMultipleRootFragment(R.id.home_container, 0, mFragments);
    }

    public void startBrotherFragment(SupportFragment fragment) {
        start(fragment);
    }
}
