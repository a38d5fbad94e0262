/*
 * Home tab with a pager whose first page is a fixed, locally built selection. The remaining pages
 * come from the recommended-category request, alongside a tab strip, a category grid popup,
 * search, messages and QR scanning. Titles, page fragments and popup entries are kept in three
 * lists filled in the same order. Because of that, one index addresses a tab, its page, its popup
 * cell and its header background image. initView seeds index 0, while initData fetches the rest
 * and subscribes to push events that open screens through the parent HomeFragment.
 */
package com.elraren.kleh.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraren.kleh.R;
import com.elraren.kleh.activities.ScanActivity;
import com.elraren.kleh.adapter.CommonViewPagerFragmentAdapter;
import com.elraren.kleh.adapter.PopClassifyAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.CategoryRecommendBean;
import com.elraren.kleh.entity.HomePagerChildMenuEntry;
import com.elraren.kleh.event.PushEvent;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.fragments.homepager.HomeMainFineFragment;
import com.elraren.kleh.fragments.homepager.HomePagerOtherGoodsFragment;
import com.elraren.kleh.fragments.homepager.MessageFragment;
import com.elraren.kleh.fragments.me.MeFansFragment;
import com.elraren.kleh.fragments.me.MeOrderFragment;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.util.DensityUtils;
import com.elraren.kleh.util.L;
import com.elraren.kleh.util.SharedPreUtils;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.util.ViewUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

