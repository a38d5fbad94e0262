/*
 * Lists the user's past withdrawals ten at a time. initData calls autoRefresh, which runs
 * onRefresh and loads page 1. Load-more steps mPage and fetches the next page through
 * withdrawal(), which replaces the adapter data on page 1 and appends otherwise. The back button
 * either finishes the host activity or pops the fragment, depending on the "isActivity" argument.
 */
package com.elraren.kleh.fragments.me;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.WithdrawalDetailAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.WithdrawalDetailBean;
import com.elraren.kleh.widget.EmptyLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

/**
 * 提现列表
 */
public class WithdrawalListFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.action_bar)
    RelativeLayout mRlTopLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Page to request next. onRefresh resets it to 1, onLoadMore advances it, and onError steps it
     * back after a failed later page.
     */
    private int mPage = 1;
    WithdrawalDetailAdapter mAdapter;

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal_ist;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mRlTopLayout)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        mAdapter = new WithdrawalDetailAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The empty view shows its message whenever the adapter has no rows, including after a
        // page-1 response with an empty list.
        EmptyLayout emptyLayout = new EmptyLayout(mContext);
        mAdapter.setEmptyView(emptyLayout);
        emptyLayout.setEmptyText("您还没有提现记录！");
        mRootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When "isActivity" is true, the host activity is finished, otherwise (also without
                // arguments) the fragment is popped.
                Bundle arguments = getArguments();
                if (arguments != null && arguments.getBoolean("isActivity")) {
                    mContext.finish();
                } else {
                    pop();
                }
            }
        });
    }

    @Override
    protected void initData() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        withdrawal();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        withdrawal();
    }

    private void withdrawal() {
        // Sent as GET with only paging parameters, page_size fixed at 10.
        SHttp.get("withdrawal/withdrawalList")
                .params("page_no", mPage)
                .params("page_size", 10)
                .execute(new SimpleCallBack<WithdrawalDetailBean>() {
                    @Override
                    public void onSuccess(WithdrawalDetailBean withdrawalBean) throws Throwable {
                        // Replace or append is chosen from mPage when the answer arrives, not when
                        // the request was sent.
                        if (mPage == 1) {
                            mAdapter.replaceData(withdrawalBean.getList());
                        }else{
                            mAdapter.addData(withdrawalBean.getList());
                        }
                        mRefreshLayout.finishRefresh(true);
                        // Arguments are delay 0, success true and no-more-data false, so load-more
                        // stays open after a full page.
                        mRefreshLayout.finishLoadMore(0,true,false);
                        // A short page closes load-more. For example, 4 entries on page 2 mean no
                        // page 3 is asked for.
                        if (withdrawalBean.getList().size()<10) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToastShort(e.getDisplayMessage());
                        // Page 1 stays at 1. A failed page 2 brings mPage back to 1, so the next
                        // load-more requests page 2 again.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                    }
                });
    }
}
