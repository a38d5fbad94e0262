/*
 * Shows a paged list of type 2 commission details for one year and month, ten per page. initView
 * sets up the adapter and makes this fragment the refresh layout's listener. initData sets the
 * current year and month, starts a refresh and subscribes to event 5, which switches the month and
 * reloads page 1. Every load goes through settlementDetail; its page-1 answer replaces the
 * adapter's rows, and later pages are appended.
 */
package com.elraren.kleh.fragments.me;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elraren.kleh.R;
import com.elraren.kleh.adapter.SettlementDetailAdapter;
import com.elraren.kleh.base.BaseFragment;
import com.elraren.kleh.bean.SettlementDetailBean;
import com.elraren.kleh.event.Event;
import com.elraren.kleh.event.RxBus;
import com.elraren.kleh.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 参与保护
 */
public class ProtectionDetailFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    // 年
    private String mYear;
    // 月
    private String mMonth;
    /**
     * One-based page number. onLoadMore raises it first, and onError lowers it after a failed
     * later page.
     */
    private int mPage = 1;

    /**
     * The adapter alone holds the rows; no separate list is kept here.
     */
    SettlementDetailAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_protection_detail;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initView() {
        // 初始化适配器
        mAdapter = new SettlementDetailAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // 空布局
        mAdapter.setEmptyView(new EmptyLayout(mContext));

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        Date date = new Date();
        mYear = yearFormat.format(date);
        //获取当前月份
        mMonth = monthFormat.format(date);
        // autoRefresh ends in onRefresh through the listener set in initView, so the first load
        // uses the month set just above.
        mRefreshLayout.autoRefresh();
        mDisposable = RxBus.getInstance().register(Event.class, new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                // Event 5 carries the new year and month as obj1 and obj2. The old rows stay
                // visible until the page-1 answer replaces them.
                if (event.getId() == 5) {
                    mYear = event.getObj1();
                    mMonth = event.getObj2();
                    mPage = 1;
                    settlementDetail();
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        settlementDetail();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        settlementDetail();
    }

    // 跑数据
    private void settlementDetail() {
        // The page size of 10 must match the end-of-list check below. The answer is handled as
        // the page it asked for, even when a refresh has reset mPage meanwhile.
        int page = mPage;
        SHttp.post("commissionDetails")
                .params("type", 2)
                .params("page_no", mPage)
                .params("page_size", 10)
                .params("nian", mYear)
                .params("yue", mMonth)
                .execute(new SimpleCallBack<SettlementDetailBean>() {

                    @Override
                    public void onSuccess(SettlementDetailBean bean) throws Throwable {
                        if (page == 1) {
                            mAdapter.replaceData(bean.getResult());
                        } else {
                            mAdapter.addData(bean.getResult());
                        }
                        mRefreshLayout.finishRefresh(true);
                        // Ends load-more at once as a success without marking the list finished;
                        // the size check below decides that.
                        mRefreshLayout.finishLoadMore(0, true, false);
                        // A short page ends the list: 4 results means no more pages. Exactly 10
                        // results keeps load-more on.
                        if (bean.getResult().size() < 10) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // If loading page 3 fails, mPage goes back to 2, so the next load-more
                        // asks for page 3 again. Page 1 stays at 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRefreshLayout.finishLoadMore(false);
                        mRefreshLayout.finishRefresh(false);
                        // The error's display message is shown to the user after both refresh
                        // indicators are stopped.
                        showToastShort(e.getDisplayMessage());
                    }
                });
    }
}
