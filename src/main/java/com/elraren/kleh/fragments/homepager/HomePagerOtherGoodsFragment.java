/*
 * Loads goods ten per page from mUrl with one optional filter pair and shows them in a
 * pull-to-refresh list; tapping an item opens the goods detail screen. initData starts an
 * automatic refresh, which calls onRefresh. Both onRefresh and onLoadMore set mPage and then call
 * goodsData, whose callback either replaces or appends the data and closes the loading state. A
 * subclass may set mAdapter and a layout manager before calling initView to change how the items
 * are shown.
 */
package com.elraren.kleh.fragments.homepager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraren.kleh.R;
import com.elraren.kleh.adapter.GoodsCommonListAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.GoodsDataBean;
import com.elraren.kleh.util.ActUtils;
import com.elraren.kleh.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

import java.util.List;

/**
 * 商品列表：按页请求 url（参数 key=value 为筛选条件，如分类 cate_id），点击进入商品详情。
 * 首页分类标签页用它，精选页、专栏列表在它上面加自己的布局。
 */
public class HomePagerOtherGoodsFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    /**
     * This default endpoint is kept when the arguments carry no url entry.
     */
    protected String mUrl = "goods/list";
    protected String mKey;
    protected String mValue;
    protected String mTitle;
    /**
     * Null by default; when a subclass sets it before initView, that adapter and the subclass's
     * layout manager are kept.
     */
    protected BaseQuickAdapter<GoodsDataBean, BaseViewHolder> mAdapter;
    private RefreshLayout mRefreshLayout;
    /**
     * Sent as page_no and starting at 1; a refresh resets it, a load more advances it, and a
     * failed later page rolls it back.
     */
    private int mPage = 1;

    /**
     * Builds a category tab: the filter pair becomes cate_id with the category id as text, so 7
     * gives cate_id=7, and the url stays goods/list.
     */
    public static HomePagerOtherGoodsFragment newInstance(int categoryId) {
        HomePagerOtherGoodsFragment fragment = new HomePagerOtherGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", "cate_id");
        bundle.putString("value", String.valueOf(categoryId));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        mUrl = bundle.getString("url", mUrl);
        mKey = bundle.getString("key");
        mValue = bundle.getString("value");
        mTitle = bundle.getString("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler);
        if (mAdapter == null) {
            mAdapter = new GoodsCommonListAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        EmptyLayout emptyLayout = new EmptyLayout(mContext);
        emptyLayout.setEmptyText("暂无商品");
        mAdapter.setEmptyView(emptyLayout);
        recyclerView.setAdapter(mAdapter);
        // The click reads the item from the adapter's current data, so it matches whatever later
        // pages have replaced or appended.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ActUtils.getInstance().startGoodsDetailAct(mContext, mAdapter.getData().get(position), null));
        mRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Starts the refresh state, which calls onRefresh and loads page 1.
        mRefreshLayout.autoRefresh();
    }

    private void goodsData() {
        SHttp.get(mUrl)
                .params(mKey, mValue)
                .params("page_no", mPage)
                .params("page_size", 10)
                .execute(new SimpleCallBack<List<GoodsDataBean>>() {
                    @Override
                    public void onSuccess(List<GoodsDataBean> response) {
                        // Page 1 replaces the list so a refresh drops the old items; later pages
                        // append to it.
                        if (mPage == 1) {
                            mAdapter.replaceData(response);
                        } else {
                            mAdapter.addData(response);
                        }
                        // The refresh and load-more states are both closed because the same
                        // callback serves both actions.
                        mRefreshLayout.finishRefresh(true);
                        // 不足一页即没有更多
                        mRefreshLayout.finishLoadMore(0, true, response.size() < 10);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed later page steps mPage back, so the next load more asks for the
                        // same page again; page 1 stays at 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        goodsData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        goodsData();
    }
}
