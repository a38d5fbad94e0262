/*
 * Shows the signed-in user's collected goods as a paged list with pull-to-refresh and load-more.
 * collectData requests page mPage with ten items per page. The first page replaces the adapter's
 * contents, and later pages are appended. mGoodsDataBeans mirrors the adapter so that item clicks
 * can open the matching goods detail. An RxBus event with id 2 also reloads from page 1, and a
 * token failure clears the stored token and opens the register screen.
 */
package com.elraren.kleh.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraren.kleh.R;
import com.elraren.kleh.adapter.GoodsCommonListAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.GoodsDataBean;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.util.SharedPreUtils;
import com.elraren.kleh.util.StringUtils;
import com.elraren.kleh.widget.EmptyLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.request.PostRequest;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TabCollectionFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.action_bar_layout)
    RelativeLayout mRlTopLayout;
    private GoodsCommonListAdapter mCollectionAdapter;
    /**
     * Every item loaded so far across pages, in display order; it is cleared before each reload
     * from page 1.
     */
    private List<GoodsDataBean> mGoodsDataBeans = new ArrayList<>();
    /**
     * Page number of the last request, starting at 1; load-more increments it before asking, and
     * errors roll it back.
     */
    private int mPage = 1;

    public static TabCollectionFragment newInstance() {
        return new TabCollectionFragment();
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mRlTopLayout).statusBarDarkFont(true, 0.2f).init();

    }

    @Override
    protected void initView() {
        mCollectionAdapter = new GoodsCommonListAdapter();
        EmptyLayout emptyLayout = new EmptyLayout(mContext);
        // Shown by the adapter whenever the collection list has no items.
        emptyLayout.setEmptyText("您还没有收藏商品！");
        mCollectionAdapter.setEmptyView(emptyLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mCollectionAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mCollectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Position indexes mGoodsDataBeans, which holds the same items in the same
                    // order as the adapter.
                    ActUtils.getInstance().startGoodsDetailAct(mContext, mGoodsDataBeans.get(position), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first load only starts when a token is stored; without one the list stays empty
        // until a refresh or an event triggers it.
        if (!StringUtils.isEmpty(SharedPreUtils.getToken())) {
            mRefreshLayout.autoRefresh();
        }
        // The subscription is kept in the inherited mDisposable field.
        mDisposable = RxBus.getInstance().register(Event.class, new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                // This reload runs the same steps as onRefresh, but without the refresh header
                // animation.
                if (event.getId() == 2) {
                    mGoodsDataBeans.clear();
                    mPage = 1;
                    collectData();
                }
            }
        });
    }

    private void collectData() {
        // Asks for ten items per page. For example, 23 collected goods come back as pages of 10,
        // 10 and 3.
        PostRequest request = SHttp.post("mycollect")
                .params("page_no", mPage)
                .params("page_size", 10);
        request.execute(new SimpleCallBack<List<GoodsDataBean>>() {
            @Override
            public void onSuccess(List<GoodsDataBean> response) {
                mGoodsDataBeans.addAll(response);
                // On page 1 the adapter gets the whole list; later pages append only the new
                // items, because earlier ones are already shown.
                if (mPage == 1) {
                    mCollectionAdapter.replaceData(mGoodsDataBeans);
                } else {
                    mCollectionAdapter.addData(response);
                }
                mRefreshLayout.finishRefresh(true);
                // Ends load-more with no delay and marks it successful, still allowing more pages;
                // the check below switches to no-more-data.
                mRefreshLayout.finishLoadMore(0, true, false);
                // A short page means the last page was reached, for example 3 items on page 3 when
                // 23 exist.
                if (response.size() < 10) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; page 1 is never decremented.
                if (mPage > 1) {
                    mPage--;
                }
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                showToastShort(e.getDisplayMessage());
                // The detail message is matched against the inherited mTokenFailure text to detect
                // an expired login.
                if (e.getDetailMessage().contains(mTokenFailure)) {
                    SharedPreUtils.putToken("");
                    ActUtils.getInstance().startRegisterAct(mContext, "");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_collection;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * 拦截返回按键 launcher界面按下返回键直接进入后台
     */
    @Override
    public boolean onBackPressedSupport() {
        mContext.moveTaskToBack(true);
        return true;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The increment comes before the request, and a failed request undoes it in onError.
        mPage++;
        collectData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is cleared before the request, so a response from page 1 rebuilds it from
        // empty.
        mGoodsDataBeans.clear();
        mPage = 1;
        collectData();
    }
}
