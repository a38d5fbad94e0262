/*
 * Shows a tabbed pager of article categories fetched from the server, with an empty view that lets
 * the user retry when the request fails. After the views are bound, initView wires the empty icon
 * to re-run the fetch and initData runs it once. On success, each category becomes a tab title
 * and, for the two known types, a child page. The tab strip is then attached to the pager. Back
 * presses send the whole task to the background instead of closing the screen.
 */
package com.elraren.kleh.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.CommonViewPagerFragmentAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.GroupBean;
import com.elraren.kleh.fragments.group.GroupHotFragment;
import com.elraren.kleh.fragments.group.GroupPropagandaFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class TabGroupFragment extends BaseFragment {


    /**
     * Strip of tab titles; it is linked to the pager only once categories arrive, so it stays
     * empty until then.
     */
    @BindView(R.id.slid_tab)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Container shown in place of the pager while no category list has loaded.
     */
    @BindView(R.id.empty)
    FrameLayout mEmpty;
    @BindView(R.id.cl_top)
    RelativeLayout mClTop;
    @BindView(R.id.empty_icon)
    ImageView mEmptyIcon;
    @BindView(R.id.empty_text)
    TextView mEmptyText;


    public static TabGroupFragment newInstance() {
        return new TabGroupFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_group_2;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * Pads mClTop by the status bar height so the top bar is not drawn under it, and requests dark
     * status bar icons.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar
                .with(this)
                .titleBar(mClTop)
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    @Override
    protected void initView() {
        // Only the icon, not the whole empty container, restarts the request.
        mEmptyText.setText("点击重新加载");
        mEmptyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupTabTitleData();
            }
        });
    }

    @Override
    protected void initData() {
        groupTabTitleData();
    }


    /**
     * Fetches categories with a 5000 ms timeout; each success builds fresh lists and a new
     * adapter, so a retry replaces the earlier pages rather than adding to them.
     */
    private void groupTabTitleData(){
        SHttp.get("getArticleCate")
                .timeOut(5 * 1000)
                .execute(new SimpleCallBack<List<GroupBean>>() {
                    @Override
                    public void onSuccess(List<GroupBean> categories) throws Throwable {
                        List<String> strings = new ArrayList<>();
                        List<Fragment> fragmentList = new ArrayList<>();
                        // Every category adds a title, but only type 1 adds a GroupHotFragment and
                        // type 2 a GroupPropagandaFragment, each receiving the category id under
                        // the key "id"; any other type adds a title with no page.
                        for (int i = 0; i < categories.size(); i++) {
                            strings.add(categories.get(i).getName());
                            if(categories.get(i).getType() == 1){
                                GroupHotFragment fragment = new GroupHotFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("id",categories.get(i).getId());
                                fragment.setArguments(bundle);
                                fragmentList.add(fragment);
                            }
                            if(categories.get(i).getType() == 2){
                                GroupPropagandaFragment fragment = new GroupPropagandaFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("id",categories.get(i).getId());
                                fragment.setArguments(bundle);
                                fragmentList.add(fragment);
                            }
                        }
                        // The child fragment manager makes the pages belong to this fragment
                        // rather than to the activity.
                        mViewPager.setAdapter(new CommonViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList));
                        // The presized array is filled by toArray, and setViewPager takes the
                        // titles in the same order the pages were added.
                        String[] titleArray = new String[strings.size()];
                        mSlidingTabLayout.setViewPager(mViewPager, strings.toArray(titleArray));
                        mViewPager.setVisibility(View.VISIBLE);
                        mEmpty.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Swaps to the empty view so its icon can be tapped to retry; the pager's
                        // current adapter is left as it was.
                        mViewPager.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }



    /**
     * Consumes back by moving the task to the background rather than popping this fragment;
     * returning true stops any further handling.
     */
    @Override
    public boolean onBackPressedSupport() {
        mContext.moveTaskToBack(true);
        return true;
    }
}
