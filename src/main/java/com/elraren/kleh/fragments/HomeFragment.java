/*
 * Hosts five tab fragments in one container below a CommonTabLayout and switches between them with
 * showHideFragment, so each keeps its state while hidden. initView builds the tab bar and its
 * listener, and initData loads all five fragments and subscribes to Event; the subscriber uses
 * mTabLayout, so initView must have run before an event arrives.
 */
package com.elraren.kleh.fragments;

import android.os.Bundle;

import com.elraren.kleh.R;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.entity.TabEntity;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.util.SharedPreUtils;
import com.elraren.kleh.util.StringUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.functions.Consumer;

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

    private CommonTabLayout mTabLayout;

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
        mTabLayout = mRootView.findViewById(R.id.home_tab);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : TITLES) {
            // Every tab gets the same two icons; only the title differs.
            tabs.add(new TabEntity(title, R.drawable.tab_selected, R.drawable.tab_unselected));
        }
        mTabLayout.setTabData(tabs);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 我的 needs a signed-in user: without a token the login screens open over it
                if (position == 4 && StringUtils.isEmpty(SharedPreUtils.getToken())) {
                    // The switch below still runs, so 我的 is the visible tab behind the login
                    // screens.
                    ActUtils.getInstance().startRegisterAct(mContext, "");
                }
                showHideFragment(mFragments[position]);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void initData() {
        // Adds all five fragments at once and shows index 0, 首页.
        loadMultipleRootFragment(R.id.home_container, 0, mFragments);
        mDisposable = RxBus.getInstance().register(Event.class, new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                // -1: the login screens were left without signing in; 0: signed out. 首页 comes forward.
                if (event.getId() == -1 || event.getId() == 0) {
                    // Both the tab bar and the visible fragment are set here, so the indicator and
                    // the content agree.
                    mTabLayout.setCurrentTab(0);
                    showHideFragment(mFragments[0]);
                }
            }
        });
    }

    public void startBrotherFragment(SupportFragment fragment) {
        // Runs start on this fragment rather than on a tab fragment, which is what puts the new
        // page at HomeFragment's level.
        start(fragment);
    }
}
