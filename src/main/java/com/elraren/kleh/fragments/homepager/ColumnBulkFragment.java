/*
 * Shows a list of group-buy items loaded from the endpoint path passed as "url", under the title
 * passed as "title". The back button pops this fragment. initData calls autoRefresh, which
 * triggers onRefresh. Each refresh asks for the first 20 items and replaces the list. There is no
 * load-more, so only those 20 are ever shown.
 */
package com.elraren.kleh.fragments.homepager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.ColumnBulkAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.BulkBean;
import com.elraren.kleh.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

import java.util.List;

/**
 * 拼团列表（参数 url、title）
 */
public class ColumnBulkFragment extends BaseFragment implements OnRefreshListener {
    /**
     * The endpoint path from the arguments, passed directly to SHttp.get.
     */
    private String mUrl;
    private String mTitle;
    private ColumnBulkAdapter mAdapter;
    private RefreshLayout mRefreshLayout;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        mUrl = bundle.getString("url");
        mTitle = bundle.getString("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_column_list;
    }

    @Override
    protected void initView() {
        ((TextView) mRootView.findViewById(R.id.title)).setText(mTitle);
        mRootView.findViewById(R.id.back).setOnClickListener(v -> pop());
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ColumnBulkAdapter();
        EmptyLayout emptyLayout = new EmptyLayout(mContext);
        // The empty view shown when a refresh returns no items.
        emptyLayout.setEmptyText("暂无拼团商品");
        mAdapter.setEmptyView(emptyLayout);
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // Only a refresh listener is set, so the list never loads pages beyond the first.
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Always requests page 1 with a page size of 20. Any items beyond 20 are never fetched.
        SHttp.get(mUrl)
                .params("page_no", 1)
                .params("page_size", 20)
                .execute(new SimpleCallBack<List<BulkBean>>() {
                    @Override
                    public void onSuccess(List<BulkBean> response) {
                        // Replaces the whole list on each successful refresh.
                        mAdapter.replaceData(response);
                        mRefreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the current list is kept, and only the refresh animation and
                        // a toast show the error.
                        mRefreshLayout.finishRefresh(false);
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }
}
