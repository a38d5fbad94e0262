package com.elraren.kleh.fragments.group;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.songbai.shttp.request.GetRequest;

import java.util.List;

/**
 * 发圈 爆款商品，参数 id 为文章分类 id
 */
public class GroupHotFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    protected RefreshLayout mRefreshLayout;
    protected BaseQuickAdapter mAdapter;
    private int mId;
    private int mPage = 1;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        mId = bundle.getInt("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    protected void initView() {
        mRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler);
        mAdapter = createAdapter();
        mAdapter.setEmptyView(new EmptyLayout(mContext));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    protected BaseQuickAdapter createAdapter() {
        GoodsCommonListAdapter adapter = new GoodsCommonListAdapter();
        adapter.setOnItemClickListener((a, view, position) ->
                ActUtils.getInstance().startGoodsDetailAct(mContext, adapter.getData().get(position), null));
        return adapter;
    }

    @Override
    protected void initData() {
        mRefreshLayout.autoRefresh();
    }

    protected GetRequest request(String path) {
        return SHttp.get(path)
                .timeOut(5 * 1000)
                .params("cate_id", mId)
                .params("page_no", mPage)
                .params("page_size", 10);
    }

    protected void getData() {
        request("getArticleHot").execute(new SimpleCallBack<List<GoodsDataBean>>() {
            @Override
            public void onSuccess(List<GoodsDataBean> response) {
                show(response);
            }

            @Override
            public void onError(ApiException e) {
                fail(e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected void show(List response) {
        if (mPage == 1) {
            mAdapter.replaceData(response);
        } else {
            mAdapter.addData(response);
        }
        mRefreshLayout.finishRefresh(true);
        // 不足一页即没有更多
        mRefreshLayout.finishLoadMore(0, true, response.size() < 10);
    }

    protected void fail(ApiException e) {
        if (mPage > 1) {
            mPage--;
        }
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        showToastShort(e.getDisplayMessage());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        getData();
    }
}