@SuppressLint("InflateParams")
public class TabHomePagerFragment extends BaseFragment {


    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.action_bar_root_layout)
    LinearLayout mLayoutActionbar;
    @BindView(R.id.slid_tab)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.home_tab_more)
    ImageView mHomeTabMore;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.home_page_background)
    View mHomeBackground;
    @BindView(R.id.empty)
    FrameLayout mEmpty;

    /**
     * These three lists stay index-aligned: entry i in each describes the same tab, with index 0
     * being the fixed first tab added in initView.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitle = new ArrayList<>();
    List<HomePagerChildMenuEntry> mHomePagerChildMenuEntries = new ArrayList<>();


    public static TabHomePagerFragment newInstance() {
        return new TabHomePagerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_pager;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar
                .with(this)
                .titleBar(mLayoutActionbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {

        // The header background spans the status bar, the action bar and an extra 35dp; for
        // example, a 72px status bar, a 168px action bar and 35dp at density 3 (105px) give 345px.
        ViewUtils.setHeight(mHomeBackground, DensityUtils.getStatusBarHeight(mContext) + DensityUtils.dp2px
                (mContext, 35) + (int) DensityUtils.getActionBarHeight(mContext));
        // Seeds index 0 of all three lists; the network results are appended after it, which is
        // why the fetched tabs start at index 1.
        mTitle.add("精选");
        mFragments.add(HomeMainFineFragment.newInstance());
        mHomePagerChildMenuEntries.add(new HomePagerChildMenuEntry("精选", "", R.drawable.zuanshi2));

    }

    /**
     * Maps a tab index to a header background: indices 1 to 13 each pick a drawable, while index 0
     * (the fixed first tab) and anything above 13 fall to the default colour. For example, index 3
     * sets the baby drawable.
     */
    private void backgroud(int pos) {
        switch (pos) {
            case 1:
                mHomeBackground.setBackgroundResource(R.drawable.food);
                break;
            case 2:
                mHomeBackground.setBackgroundResource(R.drawable.bras);
                break;
            case 3:
                mHomeBackground.setBackgroundResource(R.drawable.baby);
                break;
            case 4:
                mHomeBackground.setBackgroundResource(R.drawable.bags);
                break;
            case 5:
                mHomeBackground.setBackgroundResource(R.drawable.use);
                break;
            case 6:
                mHomeBackground.setBackgroundResource(R.drawable.furniture);
                break;
            case 7:
                mHomeBackground.setBackgroundResource(R.drawable.shoes);
                break;
            case 8:
                mHomeBackground.setBackgroundResource(R.drawable.digital);
                break;
            case 9:
                mHomeBackground.setBackgroundResource(R.drawable.sports);
                break;
            case 10:
                mHomeBackground.setBackgroundResource(R.drawable.appliances);
                break;
            case 11:
                mHomeBackground.setBackgroundResource(R.drawable.makeup);
                break;
            case 12:
                mHomeBackground.setBackgroundResource(R.drawable.men_wear);
                break;
            case 13:
                mHomeBackground.setBackgroundResource(R.drawable.women_wear);
                break;

            default:
                mHomeBackground.setBackgroundResource(R.color.colorAccent);
                break;
        }

    }

    @Override
    protected void initData() {
        getTabData();

        // The subscription is kept in mDisposable, a field inherited from the base class, and
        // events are delivered on the io scheduler.
        mDisposable =
                RxBus.getInstance().register(PushEvent.class, Schedulers.io(), new Consumer<PushEvent>() {
                    @Override
                    public void accept(PushEvent event) throws Exception {

                        String order = event.getOrder();//订单物流消息
                        String details = event.getDetails();//商品消息
                        String message = event.getMessage();
                        String fans = event.getFans();

                        // Each non-empty field triggers its own navigation, so one event can open
                        // several screens; the casts require this fragment to sit inside a
                        // HomeFragment.
                        if (!StringUtils.isEmpty(order)) ((HomeFragment) getParentFragment()).startBrotherFragment(new
                                MeOrderFragment());
                        if (!StringUtils.isEmpty(details)) ActUtils.getInstance().startGoodsDetailAct(mContext,
                                null, details);
                        if (!StringUtils.isEmpty(message)) {
                            // Without a stored token the user is sent to registration instead of
                            // the message list; the message button below follows the same rule.
                            if (StringUtils.isEmpty(SharedPreUtils.getToken())) {
                                ActUtils.getInstance().startRegisterAct(mContext, "");
                            } else
                                ((HomeFragment) getParentFragment()).startBrotherFragment(new MessageFragment());
                        }

                        if (!StringUtils.isEmpty(fans)) ((HomeFragment) getParentFragment()).startBrotherFragment(new
                                MeFansFragment());
                    }
                });
    }


    /**
     * All five clickable views share this handler, which dispatches on the view id.
     */
    @OnClick({R.id.tvSearch, R.id.home_tab_more, R.id.message, R.id.empty_icon, R.id.scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                //跳搜索页搜索
                ActUtils.getInstance().startSearchAct(mContext, 1, "");
                break;
            case R.id.home_tab_more:
                showPop();
                break;
            case R.id.message:
                if (StringUtils.isEmpty(SharedPreUtils.getToken())) {
                    ActUtils.getInstance().startRegisterAct(mContext, "");
                } else ((HomeFragment) getParentFragment()).startBrotherFragment(new MessageFragment());
                break;
            case R.id.empty_icon:
                // Retrying from the empty view re-runs the fetch, which appends its results after
                // whatever the three lists already hold.
                getTabData();
                break;
            case R.id.scan:
                // Camera permission is requested first; only when it is granted is ScanActivity
                // started with request code 101, and its result comes back through
                // onActivityResult.
                com.elraren.kleh.permission.MPermissionUtils.requestPermissionsResult(mContext, 1, new
                        String[]{
                        Manifest.permission.CAMERA}
                        , new com.elraren.kleh.permission.MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Intent openCameraIntent = new Intent(mContext, ScanActivity.class);
                                startActivityForResult(openCameraIntent, 101);
                            }

                            @Override
                            public void onPermissionDenied() {
                                com.elraren.kleh.permission.MPermissionUtils.showTipsDialog(mContext);
                            }
                        });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.d("扫码结果 onActivityResult");
        // Only result codes 1 and 2 are acted on, and the request code is not compared, so any
        // activity started from this fragment that returns those codes reaches this branch.
        if (resultCode == 1 || resultCode == 2) {
            String result = data.getStringExtra("result_data");
            String downloadUrl = "https://sj.qq.com/myapp/detail.htm?apkName=com.elraren.longanshop&code=";

            // When the scanned text contains the fixed prefix and no token is stored, the prefix
            // is removed and the remainder is passed to registration; for example, the prefix
            // followed by ABC123 passes ABC123. A logged-in user gets no action.
            if (result.contains(downloadUrl) && StringUtils.isEmpty(SharedPreUtils.getToken())) {
                ActUtils.getInstance().startRegisterAct(mContext, result.replace(downloadUrl, ""));
            }
        }
    }

    /**
     * Fetches recommended categories with a 5000 ms timeout.
     */
    private void getTabData() {
        SHttp.get("category/recommend")
                .timeOut(5 * 1000)
                .execute(new SimpleCallBack<List<CategoryRecommendBean>>() {

                    @Override
                    public void onSuccess(List<CategoryRecommendBean> categories) {

                        mEmpty.setVisibility(View.GONE);
                        mViewPager.setVisibility(View.VISIBLE);

                        // Each category adds a title, a page built from its id, and a popup entry
                        // with its image URL and a 0 icon, so the three lists stay aligned after
                        // the fixed first tab.
                        for (int i = 0; i < categories.size(); i++) {
                            mTitle.add(categories.get(i).getName());
                            mFragments.add(HomePagerOtherGoodsFragment.newInstance(categories.get(i).getId()));

                            mHomePagerChildMenuEntries.add(new HomePagerChildMenuEntry(categories.get(i).getName
                                    (), categories.get(i).getImage(), 0));
                        }
                        // The new adapter covers the full fragment list, including the fixed first
                        // page, so the tab titles and pages line up by index.
                        String[] titleArray = new String[mTitle.size()];
                        mViewPager.setAdapter(new CommonViewPagerFragmentAdapter(getChildFragmentManager(),
                                mFragments));
                        mSlidingTabLayout.setViewPager(mViewPager, mTitle.toArray(titleArray));

                        // The listener only swaps the header background when a page is selected;
                        // the scroll callbacks are left empty.
                        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int i) {
                                backgroud(i);
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Shows the server's display message, then swaps to the empty view, whose
                        // icon retries the fetch.
                        showToastShort(e.getDisplayMessage());
                        mEmpty.setVisibility(View.VISIBLE);
                        mViewPager.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Drops a popup below the more-icon over a dimmed backdrop; touching outside it or pressing
     * back closes it. The in and out animations each run for 300 ms, and each returns that same
     * 300 as its reported length.
     */
    private void showPop() {
        AnyLayer.target(mHomeTabMore)
                .direction(AnyLayer.Direction.BOTTOM)
                .contentView(R.layout.pop_classify)
                .gravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                .backgroundColorRes(R.color.color_60000000)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnim(new AnyLayer.IAnim() {
                    @Override
                    public long inAnim(View target) {


                        AnimHelper.startTopInAnim(target, 300);
                        return 300;
                    }

                    @Override
                    public long outAnim(View target) {

                        AnimHelper.startTopOutAnim(target, 300);
                        return 300;
                    }
                })
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        bindData(anyLayer);
                    }
                }) .onVisibleChangeListener(new AnyLayer.OnVisibleChangeListener() {
            @Override
            public void onShow(AnyLayer anyLayer) {
                // The more-icon shows one image while the popup is open and switches back when the
                // popup is dismissed.
                mHomeTabMore.setImageResource(R.drawable.more_c);
            }

            @Override
            public void onDismiss(AnyLayer anyLayer) {
                mHomeTabMore.setImageResource(R.drawable.more_b);
            }
        })
                .show();
    }

    /**
     * Fills the popup's four-column grid with the menu entries and uses a tapped cell's position
     * directly as a tab index, which works because the entries share the tabs' order. Tapping the
     * fifth cell (position 4) selects tab 4, sets the bags background and closes the popup.
     */
    private void bindData(final AnyLayer anyLayer) {
        //绑定数据
        RecyclerView rvPopClassify = anyLayer.getView(R.id.rvPopClassify);
        rvPopClassify.setLayoutManager(new GridLayoutManager(mContext, 4));
        PopClassifyAdapter popClassifyAdapter = new PopClassifyAdapter();
        rvPopClassify.setAdapter(popClassifyAdapter);
        popClassifyAdapter.replaceData(mHomePagerChildMenuEntries);
        //添加item点击
        popClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSlidingTabLayout.setCurrentTab(position,true);
                backgroud(position);
                anyLayer.dismiss();
            }
        });
    }


    /**
     * Consumes back by sending the task to the background, the same as the group tab does.
     */
    @Override
    public boolean onBackPressedSupport() {
        mContext.moveTaskToBack(true);
        return true;
    }

}
